package com.minonia.android.features.uxrefreshia.lorsavex.topbaractions;

import android.content.Context;

import app.capability.CapabilityRegistry;

import n50.d_2;

import q50.a_2;

public final class TopBarActionCapabilitiesHelperProvider implements d_2 {
    private final a_2<Context> contextProvider;
    private final a_2<CapabilityRegistry> capabilityConfigProvider;

    public TopBarActionCapabilitiesHelperProvider(a_2<Context> contextProvider, a_2<CapabilityRegistry> capabilityConfigProvider) {
        this.contextProvider = contextProvider;
        this.capabilityConfigProvider = capabilityConfigProvider;
    }

    /**
     * Resolves context before capability config on every call. Each get() returns a new
     * TopBarActionCapabilitiesHelper, and this provider caches nothing.
     */
    @Override
    public final Object get() {
        return new TopBarActionCapabilitiesHelper(this.contextProvider.get(), capabilityConfigProvider.get());
    }
}
