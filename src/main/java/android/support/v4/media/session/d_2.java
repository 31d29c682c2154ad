package android.support.v4.media.session;

import java.util.HashMap;

/**
 * Small shared helpers: a builder started with two parts, and a map holding one entry.
 */
public final class d_2 {

    private d_2() {
    }

    public static StringBuilder b(String first, String second) {
        StringBuilder builder = new StringBuilder();
        builder.append(first);
        builder.append(second);
        return builder;
    }

    public static <V> HashMap<String, V> c(String key, V value) {
        HashMap<String, V> map = new HashMap<>();
        map.put(key, value);
        return map;
    }
}
