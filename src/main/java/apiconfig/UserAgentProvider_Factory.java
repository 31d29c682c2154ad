/*
 * Dagger factory that creates a new UserAgentProvider per get() from four providers, passed in
 * constructor order: context, VersionChecks, SncConfigManager and PackageManager.
 */
package apiconfig;

import android.content.Context;
import android.content.pm.PackageManager;

import app.feature.VersionChecks;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class UserAgentProvider_Factory implements Factory {
    private final Provider<Context> contextProvider;
    private final Provider<VersionChecks> versionChecksProvider;
    /**
     * Supplies the SncConfigManager that decides the device type.
     */
    private final Provider<SncConfigManager> configManagerProvider;
    private final Provider<PackageManager> packageManagerProvider;

    public UserAgentProvider_Factory(
            Provider<Context> contextProvider,
            Provider<VersionChecks> versionChecksProvider,
            Provider<SncConfigManager> configManagerProvider,
            Provider<PackageManager> packageManagerProvider
    ) {
        this.contextProvider = contextProvider;
        this.versionChecksProvider = versionChecksProvider;
        this.configManagerProvider = configManagerProvider;
        this.packageManagerProvider = packageManagerProvider;
    }

    @Override
    public Object get() {
        // All four providers are resolved here, so the SncConfigManager exists before the user
        // agent is built. A failed package lookup in the constructor surfaces from this call as a
        // RuntimeException.
        return new UserAgentProvider(
                contextProvider.get(),
                versionChecksProvider.get(),
                configManagerProvider.get(),
                packageManagerProvider.get()
        );
    }
}
