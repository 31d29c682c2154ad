/*
 * Fills a StoryDataViewFragment with its dependencies from one ApplicationComponentImpl, in three
 * helper layers that run in a fixed order: BaseFragmentMembersInjector first, then
 * AbstractDataFragmentMembersInjector, then DataViewFragmentMembersInjector. Direct field writes
 * are interleaved with these calls, and two story fields are set last. Values come from provider
 * fields via get, from static provider accessors on ApplicationComponentImpl, or from create
 * methods on the component; a few members receive Provider objects instead, which the fragment
 * resolves later. Most values are cast to their member type as they are fetched. Several providers
 * and create methods are asked twice, so two members share one object only if the source hands
 * back the same object both times.
 */
package com.minonia.android.ui.application;

import android.content.res.Resources;
import android.view.LayoutInflater;

import app.playlist2.AlbumLauncher;
import app.factory2.SystemUtils;
import app.analytics5.AnalyticsService;
import androidx.lifecycle.ViewModelProvider;
import apiconfig.SncConfigManager;
import offlinemode.auth.OfflineModeManager;
import offlinemode.auth.AuthController;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.feature.BundleFactory;
import app.feature.HandlerFactory;
import bundle.PlaceholderResolver;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.thumbnails.LocalThumbnailSource;
import com.bridato.syncdrive.android.model.util.AppInfoProvider;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.model.util.DataConverter;
import com.bridato.syncdrive.android.model.util.FileUtils2;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityHelper;
import com.bridato.syncdrive.android.ui.gui.fragments.AbstractDataFragmentMembersInjector;
import com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector;
import com.bridato.syncdrive.android.ui.gui.fragments.DataViewFragmentMembersInjector;
import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils;
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import com.bridato.syncdrive.android.ui.util.ContextMenuManager;
import com.bridato.syncdrive.android.ui.util.CopyrightWarningDialog;
import com.bridato.syncdrive.android.ui.util.FileFormatHelper;
import com.minonia.android.features.appfeedback.AppFeedbackHandler;
import com.minonia.android.features.obtazo.ObtaZoActionHandler;
import com.minonia.android.features.stories.builder.StoryBuilder;
import com.minonia.android.features.stories.views.StoryDataViewFragment;
import com.minonia.android.features.stories.views.StoryViewHelper;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;
import dagger.android.AndroidInjector;
import app.print.gallery.DeepLinkHandler;
import app.print.gallery.SelveTroHelper;
import remote.description.FileCache;
import remote.description.GroupDescriptionItemManager;
import app.concurrency.DispatcherProvider;
import feature.ActivityFeatureDialogFactory;
import feature.UiHelper;
import javax.inject.Provider;
import app.producers.IntentFactory;
import app.producers.ProducedObject;
import app.selection.ItemInfoLabelProvider;
import app.move2.MoveFilesController;
import app.gallery.DescriptionIntents;
import nabcontent.NabContentLoader;
import notification.CardDataConverter;
import app.dialogs2.StoryPlaybackController;
import preferences.PreferenceStore;
import app.di.factory2.PrintServiceUtil;
import app.di3.PuzzleHost;
import app.query3.QueryLogicHelper;
import gallery.section.SectionNotifier;
import app.playlist2.DescriptionSelectionListener;
import app.share.listeners.ShareListenerRegistry;
import app.cast.slide.SlideCastHelper;
import slideshow.SlideshowController;
import features.StoryDescriptionCache;
import app.service2.StoriesFeatureFlag;
import app.stories.StoriesManagerProvider;
import clock.TextComparator;
import app.toast.ToastHelper;
import app.fonts.FontNames;
import app.fonts.FontUtil;
import app.alarm.StorageUpgradeIntents;
import app.query.VaultSyncManager;
import navigation.ActivityWireframe;

/**
 * Keeps only the component, so the same injector can fill any number of fragments, and each inject
 * writes only into the fragment it is given.
 */
final class StoryDataViewFragmentInjector implements AndroidInjector<StoryDataViewFragment> {
    private final ApplicationComponentImpl component;

    StoryDataViewFragmentInjector(ApplicationComponentImpl component) {
        this.component = component;
    }

