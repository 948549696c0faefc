/*
 * Builds every server address by appending a path to the static serverUrl. So setServerUrl has to
 * run before any getter, and the stored address must end with its own path separator.
 */
package app.data;

import kotlin.jvm.internal.Intrinsics;

/**
 * Addresses on the comic server. The server's address is set by PrefUtils.applyNetworkSetting.
 */
public final class DataUtils {
   private static String serverUrl;

   private DataUtils() {
   }

   public static void setServerUrl(String url) {
      Intrinsics.checkNotNullParameter(url, "url");
      serverUrl = url;
   }

   public static String getLanguagesUrl() {
      return serverUrl + "languages.json";
   }

   public static String getEpisodesUrl() {
      return serverUrl + "episodes.json";
   }

   // The cover for episodes without a translation in the wanted language.
   public static String getDefaultImageUrl(Episode episode) {
      Intrinsics.checkNotNullParameter(episode, "episode");
      return serverUrl + "covers/" + episode.getIndex() + ".jpg";
   }

   public static String getLocalizedImageUrl(Episode episode, Language language) {
      Intrinsics.checkNotNullParameter(episode, "episode");
      Intrinsics.checkNotNullParameter(language, "language");
      // For episode 3 in a language whose pnc code is "fr", this gives serverUrl +
      // "covers/3_fr.jpg"; getDefaultImageUrl is the same without the "_fr".
      return serverUrl + "covers/" + episode.getIndex() + "_" + language.getPncCode() + ".jpg";
   }

   // Without an extension: the viewer adds ".jpg" or ".gif".
   public static String getPageLink(Episode episode, Language language, int page) {
      Intrinsics.checkNotNullParameter(episode, "episode");
      Intrinsics.checkNotNullParameter(language, "language");
      // Page numbers start at 1: episode 3, code "fr", page 2 gives serverUrl + "pages/3/fr/2".
      return serverUrl + "pages/" + episode.getIndex() + "/" + language.getPncCode() + "/" + page;
   }
}
