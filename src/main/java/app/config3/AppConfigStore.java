/*
 * Holds the current config as one mutable string-keyed map, which AppConfigLoader clears, replaces
 * and reads.
 */
package app.config3;

import java.util.HashMap;

public final class AppConfigStore {

    private HashMap<String, Object> values;

    public AppConfigStore() {
        values = new HashMap<String, Object>();
    }


    /**
     * A missing key and a null value both give an empty string. A non-String value makes the cast
     * throw ClassCastException.
     */
    final String getString(final String key) {
        String v = "";

        Object o = values.get(key);
        v = o != null ? (String) o : v;

        return v;
    }

    final String getEnvironmentKey() {
        return getString("environment_key");
    }

    final void replaceAll(final HashMap<String, Object> hs) {
        values.clear();

        if (hs != null) {
            values.putAll(hs);
        }
    }

    public final void clear() {
        values.clear();
    }

    /**
     * Returns the live map, not a copy.
     */
    final HashMap<String, Object> getValues() {
        return values;
    }

    /**
     * Passed to the serializer so parsed documents come back as this map's class.
     */
    final Class<? extends HashMap> getMapClass() {
        return values.getClass();
    }
}
