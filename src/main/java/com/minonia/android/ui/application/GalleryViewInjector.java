/*
 * Copies dependencies out of the application component into a gallery activity's members. Each
 * member is set either by direct field assignment or through a static setter of the members
 * injector for its class level. The general overload runs in a fixed sequence: root and play-now
 * members first, then launcher members, then column descriptor and gallery members interleaved.
 * The search overload runs it before adding its own fields. Most members receive a value resolved
 * by get() at injection time, while a few receive the provider itself.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.gui.activities.AbstractLauncherActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.RootActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.fragments.AppModeListenerRegistry;
import tabs.TabViewUtils;
import com.bridato.syncdrive.android.ui.gui.activities.ColumnDescriptorMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.GalleryViewActivity;
import com.bridato.syncdrive.android.ui.gui.activities.GalleryViewActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.SearchGalleryViewActivity;

/**
 * Fills the injected members of the gallery viewer (the application injects it through its UiInjector): the
 * members of the activity classes it extends first (root, base and launcher activity, media column
 * descriptor), then its own; the search gallery viewer adds three of its own.
 */
final class GalleryViewInjector {

    /**
     * Private and empty, so no instance can exist; both inject methods are static and receive the
     * component as an argument.
     */
    private GalleryViewInjector() {
    }

