/*
 * Dagger factory for LocalyticsCampaignItem: it keeps three providers and, on each get, pulls one
 * value from each and passes them in the same order to the item's constructor.
 */
package com.minonia.android.analytics.service.localytics;

import apiconfig.SncConfigManager;

import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.model.util.FileDigester;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalyticsCampaignItemFactory implements Factory<LocalyticsCampaignItem> {
    private final Provider<SncConfigManager> appProvider;
    private final Provider<FileDigester> campaignProvider;
    private final Provider<AuthenticationStorage> itemSourceProvider;

    public LocalyticsCampaignItemFactory(Provider<SncConfigManager> provider,
            Provider<FileDigester> provider2,
            Provider<AuthenticationStorage> provider3) {
        this.appProvider = provider;
        this.campaignProvider = provider2;
        this.itemSourceProvider = provider3;
    }

    @Override
    public LocalyticsCampaignItem get() {
        // Every call builds a new item and queries each provider again, so whether the config,
        // digester and storage are shared across items depends only on how those providers are
        // scoped.
        return new LocalyticsCampaignItem(
                this.appProvider.get(),
                this.campaignProvider.get(),
                this.itemSourceProvider.get());
    }
}
