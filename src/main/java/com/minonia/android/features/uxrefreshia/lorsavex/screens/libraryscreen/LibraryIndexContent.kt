package com.minonia.android.features.uxrefreshia.lorsavex.screens.libraryscreen

import androidx.compose.runtime.Composable
import listitems.TextItem

/**
 * Base interface for a library component
 */
interface LibraryIndexContent : TextItem  {
    /**
     * Renders this entry's own content inside the library.
     */
    @Composable
    fun LibraryContentView()
}
