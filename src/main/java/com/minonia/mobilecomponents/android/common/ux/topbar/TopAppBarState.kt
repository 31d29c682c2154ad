package com.minonia.mobilecomponents.android.common.ux.topbar

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.TextStyle
import listitems.SourcedItem
import ui.style.TextStyles

/**
 * Encapsulates data about the top app bar, including its title and the visibility and display
 * state of its capabilities.
 */
class TopAppBarState : TopAppBarData {
    /**
     * These are Compose snapshot state, so assigning them recomposes whatever reads the bar.
     */
    override var title: String by mutableStateOf("")
    override var titleStyle: TextStyle by mutableStateOf(TextStyles.bodyStyle)
    /**
     * Adding or removing items recomposes readers of the list.
     */
    override var capabilities = mutableStateListOf<SourcedItem>()
    override val testTag: String = ""
    /**
     * The bar starts out visible.
     */
    override var isVisible: Boolean by mutableStateOf(true)
}
