/*
 * Holds the shared state of the tabbed UI: the capability registry, the top bar title and whether
 * the tab bar is shown. Each value lives in a Compose MutableState behind a read-only getter.
 * Composables that read these getters therefore recompose whenever a setter changes the value.
 * Bottom bar clicks are turned into analytics events through a fixed table of navigation menu ids.
 */
package com.minonia.android.features.uxrefreshia.lorsavex.uxcapabilities

import app.analytics5.AnalyticsService
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.font.FontFamily
import androidx.lifecycle.ViewModel
import app.capability.CapabilityRegistry
import com.minonia.composables.bottombar.BottomNavigationCapability
import com.minonia.pcloud.android.syncdrive.R
import java.util.HashMap

/**
 * Primarily concerned with two areas of the tabbed UI, the top bar and the bottom navigation bar
 */
class TabbedViewModel(
    val topBarModel: TopBarModel,
    capabilityManager: CapabilityRegistry,
    private val analyticsService: AnalyticsService,
    val fontFamily: FontFamily,
) : ViewModel() {

    private val capabilityManagerState: MutableState<CapabilityRegistry> = mutableStateOf(capabilityManager)
    /**
     * The title is read from topBarModel only once, at construction. After that it changes only
     * through setTitle or updateTitle.
     */
    private val titleState: MutableState<String> = mutableStateOf(topBarModel.getTitle())
    private val tabBarVisibleState: MutableState<Boolean> = mutableStateOf(true)

    val capabilityManager: CapabilityRegistry
        get() = capabilityManagerState.value
    val title: String
        get() = titleState.value
    val isTabBarVisible: Boolean
        get() = tabBarVisibleState.value

    fun setTabBarVisible(visible: Boolean) {
        tabBarVisibleState.value = visible
    }

    fun setTitle(title: String) {
        titleState.value = title
    }

    fun updateTitle(capability: BottomNavigationCapability) {
        this.titleState.value = this.topBarModel.getCapabilityTitle(capability)
    }

    fun trackBottomBarClick(capability: BottomNavigationCapability) {
        val labelResId = capability.titleStyle.size
        // Each known navigation menu string id picks its own click event. Any other value yields
        // null, and then nothing is tracked.
        val eventId = when (labelResId) {
            R.string.navigation_menu_home -> R.string.event_bottom_nav_bar_clicked_home
            R.string.navigation_menu_photos -> R.string.event_bottom_nav_bar_clicked_photos
            R.string.navigation_menu_albums -> R.string.event_bottom_nav_bar_clicked_albums
            R.string.navigation_menu_library -> R.string.event_bottom_nav_bar_clicked_library
            R.string.navigation_menu_more -> R.string.event_bottom_nav_bar_clicked_more
            R.string.navigation_menu_search -> R.string.event_bottom_nav_bar_clicked_search
            else -> null
        }
        eventId?.let {
            // Events are sent with an empty parameter map.
            analyticsService.trackEvent(it, HashMap())
        }
    }
}
