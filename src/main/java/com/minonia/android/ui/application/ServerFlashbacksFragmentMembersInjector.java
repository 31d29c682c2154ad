/*
 * Populates a ServerFlashbacksFragment from the ApplicationComponentImpl stored at construction.
 * It writes the fragment's own fields directly and hands the rest to three static helpers in a
 * fixed sequence: BaseFragmentMembersInjector first, then AbstractDataFragmentMembersInjector,
 * then CursorDataFragmentMembersInjector. Most slots receive a value resolved with get(); several
 * receive provider objects, getter results as returned, or the results of component factory
 * methods such as createSyncScheduler and createTaskQueue. The injector keeps no state beyond the
 * component, so every call reads the component's providers again. Each step runs in order, so an
 * exception from any provider leaves only the earlier members filled.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.gui.fragments.AbstractDataFragmentMembersInjector;
import com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector;
import com.bridato.syncdrive.android.ui.gui.fragments.CursorDataFragmentMembersInjector;
import com.minonia.android.features.flashbacks.views.ServerFlashbacksFragment;

import dagger.android.AndroidInjector;

/**
 * The component reference is the only state, and construction resolves nothing.
 */
final class ServerFlashbacksFragmentMembersInjector implements AndroidInjector {
    private final ApplicationComponentImpl component;

    ServerFlashbacksFragmentMembersInjector(ApplicationComponentImpl paramApplicationComponentImpl) {
        this.component = paramApplicationComponentImpl;
    }

