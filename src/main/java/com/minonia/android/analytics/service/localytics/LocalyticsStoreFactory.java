/*
 * Dagger factory for AbTestingStore: each get pulls SharedPreferences, a Gson instance and a
 * logger from their providers and builds a new store.
 */
package com.minonia.android.analytics.service.localytics;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.minonia.android.util.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalyticsStoreFactory implements Factory<AbTestingStore> {
    private final Provider<SharedPreferences> preferencesProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<Logger> loggerProvider;

    public LocalyticsStoreFactory(Provider<SharedPreferences> provider,
            Provider<Gson> provider2,
            Provider<Logger> provider3) {
        this.preferencesProvider = provider;
        this.gsonProvider = provider2;
        this.loggerProvider = provider3;
    }

    @Override
    public AbTestingStore get() {
        // Providers are queried per call, so whether two stores share preferences depends on how
        // the preferences provider is scoped.
        return new AbTestingStore(
                this.preferencesProvider.get(),
                this.gsonProvider.get(),
                this.loggerProvider.get());
    }
}
