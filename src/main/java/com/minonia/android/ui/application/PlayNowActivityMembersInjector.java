/*
 * Fills a PlayNowActivity's injectable fields from the shared ApplicationComponentImpl in one
 * pass. inject casts its argument, then writes values by direct field assignment and through
 * static setters on RootActivityMembersInjector, PlayNowActivityMembersInjector and
 * AbstractLauncherActivityMembersInjector. Most values come from the component's providers, a few
 * from its create methods and two from objects built on the spot. Every call resolves these again,
 * so each activity gets what the providers and create methods return at that moment.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivity;
import com.bridato.syncdrive.android.ui.gui.fragments.AppModeListenerRegistry;
import dagger.android.AndroidInjector;

final class PlayNowActivityMembersInjector implements AndroidInjector {
    /**
     * Shared by every activity this injector serves; the injector keeps no other state.
     */
    private final ApplicationComponentImpl component;

    PlayNowActivityMembersInjector(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public void inject(Object o) {
        // A non-PlayNowActivity argument throws ClassCastException here, before any provider is
        // queried.
        PlayNowActivity instance = (PlayNowActivity) o;
        instance.mApiConfigManager = ApplicationComponentImpl.getProvideApiConfigManagerProvider(component).get();
        // Stores the provider object itself, so the activity resolves the feature manager only
        // when it calls get.
        instance.featureManagerProvider = ApplicationComponentImpl.getProvideFeatureManagerProvider(component);
        instance.notificationManager = component.notificationManagerProvider.get();
        instance.mActivityRuntimeState = component.activityProvider.get();
        // modelUtilSecondProvider is asked again for injectAppInfoProvider below; the two values
        // match only if that provider hands out one shared instance.
        com.bridato.syncdrive.android.ui.gui.activities.RootActivityMembersInjector.injectPackageNameHelper(instance, component.modelUtilSecondProvider.get());
        // analyticsServiceProvider is queried twice in this method, here and for
        // injectAnalyticsService, under the same rule.
        instance.analytics = component.analyticsServiceProvider.get();
        instance.campaignService = component.campaignService.get();
        instance.analyticsSessionManager = component.analyticsSessionManagerProvider.get();
        // getProvidePermissionManagerProvider and getProvideIntentActivityManagerProvider are
        // static accessors that take the component; both results are resolved at once with get.
        instance.mPermissionManager = ApplicationComponentImpl.getProvidePermissionManagerProvider(component).get();
        instance.mActivityLauncher = component.activityLauncherProvider.get();
        // dialogProvider's value goes to injectUtils; ListFragmentMembersInjector2 resolves the
        // same provider but does not store the result.
        com.bridato.syncdrive.android.ui.gui.activities.RootActivityMembersInjector.injectUtils(instance, component.dialogProvider.get());
        instance.mNabUtil = component.nabUtilProvider.get();
        instance.nabUiUtils = component.nabUiUtilsProvider.get();
        instance.mIntentFactory = component.analyticsHelperProvider.get();
        instance.log = component.provideUtilProvider.get();
        instance.preferenceManager = component.configProvider2.get();
        // createErrorHelper and the other create methods below are called on every injection, and
        // the component decides whether they return new objects.
        instance.errorDisplayerFactory = component.createErrorHelper();
        com.bridato.syncdrive.android.ui.gui.activities.RootActivityMembersInjector.injectAccountPropertiesManager(instance, component.accountPropertiesManagerProvider.get());
        com.bridato.syncdrive.android.ui.gui.activities.RootActivityMembersInjector.injectLocalBroadcastManager(instance, component.clockProvider.get());
        com.bridato.syncdrive.android.ui.gui.activities.RootActivityMembersInjector.injectSncConfigRequest(instance, component.sncConfigRequestProvider.get());
        com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectAppInfoProvider(instance, component.modelUtilSecondProvider.get());
        com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectGroupDescriptionItemManager(instance, component.analyticsProvider6.get());
        // accountProvider2's value, which ListFragmentMembersInjector2 stores as uxHelper, goes
        // here to injectOfflineModeManager.
        com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectOfflineModeManager(instance, component.accountProvider2.get());
        com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectSearchSession(instance, component.preferencesProvider2.get());
        com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectNetworkSwitchingDialogs(instance, component.networkSwitchingDialogsProvider.get());
        instance.mBaseActivityUtils = component.provideBaseActivityUtilsProvider.get();
        com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectLargeFileWarningIntentFactory(instance, component.alertProvider2.get());
        instance.mAuthenticationStorage = component.provideAuthStorageProvider.get();
        instance.mCustomTypefaceSpan = component.customTypefaceSpanProvider.get();
        // Passes the play-now provider unresolved, so the activity decides when to call get.
        com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectSharedDependency(instance, ApplicationComponentImpl.getProvidePlayNowProvider(component));
        instance.dialogFactory = component.dialogFactoryProvider.get();
        instance.mBundleFactory = component.analyticsProvider5.get();
        instance.tosManger = component.tosManagerProvider.get();
        // castController is resolved and stored here, while castManagerProvider's value goes
        // separately to setCastController.
        instance.castInteractionManager = component.castController.get();
        // selectionHelper is a component field passed as it is, with no get call.
        com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectSelectionHelper(instance, component.selectionHelper);
        com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectModelUtilHolder(instance, component.mediaPlayerHelperProvider.get());
        instance.jsonStore = component.jsonStoreProvider.get();
        instance.intentActivityManager = ApplicationComponentImpl.getProvideIntentActivityManagerProvider(component).get();
        com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectDataClassUtils(instance, component.dataClassUtilsProvider.get());
        com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectNavigationMenuTracker(instance, component.dialogBuilderFactory.get());
        instance.storageInfoUpdateController = component.storageInfoController.get();
        com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectLoggingHelper(instance, component.connectivityFactory.get());
        com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectBetaLabFeatureConfiguration(instance, component.featureFlagsProvider.get());
        com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectAnalyticsService(instance, component.analyticsServiceProvider.get());
        // A new AppModeListenerRegistry is built for every injected activity, so no two activities
        // injected here receive the same registry object.
        com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectAppModeListenerRegistry(instance, new AppModeListenerRegistry());

        instance.obtaZoCopyResultHandler = component.createObtaZoCopyResultHandler();

        com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectFeatureFlaggedHowToBackUpTracker(instance, component.uiEventProvider.get());
        com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectHowToBackUpSettingHelper(instance, component.shareHelperProvider.get());
        com.bridato.syncdrive.android.ui.gui.activities.AbstractLauncherActivityMembersInjector.setToastFactory(instance, component.sessionHelperProvider.get());
        com.bridato.syncdrive.android.ui.gui.activities.AbstractLauncherActivityMembersInjector.setPreferencesEndPoint(instance, component.eventTrackerProvider.get());
        com.bridato.syncdrive.android.ui.gui.activities.AbstractLauncherActivityMembersInjector.setVaultSyncManager(instance, component.itemActionHelperProvider.get());
        com.bridato.syncdrive.android.ui.gui.activities.AbstractLauncherActivityMembersInjector.setIntentsBuilder(instance, component.imageLoaderProvider.get());
        com.bridato.syncdrive.android.ui.gui.activities.AbstractLauncherActivityMembersInjector.setNoDimensionImageScanner(instance, component.highlightHelper.get());
        com.bridato.syncdrive.android.ui.gui.activities.AbstractLauncherActivityMembersInjector.setThreadFactory(instance, component.threadFactoryProvider.get());
        // createPrivateFolderHelper is called here and again for injectPrivateFolderManager, so
        // the two setters receive the results of separate calls.
        com.bridato.syncdrive.android.ui.gui.activities.AbstractLauncherActivityMembersInjector.setPrivateFolderManagerApi(instance, component.createPrivateFolderHelper());
        // The API config manager provider is resolved a second time; mApiConfigManager received
        // its own value near the top.
        com.bridato.syncdrive.android.ui.gui.activities.AbstractLauncherActivityMembersInjector.setApiConfigManager(instance, ApplicationComponentImpl.getProvideApiConfigManagerProvider(component).get());
        com.bridato.syncdrive.android.ui.gui.activities.AbstractLauncherActivityMembersInjector.setDataContainer(instance, component.castSessionProvider.get());
        com.bridato.syncdrive.android.ui.gui.activities.AbstractLauncherActivityMembersInjector.setIntentBuilder(instance, component.playerControllerProvider.get());
        com.bridato.syncdrive.android.ui.gui.activities.AbstractLauncherActivityMembersInjector.setCastController(instance, component.castManagerProvider.get());
        // analyticsHelperProvider was already resolved for mIntentFactory; intentFactory gets the
        // result of a separate get call.
        instance.intentFactory = component.analyticsHelperProvider.get();
        com.bridato.syncdrive.android.ui.gui.activities.AbstractLauncherActivityMembersInjector.setPlaceholderHelper(instance, component.provideAppLabelHolderProvider.get());
        com.bridato.syncdrive.android.ui.gui.activities.AbstractLauncherActivityMembersInjector.setFontUtil(instance, component.assetLoaderProvider.get());
        // Each injection creates a new TabViewUtils.
        com.bridato.syncdrive.android.ui.gui.activities.AbstractLauncherActivityMembersInjector.setTabViewUtils(instance, new tabs.TabViewUtils());
        // eventTrackerProvider is resolved again after setPreferencesEndPoint, in one more
        // separate get.
        com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectStateStore(instance, component.eventTrackerProvider.get());
        com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectMenuOptionsHelper(instance, component.dialogHelperProvider.get());
        // These three values come from component create methods rather than from provider lookups.
        com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectCastManager(instance, component.createSearchGlue());
        com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectFavoriteSongService(instance, component.createSyncScheduler());
        com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectPrivateFolderManager(instance, component.createPrivateFolderHelper());

        // obtaZoCopyProvider2 is resolved with get, while the copy result handler and the delete
        // handler are made by create methods.
        com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectObtaZoManager(instance, component.obtaZoCopyProvider2.get());

        com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectObtaZoUi(instance, component.createObtaZoDeleteHandler());
    }
}
