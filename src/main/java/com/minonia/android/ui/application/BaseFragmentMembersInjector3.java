package com.minonia.android.ui.application;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;

import app.model2.AlbumHeaderListener;
import app.model2.Section;
import app.playlist2.AlbumLauncher;
import app.playlist2.DescriptionSelectionListener;
import app.analytics5.AnalyticsService;
import auth2.AuthSession;
import app.defaults.BetaLabFeatureConfiguration;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.thumbnails.LocalThumbnailSource;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.model.util.DataConverter;
import com.bridato.syncdrive.android.model.util.FileUtils2;
import com.bridato.syncdrive.android.model.util.GridSizeResolver;
import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityHelper;
import com.bridato.syncdrive.android.ui.gui.fragments.AbstractDataFragmentMembersInjector;
import com.bridato.syncdrive.android.ui.gui.fragments.AllSectionFragment;
import com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector2;
import com.bridato.syncdrive.android.ui.gui.fragments.DataViewFragmentMembersInjector;
import com.bridato.syncdrive.android.ui.gui.fragments.LocalContentFragmentMembersInjector;
import com.bridato.syncdrive.android.ui.gui.views.album.FavoritesHeader;
import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils;
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import com.bridato.syncdrive.android.ui.util.ContextMenuManager;
import com.bridato.syncdrive.android.ui.util.CopyrightWarningDialog;
import com.bridato.syncdrive.android.ui.util.FileFormatHelper;
import com.bridato.syncdrive.android.ui.util.ListHeaderHelper;
import com.minonia.android.features.appfeedback.AppFeedbackHandler;
import com.minonia.android.features.obtazo.ObtaZoActionHandler;
import com.minonia.android.features.localcontent.LocalContentManager;
import com.minonia.android.features.music.PlayNowTaskFactory;
import com.minonia.android.features.stories.builder.StoryBuilder;
import com.minonia.android.networkmanager.transport.listeners.BatteryState;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;
import com.minonia.syncdrive.android.image.util.FileContentMapper;
import clock.TextComparator;
import apiconfig.DeviceMemoryInfo;
import apiconfig.SncConfigManager;
import dagger.android.AndroidInjector;
import app.print.gallery.DeepLinkHandler;
import app.print.gallery.SelveTroHelper;
import app.gallery.DescriptionIntents;
import app.gallery.StoryDescriptionHelper;
import app.album.rename.DialogPresenterFactory;
import app.album.rename.ItemDialogFactoryProvider;
import app.concurrency.DispatcherProvider;
import app.gallery.filter.FilterManager;
import app.fonts.FontNames;
import app.fonts.FontUtil;
import remote.description.FileCache;
import remote.description.GroupDescriptionItemManager;
import app.feature.HandlerFactory;
import app.feature.Placeholder;
import app.producers.IntentFactory;
import app.selection.ItemInfoLabelProvider;
import app.move2.MoveFilesController;
import app.music2.MusicServiceFactory;
import gallery.section.SectionNotifier;
import offlinemode.auth.OfflineModeManager;
import app.dialogs2.StoryPlaybackController;
import app.actions2.PlaylistDeleteDialogFactory;
import app.actions2.UploadStatusUiUpdater;
import app.addcollection.AddCollectionToPlayNowState;
import app.addcollection.AddCollectionToPlayNowTaskFactory;
import preferences.PreferenceStore;
import app.di.factory2.PrintServiceUtil;
import app.di3.PuzzleHost;
import app.query3.QueryLogicHelper;
import app.auth5.SearchResultActions;
import app.search.session.SearchSession;
import app.share.listeners.ShareListenerRegistry;
import app.cast.slide.SlideCastHelper;
import slideshow.SlideshowController;
import app.alarm.StorageUpgradeIntents;
import features.StoryDescriptionCache;
import app.service2.StoriesFeatureFlag;
import clientsync.SyncSettingsManager;
import app.factory2.SystemUtils;
import app.toast.ToastHelper;
import app.ui.LinkTextHelper;
import app.query.VaultSyncManager;
import navigation.ActivityWireframe;

/**
 * Fills every injectable member of an AllSectionFragment from the application component. One
 * instance of this injector serves every inject call, so the two factories held in fields are
 * shared by all fragments it injects. The other helper objects built below are created again on
 * each call.
 */
