package com.minonia.android.features.appfeedback.config;

import java.util.Map;

/**
 * Caches the {@link Config} read from {@link ConfigStorage}.
 */
public final class ConfigStore {

    private Config cachedConfig;

    private ConfigStorage storage;

    public ConfigStore(ConfigStorage configStorage) {
        storage = configStorage;
    }

    /**
     * @return The cached {@link Config}, read from storage when there is none.
     */
    public final Config getConfig() {
        // Filled lazily: the first call reads storage, and later calls return that same instance
        // until a save or update clears it.
        if (cachedConfig != null) {
            return cachedConfig;
        }
        return cachedConfig = storage.getConfig();
    }

    /**
     * Write the {@link Config} passed in to the persistent storage
     *
     * @param config
     * The map to be written to the persistent storage
     */
    public final void saveConfig(Config config) {
        storage.saveConfig(config);
        // Clearing the cache makes the next getConfig reread what storage now holds instead of a
        // stale copy.
        cachedConfig = null;
    }

    /**
     * Update the config from config json map
     */
    public final void updateConfigMap(Map<String, String> configMap) {
        storage.updateConfigMap(configMap);
        cachedConfig = null;
    }
}