    @Override
    public void inject(Object arg) {
        // The cast throws ClassCastException for any argument that is not a
        // ServerFlashbacksFragment, before any member is written.
        ServerFlashbacksFragment paramServerFlashbacksFragment = (ServerFlashbacksFragment) arg;
        // provideActivityHelperProvider feeds this field and also the activity-helper slot set
        // through AbstractDataFragmentMembersInjector further down.
        paramServerFlashbacksFragment.mBaseActivityUtils = this.component.provideActivityHelperProvider.get();

        paramServerFlashbacksFragment.mLog = this.component.utilProvider.get();

        // getApiConfigProvider() is called and its provider resolved at once, so mApiConfigManager
        // holds a value, while the next line stores getFeatureManagerProvider()'s result as is,
        // with no get() call.
        paramServerFlashbacksFragment.mApiConfigManager = this.component.getApiConfigProvider().get();
        paramServerFlashbacksFragment.featureManagerProvider = this.component.getFeatureManagerProvider();
        paramServerFlashbacksFragment.authenticationStorage = this.component.provideAuthenticationStorageProvider
                .get();
        paramServerFlashbacksFragment.mFragmentQueryLogicHelper = this.component.fragmentNavigationQueryHelperProvider.get();

        paramServerFlashbacksFragment.placeholderHelper = this.component.placeholderHelperProvider.get();

        // The bundle helper is stored as returned by getBundleHelperProvider(), without get().
        paramServerFlashbacksFragment.mBundleHelperProvider = this.component.getBundleHelperProvider();

        // The base-fragment helper calls receive the component's provider fields, or
        // getPrivateFolderProvider()'s result, with no get() call, unlike most slots below.
        BaseFragmentMembersInjector.injectLocalTimeFormatterProvider(paramServerFlashbacksFragment, this.component.localTimeFormatterProvider);

        BaseFragmentMembersInjector.injectStoriesProvider(paramServerFlashbacksFragment, this.component.storiesProvider2);

        BaseFragmentMembersInjector.injectMediaCollectorProvider(paramServerFlashbacksFragment, this.component.mediaCollectorProvider);

        // localFileDao is filled from thumbnailCacheProvider, the same pairing
        // StoriesLocationReminderFragmentMembersInjector uses.
        paramServerFlashbacksFragment.localFileDao = this.component.thumbnailCacheProvider.get();

        BaseFragmentMembersInjector.injectPrivateFolderProvider(paramServerFlashbacksFragment, this.component.getPrivateFolderProvider());

        BaseFragmentMembersInjector.injectFolderProvider(paramServerFlashbacksFragment, this.component.folderProvider2);

        // From here to the view-model factory, members go through
        // AbstractDataFragmentMembersInjector; the network-switching dialogs, task executor, event
        // provider, access and config helpers, obtaZo provider and data repository come from
        // component getters whose results are passed as returned.
        AbstractDataFragmentMembersInjector.injectNetworkSwitchingDialogs(paramServerFlashbacksFragment, this.component.getNetworkSwitchingDialogs());

        // The task executor is injected again later through CursorDataFragmentMembersInjector, and
        // the model util, clock, data view helper and auth session are likewise set through both
        // helpers from the same component sources.
        AbstractDataFragmentMembersInjector.injectTaskExecutor(paramServerFlashbacksFragment, this.component.getTaskExecutor());

        AbstractDataFragmentMembersInjector.injectModelUtil(paramServerFlashbacksFragment, this.component.modelUtilProvider.get());

        AbstractDataFragmentMembersInjector.injectCardProvider(paramServerFlashbacksFragment, this.component.cardProvider3.get());

        AbstractDataFragmentMembersInjector.injectEventProvider(paramServerFlashbacksFragment, this.component.getEventProvider());

        AbstractDataFragmentMembersInjector.injectAccessHelper(paramServerFlashbacksFragment, this.component.getAccessHelper());

        AbstractDataFragmentMembersInjector.injectConfigHelper(paramServerFlashbacksFragment, this.component.getConfigHelper());

        paramServerFlashbacksFragment.dialogHelper = this.component.dialogHelperProvider.get();

        AbstractDataFragmentMembersInjector.injectObtaZoProvider(paramServerFlashbacksFragment, this.component.getObtaZoProvider());

        AbstractDataFragmentMembersInjector.injectActivityHelper(paramServerFlashbacksFragment, this.component.provideActivityHelperProvider.get());

        AbstractDataFragmentMembersInjector.injectDataRepository(paramServerFlashbacksFragment, this.component.getDataRepository());

        AbstractDataFragmentMembersInjector.injectDataViewHelper(paramServerFlashbacksFragment, this.component.dataViewHelperProvider.get());

        // The sync scheduler comes from a component factory method called on each inject, not from
        // a provider field.
        paramServerFlashbacksFragment.syncScheduler = this.component.createSyncScheduler();
        AbstractDataFragmentMembersInjector.injectResources(paramServerFlashbacksFragment, this.component.resourcesProvider.get());

        paramServerFlashbacksFragment.contentObserver = this.component.contentObserverProvider.get();

        // Resolved only for its side effects; the value is not used.
        this.component.configProvider2.get();

        AbstractDataFragmentMembersInjector.injectShareListenerRegistry(paramServerFlashbacksFragment, this.component.provideShareListenerRegistryPlaceholderProvider
                .get());

        paramServerFlashbacksFragment.deepLinkHelper = this.component.deepLinkProvider.get();

        AbstractDataFragmentMembersInjector.injectAppFeedbackManager(paramServerFlashbacksFragment, this.component.getAppFeedbackProvider().get());

        AbstractDataFragmentMembersInjector.injectAccountProvider(paramServerFlashbacksFragment, this.component.accountProvider2.get());

        AbstractDataFragmentMembersInjector.injectAnalyticsProvider(paramServerFlashbacksFragment, this.component.analyticsProvider6.get());

        paramServerFlashbacksFragment.layoutInflater = this.component.layoutInflaterProvider.get();

        AbstractDataFragmentMembersInjector.injectAssetLoader(paramServerFlashbacksFragment, this.component.assetLoaderProvider.get());

        AbstractDataFragmentMembersInjector.injectFragmentNavigator(paramServerFlashbacksFragment, this.component.fragmentNavigatorProvider.get());

        AbstractDataFragmentMembersInjector.injectStoryBuilder(paramServerFlashbacksFragment, this.component.storyBuilderProvider2.get());

        // The intent-factory slot is filled from analyticsHelperProvider, which also supplies the
        // fragment's own intentFactory field later.
        AbstractDataFragmentMembersInjector.injectIntentFactory(paramServerFlashbacksFragment, this.component.analyticsHelperProvider.get());

        // dialogFactoryProvider supplies both baseDialogFactory here and dialogFactory further
        // down, through two separate get() calls.
        paramServerFlashbacksFragment.baseDialogFactory = this.component.dialogFactoryProvider.get();

        // Three analytics providers feed separate members: analyticsProvider to analytics,
        // analyticsProvider3 to screenAnalytics, and analyticsProvider6 earlier to the helper's
        // analytics slot.
        paramServerFlashbacksFragment.analytics = this.component.analyticsProvider.get();

        paramServerFlashbacksFragment.screenAnalytics = this.component.analyticsProvider3.get();

        AbstractDataFragmentMembersInjector.injectAnalyticsTracker(paramServerFlashbacksFragment, this.component.analyticsTrackerProvider.get());

        AbstractDataFragmentMembersInjector.injectObtaZoManager(paramServerFlashbacksFragment, this.component.obtaZoManagerProvider.get());

        AbstractDataFragmentMembersInjector.injectNavigationHelper(paramServerFlashbacksFragment, this.component.navigationHelperProvider.get());

        AbstractDataFragmentMembersInjector.injectClock(paramServerFlashbacksFragment, this.component.clockProvider.get());

        paramServerFlashbacksFragment.storageHelper = this.component.storageHelperProvider.get();

        // privateFolderProvider4 is read here for the abstract helper and again for the fragment's
        // privateFolderManager field below.
        AbstractDataFragmentMembersInjector.injectPrivateFolderManager(paramServerFlashbacksFragment, this.component.privateFolderProvider4.get());

        AbstractDataFragmentMembersInjector.injectActivityFeature(paramServerFlashbacksFragment, this.component.activityFeatureProvider.get());

        AbstractDataFragmentMembersInjector.injectImageLoader(paramServerFlashbacksFragment, this.component.imageLoaderProvider.get());

        // actionHandlerProvider likewise fills both this helper slot and the fragment's own
        // actionHandler field.
        AbstractDataFragmentMembersInjector.injectActionHandler(paramServerFlashbacksFragment, this.component.actionHandlerProvider.get());

        AbstractDataFragmentMembersInjector.injectLocalytics(paramServerFlashbacksFragment, this.component.localyticsProvider2.get());

        // Resolved only for its side effects; the value is not used.
        this.component.getSyncSettingsManagerProvider().get();

        AbstractDataFragmentMembersInjector.injectHighlightsHelper(paramServerFlashbacksFragment, this.component.highlightsHelper.get());

        AbstractDataFragmentMembersInjector.injectAlertProvider(paramServerFlashbacksFragment, this.component.alertProvider.get());

        AbstractDataFragmentMembersInjector.injectFeatureInfo(paramServerFlashbacksFragment, this.component.featureInfoProvider.get());

        AbstractDataFragmentMembersInjector.injectDataHelper(paramServerFlashbacksFragment, this.component.dataHelper.get());

        paramServerFlashbacksFragment.highlightsManager = this.component.highlightsManagerProvider.get();
        paramServerFlashbacksFragment.deviceInfo = this.component.deviceInfoProvider2.get();

        paramServerFlashbacksFragment.mediaInfo = this.component.mediaInfoProvider.get();

        AbstractDataFragmentMembersInjector.injectCustomView(paramServerFlashbacksFragment, this.component.customViewProvider.get());

        // getAuthSessionProvider() is called and resolved with get() both here and again for the
        // CursorDataFragmentMembersInjector slot.
        AbstractDataFragmentMembersInjector.injectAuthSession(paramServerFlashbacksFragment, this.component.getAuthSessionProvider().get());
        // The application context comes straight from a component method; the same call later
        // supplies the cursor-level app context.
        paramServerFlashbacksFragment.appContext = this.component.getAppContext();
        paramServerFlashbacksFragment.mediaDetails = this.component.mediaDetailsProvider.get();

        // getConnectivityProvider() is passed without a get() call, unlike the auth session just
        // above.
        AbstractDataFragmentMembersInjector.injectConnectivity(paramServerFlashbacksFragment, this.component.getConnectivityProvider());
        paramServerFlashbacksFragment.fileFormatHelper = this.component.fileFormatHelperProvider.get();

        AbstractDataFragmentMembersInjector.injectPlaybackListener(paramServerFlashbacksFragment, this.component.playbackListenerProvider.get());

        AbstractDataFragmentMembersInjector.injectFeatureConfiguration(paramServerFlashbacksFragment, this.component.featureConfigurationProvider.get());

        // createTaskQueue is invoked on each inject, like createSyncScheduler.
        AbstractDataFragmentMembersInjector.injectTaskQueue(paramServerFlashbacksFragment, this.component.createTaskQueue());

        AbstractDataFragmentMembersInjector.injectObtaZoHelper(paramServerFlashbacksFragment, this.component.obtaZoHelperProvider.get());

        paramServerFlashbacksFragment.threadUtils = this.component.threadUtilsProvider.get();
        // The view-model factory is the last AbstractDataFragmentMembersInjector slot; threadUtils
        // on the line above is a direct field write.
        AbstractDataFragmentMembersInjector.injectViewModelFactory(paramServerFlashbacksFragment, this.component.viewModelFactoryProvider.get());

        paramServerFlashbacksFragment.dialogFactory = this.component.dialogFactoryProvider.get();

        // CursorDataFragmentMembersInjector calls run from here to the end of the method, mixed
        // with direct writes to fragment fields.
        CursorDataFragmentMembersInjector.injectFeatureHelper(paramServerFlashbacksFragment, this.component.getFeatureHelper());

        CursorDataFragmentMembersInjector.injectIntentHelper(paramServerFlashbacksFragment, this.component.getIntentHelper());

        // Resolved only for its side effects; the value is not used.
        this.component.cloudProvider2.get();

        CursorDataFragmentMembersInjector.injectTaskExecutor(paramServerFlashbacksFragment, this.component.getTaskExecutor());

        // cardDataProvider2 feeds this cursor slot, while cardProvider3 fed the abstract helper's
        // card provider earlier.
        CursorDataFragmentMembersInjector.injectCardDataProvider(paramServerFlashbacksFragment, this.component.cardDataProvider2.get());

        CursorDataFragmentMembersInjector.injectUtilFactory(paramServerFlashbacksFragment, this.component.utilFactoryProvider.get());
        paramServerFlashbacksFragment.privateFolderManager = this.component.privateFolderProvider4.get();

        CursorDataFragmentMembersInjector.injectWebHelper(paramServerFlashbacksFragment, this.component.getWebHelper());

        CursorDataFragmentMembersInjector.injectNabUiUtils(paramServerFlashbacksFragment, this.component.nabUiUtilsProvider.get());
        paramServerFlashbacksFragment.bundleFactory = this.component.bundleFactoryProvider.get();

        paramServerFlashbacksFragment.intentFactory = this.component.analyticsHelperProvider.get();

        CursorDataFragmentMembersInjector.injectActivityLogProvider(paramServerFlashbacksFragment, this.component.getActivityLogProvider());

        CursorDataFragmentMembersInjector.injectVaultSyncManager(paramServerFlashbacksFragment, this.component.vaultSyncManagerProvider.get());

        CursorDataFragmentMembersInjector.injectActionDispatcher(paramServerFlashbacksFragment, this.component.actionDispatcherProvider.get());

        // Like getWebHelper, getActivityLogProvider, getFeatureHelper, getIntentHelper,
        // getPrivateFolderModule and getBetaHelper, getStoryHelper's result goes to the cursor
        // helper without a get() call.
        CursorDataFragmentMembersInjector.injectStoryHelper(paramServerFlashbacksFragment, this.component.getStoryHelper());

        CursorDataFragmentMembersInjector.injectNabUtil(paramServerFlashbacksFragment, this.component.nabUtilProvider.get());

        CursorDataFragmentMembersInjector.injectFeatureAvailability(paramServerFlashbacksFragment, this.component.featureAvailabilityProvider.get());
        paramServerFlashbacksFragment.actionHandler = this.component.actionHandlerProvider.get();
        this.component.createThumbnailManager();
        CursorDataFragmentMembersInjector.injectAuthSession(paramServerFlashbacksFragment, this.component.getAuthSessionProvider().get());

        CursorDataFragmentMembersInjector.injectModelUtil(paramServerFlashbacksFragment, this.component.modelUtilProvider.get());

        CursorDataFragmentMembersInjector.injectAppContext(paramServerFlashbacksFragment, this.component.getAppContext());

        CursorDataFragmentMembersInjector.injectIntentBuilder(paramServerFlashbacksFragment, this.component.intentBuilderProvider.get());

        CursorDataFragmentMembersInjector.injectPrivateFolderModule(paramServerFlashbacksFragment, this.component.getPrivateFolderModule());

        // Resolved only for its side effects; the value is not used.
        this.component.flashbacksProvider.get();
        CursorDataFragmentMembersInjector.injectBetaHelper(paramServerFlashbacksFragment, this.component.getBetaHelper());

        CursorDataFragmentMembersInjector.injectObtaZoCopy(paramServerFlashbacksFragment, this.component.obtaZoCopyProvider2.get());

        // modelUtilSecondProvider is a separate component field from the modelUtilProvider used
        // twice earlier.
        CursorDataFragmentMembersInjector.injectModelUtilSecond(paramServerFlashbacksFragment, this.component.modelUtilSecondProvider.get());

        CursorDataFragmentMembersInjector.injectClock(paramServerFlashbacksFragment, this.component.clockProvider.get());

        CursorDataFragmentMembersInjector.injectDataViewHelper(paramServerFlashbacksFragment, this.component.dataViewHelperProvider.get());
        // storyLayout is the last member written; nothing after it touches the fragment.
        paramServerFlashbacksFragment.storyLayout = this.component.storyLayoutProvider.get();

        // Resolved only for its side effects; the value is not used.
        this.component.storyViewHelperProvider.get();
    }
}
