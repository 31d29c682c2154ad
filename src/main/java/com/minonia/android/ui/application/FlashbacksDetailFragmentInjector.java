package com.minonia.android.ui.application;

import android.content.res.Resources;
import android.view.LayoutInflater;

import app.playlist2.AlbumLauncher;
import albums.AlbumManager;
import app.analytics5.AnalyticsService;
import androidx.lifecycle.ViewModelProvider;
import apiconfig.SncConfigManager;
import auth.AuthenticationManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.cast.slide.SlideCastHelper;
import app.concurrency.DispatcherProvider;
import dagger.android.AndroidInjector;
import app.print.gallery.DeepLinkHandler;
import descriptions.DescriptionFileCache;
import remote.description.GroupDescriptionItemManager;
import app.picker2.DaggerProvider;
import app.move2.MoveFilesController;
import app.flashback3.DescriptionList;
import app.flashback3.FlashbackDateFormatter;
import app.fonts.FontNames;
import app.fonts.FontUtil;
import fragmentnav.FragmentNavigator;
import app.producers.IntentFactory;
import app.selection.ItemInfoLabelProvider;
import app.ui.LinkTextHelper;
import navigation.ActivityWireframe;
import offlinemode.auth.OfflineModeManager;
import preferences.PreferenceStore;
import app.print.gallery.SelveTroHelper;
import app.di.factory2.PrintServiceUtil;
import app.di3.PuzzleHost;
import app.query3.QueryLogicHelper;
import gallery.section.SectionNotifier;
import selection.SelectionHelper;
import selection.SelectionRegistry;
import app.share.listeners.ShareListenerRegistry;
import slideshow.SlideshowController;
import app.service2.StoriesFeatureFlag;
import storyqueries.StoryQueryControllerFactory;
import syncconfig.SyncConfigurationPrefHelper;
import clientsync.SyncSettingsManager;
import app.factory2.SystemUtils;
import text.TextHelper;
import app.feature.HandlerFactory;
import app.feature.Placeholder;
import app.toast.ToastHelper;
import app.alarm.StorageUpgradeIntents;
import upgrade.StorageUpgradeManager;
import app.query.VaultSyncManager;

import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.thumbnails.LocalThumbnailSource;
import com.bridato.syncdrive.android.model.util.AppInfoProvider;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.model.util.DataConverter;
import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityHelper;
import com.bridato.syncdrive.android.ui.gui.fragments.AbstractDataFragmentMembersInjector;
import com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector2;
import com.bridato.syncdrive.android.ui.gui.fragments.DataFragmentMembersInjector;
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import com.bridato.syncdrive.android.ui.util.ContextMenuManager;
import com.bridato.syncdrive.android.ui.util.CopyrightWarningDialog;
import com.bridato.syncdrive.android.ui.util.UiUtils;
import com.minonia.android.features.appfeedback.AppFeedbackHandler;
import com.minonia.android.features.obtazo.ObtaZoActionHandler;
import com.minonia.android.features.flashbacks.views.ServerFlashbacksDetailFragment;
import com.minonia.android.features.stories.builder.StoryBuilder;
import com.minonia.android.features.stories.views.StoryViewHelper;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;

// Fills the injected members of a ServerFlashbacksDetailFragment from the application component.
final class FlashbacksDetailFragmentInjector implements AndroidInjector {
    private final ApplicationComponentImpl component;

    /**
     * Keeps the component so every inject call resolves from the same graph. The field is final,
     * so it is never replaced after construction.
     */
    FlashbacksDetailFragmentInjector(ApplicationComponentImpl component) {
        this.component = component;
    }

