package me.pelsatix.android.database;

import android.content.ContentValues;

/**
 * DatabaseUtils 的参数。SQL 中的值一律用 "?" 占位，由 selectionArgs / whereArgs 传入。
 */
public final class DatabaseParams {

    private DatabaseParams() {

    }

    public static class Select {
        public String table;
        /**
         * null selects every column.
         */
        public String[] columns;
        public String selection;
        public String[] selectionArgs;
        public String limit;
    }

    public static class Insert {
        public String table;
        public ContentValues values;
    }

    public static class Delete {
        public String table;
        /**
         * null deletes every row.
         */
        public String whereClause;
        public String[] whereArgs;
    }
}
