/*
 * Reads the default shared preferences and pushes their network values into NetUtils and
 * DataUtils. It also converts string lists to and from JSON for the tables and the language
 * selection.
 */
package app.data;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import nightlock.peppercarrot.R;

public final class PrefUtils {
   private static final Gson GSON = new Gson();

   private PrefUtils() {
   }

   public static String getString(SharedPreferences preferences, String key, String defaultValue) {
      Intrinsics.checkNotNullParameter(preferences, "preferences");
      Intrinsics.checkNotNullParameter(key, "key");
      return preferences.getString(key, defaultValue);
   }

   // A JSON array of strings as a list that can be changed; null for a null or empty text.
   public static List fromJson(String json) {
      // Parsed untyped: JSON strings come back as String and numbers as Double, so callers cast
      // each element.
      return GSON.fromJson(json, ArrayList.class);
   }

   public static String toJson(List list) {
      // A null list gives the text "null".
      return GSON.toJson(list);
   }

   // Puts the network preferences in force: "download_on_mobile_network" for NetUtils, and the
   // comic server's address "server_url" for DataUtils.
   public static void applyNetworkSetting(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
      // Both defaults favor access: downloads on mobile networks stay allowed unless switched off,
      // and server_url falls back to the default_server_url resource.
      NetUtils.setNetworkSetting(context, preferences.getBoolean("download_on_mobile_network", true));
      DataUtils.setServerUrl(getString(preferences, "server_url", context.getString(R.string.default_server_url)));
   }
}
