package com.minonia.android.features.uxrefreshia.screens.homescreen;

import android.content.Context;

import app.analytics5.AnalyticsService;

import app.capability.CapabilityRegistry;

import app.capability2.CapabilityListener;

import apiconfig.SncConfigManager;

import n50.d_2;

import q50.a_2;

public final class WlHomeScreenCapabilityComposableProvider implements d_2 {
    private final a_2<Context> context;
    private final a_2<SncConfigManager> cardConfig;
    private final a_2<AnalyticsService> navigationHandler;
    private final a_2<CapabilityRegistry> capabilityConfig;
    private final a_2<CapabilityListener> screenConfig;

    public WlHomeScreenCapabilityComposableProvider(
      a_2<Context> context,
      a_2<SncConfigManager> cardConfig,
      a_2<AnalyticsService> navigationHandler,
      a_2<CapabilityRegistry> capabilityConfig,
      a_2<CapabilityListener> screenConfig) {
        this.context = context;
        this.cardConfig = cardConfig;
        this.navigationHandler = navigationHandler;
        this.capabilityConfig = capabilityConfig;
        this.screenConfig = screenConfig;
    }

    /**
     * All five holders are resolved on each call, in constructor order, before the composable is
     * built. If one get() throws, the holders after it stay unresolved and no composable is
     * created.
     */
    @Override
    public final Object get() {
        return new WlHomeScreenCapabilityComposable(context.get(), cardConfig.get(), navigationHandler.get(), capabilityConfig.get(), screenConfig.get());
    }
}
