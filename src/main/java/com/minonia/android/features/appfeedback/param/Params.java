package com.minonia.android.features.appfeedback.param;

import java.util.HashMap;

/**
 * The app feedback parameters, by name, as the string values they are stored with. A number is
 * kept as its decimal text; a counter never stored reads as 0 (the event tracker adds to it).
 */
public class Params extends HashMap<String, String> {

    private static final long serialVersionUID = 1L;

    @Override
    public String get(Object key) {
        String value = super.get(key);
        return value == null ? "0" : value;
    }

    public void set(String key, String value) {
        put(key, value);
    }

    public void set(String key, int value) {
        put(key, String.valueOf(value));
    }
}
