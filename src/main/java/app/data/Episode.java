/*
 * Immutable episode record (index, name, page count and a list of language strings) that Android
 * components can pass to each other as a Parcelable. writeToParcel writes the fields in the order
 * int, string, int, string list, and Creator.createFromParcel reads them back in that same order,
 * so the two must always change together. equals and hashCode cover all four fields, so episodes
 * with equal values compare and hash as the same.
 */
package app.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Episode implements Parcelable {
   private final int index;
   private final String name;
   private final int pages;
   /**
    * Written with writeStringList and read back with createStringArrayList, so it must hold
    * strings; the constructor keeps the caller's list reference as given.
    */
   private final List supportedLanguages;
   public static final Companion Companion = new Companion(null);
   public static final Parcelable.Creator<Episode> CREATOR = new Creator();

   public Episode(int index, String name, int pages, List supportedLanguages) {
      Intrinsics.checkNotNullParameter(name, "name");
      // A null argument makes the check throw NullPointerException before any field is assigned.
      Intrinsics.checkNotNullParameter(supportedLanguages, "supported_languages");
      this.index = index;
      this.name = name;
      this.pages = pages;
      this.supportedLanguages = supportedLanguages;
   }

   public final int getIndex() {
      return this.index;
   }

   public final String getName() {
      return this.name;
   }

   public final int getPages() {
      return this.pages;
   }

   public final List getSupportedLanguages() {
      return this.supportedLanguages;
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel out, int flags) {
      Intrinsics.checkNotNullParameter(out, "out");
      // The order here is the wire format; createFromParcel reads int, string, int, string list in
      // exactly this sequence.
      out.writeInt(this.index);
      out.writeString(this.name);
      out.writeInt(this.pages);
      out.writeStringList(this.supportedLanguages);
   }

   @Override
   public int hashCode() {
      int result = this.index;
      // Combines the four fields with multiplier 31, e.g. index 1, name hash h, pages 2, list hash
      // L gives ((1*31+h)*31+2)*31+L; int overflow simply wraps.
      return (((result * 31 + this.name.hashCode()) * 31 + this.pages) * 31 + this.supportedLanguages.hashCode());
   }

   @Override
   public boolean equals(Object other) {
      // The same object skips every field comparison and falls through to true.
      if (this != other) {
         if (!(other instanceof Episode)) {
            return false;
         }

         Episode episode = (Episode)other;
         if (this.index != episode.index) {
            return false;
         }

         if (!Intrinsics.areEqual(this.name, episode.name)) {
            return false;
         }

         if (this.pages != episode.pages) {
            return false;
         }

         if (!Intrinsics.areEqual(this.supportedLanguages, episode.supportedLanguages)) {
            return false;
         }
      }

      return true;
   }

   @Override
   public String toString() {
      return "Episode(index=" + this.index + ", name=" + this.name + ", pages=" + this.pages + ", supported_languages=" + this.supportedLanguages + ")";
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker $constructor_marker) {
         this();
      }
   }

   public static final class Creator implements Parcelable.Creator {
      @Override
      public Episode createFromParcel(Parcel parcel) {
         Intrinsics.checkNotNullParameter(parcel, "parcel");
         // If the parcel yields a null name or list, the constructor's checks throw
         // NullPointerException instead of building an episode.
         return new Episode(parcel.readInt(), parcel.readString(), parcel.readInt(), parcel.createStringArrayList());
      }

      @Override
      public Episode[] newArray(int size) {
         return new Episode[size];
      }
   }
}
