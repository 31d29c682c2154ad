/*
 * Renders the tabbed screen's bottom tab bar as Compose content inside a classic View hierarchy.
 * It reads the TabbedViewModel scoped to the hosting activity, which is the same instance the top
 * bar view reads. It draws nothing until navHostController is assigned. After that, it provides
 * the controller through LocalNavController and passes the activity to a back action capability.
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
import com.minonia.android.features.uxrefreshia.lorsavex.topbaractions.BackActionCapability
import com.minonia.composables.LocalNavController
import com.minonia.composables.TabBarView
import com.minonia.composables.bottombar.BottomNavigationCapability
import listitems.ToggleItem
import lookup.CapabilityLookup

class TabbedViewComposable @JvmOverloads constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int = 0) :
    AbstractComposeView(context, attributeSet, defStyleAttr) {
    lateinit var navHostController: NavHostController

    @Composable
    override fun Content() {
        // Hosting this view in any context other than a FragmentActivity makes this cast throw.
        val owner = LocalContext.current as FragmentActivity
        val viewModel = viewModel<TabbedViewModel>(viewModelStoreOwner = owner)
        // navHostController is a plain field, not Compose state, so assigning it after the first
        // composition does not by itself cause a recomposition.
        if (this::navHostController.isInitialized) {
            CompositionLocalProvider(LocalNavController provides navHostController) {
                TabBarView(
                    viewModel.isTabBarVisible,
                    CapabilityLookup.findFirst(viewModel.capabilityManager) as ToggleItem,
                    viewModel.capabilityManager.findAllOfType(BottomNavigationCapability::class.java),
                    {
                        viewModel.trackBottomBarClick(it)
                    },
                )
            }

            // Hands the hosting activity to the first back action capability
            val capabilities = viewModel.capabilityManager.findAllOfType(BackActionCapability::class.java)
            if (capabilities.isNotEmpty()) {
                capabilities[0].activity = owner
            }
        }
    }
}
