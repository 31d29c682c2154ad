/*
 * Injects a SongListFragment with everything it reads from the ApplicationComponent. It writes
 * through BaseFragmentMembersInjector, BaseFragmentMembersInjector2,
 * AbstractDataFragmentMembersInjector and DataViewFragmentMembersInjector helpers, or by direct
 * assignment. Two factories, a MusicServiceFactory and an ItemDialogFactoryProvider, are built
 * once in the constructor and kept in fields. Every inject call reuses them while building fresh
 * PlayNowTaskFactory, AddCollectionToPlayNowTaskFactory and DialogPresenterFactory objects around
 * them. inject first fills members from provider fields, static getters and factory methods, then
 * runs a block fed from the component's binding fields. Because the steps run in order, any member
 * written twice keeps the value of the later step.
 */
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
import app.addcollection.AddCollectionToPlayNowTaskFactory;

/**
 * Besides the component it keeps two factory objects, so every fragment injected by the same
 * instance shares those two factories.
 */
final class BaseFragmentInjector
    implements AndroidInjector<SongListFragment> {

  /**
   * Supplies every provider, binding and factory method that the constructor and inject read.
   */
  private final ApplicationComponent component;
  /**
   * Built once in the constructor and shared by every DialogPresenterFactory that inject creates.
   */
  private ItemDialogFactoryProvider itemDialogFactoryProvider;
  /**
   * Built once in the constructor; each PlayNowTaskFactory made in inject wraps this same
   * instance.
   */
  private MusicServiceFactory musicServiceFactory;

  /**
   * Passes provider objects, not resolved values, into both factories, so nothing is fetched here.
   * Each provider reference is captured at this point, so a provider field assigned on the
   * component afterwards would not reach these factories.
   */
  BaseFragmentInjector(ApplicationComponent component) {
    this.component = component;
    // Raw Provider types, so the element types of these locals are not checked by the compiler.
    javax.inject.Provider musicProvider = component.musicProvider;
    javax.inject.Provider utilProvider = component.utilProvider;
    musicServiceFactory = new MusicServiceFactory(musicProvider, utilProvider);
    javax.inject.Provider fileSystemProvider = component.fileSystemProvider;
    javax.inject.Provider analyticsProvider2 = component.analyticsProvider2;
    itemDialogFactoryProvider = new ItemDialogFactoryProvider(fileSystemProvider, analyticsProvider2);
  }

  @Override
  public final void inject(SongListFragment fragment) {
    // Each get() resolves at call time, in the order written. A provider that throws stops inject
    // with every earlier member already set.
    fragment.mBaseActivityUtils = component.baseActivityUtilsProvider.get();
    fragment.mLog = component.utilProvider.get();
    fragment.mApiConfigManager = ApplicationComponent.getApiConfigProvider(this.component).get();
    // Stores the provider itself, not a value. The bundle helper, stories, collage and image
    // editor steps below follow the same pattern, so the fragment resolves them when it chooses.
    fragment.featureManagerProvider = ApplicationComponent.getFeatureManagerProvider(this.component);
    fragment.authenticationStorage = component.authStorageProvider.get();
    fragment.mFragmentQueryLogicHelper = component.fragmentQueryHelperProvider.get();
    fragment.placeholderHelper = component.placeholderHelperProvider.get();
    fragment.mBundleHelperProvider = ApplicationComponent.getBundleHelperProvider(this.component);
    BaseFragmentMembersInjector2.injectStoriesManagerProvider(fragment, component.itemDaoBinding);
    BaseFragmentMembersInjector2.injectStoriesPlayerProvider(fragment, component.storiesProvider2);
    BaseFragmentMembersInjector2.injectCollageUtilProvider(fragment, component.mediaCollectorProvider);
    fragment.localFileDao = component.thumbnailCacheProvider.get();
    // Private folder provider obtained through a static component getter. A second
    // injectPrivateFolderProvider call at the very end passes privateFolderThumbnailLoaderBinding,
    // and being later, its value is what remains for that member.
    BaseFragmentMembersInjector2
        .injectPrivateFolderProvider(fragment, ApplicationComponent.getPrivateFolderProvider(this.component));
    BaseFragmentMembersInjector2.injectImageEditorHelperProvider(fragment, component.folderProvider2);
    // From here on, AbstractDataFragmentMembersInjector helpers and direct assignments fill the
    // data-fragment members.
    AbstractDataFragmentMembersInjector.injectDataUtil(fragment, component.modelUtilProvider.get());
    fragment.menuHelper = component.menuHelperProvider.get();
    // baseActivityUtilsProvider was already read for mBaseActivityUtils at the top. These are
    // separate get() calls, so whether they share one instance depends on the provider's scope.
    AbstractDataFragmentMembersInjector.injectItemClickHandler(fragment, component.baseActivityUtilsProvider.get());
    AbstractDataFragmentMembersInjector.injectResources(fragment, component.resourcesProvider.get());
    fragment.preferenceStore = component.preferencesEndPointProvider.get();
    // Resolved from its provider without being injected.
    SyncPreferenceStore preferenceManager = component.preferenceManagerProvider.get();
    fragment.confirmationDialogHelper = component.dialogHelperProvider2.get();
    AbstractDataFragmentMembersInjector.injectConnectivityChecker(fragment, component.accountProvider2.get());
    AbstractDataFragmentMembersInjector.injectGroupDescriptionItemStore(fragment, component.groupDescriptionItemManagerProvider.get());
    fragment.layoutInflater = component.layoutInflaterProvider.get();
    AbstractDataFragmentMembersInjector.injectMenuController(fragment, component.fontUtilProvider.get());
    AbstractDataFragmentMembersInjector.injectStoryBuilder(fragment, component.storyBuilderProvider2.get());
    // injectStoryRenameHelper is called twice: here with the intent factory, and a few steps later
    // with the analytics helper. The second call runs after this one.
    AbstractDataFragmentMembersInjector.injectStoryRenameHelper(fragment, component.intentFactoryProvider.get());
    fragment.dialogFactory = component.dialogFactoryProvider.get();
    fragment.printShopLauncher = component.printShopLauncherProvider.get();
    AbstractDataFragmentMembersInjector.injectShareHandler(fragment, component.localBroadcastManagerProvider.get());
    fragment.toastFactory = component.toastFactoryProvider.get();
    AbstractDataFragmentMembersInjector.injectResultIntentProvider(fragment, component.intentsBuilderProvider.get());
    AbstractDataFragmentMembersInjector.injectStoryRenameHelper(fragment, component.analyticsHelperProvider.get());
    // injectPrintOptions also runs twice: here with the value from the static auth session getter,
    // and near the end with authSessionBinding, which is applied later.
    AbstractDataFragmentMembersInjector
        .injectPrintOptions(fragment, ApplicationComponent.getAuthSessionProvider(this.component).get());
    fragment.printShopDataHelper = component.printShopDataHelperProvider.get();
    AbstractDataFragmentMembersInjector.injectBackgroundExecutor(fragment, component.fileSystemProvider.get());
    AbstractDataFragmentMembersInjector.injectViewModelFactory(fragment, component.viewModelFactoryProvider.get());
    // Passes the music provider object rather than an instance; it is the same provider captured
    // by musicServiceFactory in the constructor.
    DataViewFragmentMembersInjector.injectMusicProvider(fragment, this.component.musicProvider);
    DataViewFragmentMembersInjector.injectBatteryState(fragment, component.batteryStateProvider.get());
    // createUtil is a component factory method and is called once per inject.
    DataViewFragmentMembersInjector.injectUtil(fragment, component.createUtil());
    // Builds a new AddCollectionToPlayNowTaskFactory for each fragment from ten provider
    // arguments, all passed unresolved. The queue manager provider from the static getter fills
    // three of those positions.
    DataViewFragmentMembersInjector.injectAddCollectionTaskFactory(fragment, new AddCollectionToPlayNowTaskFactory(this.component.utilProvider, this.component.musicProvider, ApplicationComponent.getQueueManagerProvider(this.component), this.component.toastFactoryProvider, this.component.playNowHelperProvider, ApplicationComponent.getApiConfigProvider(this.component), this.component.playNowSettingsProvider, this.component.intentFactoryProvider, ApplicationComponent.getQueueManagerProvider(this.component), ApplicationComponent.getQueueManagerProvider(this.component)));
    // Resolved from its provider without being injected.
    PlaylistDeleteDialogFactory playlistDeleteDialogFactory = component.playlistDeleteDialogFactoryProvider.get();
    DataViewFragmentMembersInjector.injectVaultSyncManager(fragment, component.vaultSyncManagerProvider.get());
    DataViewFragmentMembersInjector.injectAddCollectionState(fragment, component.playNowHelperProvider.get());
    // A new PlayNowTaskFactory is made per fragment, but its musicServiceFactory argument is the
    // instance kept by this injector, so every fragment injected here shares it.
    DataViewFragmentMembersInjector.injectMusicHelper(fragment, new PlayNowTaskFactory(this.component.utilProvider, this.component.musicProvider, this.component.fileSystemProvider, musicServiceFactory));
    // Resolved from its provider without being injected.
    NabUiUtils nabUiUtils = component.nabUiUtilsProvider.get();
    DataViewFragmentMembersInjector.injectDescriptionIntents(fragment, component.intentBuilderProvider.get());
    DataViewFragmentMembersInjector.injectNabUtil(fragment, component.nabUtilProvider.get());
    // createGlideHelper, createPrivateFolderManagerApi and the static createScreenshotController
    // and createLocationSource are factory methods rather than providers, each called once in this
    // method.
    DataViewFragmentMembersInjector.injectImageLoader(fragment, component.createGlideHelper());
    DataViewFragmentMembersInjector.injectAuthSession(fragment, ApplicationComponent.getAuthSessionProvider(this.component).get());
    DataViewFragmentMembersInjector.injectDataConverter(fragment, component.modelUtilProvider.get());
    DataViewFragmentMembersInjector.injectPrivateFolder(fragment, component.createPrivateFolderManagerApi());
    DataViewFragmentMembersInjector.injectSlideShowView(fragment, ApplicationComponent.createScreenshotController(this.component));
    DataViewFragmentMembersInjector.injectBetaLabFeatureConfiguration(fragment, component.betaLabFeatureConfigurationProvider.get());
    DataViewFragmentMembersInjector.injectSharedState(fragment, component.sharedStateProvider.get());
    DataViewFragmentMembersInjector.injectSecondaryState(fragment, ApplicationComponent.createLocationSource(this.component));
    DataViewFragmentMembersInjector.injectSubState(fragment, component.subStateProvider.get());
    // A new DialogPresenterFactory per fragment, built from five component providers plus the
    // injector's shared itemDialogFactoryProvider in the third position. None of them is resolved
    // here.
    DataViewFragmentMembersInjector.injectRenameDialogPresenterFactory(fragment, new DialogPresenterFactory(component.toastFactoryProvider, component.dialogFactoryProvider, itemDialogFactoryProvider, component.analyticsProvider, component.searchSessionProvider, component.utilProvider));
    DataViewFragmentMembersInjector.injectObtaZoHelper(fragment, component.obtaZoHelperProvider.get());
    // createObtaZo here and createFeature two steps later are factory methods called once per
    // inject.
    DataViewFragmentMembersInjector.injectObtaZo(fragment, component.createObtaZo());
    // Resolved from its provider without being injected.
    SyncPreferenceStore laterPreferenceManager = component.preferenceManagerProvider.get();
    DataViewFragmentMembersInjector.injectFeature(fragment, component.createFeature());
    DataViewFragmentMembersInjector.injectSearchSession(fragment, component.searchSessionProvider.get());
    DataViewFragmentMembersInjector.injectLocalContentManager(fragment, component.localContentManagerProvider.get());
        // Fields of this version of the fragment that nothing above sets.
        com.bridato.syncdrive.android.ui.gui.fragments.DataViewFragmentMembersInjector.injectAdapterFactory(fragment, this.component.adapterFactoryBinding.get());
        // In this binding-fed block, every step but the final private folder one resolves its
        // binding with get() at injection time.
        com.bridato.syncdrive.android.ui.gui.fragments.DataViewFragmentMembersInjector.injectSearchResultActions(fragment, this.component.searchResultActionsBinding.get());
        com.bridato.syncdrive.android.ui.gui.fragments.DataViewFragmentMembersInjector.injectRequestBuilder(fragment, this.component.requestRequestBuilderBinding.get());
        com.bridato.syncdrive.android.ui.gui.fragments.DataViewFragmentMembersInjector.injectImagePreviewContract(fragment, this.component.imagePreviewContractBinding.get());
        com.bridato.syncdrive.android.ui.gui.fragments.DataViewFragmentMembersInjector.injectFilterManager(fragment, this.component.filterManagerBinding.get());
        com.bridato.syncdrive.android.ui.gui.fragments.DataViewFragmentMembersInjector.injectPlaylistDeleteDialogFactory(fragment, this.component.playlistDeleteDialogFactoryBinding.get());
        com.bridato.syncdrive.android.ui.gui.fragments.DataViewFragmentMembersInjector.injectVisitorFactory(fragment, this.component.thumbnailTaskFactoryBinding.get());
        com.bridato.syncdrive.android.ui.gui.fragments.DataViewFragmentMembersInjector.injectAlbumView(fragment, this.component.favoritesHeaderBinding.get());
        com.bridato.syncdrive.android.ui.gui.fragments.DataViewFragmentMembersInjector.injectFavoriteFileActionFactory(fragment, this.component.favoriteFileActionFactoryBinding.get());
        com.bridato.syncdrive.android.ui.gui.fragments.DataViewFragmentMembersInjector.injectFileUriHelper(fragment, this.component.fileUriHelperBinding.get());
        com.bridato.syncdrive.android.ui.gui.fragments.DataViewFragmentMembersInjector.injectGroupPickerHelper(fragment, this.component.groupPickerHelperBinding.get());
        com.bridato.syncdrive.android.ui.gui.fragments.DataViewFragmentMembersInjector.injectListHeaderHelper(fragment, this.component.listHeaderHelperBinding.get());
        com.bridato.syncdrive.android.ui.gui.fragments.DataViewFragmentMembersInjector.injectFileUtils2(fragment, this.component.fileUtils2Binding.get());
        com.bridato.syncdrive.android.ui.gui.fragments.DataViewFragmentMembersInjector.injectActionDialogPresenterFactory(fragment, this.component.actionDialogPresenterFactoryBinding.get());
        com.bridato.syncdrive.android.ui.gui.fragments.DataViewFragmentMembersInjector.injectDataViewHelper(fragment, this.component.dataViewHelperBinding.get());
        com.bridato.syncdrive.android.ui.gui.fragments.DataViewFragmentMembersInjector.injectSettingsFeatureBinder(fragment, this.component.settingsFeatureBinderBinding.get());
        com.bridato.syncdrive.android.ui.gui.fragments.AbstractDataFragmentMembersInjector.injectListDialogFactory(fragment, this.component.listDialogFactoryBinding.get());
        com.bridato.syncdrive.android.ui.gui.fragments.AbstractDataFragmentMembersInjector.injectSectionNotifier(fragment, this.component.sectionNotifierBinding.get());
        com.bridato.syncdrive.android.ui.gui.fragments.AbstractDataFragmentMembersInjector.injectStoriesFeatureFlag(fragment, this.component.storiesFeatureFlagBinding.get());
        com.bridato.syncdrive.android.ui.gui.fragments.AbstractDataFragmentMembersInjector.injectMoveFilesController(fragment, this.component.moveFilesControllerBinding.get());
        com.bridato.syncdrive.android.ui.gui.fragments.AbstractDataFragmentMembersInjector.injectPlaylistAlbumUpdaterFactory(fragment, this.component.playlistAlbumUpdaterFactoryBinding.get());
        com.bridato.syncdrive.android.ui.gui.fragments.AbstractDataFragmentMembersInjector.injectActivityWireframe(fragment, this.component.activityWireframeBinding.get());
        com.bridato.syncdrive.android.ui.gui.fragments.AbstractDataFragmentMembersInjector.injectShareProvider(fragment, this.component.shareProviderBinding.get());
        com.bridato.syncdrive.android.ui.gui.fragments.AbstractDataFragmentMembersInjector.injectSlideshowController(fragment, this.component.slideshowControllerBinding.get());
        // Sits among AbstractDataFragment steps but writes through
        // DataViewFragmentMembersInjector. Order inside this block matters only for members
        // written more than once.
        com.bridato.syncdrive.android.ui.gui.fragments.DataViewFragmentMembersInjector.injectSlideCastHelper(fragment, this.component.slideCastHelperBinding.get());
        com.bridato.syncdrive.android.ui.gui.fragments.AbstractDataFragmentMembersInjector.injectTextComparator(fragment, this.component.textComparatorBinding.get());
        com.bridato.syncdrive.android.ui.gui.fragments.AbstractDataFragmentMembersInjector.injectAlbumLauncher(fragment, this.component.albumLauncherBinding.get());
        com.bridato.syncdrive.android.ui.gui.fragments.AbstractDataFragmentMembersInjector.injectStoryDescriptionHelper(fragment, this.component.storyDescriptionHelperBinding.get());
        com.bridato.syncdrive.android.ui.gui.fragments.AbstractDataFragmentMembersInjector.injectAppFeedbackHelper(fragment, this.component.appFeedbackHandlerBinding.get());
        // Second injectPrintOptions call; this authSessionBinding value is written after the one
        // from the static auth session getter earlier.
        com.bridato.syncdrive.android.ui.gui.fragments.AbstractDataFragmentMembersInjector.injectPrintOptions(fragment, this.component.authSessionBinding.get());
        com.bridato.syncdrive.android.ui.gui.fragments.AbstractDataFragmentMembersInjector.injectItemEventLogger(fragment, this.component.itemInfoLabelProviderBinding.get());
        com.bridato.syncdrive.android.ui.gui.fragments.AbstractDataFragmentMembersInjector.injectFileFragmentHelper(fragment, this.component.thumbnailPresenterFactoryBinding.get());
        com.bridato.syncdrive.android.ui.gui.fragments.AbstractDataFragmentMembersInjector.injectOnContainsLocalCache(fragment, this.component.fontNamesBinding.get());
        com.bridato.syncdrive.android.ui.gui.fragments.AbstractDataFragmentMembersInjector.injectDescriptionItemRepository(fragment, this.component.descriptionSelectionListenerBinding.get());
        com.bridato.syncdrive.android.ui.gui.fragments.AbstractDataFragmentMembersInjector.injectProgressHelper(fragment, this.component.deleteFileDialogFactoryBinding.get());
        com.bridato.syncdrive.android.ui.gui.fragments.AbstractDataFragmentMembersInjector.injectInitializer(fragment, this.component.handlerFactoryBinding.get());
        com.bridato.syncdrive.android.ui.gui.fragments.AbstractDataFragmentMembersInjector.injectLocalFileActionProvider(fragment, this.component.localCacheValidatorFactoryBinding.get());
        com.bridato.syncdrive.android.ui.gui.fragments.AbstractDataFragmentMembersInjector.injectMediaItemHelper(fragment, this.component.placeholderBinding.get());
        com.bridato.syncdrive.android.ui.gui.fragments.AbstractDataFragmentMembersInjector.injectDetailsRequestFactory(fragment, this.component.detailsDialogFactoryBinding.get());
        com.bridato.syncdrive.android.ui.gui.fragments.AbstractDataFragmentMembersInjector.injectFragmentRegistry(fragment, this.component.shareListenerRegistryBinding.get());
        // linkTextHelperBinding is read twice, here and for textSpanHelper below, each time with
        // its own get().
        com.bridato.syncdrive.android.ui.gui.fragments.AbstractDataFragmentMembersInjector.injectLoadingHelper(fragment, this.component.linkTextHelperBinding.get());
        com.bridato.syncdrive.android.ui.gui.fragments.AbstractDataFragmentMembersInjector.injectOnActionCompleted(fragment, this.component.storyDescriptionCacheBinding.get());
        com.bridato.syncdrive.android.ui.gui.fragments.AbstractDataFragmentMembersInjector.injectMediaTypeChecker(fragment, this.component.fileCacheBinding.get());
        com.bridato.syncdrive.android.ui.gui.fragments.AbstractDataFragmentMembersInjector.injectOnActionError(fragment, this.component.descriptionItemLoaderFactoryBinding.get());
        // Direct field writes are mixed with helper calls from here on.
        fragment.downloadController = this.component.downloadControllerBinding.get();
        fragment.preferenceManager = this.component.syncPreferenceStoreBinding.get();
        fragment.textSpanHelper = this.component.linkTextHelperBinding.get();
        com.bridato.syncdrive.android.ui.gui.fragments.DataViewFragmentMembersInjector.injectVaultSyncRequestFactory(fragment, this.component.vaultSyncRequestFactoryBinding.get());
        fragment.presenter = this.component.analyticsServiceBinding.get();
        fragment.contextProvider = this.component.intentFactoryBinding.get();
        fragment.uxHelper = this.component.offlineModeManagerBinding.get();
        // These two members are written through BaseFragmentMembersInjector setters, not the
        // BaseFragmentMembersInjector2 helpers used earlier.
        com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector.setDataSyncHelper(fragment, this.component.fontUtilBinding.get());
        com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector.setEventLogger(fragment, this.component.tabViewUtilsBinding.get());
        fragment.castManager = this.component.castSessionControllerBinding.get();
        // Last step, and the only one in this block that passes the binding object itself without
        // get(). It follows the earlier injectPrivateFolderProvider call, so it takes effect last.
        com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector2.injectPrivateFolderProvider(fragment, this.component.privateFolderThumbnailLoaderBinding);
  }
}
