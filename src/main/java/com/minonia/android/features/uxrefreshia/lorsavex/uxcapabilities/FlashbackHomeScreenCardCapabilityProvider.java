package com.minonia.android.features.uxrefreshia.lorsavex.uxcapabilities;

import apiconfig.SncConfigManager;

import n50.d_2;

import q50.a_2;

public final class FlashbackHomeScreenCardCapabilityProvider implements d_2 {
    private final a_2<SncConfigManager> cardConfigProvider;

    public FlashbackHomeScreenCardCapabilityProvider(a_2<SncConfigManager> cardConfigProvider) {
        this.cardConfigProvider = cardConfigProvider;
    }

    /**
     * cardConfigProvider is resolved per call, so every get() builds a new card from its current
     * result.
     */
    @Override
    public final Object get() {
        return new FlashbackHomeScreenCardCapability(this.cardConfigProvider.get());
    }
}
