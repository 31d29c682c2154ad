/*
 * Wraps one cloud item for a tile; the selection flag starts false.
 */
package com.minonia.mobilecomponents.android.common.ux.folderitem

import app.cloud.items.CloudItem

class FolderItemState(val folderItem: CloudItem) {
    private val isSelected = androidx.compose.runtime.mutableStateOf(false)
}
