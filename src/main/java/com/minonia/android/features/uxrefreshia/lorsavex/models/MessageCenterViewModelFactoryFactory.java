/*
 * Resolves an AnalyticsInboxManager on each get() call and builds a new
 * MessageCenterViewModelFactory around it. The factory receives a manager that has already been
 * obtained, rather than the provider.
 */
package com.minonia.android.features.uxrefreshia.lorsavex.models;

import app.analytics5.AnalyticsInboxManager;

public final class MessageCenterViewModelFactoryFactory implements dagger.internal.Factory
{
    private final javax.inject.Provider<AnalyticsInboxManager> analyticsInboxManagerProvider;

    public MessageCenterViewModelFactoryFactory(javax.inject.Provider<AnalyticsInboxManager> analyticsInboxManager)
    {
        this.analyticsInboxManagerProvider = analyticsInboxManager;
    }

    @Override
    public final Object get()
    {
        AnalyticsInboxManager arg0 = this.analyticsInboxManagerProvider.get();
        return new MessageCenterViewModelFactory(arg0);
    }
}
