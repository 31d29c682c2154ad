package app.config7;

import apiconfig.ConfigManager;

/**
 * Each get() call wraps the provider's current ConfigManager in a new adapter.
 */
public final class SettingsFactory implements n50.d_2 {
    private final q50.a_2<ConfigManager> settingsProvider;

    public SettingsFactory(q50.a_2<ConfigManager> settingsPr) {
        this.settingsProvider = settingsPr;
    }

    @Override
    public Object get() {
        return new ApiConfigAdapter(this.settingsProvider.get());
    }
}
