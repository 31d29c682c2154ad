/*
 * Dagger factory that builds a ScanPathAnalyticsManagerImpl from four injected providers. The
 * constructor only stores the providers. Nothing is resolved until get() is called, and each get()
 * pulls a value from every provider and returns a new instance.
 */
package com.bridato.syncdrive.android.ui.scanpaths;

import app.analytics5.AnalyticsService;
import apiconfig.SncConfigManager;
import app.concurrency.DispatcherProvider;
import app.backup3.BackupSourceMapper;

public final class ScanPathAnalyticsManagerFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<AnalyticsService> configProvider;
    private final javax.inject.Provider<BackupSourceMapper> uiAnalyticsProvider;
    private final javax.inject.Provider<SncConfigManager> analyticsProvider;
    private final javax.inject.Provider<DispatcherProvider> settingsProvider;

    public ScanPathAnalyticsManagerFactory(
            javax.inject.Provider<AnalyticsService> configProvider,
            javax.inject.Provider<BackupSourceMapper> uiAnalyticsProvider,
            javax.inject.Provider<SncConfigManager> analyticsProvider,
            javax.inject.Provider<DispatcherProvider> settingsProvider) {
        this.configProvider = configProvider;
        this.uiAnalyticsProvider = uiAnalyticsProvider;
        this.analyticsProvider = analyticsProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public Object get() {
        // Arguments are matched by position, not by field name. The AnalyticsService,
        // BackupSourceMapper, SncConfigManager and DispatcherProvider values go in that order, so
        // this sequence must stay aligned with the ScanPathAnalyticsManagerImpl constructor.
        return new ScanPathAnalyticsManagerImpl(
                configProvider.get(), uiAnalyticsProvider.get(), analyticsProvider.get(),
                settingsProvider.get());
    }
}
