/*
 * Dagger factory that builds a new AnalyticsSessionProvider on every get call. It reads one
 * AuthSession and one AnalyticsConfigurations from the injected providers at that moment and
 * caches neither, so sharing depends on the providers' own scoping.
 */
package app.analytics4;

import app.analytics5.AnalyticsConfigurations;

import auth2.AuthSession;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SyncFactory implements Factory {
    private final Provider<AuthSession> authSessionProvider;
    private final Provider<AnalyticsConfigurations> analyticsConfigurationsProvider;

    public SyncFactory(Provider<AuthSession> provider, Provider<AnalyticsConfigurations> provider2) {
        this.authSessionProvider = provider;
        this.analyticsConfigurationsProvider = provider2;
    }

    @Override
    public final Object get() {
        return new AnalyticsSessionProvider(this.authSessionProvider.get(), this.analyticsConfigurationsProvider.get());
    }
}
