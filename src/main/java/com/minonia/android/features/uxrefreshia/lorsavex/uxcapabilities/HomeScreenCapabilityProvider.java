/*
 * Produces a TabbedViewModelFactory rather than a capability object. Its inputs are a TopBarModel,
 * a CapabilityRegistry, an AnalyticsService and a FontFamily. The constructor only stores the four
 * suppliers, so nothing is resolved until get().
 */
package com.minonia.android.features.uxrefreshia.lorsavex.uxcapabilities;

import androidx.compose.ui.text.font.FontFamily;

import app.analytics5.AnalyticsService;

import app.capability.CapabilityRegistry;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeScreenCapabilityProvider implements Factory {
    private final Provider<TopBarModel> holderProvider;
    private final Provider<CapabilityRegistry> capabilityConfigProvider;
    private final Provider<AnalyticsService> navigationHandlerProvider;
    private final Provider<FontFamily> fontFamilyProvider;

    public HomeScreenCapabilityProvider(Provider<TopBarModel> holderProvider,
      Provider<CapabilityRegistry> capabilityConfigProvider,
      Provider<AnalyticsService> navigationHandlerProvider,
      Provider<FontFamily> fontFamilyProvider) {
        this.holderProvider = holderProvider;
        this.capabilityConfigProvider = capabilityConfigProvider;
        this.navigationHandlerProvider = navigationHandlerProvider;
        this.fontFamilyProvider = fontFamilyProvider;
    }

    @Override
    public final Object get() {
        // Resolves the four suppliers in constructor-argument order and builds a new
        // TabbedViewModelFactory. An exception from any supplier propagates out of get() before
        // the factory is built.
        return new TabbedViewModelFactory(holderProvider.get(), capabilityConfigProvider.get(), navigationHandlerProvider.get(), fontFamilyProvider.get());
    }
}
