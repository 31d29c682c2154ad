package com.minonia.android.features.uxrefreshia.lorsavex.uxcapabilities;

import androidx.compose.ui.text.font.h;

import app.analytics5.AnalyticsService;

import app.capability.CapabilityRegistry;

import n50.d_2;

import q50.a_2;

public final class HomeScreenCapabilityProvider implements d_2 {
    private final a_2<TopBarModel> holderProvider;
    private final a_2<CapabilityRegistry> capabilityConfigProvider;
    private final a_2<AnalyticsService> navigationHandlerProvider;
    private final a_2<h> fontFamilyProvider;

    public HomeScreenCapabilityProvider(a_2<TopBarModel> holderProvider,
      a_2<CapabilityRegistry> capabilityConfigProvider,
      a_2<AnalyticsService> navigationHandlerProvider,
      a_2<h> fontFamilyProvider) {
        this.holderProvider = holderProvider;
        this.capabilityConfigProvider = capabilityConfigProvider;
        this.navigationHandlerProvider = navigationHandlerProvider;
        this.fontFamilyProvider = fontFamilyProvider;
    }

    /**
     * Returns a TabbedViewModelFactory built from the four holders in declaration order. Each
     * get() resolves them again and builds a new factory, and this provider caches nothing.
     */
    @Override
    public final Object get() {
        return new TabbedViewModelFactory(holderProvider.get(), capabilityConfigProvider.get(), navigationHandlerProvider.get(), fontFamilyProvider.get());
    }
}
