/*
 * Home-screen list item that draws a favorites card from the activity-scoped HomeMediaViewModel,
 * choosing an empty-state composable when that model's recentItems list is empty and the filled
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

class FavoritesHomeScreenCardCapability: ListItem {

    @Composable
    override fun RenderContent() {

        // View model scoped to the hosting activity
        val viewModel = viewModel<HomeMediaViewModel>(LocalContext.current as FragmentActivity)

        if (viewModel.recentItems.isEmpty()){
            viewModel.EmptyFavoritesComposable(context = LocalContext.current)
        }
        else {
            viewModel.FavoritesComposable(context = LocalContext.current)
        }


    }

    /**
     * Fixed identifier string, and a new instance is built on every read.
     */
    override val identifier: CapabilityIdentifier get() {
        return  CapabilityIdentifier("FavoritesHomeScreenGrid")
    }
}
