package app.lorsavex.factory;

import android.content.Context;

import com.minonia.android.features.uxrefreshia.lorsavex.NavigationCapabilityComposable;
import com.minonia.android.features.uxrefreshia.lorsavex.screens.AlbumsCapability;
import com.minonia.android.features.uxrefreshia.lorsavex.screens.PhotosCapability;
import com.minonia.android.features.uxrefreshia.lorsavex.screens.libraryscreen.AudioLibraryIndexCapability;
import com.minonia.android.features.uxrefreshia.lorsavex.screens.libraryscreen.ConnectionsLibraryIndexCapability;
import com.minonia.android.features.uxrefreshia.lorsavex.screens.libraryscreen.DocumentsLibraryIndexCapability;
import com.minonia.android.features.uxrefreshia.lorsavex.screens.libraryscreen.FileManagerLibraryIndexCapability;
import com.minonia.android.features.uxrefreshia.lorsavex.screens.libraryscreen.LibraryScreenCapability;
import com.minonia.android.features.uxrefreshia.lorsavex.screens.libraryscreen.PrivateFolderLibraryIndexCapability;
import com.minonia.android.features.uxrefreshia.lorsavex.screens.libraryscreen.TrashLibraryIndexCapability;
import com.minonia.android.features.uxrefreshia.lorsavex.screens.morescreen.MoreCapability;
import com.minonia.android.features.uxrefreshia.lorsavex.topbaractions.SearchActionCapabilityFactory;
import com.minonia.android.features.uxrefreshia.lorsavex.topbaractions.TopBarActionsHolder;
import com.minonia.android.features.uxrefreshia.lorsavex.uxcapabilities.FavoritesHomeScreenCardCapability;
import com.minonia.android.features.uxrefreshia.lorsavex.uxcapabilities.FlashbackHomeScreenCardCapability;
import com.minonia.android.features.uxrefreshia.lorsavex.uxcapabilities.RecentsHomeScreenCardCapability;
import com.minonia.android.features.uxrefreshia.screens.homescreen.WlHomeScreenCapabilityComposable;
import com.minonia.mobilecomponents.android.common.ux.components.backup.BackUpStatusCapability;
import com.minonia.mobilecomponents.android.common.ux.components.backup.BackUpStatusProfileView;

import app.capability.CapabilityRegistry;

import n50.d_2;

import q50.a_2;

/**
 * Assembles a HomeScreenCapabilityRegistrar from twenty-one injected capabilities and helpers.
 * Several field names do not match their types: preferencesProvider holds a CapabilityRegistry and
 * topBarActionsHelperProvider holds a SearchActionCapabilityFactory.
 */
public final class HomeScreenCapabilitiesFactory implements d_2 {
    private final a_2<AlbumsCapability> albumsProvider;
    private final a_2<AudioLibraryIndexCapability> audioLibraryProvider;
    private final a_2<BackUpStatusProfileView> backUpStatusProfileProvider;
    private final a_2<BackUpStatusCapability> backUpStatusProvider;
    private final a_2<ConnectionsLibraryIndexCapability> connectionsLibraryProvider;
    private final a_2<Context> contextProvider;
    private final a_2<DocumentsLibraryIndexCapability> documentsLibraryProvider;
    private final a_2<FileManagerLibraryIndexCapability> fileManagerLibraryProvider;
    private final a_2<FlashbackHomeScreenCardCapability> flashbackCardProvider;
    private final a_2<WlHomeScreenCapabilityComposable> homeScreenProvider;
    private final a_2<LibraryScreenCapability> libraryScreenProvider;
    private final a_2<MoreCapability> moreProvider;
    private final a_2<NavigationCapabilityComposable> navigationProvider;
    private final a_2<PhotosCapability> photosProvider;
    private final a_2<CapabilityRegistry> preferencesProvider;
    private final a_2<PrivateFolderLibraryIndexCapability> privateFolderLibraryProvider;
    private final a_2<RecentsHomeScreenCardCapability> recentsCardProvider;
    private final a_2<SearchActionCapabilityFactory> topBarActionsHelperProvider;
    private final a_2<TopBarActionsHolder> topBarActionsProvider;
    private final a_2<TrashLibraryIndexCapability> trashLibraryProvider;
    private final a_2<FavoritesHomeScreenCardCapability> favoritesCardProvider;