    /**
     * Writes every member that a gallery activity of any item type needs. Each statement reads one
     * provider field, binding or helper method of the component and writes one member of the
     * activity, and no statement reads a value that an earlier one wrote. Some providers are read
     * at two points, and each read is a separate get() call, so the two members share one object
     * only if that provider returns the same one each time.
     */
    static void inject(ApplicationComponentImpl component, GalleryViewActivity<?> activity) {
        // apiConfigManagerProvider is read again for setApiConfigManager in the launcher section,
        // with its own get() call.
        activity.mApiConfigManager = component.apiConfigManagerProvider.get();
        // The provider itself is stored, not a resolved value, so the feature manager is fetched
        // only when the activity asks for it. The same provider is stored again at the end.
        activity.featureManagerProvider = component.featureManagerProvider;
        activity.notificationManager = component.notificationManagerProvider.get();
        activity.mActivityRuntimeState = component.activityRuntimeStateProvider.get();
        // modelUtilSecondProvider is read once more for injectAppInfoProvider in the play-now
        // section.
        RootActivityMembersInjector.injectPackageNameHelper(activity, component.modelUtilSecondProvider.get());
        activity.analytics = component.analyticsServiceProvider.get();
        activity.campaignService = component.campaignServiceProvider.get();
        activity.analyticsSessionManager = component.analyticsSessionManagerProvider.get();
        activity.mPermissionManager = component.permissionManagerProvider.get();
        activity.mActivityLauncher = component.activityLauncherProvider.get();
        RootActivityMembersInjector.injectUtils(activity, component.dialogProvider.get());
        activity.mNabUtil = component.nabUtilProvider.get();
        activity.nabUiUtils = component.nabUiUtilsProvider.get();
        // analyticsHelperProvider is read here and again for intentFactory, so each field gets its
        // own get() result.
        activity.mIntentFactory = component.analyticsHelperProvider.get();
        activity.log = component.utilProvider.get();
        activity.preferenceManager = component.configProvider2.get();
        // errorHelper() is a component method, not a provider field, so it runs on the component
        // for each activity that is injected; playNowHelper() below works the same way.
        activity.errorDisplayerFactory = component.errorHelper();
        RootActivityMembersInjector.injectAccountPropertiesManager(activity, component.accountPropertiesManagerProvider.get());
        RootActivityMembersInjector.injectLocalBroadcastManager(activity, component.clockProvider.get());
        RootActivityMembersInjector.injectSncConfigRequest(activity, component.sncConfigRequestProvider.get());
        PlayNowActivityMembersInjector.injectAppInfoProvider(activity, component.modelUtilSecondProvider.get());
        PlayNowActivityMembersInjector.injectGroupDescriptionItemManager(activity, component.analyticsProvider6.get());
        PlayNowActivityMembersInjector.injectOfflineModeManager(activity, component.accountProvider2.get());
        PlayNowActivityMembersInjector.injectSearchSession(activity, component.preferencesProvider2.get());
        PlayNowActivityMembersInjector.injectNetworkSwitchingDialogs(activity, component.networkSwitchingDialogsProvider.get());
        // mBaseActivityUtils sits among the play-now setters but is a direct write, which compiles
        // only because that field is accessible from this package.
        activity.mBaseActivityUtils = component.baseActivityUtilsProvider.get();
        PlayNowActivityMembersInjector.injectLargeFileWarningIntentFactory(activity, component.alertProvider2.get());
        activity.mAuthenticationStorage = component.authStorageProvider.get();
        activity.mCustomTypefaceSpan = component.customTypefaceSpanProvider.get();
        PlayNowActivityMembersInjector.injectSharedDependency(activity, component.playNowHelper());
        activity.dialogFactory = component.dialogFactoryProvider.get();
        activity.mBundleFactory = component.analyticsProvider5.get();
        activity.tosManger = component.termsOfServicesManagerProvider.get();
        activity.castInteractionManager = component.castController.get();
        // The component's selectionHelper field is passed as it is, with no provider call.
        PlayNowActivityMembersInjector.injectSelectionHelper(activity, component.selectionHelper);
        PlayNowActivityMembersInjector.injectModelUtilHolder(activity, component.modelUtilHolderProvider.get());
        activity.jsonStore = component.jsonStoreProvider.get();
        activity.intentActivityManager = component.authControllerProvider.get();
        PlayNowActivityMembersInjector.injectDataClassUtils(activity, component.dataClassUtilsProvider.get());
        PlayNowActivityMembersInjector.injectNavigationMenuTracker(activity, component.dialogBuilderFactory.get());
        activity.storageInfoUpdateController = component.storageInfoController.get();
        PlayNowActivityMembersInjector.injectLoggingHelper(activity, component.connectivityFactory.get());
        PlayNowActivityMembersInjector.injectBetaLabFeatureConfiguration(activity, component.featureFlagsProvider.get());
        // This is the second get() on analyticsServiceProvider; the setter receives that result,
        // separate from the call that filled the analytics field near the top.
        PlayNowActivityMembersInjector.injectAnalyticsService(activity, component.analyticsServiceProvider.get());
        // A new registry is made on every injection, so whatever one activity instance keeps in it
        // is not seen by another.
        PlayNowActivityMembersInjector.injectAppModeListenerRegistry(activity, new AppModeListenerRegistry());
        // The return value of highlightsMigratorProvider() is stored as it is, with no further
        // get() call.
        activity.obtaZoCopyResultHandler = component.highlightsMigratorProvider();
        PlayNowActivityMembersInjector.injectFeatureFlaggedHowToBackUpTracker(activity, component.uiEventProvider.get());
        PlayNowActivityMembersInjector.injectHowToBackUpSettingHelper(activity, component.howToBackUpSettingHelperProvider.get());
        // Launcher-level members start here; all of them except intentFactory go through
        // AbstractLauncherActivityMembersInjector setters.
        AbstractLauncherActivityMembersInjector.setToastFactory(activity, component.toastFactoryProvider.get());
        AbstractLauncherActivityMembersInjector.setPreferencesEndPoint(activity, component.preferencesEndPointProvider.get());
        AbstractLauncherActivityMembersInjector.setVaultSyncManager(activity, component.vaultSyncManagerProvider.get());
        AbstractLauncherActivityMembersInjector.setIntentsBuilder(activity, component.intentsBuilderProvider.get());
        AbstractLauncherActivityMembersInjector.setNoDimensionImageScanner(activity, component.noDimensionImageScannerProvider.get());
        AbstractLauncherActivityMembersInjector.setThreadFactory(activity, component.threadFactoryProvider.get());
        // privateFolderModule() is called on the component here, so this member gets whatever that
        // method returns at injection time.
        AbstractLauncherActivityMembersInjector.setPrivateFolderManagerApi(activity, component.privateFolderModule());
        AbstractLauncherActivityMembersInjector.setApiConfigManager(activity, component.apiConfigManagerProvider.get());
        AbstractLauncherActivityMembersInjector.setDataContainer(activity, component.dataContainerProvider.get());
        AbstractLauncherActivityMembersInjector.setIntentBuilder(activity, component.intentBuilderProvider.get());
        AbstractLauncherActivityMembersInjector.setCastController(activity, component.castManagerProvider.get());
        activity.intentFactory = component.analyticsHelperProvider.get();
        AbstractLauncherActivityMembersInjector.setPlaceholderHelper(activity, component.placeholderHelperProvider.get());
        AbstractLauncherActivityMembersInjector.setFontUtil(activity, component.assetLoaderProvider.get());
        // Also new per injection; it is not taken from the component.
        AbstractLauncherActivityMembersInjector.setTabViewUtils(activity, new TabViewUtils());
        // itemPagerBinding is passed unresolved. So are deleteFileProviderBinding,
        // collageDialogControllerBinding, thumbnailCacheManagerBinding,
        // descriptionBundleBuilderBinding and privateFolderThumbnailLoaderBinding below. These six
        // are handed over without a get() call, so injection itself resolves nothing from them.
        GalleryViewActivityMembersInjector.injectComponentProvider(activity, component.itemPagerBinding);
        // Column descriptor members are set here, between gallery members; each setter receives
        // the same activity as its target.
        ColumnDescriptorMembersInjector.injectLogger(activity, component.loggerBinding.get());
        ColumnDescriptorMembersInjector.injectSlideshowController(activity, component.slideshowControllerBinding.get());
        // Passed without get(), like itemPagerBinding, while its neighbours receive resolved
        // values.
        ColumnDescriptorMembersInjector.injectDeleteFileProvider(activity, component.deleteFileProviderBinding);
        ColumnDescriptorMembersInjector.injectCopyrightWarningDialog(activity, component.copyrightWarningDialogBinding.get());
        ColumnDescriptorMembersInjector.injectCollageDialogControllerProvider(activity, component.collageDialogControllerBinding);
        ColumnDescriptorMembersInjector.injectThumbnailCacheProvider(activity, component.thumbnailCacheManagerBinding);
        ColumnDescriptorMembersInjector.injectDescriptionBundleBuilderProvider(activity, component.descriptionBundleBuilderBinding);
        ColumnDescriptorMembersInjector.injectPreferenceStore(activity, component.preferenceStoreBinding.get());
        ColumnDescriptorMembersInjector.injectShareListenerRegistry(activity, component.shareListenerRegistryBinding.get());
        // From here to the end, every statement is a gallery-level setter fed by one binding of
        // the component.
        GalleryViewActivityMembersInjector.injectDescriptionItemLoaderFactory(activity, component.descriptionItemLoaderFactoryBinding.get());
        GalleryViewActivityMembersInjector.injectWindowManager(activity, component.windowManagerProvider.get());
        GalleryViewActivityMembersInjector.injectDetailsDialogFactory(activity, component.detailsDialogFactoryBinding.get());
        GalleryViewActivityMembersInjector.injectWarningThumbnailTargetFactory(activity, component.warningThumbnailTargetFactoryBinding.get());
        // contextMenuManagerBinding, dataConverterBinding, loggerBinding, preferenceStoreBinding
        // and localThumbnailSourceBinding are also read by the list fragment injector. Each
        // injector makes its own get() call, so they share objects only if those bindings return
        // the same one.
        GalleryViewActivityMembersInjector.injectContextMenuManager(activity, component.contextMenuManagerBinding.get());
        GalleryViewActivityMembersInjector.injectLocalContentWarningDialog(activity, component.localContentWarningDialogBinding.get());
        GalleryViewActivityMembersInjector.injectPuzzleEnabledCheck(activity, component.puzzleEnabledCheckBinding.get());
        GalleryViewActivityMembersInjector.injectMoveFilesController(activity, component.moveFilesControllerBinding.get());
        GalleryViewActivityMembersInjector.injectDeleteFileDialogFactory(activity, component.deleteFileDialogFactoryBinding.get());
        GalleryViewActivityMembersInjector.injectSelveTroHelper(activity, component.selveTroHelperBinding.get());
        GalleryViewActivityMembersInjector.injectDeepLinkHandler(activity, component.deepLinkHandlerBinding.get());
        GalleryViewActivityMembersInjector.injectPrintServiceUtil(activity, component.printServiceUtilBinding.get());
        GalleryViewActivityMembersInjector.injectPrivateFolderActions(activity, component.privateFolderActionsBinding.get());
        GalleryViewActivityMembersInjector.injectPuzzleHost(activity, component.puzzleHostBinding.get());
        GalleryViewActivityMembersInjector.injectShareProvider(activity, component.shareProviderBinding.get());
        GalleryViewActivityMembersInjector.injectFavoriteFileActionFactory(activity, component.favoriteFileActionFactoryBinding.get());
        GalleryViewActivityMembersInjector.injectThumbnailPresenterFactory(activity, component.thumbnailPresenterFactoryBinding.get());
        GalleryViewActivityMembersInjector.injectDescriptionSelectionListener(activity, component.descriptionSelectionListenerBinding.get());
        GalleryViewActivityMembersInjector.injectThumbnailTaskFactory(activity, component.thumbnailTaskFactoryBinding.get());
        GalleryViewActivityMembersInjector.injectListDialogFactory(activity, component.listDialogFactoryBinding.get());
        GalleryViewActivityMembersInjector.injectStoriesComponent(activity, component.storiesComponentBinding.get());
        // castManagerBinding is a different component entry from castManagerProvider, which
        // setCastController uses, and from castController, which castInteractionManager uses.
        GalleryViewActivityMembersInjector.injectCastManager(activity, component.castManagerBinding.get());
        GalleryViewActivityMembersInjector.injectDataConverter(activity, component.dataConverterBinding.get());
        GalleryViewActivityMembersInjector.injectItemListFactory(activity, component.itemListFactoryBinding.get());
        GalleryViewActivityMembersInjector.injectStoryPlaybackController(activity, component.storyPlaybackControllerBinding.get());
        GalleryViewActivityMembersInjector.injectPagingMechanismFactory(activity, component.pagingMechanismFactoryBinding.get());
        GalleryViewActivityMembersInjector.injectRemoveItemListener(activity, component.removeItemListenerBinding.get());
        GalleryViewActivityMembersInjector.injectObtaZoActionHandler(activity, component.obtaZoActionHandlerBinding.get());
        // Resolved here with get(), whereas the list fragment injector passes
        // imageEditLauncherBinding itself to its fragment.
        GalleryViewActivityMembersInjector.injectImageEditLauncher(activity, component.imageEditLauncherBinding.get());
        GalleryViewActivityMembersInjector.injectAlbumIntentFactoryProvider(activity, component.albumIntentFactoryProviderBinding.get());
        GalleryViewActivityMembersInjector.injectLocalContentManager(activity, component.localContentManagerBinding.get());
        GalleryViewActivityMembersInjector.injectLocalThumbnailSource(activity, component.localThumbnailSourceBinding.get());
        GalleryViewActivityMembersInjector.injectThumbnailLoadTargetFactory(activity, component.thumbnailLoadTargetFactoryBinding.get());
        GalleryViewActivityMembersInjector.injectStoriesFeatureFlag(activity, component.storiesFeatureFlagBinding.get());
        GalleryViewActivityMembersInjector.injectDrawableBitmapConverter(activity, component.drawableBitmapConverterBinding.get());
        GalleryViewActivityMembersInjector.injectPlaylistAlbumUpdaterFactory(activity, component.playlistAlbumUpdaterFactoryBinding.get());
        GalleryViewActivityMembersInjector.injectDialogPresenterFactory(activity, component.dialogPresenterFactoryBinding.get());
        GalleryViewActivityMembersInjector.injectSectionListener(activity, component.sectionListenerBinding.get());
        GalleryViewActivityMembersInjector.injectFileContentMapper(activity, component.fileContentMapperBinding.get());
        GalleryViewActivityMembersInjector.injectAuthSession(activity, component.authSessionBinding.get());
        GalleryViewActivityMembersInjector.injectDescriptionIntents(activity, component.descriptionIntentsBinding.get());
        GalleryViewActivityMembersInjector.injectDownloadController(activity, component.downloadControllerBinding.get());
        GalleryViewActivityMembersInjector.injectLocalCacheValidatorFactory(activity, component.localCacheValidatorFactoryBinding.get());
        GalleryViewActivityMembersInjector.injectRequestBuilder(activity, component.requestRequestBuilderBinding.get());
        GalleryViewActivityMembersInjector.injectMenuTitleHelper(activity, component.menuItemDescriberBinding.get());
        // Handed over without get(), like itemPagerBinding.
        GalleryViewActivityMembersInjector.injectPrivateFolderThumbnailLoaderProvider(activity, component.privateFolderThumbnailLoaderBinding);
        GalleryViewActivityMembersInjector.injectCacheManager(activity, component.cacheManagerBinding.get());
        // This is the last statement, and the search overload relies on everything above being set
        // before it writes its three fields.
        GalleryViewActivityMembersInjector.injectImageCache(activity, component.dvtFileCacheManagerImplBinding.get());
    }

    /**
     * Entry point for the search gallery viewer: the general members are set first, then three
     * search-only fields from bindings that the general overload never reads.
     */
    static void inject(ApplicationComponentImpl component, SearchGalleryViewActivity activity) {
        // The upcast is required. With the argument typed as SearchGalleryViewActivity, overload
        // resolution would pick this same method as the most specific match, and the call would
        // recurse until StackOverflowError.
        inject(component, (GalleryViewActivity<?>) activity);
        activity.pictureDescriptionRetriever = component.pictureDescriptionRetrieverBinding.get();
        // pagingModel is read from pagedFileSearcherBinding, which is separate from the
        // pagingMechanismFactoryBinding that the general overload sets.
        activity.pagingModel = component.pagedFileSearcherBinding.get();
        // contextPool keeps the object that dispatcherProviderBinding.get() returns, not the
        // binding itself.
        activity.contextPool = component.dispatcherProviderBinding.get();
    }
}
