package com.minonia.android.ui.application;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;

import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.thumbnails.LocalThumbnailSource;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.model.util.DataConverter;
import com.bridato.syncdrive.android.model.util.FileUtils2;
import com.bridato.syncdrive.android.model.util.ItemHelper;
import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityHelper;
import com.bridato.syncdrive.android.ui.gui.fragments.AbstractDataFragmentMembersInjector;
import com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector2;
import com.bridato.syncdrive.android.ui.gui.fragments.DataViewFragment;
import com.bridato.syncdrive.android.ui.gui.fragments.DataViewFragmentMembersInjector;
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
import app.addcollection.AddCollectionToPlayNowState;
import app.addcollection.AddCollectionToPlayNowTaskFactory;
import app.actions2.PlaylistDeleteDialogFactory;
import app.actions2.UploadStatusUiUpdater;
import app.album.rename.DialogPresenterFactory;
import app.album.rename.ItemDialogFactoryProvider;
import app.analytics5.AnalyticsService;
import app.cast.slide.SlideCastHelper;
import app.defaults.BetaLabFeatureConfiguration;
import app.feature.HandlerFactory;
import app.feature.Placeholder;
import app.gallery.DescriptionIntents;
import app.gallery.StoryDescriptionHelper;
import app.gallery.filter.FilterManager;
import app.query.VaultSyncManager;
import app.query3.QueryLogicHelper;
import app.search.session.SearchSession;
import app.selection.ItemInfoLabelProvider;
import app.auth5.SearchResultActions;
import app.model2.AlbumHeaderListener;
import app.model2.Section;
import app.music2.MusicServiceFactory;
import app.alarm.StorageUpgradeIntents;
import app.concurrency.DispatcherProvider;
import app.di.factory2.PrintServiceUtil;
import app.di3.PuzzleHost;
import app.dialogs2.StoryPlaybackController;
import app.factory2.SystemUtils;
import app.move2.MoveFilesController;
import app.playlist2.AlbumLauncher;
import app.playlist2.DescriptionSelectionListener;
import app.print.gallery.DeepLinkHandler;
import app.print.gallery.SelveTroHelper;
import app.service2.StoriesFeatureFlag;
import app.toast.ToastHelper;
import app.ui.LinkTextHelper;
import apiconfig.DeviceMemoryInfo;
import apiconfig.SncConfigManager;
import auth2.AuthSession;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import clock.TextComparator;
import clientsync.SyncSettingsManager;
import dagger.android.AndroidInjector;
import app.fonts.FontNames;
import app.fonts.FontUtil;
import gallery.section.SectionNotifier;
import app.producers.IntentFactory;
import navigation.ActivityWireframe;
import network.NetworkMonitor;
import offlinemode.auth.OfflineModeManager;
import preferences.PreferenceStore;
import remote.description.FileCache;
import remote.description.GroupDescriptionItemManager;
import slideshow.SlideshowController;
import features.StoryDescriptionCache;

/**
 * Fills every injectable member of a DataViewFragment from the application component. One injector
 * serves every fragment it is handed, so anything kept in its own fields is shared by all of those
 * fragments.
 */
final class DataViewFragmentInjector implements AndroidInjector {

    private final ApplicationComponent component;
    /**
     * Built once in the constructor and passed to each DialogPresenterFactory that inject creates,
     * so all injected fragments share this one instance.
     */
    private ItemDialogFactoryProvider itemDialogFactoryProvider;
    /**
     * Built once in the constructor and reused by every PlayNowTaskFactory that inject creates.
     */
    private MusicServiceFactory musicServiceFactory;

    /**
     * Both factories are built here rather than in inject, so the injector makes one pair for all
     * fragments instead of a new pair per call.
     */
    DataViewFragmentInjector(ApplicationComponent applicationComponent) {
        this.component = applicationComponent;
        this.musicServiceFactory = new MusicServiceFactory(applicationComponent.musicProvider, applicationComponent.utilProvider);
        this.itemDialogFactoryProvider = new ItemDialogFactoryProvider(applicationComponent.fileSystemProvider, applicationComponent.analyticsProvider2);
    }

