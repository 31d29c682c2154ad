/*
 * Persists strings, longs and Gson-serialized objects in one SharedPreferences file through a
 * single editor created at construction. Each put validates the key, writes through that editor
 * and commits synchronously. Objects are stored as JSON strings and rebuilt on read with the
 * requested type. A shared static Gson carries an adapter that converts HashBiMap values to and
 * from a plain JSON object, and reset wipes the whole file.
 */
package com.minonia.android.preferences;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.common.collect.HashBiMap;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.HashMap;

/**
 * DocumentStore implementation for storing data in shared preferences in an easy/
 * generic way.
  */
public final class SharedPreferenceDocumentStore implements DocumentStore {
    /**
     * Built once in the static block and shared by all instances, so the HashBiMap adapter applies
     * everywhere.
     */
    private static Gson gson;
    private SharedPreferences preferences;
    /**
     * Reused by every put method and by clearFirstSyncTime, each of which commits right after its
     * change.
     */
    private SharedPreferences.Editor editor;

    static {
        Gson gson1 = new GsonBuilder().registerTypeAdapter(HashBiMap.class, new HashBiMapAdapter()).create();
        gson = gson1 ;
    }

    /**
     * Constructor for shared preference documentStore.
     * @param preferences shared provider.
     */
    @SuppressLint("CommitPrefEdits")
    public SharedPreferenceDocumentStore(SharedPreferences preferences) {
        this.preferences = preferences;
        this.editor = preferences.edit();
    }

    private void checkKey(String key) {
        // An empty key throws IllegalArgumentException; a null key fails one step earlier with
        // NullPointerException from isEmpty.
        if (key.isEmpty())
            throw new IllegalArgumentException("Key cannot be empty or null. Please check the data");
    }

    public static SharedPreferenceDocumentStore open(Context context, String preferenceName){
        // Rejects a null or empty name before touching the context; the file is then opened in
        // private mode.
        if(TextUtils.isEmpty(preferenceName))
            throw new IllegalStateException("The preference Name cannot be null or empty");

        SharedPreferences preferences = context.getSharedPreferences(preferenceName,
                Context.MODE_PRIVATE);

        return new SharedPreferenceDocumentStore(preferences);
    }

    @Override
    public final void putString(String key, String value) {
        checkKey(key);
        editor.putString(key, value);
        editor.commit();
    }

    public final long getLong(String key, long value) {
        checkKey(key);
        return preferences.getLong(key, value);
    }

    @Override
    public final Object getDocument(Type type){
        // Reads the fixed key sst rather than a caller-supplied key; when that key is absent, the
        // method returns null.
        String str = preferences.getString("sst", /* defValue= */null);

        if (str == null) {
            return null;
        } else {
            // Any Gson failure is rethrown as IllegalArgumentException without the original cause.
            try {
                return gson.fromJson(str, type);
            } catch (Exception exception) {
                throw new IllegalArgumentException(
                        "Object storaged with key sst is instanceof other class");
            }
        }
    }

    public final void putLong(String key, long value) {
        checkKey(key);
        editor.putLong(key, value);
        editor.commit();
    }

    @Override
    public final void putObject(String key, Object value) {
        checkKey(key);
        // The JSON text is stored as an ordinary string, so getString on the same key returns the
        // raw JSON.
        String json = gson.toJson(value);
        editor.putString(key, json);
        editor.commit();
    }

    @Override
    public final String getString(String key, String value) {
        checkKey(key);
        return preferences.getString(key, value);
    }

    @Override
    public final <T> T get(String key, Class<T> clazz){
        // A missing key gives null; stored text that Gson can't parse as clazz becomes an
        // IllegalArgumentException naming the key.
        String json = preferences.getString(key, null);

        if (json == null) {
            return null;
        } else {
            try {
                return gson.fromJson(json, clazz);
            } catch (Exception exception) {
                throw new IllegalArgumentException(
                        "Object storaged with key " + key + " is instanceof other class");
            }
        }
    }

    public final void clearFirstSyncTime() {
        final String firstSyncTime = "hhux_first_sync_time";
        checkKey(firstSyncTime);
        editor.remove(firstSyncTime);
        editor.commit();
    }

    @Override
    public final void reset(){
        // Uses a new editor and applies it asynchronously, unlike the commits elsewhere; the
        // shared editor field is left untouched.
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.apply();
    }

    /**
     * Converts between HashBiMap and a JSON object through an intermediate HashMap, using its own
     * plain Gson so that the registered adapter isn't re-entered.
     */
    static class HashBiMapAdapter implements JsonSerializer, JsonDeserializer {
        private final Gson gson = new Gson();

        @Override
        public final Object deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
            // Values come back as Gson's default types for a raw HashMap, with numbers as Double.
            // HashBiMap.create rejects duplicate values, so {"a":1,"b":1} yields 1.0 twice and
            // throws IllegalArgumentException.
            HashMap map = this.gson.fromJson(jsonElement, HashMap.class);

            return HashBiMap.create(map);
        }

        @Override
        public final JsonElement serialize(Object o, Type type, JsonSerializationContext jsonSerializationContext) {
            HashBiMap hashBiMap = (HashBiMap) o;
            HashMap map = new HashMap(hashBiMap);
            JsonElement jsonElement = this.gson.toJsonTree(map);
            return jsonElement;
        }
    }
}
