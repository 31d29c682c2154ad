package com.minonia.android.preferences;

import java.lang.reflect.Type;

/**
 * A document store stores data against a key. The data can conform to a particular type. To
 * retrieve the data, use the same key used for storing the data.
 */
public interface DocumentStore {

    /**
     * Put a string value in shared preference against the key.
     * @param key Preference key.
     * @param value string value.
     */
    void putString(String key, String value);

    /**
     * Store an object to shared preference document store against a key.
     * @param key Preference key.
     * @param obj Object to store.
     */
    void putObject(String key, Object obj);

    /**
     * Gets string value against the preference key.
     * @param key Preference key.
     * @param value default value.
     * @return string value.
     */
    String getString(String key, String value);

    /**
     * Gets the stored document converted to the given type.
     * @param type type of the document.
     * @return object.
     */
    Object getDocument(Type type);

    /**
     * Fetches value associated with key. If the key doesn't exist, returns null.
     *
     * @param key to lookup.
     * @param clazz to be returned as.
     * @param <T> Look up value type.
     * @return value associated with key converted to type class, or null.
     */
    <T> T get(String key, Class<T> clazz);

    /**
     * Reset the data for document store.
     */
    void reset();
}
