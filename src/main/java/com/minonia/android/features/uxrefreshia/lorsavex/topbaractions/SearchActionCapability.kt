/*
 * Provides the global search button of the top bar as a VisibilityItem backed by Compose state. A
 * single click lambda feeds both the ItemSource and the rendered button, and each click ends in
 * launchSearch. While visible, RenderContent records the current navigation route, and
 * launchSearch maps that route to a screen name passed to the SectionNotifier.
 */
package com.minonia.android.features.uxrefreshia.lorsavex.topbaractions

import actionmodels.ItemSource
import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided
import com.minonia.composables.LocalNavController
import com.minonia.composables.topbaractions.TopBarNavigationButtonView
import com.minonia.mobilecomponents.android.common.ux.capabilities.NavigationBarPlacement
import com.minonia.pcloud.android.syncdrive.R
import listitems.SourcedItem
import listitems.VisibilityItem
import navigation.ActivityWireframe
import gallery.section.SectionNotifier

@AutoFactory
class SearchActionCapability(
    description: String,
    navigationBarPlacement: NavigationBarPlacement,
    @Provided private val launcher: SectionNotifier,
    @Provided private val analytics: ActivityWireframe,
    @Provided private val context: Context
) : VisibilityItem {

    // Route of the last shown destination, used to pick the screen name passed on search
    private var currentScreen = ""

    /**
     * The SourcedItem argument is ignored, so every click behaves the same, whichever view reports
     * it.
     */
    private val onClickSearch: (SourcedItem) -> Unit = { launchSearch() }

    /**
     * Built once from the constructor's description and placement, so later changes to those
     * values cannot reach it; the unnamed argument is passed by position between
     * navigationBarPlacement and onClick.
     */
    private val action =
        ItemSource(
            title = description,
            iconRes = R.drawable.asset_nav_search_global,
            applyTint = true,
            navigationBarPlacement = navigationBarPlacement,
            "",
            onClick = onClickSearch
        )

    /**
     * Compose state that starts true, so calling setVisible recomposes RenderContent.
     */
    private val visible = mutableStateOf(true)

    override val isVisible: Boolean
        get() = visible.value

    fun launchSearch() {
        // For example, a recorded route of "home_more" gives the more screen string, while
        // "library_start" gives the library index string; any other route, or no recorded route at
        // all, falls back to the home string.
        val screenName =
            when (currentScreen) {
                "library_start" -> context.resources.getString(R.string.screen_library_index_screen)
                "home_more" -> context.resources.getString(R.string.screen_more_screen)
                else -> context.resources.getString(R.string.screen_home)
            }
        // Also passes the analytics flag read from the ActivityWireframe at click time.
        launcher.showNotice(context, screenName, analytics.isEnabled)
    }

    @Composable
    override fun RenderContent() {
        // When hidden, neither the button nor the route update runs, so currentScreen keeps its
        // last value.
        if (visible.value) {
            TopBarNavigationButtonView(this, onClickSearch)
            val navController = LocalNavController.current
            // Updated during composition rather than on navigation events; a null destination or
            // route leaves the previous value in place.
            navController.currentDestination?.route?.let { currentScreen = it }
        }
    }

    override fun setVisible(visible: Boolean) {
        this.visible.value = visible
    }

    /**
     * Narrows the nullable source type of the interface to non-null, always returning the same
     * action.
     */
    override val source: ItemSource
        get() = action
}
