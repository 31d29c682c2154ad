/*
 * Dagger factory that builds a new LocalyticsAbTestingProvider on each get, around whatever
 * AbTestingStore the store provider returns at that moment.
 */
package com.minonia.android.analytics.service.localytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalyticsDelegateFactory implements Factory<LocalyticsAbTestingProvider> {
    private final Provider<AbTestingStore> storeProvider;

    public LocalyticsDelegateFactory(Provider<AbTestingStore> provider) {
        this.storeProvider = provider;
    }

    @Override
    public LocalyticsAbTestingProvider get() {
        return new LocalyticsAbTestingProvider(this.storeProvider.get());
    }
}
