/*
 * Copies dependencies from the shared application component into a ServerFlashbacksDetailFragment
 * when inject is called with one. The single inject method casts its argument and then fills the
 * fragment's members. It mixes direct field writes with static setters from
 * BaseFragmentMembersInjector2, AbstractDataFragmentMembersInjector, DataFragmentMembersInjector
 * and BaseFragmentMembersInjector. It also hands one step to FlashbacksFragmentInjector. Most
 * members get a value from calling get() on a component provider at injection time. A few get the
 * provider itself, so the fragment resolves them later. The component, fixed at construction, is
 * the only state the injector holds.
 */
package com.minonia.android.ui.application;


import app.analytics5.AnalyticsService;
import apiconfig.SncConfigManager;
import dagger.android.AndroidInjector;
import app.print.gallery.DeepLinkHandler;
import javax.inject.Provider;
import app.print.gallery.SelveTroHelper;
import app.di3.PuzzleHost;
import clientsync.SyncSettingsManager;
import app.factory2.SystemUtils;
import app.toast.ToastHelper;

import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.util.DataConverter;
import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;
import com.bridato.syncdrive.android.ui.gui.fragments.AbstractDataFragmentMembersInjector;
import com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector2;
import com.bridato.syncdrive.android.ui.gui.fragments.DataFragmentMembersInjector;
import com.bridato.syncdrive.android.ui.util.UiUtils;
import com.minonia.android.features.appfeedback.AppFeedbackHandler;
import com.minonia.android.features.flashbacks.views.ServerFlashbacksDetailFragment;

// Fills the injected members of a ServerFlashbacksDetailFragment from the application component.
final class FlashbacksDetailFragmentInjector implements AndroidInjector {
    /**
     * Read by every call to inject for all providers and factory methods. Its provider fields must
     * be set before inject runs, or the first get() on a null field throws NullPointerException.
     */
    private final ApplicationComponentImpl component;

