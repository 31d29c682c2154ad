package connection;

import preferences.PreferenceStore;

/**
 * The sync server address as the app's configuration holds it: the configuration keeps each value
 * in its preferences under the value's own name, here "wsg_connection_url". Read on each call, so
 * a new configuration is in force at the engine's next session load or store. Null while the
 * configuration holds no address.
 */
public final class PreferencesConnectionConfig implements ConnectionConfig {

    private final PreferenceStore configuration;

    public PreferencesConnectionConfig(PreferenceStore configuration) {
        this.configuration = configuration;
    }

    @Override
    public String getUrl() {
        return configuration.getPreferences().getString("wsg_connection_url", null);
    }
}
