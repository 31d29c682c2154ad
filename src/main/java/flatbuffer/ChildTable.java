/*
 * Reads the fields of a FlatBuffers-style table by vtable slot: scalar fields at slots 4, 6, 8, 12
 * and 14, and an int vector at slot 16. Each accessor returns 0 or false when its field is absent.
 */
package flatbuffer;

public final class ChildTable extends FlatTable {
    public final int getItem(int i) {
        int position = fieldOffset(16);
        // The field holds a relative offset to the vector, and the vector starts with its int
        // length. Element i therefore sits 4 bytes past the vector start plus 4*i; for example,
        // i=2 reads 12 bytes after the vector's start.
        return position != 0 ? this.buffer.getInt((i * 4) + this.buffer.getInt(position + this.offset) + position + this.offset + 4) : 0;
    }

    public final int getLength() {
        int position = fieldOffset(16);
        if (position != 0) {
            return this.buffer.getInt(this.buffer.getInt(position + this.offset) + position + this.offset);
        }
        return 0;
    }

    public final boolean isEnabled() {
        int position = fieldOffset(6);
        return (position == 0 || this.buffer.get(position + this.offset) == 0) ? false : true;
    }

    public final short getShortField14() {
        int position = fieldOffset(14);
        return position != 0 ? this.buffer.getShort(position + this.offset) : (short) 0;
    }

    public final int getIntField() {
        int position = fieldOffset(4);
        return position != 0 ? this.buffer.getInt(position + this.offset) : 0;
    }

    public final short getShortField8() {
        int position = fieldOffset(8);
        return position != 0 ? this.buffer.getShort(position + this.offset) : (short) 0;
    }

    public final short getShortField12() {
        int position = fieldOffset(12);
        return position != 0 ? this.buffer.getShort(position + this.offset) : (short) 0;
    }
}
