/*
 * Holds a tip card's title, body and image resource ids as Compose state that is exposed
 * read-only, and forwards close taps to the callback given when the view model is built.
 */
package com.minonia.mobilecomponents.android.common.ux.cards

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

class TipCardViewModel(
    @StringRes titleText: Int,
    @StringRes bodyText: Int,
    @DrawableRes imageRes: Int,
    private val dismissCallback: () -> Unit,
): ViewModel() {

    /**
     * Each value is kept as private mutable state behind a read-only State getter, and nothing in
     * this class changes it after construction.
     */
    private val bodyTextState = mutableStateOf(bodyText)
    val bodyText: State<Int>
        get() = bodyTextState

    private val imageResState = mutableStateOf(imageRes)
    val imageRes: State<Int>
        get() = imageResState

    private val titleTextState = mutableStateOf(titleText)
    val titleText: State<Int>
        get() = titleTextState

    /**
     * Called when the close icon button is tapped
     */
    fun onDismiss() {
        dismissCallback()
    }
}
