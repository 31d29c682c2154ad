package apiconfig;

import android.content.Context;
import android.content.pm.PackageManager;

import app.feature.VersionChecks;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Creates a new UserAgentProvider on every get() and resolves all four providers at that moment.
 */
public final class UserAgentProvider_Factory implements Factory {
    private final Provider<Context> contextProvider;
    private final Provider<VersionChecks> modelProvider;
    /**
     * Despite its name, this supplies the SncConfigManager that decides the device type.
     */
    private final Provider<SncConfigManager> userAgentProvider;
    private final Provider<PackageManager> packageManagerProvider;

    public UserAgentProvider_Factory(
            Provider<Context> contextProvider,
            Provider<VersionChecks> modelProvider,
            Provider<SncConfigManager> userAgentProvider,
            Provider<PackageManager> packageManagerProvider
    ) {
        this.contextProvider = contextProvider;
        this.modelProvider = modelProvider;
        this.userAgentProvider = userAgentProvider;
        this.packageManagerProvider = packageManagerProvider;
    }

    @Override
    public Object get() {
        return new UserAgentProvider(
                contextProvider.get(),
                modelProvider.get(),
                userAgentProvider.get(),
                packageManagerProvider.get()
        );
    }
}
