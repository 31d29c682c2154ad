/*
 * Renders the tabbed screen's top navigation bar as Compose content inside a classic View
 * hierarchy. It reads the TabbedViewModel scoped to the hosting FragmentActivity. It draws nothing
 * until setNavHostController supplies a controller, which it then provides through
 * LocalNavController. The bar shows the model's title, search and menu switches and font, plus
 * every SourcedItem in the capability registry.
 */
package com.minonia.android.features.uxrefreshia.lorsavex.uxcapabilities

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import com.minonia.composables.LocalNavController
import com.minonia.composables.topbar.TopNavigationBarView
import listitems.SourcedItem

class TopBarViewComposable @JvmOverloads constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int = 0) :
    AbstractComposeView(context, attributeSet, defStyleAttr) {
    /**
     * navHostController is a plain field, not Compose state, so setting it after the first
     * composition does not by itself cause a recomposition.
     */
    private var navHostController: NavHostController? = null

    @Composable
    override fun Content() {
        val owner = LocalContext.current as FragmentActivity
        val viewModel = viewModel<TabbedViewModel>(viewModelStoreOwner = owner)
        navHostController?.also {
            CompositionLocalProvider(LocalNavController provides it) {
                // viewModel.title is backed by MutableState, so setTitle and updateTitle redraw
                // the shown title.
                TopNavigationBarView(
                    viewModel.topBarModel.isSearchEnabled,
                    viewModel.title,
                    viewModel.capabilityManager.findAllOfType(
                        SourcedItem::class.java,
                    ),
                    viewModel.topBarModel.isMenuEnabled,
                    viewModel.fontFamily,
                )
            }
        }
    }

    fun setNavHostController(navHostController: NavHostController) {
        this.navHostController = navHostController
    }
}
