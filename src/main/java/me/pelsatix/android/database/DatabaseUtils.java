/*
 * Thin wrappers that turn a DatabaseParams holder into one SQLiteDatabase call each, passing its
 * fields through unchanged; the caller supplies an already open database, for example from
 * DatabaseManager.
 */
package me.pelsatix.android.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * 数据库增删查，参数见 DatabaseParams。
 */
public final class DatabaseUtils {

    private DatabaseUtils() {

    }

    public static Cursor select(SQLiteDatabase db, DatabaseParams.Select params) {
        // Grouping, having and ordering are passed as null, so rows come back in the database's
        // own order.
        return db.query(params.table, params.columns, params.selection, params.selectionArgs,
                null, null, null, params.limit);
    }

    /**
     * @return the new row id, or -1 on error
     */
    public static long insert(SQLiteDatabase db, DatabaseParams.Insert params) {
        return db.insert(params.table, null, params.values);
    }

    /**
     * @return the number of rows deleted
     */
    public static int delete(SQLiteDatabase db, DatabaseParams.Delete params) {
        return db.delete(params.table, params.whereClause, params.whereArgs);
    }
}
