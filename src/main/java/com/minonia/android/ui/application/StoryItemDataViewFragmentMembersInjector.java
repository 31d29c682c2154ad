/*
 * Fills a StoryItemDataViewFragment's dependencies from the application component in one inject
 * pass. The argument is cast, then members are set in tiers: base-fragment members in the same
 * sequence the ToolsFragment injector uses, then AbstractDataFragment members, then
 * CursorDataFragment members, and finally four direct writes for story-specific helpers. Values
 * come from three kinds of source: provider fields read with get(), scoped providers reached
 * through ApplicationComponent's static accessors, and component methods called directly. Each
 * provider value is cast to its target type, so a binding of the wrong type surfaces as a
 * ClassCastException during injection rather than at compile time.
 */
package com.minonia.android.ui.application;

import android.content.res.Resources;
import android.view.LayoutInflater;

import account.AccountHelper;
import adapters.AdapterFactory;
import alerts.AlertHelper;
import analytics.AnalyticsHelper;
import analytics.AnalyticsReporter;
import auth2.AuthSession;
import cache.CacheManager;
import cache.ThumbnailCache;
import cards.CardDataHelper;
import collection.CollectionManager;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.thumbnails.LocalThumbnailSource;
import com.bridato.syncdrive.android.model.util.AppInfoProvider;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.model.util.ConfigurationHelper;
import com.bridato.syncdrive.android.model.util.FileUtils;
import com.bridato.syncdrive.android.model.util.ModelUtil;
import com.bridato.syncdrive.android.ui.gui.fragments.AbstractDataFragmentMembersInjector;
import com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector2;
import com.bridato.syncdrive.android.ui.gui.fragments.CursorDataFragmentMembersInjector;
import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils;
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import com.bridato.syncdrive.android.ui.util.ContextMenuManager;
import com.bridato.syncdrive.android.ui.util.CopyrightWarningDialog;
import com.bridato.syncdrive.android.ui.util.FileFormatHelper;
import com.minonia.android.features.appfeedback.AppFeedbackManager;
import com.minonia.android.features.obtazo.ObtaZoActionHandler;
import com.minonia.android.features.flashbacks.FlashbackImagePicker;
import com.minonia.android.features.stories.builder.StoriesBuilder;
import com.minonia.android.features.stories.views.StoryItemDataViewFragment;
import com.minonia.android.features.stories.views.StoryViewHelper;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;
import config.ApiConfigManager;
import dagger.android.AndroidInjector;
import app.gallery.DescriptionIntents;
import app.gallery.StoryDescriptionHelper;
import files.CacheWriter;
import files.Downloader;
import remote.description.FileCache;
import filters.FilterState;
import app.print.gallery.DeepLinkHandler;
import app.print.gallery.SelveTroHelper;
import highlights.HighlightsHelper;
import images.ImageLoader;
import links.LinkHelper;
import app.ui.LinkTextHelper;
import listing.SearchState;
import listing.SortController;
import mapping.DescriptionMapper;
import navigation.Navigator;
import notifications.SyncNotificationCallback;
import permissions.PermissionChecker;
import app.dialogs2.StoryPlaybackController;
import preferences.PreferenceStore;
import app.di.factory2.PrintServiceUtil;
import providers.ScopedProvider;
import app.query3.QueryLogicHelper;
import app.share.listeners.ShareListenerRegistry;
import app.cast.slide.SlideCastHelper;
import stories.BannerHelper;
import stories.StoriesManager;
import clientsync.SyncSettingsManager;
import syncstate.SyncState;
import app.factory2.SystemUtils;
import time.Clock;
import app.toast.ToastHelper;
import app.analytics5.AnalyticsService;
import app.feature.BundleFactory;
import uihelpers.LayoutHelper;
import uihelpers.MenuHelper;
import app.query.VaultSyncManager;
import navigation.ActivityWireframe;

/**
 * Implements the raw AndroidInjector type, so inject takes Object and relies on its own cast for
 * type checking.
 */
final class StoryItemDataViewFragmentMembersInjector implements AndroidInjector
{
    /**
     * Sole source of the bindings; the constructor stores it and inject reads from it for each
     * member.
     */
    private final ApplicationComponent component;

