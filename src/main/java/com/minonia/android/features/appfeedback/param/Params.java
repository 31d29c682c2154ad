package com.minonia.android.features.appfeedback.param;

import java.util.HashMap;

/**
 * The app feedback parameters, by name, as the string values they are stored with. A number is
 * kept as its decimal text.
 */
public class Params extends HashMap<String, String> {

    private static final long serialVersionUID = 1L;

    public void set(String key, String value) {
        put(key, value);
    }

    public void set(String key, int value) {
        put(key, String.valueOf(value));
    }
}
