/*
 * Dagger factory for ScanPathsProviderImpl. It keeps providers for an SncConfigProvider, a
 * ConfigurationFacade and a Logger, and each get() resolves all three and builds a new instance.
 */
package com.bridato.syncdrive.android.ui.scanpaths;

import com.minonia.android.snc.provider.SncConfigProvider;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.snc.manager.ConfigurationFacade;

public final class SncScanPathsFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<SncConfigProvider> configProvider;
    private final javax.inject.Provider<ConfigurationFacade> sncManagerProvider;
    private final javax.inject.Provider<Logger> loggerProvider;

    public SncScanPathsFactory(javax.inject.Provider<SncConfigProvider> configProvider,
                               javax.inject.Provider<ConfigurationFacade> sncManagerProvider,
                               javax.inject.Provider<Logger> loggerProvider) {
        this.configProvider = configProvider;
        this.sncManagerProvider = sncManagerProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public Object get() {
        // The return type is Object, so callers get an untyped value and must cast it. The
        // argument order here must match the ScanPathsProviderImpl constructor.
        return new ScanPathsProviderImpl(configProvider.get(), sncManagerProvider.get(),
                                         loggerProvider.get());
    }
}
