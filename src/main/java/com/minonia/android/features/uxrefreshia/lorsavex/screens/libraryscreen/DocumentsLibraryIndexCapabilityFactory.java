/*
 * Supplies DocumentsLibraryIndexCapability instances from the same three providers as the audio
 * variant: the library view-model factory, a FontFamily and a GridSizeResolver.
 */
package com.minonia.android.features.uxrefreshia.lorsavex.screens.libraryscreen;

import androidx.compose.ui.text.font.FontFamily;

import com.bridato.syncdrive.android.model.util.GridSizeResolver;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DocumentsLibraryIndexCapabilityFactory implements Factory {

    private final Provider<LibraryScreenViewModelFactory> indexProvider;

    private final Provider<FontFamily> fontProvider;

    private final Provider<GridSizeResolver> settingsProvider;

    public DocumentsLibraryIndexCapabilityFactory(Provider<LibraryScreenViewModelFactory> indexProvider,
                                                 Provider<FontFamily> fontProvider,
                                                 Provider<GridSizeResolver> settingsProvider) {

        this.indexProvider = indexProvider;
        this.fontProvider = fontProvider;
        this.settingsProvider = settingsProvider;
    }

    /**
     * Nothing is cached: every get() resolves each provider and constructs a new capability.
     * Whether the returned dependencies are shared is decided by how those providers are scoped.
     */
    @Override
    public final Object get() {
        return new DocumentsLibraryIndexCapability(indexProvider.get(), fontProvider.get(),
                settingsProvider.get());
    }
}
