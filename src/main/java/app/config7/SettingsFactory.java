package app.config7;

import apiconfig.ConfigManager;

/**
 * Each get() call wraps the provider's current ConfigManager in a new adapter.
 */
public final class SettingsFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<ConfigManager> settingsProvider;

    public SettingsFactory(javax.inject.Provider<ConfigManager> settingsPr) {
        this.settingsProvider = settingsPr;
    }

    @Override
    public Object get() {
        return new ApiConfigAdapter(this.settingsProvider.get());
    }
}
