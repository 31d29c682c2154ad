/*
 * Abstracts key-value preference storage. It offers typed reads, some with fixed defaults and some
 * with defaults from the caller, plus single-key writes, removal and clearing, a
 * free-cloud-service flag, and direct access to the backing SharedPreferences.
 */
package preferences;

import android.content.SharedPreferences;

public interface PreferenceStore
{
    int getInt(String key, int defaultValue);

    String getString(String key);

    int getIntOrZero(String key);

    boolean getBoolean(String key);

    void clear();

    void putLong(String key, long value);

    void putString(String key, String value);

    void applyString(String key, String value);

    void putBoolean(String key, boolean value);

    void putInt(String key, int value);

    void remove(String key);

    Boolean isFreeCloudService();

    SharedPreferences getPreferences();

    /**
     * When the key is absent, the second argument is returned as given, even if it is null.
     */
    String getStringOrDefault(String key, String wtvVersion);

    long getLong(String key, long defaultValue);

    /** Short names that many callers use; each is the same read as the one it delegates to. */
    default int getInt2(String key, int defaultValue) { return getInt(key, defaultValue); }

    default boolean getBoolean2(String key) { return getBoolean(key); }

    default long getLong2(String key, long defaultValue) { return getLong(key, defaultValue); }
}