    /**
     * The component is stored without a check. A null component fails only later, at the first
     * field read inside inject.
     */
    FlashbacksDetailFragmentInjector(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public final void inject(Object paramT) {
        // Any other type throws ClassCastException here, before any member is set. A null argument
        // passes the cast but throws NullPointerException at the first field write. An exception
        // from any later get() leaves the fragment partly filled, because writes already done are
        // not undone.
        ServerFlashbacksDetailFragment instance = (ServerFlashbacksDetailFragment) paramT;
        // Each get() runs now, so the fragment gets whatever the provider returns at this moment.
        // The same provider is asked again below for injectItemClickHandler. The two members hold
        // one object only if the provider returns a shared instance.
        instance.mBaseActivityUtils = component.baseActivityUtilsProvider.get();
        instance.mLog = component.utilProvider.get();
        // The accessor's result is cast to Provider before get() is called. A provider of
        // any other type makes this line throw ClassCastException.
        instance.mApiConfigManager = (SncConfigManager) ((Provider) ApplicationComponentImpl.getApiConfigManagerProvider(component)).get();
        // The provider itself is stored, not its value. The feature manager is therefore resolved
        // only when the fragment calls get(), which can be long after injection.
        instance.featureManagerProvider = ApplicationComponentImpl.getFeatureManagerProvider(component);
        instance.authenticationStorage = component.authStorageProvider.get();
        instance.mFragmentQueryLogicHelper = component.fragmentQueryHelperProvider.get();
        instance.placeholderHelper = component.placeholderHelperProvider.get();
        // Stores the bundle helper provider rather than a value. The same provider is later passed
        // to injectCursorProvider, so both members resolve through one source.
        instance.mBundleHelperProvider = ApplicationComponentImpl.getBundleHelperProvider(component);
        // Here and in the next calls, BaseFragmentMembersInjector2 receives providers rather than
        // instances. Creating the stories, collage, private folder and image editor objects is
        // deferred until the fragment asks. localFileDao is the one resolved value among them.
        BaseFragmentMembersInjector2.injectStoriesManagerProvider(instance, component.itemDaoBinding);
        BaseFragmentMembersInjector2.injectStoriesPlayerProvider(instance, component.storiesPlayerProvider);
        BaseFragmentMembersInjector2.injectCollageUtilProvider(instance, component.mediaCollectorProvider);
        instance.localFileDao = component.thumbnailCacheProvider.get();
        BaseFragmentMembersInjector2.injectPrivateFolderProvider(instance, ApplicationComponentImpl.getPrivateFolderProvider(component));
        BaseFragmentMembersInjector2.injectImageEditorHelperProvider(instance, component.imageEditorHelperProvider);
        // These AbstractDataFragmentMembersInjector setters take resolved values. A setter's name
        // describes the member it sets and need not match the provider's name; for example,
        // injectItemClickHandler receives the base activity utils. Keep each pairing exactly as
        // written when editing.
        AbstractDataFragmentMembersInjector.injectDataUtil(instance, component.modelUtilProvider.get());
        AbstractDataFragmentMembersInjector.injectItemEventLogger(instance, component.itemInfoLabelProvider.get());
        instance.menuHelper = component.dialogHelperProvider.get();
        AbstractDataFragmentMembersInjector.injectItemClickHandler(instance, component.baseActivityUtilsProvider.get());
        AbstractDataFragmentMembersInjector.injectSectionNotifier(instance, component.sectionNotifierProvider.get());
        AbstractDataFragmentMembersInjector.injectResources(instance, component.resourcesProvider.get());
        instance.preferenceStore = component.preferenceStoreProvider.get();
        SyncPreferenceStore syncPreferenceStore = component.syncPreferenceStoreProvider.get();
        AbstractDataFragmentMembersInjector.injectFragmentRegistry(instance, component.shareListenerRegistryProvider.get());
        instance.confirmationDialogHelper = component.copyrightWarningDialogProvider.get();
        // Uses the same cast-then-get pattern as the config manager. A provider whose value is not
        // an AppFeedbackHandler throws ClassCastException at this line.
        AbstractDataFragmentMembersInjector.injectAppFeedbackHelper(instance, (AppFeedbackHandler) ((Provider) ApplicationComponentImpl.getAppFeedbackProvider(component)).get());
        AbstractDataFragmentMembersInjector.injectConnectivityChecker(instance, component.offlineModeManagerProvider.get());
        AbstractDataFragmentMembersInjector.injectGroupDescriptionItemStore(instance, component.groupDescriptionItemManagerProvider.get());
        instance.layoutInflater = component.layoutInflaterProvider.get();
        AbstractDataFragmentMembersInjector.injectMenuController(instance, component.assetLoaderProvider.get());
        AbstractDataFragmentMembersInjector.injectInitializer(instance, component.handlerFactoryProvider.get());
        AbstractDataFragmentMembersInjector.injectStoryBuilder(instance, component.storyBuilderProvider.get());
        AbstractDataFragmentMembersInjector.injectStoryRenameHelper(instance, component.intentFactoryProvider.get());
        instance.dialogFactory = component.dialogFactoryProvider.get();
        instance.printShopLauncher = component.printServiceUtilProvider.get();
        AbstractDataFragmentMembersInjector.injectAlbumLauncher(instance, component.albumLauncherProvider.get());
        AbstractDataFragmentMembersInjector.injectMediaItemHelper(instance, component.looperUtilsProvider.get());
        AbstractDataFragmentMembersInjector.injectShareHandler(instance, component.localBroadcastHelperProvider.get());
        AbstractDataFragmentMembersInjector.injectStoriesFeatureFlag(instance, component.storiesFeatureFlagProvider.get());
        AbstractDataFragmentMembersInjector.injectBackgroundExecutor(instance, component.dispatcherProvider.get());
        AbstractDataFragmentMembersInjector.injectSlideCastHelper(instance, component.slideCastHelperProvider.get());
        AbstractDataFragmentMembersInjector.injectResultIntentProvider(instance, component.storageUpgradeIntentsProvider.get());
        AbstractDataFragmentMembersInjector.injectLoadingHelper(instance, component.linkTextHelperProvider.get());
        AbstractDataFragmentMembersInjector.injectSlideshowController(instance, component.slideshowControllerProvider.get());
        instance.activityWireframe = component.activityWireframeProvider.get();
        AbstractDataFragmentMembersInjector.injectOnContainsLocalCache(instance, component.fontNamesProvider.get());
        AbstractDataFragmentMembersInjector.injectMoveFilesController(instance, component.moveFilesControllerProvider.get());
        AbstractDataFragmentMembersInjector.injectViewModelFactory(instance, component.viewModelFactoryProvider.get());
        // These values come from component factory methods (createFlashbacksStore,
        // createFlashbackScreen, createAlbumHelper, createContentLoaderFactory,
        // createDownloadManager) rather than provider fields. What each one returns is decided
        // inside the component.
        DataFragmentMembersInjector.injectPrivateFolderManager(instance, component.createFlashbacksStore());
        instance.storyStore = component.createFlashbackScreen();
        DataFragmentMembersInjector.injectUploadManager(instance, component.flashbackDateFormatterProvider.get());
        instance.albumHelper = component.createAlbumHelper();
        instance.contentLoaderFactory = component.createContentLoaderFactory();
        instance.selectionManager = component.descriptionListProvider.get();
        NabUtil nabUtil = component.nabUtilProvider.get();
        DataFragmentMembersInjector.injectDownloadManager(instance, component.createDownloadManager());
        DataFragmentMembersInjector.injectCursorProvider(instance, ApplicationComponentImpl.getBundleHelperProvider(component));
        DataFragmentMembersInjector.injectPreferenceHelper(instance, component.vaultSyncManagerProvider.get());
        instance.shareHandler2 = component.copyrightWarningDialogProvider.get();
        SyncSettingsManager syncSettingsManager = (SyncSettingsManager) ((Provider) ApplicationComponentImpl.getSyncSettingsProvider(component)).get();
        DataConverter dataConverter = component.modelUtilProvider.get();
        SyncPreferenceStore preferenceManager = component.syncPreferenceStoreProvider.get();
        DataFragmentMembersInjector.injectPrivateFolderFeature(instance, component.createPrivateFolderFeature());
        DataFragmentMembersInjector.injectUiUtil(instance, component.placeholderHelperProvider.get());
        // createAlertHelper is a static method on the component class that takes the component as
        // its argument, like the get...Provider accessors used above.
        DataFragmentMembersInjector.injectAlertHelper(instance, ApplicationComponentImpl.createAlertHelper(component));
        DataFragmentMembersInjector.injectObtaZoFeature(instance, component.obtaZoActionHandlerProvider.get());
        DataFragmentMembersInjector.injectModelUtil(instance, component.appInfoProvider.get());
        DataFragmentMembersInjector.injectStoriesManager(instance, component.sectionNotifierProvider.get());
        instance.storyViewHelper = component.storyViewHelperProvider.get();
        // Fields of this version of the fragment that nothing above sets.
        instance.storyQueryControllerFactory = this.component.storiesComponentBinding.get();
        instance.getSwimLaneTask = this.component.flashbackSwimLaneTaskBinding.get();
        instance.queryDataSource = this.component.descriptionIntentsBinding.get();
        // From here on, the component's ...Binding fields are used instead of its ...Provider
        // fields. The setter and binding names again differ, for example injectAnalyticsTracker
        // receives the request builder binding.
        com.bridato.syncdrive.android.ui.gui.fragments.DataFragmentMembersInjector.injectAnalyticsTracker(instance, this.component.requestRequestBuilderBinding.get());
        com.bridato.syncdrive.android.ui.gui.fragments.AbstractDataFragmentMembersInjector.injectListDialogFactory(instance, this.component.listDialogFactoryBinding.get());
        com.bridato.syncdrive.android.ui.gui.fragments.AbstractDataFragmentMembersInjector.injectPlaylistAlbumUpdaterFactory(instance, this.component.playlistAlbumUpdaterFactoryBinding.get());
        com.bridato.syncdrive.android.ui.gui.fragments.AbstractDataFragmentMembersInjector.injectShareProvider(instance, this.component.shareProviderBinding.get());
        com.bridato.syncdrive.android.ui.gui.fragments.AbstractDataFragmentMembersInjector.injectTextComparator(instance, this.component.textComparatorBinding.get());
        com.bridato.syncdrive.android.ui.gui.fragments.AbstractDataFragmentMembersInjector.injectStoryDescriptionHelper(instance, this.component.storyDescriptionHelperBinding.get());
        // authSessionBinding is read here for injectPrintOptions and again for
        // injectSharingManager at the end. Each read is a separate get().
        com.bridato.syncdrive.android.ui.gui.fragments.AbstractDataFragmentMembersInjector.injectPrintOptions(instance, this.component.authSessionBinding.get());
        com.bridato.syncdrive.android.ui.gui.fragments.AbstractDataFragmentMembersInjector.injectFileFragmentHelper(instance, this.component.thumbnailPresenterFactoryBinding.get());
        com.bridato.syncdrive.android.ui.gui.fragments.AbstractDataFragmentMembersInjector.injectDescriptionItemRepository(instance, this.component.descriptionSelectionListenerBinding.get());
        instance.toastFactory = this.component.toastHelperBinding.get();
        com.bridato.syncdrive.android.ui.gui.fragments.AbstractDataFragmentMembersInjector.injectProgressHelper(instance, this.component.deleteFileDialogFactoryBinding.get());
        com.bridato.syncdrive.android.ui.gui.fragments.AbstractDataFragmentMembersInjector.injectLocalFileActionProvider(instance, this.component.localCacheValidatorFactoryBinding.get());
        instance.printShopDataHelper = this.component.fileFormatHelperBinding.get();
        com.bridato.syncdrive.android.ui.gui.fragments.AbstractDataFragmentMembersInjector.injectDetailsRequestFactory(instance, this.component.detailsDialogFactoryBinding.get());
        com.bridato.syncdrive.android.ui.gui.fragments.AbstractDataFragmentMembersInjector.injectOnActionCompleted(instance, this.component.storyDescriptionCacheBinding.get());
        com.bridato.syncdrive.android.ui.gui.fragments.AbstractDataFragmentMembersInjector.injectMediaTypeChecker(instance, this.component.fileCacheBinding.get());
        com.bridato.syncdrive.android.ui.gui.fragments.AbstractDataFragmentMembersInjector.injectOnActionError(instance, this.component.descriptionItemLoaderFactoryBinding.get());
        instance.downloadController = this.component.downloadControllerBinding.get();
        // preferenceManager is filled from syncPreferenceStoreBinding. It is a different member
        // from preferenceStore, which was set earlier from preferenceStoreProvider.
        instance.preferenceManager = this.component.syncPreferenceStoreBinding.get();
        instance.textSpanHelper = this.component.linkTextHelperBinding.get();
        instance.vaultSyncManager = this.component.vaultSyncManagerBinding.get();
        instance.vaultSyncRequestFactory = this.component.vaultSyncRequestFactoryBinding.get();
        instance.presenter = this.component.analyticsServiceBinding.get();
        instance.contextProvider = this.component.intentFactoryBinding.get();
        instance.uxHelper = this.component.offlineModeManagerBinding.get();
        com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector.setDataSyncHelper(instance, this.component.fontUtilBinding.get());
        com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector.setEventLogger(instance, this.component.tabViewUtilsBinding.get());
        instance.castManager = this.component.castSessionControllerBinding.get();
        // Passes the component and the fragment to a static helper of FlashbacksFragmentInjector
        // that sets the adapter factories. It runs after nearly every member above, so any of
        // those members it reads are already in place.
        FlashbacksFragmentInjector.injectAdapterFactories(this.component, instance);
        // Fields of this version of the fragment that nothing above sets.
        com.bridato.syncdrive.android.ui.gui.fragments.DataFragmentMembersInjector.injectSharingManager(instance, this.component.authSessionBinding.get());
    }
}
