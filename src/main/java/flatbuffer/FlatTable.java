/*
 * Base class for reading FlatBuffers-style tables from a ByteBuffer. initialize locates the
 * table's vtable, and fieldOffset maps a vtable slot to a field offset measured from the table
 * start.
 */
package flatbuffer;

import java.nio.ByteBuffer;

public class FlatTable {
    protected int offset;
    protected ByteBuffer buffer;
    private int vtable;
    private int vtableLength;

    public FlatTable() {
        BufferSingleton.getInstance();
    }

    protected final void initialize(int i, ByteBuffer byteBuffer) {
        this.buffer = byteBuffer;
        if (byteBuffer != null) {
            this.offset = i;
            // The table's first int is the signed distance back to its vtable, and the vtable's
            // first short is its own byte length.
            this.vtable = i - byteBuffer.getInt(i);
            this.vtableLength = this.buffer.getShort(this.vtable);
            return;
        }
        this.vtableLength = 0;
        this.vtable = 0;
        this.offset = 0;
    }

    // Looks up a field's offset in the vtable; 0 means the field is absent.
    protected final int fieldOffset(int i) {
        return i < this.vtableLength ? this.buffer.getShort(this.vtable + i) : 0;
    }
}
