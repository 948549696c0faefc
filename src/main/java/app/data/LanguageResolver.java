/*
 * Static helper that picks, from a list of Language objects, the one whose ISO code names the same
 * language as the device's default locale.
 */
package app.data;

import android.util.Log;

import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public abstract class LanguageResolver {
   // Returns the first language whose ISO code matches the device locale's language, or null.
   public static final Language findDeviceLanguage(List languages) {
      Intrinsics.checkNotNullParameter(languages, "languages");
      Locale lang = Locale.getDefault();
      Intrinsics.checkNotNullExpressionValue(lang, "getDefault()");
      // Logs the device language code at debug level under the crystal_ball tag.
      Log.d("crystal_ball", lang.getLanguage());

      for (Object item : languages) {
         Language language = (Language)item;
         // Both sides go through Locale, which lowercases language codes, so an ISO code "EN"
         // still matches a device language "en"; any element that is not a Language throws
         // ClassCastException.
         if (Intrinsics.areEqual(lang.getLanguage(), (new Locale(language.getIsoCode())).getLanguage())) {
            return language;
         }
      }

      return null;
   }
}
