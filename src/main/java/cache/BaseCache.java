package cache;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * An in-memory cache that registers itself on creation, so that every cache still in use can be
 * cleared at once with {@link #clearAll()}.
 */
public abstract class BaseCache {
    private static final List<WeakReference<BaseCache>> CACHES = new ArrayList<>();

    protected BaseCache() {
        synchronized (CACHES) {
            CACHES.add(new WeakReference<>(this));
        }
    }

    /** Drops every entry of this cache. */
    public abstract void clear();

    /** Clears every cache created so far that is still in use. */
    public static void clearAll() {
        List<BaseCache> caches = new ArrayList<>();
        synchronized (CACHES) {
            Iterator<WeakReference<BaseCache>> iterator = CACHES.iterator();
            while (iterator.hasNext()) {
                BaseCache cache = iterator.next().get();
                if (cache == null) {
                    iterator.remove();
                } else {
                    caches.add(cache);
                }
            }
        }
        for (BaseCache cache : caches) {
            cache.clear();
        }
    }
}
