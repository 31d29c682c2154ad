/*
 * Supplies SearchActionCapabilityFactory instances, one per get() call. The three suppliers are
 * passed on as objects, not resolved, so creating the factory resolves nothing. Resolution happens
 * later, inside each createSearchActionCapability call.
 */
package com.minonia.android.features.uxrefreshia.lorsavex.topbaractions;

import android.content.Context;

import gallery.section.SectionNotifier;

import navigation.ActivityWireframe;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchActionCapabilityFactoryProvider implements Factory {
    private final Provider<SectionNotifier> searchRepositoryProvider;
    private final Provider<ActivityWireframe> appConfigProvider;
    private final Provider<Context> contextProvider;

    public SearchActionCapabilityFactoryProvider(Provider<SectionNotifier> searchRepositoryProvider,
                                                 Provider<ActivityWireframe> appConfigProvider,
                                                 Provider<Context> contextProvider) {
        this.searchRepositoryProvider = searchRepositoryProvider;
        this.appConfigProvider = appConfigProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        // A null supplier makes the SearchActionCapabilityFactory constructor throw a
        // NullPointerException here, at get(), not later when a capability is requested.
        return new SearchActionCapabilityFactory(this.searchRepositoryProvider, appConfigProvider, contextProvider);
    }
}
