/*
 * Bounded FIFO pool of at most 20 items: acquire removes and returns the oldest item, or null when
 * the pool is empty, and release appends, evicting the oldest item once the pool is full.
 */
package app.bitmap;

import com.minonia.android.util.Logger;

import java.util.ArrayList;

public final class ObjectPool<T> {

    private Logger logger;
    private ArrayList<T> pool = new ArrayList<>(20);
    String tag = "BitmapStream";
    private int acquireCount;
    /**
     * Counts successful reuses only. For example, 500 reuses over 800 acquires logs a ratio of
     * 0.625.
     */
    private int returnCount;

    public final synchronized T acquire() {
        this.acquireCount++;
        if (pool.isEmpty()) {
            return null;
        } else {
            T ret = pool.remove(0);
            // Logs pool usage statistics every 500 reuses.
            if (logger != null && ++returnCount % 500 == 0) {
                logger.d("ObjectPoolFactory", "%s: {aC: %d, rC: %d, r: %s}", tag, acquireCount, returnCount, acquireCount != 0 ? Double.valueOf(returnCount / (double) acquireCount) : "N/A");
            }
            return ret;
        }
    }

    public final synchronized void release(T released) {
        if (pool.size() >= 20) {
            pool.remove(0);
        }
        pool.add(released);
    }

    public final void setLogger(Logger logger) {
        this.logger = logger;
    }
}
