/*
 * Supplies the top bar's title, per-tab titles, and search and menu switches, which
 * TabbedViewModel and TopBarViewComposable read.
 */
package com.minonia.android.features.uxrefreshia.lorsavex.uxcapabilities

import com.minonia.composables.bottombar.BottomNavigationCapability
import listitems.SourcedItem

interface TopBarModel {
    fun getCapabilityTitle(capability: BottomNavigationCapability): String
    val isSearchEnabled: Boolean

    val isMenuEnabled: Boolean

    fun setTabs(tabs: List<SourcedItem>)

    fun getTitle(): String
}
