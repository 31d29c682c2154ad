package app.bitfield;

import bitfield.PimList;

/**
 * Write access to the fields of one PIM item (a contact): values are addressed by field id and
 * by an index or attribute flags. The vCard decoder fills an item through it.
 */
public interface BitFieldAccess {

    /** The list the item belongs to. */
    PimList getReader();

    /** Adds a string value to the field; a full field throws FieldFullException. */
    void putStringAt(int fieldId, int attributes, String value);

    /** Sets the string value of the field at the index. */
    void putString(int fieldId, int index, String value);

    /** Adds a structured value (for example the parts of a name) to the field. */
    void putStringArray(int fieldId, int attributes, String[] values);

    /** Adds a boolean value to the field; a full field throws FieldFullException. */
    void putFlag(int fieldId, boolean value);

    /** Sets the boolean value of the field. */
    void putBool(int fieldId, boolean value);

    /** Adds a date or number value to the field. */
    void putLong(int fieldId, long value);

    /** Drops the values of the field being written. */
    void reset();

    /** Clears the field being written. */
    void clear();

    /** The ids of the fields that hold at least one value. */
    int[] getFields();

    /** How many values the field holds. */
    int getSize(int fieldId);

    /** Removes one value of the field. */
    void remove(int fieldId);

    /** Adds a binary value (for example a photo) to the field; a full field throws FieldFullException. */
    void setBinary(int fieldId, byte[] value);

    /** The binary value of the field, or null when it holds none. */
    byte[] getBytes(int fieldId);

    /** The structured value of the field at the index. */
    String[] getStringArray(int fieldId, int index);

    /** The date or number value of the field. */
    long getLong(int fieldId);

    /** The string value of the field at the index. */
    String getString(int fieldId, int index);

    /** The attribute flags of the field's value at the index. */
    int getInt(int fieldId, int index);

    /** The boolean value of the field. */
    boolean hasValue(int fieldId);
}
