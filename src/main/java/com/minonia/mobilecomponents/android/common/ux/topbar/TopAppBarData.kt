package com.minonia.mobilecomponents.android.common.ux.topbar

import androidx.compose.ui.text.TextStyle
import listitems.SourcedItem

/**
 * Encapsulates data about the top app bar, including its title and the visibility and display
 * state of its capabilities.
 *
 * @see TopAppBarState
 */
interface TopAppBarData {
    val isVisible: Boolean
    val title: String
    val titleStyle: TextStyle
    /**
     * Placement decides the slot: LEADING goes to the navigation icon, TRAILING to the actions.
     */
    val capabilities: List<SourcedItem>
    val testTag: String
}
