package com.bridato.syncdrive.android.model.nab.utils;

/**
 * Keeps objects as JSON under string keys (JsonStoreImpl: Gson in SharedPreferences).
 */
public interface JsonStore {

    /** The object stored under key, or null when nothing is stored. */
    <T> T getObject(String key, Class<T> classOfT);

    void putObject(String key, Object object);
}
