package com.minonia.android.compose.views.dialog

import androidx.compose.runtime.Composable

/**
 * Shows the given dialog content where Content is composed.
 */
class AlertDialogComposable(private val dialogContent: DialogContent) {

    @Composable
    fun Content() {
        dialogContent.RenderContent()
    }
}
