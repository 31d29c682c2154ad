package com.minonia.android.features.uxrefreshia.lorsavex.uxcapabilities;

import dagger.internal.Factory;

public final class RecentsHomeScreenCardCapabilityProvider implements Factory {

    @Override
    public final Object get() {
        return new RecentsHomeScreenCardCapability();
    }

    /**
     * InstanceHolder is initialised on the first getInstance() call, giving one shared provider.
     * get() still creates a new card each time.
     */
    public static RecentsHomeScreenCardCapabilityProvider getInstance() {
        return RecentsHomeScreenCardCapabilityProvider.InstanceHolder.INSTANCE;
    }

    private static final class InstanceHolder {
        private static final RecentsHomeScreenCardCapabilityProvider INSTANCE = new RecentsHomeScreenCardCapabilityProvider();
    }
}
