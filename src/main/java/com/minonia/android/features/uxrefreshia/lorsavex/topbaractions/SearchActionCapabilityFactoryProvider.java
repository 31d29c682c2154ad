package com.minonia.android.features.uxrefreshia.lorsavex.topbaractions;

import android.content.Context;

import gallery.section.SectionNotifier;

import navigation.ActivityWireframe;

import n50.d_2;

import q50.a_2;

public final class SearchActionCapabilityFactoryProvider implements d_2 {
    private final a_2<SectionNotifier> searchRepositoryProvider;
    private final a_2<ActivityWireframe> appConfigProvider;
    private final a_2<Context> contextProvider;

    public SearchActionCapabilityFactoryProvider(a_2<SectionNotifier> searchRepositoryProvider,
                                                 a_2<ActivityWireframe> appConfigProvider,
                                                 a_2<Context> contextProvider) {
        this.searchRepositoryProvider = searchRepositoryProvider;
        this.appConfigProvider = appConfigProvider;
        this.contextProvider = contextProvider;
    }

    /**
     * Passes the holders rather than their get() results, so resolution waits until
     * createSearchActionCapability. A null holder makes this call throw, with index 1 to 3.
     */
    @Override
    public final Object get() {
        return new SearchActionCapabilityFactory(this.searchRepositoryProvider, appConfigProvider, contextProvider);
    }
}
