/*
 * Declares the contextual menu item of the top bar as a VisibilityItem that AutoFactory builds
 * with no arguments, matched by exact class through TopBarActionCapability.ContextualMenu. When it
 * is composed, it takes an ObservableStateViewModel scoped to the ViewModelStoreOwner in scope.
 */
package com.minonia.android.features.uxrefreshia.lorsavex.topbaractions

import actionmodels.ItemSource
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.auto.factory.AutoFactory
import com.minonia.android.features.uxrefreshia.lorsavex.models.ObservableStateViewModel
import listitems.VisibilityItem

@AutoFactory
class ContextualMenuCapability : VisibilityItem {

  /**
   * Assigned on each RenderContent call, so reading it before the first composition throws
   * UninitializedPropertyAccessException.
   */
  lateinit var capabilityModel: ObservableStateViewModel

  @Composable
  override fun RenderContent() {
    LocalContext.current
    // The !! throws if the composition provides no ViewModelStoreOwner.
    val viewModelStoreOwner = LocalViewModelStoreOwner.current!!
    // viewModel returns the same instance for the same owner and type, so recompositions reuse one
    // model.
    capabilityModel = viewModel(viewModelStoreOwner = viewModelStoreOwner)
    TODO("Not yet implemented")
  }

  override val isVisible: Boolean
    get() {
      TODO("Not yet implemented")
    }

  override fun setVisible(visible: Boolean) {
    TODO("Not yet implemented")
  }

  override val source: ItemSource?
    get() {
      return null
    }
}
