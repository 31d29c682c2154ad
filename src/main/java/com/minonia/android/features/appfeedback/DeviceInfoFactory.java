/*
 * Dagger factory that creates a new DeviceInfo on each get() from the SNC config manager,
 * InstallationId and Utilities providers.
 */
package com.minonia.android.features.appfeedback;

import appinfo.Utilities;
import dagger.internal.Factory;
import apiconfig.SncConfigManager;

import javax.inject.Provider;

public final class DeviceInfoFactory implements Factory {
    private final Provider<Utilities> infoProvider;
    private final Provider<String> nameProvider;
    /**
     * Supplies the SncConfigManager passed as the first DeviceInfo constructor argument.
     */
    private final Provider<SncConfigManager> contextProvider;
    private final Provider<InstallationId> installationProvider;

    @Override
    public final Object get() {
        SncConfigManager sncConfigManager = this.contextProvider.get();
        this.nameProvider.get();
        // DeviceInfo takes (SncConfigManager, InstallationId, Utilities), which is a different
        // order from this factory's own constructor parameters.
        return new DeviceInfo(sncConfigManager, this.installationProvider.get(), this.infoProvider.get());
    }

    public DeviceInfoFactory(Provider<SncConfigManager> contextProvider, Provider<String> nameProvider, Provider<InstallationId> installationProvider, Provider<Utilities> infoProvider) {
        this.contextProvider = contextProvider;
        this.nameProvider = nameProvider;
        this.installationProvider = installationProvider;
        this.infoProvider = infoProvider;
    }
}
