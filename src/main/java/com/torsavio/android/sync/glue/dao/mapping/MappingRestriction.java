package com.torsavio.android.sync.glue.dao.mapping;

/**
 * A column value that a data row must carry to belong to a mapping item, e.g. the type column of
 * a phone row. Access-data restrictions describe the account a row belongs to; they are neither
 * checked against a row nor written into a new row. The column index is the column's place in the
 * current projection, set once the projection is built (-1 before).
 */
public class MappingRestriction {

    private final String columnName;
    private final String value;
    private final boolean accessData;
    private int columnIndex = -1;

    public MappingRestriction(String columnName, String value, boolean accessData) {
        this.columnName = columnName;
        this.value = value;
        this.accessData = accessData;
    }

    public String getColumnName() {
        return columnName;
    }

    /** The value the column must hold; null means the column must be empty. */
    public String getValue() {
        return value;
    }

    public boolean isAccessData() {
        return accessData;
    }

    public int getColumnIndex() {
        return columnIndex;
    }

    public void setColumnIndex(int columnIndex) {
        this.columnIndex = columnIndex;
    }
}
