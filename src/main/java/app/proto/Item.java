/*
 * Parsing goes through PARSER into the stream constructor, which funnels each field into a single
 * ByteString; size and output come straight from those bytes. Builder holds bytes of its own,
 * builds new Items from them and merges by appending. toBuilder hands an Item's bytes to a fresh
 * Builder.
 */
package app.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * One entry of an ItemList. It declares no fields: everything read is kept as unknown fields and
 * written back unchanged.
 */
public final class Item extends GeneratedMessageLite implements MessageLiteOrBuilder {
   /**
    * With empty bytes, the default instance serializes to nothing.
    */
   private static final Item DEFAULT_INSTANCE = new Item(ByteString.EMPTY);
   public static Parser PARSER = new AbstractParser() {
      @Override
      public Item parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return new Item(input, extensionRegistry);
      }
   };
   private final ByteString unknownFields;

   private Item(ByteString unknownFields) {
      this.unknownFields = unknownFields;
   }

   // Every tag goes to the unknown fields until the end of the message.
   private Item(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      ByteString.Output unknownFieldsOutput = ByteString.newOutput();
      CodedOutputStream unknownFieldsCodedOutput = CodedOutputStream.newInstance(unknownFieldsOutput, 1);

      try {
         int tag;
         // readTag gives 0 at the end of input. parseUnknownField copies one field to the output
         // and returns false at an end-group tag, which also ends the loop.
         do {
            tag = input.readTag();
         } while(tag != 0 && this.parseUnknownField(input, unknownFieldsCodedOutput, extensionRegistry, tag));
      } catch (InvalidProtocolBufferException e) {
         // Either failure carries this partly read Item as the unfinished message.
         throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
         throw (new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this);
      } finally {
         // Runs on every exit, so the bytes copied so far are flushed and stored even when parsing
         // throws.
         try {
            unknownFieldsCodedOutput.flush();
         } catch (IOException e) {
         } finally {
            this.unknownFields = unknownFieldsOutput.toByteString();
         }

         this.makeExtensionsImmutable();
      }
   }

   @Override
   public Item getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
   }

   @Override
   public Item.Builder newBuilderForType() {
      return new Item.Builder();
   }

   @Override
   public Item.Builder toBuilder() {
      // A builder seeded with this item's bytes, so build gives an equal copy.
      return (Item.Builder)new Item.Builder().setUnknownFields(this.unknownFields);
   }

   @Override
   public final boolean isInitialized() {
      // There are no required fields, so any bytes count as initialized.
      return true;
   }

   @Override
   public int getSerializedSize() {
      // The size and the output are exactly the stored bytes, with no tag or length added.
      return this.unknownFields.size();
   }

   @Override
   public void writeTo(CodedOutputStream output) throws IOException {
      output.writeRawBytes(this.unknownFields);
   }

   public static final class Builder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
      private Builder() {
      }

      @Override
      public Item getDefaultInstanceForType() {
         return DEFAULT_INSTANCE;
      }

      @Override
      public final boolean isInitialized() {
         return true;
      }

      @Override
      public Item build() {
         return this.buildPartial();
      }

      @Override
      public Item buildPartial() {
         return new Item(this.getUnknownFields());
      }

      @Override
      public Item.Builder mergeFrom(GeneratedMessageLite other) {
         // Appends the other item's bytes after this builder's: fields A then B give A followed by
         // B.
         return (Item.Builder)this.setUnknownFields(this.getUnknownFields().concat(((Item)other).unknownFields));
      }

      @Override
      public Item.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         // Parses a whole Item first, then appends its bytes through the merge above.
         return this.mergeFrom((Item)Item.PARSER.parsePartialFrom(input, extensionRegistry));
      }
   }
}