    /**
     * Runs straight through without branches. Each cast is checked when its line runs: a provider
     * that returns another type throws ClassCastException at that step, and every member after it
     * stays unset, just as when a provider throws or instance is null.
     */
    @Override
    public void inject(StoryDataViewFragment instance) {
        instance.mBaseActivityUtils = (ActivityHelper) component.baseActivityUtilsProvider.get();
        instance.mLog = (Logger) component.utilProvider.get();
        instance.mApiConfigManager = (SncConfigManager) ((Provider) ApplicationComponentImpl.getApiConfigManagerProvider(component)).get();
        // featureManagerProvider here and mBundleHelperProvider below receive the provider itself,
        // so the fragment resolves those values on each later get rather than once at inject time.
        instance.featureManagerProvider = ApplicationComponentImpl.getFeatureManagerProvider(component);
        instance.authenticationStorage = (AuthenticationStorage) component.authStorageProvider.get();
        instance.mFragmentQueryLogicHelper = (QueryLogicHelper) component.fragmentQueryHelperProvider.get();
        instance.placeholderHelper = (AppLabelReplacer) component.placeholderHelperProvider.get();
        instance.mBundleHelperProvider = ApplicationComponentImpl.getBundleHelperProvider(component);
        // These three provider fields are handed over without get, unlike most of the file, so the
        // stories manager, stories player and collage util values are looked up only when the
        // fragment asks for them.
        BaseFragmentMembersInjector.injectMStoriesManagerProvider(instance, component.storiesManagerProvider);
        BaseFragmentMembersInjector.injectMStoriesPlayerProvider(instance, component.storiesProvider2);
        BaseFragmentMembersInjector.injectMCollageUtilProvider(instance, component.mediaCollectorProvider);
        instance.localFileDao = (LocalThumbnailSource) component.thumbnailCacheProvider.get();
        // The private folder and image editor helper members are also providers: the first is
        // reached through a static accessor and the second through the folderProvider2 field.
        BaseFragmentMembersInjector.injectMPrivateFolderProvider(instance, ApplicationComponentImpl.getPrivateFolderProvider(component));
        BaseFragmentMembersInjector.injectMImageEditorHelperProvider(instance, component.folderProvider2);
        // These create methods run on every inject, so the data cache, selection manager, data
        // source, view model and settings provider are whatever the component builds for this call
        // rather than values from provider fields.
        AbstractDataFragmentMembersInjector.injectDataCache(instance, component.createDataCache());
        AbstractDataFragmentMembersInjector.injectSelectionManager(instance, component.createSelectionManager());
        AbstractDataFragmentMembersInjector.injectUtilities(instance, (DataConverter) component.modelUtilProvider.get());
        AbstractDataFragmentMembersInjector.injectCollectionManager(instance, (ItemInfoLabelProvider) component.cardProvider3.get());
        AbstractDataFragmentMembersInjector.injectDataSource(instance, component.createDataSource());
        AbstractDataFragmentMembersInjector.injectViewModel(instance, component.createViewModel());
        AbstractDataFragmentMembersInjector.injectSettingsProvider(instance, component.createSettingsProvider());
        instance.menuHelper = (ContextMenuManager) component.dialogHelperProvider.get();
        AbstractDataFragmentMembersInjector.injectViewBinder(instance, component.createViewBinder());
        // baseActivityUtilsProvider is asked a second time, after mBaseActivityUtils at the top,
        // with the same ActivityHelper cast; the fragment query logic helper and
        // mBaseActivityUtils hold one object only if the provider reuses it.
        AbstractDataFragmentMembersInjector.injectFragmentQueryLogicHelper(instance, (ActivityHelper) component.baseActivityUtilsProvider.get());
        AbstractDataFragmentMembersInjector.injectDataRepository(instance, component.createShareController());
        AbstractDataFragmentMembersInjector.injectSyncState(instance, (SectionNotifier) component.sectionNotifierProvider.get());
        instance.actionDispatcher = component.createSyncScheduler();
        AbstractDataFragmentMembersInjector.injectResources(instance, (Resources) component.resourcesProvider.get());
        instance.preferenceStore = (PreferenceStore) component.preferenceStoreProvider.get();
        // requested without being injected
        component.configProvider2.get();
        AbstractDataFragmentMembersInjector.injectNetworkMonitor(instance, (ShareListenerRegistry) component.appFeedbackProvider.get());
        instance.confirmationDialogHelper = (CopyrightWarningDialog) component.fileInfoProvider.get();
        // The app feedback handler comes through the same static accessor that
        // SplashLogoActivityInjector uses, so this fragment and the splash activity share a
        // handler only if that provider returns one object for both.
        AbstractDataFragmentMembersInjector.injectAppFeedback(instance, (AppFeedbackHandler) ((Provider) ApplicationComponentImpl.getAppFeedbackHandlerProvider(component)).get());
        AbstractDataFragmentMembersInjector.injectAccountHelper(instance, (OfflineModeManager) component.accountProvider2.get());
        AbstractDataFragmentMembersInjector.injectDownloader(instance, (GroupDescriptionItemManager) component.analyticsProvider6.get());
        instance.layoutInflater = (LayoutInflater) component.layoutInflaterProvider.get();
        AbstractDataFragmentMembersInjector.injectThumbnailCache(instance, (FontUtil) component.assetLoaderProvider.get());
        AbstractDataFragmentMembersInjector.injectLayoutHelper(instance, (HandlerFactory) component.fragmentNavigatorProvider.get());
        AbstractDataFragmentMembersInjector.injectStoriesBuilder(instance, (StoryBuilder) component.storyBuilderProvider2.get());
        AbstractDataFragmentMembersInjector.injectEmptyViewHelper(instance, (IntentFactory) component.analyticsHelperProvider.get());
        instance.dialogFactory = (DialogFactory) component.dialogFactoryProvider.get();
        instance.analyticsTracker = (AnalyticsService) component.analyticsServiceProvider.get();
        instance.printShopLauncher = (PrintServiceUtil) component.analyticsProvider3.get();
        AbstractDataFragmentMembersInjector.injectTransferQueue(instance, (FileCache) component.fileCacheProvider.get());
        AbstractDataFragmentMembersInjector.injectSortController(instance, (AlbumLauncher) component.cloudProvider2.get());
        AbstractDataFragmentMembersInjector.injectPlaceholderResolver(instance, (PlaceholderResolver) component.placeholderResolverProvider.get());
        // clockProvider's value is cast to LocalBroadcastManager and used as the pager helper; it
        // is requested again near the end for the local broadcaster, with the same cast.
        AbstractDataFragmentMembersInjector.injectPagerHelper(instance, (LocalBroadcastManager) component.clockProvider.get());
        instance.toastFactory = (ToastHelper) component.toastHelperProvider.get();
        // privateFolderProvider4 is cast to StoryDescriptionCache here and again for storyCache in
        // the data view layer, so the filter state and the story cache are one object only if the
        // provider reuses it.
        AbstractDataFragmentMembersInjector.injectFilterState(instance, (StoryDescriptionCache) component.privateFolderProvider4.get());
        AbstractDataFragmentMembersInjector.injectEventBus(instance, (ActivityFeatureDialogFactory) component.activityFeatureProvider.get());
        AbstractDataFragmentMembersInjector.injectImageLoader(instance, (StorageUpgradeIntents) component.imageLoaderProvider.get());
        AbstractDataFragmentMembersInjector.injectContentLoader(instance, (NabContentLoader) component.nabContentLoaderProvider.get());
        AbstractDataFragmentMembersInjector.injectSlideCastHelper(instance, (SlideCastHelper) component.localyticsProvider2.get());
        // requested without being injected
        ((Provider) ApplicationComponentImpl.getSyncSettingsManagerProvider(component)).get();
        AbstractDataFragmentMembersInjector.injectEventTracker(instance, (StoriesFeatureFlag) component.highlightsHelper.get());
        AbstractDataFragmentMembersInjector.injectAnalyticsHelper(instance, (TextComparator) component.alertProvider.get());
        AbstractDataFragmentMembersInjector.injectListAdapter(instance, (MoveFilesController) component.moveFilesControllerProvider.get());
        AbstractDataFragmentMembersInjector.injectDescriptionMapper(instance, (SlideshowController) component.dataHelper.get());
        instance.screenTitleProvider = (ActivityWireframe) component.cursorLoaderProvider.get();
        instance.descriptionItemHandler = (StoryPlaybackController) component.deviceInfoProvider2.get();
        instance.selectionRegistry = (DeepLinkHandler) component.deepLinkHandlerProvider.get();
        AbstractDataFragmentMembersInjector.injectCacheManager(instance, (FontNames) component.customViewProvider.get());
        // The AuthController from getAuthSessionProvider is fetched here for the feature flags and
        // again later for the auth session member, and both fetches go through the static
        // accessor.
        AbstractDataFragmentMembersInjector.injectFeatureFlags(instance, (AuthController) ((Provider) ApplicationComponentImpl.getAuthSessionProvider(component)).get());
        // createAppContext is called once for printProvider and once more in the data view layer,
        // and each call's result goes to its own member.
        instance.printProvider = component.createAppContext();
        instance.selveTroController = (SelveTroHelper) component.featureProvider.get();
        AbstractDataFragmentMembersInjector.injectItemProvider(instance, component.createItemProvider());
        instance.printShopDataHelper = (FileFormatHelper) component.dialogProvider.get();
        AbstractDataFragmentMembersInjector.injectNavigator(instance, (PuzzleHost) component.dialogResolverProvider.get());
        AbstractDataFragmentMembersInjector.injectPermissionChecker(instance, (DispatcherProvider) component.fileSystemProvider.get());
        AbstractDataFragmentMembersInjector.injectSelectionHelper(instance, component.createTaskQueue());
        AbstractDataFragmentMembersInjector.injectDataUtil(instance, (SystemUtils) component.systemUtilsProvider.get());
        instance.searchState = (DescriptionSelectionListener) component.descriptionSelectionListenerProvider.get();
        // This ViewModelProvider.Factory is a separate source of view models from the one injected
        // above, which came from createViewModel.
        AbstractDataFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) component.viewModelFactoryProvider.get());
        // dialogFactoryProvider already filled dialogFactory; descriptionDialogFactory is a second
        // member from the same provider and shares its object only if the provider returns the
        // same one.
        instance.descriptionDialogFactory = (DialogFactory) component.dialogFactoryProvider.get();
        // From here the steps feed DataViewFragmentMembersInjector, the last helper layer; most of
        // its values come from fresh create calls or from second requests to providers already
        // used above.
        DataViewFragmentMembersInjector.injectBiAnalytics(instance, component.createBiAnalytics());
        DataViewFragmentMembersInjector.injectSharalike(instance, component.createSharalike());
        // requested without being injected
        component.groupDescriptionProvider.get();
        // createSelectionManager was already called for the data fragment layer; this second call
        // gives the data view layer its own result, so the two selection managers are the same
        // object only if the component returns one.
        DataViewFragmentMembersInjector.injectSelectionManager(instance, component.createSelectionManager());
        DataViewFragmentMembersInjector.injectCardDataConverter(instance, (CardDataConverter) component.cardDataProvider2.get());
        DataViewFragmentMembersInjector.injectFileUtils(instance, (FileUtils2) component.fileUtilsProvider.get());
        instance.storyCache = (StoryDescriptionCache) component.privateFolderProvider4.get();
        DataViewFragmentMembersInjector.injectGallery(instance, component.createGallery());
        DataViewFragmentMembersInjector.injectNabUiUtils(instance, (NabUiUtils) component.nabUiUtilsProvider.get());
        instance.bundleFactory = (BundleFactory) component.analyticsProvider5.get();
        instance.intentFactory = (IntentFactory) component.analyticsHelperProvider.get();
        DataViewFragmentMembersInjector.injectRemoteDescriptionFactory(instance, component.createRemoteDescriptionFactory());
        DataViewFragmentMembersInjector.injectVaultSyncManager(instance, (VaultSyncManager) component.vaultSyncManagerProvider.get());
        DataViewFragmentMembersInjector.injectDescriptionIntents(instance, (DescriptionIntents) component.descriptionIntentsProvider.get());
        DataViewFragmentMembersInjector.injectStoryDescriptionHelper(instance, component.createStoryDescriptionHelper());
        DataViewFragmentMembersInjector.injectNabUtil(instance, (NabUtil) component.nabUtilProvider.get());
        DataViewFragmentMembersInjector.injectUiHelper(instance, (UiHelper) component.uiHelperProvider.get());
        // nabContentLoaderProvider also fed the content loader above; titleFormatter receives a
        // second get from it.
        instance.titleFormatter = (NabContentLoader) component.nabContentLoaderProvider.get();
        // created without being injected
        component.createThumbnailManager();
        DataViewFragmentMembersInjector.injectAuthSession(instance, (AuthController) ((Provider) ApplicationComponentImpl.getAuthSessionProvider(component)).get());
        // modelUtilProvider, with the same DataConverter cast, already filled the utilities member
        // of the data fragment layer; this is its second request.
        DataViewFragmentMembersInjector.injectUtil(instance, (DataConverter) component.modelUtilProvider.get());
        DataViewFragmentMembersInjector.injectAppContext(instance, component.createAppContext());
        DataViewFragmentMembersInjector.injectProducedObject(instance, (ProducedObject) component.producedObjectProvider.get());
        // This is the same component method that SplashLogoActivityInjector uses for the launcher
        // layer, called afresh here.
        DataViewFragmentMembersInjector.injectPrivateFolderManagerApi(instance, component.createPrivateFolderManagerApi());
        // requested without being injected
        component.flashbacksProvider.get();
        DataViewFragmentMembersInjector.injectCuDHelper(instance, component.createCuDHelper());
        DataViewFragmentMembersInjector.injectObtaZoActionHandler(instance, (ObtaZoActionHandler) component.obtaZoCopyProvider2.get());
        DataViewFragmentMembersInjector.injectAppInfoProvider(instance, (AppInfoProvider) component.modelUtilSecondProvider.get());
        // Both providers were used above, clockProvider for the pager helper and
        // sectionNotifierProvider for the sync state; these are their second requests, with the
        // same casts.
        DataViewFragmentMembersInjector.injectLocalBroadcaster(instance, (LocalBroadcastManager) component.clockProvider.get());
        DataViewFragmentMembersInjector.injectSectionNotifier(instance, (SectionNotifier) component.sectionNotifierProvider.get());
        // The two story fields are set after all three helper layers and come from providers used
        // nowhere else in this method.
        instance.storyActionProviderFactory = (StoriesManagerProvider) component.storyActionProviderFactory.get();
        instance.storyViewHelper = (StoryViewHelper) component.storyViewHelperProvider.get();
    }
}
