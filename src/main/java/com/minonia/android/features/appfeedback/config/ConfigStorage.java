package com.minonia.android.features.appfeedback.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.JsonParseException;
import com.minonia.android.util.Logger;

import java.util.Map;

/**
 * Persists the app feedback {@link Config} as a JSON map in a private shared preferences file.
 */
public class ConfigStorage {

    private static final String TAG = "ConfigStorage";
    private static final String PREFS_NAME = "app_feedback_config";
    private static final String KEY_CONFIG = "config";

    private final Context context;
    private final Logger logger;

    public ConfigStorage(Context context, Logger logger) {
        this.context = context;
        this.logger = logger;
    }

    private SharedPreferences getPreferences() {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Reads the stored config; a missing or unreadable entry gives a new default {@link Config}.
     */
    public synchronized Config getConfig() {
        Config config = new Config(logger);
        String json = getPreferences().getString(KEY_CONFIG, null);
        if (json == null) {
            return config;
        }
        try {
            Map<String, String> stored = config.createGsonObject().fromJson(json, config.createMapTypeObject());
            if (stored != null) {
                config.putAll(stored);
            }
        } catch (JsonParseException e) {
            logger.e(TAG, "getConfig: stored config is not readable, using defaults", e);
        }
        return config;
    }

    /**
     * Replaces the stored config with the one passed in.
     */
    @SuppressWarnings("unchecked")
    public synchronized void saveConfig(Config config) {
        Map<String, String> map = config.createLinkedHashMapObject();
        map.putAll(config);
        String json = config.createGsonObject().toJson(map);
        getPreferences().edit().putString(KEY_CONFIG, json).apply();
    }

    /**
     * Merges the entries of configMap into the stored config and saves it.
     */
    public synchronized void updateConfigMap(Map<String, String> configMap) {
        Config config = getConfig();
        if (configMap != null) {
            config.putAll(configMap);
        }
        saveConfig(config);
    }
}
