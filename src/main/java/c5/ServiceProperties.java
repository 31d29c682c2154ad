package c5;

import java.util.Hashtable;
import java.util.Map;

/**
 * Properties of one service registration in the sync framework's service locator: free-form
 * values (for example "event.topics" for event handlers, "numthreads" for the task executor) and
 * a ranking. When several services are registered under one name, the one with the highest
 * ranking is preferred; the default ranking is 0.
 */
public final class ServiceProperties {
    private final Hashtable<String, Object> properties = new Hashtable<>();
    private int ranking;

    /** Stores the value under the key, replacing an earlier one; a null value removes the key. */
    public void setProperty(String key, Object value) {
        if (value == null) {
            properties.remove(key);
        } else {
            properties.put(key, value);
        }
    }

    public Object getProperty(String key) {
        return properties.get(key);
    }

    /** A copy of all values set so far. */
    public Map<String, Object> getProperties() {
        return new Hashtable<>(properties);
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public int getRanking() {
        return ranking;
    }
}
