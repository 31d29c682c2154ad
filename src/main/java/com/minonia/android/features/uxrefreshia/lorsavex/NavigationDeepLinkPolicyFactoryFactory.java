/*
 * Supplies NavigationDeepLinkPolicyFactory objects, each holding the same four providers rather
 * than values taken from them. The logger, intent factory, context and router are therefore
 * resolved only later, when that factory's create() runs. Nothing is checked for null here; a null
 * provider is caught by the built factory's constructor. Each get() call builds a new factory
 * object.
 */
package com.minonia.android.features.uxrefreshia.lorsavex;

import android.content.Context;

import app.deeplink3.DeepLinkRouter;

public final class NavigationDeepLinkPolicyFactoryFactory implements dagger.internal.Factory
{
    private final javax.inject.Provider<com.minonia.android.util.Logger> loggerProvider;
    private final javax.inject.Provider<app.producers.IntentFactory> intentFactoryProvider;
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<DeepLinkRouter> deepLinkRouterProvider;

    public NavigationDeepLinkPolicyFactoryFactory(javax.inject.Provider<com.minonia.android.util.Logger> logger,
            javax.inject.Provider<app.producers.IntentFactory> intentFactory, javax.inject.Provider<Context> context,
            javax.inject.Provider<DeepLinkRouter> deepLinkRouter)
    {
        this.loggerProvider = logger;
        this.intentFactoryProvider = intentFactory;
        this.contextProvider = context;
        this.deepLinkRouterProvider = deepLinkRouter;
    }

    @Override
    public final Object get()
    {
        javax.inject.Provider<com.minonia.android.util.Logger> arg0 = this.loggerProvider;
        javax.inject.Provider<app.producers.IntentFactory> arg1 = this.intentFactoryProvider;
        javax.inject.Provider<Context> arg2 = this.contextProvider;
        javax.inject.Provider<DeepLinkRouter> arg3 = this.deepLinkRouterProvider;
        return new NavigationDeepLinkPolicyFactory(arg0, arg1, arg2, arg3);
    }
}
