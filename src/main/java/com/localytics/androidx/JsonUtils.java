/*
 * Converts data between org.json trees and plain Java maps and lists, and reads typed values from
 * such maps with lenient defaults. objectToMap, jsonArrayToList and unwrapJson call one another to
 * convert nested JSON depth first, and wrapJson converts in the other direction. The getters
 * return a default for a missing key, but getInt and getLong can throw on strings they cannot
 * parse.
 */
package com.localytics.androidx;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Isolated general-purpose JSON utilities
 *
 * This class provides a collection of general utilities to properly extract data
 * from JSON data or JSON-like structures (e.g. {@code Map<String, Object>}).  Methods
 * are provided to help extract/convert fields which may need specific handling.
 */
final class JsonUtils {
    /**
     * Converts a JSON array whose values are longs or numeric strings into a long array.
     *
     * @param array containing values in long or string format
     * @param defaultLogger logger used when the conversion fails
     * @return long array, empty if the conversion fails
     */
    static long[] toLongArray(final JSONArray array, final Logger defaultLogger) {
        try {
            final var longArray = new long[array.length()];
            for (var i = 0; i < array.length(); i++) {
                // Each element is read through its string form, so 7 and "7" both give 7. "1.5" or
                // "abc" throws, and the whole result becomes empty rather than partial.
                longArray[i] = Long.valueOf(array.get(i).toString());
            }
            return longArray;
        } catch (Exception ex) {
            defaultLogger.log(Logger.LogLevel.ERROR, "Exception while converting JSONArray into long[]", ex);
            return new long[0];
        }
    }

    static String[] toStringArray(final JSONArray array, final Logger defaultLogger) {
        try {
            final var array2 = new String[array.length()];
            for (var i = 0; i < array.length(); i++) {
                // A JSON null element comes back as JSONObject.NULL, whose string form is "null".
                array2[i] = array.get(i).toString();
            }
            return array2;
        } catch (Exception ex) {
            defaultLogger.log(Logger.LogLevel.ERROR, "Exception while converting JSONArray into String[]", ex);
            return new String[0];
        }
    }

    /**
     * JSONObject.NULL becomes null, nested objects and arrays recurse through objectToMap and
     * jsonArrayToList, and strings, numbers and booleans pass through unchanged.
     */
    private static Object unwrapJson(final Object json) throws JSONException {
        if (json == JSONObject.NULL) {
            return null;
        } else if (json instanceof JSONObject) {
            return objectToMap((JSONObject) json);
        } else if (json instanceof JSONArray) {
            return jsonArrayToList((JSONArray) json);
        } else {
            return json;
        }
    }

    /**
     * Only Boolean, Integer and String are recognized. An Integer is true when non-zero and a
     * String only when it equals "true" ignoring case, so "True" is true but "yes", 1L and 1.0 are
     * false.
     */
    private static boolean toBoolean(final Object value) {
        var ret = false;

        if (value instanceof Boolean) {
            ret = (Boolean) value;
        } else if (value instanceof Integer) {
            if ((Integer) value != 0) {
                ret = true;
            }
        } else if (value instanceof String) {
            ret = ((String) value).equalsIgnoreCase("true");
        }

        return ret;
    }

    static int getInt(final Map<String, Object> map, final String key) {
        final var value = map.get(key);

        if (value == null) {
            return 0;
        } else if (value instanceof Number) {
            // Other numeric types are truncated by intValue, so 2.9 gives 2.
            return ((Number) value).intValue();
        } else if (value instanceof String) {
            // Text that cannot be parsed, such as "1.5", throws NumberFormatException to the
            // caller.
            return Integer.parseInt((String) value);
        } else {
            return 0;
        }
    }

    static long getLong(final Map<String, Object> map, final String key) {
        final var value = map.get(key);

        if (value == null) {
            return 0L;
        } else if (value instanceof Number) {
            return ((Number) value).longValue();
        } else if (value instanceof String) {
            // As in getInt, a non-numeric string throws NumberFormatException.
            return Long.parseLong((String) value);
        } else {
            return 0L;
        }
    }

    static String getString(final Map<String, Object> map, final String key) {
        final var value = map.get(key);

        String ret = null;
        if (value == null) {
            return null;
        } else if (value instanceof Integer) {
            return Integer.toString((Integer) value);
        } else if (value instanceof String) {
            ret = (String) value;
        }

        return ret;
    }

    /**
     * Map keys become strings through toString and their values are wrapped recursively. Any
     * Iterable becomes a JSONArray, and everything else, null included, is returned as it is.
     */
    static Object wrapJson(final Object o) throws JSONException {
        if (o instanceof Map) {
            final var jsonObject = new JSONObject();
            @SuppressWarnings("unchecked") final var map = (Map<Object, Object>) o;

            for (final var key : map.keySet()) {
                jsonObject.put(key.toString(), wrapJson(map.get(key)));
            }

            return jsonObject;
        } else if (o instanceof Iterable) {
            final var jsonArray = new JSONArray();

            for (final var obj : (Iterable<?>) o) {
                jsonArray.put(wrapJson(obj));
            }

            return jsonArray;
        }

        return o;
    }

    static List jsonArrayToList(final JSONArray jsonArray) throws JSONException {
        final var resultList = new ArrayList<>();

        for (var i = 0; i < jsonArray.length(); i++) {
            resultList.add(unwrapJson(jsonArray.get(i)));
        }

        return resultList;
    }

    static Map<String, Object> objectToMap(final JSONObject jsonObject) throws JSONException {
        final var resultMap = new HashMap<String, Object>();
        final Iterator<String> itr = jsonObject.keys();

        while (itr.hasNext()) {
            final var key = itr.next();
            final var value = jsonObject.get(key);
            resultMap.put(key, unwrapJson(value));
        }

        return resultMap;
    }

    static List<Object> getList(final Map<String, Object> map, final String key) {
        final var value = map.get(key);

        if (value == null) {
            return null;
        } else if (value instanceof List) {
            // The cast is unchecked and returns the stored list itself; a value that is not a List
            // gives null.
            return (List<Object>) value;
        } else {
            return null;
        }
    }

    static boolean getBundleBoolean(final Bundle bundle, final String key) {
        // A missing key gives null from the bundle and therefore false.
        return toBoolean(bundle.get(key));
    }

    static boolean isPrivacyDelete(Map payload) {
        // Example: true, 1 or "TRUE" under privacy_delete gives true; 0, "1" or a missing key
        // gives false.
        return toBoolean(payload.get("privacy_delete"));
    }
}
