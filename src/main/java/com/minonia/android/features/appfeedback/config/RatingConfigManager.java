package com.minonia.android.features.appfeedback.config;

import com.minonia.android.features.appfeedback.DeviceInfo;

import java.util.Map;

/**
 * This class gives configuration/settings information from the Config map by talking to {@link ConfigStore}
 */
public final class RatingConfigManager {

    private final DeviceInfo appFeedbackInfo;

    private final ConfigStore configHolder;

    public RatingConfigManager(DeviceInfo appFeedbackInfo, ConfigStore configHolder) {
        this.appFeedbackInfo = appFeedbackInfo;
        this.configHolder = configHolder;
    }

    public final void applyConfigMap(Map<String, String> configMap) {
        configHolder.updateConfigMap(configMap);
    }

    /**
     * @return The {@link Config} that was last read or written.
     */
    public final Config getConfig() {
        return configHolder.getConfig();
    }

    /**
     * Write the {@link Config} passed in to the persistent storage
     *
     * @param config
     *            The map to be written to the persistent storage
     */
    public final void saveConfig(Config config) {
        configHolder.saveConfig(config);
    }

    /**
     * Mark that user has rated the app
     */
    public final void markAsRated() {
        // Edits the cached instance in place and then saves it; the save clears the store's cache,
        // so the next read comes from storage.
        Config config = getConfig();
        config.setHasRated(true);
        config.setAppVersionWhenLastRated(appFeedbackInfo.getAppVersion());
        saveConfig(config.setLastUpdateTime(System.currentTimeMillis()));

    }

    /**
     * sets the value, updates config object, and saves it when it changed
     *
     * @param isReAuthRequired
     *            whether re-authentication is required
     */
    public final void updateReAuthRequired(boolean isReAuthRequired) {
        Config currentConfig = getConfig();
        // Skips the write when the stored flag already matches, so the update time changes only on
        // a real change.
        if (currentConfig.isReAuthRequired() != isReAuthRequired) {
            saveConfig(currentConfig.setReAuthRequired(isReAuthRequired).setLastUpdateTime(System.currentTimeMillis()));
        }
    }
}
