package cache;

import com.minonia.android.util.Logger;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An in-memory cache of values of type T keyed by name, holding at most its capacity of entries;
 * the least recently used entries are dropped first.
 */
public class NamedCache<T> extends BaseCache {
    private static final int DEFAULT_CAPACITY = 16;

    private final String name;
    private final LinkedHashMap<String, T> entries = new LinkedHashMap<>(DEFAULT_CAPACITY, 0.75f, true);
    private int capacity = DEFAULT_CAPACITY;
    private Logger logger;

    public NamedCache(String name) {
        this.name = name;
    }

    public void setLogger(Logger logger) {
        this.logger = logger;
    }

    /**
     * Sets the largest number of entries kept; entries beyond it are dropped, least recently used
     * first.
     */
    public synchronized void setCapacity(int capacity) {
        this.capacity = capacity;
        trim();
    }

    @Override
    public synchronized void clear() {
        if (logger != null) {
            logger.d("NamedCache", "clear %s (%d entries)", name, entries.size());
        }
        entries.clear();
    }

    private void trim() {
        Iterator<Map.Entry<String, T>> iterator = entries.entrySet().iterator();
        while (entries.size() > capacity && iterator.hasNext()) {
            iterator.next();
            iterator.remove();
        }
    }
}
