/*
 * Dagger factory for ScreenshotFileClassifier. Each get() call constructs a new classifier and
 * asks the logger and SncConfigManager providers for their values at that moment, so nothing is
 * resolved when the factory itself is built.
 */
package com.minonia.android.features.lornetro;

import com.minonia.android.util.Logger;

import apiconfig.SncConfigManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class LorneTroRetrieverFactory implements Factory {
    private final Provider<Logger> loggerProvider;
    private final Provider<SncConfigManager> featureConfigProvider;

    public LorneTroRetrieverFactory(Provider<Logger> loggerProvider,
                                            Provider<SncConfigManager> featureConfigProvider) {
        this.loggerProvider = loggerProvider;
        this.featureConfigProvider = featureConfigProvider;
    }

    @Override
    public final Object get() {
        return new ScreenshotFileClassifier(loggerProvider.get(), featureConfigProvider.get());
    }
}
