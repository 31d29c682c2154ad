/*
 * Supplies LibraryScreenViewModel instances to ViewModelProvider from an injected Provider.
 */
package com.minonia.android.features.uxrefreshia.lorsavex.screens.libraryscreen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

/**
 * Factory for creating [LibraryScreenViewModel].
 */
class LibraryScreenViewModelFactory(
    private val libraryScreenViewModelProvider: Provider<LibraryScreenViewModel>
) : ViewModelProvider.Factory {

    /**
     * modelClass is ignored, so callers must ask only for LibraryScreenViewModel, or the unchecked
     * cast misleads them.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(
        modelClass: Class<T>
    ) = libraryScreenViewModelProvider.get() as T
}
