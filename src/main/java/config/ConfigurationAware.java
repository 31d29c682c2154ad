package config;

import android.content.res.Configuration;

/**
 * Told when the device configuration (orientation, screen size) changes.
 */
public interface ConfigurationAware {
    void onConfigurationChanged(Configuration configuration);
}
