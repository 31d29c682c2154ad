package ly.img.android.lannovo.utils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * A set of objects held by weak references. Readers walk it by index between readLock and
 * readUnlock; entries whose object was collected are skipped and dropped on the next write.
 */
public class WeakObjectSet<T> implements Iterable<T> {

    private final ArrayList<WeakReference<T>> references = new ArrayList<WeakReference<T>>();
    private final ReentrantReadWriteLock lock = new ReentrantReadWriteLock(true);
    /**
     * Snapshot of the live objects, rebuilt after each change and read by index.
     */
    private volatile Object[] snapshot = new Object[0];

    /**
     * Adds the object once; adding an object already in the set does nothing.
     */
    public void add(T object) {
        if (object == null) {
            return;
        }
        boolean locked = lockForWrite();
        try {
            synchronized (references) {
                for (WeakReference<T> reference : references) {
                    if (reference.get() == object) {
                        return;
                    }
                }
                references.add(new WeakReference<T>(object));
                rebuild();
            }
        } finally {
            unlockForWrite(locked);
        }
    }

    /**
     * Removes the object.
     *
     * @param all false stops at the first match, true removes every entry of the object.
     * @return true when an entry was removed.
     */
    public boolean remove(T object, boolean all) {
        boolean removed = false;
        boolean locked = lockForWrite();
        try {
            synchronized (references) {
                for (int index = references.size() - 1; index >= 0; index--) {
                    if (references.get(index).get() == object) {
                        references.remove(index);
                        removed = true;
                        if (!all) {
                            break;
                        }
                    }
                }
                rebuild();
            }
        } finally {
            unlockForWrite(locked);
        }
        return removed;
    }

    /**
     * Returns the object at index, or null past the last one.
     */
    @SuppressWarnings("unchecked")
    public T get(int index) {
        Object[] current = snapshot;
        return index >= 0 && index < current.length ? (T) current[index] : null;
    }

    /**
     * Takes the write lock, unless this thread holds a read lock: a listener that is added while
     * this thread walks the set (an event handler registering a new listener) would otherwise wait
     * for itself. The change is then made under the list's monitor only, and a walk in progress
     * sees the new snapshot from its next index on.
     *
     * @return true when the write lock was taken.
     */
    private boolean lockForWrite() {
        if (lock.getReadHoldCount() > 0) {
            return false;
        }
        lock.writeLock().lock();
        return true;
    }

    private void unlockForWrite(boolean locked) {
        if (locked) {
            lock.writeLock().unlock();
        }
    }

    /**
     * Walks the live objects as they were when the walk started.
     */
    @Override
    @SuppressWarnings("unchecked")
    public Iterator<T> iterator() {
        return (Iterator<T>) Arrays.asList(snapshot).iterator();
    }

    public boolean readLock() {
        lock.readLock().lock();
        return true;
    }

    public void readUnlock() {
        lock.readLock().unlock();
    }

    private void rebuild() {
        ArrayList<Object> live = new ArrayList<Object>(references.size());
        for (int index = references.size() - 1; index >= 0; index--) {
            if (references.get(index).get() == null) {
                references.remove(index);
            }
        }
        for (WeakReference<T> reference : references) {
            T object = reference.get();
            if (object != null) {
                live.add(object);
            }
        }
        snapshot = live.toArray();
    }
}
