/*
 * Supplies FileManagerLibraryIndexCapability instances from four providers. It takes the same
 * inputs as the connections variant: the library view-model factory, a FontFamily, a
 * GridSizeResolver and a BundleFactory.
 */
package com.minonia.android.features.uxrefreshia.lorsavex.screens.libraryscreen;

import androidx.compose.ui.text.font.FontFamily;

import app.feature.BundleFactory;

import com.bridato.syncdrive.android.model.util.GridSizeResolver;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FileManagerLibraryIndexCapabilityFactory implements Factory {

    private final Provider<LibraryScreenViewModelFactory> indexProvider;

    private final Provider<FontFamily> fontProvider;

    private final Provider<GridSizeResolver> settingsProvider;

    /**
     * Supplies the BundleFactory that the file-manager capability receives as its last constructor
     * argument.
     */
    private final Provider<BundleFactory> connectionsProvider;

    public FileManagerLibraryIndexCapabilityFactory(Provider<LibraryScreenViewModelFactory> indexProvider,
                                                     Provider<FontFamily> fontProvider,
                                                     Provider<GridSizeResolver> settingsProvider,
                                                     Provider<BundleFactory> connectionsProvider) {

        this.indexProvider = indexProvider;
        this.fontProvider = fontProvider;
        this.settingsProvider = settingsProvider;
        this.connectionsProvider = connectionsProvider;
    }

    /**
     * Each call resolves all four providers afresh and returns a new capability, typed as Object
     * for the factory contract.
     */
    @Override
    public final Object get() {
        return new FileManagerLibraryIndexCapability(indexProvider.get(), fontProvider.get(),
                settingsProvider.get(), connectionsProvider.get());
    }
}
