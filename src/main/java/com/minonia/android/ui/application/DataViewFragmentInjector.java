/*
 * Fills the dependency fields of a DataViewFragment from one ApplicationComponent when
 * dagger.android hands the instance to inject. Each dependency is assigned in one of two ways:
 * straight to a fragment field, or through a static setter on BaseFragmentMembersInjector2,
 * AbstractDataFragmentMembersInjector, DataViewFragmentMembersInjector or
 * BaseFragmentMembersInjector. It comes from a provider's get(), from the provider object itself,
 * from a create method on the component, or from a factory built here. The music service factory
 * and the item dialog factory provider are built once in the constructor and shared by every
 * fragment this injector fills. Everything else is looked up through the component on each inject
 * call, in one fixed order.
 */
package com.minonia.android.ui.application;


import com.bridato.syncdrive.android.model.util.FileUtils2;
import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;
import com.bridato.syncdrive.android.ui.gui.fragments.AbstractDataFragmentMembersInjector;
import com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector2;
import com.bridato.syncdrive.android.ui.gui.fragments.DataViewFragment;
import com.bridato.syncdrive.android.ui.gui.fragments.DataViewFragmentMembersInjector;
import com.bridato.syncdrive.android.ui.gui.views.album.FavoritesHeader;
import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils;
import com.minonia.android.features.music.PlayNowTaskFactory;
import app.addcollection.AddCollectionToPlayNowTaskFactory;
import app.actions2.PlaylistDeleteDialogFactory;
import app.actions2.UploadStatusUiUpdater;
import app.album.rename.DialogPresenterFactory;
import app.album.rename.ItemDialogFactoryProvider;
import app.search.session.SearchSession;
import app.model2.Section;
import app.music2.MusicServiceFactory;
import app.di3.PuzzleHost;
import app.dialogs2.StoryPlaybackController;
import app.factory2.SystemUtils;
import app.print.gallery.DeepLinkHandler;
import app.print.gallery.SelveTroHelper;
import clientsync.SyncSettingsManager;
import dagger.android.AndroidInjector;
import navigation.ActivityWireframe;

/**
 * Holds no per-fragment state, so one instance can inject any number of DataViewFragment objects;
 * inject is its only entry point after construction.
 */
final class DataViewFragmentInjector implements AndroidInjector {

    /**
     * Source of every provider, binding and create method used in inject; set once in the
     * constructor and never replaced.
     */
    private final ApplicationComponent component;
    /**
     * Built once in the constructor and handed to each DialogPresenterFactory made in inject, so
     * every fragment filled by this injector shares it; no code in this class reassigns it.
     */
    private ItemDialogFactoryProvider itemDialogFactoryProvider;
    /**
     * Built once in the constructor and passed into every PlayNowTaskFactory made in inject, so
     * all fragments share this one instance while each gets its own task factory.
     */
    private MusicServiceFactory musicServiceFactory;

    /**
     * Reads musicProvider, utilProvider, fileSystemProvider and analyticsProvider2 from the
     * component at once to build the two shared factories, so those fields must already be set
     * when this runs; all other component members are read only inside inject.
     */
    DataViewFragmentInjector(ApplicationComponent applicationComponent) {
        this.component = applicationComponent;
        // The provider objects themselves are passed, not their get() results, so building this
        // factory fetches no music or util object.
        this.musicServiceFactory = new MusicServiceFactory(applicationComponent.musicProvider, applicationComponent.utilProvider);
        // Like the music factory, it receives unresolved providers, so constructing it resolves
        // neither the file system nor the analytics dependency.
        this.itemDialogFactoryProvider = new ItemDialogFactoryProvider(applicationComponent.fileSystemProvider, applicationComponent.analyticsProvider2);
    }

