/*
 * Fills the members of an AllSectionFragment from providers held by an ApplicationComponentImpl.
 * The constructor builds two factories once, and each inject call wraps them in new per-call
 * factories that go to the fragment along with values drawn from the component. inject casts its
 * argument, then sets members in groups. These are direct field writes plus static helpers of
 * BaseFragmentMembersInjector2, AbstractDataFragmentMembersInjector,
 * DataViewFragmentMembersInjector and LocalContentFragmentMembersInjector, ending with a block of
 * fully qualified helper calls and field writes. Most members get a value resolved with get()
 * during inject, while a few receive the provider object itself for the fragment to resolve later.
 */
package com.minonia.android.ui.application;


import app.analytics5.AnalyticsService;
import com.bridato.syncdrive.android.model.util.FileUtils2;
import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;
import com.bridato.syncdrive.android.ui.gui.fragments.AbstractDataFragmentMembersInjector;
import com.bridato.syncdrive.android.ui.gui.fragments.AllSectionFragment;
import com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector2;
import com.bridato.syncdrive.android.ui.gui.fragments.DataViewFragmentMembersInjector;
import com.bridato.syncdrive.android.ui.gui.fragments.LocalContentFragmentMembersInjector;
import com.bridato.syncdrive.android.ui.gui.views.album.FavoritesHeader;
import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils;
import com.bridato.syncdrive.android.ui.util.ContextMenuManager;
import com.bridato.syncdrive.android.ui.util.CopyrightWarningDialog;
import com.bridato.syncdrive.android.ui.util.FileFormatHelper;
import com.minonia.android.features.music.PlayNowTaskFactory;
import dagger.android.AndroidInjector;
import app.print.gallery.DeepLinkHandler;
import app.print.gallery.SelveTroHelper;
import app.album.rename.DialogPresenterFactory;
import app.album.rename.ItemDialogFactoryProvider;
import app.music2.MusicServiceFactory;
import app.dialogs2.StoryPlaybackController;
import app.actions2.PlaylistDeleteDialogFactory;
import app.actions2.UploadStatusUiUpdater;
import app.addcollection.AddCollectionToPlayNowTaskFactory;
import app.di.factory2.PrintServiceUtil;
import app.di3.PuzzleHost;
import app.search.session.SearchSession;
import app.cast.slide.SlideCastHelper;
import clientsync.SyncSettingsManager;
import app.factory2.SystemUtils;
import app.toast.ToastHelper;
import app.query.VaultSyncManager;

/**
 * The component reference and two shared factories are the only state; nothing here is tied to one
 * fragment, so one injector can serve any number of inject calls.
 */
final class AllSectionFragmentInjector implements AndroidInjector {
    private final ApplicationComponentImpl component;
    /**
     * Built once in the constructor; the PlayNowTaskFactory created on each inject call wraps this
     * same object, so every fragment filled by this injector shares it.
     */
    private MusicServiceFactory fragmentHelperFactory;
    /**
     * Likewise built once and handed to the DialogPresenterFactory created on each inject call.
     */
    private ItemDialogFactoryProvider presenterFactory;

    /**
     * Reads musicProvider, utilProvider, fileSystemProvider and analyticsProvider2 from the
     * component now and passes those objects themselves, not get() results. The component must
     * already have them set, and later reassignment of those component fields is not seen by these
     * two factories.
     */
    AllSectionFragmentInjector(ApplicationComponentImpl component) {
        this.component = component;
        this.fragmentHelperFactory = new MusicServiceFactory(component.musicProvider, component.utilProvider);
        this.presenterFactory = new ItemDialogFactoryProvider(component.fileSystemProvider, component.analyticsProvider2);
    }

