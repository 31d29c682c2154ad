package app.seltevex.analytics;

import app.analytics5.AnalyticsService;

public final class HolderProvider implements dagger.internal.Factory<SelteVexAnalytics> {
    private final javax.inject.Provider<AnalyticsService> hProvider;

    public HolderProvider(javax.inject.Provider<AnalyticsService> hProvider) {
        this.hProvider = hProvider;
    }

    @Override
    public SelteVexAnalytics get() {
        // Calls hProvider.get() on every request. This class keeps no SelteVexAnalytics
        // instance.
        return new SelteVexAnalytics(hProvider.get());
    }
}
