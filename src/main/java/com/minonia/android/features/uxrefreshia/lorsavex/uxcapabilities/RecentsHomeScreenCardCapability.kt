/*
 * Home-screen list item that draws a recents card from the activity-scoped HomeMediaViewModel,
 * choosing an empty-state composable when that model's favoriteItems list is empty and the filled
 * one otherwise.
 */
package com.minonia.android.features.uxrefreshia.lorsavex.uxcapabilities

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewmodel.compose.viewModel
import app.capability.CapabilityIdentifier
import com.minonia.android.features.uxrefreshia.lorsavex.models.HomeMediaViewModel
import listitems.ListItem

class RecentsHomeScreenCardCapability(): ListItem {
    /**
     * Set on each composition, so reading it before RenderContent first runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var homeViewModel: HomeMediaViewModel

    @Composable
    override fun RenderContent() {
        homeViewModel = viewModel<HomeMediaViewModel>(LocalContext.current as FragmentActivity)

        if (homeViewModel.favoriteItems.isEmpty()){
            homeViewModel.EmptyRecentsComposable(context = LocalContext.current)
        }
        else {
            homeViewModel.RecentsComposable(context = LocalContext.current)
        }


    }

    /**
     * Fixed identifier string, rebuilt on every read.
     */
    override val identifier: CapabilityIdentifier get() {
        return  CapabilityIdentifier("RecentHomeScreenGrid")
    }
}
