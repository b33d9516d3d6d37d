/*
 * Shares one SQLiteDatabase among callers by counting opens. initializeInstance must run before
 * getInstance, which otherwise throws, and each openDatabase is meant to be paired with a
 * closeDatabase. Only the open that raises the count to 1 asks the helper for the writable
 * database, and only the close that drops it to 0 closes it.
 */
package me.pelsatix.android.database;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 数据库管理：共享一个 SQLiteOpenHelper，按打开次数计数，最后一次关闭时才真正关闭数据库。
 */
public class DatabaseManager {

    private static DatabaseManager sInstance;

    private final SQLiteOpenHelper mDatabaseHelper;
    private SQLiteDatabase mDatabase;
    private int mOpenCounter;

    private DatabaseManager(SQLiteOpenHelper helper) {
        this.mDatabaseHelper = helper;
    }

    /**
     * Sets the helper that later openDatabase calls use; a later call replaces it with its own.
     */
    public static synchronized void initializeInstance(SQLiteOpenHelper helper) {
        sInstance = new DatabaseManager(helper);
    }

    public static synchronized DatabaseManager getInstance() {
        if (sInstance == null) {
            throw new IllegalStateException(DatabaseManager.class.getSimpleName()
                    + " is not initialized, call initializeInstance(..) first.");
        }
        return sInstance;
    }

    public synchronized SQLiteDatabase openDatabase() {
        mOpenCounter++;
        if (mOpenCounter == 1) {
            mDatabase = mDatabaseHelper.getWritableDatabase();
        }
        return mDatabase;
    }

    public synchronized void closeDatabase() {
        // Example: two opens give 2; the first close leaves 1 and the database stays open, the
        // second reaches 0 and closes it.
        mOpenCounter--;
        if (mOpenCounter == 0) {
            mDatabase.close();
        }
    }
}
