/*
 * A ViewModelProvider.Factory that holds the home screen's dependencies from construction and
 * builds a WlHomeMediaViewModel from them on request.
 */
package app.homescreen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.query.VaultSyncManager
import app.concurrency.DispatcherProvider
import com.minonia.android.features.uxrefreshia.lorsavex.screens.homescreen.HomeScreenCapability
import com.minonia.android.features.uxrefreshia.lorsavex.screens.homescreen.RecentsModel
import com.minonia.android.features.uxrefreshia.screens.homescreen.recents.WlHomeMediaViewModel
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.common.ux.folderitem.FolderItemFactory
import com.minonia.mobilecomponents.android.common.ux.folderitem.FolderItemRenderer
import apiconfig.SncConfigManager

class WlHomeMediaViewModelFactory(
    private val recentsModel: RecentsModel,
    private val homeScreenCapability: HomeScreenCapability,
    private val log: Logger,
    private val coroutineContextProvider: DispatcherProvider,
    private val vaultSyncManager: VaultSyncManager,
    private val folderItemDecorator: FolderItemRenderer,
    private val folderItemHelper: FolderItemFactory,
    private val apiConfigManager: SncConfigManager,
) : ViewModelProvider.Factory {
  /**
   * Builds a new WlHomeMediaViewModel on each call and passes the eight stored dependencies in
   * constructor order. modelClass is not consulted, and the result is cast to T whatever class was
   * asked for.
   */
  override fun <T : ViewModel> create(modelClass: Class<T>): T =
    WlHomeMediaViewModel(
      recentsModel,
      homeScreenCapability,
      log,
      coroutineContextProvider,
      vaultSyncManager,
      folderItemDecorator,
      folderItemHelper,
      apiConfigManager,
    )
      as T
}
