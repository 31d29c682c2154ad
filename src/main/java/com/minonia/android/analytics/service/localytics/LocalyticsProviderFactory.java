/*
 * Dagger factory for LocalyticsCampaignService: each get pulls a Context and a Logger from their
 * providers and constructs a new service.
 */
package com.minonia.android.analytics.service.localytics;

import android.content.Context;

import com.minonia.android.util.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalyticsProviderFactory implements Factory<LocalyticsCampaignService> {
    private final Provider<Context> contextProvider;
    private final Provider<Logger> loggerProvider;

    public LocalyticsProviderFactory(Provider<Context> provider,
            Provider<Logger> provider2) {
        this.contextProvider = provider;
        this.loggerProvider = provider2;
    }

    @Override
    public LocalyticsCampaignService get() {
        // Context comes first, then the logger, matching the service constructor.
        return new LocalyticsCampaignService(this.contextProvider.get(), this.loggerProvider.get());
    }
}
