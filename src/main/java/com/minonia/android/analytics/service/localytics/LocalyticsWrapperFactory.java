/*
 * Dagger factory that wraps whatever AbTestingStore its provider returns in a new
 * AbTestingCampaignFilter on each get.
 */
package com.minonia.android.analytics.service.localytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalyticsWrapperFactory implements Factory<AbTestingCampaignFilter> {
    private final Provider<AbTestingStore> provider;

    public LocalyticsWrapperFactory(Provider<AbTestingStore> provider) {
        this.provider = provider;
    }

    @Override
    public AbTestingCampaignFilter get() {
        return new AbTestingCampaignFilter(this.provider.get());
    }
}