    @Override
    public final void inject(Object obj) {
        // Anything other than a DataViewFragment fails this cast with ClassCastException before
        // any member is set. A null passes the cast but fails with NullPointerException at the
        // first field write.
        DataViewFragment dataViewFragment = (DataViewFragment) obj;
        // Up to the image editor provider, these are the base-fragment members, taken from the
        // same component sources that GridListViewPagerFragmentInjector uses. If a source changes
        // here but not there, the two fragments can end up holding different objects.
        dataViewFragment.mBaseActivityUtils = (ActivityHelper) this.component.baseActivityUtilsProvider.get();
        dataViewFragment.mLog = (Logger) this.component.utilProvider.get();
        dataViewFragment.mApiConfigManager = (SncConfigManager) ApplicationComponent.apiConfigProvider(this.component).get();
        // Stores the provider itself, not an instance. The fragment resolves the feature manager
        // only when it asks for it, not during injection.
        dataViewFragment.featureManagerProvider = ApplicationComponent.featureManagerProvider(this.component);
        dataViewFragment.authenticationStorage = (AuthenticationStorage) this.component.authStorageProvider.get();
        dataViewFragment.mFragmentQueryLogicHelper = (QueryLogicHelper) this.component.fragmentQueryHelperProvider.get();
        dataViewFragment.placeholderHelper = (AppLabelReplacer) this.component.placeholderHelperProvider.get();
        dataViewFragment.mBundleHelperProvider = ApplicationComponent.bundleHelperProvider(this.component);
        // The stories manager, stories player and collage members receive providers. Their objects
        // are created or looked up later, by the fragment, not here.
        BaseFragmentMembersInjector2.injectStoriesManagerProvider(dataViewFragment, this.component.storiesManagerProvider);
        BaseFragmentMembersInjector2.injectStoriesPlayerProvider(dataViewFragment, this.component.storiesProvider2);
        BaseFragmentMembersInjector2.injectCollageUtilProvider(dataViewFragment, this.component.mediaCollectorProvider);
        dataViewFragment.localFileDao = (LocalThumbnailSource) this.component.thumbnailCacheProvider.get();
        // The private folder and image editor members also receive providers rather than resolved
        // instances.
        BaseFragmentMembersInjector2.injectPrivateFolderProvider(dataViewFragment, ApplicationComponent.privateFolderProvider(this.component));
        BaseFragmentMembersInjector2.injectImageEditorHelperProvider(dataViewFragment, this.component.folderProvider2);
        // Each create call runs once per inject. Every fragment therefore gets whatever that call
        // returns, not a value cached on this injector.
        AbstractDataFragmentMembersInjector.injectDataCache(dataViewFragment, this.component.createNetworkSwitchingDialogs());
        AbstractDataFragmentMembersInjector.injectSelectionManager(dataViewFragment, this.component.createLocalyticsEvent());
        AbstractDataFragmentMembersInjector.injectUtilities(dataViewFragment, (DataConverter) this.component.dataConverterProvider.get());
        AbstractDataFragmentMembersInjector.injectCollectionManager(dataViewFragment, (ItemInfoLabelProvider) this.component.itemInfoLabelProvider.get());
        AbstractDataFragmentMembersInjector.injectDataSource(dataViewFragment, this.component.createEventProvider());
        AbstractDataFragmentMembersInjector.injectViewModel(dataViewFragment, this.component.createAccessHelper());
        AbstractDataFragmentMembersInjector.injectSettingsProvider(dataViewFragment, this.component.createSettingsProvider());
        dataViewFragment.menuHelper = (ContextMenuManager) this.component.dialogHelperProvider.get();
        AbstractDataFragmentMembersInjector.injectViewBinder(dataViewFragment, this.component.createViewBinder());
        // baseActivityUtilsProvider is resolved again here, as well as for mBaseActivityUtils. The
        // host callback and that field are the same object only if the provider returns a shared
        // instance.
        AbstractDataFragmentMembersInjector.injectHostCallback(dataViewFragment, (ActivityHelper) this.component.baseActivityUtilsProvider.get());
        AbstractDataFragmentMembersInjector.injectDataRepository(dataViewFragment, this.component.createShareController());
        AbstractDataFragmentMembersInjector.injectSyncState(dataViewFragment, (SectionNotifier) this.component.sectionNotifierProvider.get());
        dataViewFragment.actionDispatcher = this.component.createSyncScheduler();
        AbstractDataFragmentMembersInjector.injectResources(dataViewFragment, (Resources) this.component.resourcesProvider.get());
        dataViewFragment.preferenceStore = (PreferenceStore) this.component.preferenceStoreProvider.get();
        SyncPreferenceStore syncPreferenceStore = (SyncPreferenceStore) this.component.configProvider2.get();
        AbstractDataFragmentMembersInjector.injectNetworkMonitor(dataViewFragment, (NetworkMonitor) this.component.networkMonitorProvider.get());
        dataViewFragment.confirmationDialogHelper = (CopyrightWarningDialog) this.component.fileInfoProvider.get();
        AbstractDataFragmentMembersInjector.injectAppFeedback(dataViewFragment, (AppFeedbackHandler) ApplicationComponent.appFeedbackProvider(this.component).get());
        AbstractDataFragmentMembersInjector.injectAccountHelper(dataViewFragment, (OfflineModeManager) this.component.accountProvider2.get());
        AbstractDataFragmentMembersInjector.injectDownloader(dataViewFragment, (GroupDescriptionItemManager) this.component.connectivityProvider2.get());
        dataViewFragment.layoutInflater = (LayoutInflater) this.component.layoutInflaterProvider.get();
        AbstractDataFragmentMembersInjector.injectThumbnailCache(dataViewFragment, (FontUtil) this.component.assetLoaderProvider.get());
        AbstractDataFragmentMembersInjector.injectLayoutHelper(dataViewFragment, (HandlerFactory) this.component.fragmentNavigatorProvider.get());
        AbstractDataFragmentMembersInjector.injectStoriesBuilder(dataViewFragment, (StoryBuilder) this.component.storyBuilderProvider2.get());
        AbstractDataFragmentMembersInjector.injectEmptyViewHelper(dataViewFragment, (IntentFactory) this.component.analyticsHelperProvider.get());
        dataViewFragment.dialogFactory = (DialogFactory) this.component.dialogFactoryProvider.get();
        dataViewFragment.analyticsTracker = (AnalyticsService) this.component.analyticsServiceProvider.get();
        dataViewFragment.printShopLauncher = (PrintServiceUtil) this.component.analyticsProvider3.get();
        AbstractDataFragmentMembersInjector.injectTransferQueue(dataViewFragment, (FileCache) this.component.fileCacheProvider.get());
        AbstractDataFragmentMembersInjector.injectSortController(dataViewFragment, (AlbumLauncher) this.component.obtaZoManagerProvider.get());
        AbstractDataFragmentMembersInjector.injectMenuHelper(dataViewFragment, (Placeholder) this.component.placeholderProvider.get());
        AbstractDataFragmentMembersInjector.injectFeatureFlags(dataViewFragment, (LocalBroadcastManager) this.component.clockProvider.get());
        dataViewFragment.toastFactory = (ToastHelper) this.component.toastHelperProvider.get();
        AbstractDataFragmentMembersInjector.injectFilterState(dataViewFragment, (StoryDescriptionCache) this.component.privateFolderProvider4.get());
        AbstractDataFragmentMembersInjector.injectEventBus(dataViewFragment, (LinkTextHelper) this.component.activityFeatureProvider.get());
        AbstractDataFragmentMembersInjector.injectImageLoader(dataViewFragment, (StorageUpgradeIntents) this.component.imageLoaderProvider.get());
        AbstractDataFragmentMembersInjector.injectContentLoader(dataViewFragment, (StoryDescriptionHelper) this.component.storyDescriptionHelperProvider.get());
        // Resolved again for the slide cast helper further down. The two members hold one object
        // only if localyticsProvider2 returns a shared instance.
        AbstractDataFragmentMembersInjector.injectPreferenceStore(dataViewFragment, (SlideCastHelper) this.component.localyticsProvider2.get());
        SyncSettingsManager syncSettingsManager = (SyncSettingsManager) ApplicationComponent.syncSettingsManagerProvider(this.component).get();
        AbstractDataFragmentMembersInjector.injectEventTracker(dataViewFragment, (StoriesFeatureFlag) this.component.highlightsHelper.get());
        AbstractDataFragmentMembersInjector.injectAnalyticsHelper(dataViewFragment, (TextComparator) this.component.alertProvider.get());
        AbstractDataFragmentMembersInjector.injectListAdapter(dataViewFragment, (MoveFilesController) this.component.moveFilesControllerProvider.get());
        AbstractDataFragmentMembersInjector.injectDescriptionMapper(dataViewFragment, (SlideshowController) this.component.dataHelper.get());
        dataViewFragment.screenTitleProvider = (ActivityWireframe) this.component.cursorLoaderProvider.get();
        dataViewFragment.descriptionItemHandler = (StoryPlaybackController) this.component.deviceInfoProvider2.get();
        dataViewFragment.selectionRegistry = (DeepLinkHandler) this.component.deepLinkHandlerProvider.get();
        AbstractDataFragmentMembersInjector.injectCacheManager(dataViewFragment, (FontNames) this.component.customViewProvider.get());
        // The auth session is resolved a second time for the user session member. Whether both
        // members see the same session depends on the provider.
        AbstractDataFragmentMembersInjector.injectAuthSession(dataViewFragment, (AuthSession) ApplicationComponent.authSessionProvider(this.component).get());
        // createPrintProvider is also called for injectPrintProvider. Each call's result goes to a
        // different member, so the two are the same object only if the method returns a shared
        // one.
        dataViewFragment.printProvider = this.component.createPrintProvider();
        dataViewFragment.selveTroController = (SelveTroHelper) this.component.featureProvider.get();
        AbstractDataFragmentMembersInjector.injectItemProvider(dataViewFragment, this.component.createItemProvider());
        dataViewFragment.printShopDataHelper = (FileFormatHelper) this.component.dialogProvider.get();
        AbstractDataFragmentMembersInjector.injectNavigator(dataViewFragment, (PuzzleHost) this.component.dialogResolverProvider.get());
        AbstractDataFragmentMembersInjector.injectPermissionChecker(dataViewFragment, (DispatcherProvider) this.component.fileSystemProvider.get());
        AbstractDataFragmentMembersInjector.injectSelectionHelper(dataViewFragment, this.component.createTaskQueue());
        AbstractDataFragmentMembersInjector.injectSearchState(dataViewFragment, (DescriptionSelectionListener) this.component.descriptionSelectionListenerProvider.get());
        dataViewFragment.clock = (SystemUtils) this.component.cloudProvider2.get();
        AbstractDataFragmentMembersInjector.injectViewModelFactory(dataViewFragment, this.component.viewModelFactoryProvider.get());
        // Passes the provider itself, the same one the music factories below and in the
        // constructor hold.
        DataViewFragmentMembersInjector.injectMusicProvider(dataViewFragment, this.component.musicProvider);
        DataViewFragmentMembersInjector.injectBatteryState(dataViewFragment, (BatteryState) this.component.batteryStateProvider.get());
        DataViewFragmentMembersInjector.injectHighlightsHelper(dataViewFragment, this.component.createHighlightsHelper());
        DataViewFragmentMembersInjector.injectImageDataSource(dataViewFragment, this.component.createImageDataSource());
        DataViewFragmentMembersInjector.injectUtil(dataViewFragment, this.component.createUtil());
        // A new factory is built for each fragment. It receives providers only, not resolved
        // instances. queueManagerProvider fills three of its argument slots, so those three
        // dependencies all resolve through one provider.
        DataViewFragmentMembersInjector.injectAddCollectionToPlayNowTaskFactory(dataViewFragment, new AddCollectionToPlayNowTaskFactory(this.component.utilProvider, this.component.musicProvider, ApplicationComponent.queueManagerProvider(this.component), this.component.toastHelperProvider, this.component.addCollectionStateProvider, ApplicationComponent.apiConfigProvider(this.component), this.component.serviceHelper, this.component.analyticsHelperProvider, ApplicationComponent.queueManagerProvider(this.component), ApplicationComponent.queueManagerProvider(this.component)));
        UploadStatusUiUpdater uploadStatusUiUpdater = (UploadStatusUiUpdater) this.component.uploadStatusUiUpdaterProvider.get();
        // A new dialog factory is built per fragment. The playlist service, dialog factory and
        // placeholder helper reach it as providers.
        DataViewFragmentMembersInjector.injectPlaylistDeleteDialogFactory(dataViewFragment, new PlaylistDeleteDialogFactory(this.component.utilProvider, ApplicationComponent.playlistServiceProvider(this.component), this.component.dialogFactoryProvider, this.component.placeholderHelperProvider));
        DataViewFragmentMembersInjector.injectListHeaderHelper(dataViewFragment, (ListHeaderHelper) this.component.listHeaderHelperProvider.get());
        DataViewFragmentMembersInjector.injectVaultSyncManager(dataViewFragment, (VaultSyncManager) this.component.vaultSyncManagerProvider.get());
        DataViewFragmentMembersInjector.injectAddCollectionToPlayNowState(dataViewFragment, (AddCollectionToPlayNowState) this.component.addCollectionStateProvider.get());
        DataViewFragmentMembersInjector.injectReleaseHelper(dataViewFragment, this.component.createReleaseHelper());
        // Each fragment gets its own PlayNowTaskFactory, but all of them share the single
        // musicServiceFactory built in the constructor.
        DataViewFragmentMembersInjector.injectMusicHelper(dataViewFragment, new PlayNowTaskFactory(this.component.utilProvider, this.component.musicProvider, this.component.fileSystemProvider, this.musicServiceFactory));
        DataViewFragmentMembersInjector.injectFileUtils(dataViewFragment, (FileUtils2) this.component.fileUtilsProvider.get());
        DataViewFragmentMembersInjector.injectViewHelper(dataViewFragment, this.component.createViewHelper());
        NabUiUtils nabUiUtils = (NabUiUtils) this.component.nabUiUtilsProvider.get();
        DataViewFragmentMembersInjector.injectDescriptionIntents(dataViewFragment, (DescriptionIntents) this.component.descriptionIntentsProvider.get());
        DataViewFragmentMembersInjector.injectStoryDescriptionHelper(dataViewFragment, this.component.createStoryDescriptionHelper());
        DataViewFragmentMembersInjector.injectNabUtil(dataViewFragment, (NabUtil) this.component.nabUtilProvider.get());
        DataViewFragmentMembersInjector.injectGlideHelper(dataViewFragment, this.component.createGlideHelper());
        // Same source as the preference store member injected earlier; see the note there.
        DataViewFragmentMembersInjector.injectSlideCastHelper(dataViewFragment, (SlideCastHelper) this.component.localyticsProvider2.get());
        DataViewFragmentMembersInjector.injectUserSession(dataViewFragment, (AuthSession) ApplicationComponent.authSessionProvider(this.component).get());
        // dataConverterProvider was already resolved for injectUtilities. The two members share an
        // object only if the provider is scoped.
        DataViewFragmentMembersInjector.injectDataConverter(dataViewFragment, (DataConverter) this.component.dataConverterProvider.get());
        DataViewFragmentMembersInjector.injectPrintProvider(dataViewFragment, this.component.createPrintProvider());
        DataViewFragmentMembersInjector.injectPrivateFolder(dataViewFragment, this.component.createPrivateFolder());
        DataViewFragmentMembersInjector.injectScreenshotController(dataViewFragment, ApplicationComponent.createScreenshotController(this.component));
        DataViewFragmentMembersInjector.injectSyncPolicy(dataViewFragment, ApplicationComponent.createSyncPolicy(this.component));
        DataViewFragmentMembersInjector.injectListProvider(dataViewFragment, ApplicationComponent.listProvider(this.component));
        DataViewFragmentMembersInjector.injectBetaLabFeatureConfiguration(dataViewFragment, (BetaLabFeatureConfiguration) this.component.featureFlagsProvider.get());
        DataViewFragmentMembersInjector.injectSharedState(dataViewFragment, (Section) this.component.sectionProvider.get());
        DataViewFragmentMembersInjector.injectSecondaryState(dataViewFragment, ApplicationComponent.createLocationSource(this.component));
        DataViewFragmentMembersInjector.injectSubState(dataViewFragment, (AlbumHeaderListener) this.component.albumHeaderListenerProvider.get());
        // FavoritesHeader is built per fragment. Every argument except the playlist service is
        // resolved now, so those values are fixed at injection time. The vault sync manager and
        // analytics service are resolved again here, in addition to their earlier uses in this
        // method.
        DataViewFragmentMembersInjector.injectAlbumView(dataViewFragment, new FavoritesHeader((Context) this.component.contextProvider.get(), (Logger) this.component.utilProvider.get(), ApplicationComponent.playlistServiceProvider(this.component), this.component.createThumbnailCache(), (ItemHelper) this.component.connectivityProvider3.get(), (FileContentMapper) this.component.fileContentMapperProvider.get(), (VaultSyncManager) this.component.vaultSyncManagerProvider.get(), (AnalyticsService) this.component.analyticsServiceProvider.get(), (DeviceMemoryInfo) this.component.deviceMemoryInfoProvider.get()));
        DataViewFragmentMembersInjector.injectFilterManager(dataViewFragment, (FilterManager) this.component.filterManagerProvider.get());
        DataViewFragmentMembersInjector.injectSecondaryListProvider(dataViewFragment, ApplicationComponent.secondaryListProvider(this.component));
        DataViewFragmentMembersInjector.injectSearchResultActions(dataViewFragment, (SearchResultActions) this.component.mediaSourceProviderFactory.get());
        DataViewFragmentMembersInjector.injectActionHelper(dataViewFragment, this.component.createActionHelper());
        // A new presenter factory is built per fragment. Its item dialog factory provider is the
        // injector's single shared instance. preferencesProvider2 is also the source of the
        // SearchSession below.
        DataViewFragmentMembersInjector.injectDialogPresenterFactory(dataViewFragment, new DialogPresenterFactory(this.component.toastHelperProvider, this.component.dialogFactoryProvider, this.itemDialogFactoryProvider, this.component.analyticsServiceProvider, this.component.preferencesProvider2, this.component.utilProvider));
        DataViewFragmentMembersInjector.injectObtaZoHelper(dataViewFragment, (ObtaZoActionHandler) this.component.obtaZoCopyProvider2.get());
        DataViewFragmentMembersInjector.injectObtaZo(dataViewFragment, this.component.createObtaZo());
        SyncPreferenceStore syncPreferenceStore2 = (SyncPreferenceStore) this.component.configProvider2.get();
        DataViewFragmentMembersInjector.injectLifecycleHelper(dataViewFragment, ApplicationComponent.createLifecycleHelper(this.component));
        DataViewFragmentMembersInjector.injectScanPathAlbums(dataViewFragment, ApplicationComponent.createScanPathAlbums(this.component));
        DataViewFragmentMembersInjector.injectFeature(dataViewFragment, this.component.createBundleHelper());
        // preferencesProvider2 yields the search session. SearchFragmentInjector reads the same
        // provider, so both fragments share a session only if it returns one instance.
        DataViewFragmentMembersInjector.injectSearchSession(dataViewFragment, (SearchSession) this.component.preferencesProvider2.get());
        DataViewFragmentMembersInjector.injectLocalContentManager(dataViewFragment, (LocalContentManager) this.component.localContentManagerProvider.get());
    }
}
