/*
 * Supplies TrashLibraryIndexCapability instances from five providers: the shared view-model
 * factory, FontFamily and GridSizeResolver, plus an IntentComposeHost and a FeatureChecker.
 */
package com.minonia.android.features.uxrefreshia.lorsavex.screens.libraryscreen;

import androidx.compose.ui.text.font.FontFamily;

import app.api.session.IntentComposeHost;

import apiconfig.FeatureChecker;

import com.bridato.syncdrive.android.model.util.GridSizeResolver;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrashLibraryIndexCapabilityFactory implements Factory {

    private final Provider<LibraryScreenViewModelFactory> indexProvider;

    private final Provider<FontFamily> fontProvider;

    private final Provider<GridSizeResolver> settingsProvider;

    /**
     * Supplies an IntentComposeHost, not a trash store, while the FeatureChecker comes from
     * trashStoreProvider below; neither name matches its type.
     */
    private final Provider<IntentComposeHost> trashProvider;

    private final Provider<FeatureChecker> trashStoreProvider;

    public TrashLibraryIndexCapabilityFactory(Provider<LibraryScreenViewModelFactory> indexProvider,
                                                     Provider<FontFamily> fontProvider,
                                                     Provider<GridSizeResolver> settingsProvider,
                                                     Provider<IntentComposeHost> trashProvider,
                                                     Provider<FeatureChecker> trashStoreProvider) {

        this.indexProvider = indexProvider;
        this.fontProvider = fontProvider;
        this.settingsProvider = settingsProvider;
        this.trashProvider = trashProvider;
        this.trashStoreProvider = trashStoreProvider;
    }

    /**
     * Each call resolves all five providers and builds a new capability, with arguments in field
     * declaration order. The result is returned as Object to satisfy the factory interface.
     */
    @Override
    public final Object get() {
        return new TrashLibraryIndexCapability(indexProvider.get(), fontProvider.get(),
                settingsProvider.get(), trashProvider.get(), trashStoreProvider.get());
    }
}
