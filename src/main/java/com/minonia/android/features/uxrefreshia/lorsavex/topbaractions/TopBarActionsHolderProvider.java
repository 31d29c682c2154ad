package com.minonia.android.features.uxrefreshia.lorsavex.topbaractions;

import n50.d_2;

import q50.a_2;

public final class TopBarActionsHolderProvider implements d_2 {
    private final a_2<TopBarActionClickHandler> topBarActionsCapabilityProvider;

    public TopBarActionsHolderProvider(a_2<TopBarActionClickHandler> topBarActionsCapabilityProvider) {
        this.topBarActionsCapabilityProvider = topBarActionsCapabilityProvider;
    }

    /**
     * Hands over the holder unresolved. A null topBarActionsCapabilityProvider makes this get()
     * throw.
     */
    @Override
    public final Object get() {
        return new TopBarActionsHolder(topBarActionsCapabilityProvider);
    }
}
