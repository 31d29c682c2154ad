/*
 * Builds a new FlashbackHomeScreenCardCapability on each get() call, resolving the stored
 * SncConfigManager supplier at that point and passing the result to its constructor.
 */
package com.minonia.android.features.uxrefreshia.lorsavex.uxcapabilities;

import apiconfig.SncConfigManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FlashbackHomeScreenCardCapabilityProvider implements Factory {
    private final Provider<SncConfigManager> cardConfigProvider;

    public FlashbackHomeScreenCardCapabilityProvider(Provider<SncConfigManager> cardConfigProvider) {
        this.cardConfigProvider = cardConfigProvider;
    }

    @Override
    public final Object get() {
        return new FlashbackHomeScreenCardCapability(this.cardConfigProvider.get());
    }
}
