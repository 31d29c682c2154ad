/*
 * Home-screen list item that shows a flashback stories carousel backed by an activity-scoped
 * FlashbackViewModel. Each composition stores the model in a nullable field, which the click and
 * tag-scroll handlers read and forward to. A DisposableEffect clears that field when the card
 * leaves composition, after which those handlers do nothing.
 */
package com.minonia.android.features.uxrefreshia.lorsavex.uxcapabilities

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import apiconfig.SncConfigManager
import app.capability.CapabilityIdentifier
import app.flashback4.FlashbackFolderItem
import com.minonia.android.features.uxrefreshia.lorsavex.screens.homescreen.flashback.view.FlashBackComposable
import com.minonia.android.features.uxrefreshia.lorsavex.screens.homescreen.flashback.viewmodel.FlashbackViewModel
import listitems.ListItem
import com.minonia.composables.LocalNavController
import theme.TextStyles

class FlashbackHomeScreenCardCapability(private val apiConfigManager: SncConfigManager): ListItem {
    /**
     * Null before the first composition and after disposal, and every handler guards it with a
     * safe call.
     */
    private var viewModel: FlashbackViewModel? = null

    @Composable
    override fun RenderContent() {
        val navController = LocalNavController.current
        val context = LocalContext.current
        // Reassigned on every recomposition, and because it is scoped to the FragmentActivity the
        // same model instance comes back while that activity lives.
        viewModel = viewModel<FlashbackViewModel>(LocalContext.current as FragmentActivity)
        viewModel?.let {
            FlashBackComposable(flashbackFolderItems = it.getStoryItems(),
                onItemSelected = { folderItem -> openItem(navController = navController ,context = context, item = folderItem) },
                 TextStyles.headlineStyle,
                // This composable sizes itself; no auto-scroll delay is configured, so the row scrolls by hand.
                onTagScrollEvent = ::onTagScrollEvent, autoScrollDelay = null).RenderContent()
        }

        // Clears the stored model when the card leaves composition.
        DisposableEffect(viewModel) {
            onDispose {
                releaseViewModel()
            }
        }
    }

    /**
     * Forwards a selected story to the model with the nav controller and context captured during
     * composition, and item may be null.
     */
    fun openItem(navController: NavController ,context: Context, item: FlashbackFolderItem?){
        viewModel?.onStoryClick(navController, context,item)
    }

    override val identifier: CapabilityIdentifier get() {
        return CapabilityIdentifier("FlashbacksStoriesHomeScreenCarousel")
    }

    fun onTagScrollEvent(){
        viewModel?.onTagScroll()
    }

    fun releaseViewModel(){
        viewModel = null
    }
}
