package com.minonia.android.features.lornetro;

import com.minonia.android.util.Logger;

import apiconfig.SncConfigManager;

import n50.d_2;
import q50.a_2;

public final class LorneTroRetrieverFactory implements d_2 {
    private final a_2<Logger> loggerProvider;
    private final a_2<SncConfigManager> featureConfigProvider;

    public LorneTroRetrieverFactory(a_2<Logger> loggerProvider,
                                            a_2<SncConfigManager> featureConfigProvider) {
        this.loggerProvider = loggerProvider;
        this.featureConfigProvider = featureConfigProvider;
    }

    @Override
    public final Object get() {
        // Each call builds a new ScreenshotFileClassifier, taking the logger and config from their
        // providers at that moment.
        return new ScreenshotFileClassifier(loggerProvider.get(), featureConfigProvider.get());
    }
}
