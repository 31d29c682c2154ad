/*
 * Dagger factory that builds a new SettingsAnalytics on each get call, passing the
 * AnalyticsService and UserAttributesReporter from its two providers in the constructor's order.
 */
package app.session;

import app.analytics5.AnalyticsService;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SettingsAnalyticsFactory implements Factory {
    private final Provider<AnalyticsService> analyticsAgentProvider;
    private final Provider<UserAttributesReporter> settingsStoreProvider;

    public SettingsAnalyticsFactory(Provider<AnalyticsService> provider, Provider<UserAttributesReporter> provider2) {
        this.analyticsAgentProvider = provider;
        this.settingsStoreProvider = provider2;
    }

    @Override
    public final Object get() {
        return new SettingsAnalytics(this.analyticsAgentProvider.get(), this.settingsStoreProvider.get());
    }
}
