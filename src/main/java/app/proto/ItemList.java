/*
 * Protocol buffer lite message with one repeated field of Item messages (field 1), plus its
 * Builder. Parsing runs through PARSER into the stream constructor, which collects items and keeps
 * any unrecognized fields as raw bytes so they are written back unchanged. Messages hold an
 * unmodifiable item list; the builder shares lists with messages and other builders and copies
 * only when it must append, with bit 1 of bitField0_ recording whether it owns a mutable copy. The
 * message memoizes its serialized size, which depends on the list never changing after
 * construction.
 */
package app.proto;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ItemList extends GeneratedMessageLite implements MessageLiteOrBuilder {
   /**
    * Empty message created in the static block; mergeList recognizes it by identity and treats
    * merging it as a no-op.
    */
   private static final ItemList DEFAULT_INSTANCE;
   /**
    * Turns a coded stream into a message via the private stream constructor; parseFrom and
    * Builder.mergeFrom both go through it.
    */
   public static Parser PARSER = new AbstractParser() {
      @Override
      public ItemList parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return new ItemList(input, extensionRegistry);
      }
   };
   /**
    * -1 means not yet computed; isInitialized() stores 1 the first time it runs, and no shown path ever stores
    * 0.
    */
   private byte memoizedIsInitialized;
   /**
    * -1 means not yet computed; getSerializedSize fills it on first call.
    */
   private int memoizedSerializedSize;
   /**
    * Either the shared empty list or an unmodifiable list once parsing or building finishes.
    */
   private List items_;
   /**
    * Raw bytes of every field other than 1, re-emitted verbatim by writeTo and counted in the
    * serialized size.
    */
   private final ByteString unknownFields;

   private ItemList(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
      this.unknownFields = builder.getUnknownFields();
   }

   /**
    * Only the static block calls this; items_ stays null until initFields runs right after.
    */
   private ItemList(boolean noInit) {
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
      this.unknownFields = ByteString.EMPTY;
   }

   public static ItemList getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   @Override
   public ItemList getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
   }

   public static ItemList parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return (ItemList) PARSER.parseFrom(input, extensionRegistry);
   }

   private void initFields() {
      this.items_ = Collections.emptyList();
   }

   public static ItemList.Builder newBuilder() {
      return ItemList.Builder.create();
   }

   public static ItemList.Builder newBuilder(ItemList prototype) {
      // The new builder adopts the prototype's item list without copying until something is
      // appended.
      return newBuilder().mergeList(prototype);
   }

   // Fresh builder for this message type.
   @Override
   public ItemList.Builder newBuilderForType() {
      return newBuilder();
   }

   // Builder pre-filled with this message's contents.
   @Override
   public ItemList.Builder toBuilder() {
      return newBuilder(this);
   }

   // Memoized initialization check; there are no required fields to verify.
   @Override
   public final boolean isInitialized() {
      byte isInitialized = this.memoizedIsInitialized;
      if (isInitialized == 1) {
         return true;
      } else if (isInitialized == 0) {
         return false;
      } else {
         this.memoizedIsInitialized = 1;
         return true;
      }
   }

   // Memoized serialized size: every item as field 1 plus the unknown fields.
   @Override
   public int getSerializedSize() {
      int size = this.memoizedSerializedSize;
      if (size != -1) {
         return size;
      } else {
         size = 0;

         for(int i = 0; i < this.items_.size(); ++i) {
            // computeMessageSize includes tag and length prefix: an item whose own encoding is 5
            // bytes adds 1 tag byte + 1 length byte + 5 = 7.
            size += CodedOutputStream.computeMessageSize(1, (MessageLite)this.items_.get(i));
         }

         size += this.unknownFields.size();
         this.memoizedSerializedSize = size;
         return size;
      }
   }

   // Writes every item as field 1, followed by the unknown fields.
   @Override
   public void writeTo(CodedOutputStream output) throws IOException {
      // Computes and caches sizes up front; each writeMessage needs the item's size for its length
      // prefix.
      this.getSerializedSize();

      for(int i = 0; i < this.items_.size(); ++i) {
         output.writeMessage(1, (MessageLite)this.items_.get(i));
      }

      output.writeRawBytes(this.unknownFields);
   }

   public int getItemsCount() {
      return this.items_.size();
   }

   public List getItemsList() {
      return this.items_;
   }

   // Reads field 1 (tag 10) as repeated Item messages; other tags are kept as unknown fields.
   private ItemList(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
      this.initFields();
      ByteString.Output unknownFieldsOutput = ByteString.newOutput();
      // Unknown fields are encoded into this in-memory output and become unknownFields in the
      // finally block.
      CodedOutputStream unknownFieldsCodedOutput = CodedOutputStream.newInstance(unknownFieldsOutput, 1);
      int mutable_bitField0_ = 0;

      try {
         boolean done = false;

         while(!done) {
            int tag = input.readTag();
            // Tag 0 means the input has no more fields.
            if (tag == 0) {
               done = true;
            } else if (tag == 10) {
               // The first item swaps the shared empty list for a private ArrayList; bit 1 stops
               // later items from replacing it again.
               if ((mutable_bitField0_ & 1) != 1) {
                  this.items_ = new ArrayList();
                  mutable_bitField0_ |= 1;
               }

               this.items_.add(input.readMessage(Item.PARSER, extensionRegistry));
            } else if (!this.parseUnknownField(input, unknownFieldsCodedOutput, extensionRegistry, tag)) {
               done = true;
            }
         }
      } catch (InvalidProtocolBufferException e) {
         // Attaches the partly read message so Builder.mergeFrom can still merge what was parsed.
         throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
         throw (new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this);
      } finally {
         // Runs on success and on failure, so even a partial message ends up with an unmodifiable
         // list and its unknown fields set.
         if ((mutable_bitField0_ & 1) == 1) {
            this.items_ = Collections.unmodifiableList(this.items_);
         }

         // A flush failure is ignored; whatever bytes reached the buffer still become
         // unknownFields.
         try {
            unknownFieldsCodedOutput.flush();
         } catch (IOException e) {
         } finally {
            this.unknownFields = unknownFieldsOutput.toByteString();
         }

         this.makeExtensionsImmutable();
      }

   }

   static {
      // Built with the noInit constructor, then given its empty list, before any caller can get
      // it.
      DEFAULT_INSTANCE = new ItemList(true);
      DEFAULT_INSTANCE.initFields();
   }

   public static final class Builder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
      /**
       * Bit 1 set means items_ is a mutable ArrayList owned by this builder alone; clear means it
       * may be shared and must be copied before adding.
       */
      private int bitField0_;
      /**
       * Starts on the shared empty list, so a builder that never receives items allocates nothing.
       */
      private List items_ = Collections.emptyList();

      private Builder() {
         this.maybeForceBuilderInitialization();
      }

      private static ItemList.Builder create() {
         return new ItemList.Builder();
      }

      @Override
      public ItemList.Builder clone() {
         // This goes through buildPartial, which freezes the list. The original builder and
         // the clone then copy before either one adds items.
         return create().mergeList(this.buildPartial());
      }

      /**
       * Empty hook; there are no nested builders to create.
       */
      private void maybeForceBuilderInitialization() {
      }

      @Override
      public ItemList getDefaultInstanceForType() {
         return ItemList.getDefaultInstance();
      }

      // No required fields.
      @Override
      public final boolean isInitialized() {
         return true;
      }

      // Builds the message and fails if it is not initialized.
      @Override
      public ItemList build() {
         ItemList result = this.buildPartial();
         if (!result.isInitialized()) {
            throw AbstractMessageLite.Builder.newUninitializedMessageException(result);
         } else {
            return result;
         }
      }

      public ItemList buildPartial() {
         // From here the message and builder share one unmodifiable list; clearing bit 1 makes the
         // next append copy it first.
         ItemList result = new ItemList(this);
         if ((this.bitField0_ & 1) == 1) {
            this.items_ = Collections.unmodifiableList(this.items_);
            this.bitField0_ &= -2;
         }

         result.items_ = this.items_;
         return result;
      }

      @Override
      public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other) {
         return this.mergeList((ItemList)other);
      }

      public ItemList.Builder mergeList(ItemList other) {
         // Identity check: merging the default instance changes nothing, not even unknown fields.
         if (other == ItemList.getDefaultInstance()) {
            return this;
         } else {
            if (!other.items_.isEmpty()) {
               // An empty builder adopts the other list as is: with 3 incoming items it references
               // that list, and a later merge of 2 more copies into a new ArrayList of 5.
               if (this.items_.isEmpty()) {
                  this.items_ = other.items_;
                  this.bitField0_ &= -2;
               } else {
                  this.ensureItemsIsMutable();
                  this.items_.addAll(other.items_);
               }
            }

            // Unknown fields accumulate in merge order, so re-serialization keeps both messages'
            // extra bytes.
            this.setUnknownFields(this.getUnknownFields().concat(other.unknownFields));
            return this;
         }
      }

      // Parses a message from the stream and merges it, including a partially read one on failure.
      @Override
      public ItemList.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         ItemList parsedMessage = null;

         try {
            parsedMessage = (ItemList)ItemList.PARSER.parsePartialFrom(input, extensionRegistry);
         } catch (InvalidProtocolBufferException e) {
            // The partial message is merged in the finally block before the exception propagates
            // to the caller.
            parsedMessage = (ItemList)e.getUnfinishedMessage();
            throw e;
         } finally {
            if (parsedMessage != null) {
               this.mergeList(parsedMessage);
            }

         }

         return this;
      }

      private void ensureItemsIsMutable() {
         if ((this.bitField0_ & 1) != 1) {
            // Copies at most once until the next buildPartial shares the list again.
            this.items_ = new ArrayList(this.items_);
            this.bitField0_ |= 1;
         }

      }
   }
}
