/*
 * Entry table of a buffer. fromBuffer follows the root offset stored at the buffer's current
 * position. getChild and getSize read a vector of child tables at slot 6, and getIdentifier reads
 * an int at slot 4.
 */
package flatbuffer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class RootTable extends FlatTable {
    public static RootTable fromBuffer(ByteBuffer byteBuffer) {
        RootTable rootTable = new RootTable();
        // This sets the caller's buffer to little-endian as a side effect, and every later read on
        // the buffer depends on that order.
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        rootTable.initialize(byteBuffer.position() + byteBuffer.getInt(byteBuffer.position()), byteBuffer);
        return rootTable;
    }

    public final ChildTable getChild(ChildTable childTable, int i) {
        int position = fieldOffset(6);
        if (position != 0) {
            i = ((i * 4) + this.buffer.getInt(position + this.offset) + position + this.offset) + 4;
            // Each vector element is an offset relative to its own position, so the child table
            // starts at the element's address plus its value. The caller's ChildTable is reused
            // and returned, or null is returned when the vector is absent.
            childTable.initialize(i + this.buffer.getInt(i), this.buffer);
        } else {
            childTable = null;
        }
        return childTable;
    }

    public final int getSize() {
        int position = fieldOffset(6);
        return position != 0 ? this.buffer.getInt(this.buffer.getInt(position + this.offset) + position + this.offset) : 0;
    }

    public final int getIdentifier() {
        int position = fieldOffset(4);
        return position != 0 ? this.buffer.getInt(position + this.offset) : 0;
    }
}
