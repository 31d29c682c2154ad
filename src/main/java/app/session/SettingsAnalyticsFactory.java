package app.session;

import app.analytics5.AnalyticsService;

import n50.d_2;
import q50.a_2;

/**
 * Each get() builds a new SettingsAnalytics, reading both dependencies from their providers at
 * that moment.
 */
public final class SettingsAnalyticsFactory implements d_2 {
    private final a_2<AnalyticsService> analyticsAgentProvider;
    private final a_2<UserAttributesReporter> settingsStoreProvider;

    public SettingsAnalyticsFactory(a_2<AnalyticsService> provider, a_2<UserAttributesReporter> provider2) {
        this.analyticsAgentProvider = provider;
        this.settingsStoreProvider = provider2;
    }

    @Override
    public final Object get() {
        return new SettingsAnalytics((AnalyticsService) this.analyticsAgentProvider.get(), (UserAttributesReporter) this.settingsStoreProvider.get());
    }
}
