/*
 * Dagger factory for LocalyticsInboxManager: each get pulls a logger, an AbTestingCampaignFilter
 * and a LocalyticsCampaignManager from their providers and builds a new manager.
 */
package com.minonia.android.analytics.service.localytics;

import com.minonia.android.util.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalyticsInboxManagerFactory implements Factory<LocalyticsInboxManager> {
    private final Provider<Logger> loggerProvider;
    private final Provider<AbTestingCampaignFilter> inboxStoreProvider;
    private final Provider<LocalyticsCampaignManager> inboxHandlerProvider;

    public LocalyticsInboxManagerFactory(Provider<Logger> provider,
            Provider<AbTestingCampaignFilter> provider2,
            Provider<LocalyticsCampaignManager> provider3) {
        this.loggerProvider = provider;
        this.inboxStoreProvider = provider2;
        this.inboxHandlerProvider = provider3;
    }

    @Override
    public LocalyticsInboxManager get() {
        // Providers are queried per call, so every get returns a new manager whose cached
        // campaigns and listener start out null.
        return new LocalyticsInboxManager(
                this.loggerProvider.get(),
                this.inboxStoreProvider.get(),
                this.inboxHandlerProvider.get());
    }
}
