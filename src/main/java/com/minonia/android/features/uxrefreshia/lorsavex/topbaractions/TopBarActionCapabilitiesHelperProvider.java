/*
 * Builds a new TopBarActionCapabilitiesHelper on each get() call. The Context supplier is resolved
 * first, then the CapabilityRegistry supplier, and both values go to the helper's constructor;
 * this constructor only stores the two suppliers.
 */
package com.minonia.android.features.uxrefreshia.lorsavex.topbaractions;

import android.content.Context;

import app.capability.CapabilityRegistry;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TopBarActionCapabilitiesHelperProvider implements Factory {
    private final Provider<Context> contextProvider;
    private final Provider<CapabilityRegistry> capabilityConfigProvider;

    public TopBarActionCapabilitiesHelperProvider(Provider<Context> contextProvider, Provider<CapabilityRegistry> capabilityConfigProvider) {
        this.contextProvider = contextProvider;
        this.capabilityConfigProvider = capabilityConfigProvider;
    }

    @Override
    public final Object get() {
        return new TopBarActionCapabilitiesHelper(this.contextProvider.get(), capabilityConfigProvider.get());
    }
}
