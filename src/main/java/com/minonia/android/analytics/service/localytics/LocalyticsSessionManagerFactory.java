/*
 * Dagger factory that builds a new LocalyticsSessionManager on each get from the logger and
 * analytics configurations its providers return.
 */
package com.minonia.android.analytics.service.localytics;

import app.analytics5.AnalyticsConfigurations;

import com.minonia.android.util.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalyticsSessionManagerFactory implements Factory<LocalyticsSessionManager> {
    private final Provider<Logger> loggerProvider;
    private final Provider<AnalyticsConfigurations> configProvider;

    public LocalyticsSessionManagerFactory(Provider<Logger> provider,
            Provider<AnalyticsConfigurations> provider2) {
        this.loggerProvider = provider;
        this.configProvider = provider2;
    }

    @Override
    public LocalyticsSessionManager get() {
        // Logger first, then configurations, matching the session manager's constructor.
        return new LocalyticsSessionManager(this.loggerProvider.get(), this.configProvider.get());
    }
}
