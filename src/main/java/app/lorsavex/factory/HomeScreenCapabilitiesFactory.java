/*
 * Assembles a HomeScreenCapabilityRegistrar from twenty-one injected providers: a
 * CapabilityRegistry, an Android Context, and the home-screen, tab, library-index, navigation,
 * top-bar, home-card and backup-status capabilities. The constructor only stores the providers.
 * get() resolves every one of them and passes the results straight into a new registrar, so each
 * call yields a separate registrar instance. The factory keeps no other state and needs no order
 * of calls beyond being constructed before get().
 */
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

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Dagger's raw Factory, so get() returns Object, and the caller sees the registrar only
 * as Object unless it casts.
 */
public final class HomeScreenCapabilitiesFactory implements Factory {
    private final Provider<AlbumsCapability> albumsProvider;
    private final Provider<AudioLibraryIndexCapability> audioLibraryProvider;
    /**
     * The two backup-status providers are the last two arguments, the status capability first and
     * then the profile view; the fields are declared the other way round.
     */
    private final Provider<BackUpStatusProfileView> backUpStatusProfileProvider;
    private final Provider<BackUpStatusCapability> backUpStatusProvider;
    private final Provider<ConnectionsLibraryIndexCapability> connectionsLibraryProvider;
    /**
     * The Android Context is resolved on every get() and handed to the registrar; the factory
     * holds only its provider, not a Context.
     */
    private final Provider<Context> contextProvider;
    private final Provider<DocumentsLibraryIndexCapability> documentsLibraryProvider;
    private final Provider<FileManagerLibraryIndexCapability> fileManagerLibraryProvider;
    private final Provider<FlashbackHomeScreenCardCapability> flashbackCardProvider;
    private final Provider<WlHomeScreenCapabilityComposable> homeScreenProvider;
    private final Provider<LibraryScreenCapability> libraryScreenProvider;
    private final Provider<MoreCapability> moreProvider;
    private final Provider<NavigationCapabilityComposable> navigationProvider;
    private final Provider<PhotosCapability> photosProvider;
    /**
     * Despite its name, this field supplies the CapabilityRegistry, the registrar's first
     * constructor argument. Several other field names likewise describe something other than the
     * type they hold, so trace wiring by type.
     */
    private final Provider<CapabilityRegistry> preferencesProvider;
    private final Provider<PrivateFolderLibraryIndexCapability> privateFolderLibraryProvider;
    private final Provider<RecentsHomeScreenCardCapability> recentsCardProvider;
    /**
     * Supplies a SearchActionCapabilityFactory, separate from the TopBarActionsHolder in
     * topBarActionsProvider; both go to the registrar at different positions, sixteenth and
     * eighth.
     */
    private final Provider<SearchActionCapabilityFactory> topBarActionsHelperProvider;
    private final Provider<TopBarActionsHolder> topBarActionsProvider;
    private final Provider<TrashLibraryIndexCapability> trashLibraryProvider;
    /**
     * Declared last among the fields but passed seventeenth, after the top-bar search factory and
     * before the recents card.
     */
    private final Provider<FavoritesHomeScreenCardCapability> favoritesCardProvider;

    /**
     * Parameters follow the registrar's argument order in get(), not the field declaration order.
     * A new dependency must be added at matching positions here, in the assignments and in the
     * call in get(). Only assignments happen here, so a failing provider is not noticed until
     * get().
     */
    public HomeScreenCapabilitiesFactory(Provider<CapabilityRegistry> preferencesProvider, Provider<Context> contextProvider, Provider<WlHomeScreenCapabilityComposable> homeScreenProvider, Provider<PhotosCapability> photosProvider, Provider<AlbumsCapability> albumsProvider, Provider<LibraryScreenCapability> libraryScreenProvider, Provider<MoreCapability> moreProvider, Provider<TopBarActionsHolder> topBarActionsProvider, Provider<AudioLibraryIndexCapability> audioLibraryProvider, Provider<DocumentsLibraryIndexCapability> documentsLibraryProvider, Provider<ConnectionsLibraryIndexCapability> connectionsLibraryProvider, Provider<FileManagerLibraryIndexCapability> fileManagerLibraryProvider, Provider<PrivateFolderLibraryIndexCapability> privateFolderLibraryProvider, Provider<TrashLibraryIndexCapability> trashLibraryProvider, Provider<NavigationCapabilityComposable> navigationProvider, Provider<SearchActionCapabilityFactory> topBarActionsHelperProvider, Provider<FavoritesHomeScreenCardCapability> favoritesCardProvider, Provider<RecentsHomeScreenCardCapability> recentsCardProvider, Provider<FlashbackHomeScreenCardCapability> flashbackCardProvider, Provider<BackUpStatusCapability> backUpStatusProvider, Provider<BackUpStatusProfileView> backUpStatusProfileProvider) {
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
     * Java evaluates arguments left to right, so the providers are called in constructor-parameter
     * order, from the CapabilityRegistry through the backup-status profile view. If any provider
     * throws, the remaining ones are skipped and no registrar is built; each successful call
     * builds a new one.
     */
    @Override
    public final Object get() {
        return new HomeScreenCapabilityRegistrar(this.preferencesProvider.get(), this.contextProvider.get(), this.homeScreenProvider.get(), this.photosProvider.get(), this.albumsProvider.get(), this.libraryScreenProvider.get(), this.moreProvider.get(), this.topBarActionsProvider.get(), this.audioLibraryProvider.get(), this.documentsLibraryProvider.get(), this.connectionsLibraryProvider.get(), this.fileManagerLibraryProvider.get(), this.privateFolderLibraryProvider.get(), this.trashLibraryProvider.get(), this.navigationProvider.get(), this.topBarActionsHelperProvider.get(), this.favoritesCardProvider.get(), this.recentsCardProvider.get(), this.flashbackCardProvider.get(), this.backUpStatusProvider.get(), this.backUpStatusProfileProvider.get());
    }
}