final class BaseFragmentMembersInjector3 implements AndroidInjector {
    private final ApplicationComponentImpl component;
    private MusicServiceFactory fragmentHelperFactory;
    private ItemDialogFactoryProvider presenterFactory;

    /**
     * Both factories are built once, here, and reused by every later inject call. They are given
     * component providers rather than resolved values, so constructing the injector resolves
     * nothing from those providers.
     */
    BaseFragmentMembersInjector3(ApplicationComponentImpl component) {
        this.component = component;
        this.fragmentHelperFactory = new MusicServiceFactory(component.musicProvider, component.utilProvider);
        this.presenterFactory = new ItemDialogFactoryProvider(component.fileSystemProvider, component.analyticsProvider2);
    }

    @Override
    public final void inject(Object instance) {
        AllSectionFragment allSectionFragment = (AllSectionFragment) instance;
        allSectionFragment.mBaseActivityUtils = (ActivityHelper) this.component.baseActivityUtilsProvider.get();
        allSectionFragment.mLog = (Logger) this.component.utilProvider.get();
        allSectionFragment.mApiConfigManager = (SncConfigManager) ApplicationComponentImpl.apiConfigProvider(this.component).get();
        // This member takes the provider itself, not a value, so nothing is resolved during
        // injection. The fragment gets a value each time it calls get(), and what that value is
        // depends on the provider's scope.
        allSectionFragment.featureManagerProvider = ApplicationComponentImpl.featureManagerProvider(this.component);
        allSectionFragment.authenticationStorage = (AuthenticationStorage) this.component.authStorageProvider.get();
        allSectionFragment.mFragmentQueryLogicHelper = (QueryLogicHelper) this.component.fragmentQueryHelperProvider.get();
        allSectionFragment.placeholderHelper = (AppLabelReplacer) this.component.placeholderHelperProvider.get();
        // Like featureManagerProvider, this is a provider handed over unresolved; so are the five
        // passed to BaseFragmentMembersInjector2 below.
        allSectionFragment.mBundleHelperProvider = ApplicationComponentImpl.bundleHelperProvider(this.component);
        BaseFragmentMembersInjector2.injectStoriesManagerProvider(allSectionFragment, this.component.storiesManagerProvider);
        BaseFragmentMembersInjector2.injectStoriesPlayerProvider(allSectionFragment, this.component.storiesProvider2);
        BaseFragmentMembersInjector2.injectCollageUtilProvider(allSectionFragment, this.component.mediaCollectorProvider);
        allSectionFragment.localFileDao = (LocalThumbnailSource) this.component.thumbnailCacheProvider.get();
        BaseFragmentMembersInjector2.injectPrivateFolderProvider(allSectionFragment, ApplicationComponentImpl.privateFolderProvider(this.component));
        BaseFragmentMembersInjector2.injectImageEditorHelperProvider(allSectionFragment, this.component.folderProvider2);
        // These component methods are called on every injection rather than read through a stored
        // provider. Each call's result goes to this fragment alone.
        AbstractDataFragmentMembersInjector.injectDataCache(allSectionFragment, this.component.dataCache());
        AbstractDataFragmentMembersInjector.injectSelectionManager(allSectionFragment, this.component.selectionManager());
        AbstractDataFragmentMembersInjector.injectUtilities(allSectionFragment, (DataConverter) this.component.modelUtilProvider.get());
        AbstractDataFragmentMembersInjector.injectCollectionManager(allSectionFragment, (ItemInfoLabelProvider) this.component.cardProvider3.get());
        AbstractDataFragmentMembersInjector.injectDataSource(allSectionFragment, this.component.dataSource());
        AbstractDataFragmentMembersInjector.injectViewModel(allSectionFragment, this.component.viewModel());
        AbstractDataFragmentMembersInjector.injectSettingsProvider(allSectionFragment, this.component.settingsProvider());
        allSectionFragment.contextMenuManager = (ContextMenuManager) this.component.dialogHelperProvider.get();
        AbstractDataFragmentMembersInjector.injectViewBinder(allSectionFragment, this.component.viewBinder());
        // baseActivityUtilsProvider.get() is called a second time here. Whether the host callback
        // and mBaseActivityUtils end up as one object depends on that provider's scope, which this
        // code does not fix.
        AbstractDataFragmentMembersInjector.injectHostCallback(allSectionFragment, (ActivityHelper) this.component.baseActivityUtilsProvider.get());
        AbstractDataFragmentMembersInjector.injectDataRepository(allSectionFragment, this.component.createShareController());
        AbstractDataFragmentMembersInjector.injectSyncState(allSectionFragment, (SectionNotifier) this.component.sectionNotifierProvider.get());
        allSectionFragment.syncScheduler = this.component.createSyncScheduler();
        AbstractDataFragmentMembersInjector.injectResources(allSectionFragment, (Resources) this.component.resourcesProvider.get());
        allSectionFragment.preferenceStore = (PreferenceStore) this.component.preferenceStoreProvider.get();
        // Obtained from the component but not injected.
        SyncPreferenceStore syncPreferenceStore = (SyncPreferenceStore) this.component.configProvider2.get();
        AbstractDataFragmentMembersInjector.injectNetworkMonitor(allSectionFragment, (ShareListenerRegistry) this.component.shareListenerRegistryProvider.get());
        allSectionFragment.copyrightWarningDialog = (CopyrightWarningDialog) this.component.fileInfoProvider.get();
        AbstractDataFragmentMembersInjector.injectAppFeedback(allSectionFragment, (AppFeedbackHandler) ApplicationComponentImpl.appFeedbackProvider(this.component).get());
        AbstractDataFragmentMembersInjector.injectAccountHelper(allSectionFragment, (OfflineModeManager) this.component.accountProvider2.get());
        AbstractDataFragmentMembersInjector.injectDownloader(allSectionFragment, (GroupDescriptionItemManager) this.component.analyticsProvider6.get());
        allSectionFragment.layoutInflater = (LayoutInflater) this.component.layoutInflaterProvider.get();
        AbstractDataFragmentMembersInjector.injectThumbnailCache(allSectionFragment, (FontUtil) this.component.assetLoaderProvider.get());
        AbstractDataFragmentMembersInjector.injectLayoutHelper(allSectionFragment, (HandlerFactory) this.component.fragmentNavigatorProvider.get());
        AbstractDataFragmentMembersInjector.injectStoriesBuilder(allSectionFragment, (StoryBuilder) this.component.storyBuilderProvider2.get());
        AbstractDataFragmentMembersInjector.injectEmptyViewHelper(allSectionFragment, (IntentFactory) this.component.analyticsHelperProvider.get());
        allSectionFragment.dialogFactory = (DialogFactory) this.component.dialogFactoryProvider.get();
        allSectionFragment.analyticsService = (AnalyticsService) this.component.analyticsServiceProvider.get();
        allSectionFragment.printServiceUtil = (PrintServiceUtil) this.component.analyticsProvider3.get();
        AbstractDataFragmentMembersInjector.injectTransferQueue(allSectionFragment, (FileCache) this.component.fileCacheProvider.get());
        AbstractDataFragmentMembersInjector.injectSortController(allSectionFragment, (AlbumLauncher) this.component.obtaZoManagerProvider.get());
        AbstractDataFragmentMembersInjector.injectMenuHelper(allSectionFragment, (Placeholder) this.component.placeholderProvider.get());
        AbstractDataFragmentMembersInjector.injectBroadcastHelper(allSectionFragment, (LocalBroadcastManager) this.component.clockProvider.get());
        allSectionFragment.toastHelper = (ToastHelper) this.component.toastHelperProvider.get();
        AbstractDataFragmentMembersInjector.injectFilterState(allSectionFragment, (StoryDescriptionCache) this.component.privateFolderProvider4.get());
        AbstractDataFragmentMembersInjector.injectEventBus(allSectionFragment, (LinkTextHelper) this.component.activityFeatureProvider.get());
        AbstractDataFragmentMembersInjector.injectImageLoader(allSectionFragment, (StorageUpgradeIntents) this.component.imageLoaderProvider.get());
        AbstractDataFragmentMembersInjector.injectContentLoader(allSectionFragment, (StoryDescriptionHelper) this.component.storyDescriptionHelperProvider.get());
        // localyticsProvider2 is read here and again for injectSlideCastHelper. Both calls cast to
        // SlideCastHelper, and sharing one object again depends on the provider's scope.
        AbstractDataFragmentMembersInjector.injectPreferenceStore(allSectionFragment, (SlideCastHelper) this.component.localyticsProvider2.get());
        // Obtained from the component but not injected.
        SyncSettingsManager syncSettingsManager = (SyncSettingsManager) ApplicationComponentImpl.syncSettingsManagerProvider(this.component).get();
        AbstractDataFragmentMembersInjector.injectEventTracker(allSectionFragment, (StoriesFeatureFlag) this.component.highlightsHelper.get());
        AbstractDataFragmentMembersInjector.injectAnalyticsHelper(allSectionFragment, (TextComparator) this.component.alertProvider.get());
        AbstractDataFragmentMembersInjector.injectListAdapter(allSectionFragment, (MoveFilesController) this.component.moveFilesControllerProvider.get());
        AbstractDataFragmentMembersInjector.injectDescriptionMapper(allSectionFragment, (SlideshowController) this.component.dataHelper.get());
        allSectionFragment.activityWireframe = (ActivityWireframe) this.component.cursorLoaderProvider.get();
        allSectionFragment.storyPlaybackController = (StoryPlaybackController) this.component.deviceInfoProvider2.get();
        allSectionFragment.deepLinkHandler = (DeepLinkHandler) this.component.deepLinkHandlerProvider.get();
        AbstractDataFragmentMembersInjector.injectCacheManager(allSectionFragment, (FontNames) this.component.customViewProvider.get());
        // authSessionProvider is resolved here and again for injectAuthSession further down, so
        // the scope caveat above applies here too.
        AbstractDataFragmentMembersInjector.injectFeatureFlags(allSectionFragment, (AuthSession) ApplicationComponentImpl.authSessionProvider(this.component).get());
        // appContextHolder() is read here and again by injectAppContext; both steps take whatever
        // each call returns.
        allSectionFragment.appContext = this.component.appContextHolder();
        allSectionFragment.selveTroHelper = (SelveTroHelper) this.component.featureProvider.get();
        AbstractDataFragmentMembersInjector.injectItemProvider(allSectionFragment, this.component.itemProvider());
        allSectionFragment.fileFormatHelper = (FileFormatHelper) this.component.dialogProvider.get();
        AbstractDataFragmentMembersInjector.injectGridLayoutHelper(allSectionFragment, (PuzzleHost) this.component.dialogResolverProvider.get());
        AbstractDataFragmentMembersInjector.injectPermissionChecker(allSectionFragment, (DispatcherProvider) this.component.fileSystemProvider.get());
        AbstractDataFragmentMembersInjector.injectSelectionHelper(allSectionFragment, this.component.createTaskQueue());
        AbstractDataFragmentMembersInjector.injectSearchState(allSectionFragment, (DescriptionSelectionListener) this.component.descriptionSelectionListenerProvider.get());
        allSectionFragment.systemUtils = (SystemUtils) this.component.cloudProvider2.get();
        AbstractDataFragmentMembersInjector.injectViewModelFactory(allSectionFragment, (androidx.lifecycle.ViewModelProvider.Factory) this.component.viewModelFactoryProvider.get());
        // Passes musicProvider unresolved. The same provider also goes into the three task
        // factories below, so they all draw from one binding.
        DataViewFragmentMembersInjector.injectMusicProvider(allSectionFragment, this.component.musicProvider);
        DataViewFragmentMembersInjector.injectBatteryState(allSectionFragment, (BatteryState) this.component.batteryStateProvider.get());
        DataViewFragmentMembersInjector.injectListHelper(allSectionFragment, this.component.listHelper());
        DataViewFragmentMembersInjector.injectGridHelper(allSectionFragment, this.component.gridHelper());
        DataViewFragmentMembersInjector.injectUtil(allSectionFragment, this.component.util());
        // A new AddCollectionToPlayNowTaskFactory is built for each injected fragment and receives
        // only providers, so its dependencies resolve when it uses them.
        // addCollectionToPlayNowStateProvider is also resolved directly for
        // injectAddCollectionToPlayNowState, and the two share an object only if that provider is
        // scoped.
        DataViewFragmentMembersInjector.injectAddCollectionToPlayNowTaskFactory(allSectionFragment, new AddCollectionToPlayNowTaskFactory(this.component.utilProvider, this.component.musicProvider, ApplicationComponentImpl.descriptionHelperProvider(this.component), this.component.toastHelperProvider, this.component.addCollectionToPlayNowStateProvider, ApplicationComponentImpl.apiConfigProvider(this.component), this.component.serviceHelper, this.component.analyticsHelperProvider, ApplicationComponentImpl.descriptionHelperProvider(this.component), ApplicationComponentImpl.descriptionHelperProvider(this.component)));
        UploadStatusUiUpdater uploadStatusUiUpdater = (UploadStatusUiUpdater) this.component.uploadStatusUiUpdaterProvider.get();
        // Built per injection from providers only, like the factory above. It receives
        // dialogFactoryProvider itself, while the dialogFactory field set earlier holds a value
        // already resolved from it.
        DataViewFragmentMembersInjector.injectPlaylistDeleteDialogFactory(allSectionFragment, new PlaylistDeleteDialogFactory(this.component.utilProvider, ApplicationComponentImpl.playlistServiceProvider(this.component), this.component.dialogFactoryProvider, this.component.placeholderHelperProvider));
        DataViewFragmentMembersInjector.injectListHeaderHelper(allSectionFragment, (ListHeaderHelper) this.component.listHeaderHelperProvider.get());
        DataViewFragmentMembersInjector.injectVaultSyncManager(allSectionFragment, (VaultSyncManager) this.component.vaultSyncManagerProvider.get());
        DataViewFragmentMembersInjector.injectAddCollectionToPlayNowState(allSectionFragment, (AddCollectionToPlayNowState) this.component.addCollectionToPlayNowStateProvider.get());
        DataViewFragmentMembersInjector.injectMediaHelper(allSectionFragment, this.component.mediaHelper());
        // The PlayNowTaskFactory is new for each fragment, but its MusicServiceFactory is the one
        // built in the constructor. Every fragment this injector handles therefore shares that
        // MusicServiceFactory.
        DataViewFragmentMembersInjector.injectMusicHelper(allSectionFragment, new PlayNowTaskFactory(this.component.utilProvider, this.component.musicProvider, this.component.fileSystemProvider, this.fragmentHelperFactory));
        DataViewFragmentMembersInjector.injectFileUtils(allSectionFragment, (FileUtils2) this.component.fileUtilsProvider.get());
        DataViewFragmentMembersInjector.injectNavigationHelper(allSectionFragment, this.component.navigationHelper());
        NabUiUtils nabUiUtils = (NabUiUtils) this.component.nabUiUtilsProvider.get();
        DataViewFragmentMembersInjector.injectDescriptionIntents(allSectionFragment, (DescriptionIntents) this.component.descriptionIntentsProvider.get());
        DataViewFragmentMembersInjector.injectDisplayHelper(allSectionFragment, this.component.displayHelper());
        DataViewFragmentMembersInjector.injectNabUtil(allSectionFragment, (NabUtil) this.component.nabUtilProvider.get());
        DataViewFragmentMembersInjector.injectGlideHelper(allSectionFragment, this.component.createGlideHelper());
        DataViewFragmentMembersInjector.injectSlideCastHelper(allSectionFragment, (SlideCastHelper) this.component.localyticsProvider2.get());
        DataViewFragmentMembersInjector.injectAuthSession(allSectionFragment, (AuthSession) ApplicationComponentImpl.authSessionProvider(this.component).get());
        DataViewFragmentMembersInjector.injectDataConverter(allSectionFragment, (DataConverter) this.component.modelUtilProvider.get());
        DataViewFragmentMembersInjector.injectAppContext(allSectionFragment, this.component.appContextHolder());
        DataViewFragmentMembersInjector.injectPrivateFolder(allSectionFragment, this.component.privateFolder());
        DataViewFragmentMembersInjector.injectScreenshotController(allSectionFragment, ApplicationComponentImpl.createScreenshotController(this.component));
        DataViewFragmentMembersInjector.injectSyncPolicy(allSectionFragment, ApplicationComponentImpl.createSyncPolicy(this.component));
        DataViewFragmentMembersInjector.injectListProvider(allSectionFragment, ApplicationComponentImpl.listProvider(this.component));
        DataViewFragmentMembersInjector.injectBetaLabFeatureConfiguration(allSectionFragment, (BetaLabFeatureConfiguration) this.component.featureFlagsProvider.get());
        DataViewFragmentMembersInjector.injectSharedState(allSectionFragment, (Section) this.component.sectionProvider.get());
        DataViewFragmentMembersInjector.injectSecondaryState(allSectionFragment, ApplicationComponentImpl.createLocationSource(this.component));
        DataViewFragmentMembersInjector.injectSubState(allSectionFragment, (AlbumHeaderListener) this.component.albumHeaderListenerProvider.get());
        // Unlike the factories around it, FavoritesHeader gets resolved values, so its
        // dependencies are fixed at injection time. createThumbnailCache() is called just for this
        // header. Its VaultSyncManager and AnalyticsService come from fresh get() calls, separate
        // from the ones injected elsewhere in this method.
        DataViewFragmentMembersInjector.injectAlbumView(allSectionFragment, new FavoritesHeader((Context) this.component.contextProvider.get(), (Logger) this.component.utilProvider.get(), ApplicationComponentImpl.playlistServiceProvider(this.component), this.component.createThumbnailCache(), (GridSizeResolver) this.component.connectivityProvider3.get(), (FileContentMapper) this.component.fileContentMapperProvider.get(), (VaultSyncManager) this.component.vaultSyncManagerProvider.get(), (AnalyticsService) this.component.analyticsServiceProvider.get(), (DeviceMemoryInfo) this.component.deviceMemoryInfoProvider.get()));
        DataViewFragmentMembersInjector.injectFilterManager(allSectionFragment, (FilterManager) this.component.filterManagerProvider.get());
        DataViewFragmentMembersInjector.injectSecondaryViewFactory(allSectionFragment, ApplicationComponentImpl.secondaryViewFactory(this.component));
        DataViewFragmentMembersInjector.injectSearchResultActions(allSectionFragment, (SearchResultActions) this.component.mediaSourceProviderFactory.get());
        DataViewFragmentMembersInjector.injectDataModule(allSectionFragment, this.component.dataModule());
        // A new DialogPresenterFactory is built for each fragment, yet all of them share the
        // ItemDialogFactoryProvider created in the constructor.
        DataViewFragmentMembersInjector.injectDialogPresenterFactory(allSectionFragment, new DialogPresenterFactory(this.component.toastHelperProvider, this.component.dialogFactoryProvider, this.presenterFactory, this.component.analyticsServiceProvider, this.component.preferencesProvider2, this.component.utilProvider));
        DataViewFragmentMembersInjector.injectObtaZoHelper(allSectionFragment, (ObtaZoActionHandler) this.component.obtaZoCopyProvider2.get());
        DataViewFragmentMembersInjector.injectObtaZo(allSectionFragment, this.component.obtaZo());
        // Obtained from the component but not injected.
        SyncPreferenceStore syncPreferenceStore2 = (SyncPreferenceStore) this.component.configProvider2.get();
        DataViewFragmentMembersInjector.injectLifecycleHelper(allSectionFragment, ApplicationComponentImpl.createLifecycleHelper(this.component));
        DataViewFragmentMembersInjector.injectScanPathAlbums(allSectionFragment, ApplicationComponentImpl.createScanPathAlbums(this.component));
        DataViewFragmentMembersInjector.injectFeature(allSectionFragment, this.component.bundleHelper());
        // preferencesProvider2 is resolved here as a SearchSession. The same provider is also
        // passed unresolved into the DialogPresenterFactory above.
        DataViewFragmentMembersInjector.injectSearchSession(allSectionFragment, (SearchSession) this.component.preferencesProvider2.get());
        DataViewFragmentMembersInjector.injectLocalContentManager(allSectionFragment, (LocalContentManager) this.component.localContentManagerProvider.get());
        // The LocalContentFragmentMembersInjector steps run last. Anything they set that an
        // earlier helper also touched keeps their value.
        LocalContentFragmentMembersInjector.setFileOpener(allSectionFragment, ApplicationComponentImpl.createFileOpener(this.component));
        LocalContentFragmentMembersInjector.setSyncStateManager(allSectionFragment, this.component.createSyncStateManager());
        // localContentManagerProvider.get() runs again here, after injectLocalContentManager. This
        // setter's result is the one that remains, and it matches the earlier one only if the
        // provider is scoped.
        LocalContentFragmentMembersInjector.setLocalContentManager(allSectionFragment, (LocalContentManager) this.component.localContentManagerProvider.get());
        LocalContentFragmentMembersInjector.setLocaleDelegate(allSectionFragment, this.component.createLocaleDelegate());
    }
}
