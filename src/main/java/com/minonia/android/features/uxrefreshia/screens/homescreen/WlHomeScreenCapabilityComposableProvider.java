/*
 * Builds a new WlHomeScreenCapabilityComposable on each get() call from five injected suppliers: a
 * Context, an SncConfigManager, an AnalyticsService, a CapabilityRegistry and a
 * CapabilityListener. The constructor only stores them; get() resolves all five and passes the
 * values in the same order.
 */
package com.minonia.android.features.uxrefreshia.screens.homescreen;

import android.content.Context;

import app.analytics5.AnalyticsService;

import app.capability.CapabilityRegistry;

import app.capability2.CapabilityListener;

import apiconfig.SncConfigManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WlHomeScreenCapabilityComposableProvider implements Factory {
    private final Provider<Context> context;
    private final Provider<SncConfigManager> cardConfig;
    private final Provider<AnalyticsService> navigationHandler;
    private final Provider<CapabilityRegistry> capabilityConfig;
    private final Provider<CapabilityListener> screenConfig;

    public WlHomeScreenCapabilityComposableProvider(
      Provider<Context> context,
      Provider<SncConfigManager> cardConfig,
      Provider<AnalyticsService> navigationHandler,
      Provider<CapabilityRegistry> capabilityConfig,
      Provider<CapabilityListener> screenConfig) {
        this.context = context;
        this.cardConfig = cardConfig;
        this.navigationHandler = navigationHandler;
        this.capabilityConfig = capabilityConfig;
        this.screenConfig = screenConfig;
    }

    @Override
    public final Object get() {
        // Suppliers are resolved left to right, so context comes first and screenConfig last. If
        // any supplier throws, the ones after it are not called and no composable is returned.
        return new WlHomeScreenCapabilityComposable(context.get(), cardConfig.get(), navigationHandler.get(), capabilityConfig.get(), screenConfig.get());
    }
}
