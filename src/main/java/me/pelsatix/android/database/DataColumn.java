package me.pelsatix.android.database;

/**
 * 数据表的一列：列名和 SQLite 类型。
 */
public class DataColumn {

    /**
     * SQLite 列类型
     */
    public enum DataType {
        TEXT
    }

    private final String mName;
    private final DataType mType;

    public DataColumn(String name, DataType type) {
        this.mName = name;
        this.mType = type;
    }

    /**
     * The column as it appears in CREATE TABLE, e.g. "word TEXT".
     */
    String toSql() {
        return mName + " " + mType.name();
    }
}
