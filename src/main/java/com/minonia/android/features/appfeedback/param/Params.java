package com.minonia.android.features.appfeedback.param;

import java.util.HashMap;

/**
 * The app feedback parameters, by name, as the string values they are stored with. A number is
 * kept as its decimal text.
 */
public class Params extends HashMap<String, String> {

    private static final long serialVersionUID = 1L;

    /**
     * A counter that was never stored reads as zero ("0"), as the counters are read as numbers before they are
     * first stored (FeedbackParamsHelper.incrementParam).
     */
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
