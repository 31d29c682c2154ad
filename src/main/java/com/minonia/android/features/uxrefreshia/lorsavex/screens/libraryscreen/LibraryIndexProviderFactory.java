/*
 * Wraps the view-model provider in a new LibraryScreenViewModelFactory on each get() call. It
 * hands over the Provider itself, so view models can be obtained later rather than when the
 * wrapper is built.
 */
package com.minonia.android.features.uxrefreshia.lorsavex.screens.libraryscreen;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LibraryIndexProviderFactory implements Factory {

    private final Provider<LibraryScreenViewModel> viewModelProvider;

    public LibraryIndexProviderFactory(Provider<LibraryScreenViewModel> viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }

    @Override
    public final Object get() {
        return new LibraryScreenViewModelFactory(viewModelProvider);
    }
}