    @Override
    public final void inject(Object instance) {
        // A null argument passes this cast and only fails with NullPointerException at the first
        // field write below.
        AllSectionFragment allSectionFragment = (AllSectionFragment) instance;
        allSectionFragment.mBaseActivityUtils = this.component.baseActivityUtilsProvider.get();
        allSectionFragment.mLog = this.component.utilProvider.get();
        allSectionFragment.mApiConfigManager = ApplicationComponentImpl.apiConfigProvider(this.component).get();
        // Receives the provider object rather than a resolved value, so the fragment decides when,
        // and how often, to call get(); the same holds for mBundleHelperProvider below.
        allSectionFragment.featureManagerProvider = ApplicationComponentImpl.featureManagerProvider(this.component);
        allSectionFragment.authenticationStorage = this.component.authStorageProvider.get();
        allSectionFragment.mFragmentQueryLogicHelper = this.component.fragmentQueryHelperProvider.get();
        allSectionFragment.placeholderHelper = this.component.placeholderHelperProvider.get();
        allSectionFragment.mBundleHelperProvider = ApplicationComponentImpl.bundleHelperProvider(this.component);
        // This call and the next two, plus the private-folder and image-editor calls below, pass
        // component fields or accessor results without get(), unlike the surrounding assignments;
        // the fragment is left to resolve them.
        BaseFragmentMembersInjector2.injectStoriesManagerProvider(allSectionFragment, this.component.itemDaoBinding);
        BaseFragmentMembersInjector2.injectStoriesPlayerProvider(allSectionFragment, this.component.storiesProvider2);
        BaseFragmentMembersInjector2.injectCollageUtilProvider(allSectionFragment, this.component.mediaCollectorProvider);
        allSectionFragment.localFileDao = this.component.thumbnailCacheProvider.get();
        BaseFragmentMembersInjector2.injectPrivateFolderProvider(allSectionFragment, ApplicationComponentImpl.privateFolderProvider(this.component));
        BaseFragmentMembersInjector2.injectImageEditorHelperProvider(allSectionFragment, this.component.folderProvider2);
        // From here down to injectViewModelFactory the AbstractDataFragment members are set, each
        // from its own provider call made during this inject.
        AbstractDataFragmentMembersInjector.injectDataUtil(allSectionFragment, this.component.modelUtilProvider.get());
        AbstractDataFragmentMembersInjector.injectItemEventLogger(allSectionFragment, this.component.cardProvider3.get());
        // baseActivityUtilsProvider was already resolved for mBaseActivityUtils at the top; this
        // is a second get(), so the two members hold the same object only if that provider returns
        // a shared instance.
        AbstractDataFragmentMembersInjector.injectItemClickHandler(allSectionFragment, this.component.baseActivityUtilsProvider.get());
        AbstractDataFragmentMembersInjector.injectSectionNotifier(allSectionFragment, this.component.sectionNotifierProvider.get());
        AbstractDataFragmentMembersInjector.injectResources(allSectionFragment, this.component.resourcesProvider.get());
        allSectionFragment.preferenceStore = this.component.preferenceStoreProvider.get();
        // Obtained from the component but not injected.
        SyncPreferenceStore syncPreferenceStore = this.component.configProvider2.get();
        AbstractDataFragmentMembersInjector.injectFragmentRegistry(allSectionFragment, this.component.shareListenerRegistryProvider.get());
        AbstractDataFragmentMembersInjector.injectAppFeedbackHelper(allSectionFragment, ApplicationComponentImpl.appFeedbackProvider(this.component).get());
        AbstractDataFragmentMembersInjector.injectConnectivityChecker(allSectionFragment, this.component.accountProvider2.get());
        AbstractDataFragmentMembersInjector.injectGroupDescriptionItemStore(allSectionFragment, this.component.analyticsProvider6.get());
        allSectionFragment.layoutInflater = this.component.layoutInflaterProvider.get();
        AbstractDataFragmentMembersInjector.injectMenuController(allSectionFragment, this.component.assetLoaderProvider.get());
        AbstractDataFragmentMembersInjector.injectInitializer(allSectionFragment, this.component.fragmentNavigatorProvider.get());
        AbstractDataFragmentMembersInjector.injectStoryBuilder(allSectionFragment, this.component.storyBuilderProvider2.get());
        AbstractDataFragmentMembersInjector.injectStoryRenameHelper(allSectionFragment, this.component.analyticsHelperProvider.get());
        allSectionFragment.dialogFactory = this.component.dialogFactoryProvider.get();
        AbstractDataFragmentMembersInjector.injectMediaTypeChecker(allSectionFragment, this.component.fileCacheProvider.get());
        AbstractDataFragmentMembersInjector.injectAlbumLauncher(allSectionFragment, this.component.obtaZoManagerProvider.get());
        AbstractDataFragmentMembersInjector.injectMediaItemHelper(allSectionFragment, this.component.placeholderProvider.get());
        AbstractDataFragmentMembersInjector.injectShareHandler(allSectionFragment, this.component.clockProvider.get());
        AbstractDataFragmentMembersInjector.injectOnActionCompleted(allSectionFragment, this.component.privateFolderProvider4.get());
        AbstractDataFragmentMembersInjector.injectLoadingHelper(allSectionFragment, this.component.activityFeatureProvider.get());
        AbstractDataFragmentMembersInjector.injectResultIntentProvider(allSectionFragment, this.component.imageLoaderProvider.get());
        AbstractDataFragmentMembersInjector.injectStoryDescriptionHelper(allSectionFragment, this.component.storyDescriptionHelperProvider.get());
        // localyticsProvider2 is resolved here for AbstractDataFragmentMembersInjector and again
        // for DataViewFragmentMembersInjector's injectSlideCastHelper further down, so changing
        // where the slide-cast helper comes from means changing both calls.
        AbstractDataFragmentMembersInjector.injectSlideCastHelper(allSectionFragment, this.component.localyticsProvider2.get());
        // Obtained from the component but not injected.
        SyncSettingsManager syncSettingsManager = ApplicationComponentImpl.syncSettingsManagerProvider(this.component).get();
        AbstractDataFragmentMembersInjector.injectStoriesFeatureFlag(allSectionFragment, this.component.highlightsHelper.get());
        AbstractDataFragmentMembersInjector.injectTextComparator(allSectionFragment, this.component.alertProvider.get());
        AbstractDataFragmentMembersInjector.injectMoveFilesController(allSectionFragment, this.component.moveFilesControllerProvider.get());
        AbstractDataFragmentMembersInjector.injectSlideshowController(allSectionFragment, this.component.dataHelper.get());
        allSectionFragment.activityWireframe = this.component.cursorLoaderProvider.get();
        AbstractDataFragmentMembersInjector.injectOnContainsLocalCache(allSectionFragment, this.component.customViewProvider.get());
        // The auth session is read through a static accessor that takes the component, and it is
        // resolved a second time for injectAuthSession below.
        AbstractDataFragmentMembersInjector.injectPrintOptions(allSectionFragment, ApplicationComponentImpl.authSessionProvider(this.component).get());
        AbstractDataFragmentMembersInjector.injectBackgroundExecutor(allSectionFragment, this.component.fileSystemProvider.get());
        AbstractDataFragmentMembersInjector.injectDescriptionItemRepository(allSectionFragment, this.component.descriptionSelectionListenerProvider.get());
        AbstractDataFragmentMembersInjector.injectViewModelFactory(allSectionFragment, this.component.viewModelFactoryProvider.get());
        // The provider object goes in without get(); the same musicProvider also feeds the
        // constructor's MusicServiceFactory and the AddCollectionToPlayNowTaskFactory and
        // PlayNowTaskFactory built below, so all of them share one source.
        DataViewFragmentMembersInjector.injectMusicProvider(allSectionFragment, this.component.musicProvider);
        DataViewFragmentMembersInjector.injectBatteryState(allSectionFragment, this.component.batteryStateProvider.get());
        DataViewFragmentMembersInjector.injectUtil(allSectionFragment, this.component.util());
        // A new AddCollectionToPlayNowTaskFactory is built on every inject call from ten
        // component-supplied arguments. descriptionHelperProvider fills the third, ninth and tenth
        // positions, each from its own call to the static accessor, so reordering these arguments
        // changes which parameter receives which object.
        DataViewFragmentMembersInjector.injectAddCollectionTaskFactory(allSectionFragment, new AddCollectionToPlayNowTaskFactory(this.component.utilProvider, this.component.musicProvider, ApplicationComponentImpl.descriptionHelperProvider(this.component), this.component.toastHelperProvider, this.component.addCollectionToPlayNowStateProvider, ApplicationComponentImpl.apiConfigProvider(this.component), this.component.serviceHelper, this.component.analyticsHelperProvider, ApplicationComponentImpl.descriptionHelperProvider(this.component), ApplicationComponentImpl.descriptionHelperProvider(this.component)));
        UploadStatusUiUpdater uploadStatusUiUpdater = this.component.uploadStatusUiUpdaterProvider.get();
        // Also built fresh per call, and given the component's providers for util, playlist
        // service, dialog factory and placeholder helper with no get() applied.
        DataViewFragmentMembersInjector.injectPlaylistDeleteDialogFactory(allSectionFragment, new PlaylistDeleteDialogFactory(this.component.utilProvider, ApplicationComponentImpl.playlistServiceProvider(this.component), this.component.dialogFactoryProvider, this.component.placeholderHelperProvider));
        DataViewFragmentMembersInjector.injectListHeaderHelper(allSectionFragment, this.component.listHeaderHelperProvider.get());
        DataViewFragmentMembersInjector.injectVaultSyncManager(allSectionFragment, this.component.vaultSyncManagerProvider.get());
        // The add-collection state is resolved here for the fragment, while the
        // AddCollectionToPlayNowTaskFactory above received the provider itself; the fragment and
        // that factory see the same state only if the provider returns a shared instance.
        DataViewFragmentMembersInjector.injectAddCollectionState(allSectionFragment, this.component.addCollectionToPlayNowStateProvider.get());
        DataViewFragmentMembersInjector.injectMusicHelper(allSectionFragment, new PlayNowTaskFactory(this.component.utilProvider, this.component.musicProvider, this.component.fileSystemProvider, this.fragmentHelperFactory));
        NabUiUtils nabUiUtils = this.component.nabUiUtilsProvider.get();
        DataViewFragmentMembersInjector.injectDescriptionIntents(allSectionFragment, this.component.descriptionIntentsProvider.get());
        DataViewFragmentMembersInjector.injectNabUtil(allSectionFragment, this.component.nabUtilProvider.get());
        // Comes from a component method rather than a provider lookup, called once per inject;
        // whether it yields a new object each time depends on createGlideHelper.
        DataViewFragmentMembersInjector.injectImageLoader(allSectionFragment, this.component.createGlideHelper());
        DataViewFragmentMembersInjector.injectSlideCastHelper(allSectionFragment, this.component.localyticsProvider2.get());
        DataViewFragmentMembersInjector.injectAuthSession(allSectionFragment, ApplicationComponentImpl.authSessionProvider(this.component).get());
        DataViewFragmentMembersInjector.injectDataConverter(allSectionFragment, this.component.modelUtilProvider.get());
        // privateFolder(), createScreenshotController and createLocationSource below are likewise
        // component methods invoked on each inject, not provider get() calls.
        DataViewFragmentMembersInjector.injectPrivateFolder(allSectionFragment, this.component.privateFolder());
        DataViewFragmentMembersInjector.injectSlideShowView(allSectionFragment, ApplicationComponentImpl.createScreenshotController(this.component));
        DataViewFragmentMembersInjector.injectBetaLabFeatureConfiguration(allSectionFragment, this.component.featureFlagsProvider.get());
        DataViewFragmentMembersInjector.injectSharedState(allSectionFragment, this.component.sectionProvider.get());
        DataViewFragmentMembersInjector.injectSecondaryState(allSectionFragment, ApplicationComponentImpl.createLocationSource(this.component));
        DataViewFragmentMembersInjector.injectSubState(allSectionFragment, this.component.albumHeaderListenerProvider.get());
        // A FavoritesHeader is constructed per inject call from the context and eight other
        // arguments. All are resolved through get() or a component method except the
        // playlistServiceProvider accessor result, which is passed without get().
        // vaultSyncManagerProvider is resolved again here after injectVaultSyncManager above.
        DataViewFragmentMembersInjector.injectAlbumView(allSectionFragment, new FavoritesHeader(this.component.contextProvider.get(), this.component.utilProvider.get(), ApplicationComponentImpl.playlistServiceProvider(this.component), this.component.createThumbnailCache(), this.component.connectivityProvider3.get(), this.component.fileContentMapperProvider.get(), this.component.vaultSyncManagerProvider.get(), this.component.analyticsServiceProvider.get(), this.component.deviceMemoryInfoProvider.get()));
        DataViewFragmentMembersInjector.injectFilterManager(allSectionFragment, this.component.filterManagerProvider.get());
        DataViewFragmentMembersInjector.injectSearchResultActions(allSectionFragment, this.component.mediaSourceProviderFactory.get());
        // A new DialogPresenterFactory per call reuses the constructor's presenterFactory and
        // otherwise takes unresolved component providers, including preferencesProvider2, which
        // injectSearchSession below also resolves for the fragment directly.
        DataViewFragmentMembersInjector.injectRenameDialogPresenterFactory(allSectionFragment, new DialogPresenterFactory(this.component.toastHelperProvider, this.component.dialogFactoryProvider, this.presenterFactory, this.component.analyticsServiceProvider, this.component.preferencesProvider2, this.component.utilProvider));
        DataViewFragmentMembersInjector.injectObtaZoHelper(allSectionFragment, this.component.obtaZoCopyProvider2.get());
        DataViewFragmentMembersInjector.injectObtaZo(allSectionFragment, this.component.obtaZo());
        // Obtained from the component but not injected.
        SyncPreferenceStore syncPreferenceStore2 = this.component.configProvider2.get();
        DataViewFragmentMembersInjector.injectFeature(allSectionFragment, this.component.bundleHelper());
        DataViewFragmentMembersInjector.injectSearchSession(allSectionFragment, this.component.preferencesProvider2.get());
        // The local content manager is resolved twice, once for this DataViewFragment helper and
        // once for the LocalContentFragment setter on the next line; both members hold the same
        // object only if localContentManagerProvider returns a shared instance.
        DataViewFragmentMembersInjector.injectLocalContentManager(allSectionFragment, this.component.localContentManagerProvider.get());
        LocalContentFragmentMembersInjector.setLocalContentManager(allSectionFragment, this.component.localContentManagerProvider.get());
        // Fields of this version of the fragment that nothing above sets.
        com.bridato.syncdrive.android.ui.gui.fragments.LocalContentFragmentMembersInjector.setListPresenter(allSectionFragment, this.component.queryTranslatorBinding.get());
        com.bridato.syncdrive.android.ui.gui.fragments.LocalContentFragmentMembersInjector.setSortOrder(allSectionFragment, this.component.sectionProviderBinding.get());
        com.bridato.syncdrive.android.ui.gui.fragments.LocalContentFragmentMembersInjector.setMediaSource(allSectionFragment, this.component.localisedDateFormatterBinding.get());
        com.bridato.syncdrive.android.ui.gui.fragments.DataViewFragmentMembersInjector.injectRequestBuilder(allSectionFragment, this.component.requestRequestBuilderBinding.get());
        com.bridato.syncdrive.android.ui.gui.fragments.DataViewFragmentMembersInjector.injectImagePreviewContract(allSectionFragment, this.component.imagePreviewContractBinding.get());
        com.bridato.syncdrive.android.ui.gui.fragments.DataViewFragmentMembersInjector.injectVisitorFactory(allSectionFragment, this.component.thumbnailTaskFactoryBinding.get());
        com.bridato.syncdrive.android.ui.gui.fragments.DataViewFragmentMembersInjector.injectAdapterFactory(allSectionFragment, this.component.adapterFactoryBinding.get());
        com.bridato.syncdrive.android.ui.gui.fragments.DataViewFragmentMembersInjector.injectFavoriteFileActionFactory(allSectionFragment, this.component.favoriteFileActionFactoryBinding.get());
        com.bridato.syncdrive.android.ui.gui.fragments.DataViewFragmentMembersInjector.injectFileUriHelper(allSectionFragment, this.component.fileUriHelperBinding.get());
        com.bridato.syncdrive.android.ui.gui.fragments.DataViewFragmentMembersInjector.injectGroupPickerHelper(allSectionFragment, this.component.groupPickerHelperBinding.get());
        com.bridato.syncdrive.android.ui.gui.fragments.DataViewFragmentMembersInjector.injectFileUtils2(allSectionFragment, this.component.fileUtils2Binding.get());
        com.bridato.syncdrive.android.ui.gui.fragments.DataViewFragmentMembersInjector.injectActionDialogPresenterFactory(allSectionFragment, this.component.actionDialogPresenterFactoryBinding.get());
        com.bridato.syncdrive.android.ui.gui.fragments.DataViewFragmentMembersInjector.injectDataViewHelper(allSectionFragment, this.component.dataViewHelperBinding.get());
        com.bridato.syncdrive.android.ui.gui.fragments.DataViewFragmentMembersInjector.injectSettingsFeatureBinder(allSectionFragment, this.component.settingsFeatureBinderBinding.get());
        com.bridato.syncdrive.android.ui.gui.fragments.AbstractDataFragmentMembersInjector.injectListDialogFactory(allSectionFragment, this.component.listDialogFactoryBinding.get());
        com.bridato.syncdrive.android.ui.gui.fragments.AbstractDataFragmentMembersInjector.injectPlaylistAlbumUpdaterFactory(allSectionFragment, this.component.playlistAlbumUpdaterFactoryBinding.get());
        com.bridato.syncdrive.android.ui.gui.fragments.AbstractDataFragmentMembersInjector.injectShareProvider(allSectionFragment, this.component.shareProviderBinding.get());
        com.bridato.syncdrive.android.ui.gui.fragments.AbstractDataFragmentMembersInjector.injectFileFragmentHelper(allSectionFragment, this.component.thumbnailPresenterFactoryBinding.get());
        // Direct field writes here are interleaved with helper calls; each statement reads only a
        // component binding and never a member already set on the fragment, so the order within
        // this block does not affect the values received.
        allSectionFragment.toastFactory = this.component.toastHelperBinding.get();
        com.bridato.syncdrive.android.ui.gui.fragments.AbstractDataFragmentMembersInjector.injectProgressHelper(allSectionFragment, this.component.deleteFileDialogFactoryBinding.get());
        com.bridato.syncdrive.android.ui.gui.fragments.AbstractDataFragmentMembersInjector.injectLocalFileActionProvider(allSectionFragment, this.component.localCacheValidatorFactoryBinding.get());
        allSectionFragment.menuHelper = this.component.contextMenuManagerBinding.get();
        allSectionFragment.confirmationDialogHelper = this.component.copyrightWarningDialogBinding.get();
        allSectionFragment.printShopDataHelper = this.component.fileFormatHelperBinding.get();
        com.bridato.syncdrive.android.ui.gui.fragments.AbstractDataFragmentMembersInjector.injectDetailsRequestFactory(allSectionFragment, this.component.detailsDialogFactoryBinding.get());
        com.bridato.syncdrive.android.ui.gui.fragments.AbstractDataFragmentMembersInjector.injectOnActionError(allSectionFragment, this.component.descriptionItemLoaderFactoryBinding.get());
        allSectionFragment.downloadController = this.component.downloadControllerBinding.get();
        // preferenceManager is filled from syncPreferenceStoreBinding, a different binding from
        // the preferenceStoreProvider used for the preferenceStore field earlier, so the two can
        // be changed independently.
        allSectionFragment.preferenceManager = this.component.syncPreferenceStoreBinding.get();
        allSectionFragment.printShopLauncher = this.component.printServiceUtilBinding.get();
        allSectionFragment.textSpanHelper = this.component.linkTextHelperBinding.get();
        com.bridato.syncdrive.android.ui.gui.fragments.DataViewFragmentMembersInjector.injectVaultSyncRequestFactory(allSectionFragment, this.component.vaultSyncRequestFactoryBinding.get());
        allSectionFragment.presenter = this.component.analyticsServiceBinding.get();
        allSectionFragment.contextProvider = this.component.intentFactoryBinding.get();
        allSectionFragment.uxHelper = this.component.offlineModeManagerBinding.get();
        // These two calls go through BaseFragmentMembersInjector, not
        // BaseFragmentMembersInjector2, which set the base members at the top of the method.
        com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector.setDataSyncHelper(allSectionFragment, this.component.fontUtilBinding.get());
        com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector.setEventLogger(allSectionFragment, this.component.tabViewUtilsBinding.get());
        allSectionFragment.castManager = this.component.castSessionControllerBinding.get();
    }
}
