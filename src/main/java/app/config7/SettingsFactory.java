package app.config7;

import apiconfig.SncConfigManager;

/**
 * Each get() call wraps the provider's current SncConfigManager in a new adapter.
 */
public final class SettingsFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<SncConfigManager> settingsProvider;

    public SettingsFactory(javax.inject.Provider<SncConfigManager> settingsPr) {
        this.settingsProvider = settingsPr;
    }

    @Override
    public Object get() {
        return new ApiConfigAdapter(this.settingsProvider.get());
    }
}
