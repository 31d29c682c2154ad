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
}
