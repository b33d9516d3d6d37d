/*
 * Collects a table's columns in the order they are added and then issues one CREATE TABLE for them
 * on a given database. Columns are turned into SQL by DataColumn.toSql, which is package-private
 * and so reachable here.
 */
package me.pelsatix.android.database;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据表：按添加顺序收集列，再建表。
 */
public class DataTable {

    private final String mTableName;
    /**
     * Insertion order here is the column order in the created table.
     */
    private final List<DataColumn> mColumns = new ArrayList<>();

    public DataTable(String tableName) {
        this.mTableName = tableName;
    }

    public void addColumn(String name, DataColumn.DataType type) {
        mColumns.add(new DataColumn(name, type));
    }

    /**
     * Runs CREATE TABLE with the added columns in order, e.g.
     * "CREATE TABLE wordRecord (word TEXT)".
     */
    public void create(SQLiteDatabase db) {
        StringBuilder sql = new StringBuilder("CREATE TABLE ").append(mTableName).append(" (");
        for (int i = 0; i < mColumns.size(); i++) {
            // A separator goes before every column except the first, so no trailing comma is left.
            if (i > 0) {
                sql.append(", ");
            }
            sql.append(mColumns.get(i).toSql());
        }
        sql.append(")");
        // With no columns this runs "CREATE TABLE name ()", which SQLite rejects and execSQL
        // throws.
        db.execSQL(sql.toString());
    }
}
