/*
 * Collects the home screen, tab, navigation, backup, library index and home card capabilities
 * handed in through the constructor and registers them with one CapabilityRegistry when
 * registerCapabilities runs. Nothing is registered at construction, so the registry sees these
 * objects only after that call. Seventeen of the registered objects arrive ready made. The search
 * top bar action is built during registration from its factory, a localized label and a trailing
 * bar placement. The registry receives everything in the fixed sequence written in
 * registerCapabilities.
 */
package app.lorsavex.factory

import android.content.Context
import app.capability.CapabilityRegistry
import app.capability2.CapabilityProvider
import com.minonia.android.features.uxrefreshia.lorsavex.NavigationCapabilityComposable
import com.minonia.android.features.uxrefreshia.lorsavex.screens.AlbumsCapability
import com.minonia.android.features.uxrefreshia.lorsavex.screens.PhotosCapability
import com.minonia.android.features.uxrefreshia.lorsavex.screens.libraryscreen.AudioLibraryIndexCapability
import com.minonia.android.features.uxrefreshia.lorsavex.screens.libraryscreen.ConnectionsLibraryIndexCapability
import com.minonia.android.features.uxrefreshia.lorsavex.screens.libraryscreen.DocumentsLibraryIndexCapability
import com.minonia.android.features.uxrefreshia.lorsavex.screens.libraryscreen.FileManagerLibraryIndexCapability
import com.minonia.android.features.uxrefreshia.lorsavex.screens.libraryscreen.LibraryScreenCapability
import com.minonia.android.features.uxrefreshia.lorsavex.screens.libraryscreen.PrivateFolderLibraryIndexCapability
import com.minonia.android.features.uxrefreshia.lorsavex.screens.libraryscreen.TrashLibraryIndexCapability
import com.minonia.android.features.uxrefreshia.lorsavex.screens.morescreen.MoreCapability
import com.minonia.android.features.uxrefreshia.lorsavex.topbaractions.SearchActionCapabilityFactory
import com.minonia.android.features.uxrefreshia.lorsavex.topbaractions.TopBarActionsHolder
import com.minonia.android.features.uxrefreshia.lorsavex.uxcapabilities.FavoritesHomeScreenCardCapability
import com.minonia.android.features.uxrefreshia.lorsavex.uxcapabilities.FlashbackHomeScreenCardCapability
import com.minonia.android.features.uxrefreshia.lorsavex.uxcapabilities.RecentsHomeScreenCardCapability
import com.minonia.android.features.uxrefreshia.screens.homescreen.WlHomeScreenCapabilityComposable
import com.minonia.mobilecomponents.android.common.ux.capabilities.NavigationBarPlacement
import com.minonia.mobilecomponents.android.common.ux.components.backup.BackUpStatusCapability
import com.minonia.mobilecomponents.android.common.ux.components.backup.BackUpStatusProfileView
import com.minonia.pcloud.android.syncdrive.R

/**
 * Every dependency is supplied from outside: the registrar creates none of the injected
 * capabilities itself and only keeps references to register later.
 */
internal class HomeScreenCapabilityRegistrar(
    private val capabilityManager: CapabilityRegistry,
    private val context: Context,
    private val wlHomeScreenCapabilityComposable: WlHomeScreenCapabilityComposable,
    private val photosCapability: PhotosCapability,
    private val albumsCapability: AlbumsCapability,
    private val libraryScreenCapability: LibraryScreenCapability,
    private val moreCapability: MoreCapability,
    settingsActionCapabilityFactory: TopBarActionsHolder,
    private val audioLibraryIndexCapability: AudioLibraryIndexCapability,
    private val documentsLibraryIndexCapability: DocumentsLibraryIndexCapability,
    private val connectionsLibraryIndexCapability: ConnectionsLibraryIndexCapability,
    private val fileManagerLibraryIndexCapability: FileManagerLibraryIndexCapability,
    private val privateFolderLibraryIndexCapability: PrivateFolderLibraryIndexCapability,
    private val trashLibraryIndexCapability: TrashLibraryIndexCapability,
    private val navigationCapability: NavigationCapabilityComposable,
    private val searchActionCapabilityFactory: SearchActionCapabilityFactory,
    private val favoritesHomeScreenCardCapability: FavoritesHomeScreenCardCapability,
    private val recentsHomeScreenCardCapability: RecentsHomeScreenCardCapability,
    private val flashbackHomeScreenCardCapability: FlashbackHomeScreenCardCapability,
    private val backUpStatusCapability: BackUpStatusCapability,
    private val backUpStatusProfileView: BackUpStatusProfileView,
) : CapabilityProvider {
    // Makes eighteen register calls on capabilityManager, one per stored capability plus the built
    // search action; running it a second time repeats all eighteen.
    override fun registerCapabilities() {
        // The home screen composable is the first object the registry receives.
        capabilityManager.register(wlHomeScreenCapabilityComposable)
        capabilityManager.register(photosCapability)
        capabilityManager.register(albumsCapability)
        capabilityManager.register(libraryScreenCapability)
        capabilityManager.register(moreCapability)
        capabilityManager.register(navigationCapability)
        capabilityManager.register(backUpStatusCapability)
        capabilityManager.register(backUpStatusProfileView)
        // Resolves the search label through Context.getString at registration time, so it uses the
        // locale in effect then, and asks the factory for a search action placed at the trailing
        // end of the bar; createSearchActionCapability runs again on every registerCapabilities
        // call.
        capabilityManager.register(searchActionCapabilityFactory.createSearchActionCapability(context.getString(R.string.context_menu_search), NavigationBarPlacement.TRAILING))
        // The six library index entries, audio through trash, go in after the search action and
        // before the home cards.
        capabilityManager.register(audioLibraryIndexCapability)
        capabilityManager.register(documentsLibraryIndexCapability)
        capabilityManager.register(connectionsLibraryIndexCapability)
        capabilityManager.register(fileManagerLibraryIndexCapability)
        capabilityManager.register(privateFolderLibraryIndexCapability)
        capabilityManager.register(trashLibraryIndexCapability)
        // The home screen cards are registered last: recents first, then favorites and flashback.
        capabilityManager.register(recentsHomeScreenCardCapability)
        capabilityManager.register(favoritesHomeScreenCardCapability)
        capabilityManager.register(flashbackHomeScreenCardCapability)
    }
}