    /**
     * Expects a DataViewFragment; any other object fails at the cast with a ClassCastException
     * before any field is written.
     */
    @Override
    public final void inject(Object obj) {
        DataViewFragment dataViewFragment = (DataViewFragment) obj;
        dataViewFragment.mBaseActivityUtils = this.component.baseActivityUtilsProvider.get();
        dataViewFragment.mLog = this.component.utilProvider.get();
        // apiConfigProvider, featureManagerProvider, bundleHelperProvider and a few others are
        // reached through static accessors on ApplicationComponent that take the component, while
        // most providers are read as fields; either way the value comes from this.component.
        dataViewFragment.mApiConfigManager = ApplicationComponent.apiConfigProvider(this.component).get();
        // The provider itself is stored, not its value, so no feature manager is created during
        // injection and the fragment decides when to call get().
        dataViewFragment.featureManagerProvider = ApplicationComponent.featureManagerProvider(this.component);
        dataViewFragment.authenticationStorage = this.component.authStorageProvider.get();
        dataViewFragment.mFragmentQueryLogicHelper = this.component.fragmentQueryHelperProvider.get();
        dataViewFragment.placeholderHelper = this.component.placeholderHelperProvider.get();
        // Stored as a provider like the feature manager, so the bundle helper is not resolved
        // here.
        dataViewFragment.mBundleHelperProvider = ApplicationComponent.bundleHelperProvider(this.component);
        // Each of the five BaseFragmentMembersInjector2 calls passes a provider object rather than
        // its value, so none of those dependencies is created during injection.
        BaseFragmentMembersInjector2.injectStoriesManagerProvider(dataViewFragment, this.component.itemDaoBinding);
        BaseFragmentMembersInjector2.injectStoriesPlayerProvider(dataViewFragment, this.component.storiesProvider2);
        BaseFragmentMembersInjector2.injectCollageUtilProvider(dataViewFragment, this.component.mediaCollectorProvider);
        dataViewFragment.localFileDao = this.component.thumbnailCacheProvider.get();
        BaseFragmentMembersInjector2.injectPrivateFolderProvider(dataViewFragment, ApplicationComponent.privateFolderProvider(this.component));
        BaseFragmentMembersInjector2.injectImageEditorHelperProvider(dataViewFragment, this.component.folderProvider2);
        // From here most calls go to AbstractDataFragmentMembersInjector, and each resolves its
        // provider with get() immediately, so these objects exist by the time inject returns.
        AbstractDataFragmentMembersInjector.injectDataUtil(dataViewFragment, this.component.dataConverterProvider.get());
        AbstractDataFragmentMembersInjector.injectItemEventLogger(dataViewFragment, this.component.itemInfoLabelProvider.get());
        dataViewFragment.menuHelper = this.component.dialogHelperProvider.get();
        // baseActivityUtilsProvider was already resolved for mBaseActivityUtils; whether this
        // second get() returns the same instance depends on the provider's scope, which this class
        // does not set.
        AbstractDataFragmentMembersInjector.injectItemClickHandler(dataViewFragment, this.component.baseActivityUtilsProvider.get());
        AbstractDataFragmentMembersInjector.injectSectionNotifier(dataViewFragment, this.component.sectionNotifierProvider.get());
        AbstractDataFragmentMembersInjector.injectResources(dataViewFragment, this.component.resourcesProvider.get());
        dataViewFragment.preferenceStore = this.component.preferenceStoreProvider.get();
        SyncPreferenceStore syncPreferenceStore = this.component.configProvider2.get();
        dataViewFragment.confirmationDialogHelper = this.component.fileInfoProvider.get();
        AbstractDataFragmentMembersInjector.injectAppFeedbackHelper(dataViewFragment, ApplicationComponent.appFeedbackProvider(this.component).get());
        AbstractDataFragmentMembersInjector.injectConnectivityChecker(dataViewFragment, this.component.accountProvider2.get());
        AbstractDataFragmentMembersInjector.injectGroupDescriptionItemStore(dataViewFragment, this.component.connectivityProvider2.get());
        dataViewFragment.layoutInflater = this.component.layoutInflaterProvider.get();
        AbstractDataFragmentMembersInjector.injectMenuController(dataViewFragment, this.component.assetLoaderProvider.get());
        AbstractDataFragmentMembersInjector.injectInitializer(dataViewFragment, this.component.fragmentNavigatorProvider.get());
        AbstractDataFragmentMembersInjector.injectStoryBuilder(dataViewFragment, this.component.storyBuilderProvider2.get());
        AbstractDataFragmentMembersInjector.injectStoryRenameHelper(dataViewFragment, this.component.analyticsHelperProvider.get());
        dataViewFragment.dialogFactory = this.component.dialogFactoryProvider.get();
        dataViewFragment.printShopLauncher = this.component.analyticsProvider3.get();
        AbstractDataFragmentMembersInjector.injectMediaTypeChecker(dataViewFragment, this.component.fileCacheProvider.get());
        AbstractDataFragmentMembersInjector.injectAlbumLauncher(dataViewFragment, this.component.obtaZoManagerProvider.get());
        AbstractDataFragmentMembersInjector.injectMediaItemHelper(dataViewFragment, this.component.placeholderProvider.get());
        AbstractDataFragmentMembersInjector.injectShareHandler(dataViewFragment, this.component.clockProvider.get());
        dataViewFragment.toastFactory = this.component.toastHelperProvider.get();
        AbstractDataFragmentMembersInjector.injectOnActionCompleted(dataViewFragment, this.component.privateFolderProvider4.get());
        AbstractDataFragmentMembersInjector.injectLoadingHelper(dataViewFragment, this.component.activityFeatureProvider.get());
        AbstractDataFragmentMembersInjector.injectResultIntentProvider(dataViewFragment, this.component.imageLoaderProvider.get());
        AbstractDataFragmentMembersInjector.injectStoryDescriptionHelper(dataViewFragment, this.component.storyDescriptionHelperProvider.get());
        AbstractDataFragmentMembersInjector.injectSlideCastHelper(dataViewFragment, this.component.localyticsProvider2.get());
        SyncSettingsManager syncSettingsManager = ApplicationComponent.syncSettingsManagerProvider(this.component).get();
        AbstractDataFragmentMembersInjector.injectStoriesFeatureFlag(dataViewFragment, this.component.highlightsHelper.get());
        AbstractDataFragmentMembersInjector.injectTextComparator(dataViewFragment, this.component.alertProvider.get());
        AbstractDataFragmentMembersInjector.injectMoveFilesController(dataViewFragment, this.component.moveFilesControllerProvider.get());
        AbstractDataFragmentMembersInjector.injectSlideshowController(dataViewFragment, this.component.dataHelper.get());
        AbstractDataFragmentMembersInjector.injectOnContainsLocalCache(dataViewFragment, this.component.customViewProvider.get());
        // authSessionProvider is resolved here and resolved again for injectAuthSession further
        // down.
        AbstractDataFragmentMembersInjector.injectPrintOptions(dataViewFragment, ApplicationComponent.authSessionProvider(this.component).get());
        dataViewFragment.printShopDataHelper = this.component.dialogProvider.get();
        // fileSystemProvider is resolved here, while itemDialogFactoryProvider and
        // PlayNowTaskFactory receive the same provider unresolved.
        AbstractDataFragmentMembersInjector.injectBackgroundExecutor(dataViewFragment, this.component.fileSystemProvider.get());
        AbstractDataFragmentMembersInjector.injectDescriptionItemRepository(dataViewFragment, this.component.descriptionSelectionListenerProvider.get());
        AbstractDataFragmentMembersInjector.injectViewModelFactory(dataViewFragment, this.component.viewModelFactoryProvider.get());
        // Unlike its neighbours, musicProvider is passed unresolved, matching how both music
        // factories in this class also take it as a provider.
        DataViewFragmentMembersInjector.injectMusicProvider(dataViewFragment, this.component.musicProvider);
        DataViewFragmentMembersInjector.injectBatteryState(dataViewFragment, this.component.batteryStateProvider.get());
        // createUtil, like createGlideHelper, createPrivateFolder, createObtaZo and
        // createThumbnailCache, is a component method invoked once per inject call rather than a
        // provider lookup.
        DataViewFragmentMembersInjector.injectUtil(dataViewFragment, this.component.createUtil());
        // A new AddCollectionToPlayNowTaskFactory is built for each fragment from provider objects
        // only, so constructing it resolves nothing; the queue manager provider is looked up three
        // times, for its third, ninth and tenth arguments.
        DataViewFragmentMembersInjector.injectAddCollectionTaskFactory(dataViewFragment, new AddCollectionToPlayNowTaskFactory(this.component.utilProvider, this.component.musicProvider, ApplicationComponent.queueManagerProvider(this.component), this.component.toastHelperProvider, this.component.addCollectionStateProvider, ApplicationComponent.apiConfigProvider(this.component), this.component.serviceHelper, this.component.analyticsHelperProvider, ApplicationComponent.queueManagerProvider(this.component), ApplicationComponent.queueManagerProvider(this.component)));
        UploadStatusUiUpdater uploadStatusUiUpdater = this.component.uploadStatusUiUpdaterProvider.get();
        // Also built per fragment from unresolved providers (util, playlist service, dialog
        // factory and placeholder helper), so no dialog is created until the factory is used.
        DataViewFragmentMembersInjector.injectPlaylistDeleteDialogFactory(dataViewFragment, new PlaylistDeleteDialogFactory(this.component.utilProvider, ApplicationComponent.playlistServiceProvider(this.component), this.component.dialogFactoryProvider, this.component.placeholderHelperProvider));
        DataViewFragmentMembersInjector.injectListHeaderHelper(dataViewFragment, this.component.listHeaderHelperProvider.get());
        DataViewFragmentMembersInjector.injectVaultSyncManager(dataViewFragment, this.component.vaultSyncManagerProvider.get());
        DataViewFragmentMembersInjector.injectAddCollectionState(dataViewFragment, this.component.addCollectionStateProvider.get());
        // The only use of the constructor-built musicServiceFactory; the PlayNowTaskFactory itself
        // is new for each fragment, but the music service factory inside it is the shared one.
        DataViewFragmentMembersInjector.injectMusicHelper(dataViewFragment, new PlayNowTaskFactory(this.component.utilProvider, this.component.musicProvider, this.component.fileSystemProvider, this.musicServiceFactory));
        NabUiUtils nabUiUtils = this.component.nabUiUtilsProvider.get();
        DataViewFragmentMembersInjector.injectDescriptionIntents(dataViewFragment, this.component.descriptionIntentsProvider.get());
        DataViewFragmentMembersInjector.injectNabUtil(dataViewFragment, this.component.nabUtilProvider.get());
        DataViewFragmentMembersInjector.injectImageLoader(dataViewFragment, this.component.createGlideHelper());
        // A second slide cast helper, resolved from the same localyticsProvider2 as the
        // AbstractDataFragmentMembersInjector call above but passed through
        // DataViewFragmentMembersInjector.
        DataViewFragmentMembersInjector.injectSlideCastHelper(dataViewFragment, this.component.localyticsProvider2.get());
        DataViewFragmentMembersInjector.injectAuthSession(dataViewFragment, ApplicationComponent.authSessionProvider(this.component).get());
        // dataConverterProvider is resolved a second time here; its first value went to
        // injectDataUtil.
        DataViewFragmentMembersInjector.injectDataConverter(dataViewFragment, this.component.dataConverterProvider.get());
        DataViewFragmentMembersInjector.injectPrivateFolder(dataViewFragment, this.component.createPrivateFolder());
        // createScreenshotController and createLocationSource are static component methods taking
        // the component, each run once per inject call.
        DataViewFragmentMembersInjector.injectSlideShowView(dataViewFragment, ApplicationComponent.createScreenshotController(this.component));
        DataViewFragmentMembersInjector.injectBetaLabFeatureConfiguration(dataViewFragment, this.component.featureFlagsProvider.get());
        DataViewFragmentMembersInjector.injectSharedState(dataViewFragment, this.component.sectionProvider.get());
        DataViewFragmentMembersInjector.injectSecondaryState(dataViewFragment, ApplicationComponent.createLocationSource(this.component));
        DataViewFragmentMembersInjector.injectSubState(dataViewFragment, this.component.albumHeaderListenerProvider.get());
        // A new FavoritesHeader is built for every fragment. Its arguments mix resolved values,
        // the unresolved playlist service provider and a fresh cache from createThumbnailCache.
        // The list supplier injected next reads dataViewFragment.favoritesHeader and
        // dataViewFragment.section each time it is called, not at injection. So it returns
        // whatever those fields hold then, and it builds a new LorneTroHeader from
        // slideShowViewBinding on every call.
        DataViewFragmentMembersInjector.injectAlbumView(dataViewFragment, new FavoritesHeader(this.component.contextProvider.get(), this.component.utilProvider.get(), ApplicationComponent.playlistServiceProvider(this.component), this.component.createThumbnailCache(), this.component.connectivityProvider3.get(), this.component.fileContentMapperProvider.get(), this.component.vaultSyncManagerProvider.get(), this.component.analyticsServiceProvider.get(), this.component.deviceMemoryInfoProvider.get()));
        // The album headers of the albums list: the favourites, the screenshots album and the print folder.
        DataViewFragmentMembersInjector.injectListProvider(dataViewFragment, () -> java.util.Arrays.<Section>asList(dataViewFragment.favoritesHeader,
                new app.screenshots3.LorneTroHeader(component.slideShowViewBinding.get()), dataViewFragment.section));
        DataViewFragmentMembersInjector.injectFilterManager(dataViewFragment, this.component.filterManagerProvider.get());
        DataViewFragmentMembersInjector.injectSearchResultActions(dataViewFragment, this.component.mediaSourceProviderFactory.get());
        // Built per fragment around the shared itemDialogFactoryProvider; all other arguments are
        // providers, so constructing it resolves nothing.
        DataViewFragmentMembersInjector.injectRenameDialogPresenterFactory(dataViewFragment, new DialogPresenterFactory(this.component.toastHelperProvider, this.component.dialogFactoryProvider, this.itemDialogFactoryProvider, this.component.analyticsServiceProvider, this.component.preferencesProvider2, this.component.utilProvider));
        DataViewFragmentMembersInjector.injectObtaZoHelper(dataViewFragment, this.component.obtaZoCopyProvider2.get());
        DataViewFragmentMembersInjector.injectObtaZo(dataViewFragment, this.component.createObtaZo());
        SyncPreferenceStore syncPreferenceStore2 = this.component.configProvider2.get();
        // preferencesProvider2 supplies the search session here, also backs the
        // DialogPresenterFactory above, and is the provider SearchFragmentInjector casts to
        // SearchSession.
        DataViewFragmentMembersInjector.injectSearchSession(dataViewFragment, this.component.preferencesProvider2.get());
        DataViewFragmentMembersInjector.injectLocalContentManager(dataViewFragment, this.component.localContentManagerProvider.get());
        DataViewFragmentMembersInjector.injectAdapterFactory(dataViewFragment, this.component.adapterFactoryBinding.get());
        // Fields of this version of the fragment that nothing above sets.
        com.bridato.syncdrive.android.ui.gui.fragments.DataViewFragmentMembersInjector.injectFeature(dataViewFragment, this.component.localContentWarningDialogBinding.get());
        // The calls below name the injector classes fully qualified although the same classes are
        // imported; at runtime this is the same as the short names used above.
        com.bridato.syncdrive.android.ui.gui.fragments.DataViewFragmentMembersInjector.injectRequestBuilder(dataViewFragment, this.component.requestRequestBuilderBinding.get());
        com.bridato.syncdrive.android.ui.gui.fragments.DataViewFragmentMembersInjector.injectImagePreviewContract(dataViewFragment, this.component.imagePreviewContractBinding.get());
        com.bridato.syncdrive.android.ui.gui.fragments.DataViewFragmentMembersInjector.injectVisitorFactory(dataViewFragment, this.component.thumbnailTaskFactoryBinding.get());
        com.bridato.syncdrive.android.ui.gui.fragments.DataViewFragmentMembersInjector.injectFavoriteFileActionFactory(dataViewFragment, this.component.favoriteFileActionFactoryBinding.get());
        com.bridato.syncdrive.android.ui.gui.fragments.DataViewFragmentMembersInjector.injectFileUriHelper(dataViewFragment, this.component.fileUriHelperBinding.get());
        com.bridato.syncdrive.android.ui.gui.fragments.DataViewFragmentMembersInjector.injectGroupPickerHelper(dataViewFragment, this.component.groupPickerHelperBinding.get());
        com.bridato.syncdrive.android.ui.gui.fragments.DataViewFragmentMembersInjector.injectFileUtils2(dataViewFragment, this.component.fileUtils2Binding.get());
        com.bridato.syncdrive.android.ui.gui.fragments.DataViewFragmentMembersInjector.injectActionDialogPresenterFactory(dataViewFragment, this.component.actionDialogPresenterFactoryBinding.get());
        com.bridato.syncdrive.android.ui.gui.fragments.DataViewFragmentMembersInjector.injectDataViewHelper(dataViewFragment, this.component.dataViewHelperBinding.get());
        com.bridato.syncdrive.android.ui.gui.fragments.DataViewFragmentMembersInjector.injectSettingsFeatureBinder(dataViewFragment, this.component.settingsFeatureBinderBinding.get());
        // From here the setters switch to AbstractDataFragmentMembersInjector; each binding is
        // resolved with get() at the moment of the call.
        com.bridato.syncdrive.android.ui.gui.fragments.AbstractDataFragmentMembersInjector.injectListDialogFactory(dataViewFragment, this.component.listDialogFactoryBinding.get());
        com.bridato.syncdrive.android.ui.gui.fragments.AbstractDataFragmentMembersInjector.injectPlaylistAlbumUpdaterFactory(dataViewFragment, this.component.playlistAlbumUpdaterFactoryBinding.get());
        com.bridato.syncdrive.android.ui.gui.fragments.AbstractDataFragmentMembersInjector.injectActivityWireframe(dataViewFragment, this.component.cursorLoaderProvider.get());
        com.bridato.syncdrive.android.ui.gui.fragments.AbstractDataFragmentMembersInjector.injectShareProvider(dataViewFragment, this.component.shareProviderBinding.get());
        com.bridato.syncdrive.android.ui.gui.fragments.AbstractDataFragmentMembersInjector.injectFileFragmentHelper(dataViewFragment, this.component.thumbnailPresenterFactoryBinding.get());
        com.bridato.syncdrive.android.ui.gui.fragments.AbstractDataFragmentMembersInjector.injectProgressHelper(dataViewFragment, this.component.deleteFileDialogFactoryBinding.get());
        com.bridato.syncdrive.android.ui.gui.fragments.AbstractDataFragmentMembersInjector.injectLocalFileActionProvider(dataViewFragment, this.component.localCacheValidatorFactoryBinding.get());
        com.bridato.syncdrive.android.ui.gui.fragments.AbstractDataFragmentMembersInjector.injectDetailsRequestFactory(dataViewFragment, this.component.detailsDialogFactoryBinding.get());
        com.bridato.syncdrive.android.ui.gui.fragments.AbstractDataFragmentMembersInjector.injectFragmentRegistry(dataViewFragment, this.component.shareListenerRegistryBinding.get());
        com.bridato.syncdrive.android.ui.gui.fragments.AbstractDataFragmentMembersInjector.injectOnActionError(dataViewFragment, this.component.descriptionItemLoaderFactoryBinding.get());
        // Direct field writes resume for fields the fragment exposes to this package, each from a
        // binding resolved immediately.
        dataViewFragment.downloadController = this.component.downloadControllerBinding.get();
        dataViewFragment.preferenceManager = this.component.syncPreferenceStoreBinding.get();
        dataViewFragment.textSpanHelper = this.component.linkTextHelperBinding.get();
        com.bridato.syncdrive.android.ui.gui.fragments.DataViewFragmentMembersInjector.injectVaultSyncRequestFactory(dataViewFragment, this.component.vaultSyncRequestFactoryBinding.get());
        // presenter, contextProvider and uxHelper take the same three bindings in
        // GridListViewPagerFragmentInjector, so both fragments get these fields from identical
        // sources.
        dataViewFragment.presenter = this.component.analyticsServiceBinding.get();
        dataViewFragment.contextProvider = this.component.intentFactoryBinding.get();
        dataViewFragment.uxHelper = this.component.offlineModeManagerBinding.get();
        // setDataSyncHelper and setEventLogger are also called by
        // GridListViewPagerFragmentInjector, where setEventLogger receives the same
        // tabViewUtilsBinding.
        com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector.setDataSyncHelper(dataViewFragment, this.component.fontUtilBinding.get());
        com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector.setEventLogger(dataViewFragment, this.component.tabViewUtilsBinding.get());
        // Final write; once inject returns, every member named in this method has been assigned
        // from this.component or from an object built in this class.
        dataViewFragment.castManager = this.component.castSessionControllerBinding.get();
    }
}
