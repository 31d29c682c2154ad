package com.bridato.syncdrive.android.ui.scanpaths;

import app.analytics5.AnalyticsService;
import apiconfig.SncConfigManager;
import app.concurrency.DispatcherProvider;
import app.backup3.BackupSourceMapper;

/**
 * Each field's name differs from the type it holds, so go by the types: AnalyticsService,
 * BackupSourceMapper, SncConfigManager, DispatcherProvider, in that order.
 */
public final class ScanPathAnalyticsManagerFactory implements n50.d_2 {
    private final q50.a_2<AnalyticsService> configProvider;
    private final q50.a_2<BackupSourceMapper> uiAnalyticsProvider;
    private final q50.a_2<SncConfigManager> analyticsProvider;
    private final q50.a_2<DispatcherProvider> settingsProvider;

    public ScanPathAnalyticsManagerFactory(
            q50.a_2<AnalyticsService> configProvider,
            q50.a_2<BackupSourceMapper> uiAnalyticsProvider,
            q50.a_2<SncConfigManager> analyticsProvider,
            q50.a_2<DispatcherProvider> settingsProvider) {
        this.configProvider = configProvider;
        this.uiAnalyticsProvider = uiAnalyticsProvider;
        this.analyticsProvider = analyticsProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public Object get() {
        // Builds a new ScanPathAnalyticsManagerImpl on every call. The argument order here, not
        // the field names, decides which constructor slot each value fills.
        return new ScanPathAnalyticsManagerImpl(
                configProvider.get(), uiAnalyticsProvider.get(), analyticsProvider.get(),
                settingsProvider.get());
    }
}
