/*
 * Maps Episode objects to rows of a TableHelper table keyed by episode_index, and rows back to
 * episodes. The supported languages pass through PrefUtils' JSON helpers in both directions.
 */
package app.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

// The episodes, in a database file of their own; the supported languages are stored as JSON.
public final class EpisodeTable extends TableHelper {

   public EpisodeTable(Context context) {
      super(context, "episodes.db", "episodes", 1, "episode_index", columns());
   }

   private static Map columns() {
      // LinkedHashMap keeps these columns in insertion order, the same order fromCursor reads by
      // position: 0 index, 1 name, 2 pages, 3 supported languages.
      Map columns = new LinkedHashMap();
      columns.put("episode_index", "INTEGER PRIMARY KEY");
      columns.put("name", "TEXT");
      columns.put("pages", "INTEGER");
      columns.put("supported_languages", "TEXT");
      return columns;
   }

   @Override
   public Episode fromCursor(Cursor cursor) {
      Intrinsics.checkNotNullParameter(cursor, "cursor");
      return new Episode(cursor.getInt(0), cursor.getString(1), cursor.getInt(2), PrefUtils.fromJson(cursor.getString(3)));
   }

   @Override
   public String idOf(Object item) {
      // The key as text, so index 12 gives "12"; an item that is not an Episode throws
      // ClassCastException.
      return String.valueOf(((Episode)item).getIndex());
   }

   @Override
   public ContentValues toContentValues(Object item) {
      Episode episode = (Episode)item;
      ContentValues values = new ContentValues();
      values.put("episode_index", episode.getIndex());
      values.put("name", episode.getName());
      values.put("pages", episode.getPages());
      values.put("supported_languages", PrefUtils.toJson(episode.getSupportedLanguages()));
      return values;
   }
}
