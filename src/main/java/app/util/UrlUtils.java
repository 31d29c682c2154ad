/*
 * Builds URL query strings. appendParam adds a parameter only for a non-null value. buildQuery
 * joins map entries as key=value pairs separated by &, in the map's iteration order.
 */
package app.util;

import android.net.Uri;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

public final class UrlUtils {
    public static void appendParam(Uri.Builder appender, String key, Object value) {
        if (value == null) {
            return;
        }
        if (value.toString() == null) {
            return;
        }
        appender.appendQueryParameter(key, value.toString());
    }

    /**
     * Only values are URL-encoded; keys are added as they are. A null value throws from encode,
     * and an empty map gives an empty string.
     */
    public static String buildQuery(Map<String, String> params) {
        ArrayList<String> pairs = new ArrayList<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            pairs.add(key + "=" + encode(value));
        }
        return TextUtils.join("&", pairs);
    }

    public static String encode(String str) {
        Objects.requireNonNull(str);
        try {
            return URLEncoder.encode(str, "utf-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException("Unable to encode using UTF-8");
        }
    }
}
