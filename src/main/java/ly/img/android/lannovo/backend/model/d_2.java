package ly.img.android.lannovo.backend.model;

/**
 * Read side of a listener list: the generated event calls take the read lock, walk the entries
 * by index until the first null, and release the lock again.
 */
public interface d_2 {

    /**
     * @return true when the lock was taken; only then must {@link #readUnlock()} follow.
     */
    boolean readLock();

    /**
     * @return the listener at index, or null past the end.
     */
    Object get(int index);

    void readUnlock();
}
