/*
 * Sets every injected member of an AbstractDataFragment, including those its two base fragment
 * classes declare, from named bindings of ApplicationComponentImpl. Members typed as providers
 * receive the binding object itself and resolve it when the fragment asks. All other members
 * receive the result of get() at injection time, so those objects exist once inject returns. Some
 * members are plain fields assigned directly; the rest go through static methods of the
 * members-injector classes. The single static method keeps no state, so its effect depends only on
 * the component's bindings.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.gui.fragments.AbstractDataFragment;
import com.bridato.syncdrive.android.ui.gui.fragments.AbstractDataFragmentMembersInjector;
import com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector;
import com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector2;

/**
 * Fills the members that every data fragment shares (those of BaseFragment2, BaseFragment and
 * AbstractDataFragment) from the application component's bindings, one binding per type. The
 * injectors of the data fragments' subclasses call it first, so superclass members are set before
 * their own, as Dagger orders them.
 */
final class AbstractDataFragmentInjector {

    /**
     * A private constructor with an empty body: the class only groups the static inject method and
     * nothing in it ever creates an instance.
     */
    private AbstractDataFragmentInjector() {
    }

    /**
     * Not set here: the host callbacks and mActivityStateListener (onAttach), storyRepository
     * (built by the flashbacks lists), and queryHelper, whose type has no binding in the component.
     */
    static void inject(ApplicationComponentImpl component, AbstractDataFragment<?> instance) {
        // BaseFragment2: the stories, collage, private folder and image editor members and the
        // feature checker and bundle helper receive the bindings themselves, resolved on use.
        instance.mBaseActivityUtils = component.activityHelperBinding.get();
        // The logger and config manager here come from scoped bindings, so a fragment writes
        // through the app-wide logger and reads the one SncConfigManager, not objects made per
        // fragment.
        instance.mLog = component.loggerBinding.get();
        instance.mApiConfigManager = component.sncConfigManagerBinding.get();
        instance.featureManagerProvider = component.featureCheckerBinding;
        instance.authenticationStorage = component.authenticationStorageBinding.get();
        instance.mFragmentQueryLogicHelper = component.queryLogicHelperBinding.get();
        instance.placeholderHelper = component.appLabelReplacerBinding.get();
        instance.mBundleHelperProvider = component.descriptionBundleBuilderBinding;
        // Each BaseFragmentMembersInjector2 call in this block passes the binding rather than its
        // value, so the object behind it is built only when the fragment resolves that member, not
        // during injection. localFileDao, set between them, is the one direct value.
        BaseFragmentMembersInjector2.injectStoriesManagerProvider(instance, component.itemDaoBinding);
        BaseFragmentMembersInjector2.injectStoriesPlayerProvider(instance, component.intentHandlerBinding);
        BaseFragmentMembersInjector2.injectCollageUtilProvider(instance, component.collageDialogControllerBinding);
        instance.localFileDao = component.localThumbnailSourceBinding.get();
        BaseFragmentMembersInjector2.injectPrivateFolderProvider(instance, component.privateFolderThumbnailLoaderBinding);
        BaseFragmentMembersInjector2.injectImageEditorHelperProvider(instance, component.imageEditLauncherBinding);
        // BaseFragment.
        instance.presenter = component.analyticsServiceBinding.get();
        instance.dialogFactory = component.dialogFactoryBinding.get();
        instance.contextProvider = component.intentFactoryBinding.get();
        instance.analyticsSession = component.analyticsSessionManagerBinding.get();
        instance.uxHelper = component.offlineModeManagerBinding.get();
        // fontUtilBinding feeds two members: setDataSyncHelper here and injectMenuController
        // further down. With a scoped binding both receive the same FontUtil.
        BaseFragmentMembersInjector.setDataSyncHelper(instance, component.fontUtilBinding.get());
        BaseFragmentMembersInjector.setEventLogger(instance, component.tabViewUtilsBinding.get());
        instance.castManager = component.castSessionControllerBinding.get();
        // AbstractDataFragment.
        AbstractDataFragmentMembersInjector.injectListDialogFactory(instance, component.listDialogFactoryBinding.get());
        AbstractDataFragmentMembersInjector.injectSectionNotifier(instance, component.sectionNotifierBinding.get());
        // viewModelFactoryProvider is read through get() here, so the fragment holds a factory
        // object, not a provider it could ask again.
        AbstractDataFragmentMembersInjector.injectViewModelFactory(instance, component.viewModelFactoryProvider.get());
        AbstractDataFragmentMembersInjector.injectStoriesFeatureFlag(instance, component.storiesFeatureFlagBinding.get());
        AbstractDataFragmentMembersInjector.injectMoveFilesController(instance, component.moveFilesControllerBinding.get());
        AbstractDataFragmentMembersInjector.injectPlaylistAlbumUpdaterFactory(instance, component.playlistAlbumUpdaterFactoryBinding.get());
        AbstractDataFragmentMembersInjector.injectActivityWireframe(instance, component.activityWireframeBinding.get());
        AbstractDataFragmentMembersInjector.injectShareProvider(instance, component.shareProviderBinding.get());
        AbstractDataFragmentMembersInjector.injectSlideshowController(instance, component.slideshowControllerBinding.get());
        instance.descriptionItemHandler = component.storyPlaybackControllerBinding.get();
        AbstractDataFragmentMembersInjector.injectSlideCastHelper(instance, component.slideCastHelperBinding.get());
        AbstractDataFragmentMembersInjector.injectTextComparator(instance, component.textComparatorBinding.get());
        AbstractDataFragmentMembersInjector.injectAlbumLauncher(instance, component.albumLauncherBinding.get());
        AbstractDataFragmentMembersInjector.injectStoryBuilder(instance, component.storyBuilderBinding.get());
        AbstractDataFragmentMembersInjector.injectStoryDescriptionHelper(instance, component.storyDescriptionHelperBinding.get());
        AbstractDataFragmentMembersInjector.injectAppFeedbackHelper(instance, component.appFeedbackHandlerBinding.get());
        AbstractDataFragmentMembersInjector.injectPrintOptions(instance, component.authSessionBinding.get());
        AbstractDataFragmentMembersInjector.injectBackgroundExecutor(instance, component.dispatcherProviderBinding.get());
        AbstractDataFragmentMembersInjector.injectDataUtil(instance, component.dataConverterBinding.get());
        AbstractDataFragmentMembersInjector.injectItemEventLogger(instance, component.itemInfoLabelProviderBinding.get());
        AbstractDataFragmentMembersInjector.injectFileFragmentHelper(instance, component.thumbnailPresenterFactoryBinding.get());
        AbstractDataFragmentMembersInjector.injectOnContainsLocalCache(instance, component.fontNamesBinding.get());
        AbstractDataFragmentMembersInjector.injectResultIntentProvider(instance, component.storageUpgradeIntentsBinding.get());
        AbstractDataFragmentMembersInjector.injectDescriptionItemRepository(instance, component.descriptionSelectionListenerBinding.get());
        instance.toastFactory = component.toastHelperBinding.get();
        // localBroadcastManagerProvider is not one of the component's named bindings, yet it is
        // read the same way through get() and handed to injectShareHandler.
        AbstractDataFragmentMembersInjector.injectShareHandler(instance, component.localBroadcastManagerProvider.get());
        // activityHelperBinding already supplied mBaseActivityUtils above; injectItemClickHandler
        // receives the same object, so both members refer to one ActivityHelper.
        AbstractDataFragmentMembersInjector.injectItemClickHandler(instance, component.activityHelperBinding.get());
        AbstractDataFragmentMembersInjector.injectProgressHelper(instance, component.deleteFileDialogFactoryBinding.get());
        AbstractDataFragmentMembersInjector.injectMenuController(instance, component.fontUtilBinding.get());
        AbstractDataFragmentMembersInjector.injectGroupDescriptionItemStore(instance, component.groupDescriptionItemManagerBinding.get());
        // The application's inflater, until AbstractDataFragment.onCreateView sets the view's own;
        // the subclasses that build their views themselves keep it.
        instance.layoutInflater = component.layoutInflaterProvider.get();
        AbstractDataFragmentMembersInjector.injectInitializer(instance, component.handlerFactoryBinding.get());
        // intentFactoryBinding is read twice, for contextProvider above and for
        // injectStoryRenameHelper here; both get the one IntentFactory.
        AbstractDataFragmentMembersInjector.injectStoryRenameHelper(instance, component.intentFactoryBinding.get());
        AbstractDataFragmentMembersInjector.injectLocalFileActionProvider(instance, component.localCacheValidatorFactoryBinding.get());
        AbstractDataFragmentMembersInjector.injectMediaItemHelper(instance, component.placeholderBinding.get());
        // offlineModeManagerBinding also supplied uxHelper above, so uxHelper and the connectivity
        // checker member are one OfflineModeManager.
        AbstractDataFragmentMembersInjector.injectConnectivityChecker(instance, component.offlineModeManagerBinding.get());
        instance.menuHelper = component.contextMenuManagerBinding.get();
        instance.confirmationDialogHelper = component.copyrightWarningDialogBinding.get();
        instance.printShopDataHelper = component.fileFormatHelperBinding.get();
        AbstractDataFragmentMembersInjector.injectResources(instance, component.resourcesProvider.get());
        AbstractDataFragmentMembersInjector.injectDetailsRequestFactory(instance, component.detailsDialogFactoryBinding.get());
        AbstractDataFragmentMembersInjector.injectFragmentRegistry(instance, component.shareListenerRegistryBinding.get());
        AbstractDataFragmentMembersInjector.injectLoadingHelper(instance, component.linkTextHelperBinding.get());
        AbstractDataFragmentMembersInjector.injectOnActionCompleted(instance, component.storyDescriptionCacheBinding.get());
        AbstractDataFragmentMembersInjector.injectMediaTypeChecker(instance, component.fileCacheBinding.get());
        AbstractDataFragmentMembersInjector.injectOnActionError(instance, component.descriptionItemLoaderFactoryBinding.get());
        // The helpers that the subclasses' injectors set on AbstractDataFragment.
        instance.downloadController = component.downloadControllerBinding.get();
        instance.preferenceStore = component.preferenceStoreBinding.get();
        instance.preferenceManager = component.syncPreferenceStoreBinding.get();
        instance.printShopLauncher = component.printServiceUtilBinding.get();
        // textSpanHelper and the injectLoadingHelper member above both come from
        // linkTextHelperBinding, so they hold one LinkTextHelper.
        instance.textSpanHelper = component.linkTextHelperBinding.get();
        instance.vaultSyncManager = component.vaultSyncManagerBinding.get();
        instance.vaultSyncRequestFactory = component.vaultSyncRequestFactoryBinding.get();
    }
}
