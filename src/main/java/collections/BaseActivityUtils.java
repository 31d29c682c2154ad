package collections;

import java.util.Iterator;

/**
 * Walks the flat buffer of a map node, where keys and values sit side by side. The index points
 * at the next unread slot; subclasses step it and choose what next() returns.
 */
public abstract class BaseActivityUtils<K, V, T> implements Iterator<T> {
    private Object[] buffer = new Object[0];
    private int dataSize;
    private int index;

    /**
     * Starts walking the given buffer; only the first dataSize slots are read.
     */
    public final void reset(Object[] buffer, int dataSize, int index) {
        this.buffer = buffer;
        this.dataSize = dataSize;
        this.index = index;
    }

    public final void reset(Object[] buffer, int dataSize) {
        reset(buffer, dataSize, 0);
    }

    public final Object[] getBuffer() {
        return buffer;
    }

    public final int getIndex() {
        return index;
    }

    public final void setIndex(int index) {
        this.index = index;
    }

    @Override
    public boolean hasNext() {
        return index < dataSize;
    }

    /**
     * The buffer belongs to the node being walked, so iteration never removes from it.
     */
    @Override
    public void remove() {
        throw new UnsupportedOperationException("read-only iteration");
    }
}
