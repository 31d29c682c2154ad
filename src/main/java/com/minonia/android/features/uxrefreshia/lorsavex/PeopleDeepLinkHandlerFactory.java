/*
 * Builds a PeopleDeepLinkHandler from six injected dependencies, resolving every provider in turn
 * on each get() call and passing the results in field order. Unlike
 * NavigationDeepLinkPolicyFactory, nothing here checks for null, so a provider that yields null
 * passes that null straight to the handler's constructor. The handler takes no module name or
 * handler identifiers, so injection alone fixes everything it receives.
 */
package com.minonia.android.features.uxrefreshia.lorsavex;

import android.content.Context;

import app.deeplink3.DeepLinkRouter;

import com.minonia.android.features.uxrefreshia.lorsavex.screens.PhotosAndVideosCapabilityHelper;

import navigation.ActivityWireframe;

public final class PeopleDeepLinkHandlerFactory implements dagger.internal.Factory
{
    private final javax.inject.Provider<com.minonia.android.util.Logger> loggerProvider;
    private final javax.inject.Provider<app.producers.IntentFactory> intentFactoryProvider;
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<DeepLinkRouter> deepLinkRouterProvider;
    private final javax.inject.Provider<PhotosAndVideosCapabilityHelper> photosAndVideosCapabilityHelperProvider;
    private final javax.inject.Provider<ActivityWireframe> activityWireframeProvider;

    public PeopleDeepLinkHandlerFactory(javax.inject.Provider<com.minonia.android.util.Logger> logger,
            javax.inject.Provider<app.producers.IntentFactory> intentFactory, javax.inject.Provider<Context> context,
            javax.inject.Provider<DeepLinkRouter> deepLinkRouter,
            javax.inject.Provider<PhotosAndVideosCapabilityHelper> photosAndVideosCapabilityHelper,
            javax.inject.Provider<ActivityWireframe> activityWireframe)
    {
        this.loggerProvider = logger;
        this.intentFactoryProvider = intentFactory;
        this.contextProvider = context;
        this.deepLinkRouterProvider = deepLinkRouter;
        this.photosAndVideosCapabilityHelperProvider = photosAndVideosCapabilityHelper;
        this.activityWireframeProvider = activityWireframe;
    }

    @Override
    public final Object get()
    {
        // All six providers are resolved before construction starts. If any of them throws, no
        // handler is built and the objects already obtained are dropped.
        com.minonia.android.util.Logger arg0 = this.loggerProvider.get();
        app.producers.IntentFactory arg1 = this.intentFactoryProvider.get();
        Context arg2 = this.contextProvider.get();
        DeepLinkRouter arg3 = this.deepLinkRouterProvider.get();
        PhotosAndVideosCapabilityHelper arg4 = this.photosAndVideosCapabilityHelperProvider.get();
        ActivityWireframe arg5 = this.activityWireframeProvider.get();
        return new PeopleDeepLinkHandler(arg0,
                arg1,
                arg2,
                arg3,
                arg4,
                arg5);
    }
}
