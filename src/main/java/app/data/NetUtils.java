/*
 * Answers whether a url responds, honoring a process-wide switch for metered networks. The switch
 * and the ConnectivityManager are static and set by setNetworkSetting; until that call, metered
 * networks stay allowed.
 */
package app.data;

import android.content.Context;
import android.net.ConnectivityManager;
import android.util.Log;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import kotlin.jvm.internal.Intrinsics;

public final class NetUtils {
   private static boolean allowMetered = true;
   private static ConnectivityManager connectivity;

   private NetUtils() {
   }

   // Set by PrefUtils.applyNetworkSetting from the "download_on_mobile_network" preference.
   public static void setNetworkSetting(Context context, boolean allowMeteredNetwork) {
      Intrinsics.checkNotNullParameter(context, "context");
      // Taken from the application context, so the static field never holds the activity that was
      // passed in.
      connectivity = (ConnectivityManager)context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
      allowMetered = allowMeteredNetwork;
   }

   // True when a HEAD request for the url is answered 200. A metered network counts as unreachable
   // while the setting forbids it.
   public static boolean isReachable(String url) {
      Intrinsics.checkNotNullParameter(url, "url");
      // Without a ConnectivityManager, the metered check is skipped.
      if (!allowMetered && connectivity != null && connectivity.isActiveNetworkMetered()) {
         return false;
      }

      try {
         HttpURLConnection connection = (HttpURLConnection)(new URL(url)).openConnection();
         try {
            connection.setRequestMethod("HEAD");
            // Only 200 counts, so a 404 or a 204 gives false.
            return connection.getResponseCode() == HttpURLConnection.HTTP_OK;
         } finally {
            connection.disconnect();
         }
      } catch (IOException e) {
         Log.w("crystal_ball", "HEAD " + url + ": " + e);
         return false;
      }
   }
}
