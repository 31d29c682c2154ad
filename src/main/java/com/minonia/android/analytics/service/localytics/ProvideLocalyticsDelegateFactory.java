/*
 * Module-style Dagger factory for LocalyticsAbTestingProvider: get takes the value from the
 * delegate provider and returns it only after checking it is not null.
 */
package com.minonia.android.analytics.service.localytics;

import androidx.biometric.i_2;

import java.util.Objects;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ProvideLocalyticsDelegateFactory implements Factory<LocalyticsAbTestingProvider> {
    private final i_2 module;
    private final Provider<LocalyticsAbTestingProvider> delegateProvider;

    public ProvideLocalyticsDelegateFactory(i_2 appModule,
            Provider<LocalyticsAbTestingProvider> provider) {
        this.module = appModule;
        this.delegateProvider = provider;
    }

    @Override
    public LocalyticsAbTestingProvider get() {
        LocalyticsAbTestingProvider localyticsAbTestingProvider = this.delegateProvider.get();
        // A null from the delegate provider throws NullPointerException with this message instead
        // of being injected.
        Objects.requireNonNull(localyticsAbTestingProvider, "Cannot return null from a non-@Nullable @Provides method");
        return localyticsAbTestingProvider;
    }
}