    /**
     * Only stores the wrappers, and none of them is resolved here. The parameter order differs
     * from the field declaration order. Adding a dependency means keeping this signature, the
     * field list and the argument list in get() consistent with each other.
     */
    public HomeScreenCapabilitiesFactory(a_2<CapabilityRegistry> preferencesProvider, a_2<Context> contextProvider, a_2<WlHomeScreenCapabilityComposable> homeScreenProvider, a_2<PhotosCapability> photosProvider, a_2<AlbumsCapability> albumsProvider, a_2<LibraryScreenCapability> libraryScreenProvider, a_2<MoreCapability> moreProvider, a_2<TopBarActionsHolder> topBarActionsProvider, a_2<AudioLibraryIndexCapability> audioLibraryProvider, a_2<DocumentsLibraryIndexCapability> documentsLibraryProvider, a_2<ConnectionsLibraryIndexCapability> connectionsLibraryProvider, a_2<FileManagerLibraryIndexCapability> fileManagerLibraryProvider, a_2<PrivateFolderLibraryIndexCapability> privateFolderLibraryProvider, a_2<TrashLibraryIndexCapability> trashLibraryProvider, a_2<NavigationCapabilityComposable> navigationProvider, a_2<SearchActionCapabilityFactory> topBarActionsHelperProvider, a_2<FavoritesHomeScreenCardCapability> favoritesCardProvider, a_2<RecentsHomeScreenCardCapability> recentsCardProvider, a_2<FlashbackHomeScreenCardCapability> flashbackCardProvider, a_2<BackUpStatusCapability> backUpStatusProvider, a_2<BackUpStatusProfileView> backUpStatusProfileProvider) {
        this.preferencesProvider = preferencesProvider;
        this.contextProvider = contextProvider;
        this.homeScreenProvider = homeScreenProvider;
        this.photosProvider = photosProvider;
        this.albumsProvider = albumsProvider;
        this.libraryScreenProvider = libraryScreenProvider;
        this.moreProvider = moreProvider;
        this.topBarActionsProvider = topBarActionsProvider;
        this.audioLibraryProvider = audioLibraryProvider;
        this.documentsLibraryProvider = documentsLibraryProvider;
        this.connectionsLibraryProvider = connectionsLibraryProvider;
        this.fileManagerLibraryProvider = fileManagerLibraryProvider;
        this.privateFolderLibraryProvider = privateFolderLibraryProvider;
        this.trashLibraryProvider = trashLibraryProvider;
        this.navigationProvider = navigationProvider;
        this.topBarActionsHelperProvider = topBarActionsHelperProvider;
        this.favoritesCardProvider = favoritesCardProvider;
        this.recentsCardProvider = recentsCardProvider;
        this.flashbackCardProvider = flashbackCardProvider;
        this.backUpStatusProvider = backUpStatusProvider;
        this.backUpStatusProfileProvider = backUpStatusProfileProvider;
    }

    /**
     * Every call resolves all twenty-one dependencies again and returns a new registrar, with
     * nothing cached here. Java evaluates the arguments left to right, so the get() calls run in
     * parameter order. If one throws, the later ones are skipped and no registrar is built.
     */
    @Override
    public final Object get() {
        // The arguments are positional and must match the registrar's constructor order exactly.
        // That includes the three home-screen cards in favorites, recents, flashback order and the
        // backup status capability ahead of its profile view. Each resolved value is passed on
        // unchanged.
        return new HomeScreenCapabilityRegistrar(this.preferencesProvider.get(), this.contextProvider.get(), this.homeScreenProvider.get(), this.photosProvider.get(), this.albumsProvider.get(), this.libraryScreenProvider.get(), this.moreProvider.get(), this.topBarActionsProvider.get(), this.audioLibraryProvider.get(), this.documentsLibraryProvider.get(), this.connectionsLibraryProvider.get(), this.fileManagerLibraryProvider.get(), this.privateFolderLibraryProvider.get(), this.trashLibraryProvider.get(), this.navigationProvider.get(), this.topBarActionsHelperProvider.get(), this.favoritesCardProvider.get(), this.recentsCardProvider.get(), this.flashbackCardProvider.get(), this.backUpStatusProvider.get(), this.backUpStatusProfileProvider.get());
    }
}
