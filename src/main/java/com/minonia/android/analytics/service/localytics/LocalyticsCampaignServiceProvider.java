/*
 * Supplies a LocalyticsCampaignService for dependency injection by delegating to a wrapped
 * provider. Each get() asks that provider, requires the module to be non-null, and rejects a null
 * instance with a NullPointerException carrying a fixed message. Nothing is cached, so sharing
 * depends on the wrapped provider.
 */
package com.minonia.android.analytics.service.localytics;

import androidx.biometric.i_2;

import java.util.Objects;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class LocalyticsCampaignServiceProvider implements Factory<LocalyticsCampaignService> {
    private final i_2 module;
    private final Provider<LocalyticsCampaignService> provider;

    public LocalyticsCampaignServiceProvider(i_2 module,
            Provider<LocalyticsCampaignService> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public LocalyticsCampaignService get() {
        // The wrapped provider runs before the module check, so it is still invoked when module is
        // null.
        LocalyticsCampaignService instance = provider.get();
        Objects.requireNonNull(module);
        Objects.requireNonNull(instance, "Cannot return null from a non-@Nullable @Provides method");
        return instance;
    }
}
