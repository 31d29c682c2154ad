package com.minonia.android.features.appfeedback.param;

import java.util.HashMap;

/**
 * The app feedback parameters, by name, as the string values they are stored with. A number is
 * kept as its decimal text; the event counters start at 0.
 */
public class Params extends HashMap<String, String> {

    private static final long serialVersionUID = 1L;

    /** The parameter's value; a counter that was never stored counts 0. */
    @Override
    public String get(Object key) {
        String value = super.get(key);
        return value != null ? value : "0";
    }

    public void set(String key, String value) {
        put(key, value);
    }

    public void set(String key, int value) {
        put(key, String.valueOf(value));
    }
}
