/*
 * Module-style Dagger factory for LocalyticsSessionPauseHandler: get returns the instance from the
 * wrapped provider and rejects null.
 */
package com.minonia.android.analytics.service.localytics;

import androidx.biometric.i_2;

import java.util.Objects;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ProvideLocalyticsLoggerFactory implements Factory<LocalyticsSessionPauseHandler> {
    private final i_2 module;
    private final Provider<LocalyticsSessionPauseHandler> loggerProvider;

    public ProvideLocalyticsLoggerFactory(i_2 appModule,
            Provider<LocalyticsSessionPauseHandler> provider) {
        this.module = appModule;
        this.loggerProvider = provider;
    }

    @Override
    public LocalyticsSessionPauseHandler get() {
        LocalyticsSessionPauseHandler localyticsSessionPauseHandler = this.loggerProvider.get();
        // A null from the wrapped provider throws NullPointerException with this message instead
        // of being returned.
        Objects.requireNonNull(localyticsSessionPauseHandler, "Cannot return null from a non-@Nullable @Provides method");
        return localyticsSessionPauseHandler;
    }
}
