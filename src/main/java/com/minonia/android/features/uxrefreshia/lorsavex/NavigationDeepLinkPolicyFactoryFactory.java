package com.minonia.android.features.uxrefreshia.lorsavex;

import android.content.Context;

import app.deeplink3.DeepLinkRouter;

public final class NavigationDeepLinkPolicyFactoryFactory implements n50.d_2
{
    private final q50.a_2<com.minonia.android.util.Logger> loggerProvider;
    private final q50.a_2<app.producers.IntentFactory> intentFactoryProvider;
    private final q50.a_2<Context> contextProvider;
    private final q50.a_2<DeepLinkRouter> deepLinkRouterProvider;

    public NavigationDeepLinkPolicyFactoryFactory(q50.a_2<com.minonia.android.util.Logger> logger,
            q50.a_2<app.producers.IntentFactory> intentFactory, q50.a_2<Context> context,
            q50.a_2<DeepLinkRouter> deepLinkRouter)
    {
        // These are stored without null checks. A null one only fails when get() builds the
        // factory.
        this.loggerProvider = logger;
        this.intentFactoryProvider = intentFactory;
        this.contextProvider = context;
        this.deepLinkRouterProvider = deepLinkRouter;
    }

    /**
     * Hands the providers over unresolved, so nothing is fetched until create() runs. A null
     * provider throws here through the factory's constructor checks.
     */
    @Override
    public final Object get()
    {
        q50.a_2<com.minonia.android.util.Logger> arg0 = this.loggerProvider;
        q50.a_2<app.producers.IntentFactory> arg1 = this.intentFactoryProvider;
        q50.a_2<Context> arg2 = this.contextProvider;
        q50.a_2<DeepLinkRouter> arg3 = this.deepLinkRouterProvider;
        return new NavigationDeepLinkPolicyFactory(arg0, arg1, arg2, arg3);
    }
}
