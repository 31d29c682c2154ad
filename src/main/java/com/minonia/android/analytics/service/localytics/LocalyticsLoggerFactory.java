/*
 * Dagger factory that builds a new LocalyticsSessionPauseHandler on each get from the logger its
 * provider returns at that moment.
 */
package com.minonia.android.analytics.service.localytics;

import com.minonia.android.util.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalyticsLoggerFactory implements Factory<LocalyticsSessionPauseHandler> {
    private final Provider<Logger> loggerProvider;

    public LocalyticsLoggerFactory(Provider<Logger> provider) {
        this.loggerProvider = provider;
    }

    @Override
    public LocalyticsSessionPauseHandler get() {
        return new LocalyticsSessionPauseHandler(this.loggerProvider.get());
    }
}