    /**
     * Throws ClassCastException for anything but a ServerFlashbacksDetailFragment. Every member is
     * assigned again on each call, so injecting the same fragment twice replaces what the first
     * call set. The base-fragment helpers run first, then the data-fragment helpers. This follows
     * Dagger's rule that superclass members are injected before subclass members.
     */
    @Override
    public final void inject(Object paramT) {
        ServerFlashbacksDetailFragment instance = (ServerFlashbacksDetailFragment) paramT;
        instance.mBaseActivityUtils = (ActivityHelper) component.baseActivityUtilsProvider.get();
        instance.mLog = (Logger) component.utilProvider.get();
        // The accessor's result is cast to DaggerProvider before get() is called. A provider of
        // any other type makes this line throw ClassCastException.
        instance.mApiConfigManager = (SncConfigManager) ((DaggerProvider) ApplicationComponentImpl.getApiConfigManagerProvider(component)).get();
        // The provider itself is stored, not an instance, so the feature manager is resolved only
        // when the fragment calls get() on it.
        instance.featureManagerProvider = ApplicationComponentImpl.getFeatureManagerProvider(component);
        instance.authenticationStorage = (AuthenticationStorage) component.authStorageProvider.get();
        instance.mFragmentQueryLogicHelper = (QueryLogicHelper) component.fragmentQueryHelperProvider.get();
        instance.placeholderHelper = (AppLabelReplacer) component.placeholderHelperProvider.get();
        // Also stored as a provider. The same accessor is passed again to injectCursorProvider
        // further down, so both members share one provider object.
        instance.mBundleHelperProvider = ApplicationComponentImpl.getBundleHelperProvider(component);
        // These helpers receive providers rather than instances. The stories and collage objects
        // are not built until the fragment asks for them.
        BaseFragmentMembersInjector2.injectStoriesManagerProvider(instance, component.storiesManagerProvider);
        BaseFragmentMembersInjector2.injectStoriesPlayerProvider(instance, component.storiesPlayerProvider);
        BaseFragmentMembersInjector2.injectCollageUtilProvider(instance, component.mediaCollectorProvider);
        instance.localFileDao = (LocalThumbnailSource) component.thumbnailCacheProvider.get();
        BaseFragmentMembersInjector2.injectPrivateFolderProvider(instance, ApplicationComponentImpl.getPrivateFolderProvider(component));
        BaseFragmentMembersInjector2.injectImageEditorHelperProvider(instance, component.imageEditorHelperProvider);
        // Each create call runs once per injection, and its result goes straight to the fragment.
        // Nothing here keeps a reference to it.
        AbstractDataFragmentMembersInjector.injectDataCache(instance, component.createDataCache());
        AbstractDataFragmentMembersInjector.injectSelectionManager(instance, component.createSelectionManager());
        AbstractDataFragmentMembersInjector.injectUtilities(instance, (DataConverter) component.modelUtilProvider.get());
        AbstractDataFragmentMembersInjector.injectCollectionManager(instance, (ItemInfoLabelProvider) component.itemInfoLabelProvider.get());
        AbstractDataFragmentMembersInjector.injectDataSource(instance, component.createDataSource());
        AbstractDataFragmentMembersInjector.injectViewModel(instance, component.createViewModel());
        AbstractDataFragmentMembersInjector.injectSettingsProvider(instance, component.createSettingsProvider());
        instance.menuHelper = (ContextMenuManager) component.dialogHelperProvider.get();
        AbstractDataFragmentMembersInjector.injectViewBinder(instance, component.createViewBinder());
        // Same binding as mBaseActivityUtils, fetched with a second get(). The two members hold
        // one object only if that binding is scoped.
        AbstractDataFragmentMembersInjector.injectHostCallback(instance, (ActivityHelper) component.baseActivityUtilsProvider.get());
        AbstractDataFragmentMembersInjector.injectDataRepository(instance, component.createShareController());
        AbstractDataFragmentMembersInjector.injectSyncState(instance, (SectionNotifier) component.sectionNotifierProvider.get());
        instance.actionDispatcher = component.createSyncScheduler();
        AbstractDataFragmentMembersInjector.injectResources(instance, (Resources) component.resourcesProvider.get());
        instance.preferenceStore = (PreferenceStore) component.preferenceStoreProvider.get();
        SyncPreferenceStore syncPreferenceStore = (SyncPreferenceStore) component.syncPreferenceStoreProvider.get();
        AbstractDataFragmentMembersInjector.injectNetworkMonitor(instance, (ShareListenerRegistry) component.shareListenerRegistryProvider.get());
        instance.confirmationDialogHelper = (CopyrightWarningDialog) component.copyrightWarningDialogProvider.get();
        AbstractDataFragmentMembersInjector.injectAppFeedback(instance, (AppFeedbackHandler) ((DaggerProvider) ApplicationComponentImpl.getAppFeedbackProvider(component)).get());
        AbstractDataFragmentMembersInjector.injectPermissionChecker(instance, (OfflineModeManager) component.offlineModeManagerProvider.get());
        AbstractDataFragmentMembersInjector.injectMenuHelper(instance, (GroupDescriptionItemManager) component.groupDescriptionItemManagerProvider.get());
        instance.layoutInflater = (LayoutInflater) component.layoutInflaterProvider.get();
        AbstractDataFragmentMembersInjector.injectThumbnailCache(instance, (FontUtil) component.assetLoaderProvider.get());
        AbstractDataFragmentMembersInjector.injectEmptyViewHelper(instance, (HandlerFactory) component.handlerFactoryProvider.get());
        AbstractDataFragmentMembersInjector.injectStoriesBuilder(instance, (StoryBuilder) component.storyBuilderProvider.get());
        AbstractDataFragmentMembersInjector.injectIntentFactory(instance, (IntentFactory) component.intentFactoryProvider.get());
        instance.dialogFactory = (DialogFactory) component.dialogFactoryProvider.get();
        instance.analyticsTracker = (AnalyticsService) component.analyticsServiceProvider.get();
        instance.printShopLauncher = (PrintServiceUtil) component.printServiceUtilProvider.get();
        AbstractDataFragmentMembersInjector.injectTransferQueue(instance, (DescriptionFileCache) component.descriptionFileCacheProvider.get());
        AbstractDataFragmentMembersInjector.injectAccountHelper(instance, (AlbumLauncher) component.albumLauncherProvider.get());
        AbstractDataFragmentMembersInjector.injectDescriptionMapper(instance, (Placeholder) component.looperUtilsProvider.get());
        AbstractDataFragmentMembersInjector.injectLocalBroadcastHelper(instance, (LocalBroadcastManager) component.localBroadcastHelperProvider.get());
        instance.toastHelper = (ToastHelper) component.toastHelperProvider.get();
        AbstractDataFragmentMembersInjector.injectStoriesFeatureFlag(instance, (StoriesFeatureFlag) component.storiesFeatureFlagProvider.get());
        AbstractDataFragmentMembersInjector.injectDispatcherProvider(instance, (DispatcherProvider) component.dispatcherProvider.get());
        AbstractDataFragmentMembersInjector.injectSlideCastHelper(instance, (SlideCastHelper) component.slideCastHelperProvider.get());
        AbstractDataFragmentMembersInjector.injectStorageUpgradeIntents(instance, (StorageUpgradeIntents) component.storageUpgradeIntentsProvider.get());
        AbstractDataFragmentMembersInjector.injectDeepLinkHandler(instance, (DeepLinkHandler) component.deepLinkHandlerProvider.get());
        SyncConfigurationPrefHelper syncConfigurationPrefHelper = (SyncConfigurationPrefHelper) ((DaggerProvider) ApplicationComponentImpl.getSyncConfigurationPrefHelperProvider(component)).get();
        AbstractDataFragmentMembersInjector.injectLinkTextHelper(instance, (LinkTextHelper) component.linkTextHelperProvider.get());
        AbstractDataFragmentMembersInjector.injectTextHelper(instance, (TextHelper) component.textHelperProvider.get());
        AbstractDataFragmentMembersInjector.injectSelveTroHelper(instance, (SelveTroHelper) component.selveTroHelperProvider.get());
        AbstractDataFragmentMembersInjector.injectSlideshowController(instance, (SlideshowController) component.slideshowControllerProvider.get());
        instance.puzzleHost = (PuzzleHost) component.puzzleHostProvider.get();
        instance.activityWireframe = (ActivityWireframe) component.activityWireframeProvider.get();
        instance.selectionRegistry = (SelectionRegistry) component.selectionRegistryProvider.get();
        AbstractDataFragmentMembersInjector.injectFontNames(instance, (FontNames) component.fontNamesProvider.get());
        // The authentication manager is fetched again for injectSharingManager. Each fetch goes
        // through its own DaggerProvider cast and get().
        AbstractDataFragmentMembersInjector.injectAuthenticationManager(instance, (AuthenticationManager) ((DaggerProvider) ApplicationComponentImpl.getAuthenticationManagerProvider(component)).get());
        // createPrintProvider is called a second time for injectPrintProvider. This member does
        // not necessarily share the object passed there.
        instance.printProvider = component.createPrintProvider();
        instance.selectionHelper = (SelectionHelper) component.selectionHelperProvider.get();
        AbstractDataFragmentMembersInjector.injectItemProvider(instance, component.createItemProvider());
        instance.uiUtils = (UiUtils) component.uiUtilsProvider.get();
        AbstractDataFragmentMembersInjector.injectNavigator(instance, (FragmentNavigator) component.fragmentNavigatorProvider.get());
        AbstractDataFragmentMembersInjector.injectMoveFilesController(instance, (MoveFilesController) component.moveFilesControllerProvider.get());
        AbstractDataFragmentMembersInjector.injectTaskQueue(instance, component.createTaskQueue());
        AbstractDataFragmentMembersInjector.injectAlbumManager(instance, (AlbumManager) component.albumManagerProvider.get());
        instance.clock = (SystemUtils) component.systemUtilsProvider.get();
        AbstractDataFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) component.viewModelFactoryProvider.get());
        instance.listAdapterFactory = component.createListAdapterFactory();
        // Data-fragment members start here, after the abstract data-fragment ones, keeping the
        // superclass-first order.
        DataFragmentMembersInjector.injectPrivateFolderManager(instance, component.createFlashbacksStore());
        instance.storyStore = component.createFlashbackScreen();
        DataFragmentMembersInjector.injectUploadManager(instance, (FlashbackDateFormatter) component.flashbackDateFormatterProvider.get());
        instance.albumHelper = component.createAlbumHelper();
        DataFragmentMembersInjector.injectSyncFeature(instance, component.createSyncFeature());
        instance.contentLoaderFactory = component.createContentLoaderFactory();
        instance.selectionManager = (DescriptionList) component.descriptionListProvider.get();
        NabUtil nabUtil = (NabUtil) component.nabUtilProvider.get();
        DataFragmentMembersInjector.injectDownloadManager(instance, component.createDownloadManager());
        // Receives the same bundle-helper provider object as mBundleHelperProvider, not a resolved
        // value.
        DataFragmentMembersInjector.injectCursorProvider(instance, ApplicationComponentImpl.getBundleHelperProvider(component));
        instance.queryDataSource = (StorageUpgradeManager) component.storageUpgradeManagerProvider.get();
        DataFragmentMembersInjector.injectPreferenceHelper(instance, (VaultSyncManager) component.vaultSyncManagerProvider.get());
        instance.shareHandler2 = (CopyrightWarningDialog) component.copyrightWarningDialogProvider.get();
        SyncSettingsManager syncSettingsManager = (SyncSettingsManager) ((DaggerProvider) ApplicationComponentImpl.getSyncSettingsProvider(component)).get();
        DataFragmentMembersInjector.injectSharingManager(instance, (AuthenticationManager) ((DaggerProvider) ApplicationComponentImpl.getAuthenticationManagerProvider(component)).get());
        DataConverter dataConverter = (DataConverter) component.modelUtilProvider.get();
        DataFragmentMembersInjector.injectPrintProvider(instance, component.createPrintProvider());
        SyncPreferenceStore preferenceManager = (SyncPreferenceStore) component.syncPreferenceStoreProvider.get();
        DataFragmentMembersInjector.injectPrivateFolderFeature(instance, component.createPrivateFolderFeature());
        DataFragmentMembersInjector.injectUiUtil(instance, (AppLabelReplacer) component.placeholderHelperProvider.get());
        DataFragmentMembersInjector.injectAlertHelper(instance, ApplicationComponentImpl.createAlertHelper(component));
        DataFragmentMembersInjector.injectObtaZoFeature(instance, (ObtaZoActionHandler) component.obtaZoActionHandlerProvider.get());
        DataFragmentMembersInjector.injectModelUtil(instance, (AppInfoProvider) component.appInfoProvider.get());
        component.createAnalyticsService();
        // Second get() on the section-notifier binding, also used for injectSyncState above.
        DataFragmentMembersInjector.injectStoriesManager(instance, (SectionNotifier) component.sectionNotifierProvider.get());
        // Built through a static factory on the component rather than a stored provider, so each
        // injection gets whatever that call returns.
        instance.swimLaneTask = ApplicationComponentImpl.createStoriesTasks(component);
        instance.storyQueryControllerFactory = (StoryQueryControllerFactory) component.storyQueryControllerFactoryProvider.get();
        instance.storyViewHelper = (StoryViewHelper) component.storyViewHelperProvider.get();
    }
}
