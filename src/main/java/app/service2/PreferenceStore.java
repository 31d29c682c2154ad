/*
 * Key-value contract for string, long and int values, with removal, a commit() that returns
 * success, and save().
 */
package app.service2;

public interface PreferenceStore {

    void putString(String key, String value);

    void putLong(String key, long value);

    void putInt(String key, int value);

    void remove(String key);

    boolean commit();

    int getValue(String key);

    long getLong(String key);

    String getString(String key);

    void save();
}
