/*
 * Supplies SharedPreferences for dependency injection by taking them from a LocalyticsService
 * obtained through a provider. Both get() and the static method apply the same rule: module must
 * be non-null, and a null preferences object raises a NullPointerException with a fixed message.
 */
package com.minonia.android.analytics.service.localytics;

import android.content.SharedPreferences;

import androidx.biometric.i_2;

import java.util.Objects;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class LocalyticsPreferencesProvider implements Factory<SharedPreferences> {
    private final i_2 module;
    private final Provider<LocalyticsService> provider;

    public LocalyticsPreferencesProvider(i_2 module,
            Provider<LocalyticsService> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public SharedPreferences get() {
        return providePreferences(module, provider.get());
    }

    /**
     * Can be called without a factory instance. localyticsService must be non-null, or
     * getPreferences throws before the null check on its result.
     */
    public static SharedPreferences providePreferences(i_2 module,
            LocalyticsService localyticsService) {
        Objects.requireNonNull(module);
        SharedPreferences preferences = localyticsService.getPreferences();
        Objects.requireNonNull(preferences, "Cannot return null from a non-@Nullable @Provides method");
        return preferences;
    }
}
