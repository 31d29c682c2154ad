/*
 * Works on raw JSON configuration strings with org.json. convertFeatures reshapes a "features" map
 * into an array. mergeJsonResponses parses two documents and overlays one on the other through
 * mergeJsonObjects. Parse errors are logged through the injected Logger rather than thrown, and on
 * a parse failure each string method falls back to returning an input string.
 */
package com.minonia.mobilecomponents.android.snc.store;

import android.text.TextUtils;

import com.minonia.android.util.Logger;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigMerger {

    private final Logger logger;

    public ConfigMerger(Logger logger) {
        this.logger = logger;
    }

    // Turns a "features" object keyed by feature name into an array of feature objects carrying a "name" field.
    final String convertFeatures(String response) {
        // Empty or null input returns null, not the input.
        if (TextUtils.isEmpty(response)) {
            return null;
        }
        String str = "features";
        JSONObject jsonObject = null;
        JSONArray jarray;
        try {
            // If parsing throws here, jsonObject stays null and the unchanged response string is
            // returned at the end.
            jsonObject = new JSONObject(response);
            // optJSONArray is null when "features" is not an array, so only a keyed shape is
            // converted and an existing array is left alone.
            if (jsonObject.has("features") && jsonObject.optJSONArray("features") == null) {
                JSONObject tmpObject = jsonObject.getJSONObject("features");
                Iterator<String> keys = tmpObject.keys();
                String key;
                jsonObject.remove("features");
                jarray = new JSONArray();
                while (keys.hasNext()) {
                    key = keys.next();
                    // Each value must be an object. For example, {"features":{"a":{"on":true}}}
                    // becomes {"features":[{"on":true,"name":"a"}]}. A "name" already present in
                    // the value is overwritten by the key.
                    JSONObject feature = tmpObject.getJSONObject(key);
                    feature.put("name", key);
                    jarray.put(feature);
                }
                jsonObject.put(str, jarray);
            } else {
                // This branch is also reached when "features" is absent; the object is still
                // re-serialized and returned.
                logger.d("ConfigMerger", "features is already an array");
            }
        } catch (JSONException e) {
            logger.e("ConfigMerger", "alteringMergeJSONResponses(), exception : %s", e);
        }
        if (jsonObject != null) {
            return jsonObject.toString();
        }
        return response;
    }

    /**
     * Overlays srcFrom onto mergeTo, so on a shared key srcFrom's value wins unless both hold
     * objects, which then merge. An empty mergeTo, or a parse failure of either string, returns
     * srcFrom unchanged. An empty srcFrom returns mergeTo.
     */
    public final String mergeJsonResponses(String srcFrom, String mergeTo) {
        if (!TextUtils.isEmpty(mergeTo)) {
            if (TextUtils.isEmpty(srcFrom)) {
                logger.d("ConfigMerger", "SNC_Conf : merge : srcFrom is null returning, mergeTo ");
                return mergeTo;
            } else {
                logger.d("ConfigMerger", "SNC_Conf : merging started ");
                try {
                    JSONObject srcFromObject = new JSONObject(srcFrom);
                    JSONObject mergeToObject = new JSONObject(mergeTo);
                    // Argument order sets precedence: the keys of the second object overwrite
                    // those of the first.
                    JSONObject merged = mergeJsonObjects(mergeToObject, srcFromObject);
                    return merged.toString();
                } catch (Exception e) {
                    logger.e("ConfigMerger", "mergeJSONResponses(), exception : ", e);
                }
            }
        }
        return srcFrom;
    }

    /**
     * Mutates and returns j1. Keys of j2 overwrite j1, except where j1 and j2 both hold an object
     * under the same key; those merge recursively. Arrays are replaced, not concatenated. For example,
     * {"a":{"x":1,"y":2}} merged with {"a":{"y":3}} gives {"a":{"x":1,"y":3}}.
     */
    public final JSONObject mergeJsonObjects(JSONObject j1, JSONObject j2) {
        Iterator<String> keys = j2.keys();
        while (keys.hasNext()) {
            String objectKey = null;
            try {
                objectKey = keys.next();
                Object object = j2.get(objectKey);
                // optJSONObject is non-null only when j1 already holds an object under this key.
                // In any other case, j2's value simply replaces j1's.
                if (j1.optJSONObject(objectKey) != null && object instanceof JSONObject) {
                    JSONObject obj1 = (JSONObject) j1.get(objectKey);
                    // The recursion mutates j1's nested object in place and returns it, so the put
                    // below stores that same instance.
                    object = mergeJsonObjects(obj1, (JSONObject) object);
                }
                j1.put(objectKey, object);
            } catch (JSONException e) {
                logger.e("ConfigMerger", "mergeJsonObjects(), exception : %s", e);
            }
        }
        return j1;
    }
}
