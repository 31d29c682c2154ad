/*
 * Callbacks a folder item tile draws through: an overlay for favourites, a type icon chosen by
 * data class type, and a fallback painter for the thumbnail.
 */
package com.minonia.mobilecomponents.android.common.ux.folderitem

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import app.cloud.items.CloudItem

interface FolderItemRenderer {
    @Composable
    fun renderImageIcon(folderItem: CloudItem)
    @Composable
    fun renderVideoIcon(folderItem: CloudItem)
    @Composable
    fun renderDefaultIcon(folderItem: CloudItem)
    @Composable
    fun renderOverlay()
    @Composable
    fun createPainter(dataClassType: Long): Painter
}
