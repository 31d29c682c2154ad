/*
 * Adds the Compose content for the home screen: cards chosen by matching cached capability
 * identifiers against list items in the registry, and two banners shown or hidden by LiveData on a
 * view model. Cards come out in the order of the cached identifiers, not the order of the
 * registry. The banner functions use the activity as the view model store owner, so they read the
 * instance that the hosting FragmentActivity holds.
 */
package com.minonia.android.features.uxrefreshia.lorsavex.screens.homescreen

import android.content.Context

import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewmodel.compose.viewModel

import apiconfig.ApiConfigManager
import app.capability.CapabilityRegistry
import app.capability2.CapabilityListener
import listitems.ListItem

import com.minonia.android.features.uxrefreshia.lorsavex.homescreen.HomeScreenViewModel
import com.minonia.android.features.uxrefreshia.lorsavex.homescreen.banners.InitialSyncAlertComposable
import com.minonia.android.features.uxrefreshia.lorsavex.homescreen.banners.StoriesLocationReminderComposable

public abstract class HomeScreenCapabilityComposable(
    context: Context,
    apiConfigManager: ApiConfigManager,
    private val capabilityManager: CapabilityRegistry,
    private val capabilitySource: CapabilityListener,
) : HomeScreenCapability(
    context = context,
    apiConfigManager = apiConfigManager,
) {
    @Composable
    public fun HomeScreenCards() {
        val allUXRefreshItems = capabilitySource.getCachedCapabilities()
        val allCards = capabilityManager.findAllOfType(ListItem::class.java)

        // Render a card only when exactly one enabled card matches the identifier
        allUXRefreshItems.forEach { itemGroup ->
            val cardsForItemGroup =
                allCards.filter { s -> itemGroup == s.identifier.rawValue && s.isEnabled }
            // If no enabled card matches an identifier, or two do, that group draws nothing; e.g.
            // identifiers [a, b] with enabled cards a, a, b draws only b.
            if (cardsForItemGroup.size == 1) {
                cardsForItemGroup[0].RenderContent()
            }
        }
    }

    @Composable
    public fun DisplayInitialSyncAlert() {
        // The cast throws ClassCastException when the composition's context is not a
        // FragmentActivity.
        val holderViewModel: HomeScreenViewModel =
            viewModel(viewModelStoreOwner = LocalContext.current as FragmentActivity)
        // The banner stays hidden until the LiveData emits true, because the initial value covers
        // the time before any value is set.
        val show = holderViewModel.displayInitialSyncAlert.observeAsState(initial = false).value
        if (show) {
            InitialSyncAlertComposable()
        }
    }

    @Composable
    public fun StoriesLocationReminder() {
        val holderViewModel: HomeScreenViewModel =
            viewModel(viewModelStoreOwner = LocalContext.current as FragmentActivity)
        val show = holderViewModel.displayStoriesLocationReminder.observeAsState(initial = false).value
        if (show) {
            StoriesLocationReminderComposable()
        }
    }

}
