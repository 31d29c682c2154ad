package com.minonia.android.features.uxrefreshia.lorsavex.models;

import app.analytics5.AnalyticsInboxManager;

public final class MessageCenterViewModelFactoryFactory implements n50.d_2
{
    private final q50.a_2<AnalyticsInboxManager> analyticsInboxManagerProvider;

    public MessageCenterViewModelFactoryFactory(q50.a_2<AnalyticsInboxManager> analyticsInboxManager)
    {
        this.analyticsInboxManagerProvider = analyticsInboxManager;
    }

    /**
     * The inbox manager is resolved per call, so each MessageCenterViewModelFactory is built
     * around the instance supplied at that call.
     */
    @Override
    public final Object get()
    {
        AnalyticsInboxManager arg0 = this.analyticsInboxManagerProvider.get();
        return new MessageCenterViewModelFactory(arg0);
    }
}
