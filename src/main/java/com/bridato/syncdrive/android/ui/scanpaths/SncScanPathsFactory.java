package com.bridato.syncdrive.android.ui.scanpaths;

import com.minonia.android.snc.provider.SncConfigProvider;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.snc.manager.ConfigurationFacade;

/**
 * Builds ScanPathsProviderImpl from a config provider, a ConfigurationFacade and a Logger.
 */
public final class SncScanPathsFactory implements n50.d_2 {
    private final q50.a_2<SncConfigProvider> configProvider;
    private final q50.a_2<ConfigurationFacade> sncManagerProvider;
    private final q50.a_2<Logger> loggerProvider;

    public SncScanPathsFactory(q50.a_2<SncConfigProvider> configProvider,
                               q50.a_2<ConfigurationFacade> sncManagerProvider,
                               q50.a_2<Logger> loggerProvider) {
        this.configProvider = configProvider;
        this.sncManagerProvider = sncManagerProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public Object get() {
        // A new instance is made each call, with every provider asked again for its value.
        return new ScanPathsProviderImpl(configProvider.get(), sncManagerProvider.get(),
                                         loggerProvider.get());
    }
}
