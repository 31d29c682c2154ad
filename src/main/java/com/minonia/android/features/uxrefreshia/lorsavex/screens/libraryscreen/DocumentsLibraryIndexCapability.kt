/*
 * Supplies the documents entry of the library screen to LibraryIndexCapabilityImpl. It provides a
 * fixed route with no page argument, a Compose body that only inflates DocumentsContainer with no
 * update step, and the documents count read from the library view model.
 */
package com.minonia.android.features.uxrefreshia.lorsavex.screens.libraryscreen

import android.app.Activity

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.viewinterop.AndroidViewBinding

import com.bridato.syncdrive.android.model.util.GridSizeResolver

import listitems.TitleStyle

import ui.containers.DocumentsContainer

class DocumentsLibraryIndexCapability(
    libraryScreenViewModelFactory: LibraryScreenViewModelFactory,
    fontFamily: FontFamily,
    util: GridSizeResolver
) : LibraryIndexCapabilityImpl(
    libraryScreenViewModelFactory,
    fontFamily,
    util,
    false,
    TitleStyle(
        com.minonia.pcloud.android.syncdrive.R.drawable.asset_nav_documents,
        com.minonia.pcloud.android.syncdrive.R.color.asset_nav_documents,
        com.minonia.pcloud.android.syncdrive.R.string.library_documents
    ),
    LibraryIndexModel(
        com.minonia.pcloud.android.syncdrive.R.bool.library_description_documents,
        true
    )
) {
    override val title: String get() {
        // This is a plain route, so no navigation argument picks a tab here.
        return "documents"
    }
    override fun launchFallback(activity: Activity) {
        throw UnsupportedOperationException()
    }

    @Composable
    override fun RenderContent() {
        AndroidViewBinding(DocumentsContainer::inflate)
    }

    override fun getCount(model: LibraryScreenViewModel): Int? {
        // A null current value is returned as it is.
        return model.getDocumentsCount().value
    }
}
