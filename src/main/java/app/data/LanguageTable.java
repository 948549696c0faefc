/*
 * Converts Language objects to rows keyed by pnc code for TableHelper, and rows back to languages.
 * The translator list is wrapped in a TranslatorList on write and unwrapped on read, so the stored
 * JSON has the same shape in both directions.
 */
package app.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

import app.translation.TranslatorList;

import kotlin.jvm.internal.Intrinsics;

// The languages, by pnc code, in a database file of their own; the translators are stored as the
// JSON of a TranslatorList.
public final class LanguageTable extends TableHelper {
   private static final Gson GSON = new Gson();

   public LanguageTable(Context context) {
      super(context, "languages.db", "languages", 1, "pnc_code", columns());
   }

   private static Map columns() {
      // The insertion order matters, because fromCursor reads by position, from pnc_code at 0
      // through iso_version at 5.
      Map columns = new LinkedHashMap();
      columns.put("pnc_code", "TEXT PRIMARY KEY");
      columns.put("name", "TEXT");
      columns.put("local_name", "TEXT");
      columns.put("translators", "TEXT");
      columns.put("iso_code", "TEXT");
      columns.put("iso_version", "INTEGER");
      return columns;
   }

   @Override
   public Language fromCursor(Cursor cursor) {
      Intrinsics.checkNotNullParameter(cursor, "cursor");
      TranslatorList translators = GSON.fromJson(cursor.getString(3), TranslatorList.class);
      // The Language constructor takes name, local name, translators, pnc code, iso code and iso
      // version, hence the cursor order 1, 2, 3, 0, 4, 5.
      return new Language(cursor.getString(1), cursor.getString(2), translators.getTranslators(), cursor.getString(0), cursor.getString(4), cursor.getInt(5));
   }

   @Override
   public String idOf(Object item) {
      // The pnc code is the primary key, so two languages with the same code map to one row.
      return ((Language)item).getPncCode();
   }

   @Override
   public ContentValues toContentValues(Object item) {
      Language language = (Language)item;
      ContentValues values = new ContentValues();
      values.put("pnc_code", language.getPncCode());
      values.put("name", language.getName());
      values.put("local_name", language.getLocalName());
      values.put("translators", GSON.toJson(new TranslatorList(language.getTranslators())));
      values.put("iso_code", language.getIsoCode());
      values.put("iso_version", language.getIsoVersion());
      return values;
   }
}
