/*
 * Saves objects as JSON strings in SharedPreferences and reads them back by key with Gson. One
 * editor, taken from the preferences in the constructor, serves every putObject.
 */
package com.bridato.syncdrive.android.model.nab.utils;

import android.content.SharedPreferences;

import com.google.gson.Gson;

public class JsonStoreImpl implements JsonStore {
    /**
     * Created once and reused; each putObject applies it at once, so no edits stay pending between
     * calls.
     */
    private SharedPreferences.Editor editor;

    private SharedPreferences preferences;

    private Gson gson;

    public JsonStoreImpl(SharedPreferences preferences, Gson gson) {
        this.gson = gson;
        this.preferences = preferences;
        editor = preferences.edit();
    }

    @Override
    public <T> T getObject(String key, Class<T> classOfT) {
        String json = preferences.getString(key, null);
        // A missing key yields null rather than an exception.
        if (json == null) {
            return null;
        }
        // Any parse failure becomes an IllegalArgumentException, and the Gson exception is not
        // attached as its cause.
        try {
            return gson.fromJson(json, classOfT);
        } catch (Exception e) {
            throw new IllegalArgumentException("Object storaged with key " + key + " is instanceof other class");
        }
    }

    @Override
    public void putObject(String key, Object object) {
        // The object is checked before the key, so a call with both null reports the null object.
        if (object == null) {
            throw new IllegalArgumentException("object is null");
        }
        if (key == null || key.isEmpty()) {
            throw new IllegalArgumentException("key is empty or null");
        }
        editor.putString(key, gson.toJson(object));
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a following getObject already sees the value.
        editor.apply();
    }
}
