package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;
import com.bridato.syncdrive.android.ui.gui.fragments.AbstractDataFragmentMembersInjector;
import com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector2;
import com.bridato.syncdrive.android.ui.gui.fragments.DataViewFragmentMembersInjector;
import com.bridato.syncdrive.android.ui.gui.fragments.SongListFragment;
import com.bridato.syncdrive.android.ui.gui.views.album.FavoritesHeader;
import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils;
import com.minonia.android.features.music.PlayNowTaskFactory;
import dagger.android.AndroidInjector;
import app.album.rename.DialogPresenterFactory;
import app.album.rename.ItemDialogFactoryProvider;
import app.music2.MusicServiceFactory;
import app.actions2.PlaylistDeleteDialogFactory;
import playlist.PlaylistDialogHelper;
import app.addcollection.AddCollectionToPlayNowTaskFactory;

/**
 * Populates every injected member of a SongListFragment from ApplicationComponent. The two factory
 * fields are built once per injector instance and shared by every fragment it injects.
 */
final class BaseFragmentInjector
    implements AndroidInjector<SongListFragment> {

  private final ApplicationComponent component;
  private ItemDialogFactoryProvider itemDialogFactoryProvider;
  private MusicServiceFactory musicServiceFactory;

  /**
   * The component is kept so inject() can read its providers. MusicServiceFactory and
   * ItemDialogFactoryProvider are given the providers themselves rather than values obtained from
   * them. They are built here instead of per inject() call, so each one is reused for every
   * fragment.
   */
  BaseFragmentInjector(ApplicationComponent component) {
    this.component = component;
    javax.inject.Provider musicProvider = component.musicProvider;
    javax.inject.Provider utilProvider = component.utilProvider;
    musicServiceFactory = new MusicServiceFactory(musicProvider, utilProvider);
    javax.inject.Provider fileSystemProvider = component.fileSystemProvider;
    javax.inject.Provider analyticsProvider2 = component.analyticsProvider2;
    itemDialogFactoryProvider = new ItemDialogFactoryProvider(fileSystemProvider, analyticsProvider2);
  }

  /**
   * Members are set in three groups by the helper that writes them: BaseFragmentMembersInjector2,
   * then AbstractDataFragmentMembersInjector, then DataViewFragmentMembersInjector. Direct field
   * writes are mixed in among them. Each get() runs once per call, so a fragment keeps whatever
   * object its provider returned at that moment.
   */
  @Override
  public final void inject(SongListFragment fragment) {
    // baseActivityUtilsProvider is read again further down for injectHostCallback. Both reads are
    // needed because each one fills a separate injection point.
    fragment.mBaseActivityUtils = component.baseActivityUtilsProvider.get();
    fragment.mLog = component.utilProvider.get();
    fragment.mApiConfigManager = ApplicationComponent.getApiConfigProvider(this.component).get();
    // The fragment receives the provider itself, not a value from it, so it can call get() when it
    // needs one.
    fragment.featureManagerProvider = ApplicationComponent.getFeatureManagerProvider(this.component);
    fragment.authenticationStorage = component.authStorageProvider.get();
    fragment.mFragmentQueryLogicHelper = component.fragmentQueryHelperProvider.get();
    fragment.placeholderHelper = component.placeholderHelperProvider.get();
    fragment.mBundleHelperProvider = ApplicationComponent.getBundleHelperProvider(this.component);
    // These three helpers are handed providers rather than resolved values.
    BaseFragmentMembersInjector2.injectStoriesManagerProvider(fragment, component.storiesManagerProvider);
    BaseFragmentMembersInjector2.injectStoriesPlayerProvider(fragment, component.storiesProvider2);
    BaseFragmentMembersInjector2.injectCollageUtilProvider(fragment, component.mediaCollectorProvider);
    fragment.localFileDao = component.thumbnailCacheProvider.get();
    BaseFragmentMembersInjector2
        .injectPrivateFolderProvider(fragment, ApplicationComponent.getPrivateFolderProvider(this.component));
    BaseFragmentMembersInjector2.injectImageEditorHelperProvider(fragment, component.folderProvider2);
    // The create* calls go through the component's factory methods, not through a provider's
    // get().
    AbstractDataFragmentMembersInjector.injectDataCache(fragment, component.createDataCache());
    AbstractDataFragmentMembersInjector.injectSelectionManager(fragment, component.createSelectionManager());
    // modelUtilProvider is read again for DataViewFragmentMembersInjector below. Each injector
    // needs its own call.
    AbstractDataFragmentMembersInjector.injectUtilities(fragment, component.modelUtilProvider.get());
    AbstractDataFragmentMembersInjector.injectCollectionManager(fragment, component.collectionManagerProvider.get());
    AbstractDataFragmentMembersInjector.injectDataSource(fragment, component.createDataSource());
    AbstractDataFragmentMembersInjector.injectViewModel(fragment, component.createViewModel());
    AbstractDataFragmentMembersInjector.injectSettingsProvider(fragment, component.createSettingsProvider());
    fragment.menuHelper = component.menuHelperProvider.get();
    AbstractDataFragmentMembersInjector.injectViewBinder(fragment, component.createViewBinder());
    AbstractDataFragmentMembersInjector.injectHostCallback(fragment, component.baseActivityUtilsProvider.get());
    AbstractDataFragmentMembersInjector.injectDataRepository(fragment, component.createShareController());
    AbstractDataFragmentMembersInjector.injectSyncState(fragment, component.syncStateProvider.get());
    fragment.actionDispatcher = component.createSyncScheduler();
    AbstractDataFragmentMembersInjector.injectResources(fragment, component.resourcesProvider.get());
    fragment.preferenceStore = component.preferencesEndPointProvider.get();
    // Resolved from its provider without being injected.
    SyncPreferenceStore preferenceManager = component.preferenceManagerProvider.get();
    AbstractDataFragmentMembersInjector.injectNetworkMonitor(fragment, component.networkMonitorProvider.get());
    fragment.confirmationDialogHelper = component.dialogHelperProvider2.get();
    AbstractDataFragmentMembersInjector.injectAppFeedback(fragment, ApplicationComponent.getAppFeedbackProvider(this.component).get());
    AbstractDataFragmentMembersInjector.injectAccountHelper(fragment, component.accountProvider2.get());
    AbstractDataFragmentMembersInjector.injectDownloader(fragment, component.groupDescriptionItemManagerProvider.get());
    fragment.layoutInflater = component.layoutInflaterProvider.get();
    AbstractDataFragmentMembersInjector.injectThumbnailCache(fragment, component.fontUtilProvider.get());
    AbstractDataFragmentMembersInjector.injectLayoutHelper(fragment, component.layoutHelperProvider.get());
    AbstractDataFragmentMembersInjector.injectStoriesBuilder(fragment, component.storyBuilderProvider2.get());
    AbstractDataFragmentMembersInjector.injectEmptyViewHelper(fragment, component.intentFactoryProvider.get());
    fragment.dialogFactory = component.dialogFactoryProvider.get();
    fragment.analyticsTracker = component.analyticsProvider.get();
    fragment.printShopLauncher = component.printShopLauncherProvider.get();
    AbstractDataFragmentMembersInjector.injectTransferQueue(fragment, component.transferQueueProvider.get());
    AbstractDataFragmentMembersInjector.injectSortController(fragment, component.sortControllerProvider.get());
    AbstractDataFragmentMembersInjector.injectOptionsMenuHelper(fragment, component.optionsMenuHelperProvider.get());
    AbstractDataFragmentMembersInjector.injectPagerHelper(fragment, component.localBroadcastManagerProvider.get());
    fragment.toastFactory = component.toastFactoryProvider.get();
    AbstractDataFragmentMembersInjector.injectFilterState(fragment, component.filterStateProvider.get());
    AbstractDataFragmentMembersInjector.injectEventBus(fragment, component.eventBusProvider.get());
    AbstractDataFragmentMembersInjector.injectImageLoader(fragment, component.intentsBuilderProvider.get());
    AbstractDataFragmentMembersInjector.injectContentLoader(fragment, component.contentLoaderProvider.get());
    AbstractDataFragmentMembersInjector.injectListPreferences(fragment, component.listPreferencesProvider.get());
    // Resolved from its provider without being injected.
    ApplicationComponent.getAppStateProvider(this.component).get();
    AbstractDataFragmentMembersInjector.injectEventTracker(fragment, component.eventTrackerProvider.get());
    AbstractDataFragmentMembersInjector.injectAnalyticsHelper(fragment, component.analyticsHelperProvider.get());
    AbstractDataFragmentMembersInjector.injectListAdapter(fragment, component.listAdapterProvider.get());
    AbstractDataFragmentMembersInjector.injectDescriptionMapper(fragment, component.descriptionMapperProvider.get());
    fragment.screenTitleProvider = component.screenTitlesProvider.get();
    fragment.descriptionItemHandler = component.descriptionItemHandlerProvider.get();
    fragment.selectionRegistry = component.selectionRegistryProvider.get();
    AbstractDataFragmentMembersInjector.injectCacheManager(fragment, component.cacheManagerProvider.get());
    // The auth session provider is read again for
    // DataViewFragmentMembersInjector.injectFeatureFlags. Both calls stay so each injector
    // receives a value.
    AbstractDataFragmentMembersInjector
        .injectFeatureFlags(fragment, ApplicationComponent.getAuthSessionProvider(this.component).get());
    // createPrintProvider() is called a second time for injectPrintProvider below, so this field
    // and that injection point each come from a separate call.
    fragment.printProvider = component.createPrintProvider();
    fragment.selveTroController = component.selveTroControllerProvider.get();
    AbstractDataFragmentMembersInjector.injectItemProvider(fragment, component.createItemProvider());
    fragment.printShopDataHelper = component.printShopDataHelperProvider.get();
    AbstractDataFragmentMembersInjector.injectNavigator(fragment, component.navigatorProvider.get());
    AbstractDataFragmentMembersInjector.injectPermissionChecker(fragment, component.fileSystemProvider.get());
    AbstractDataFragmentMembersInjector.injectSelectionHelper(fragment, component.createTaskQueue());
    AbstractDataFragmentMembersInjector.injectSearchState(fragment, component.searchStateProvider.get());
    fragment.clock = component.clockProvider.get();
    AbstractDataFragmentMembersInjector.injectViewModelFactory(fragment, component.viewModelFactoryProvider.get());
    // The provider is passed, not a value, matching how the constructor feeds musicProvider to
    // MusicServiceFactory.
    DataViewFragmentMembersInjector.injectMusicProvider(fragment, this.component.musicProvider);
    DataViewFragmentMembersInjector.injectBatteryState(fragment, component.batteryStateProvider.get());
    DataViewFragmentMembersInjector.injectGridHelper(fragment, component.createGridHelper());
    DataViewFragmentMembersInjector.injectListHelper(fragment, component.createListHelper());
    DataViewFragmentMembersInjector.injectUtil(fragment, component.createUtil());
    // A new AddCollectionToPlayNowTaskFactory is built on every inject() call. The queue manager
    // provider fills three of its parameter positions. Arguments must stay in the order and count
    // its constructor declares.
    DataViewFragmentMembersInjector.injectAddCollectionToPlayNowTaskFactory(fragment, new AddCollectionToPlayNowTaskFactory(this.component.utilProvider, this.component.musicProvider, ApplicationComponent.getQueueManagerProvider(this.component), this.component.toastFactoryProvider, this.component.playNowHelperProvider, ApplicationComponent.getApiConfigProvider(this.component), this.component.playNowSettingsProvider, this.component.intentFactoryProvider, ApplicationComponent.getQueueManagerProvider(this.component), ApplicationComponent.getQueueManagerProvider(this.component)));
    // Resolved from its provider without being injected.
    PlaylistDeleteDialogFactory playlistDeleteDialogFactory = component.playlistDeleteDialogFactoryProvider.get();
    // A new PlaylistDialogHelper is built per fragment, again from providers rather than resolved
    // values.
    DataViewFragmentMembersInjector.injectPlaylistDialogHelper(fragment, new PlaylistDialogHelper(this.component.utilProvider, ApplicationComponent.getPlaylistServiceProvider(this.component), this.component.dialogFactoryProvider, this.component.placeholderHelperProvider));
    DataViewFragmentMembersInjector.injectFileFormatHelper(fragment, component.fileFormatHelperProvider.get());
    DataViewFragmentMembersInjector.injectVaultSyncManager(fragment, component.vaultSyncManagerProvider.get());
    DataViewFragmentMembersInjector.injectPlayNowHelper(fragment, component.playNowHelperProvider.get());
    DataViewFragmentMembersInjector.injectPlaylistPresenter(fragment, component.createPlaylistPresenter());
    // This reuses the shared musicServiceFactory built in the constructor. The PlayNowTaskFactory
    // around it is still new on each call.
    DataViewFragmentMembersInjector.injectMusicHelper(fragment, new PlayNowTaskFactory(this.component.utilProvider, this.component.musicProvider, this.component.fileSystemProvider, musicServiceFactory));
    DataViewFragmentMembersInjector.injectGridSizeResolver(fragment, component.gridSizeResolverProvider.get());
    DataViewFragmentMembersInjector.injectMediaHelper(fragment, component.createMediaHelper());
    // Resolved from its provider without being injected.
    NabUiUtils nabUiUtils = component.nabUiUtilsProvider.get();
    DataViewFragmentMembersInjector.injectIntentBuilder(fragment, component.intentBuilderProvider.get());
    DataViewFragmentMembersInjector.injectDataHelper(fragment, component.createDataHelper());
    DataViewFragmentMembersInjector.injectNabUtil(fragment, component.nabUtilProvider.get());
    DataViewFragmentMembersInjector.injectGlideHelper(fragment, component.createGlideHelper());
    // listPreferencesProvider was already read for the AbstractDataFragment layer. This second
    // read fills the DataViewFragment injection point.
    DataViewFragmentMembersInjector.injectListPreferences(fragment, component.listPreferencesProvider.get());
    DataViewFragmentMembersInjector.injectFeatureFlags(fragment, ApplicationComponent.getAuthSessionProvider(this.component).get());
    DataViewFragmentMembersInjector.injectUtilities(fragment, component.modelUtilProvider.get());
    DataViewFragmentMembersInjector.injectPrintProvider(fragment, component.createPrintProvider());
    DataViewFragmentMembersInjector.injectPrivateFolder(fragment, component.createPrivateFolderManagerApi());
    DataViewFragmentMembersInjector.injectScreenshotController(fragment, ApplicationComponent.createScreenshotController(this.component));
    DataViewFragmentMembersInjector.injectSyncPolicy(fragment, ApplicationComponent.createSyncPolicy(this.component));
    DataViewFragmentMembersInjector.injectListProvider(fragment, ApplicationComponent.getListProvider(this.component));
    DataViewFragmentMembersInjector.injectBetaLabFeatureConfiguration(fragment, component.betaLabFeatureConfigurationProvider.get());
    DataViewFragmentMembersInjector.injectSharedState(fragment, component.sharedStateProvider.get());
    DataViewFragmentMembersInjector.injectSecondaryState(fragment, ApplicationComponent.createLocationSource(this.component));
    DataViewFragmentMembersInjector.injectSubState(fragment, component.subStateProvider.get());
    // FavoritesHeader is built per fragment. Every dependency is resolved now with get(), except
    // the playlist service, which is passed as a provider.
    DataViewFragmentMembersInjector.injectAlbumView(fragment, new FavoritesHeader(component.contextProvider.get(), component.utilProvider.get(), ApplicationComponent.getPlaylistServiceProvider(this.component), component.createThumbnailCache(), component.fileUtilsProvider.get(), component.fileContentMapperProvider.get(), component.vaultSyncManagerProvider.get(), component.analyticsProvider.get(), component.apiSettingsProvider.get()));
    DataViewFragmentMembersInjector.injectAlbumHelper(fragment, component.albumHelperProvider.get());
    DataViewFragmentMembersInjector.injectBackupHelper(fragment, ApplicationComponent.createBackupHelper(this.component));
    DataViewFragmentMembersInjector.injectTaskManager(fragment, component.taskManagerProvider.get());
    DataViewFragmentMembersInjector.injectPlaylistController(fragment, component.createPlaylistController());
    // This reuses the shared itemDialogFactoryProvider from the constructor. The other arguments
    // are providers taken straight from the component.
    DataViewFragmentMembersInjector.injectDialogPresenterFactory(fragment, new DialogPresenterFactory(component.toastFactoryProvider, component.dialogFactoryProvider, itemDialogFactoryProvider, component.analyticsProvider, component.searchSessionProvider, component.utilProvider));
    DataViewFragmentMembersInjector.injectObtaZoHelper(fragment, component.obtaZoHelperProvider.get());
    DataViewFragmentMembersInjector.injectObtaZo(fragment, component.createObtaZo());
    // Resolved from its provider without being injected.
    SyncPreferenceStore laterPreferenceManager = component.preferenceManagerProvider.get();
    DataViewFragmentMembersInjector.injectLifecycleHelper(fragment, ApplicationComponent.createLifecycleHelper(this.component));
    DataViewFragmentMembersInjector.injectScanPathAlbums(fragment, ApplicationComponent.createScanPathAlbums(this.component));
    DataViewFragmentMembersInjector.injectFeature(fragment, component.createFeature());
    DataViewFragmentMembersInjector.injectSearchSession(fragment, component.searchSessionProvider.get());
    DataViewFragmentMembersInjector.injectLocalContentManager(fragment, component.localContentManagerProvider.get());
  }
}
