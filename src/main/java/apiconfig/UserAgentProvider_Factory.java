package apiconfig;

import android.content.Context;
import android.content.pm.PackageManager;

import app.feature.VersionChecks;

import n50.d_2;
import q50.a_2;

/**
 * Creates a new UserAgentProvider on every get() and resolves all four providers at that moment.
 */
public final class UserAgentProvider_Factory implements d_2 {
    private final a_2<Context> contextProvider;
    private final a_2<VersionChecks> modelProvider;
    /**
     * Despite its name, this supplies the SncConfigManager that decides the device type.
     */
    private final a_2<SncConfigManager> userAgentProvider;
    private final a_2<PackageManager> packageManagerProvider;

    public UserAgentProvider_Factory(
            a_2<Context> contextProvider,
            a_2<VersionChecks> modelProvider,
            a_2<SncConfigManager> userAgentProvider,
            a_2<PackageManager> packageManagerProvider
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
