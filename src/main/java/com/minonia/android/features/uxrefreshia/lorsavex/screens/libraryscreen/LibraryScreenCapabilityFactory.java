/*
 * Supplies LibraryScreenCapability instances from four providers. Three are resolved immediately,
 * and the ActivityIntentHandler one is passed as a deferred javax.inject.Provider so the
 * capability fetches the handler only when it needs it.
 */
package com.minonia.android.features.uxrefreshia.lorsavex.screens.libraryscreen;

import androidx.compose.ui.text.font.FontFamily;

import app.activity2.ActivityIntentHandler;

import app.capability.CapabilityRegistry;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LibraryScreenCapabilityFactory implements Factory {

    private final Provider<LibraryScreenViewModelFactory> indexProvider;

    private final Provider<CapabilityRegistry> dataProvider;

    private final Provider<FontFamily> fontProvider;

    private final Provider<ActivityIntentHandler> featureProvider;

    public LibraryScreenCapabilityFactory(Provider<LibraryScreenViewModelFactory> indexProvider,
                                                Provider<CapabilityRegistry> dataProvider,
                                                Provider<FontFamily> fontProvider,
                                                Provider<ActivityIntentHandler> featureProvider) {
        this.indexProvider = indexProvider;
        this.dataProvider = dataProvider;
        this.fontProvider = fontProvider;
        this.featureProvider = featureProvider;
    }

    /**
     * The cast gives the method reference featureProvider::get its javax.inject.Provider target
     * type. The handler is looked up on each call to that Provider's get(), not while this factory
     * runs.
     */
    @Override
    public final Object get() {
        return new LibraryScreenCapability(indexProvider.get(), dataProvider.get(),
                fontProvider.get(), (javax.inject.Provider<ActivityIntentHandler>) featureProvider::get);
    }
}
