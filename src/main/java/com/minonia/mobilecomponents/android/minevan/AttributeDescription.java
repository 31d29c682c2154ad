package com.minonia.mobilecomponents.android.minevan;

/**
 * Describes how one column of a message content provider maps to a message attribute: the
 * column read and written, the attribute name the value travels under, the column's value type,
 * and the lowest SDK level whose provider holds the column.
 */
public class AttributeDescription {

    /** The value types a message column can hold. */
    public enum DBType {
        STRING, INT, LONG
    }

    /** Column name in the content provider. */
    public final String column;
    /** Name of the message attribute that carries the column's value. */
    public final String attributeName;
    public final DBType dbType;
    /** The column is read and written only on devices at or above this SDK level. */
    public final int minSdkVersion;

    public AttributeDescription(final String column, final DBType dbType, final String attributeName,
            final int minSdkVersion) {
        this.column = column;
        this.dbType = dbType;
        this.attributeName = attributeName;
        this.minSdkVersion = minSdkVersion;
    }
}
