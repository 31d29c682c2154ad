/*
 * Key-value store contract for session data: typed getters that fall back to a caller-supplied
 * default, typed setters, removal, bulk string writes and a full reset. The getters mix boxed and
 * primitive types.
 */
package app.session4;

import java.util.Map;

public interface SystemSessionStore {
    boolean contains(String key);

    Boolean getBoolean(String key, boolean defaultValue);

    int getInt(String key, int defaultValue);

    Long getLong(String key, Long defaultValue);

    String getString(String key, String defaultValue);

    void putAll(Map<String, String> map);

    void putBoolean(String key, boolean value);

    void putInt(String key, int value);

    void putLong(String key, long value);

    void putString(String key, String value);

    void remove(String key);

    void reset();
}
