/*
 * Immutable description of a language: display name, local name, translator names, a pnc code, an
 * ISO code and an ISO version, parcelable for Android components. writeToParcel and
 * Creator.createFromParcel agree on the order string, string, string list, string, string, int,
 * and must be edited together. equals, hashCode and toString all use the six fields.
 * LanguageResolver reads isoCode to match a language against the device locale.
 */
package app.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Language implements Parcelable {
   private final String name;
   private final String localName;
   /**
    * String list, since it is parceled with writeStringList and restored with
    * createStringArrayList.
    */
   private final List translators;
   private final String pncCode;
   private final String isoCode;
   private final int isoVersion;
   public static final Companion Companion = new Companion(null);
   public static final Parcelable.Creator<Language> CREATOR = new Creator();

   /**
    * Every reference argument must be non-null; each check throws NullPointerException before any
    * assignment happens.
    */
   public Language(String name, String localName, List translators, String pncCode, String isoCode, int isoVersion) {
      Intrinsics.checkNotNullParameter(name, "name");
      Intrinsics.checkNotNullParameter(localName, "localName");
      Intrinsics.checkNotNullParameter(translators, "translators");
      Intrinsics.checkNotNullParameter(pncCode, "pncCode");
      Intrinsics.checkNotNullParameter(isoCode, "isoCode");
      this.name = name;
      this.localName = localName;
      this.translators = translators;
      this.pncCode = pncCode;
      this.isoCode = isoCode;
      this.isoVersion = isoVersion;
   }

   public final String getName() {
      return this.name;
   }

   public final String getLocalName() {
      return this.localName;
   }

   public final List getTranslators() {
      return this.translators;
   }

   public final String getPncCode() {
      return this.pncCode;
   }

   public final String getIsoCode() {
      return this.isoCode;
   }

   public final int getIsoVersion() {
      return this.isoVersion;
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel out, int flags) {
      Intrinsics.checkNotNullParameter(out, "out");
      // Parcel order that createFromParcel mirrors: name, localName, translators, pncCode,
      // isoCode, isoVersion.
      out.writeString(this.name);
      out.writeString(this.localName);
      out.writeStringList(this.translators);
      out.writeString(this.pncCode);
      out.writeString(this.isoCode);
      out.writeInt(this.isoVersion);
   }

   @Override
   public int hashCode() {
      int result = this.name.hashCode();
      result = (result * 31 + this.localName.hashCode()) * 31 + this.translators.hashCode();
      // isoVersion is added last without a further multiply, so two languages equal in everything
      // but isoVersion 1 versus 2 get hashes that differ by exactly 1.
      return (((result * 31 + this.pncCode.hashCode()) * 31 + this.isoCode.hashCode()) * 31) + this.isoVersion;
   }

   @Override
   public String toString() {
      // 128 is only the starting capacity; the builder grows if the fields are longer.
      StringBuilder builder = new StringBuilder(128);
      builder.append("Language(name=");
      builder.append(this.name);
      builder.append(", localName=");
      builder.append(this.localName);
      builder.append(", translators=");
      builder.append(this.translators);
      builder.append(", pncCode=");
      builder.append(this.pncCode);
      builder.append(", isoCode=");
      builder.append(this.isoCode);
      builder.append(", isoVersion=");
      builder.append(this.isoVersion);
      builder.append(')');
      return builder.toString();
   }

   @Override
   public boolean equals(Object other) {
      // Identity shortcut: comparing an object with itself returns true without checking fields.
      if (this != other) {
         if (!(other instanceof Language)) {
            return false;
         }

         Language language = (Language)other;
         if (!Intrinsics.areEqual(this.name, language.name)) {
            return false;
         }

         if (!Intrinsics.areEqual(this.localName, language.localName)) {
            return false;
         }

         if (!Intrinsics.areEqual(this.translators, language.translators)) {
            return false;
         }

         if (!Intrinsics.areEqual(this.pncCode, language.pncCode)) {
            return false;
         }

         if (!Intrinsics.areEqual(this.isoCode, language.isoCode)) {
            return false;
         }

         if (this.isoVersion != language.isoVersion) {
            return false;
         }
      }

      return true;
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
      public Language createFromParcel(Parcel parcel) {
         Intrinsics.checkNotNullParameter(parcel, "parcel");
         // A null string from the parcel fails the constructor's non-null checks and throws
         // NullPointerException.
         return new Language(parcel.readString(), parcel.readString(), parcel.createStringArrayList(), parcel.readString(), parcel.readString(), parcel.readInt());
      }

      @Override
      public Language[] newArray(int size) {
         return new Language[size];
      }
   }
}