    StoryItemDataViewFragmentMembersInjector(ApplicationComponent appComponent)
    {
        this.component = appComponent;
    }

    /**
     * Each call fetches every value again from the component; nothing is cached in this injector
     * between calls.
     */
    @Override
    public final void inject(Object object)
    {
        // An argument of another type throws ClassCastException here; null passes the cast but
        // fails with NullPointerException on the first field write.
        final StoryItemDataViewFragment instance = (StoryItemDataViewFragment) object;
        // Provider get() returns an untyped value, hence the explicit cast on each assignment; the
        // activity helper type is fully qualified because it is not imported.
        instance.mBaseActivityUtils = (com.bridato.syncdrive.android.ui.gui.activities.ActivityHelper) component.baseActivityUtilsProvider.get();
        instance.mLog = (Log) component.utilProvider.get();
        instance.mApiConfigManager = (ApiConfigManager) ((ScopedProvider) ApplicationComponent.getApiConfigProvider(component)).get();
        // A provider is stored instead of a value, as with mBundleHelperProvider below, deferring
        // lookup to the fragment.
        instance.featureManagerProvider = ApplicationComponent.getFeatureManagerProvider(component);
        instance.authenticationStorage = (AuthenticationStorage) component.authStorageProvider.get();
        instance.mFragmentQueryLogicHelper = (QueryLogicHelper) component.fragmentQueryHelperProvider.get();
        instance.placeholderHelper = (AppLabelReplacer) component.placeholderHelperProvider.get();
        instance.mBundleHelperProvider = ApplicationComponent.getBundleHelperProvider(component);
        // Stories, collage, private-folder and image-editor dependencies go in as providers rather
        // than resolved objects.
        BaseFragmentMembersInjector2.injectStoriesManagerProvider(instance, component.baseStoriesManagerProvider);
        BaseFragmentMembersInjector2.injectStoriesPlayerProvider(instance, component.storiesProvider2);
        BaseFragmentMembersInjector2.injectCollageUtilProvider(instance, component.mediaCollectorProvider);
        instance.localFileDao = (LocalThumbnailSource) component.thumbnailCacheProvider.get();
        BaseFragmentMembersInjector2.injectPrivateFolderProvider(instance, ApplicationComponent.getPrivateFolderProvider(component));
        BaseFragmentMembersInjector2.injectImageEditorHelperProvider(instance, component.folderProvider2);
        // The AbstractDataFragment tier starts here; these first bindings come from component
        // methods invoked directly, not from provider fields.
        AbstractDataFragmentMembersInjector.injectDataCache(instance, component.networkSwitchingDialogsProvider());
        // localyticsEventProvider() is called again at the cursor tier for injectLocalyticsEvent,
        // as a separate call.
        AbstractDataFragmentMembersInjector.injectSelectionManager(instance, component.localyticsEventProvider());
        AbstractDataFragmentMembersInjector.injectUtilities(instance, (ModelUtil) component.modelUtilProvider.get());
        AbstractDataFragmentMembersInjector.injectCollectionManager(instance, (CollectionManager) component.cardProvider3.get());
        // eventProvider(), accessHelper() and configHelper() results are passed to the helpers
        // without casts, so their declared return types already fit the helper parameters.
        AbstractDataFragmentMembersInjector.injectDataSource(instance, component.eventProvider());
        AbstractDataFragmentMembersInjector.injectViewModel(instance, component.accessHelper());
        AbstractDataFragmentMembersInjector.injectSettingsProvider(instance, component.configHelper());
        instance.contextMenuManager = (ContextMenuManager) component.dialogHelperProvider.get();
        AbstractDataFragmentMembersInjector.injectViewBinder(instance, component.obtaZoProvider());
        // baseActivityUtilsProvider is read a second time so the same binding also serves as the
        // host callback.
        AbstractDataFragmentMembersInjector.injectHostCallback(instance, (com.bridato.syncdrive.android.ui.gui.activities.ActivityHelper) component.baseActivityUtilsProvider.get());
        AbstractDataFragmentMembersInjector.injectDataRepository(instance, component.createShareController());
        AbstractDataFragmentMembersInjector.injectSyncState(instance, (SyncState) component.syncStateProvider.get());
        // The sync scheduler comes from a component factory method rather than a provider field.
        instance.syncScheduler = component.createSyncScheduler();
        AbstractDataFragmentMembersInjector.injectResources(instance, (Resources) component.resourcesProvider.get());
        instance.preferenceStore = (PreferenceStore) component.preferenceStoreProvider.get();
        // obtained but not injected
        ConfigurationHelper configurationHelper = (ConfigurationHelper) component.configProvider2.get();
        // Go by the cast, not the helper name: injectNetworkMonitor receives a
        // ShareListenerRegistry, and several helpers below follow the same pattern.
        AbstractDataFragmentMembersInjector.injectNetworkMonitor(instance, (ShareListenerRegistry) component.appFeedbackProvider.get());
        instance.copyrightWarningDialog = (CopyrightWarningDialog) component.fileInfoProvider.get();
        // Scoped bindings are reached through static accessors on ApplicationComponent and must be
        // cast to ScopedProvider before get().
        AbstractDataFragmentMembersInjector.injectAppFeedback(instance, (AppFeedbackManager) ((ScopedProvider) ApplicationComponent.getAppFeedbackProvider(component)).get());
        AbstractDataFragmentMembersInjector.injectAccountHelper(instance, (AccountHelper) component.accountProvider2.get());
        AbstractDataFragmentMembersInjector.injectDownloader(instance, (Downloader) component.analyticsProvider6.get());
        instance.layoutInflater = (LayoutInflater) component.layoutInflaterProvider.get();
        // The asset loader binding is cast to ThumbnailCache for this helper; the ToolsFragment
        // injector passes the same provider to injectToolsFileProvider.
        AbstractDataFragmentMembersInjector.injectThumbnailCache(instance, (ThumbnailCache) component.assetLoaderProvider.get());
        AbstractDataFragmentMembersInjector.injectLayoutHelper(instance, (LayoutHelper) component.fragmentNavigatorProvider.get());
        AbstractDataFragmentMembersInjector.injectStoriesBuilder(instance, (StoriesBuilder) component.storyBuilderProvider2.get());
        AbstractDataFragmentMembersInjector.injectEmptyViewHelper(instance, (AnalyticsHelper) component.analyticsHelperProvider.get());
        // dialogFactoryProvider feeds both dialogFactory here and cursorDialogFactory at the
        // cursor tier, through two get() calls.
        instance.dialogFactory = (DialogFactory) component.dialogFactoryProvider.get();
        instance.analyticsService = (AnalyticsService) component.analyticsServiceProvider.get();
        instance.printServiceUtil = (PrintServiceUtil) component.analyticsProvider3.get();
        AbstractDataFragmentMembersInjector.injectTransferQueue(instance, (FileCache) component.fileCacheProvider.get());
        AbstractDataFragmentMembersInjector.injectSortController(instance, (SortController) component.obtaZoManagerProvider.get());
        AbstractDataFragmentMembersInjector.injectMenuHelper(instance, (MenuHelper) component.menuHelperProvider.get());
        // clockProvider supplies the pager helper here and the local broadcast manager at the
        // cursor tier.
        AbstractDataFragmentMembersInjector.injectPagerHelper(instance, (Clock) component.clockProvider.get());
        instance.toastHelper = (ToastHelper) component.toastHelperProvider.get();
        // privateFolderProvider4 is read here for injectFilterState and again for the filterState
        // field at the cursor tier.
        AbstractDataFragmentMembersInjector.injectFilterState(instance, (FilterState) component.privateFolderProvider4.get());
        AbstractDataFragmentMembersInjector.injectEventBus(instance, (LinkTextHelper) component.activityFeatureProvider.get());
        AbstractDataFragmentMembersInjector.injectImageLoader(instance, (ImageLoader) component.imageLoaderProvider.get());
        // storyDescriptionHelperProvider is also read for the storyDescriptionHelper field later,
        // while injectStoryDescriptionHelper uses the component's storyDescriptionHelper() method
        // instead.
        AbstractDataFragmentMembersInjector.injectContentLoader(instance, (StoryDescriptionHelper) component.storyDescriptionHelperProvider.get());
        // injectPreferenceStore receives a SlideCastHelper, while the preferenceStore field above
        // was filled from preferenceStoreProvider.
        AbstractDataFragmentMembersInjector.injectPreferenceStore(instance, (SlideCastHelper) component.localyticsProvider2.get());
        // obtained but not injected
        SyncSettingsManager syncSettingsManager = (SyncSettingsManager) ((ScopedProvider) ApplicationComponent.getSyncSettingsProvider(component)).get();
        AbstractDataFragmentMembersInjector.injectEventTracker(instance, (HighlightsHelper) component.highlightsHelper.get());
        AbstractDataFragmentMembersInjector.injectAnalyticsHelper(instance, (AlertHelper) component.alertProvider.get());
        AbstractDataFragmentMembersInjector.injectListAdapter(instance, (AdapterFactory) component.adapterFactoryProvider.get());
        AbstractDataFragmentMembersInjector.injectDescriptionMapper(instance, (DescriptionMapper) component.dataHelper.get());
        instance.activityWireframe = (ActivityWireframe) component.cursorLoaderProvider.get();
        instance.storyPlaybackController = (StoryPlaybackController) component.deviceInfoProvider2.get();
        instance.deepLinkHandler = (DeepLinkHandler) component.deepLinkHandlerProvider.get();
        AbstractDataFragmentMembersInjector.injectCacheManager(instance, (CacheManager) component.customViewProvider.get());
        // The AuthSession scoped provider is read again at the cursor tier for injectAuthSession.
        AbstractDataFragmentMembersInjector.injectFeatureFlags(instance, (AuthSession) ((ScopedProvider) ApplicationComponent.getAuthSessionProvider(component)).get());
        // appContextHolder() is likewise called twice, here and for injectAppContext.
        instance.appContextHolder = component.appContextHolder();
        instance.selveTroHelper = (SelveTroHelper) component.featureProvider.get();
        AbstractDataFragmentMembersInjector.injectItemProvider(instance, component.connectivityProvider2());
        instance.fileFormatHelper = (FileFormatHelper) component.dialogProvider.get();
        AbstractDataFragmentMembersInjector.injectNavigator(instance, (Navigator) component.dialogResolverProvider.get());
        AbstractDataFragmentMembersInjector.injectPermissionChecker(instance, (PermissionChecker) component.fileSystemProvider.get());
        // The selection helper is built by the createTaskQueue() factory method rather than read
        // from a provider.
        AbstractDataFragmentMembersInjector.injectSelectionHelper(instance, component.createTaskQueue());
        AbstractDataFragmentMembersInjector.injectSearchState(instance, (SearchState) component.searchStateProvider.get());
        instance.systemUtils = (SystemUtils) component.cloudProvider2.get();
        // The view-model factory type is fully qualified to name
        // androidx.lifecycle.ViewModelProvider.Factory without an import.
        AbstractDataFragmentMembersInjector.injectViewModelFactory(instance, (androidx.lifecycle.ViewModelProvider.Factory) component.viewModelFactoryProvider.get());
        instance.cursorDialogFactory = (DialogFactory) component.dialogFactoryProvider.get();
        // The CursorDataFragment tier starts here, using CursorDataFragmentMembersInjector helpers
        // plus direct writes such as filterState and bundleFactory.
        CursorDataFragmentMembersInjector.injectBiAnalyticsProvider(instance, component.biAnalyticsProvider());
        CursorDataFragmentMembersInjector.injectSharalike(instance, component.sharalikeProvider2());
        // obtained but not injected
        CacheWriter cacheWriter = (CacheWriter) component.cacheWriterProvider.get();
        CursorDataFragmentMembersInjector.injectLocalyticsEvent(instance, component.localyticsEventProvider());
        CursorDataFragmentMembersInjector.injectSyncNotificationCallback(instance, (SyncNotificationCallback) component.cardDataProvider2.get());
        CursorDataFragmentMembersInjector.injectFileUtils(instance, (FileUtils) component.fileUtilsProvider.get());
        instance.filterState = (FilterState) component.privateFolderProvider4.get();
        // galleryProvider() is a component method call, like biAnalyticsProvider() and
        // sharalikeProvider2() above, and whatever it returns is passed to the helper uncast.
        CursorDataFragmentMembersInjector.injectGallery(instance, component.galleryProvider());
        CursorDataFragmentMembersInjector.injectNabUiUtils(instance, (NabUiUtils) component.nabUiUtilsProvider.get());
        instance.bundleFactory = (BundleFactory) component.bundleFactoryProvider.get();
        // analyticsHelperProvider already fed injectEmptyViewHelper; this second get() fills the
        // analyticsHelper field.
        instance.analyticsHelper = (AnalyticsHelper) component.analyticsHelperProvider.get();
        CursorDataFragmentMembersInjector.injectActivityLog(instance, component.activityLogProvider());
        CursorDataFragmentMembersInjector.injectVaultSyncManager(instance, (VaultSyncManager) component.vaultSyncManagerProvider.get());
        CursorDataFragmentMembersInjector.injectDescriptionIntents(instance, (DescriptionIntents) component.descriptionIntentsProvider.get());
        CursorDataFragmentMembersInjector.injectStoryDescriptionHelper(instance, component.storyDescriptionHelper());
        CursorDataFragmentMembersInjector.injectNabUtil(instance, (NabUtil) component.nabUtilProvider.get());
        CursorDataFragmentMembersInjector.injectLinkHelper(instance, (LinkHelper) component.linkHelperProvider.get());
        instance.storyDescriptionHelper = (StoryDescriptionHelper) component.storyDescriptionHelperProvider.get();
        component.createThumbnailManager();
        CursorDataFragmentMembersInjector.injectAuthSession(instance, (AuthSession) ((ScopedProvider) ApplicationComponent.getAuthSessionProvider(component)).get());
        // modelUtilProvider is reused as the data converter after supplying injectUtilities in the
        // abstract tier.
        CursorDataFragmentMembersInjector.injectDataConverter(instance, (ModelUtil) component.modelUtilProvider.get());
        CursorDataFragmentMembersInjector.injectAppContext(instance, component.appContextHolder());
        CursorDataFragmentMembersInjector.injectProducedObject(instance, (AnalyticsReporter) component.analyticsReporterProvider.get());
        // The private folder module comes from a component method, whereas the base tier's private
        // folder provider came from a static accessor.
        CursorDataFragmentMembersInjector.injectPrivateFolderModule(instance, component.privateFolderModule());
        // obtained but not injected
        FlashbackImagePicker flashbackImagePicker = (FlashbackImagePicker) component.flashbacksProvider.get();
        // itemSource() is another direct component method whose result needs no cast.
        CursorDataFragmentMembersInjector.injectItemSource(instance, component.itemSource());
        CursorDataFragmentMembersInjector.injectObtaZoActionHandler(instance, (ObtaZoActionHandler) component.obtaZoCopyProvider2.get());
        CursorDataFragmentMembersInjector.injectAppInfoProvider(instance, (AppInfoProvider) component.modelUtilSecondProvider.get());
        CursorDataFragmentMembersInjector.injectLocalBroadcastManager(instance, (Clock) component.clockProvider.get());
        // syncStateProvider serves twice: for injectSyncState earlier and for the section notifier
        // here.
        CursorDataFragmentMembersInjector.injectSectionNotifier(instance, (SyncState) component.syncStateProvider.get());
        // The last four writes fill story-specific fields and come after all inherited tiers in
        // this method.
        instance.storiesManager = (StoriesManager) component.storiesManagerProvider.get();
        instance.bannerHelper = (BannerHelper) component.bannerHelper.get();
        instance.storyViewHelper = (StoryViewHelper) component.storyViewHelperProvider.get();
        // cardDataProvider fills cardDataHelper, separate from cardDataProvider2, which supplied
        // the sync notification callback.
        instance.cardDataHelper = (CardDataHelper) component.cardDataProvider.get();
    }
}
