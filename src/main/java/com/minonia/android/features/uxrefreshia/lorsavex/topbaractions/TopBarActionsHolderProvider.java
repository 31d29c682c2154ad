/*
 * Creates a new TopBarActionsHolder on each get() call and hands it the click-handler supplier
 * itself. Resolving a TopBarActionClickHandler is left to the holder, and a null supplier fails in
 * the holder's constructor.
 */
package com.minonia.android.features.uxrefreshia.lorsavex.topbaractions;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TopBarActionsHolderProvider implements Factory {
    private final Provider<TopBarActionClickHandler> topBarActionsCapabilityProvider;

    public TopBarActionsHolderProvider(Provider<TopBarActionClickHandler> topBarActionsCapabilityProvider) {
        this.topBarActionsCapabilityProvider = topBarActionsCapabilityProvider;
    }

    @Override
    public final Object get() {
        return new TopBarActionsHolder(topBarActionsCapabilityProvider);
    }
}
