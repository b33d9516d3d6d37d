/*
 * Opens the app's SQLite database with the global application context and, when the database is
 * first created, builds a single table of search words with one text column.
 */
package com.briviza.zhongbanglian.common;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.briviza.zhongbanglian.app.GlobalContext;

import me.pelsatix.android.database.DataColumn;
import me.pelsatix.android.database.DataTable;

/**
 * SQLite Helper.
 * <p>
 */
public class SQLiteHelper extends SQLiteOpenHelper {

    /**
     * DB Name.
     */
    private static final String DB_NAME = "zbl-Android";

    /**
     * DB Version.
     */
    private static final int DB_VERSION = 100;

    /**
     * Search Word Table.
     */
    public static final String WORD_TABLE = "wordRecord";

    /**
     * Search Word Name.
     */
    public static final String WORD_TABLE_COLUMN_NAME = "word";

    public SQLiteHelper() {
        // Passing a null cursor factory selects the default cursor.
        super(GlobalContext.getInstance(), DB_NAME, null, DB_VERSION);
    }

    @Override public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // 创建搜索关键词表
        DataTable dataTable = new DataTable(WORD_TABLE);
        // The column name is written as a literal that equals WORD_TABLE_COLUMN_NAME, so changing
        // the constant alone would not rename the column.
        dataTable.addColumn("word", DataColumn.DataType.TEXT);
        dataTable.create(sqLiteDatabase);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
    }
}
