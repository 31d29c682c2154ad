/*
 * Creates MultiRouteDeepLinkHandler instances that combine four injected services with a module
 * name and handler identifiers supplied by the caller. The providers are checked for null once, at
 * construction. The objects they yield are checked again on every create() call, so a bad binding
 * fails with an argument index instead of failing later inside the handler. Indices 1 to 4 stand
 * for the injected dependencies and index 5 for moduleName.
 */
package com.minonia.android.features.uxrefreshia.lorsavex;

import android.content.Context;

import androidx.appcompat.widget.r_2;

import app.deeplink3.DeepLinkRouter;

public final class NavigationDeepLinkPolicyFactory
{
    private final javax.inject.Provider<com.minonia.android.util.Logger> loggerProvider;
    private final javax.inject.Provider<app.producers.IntentFactory> intentFactoryProvider;
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<DeepLinkRouter> deepLinkRouterProvider;

    public NavigationDeepLinkPolicyFactory(javax.inject.Provider<com.minonia.android.util.Logger> logger,
            javax.inject.Provider<app.producers.IntentFactory> intentFactory, javax.inject.Provider<Context> context,
            javax.inject.Provider<DeepLinkRouter> deepLinkRouter)
    {
        // These indices match the ones reused in create(), so the same number points at the same
        // dependency whether the provider or its product is null.
        this.loggerProvider = checkNotNull(logger, 1);
        this.intentFactoryProvider =
                checkNotNull(intentFactory, 2);
        this.contextProvider = checkNotNull(context, 3);
        this.deepLinkRouterProvider = checkNotNull(deepLinkRouter, 4);
    }

    /**
     * Returns its argument unchanged, or throws NullPointerException with arg1 passed along as the
     * argument index.
     */
    private static <T> T checkNotNull(T arg0, int arg1)
    {
        if (arg0 == null)
        {
            throw new NullPointerException(
                    r_2.a("@AutoFactory method argument is null but is not marked @Nullable. Argument index: ",
                            arg1));
        }
        return arg0;
    }

    /**
     * handlerIndentifiers goes through without a null check, so a null or empty array reaches the
     * handler as it is. Of the two call arguments, only moduleName is checked, under index 5.
     */
    public final MultiRouteDeepLinkHandler create(String moduleName, String... handlerIndentifiers)
    {
        com.minonia.android.util.Logger loggerProvider =
                checkNotNull(
                        this.loggerProvider.get(), 1);
        app.producers.IntentFactory intentFactoryProvider =
                checkNotNull(
                        this.intentFactoryProvider.get(), 2);
        Context contextProvider =
                checkNotNull(this.contextProvider.get(), 3);
        DeepLinkRouter deepLinkRouterProvider =
                checkNotNull(this.deepLinkRouterProvider.get(), 4);
        return new MultiRouteDeepLinkHandler(loggerProvider,
                intentFactoryProvider,
                contextProvider,
                deepLinkRouterProvider,
                checkNotNull(moduleName, 5),
                handlerIndentifiers);
    }
}
