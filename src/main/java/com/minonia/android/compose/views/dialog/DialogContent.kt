package com.minonia.android.compose.views.dialog

import androidx.compose.runtime.Composable

/**
 * Content of a dialog drawn by compose, such as an alert dialog layout.
 */
interface DialogContent {

    @Composable
    fun RenderContent()
}
