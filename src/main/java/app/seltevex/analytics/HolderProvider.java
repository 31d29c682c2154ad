package app.seltevex.analytics;

import app.analytics5.AnalyticsService;

public final class HolderProvider implements n50.d_2<SelteVexAnalytics> {
    private final q50.a_2<AnalyticsService> hProvider;

    public HolderProvider(q50.a_2<AnalyticsService> hProvider) {
        this.hProvider = hProvider;
    }

    @Override
    public SelteVexAnalytics get() {
        // Calls hProvider.get() on every request. This class keeps no SelteVexAnalytics
        // instance.
        return new SelteVexAnalytics(hProvider.get());
    }
}
