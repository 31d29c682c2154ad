/*
 * Supplies AudioLibraryIndexCapability instances by resolving three providers (the library
 * view-model factory, a Compose FontFamily and a GridSizeResolver) and passing them to its
 * constructor.
 */
package com.minonia.android.features.uxrefreshia.lorsavex.screens.libraryscreen;

import androidx.compose.ui.text.font.FontFamily;

import com.bridato.syncdrive.android.model.util.GridSizeResolver;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AudioLibraryIndexCapabilityFactory implements Factory {

    private final Provider<LibraryScreenViewModelFactory> indexProvider;

    private final Provider<FontFamily> fontProvider;

    private final Provider<GridSizeResolver> settingsProvider;

    public AudioLibraryIndexCapabilityFactory(Provider<LibraryScreenViewModelFactory> indexProvider,
                                             Provider<FontFamily> fontProvider,
                                             Provider<GridSizeResolver> settingsProvider) {

        this.indexProvider = indexProvider;
        this.fontProvider = fontProvider;
        this.settingsProvider = settingsProvider;
    }

    /**
     * Each call resolves all three providers anew and returns a fresh capability. The return type
     * is Object, so callers cast it to the capability type.
     */
    @Override
    public final Object get() {
        return new AudioLibraryIndexCapability(indexProvider.get(), fontProvider.get(),
                settingsProvider.get());
    }
}
