/*
 * Generic SQLite table access built on SQLiteOpenHelper. A subclass supplies the mapping between a
 * row and an object (fromCursor, idOf, toContentValues), and this class builds the CREATE, DROP
 * and SELECT statements once, in the constructor, from the table name and a column map. Lookups,
 * listing, counting and upsert each open the database, run one query and close both cursor and
 * database with try-with-resources. A schema version change drops the table and recreates it,
 * discarding all stored rows.
 */
package app.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public abstract class TableHelper extends SQLiteOpenHelper {
   /**
    * Column names from the map's keys; used as the projection for findByColumn and upsert queries.
    */
   private final String[] columns;
   private final String createTableSql;
   private final String dropTableSql;
   private final String idColumn;
   private final String selectAllSql;
   private final String tableName;

   /**
    * columns maps each column name to its SQL type text, e.g. {"id" to "TEXT PRIMARY KEY", "name"
    * to "TEXT"}.
    */
   public TableHelper(Context context, String dbName, String tableName, int dbVersion, String idColumn, Map columns) {
      super(context, dbName, null, dbVersion);
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(dbName, "dbName");
      Intrinsics.checkNotNullParameter(tableName, "tableName");
      Intrinsics.checkNotNullParameter(idColumn, "idColumn");
      Intrinsics.checkNotNullParameter(columns, "columns");
      this.tableName = tableName;
      this.idColumn = idColumn;
      this.columns = (String[])columns.keySet().toArray(new String[0]);
      this.dropTableSql = "DROP TABLE IF EXISTS " + this.tableName;
      this.selectAllSql = "SELECT * FROM " + this.tableName;
      // Column definitions come from the map as "name type" pairs.
      StringBuilder str = new StringBuilder("CREATE TABLE " + this.tableName + " (");

      for (Object item : columns.entrySet()) {
         Map.Entry entry = (Map.Entry)item;
         str.append(entry.getKey() + " " + entry.getValue() + ", ");
      }

      // Removes the trailing separator's comma: "CREATE TABLE t (id TEXT, name TEXT, " becomes
      // "... name TEXT " and then "... name TEXT )"; with an empty map there is no comma,
      // lastIndexOf gives -1 and deleteCharAt throws StringIndexOutOfBoundsException.
      str.deleteCharAt(str.lastIndexOf(","));
      String sql = str.append(")").toString();
      Intrinsics.checkNotNullExpressionValue(sql, "str.append(\")\").toString()");
      this.createTableSql = sql;
   }

   /**
    * Converts the row the cursor currently points at; callers invoke it only after moveToFirst or
    * moveToNext has returned true.
    */
   public abstract Object fromCursor(Cursor cursor);

   public final Object findById(String id) {
      Intrinsics.checkNotNullParameter(id, "id");
      return this.findByColumn(this.idColumn, id);
   }

   // Both the cursor and the database are closed once the lookup is done.
   public final Object findByColumn(String name, String value) {
      Intrinsics.checkNotNullParameter(name, "name");
      Intrinsics.checkNotNullParameter(value, "value");
      try (SQLiteDatabase db = this.getReadableDatabase();
           Cursor cursor = db.query(this.tableName, this.columns, name + " = ?", new String[]{value}, null, null, null, null)) {
         // Only the first matching row is converted; further matches are ignored, and no match
         // yields null.
         if (cursor.moveToFirst()) {
            Intrinsics.checkNotNullExpressionValue(cursor, "cursor");
            return this.fromCursor(cursor);
         }

         return null;
      }
   }

   public final List getAll() {
      try (SQLiteDatabase db = this.getReadableDatabase()) {
         // Stays empty when the table has no rows, since the do-while runs only after moveToFirst
         // succeeds.
         ArrayList entries = new ArrayList();
         try (Cursor cursor = db.rawQuery(this.selectAllSql, null)) {
            if (cursor.moveToFirst()) {
               do {
                  Intrinsics.checkNotNullExpressionValue(cursor, "cursor");
                  entries.add(this.fromCursor(cursor));
               } while(cursor.moveToNext());
            }
         }

         return entries;
      }
   }

   public final int count() {
      try (SQLiteDatabase db = this.getReadableDatabase();
           Cursor cursor = db.rawQuery(this.selectAllSql, null)) {
         // Counts by running the full select and reading the cursor's row count.
         return cursor.getCount();
      }
   }

   /**
    * Key value of an item; upsert binds it against idColumn to find the existing row.
    */
   public abstract String idOf(Object item);

   /**
    * Column values for an item; upsert passes them to update or insert.
    */
   public abstract ContentValues toContentValues(Object item);

   @Override
   public void onCreate(SQLiteDatabase db) {
      Intrinsics.checkNotNullParameter(db, "db");
      Log.i("crystal_ball", this.createTableSql);
      db.execSQL(this.createTableSql);
   }

   @Override
   public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
      Intrinsics.checkNotNullParameter(db, "db");
      // Drops and recreates regardless of oldVersion and newVersion, so every upgrade empties the
      // table.
      db.execSQL(this.dropTableSql);
      this.onCreate(db);
   }

   // Inserts or updates the item's row; returns false when the stored row already equals the item.
   public final boolean upsert(Object item) {
      try (SQLiteDatabase db = this.getWritableDatabase()) {
         boolean exists;
         // Looks up the stored row by the item's id; the comparison below relies on the subclass
         // object's equals.
         try (Cursor cursor = db.query(this.tableName, this.columns, this.idColumn + " = ?", new String[]{this.idOf(item)}, null, null, null, null)) {
            exists = cursor.moveToFirst();
            if (exists) {
               Intrinsics.checkNotNullExpressionValue(cursor, "cursor");
               // Unchanged row: no write happens, and the false result tells the caller nothing
               // was stored.
               if (Intrinsics.areEqual(this.fromCursor(cursor), item)) {
                  return false;
               }
            }
         }

         ContentValues values = this.toContentValues(item);
         // exists was captured before the cursor closed and picks update for a known id, insert
         // for a new one.
         if (exists) {
            db.update(this.tableName, values, this.idColumn + " = ?", new String[]{this.idOf(item)});
         } else {
            db.insert(this.tableName, null, values);
         }

         return true;
      }
   }
}
