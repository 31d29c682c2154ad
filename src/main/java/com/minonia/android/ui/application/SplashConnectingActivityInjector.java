/*
 * Fills a SplashConnectingActivity's dependencies from the application component, mixing direct
 * field writes with calls to five members-injector helpers. The helpers run in a fixed order:
 * RootActivityMembersInjector, PlayNowActivityMembersInjector,
 * AbstractLauncherActivityMembersInjector, BaseMainActivityMembersInjector and, last,
 * SplashConnectingMembersInjector. Most values come from a get call on a component provider. A few
 * come from component methods, some members receive a provider itself for later lookup, and two
 * helper objects are created new on each call. Several providers are read more than once, so
 * whether those members share one instance depends on how each provider is scoped.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.gui.activities.AbstractLauncherActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.BaseMainActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.RootActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.SplashConnectingActivity;
import com.bridato.syncdrive.android.ui.gui.activities.SplashConnectingMembersInjector;
import com.bridato.syncdrive.android.ui.gui.fragments.AppModeListenerRegistry;

import dagger.android.AndroidInjector;
import tabs.TabViewUtils;

final class SplashConnectingActivityInjector implements AndroidInjector {
    private final ApplicationComponentImpl component;

    SplashConnectingActivityInjector(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public void inject(Object instance) {
        // An argument of any other type throws ClassCastException here, before any member has been
        // written.
        SplashConnectingActivity splashConnectingActivity = (SplashConnectingActivity) instance;
        // apiConfigManagerProvider is read again further down for
        // AbstractLauncherActivityMembersInjector.setApiConfigManager.
        splashConnectingActivity.mApiConfigManager = this.component.apiConfigManagerProvider.get();
        // The field keeps the provider itself, so the activity resolves the feature manager only
        // when it asks for it; the same provider also goes to featureCheckerProvider at the very
        // end.
        splashConnectingActivity.featureManagerProvider = this.component.featureManagerProvider;
        splashConnectingActivity.notificationManager = this.component.notificationManagerProvider.get();
        splashConnectingActivity.mActivityRuntimeState = this.component.activityRuntimeStateProvider.get();
        // modelUtilSecondProvider is read here for the package name helper and again later for
        // injectAppInfoProvider.
        RootActivityMembersInjector.injectPackageNameHelper(splashConnectingActivity, this.component.modelUtilSecondProvider.get());
        // analyticsServiceProvider is read a second time for
        // PlayNowActivityMembersInjector.injectAnalyticsService.
        splashConnectingActivity.analytics = this.component.analyticsServiceProvider.get();
        splashConnectingActivity.campaignService = this.component.campaignServiceProvider.get();
        splashConnectingActivity.analyticsSessionManager = this.component.analyticsSessionManagerProvider.get();
        splashConnectingActivity.mPermissionManager = this.component.permissionManagerProvider.get();
        splashConnectingActivity.mActivityLauncher = this.component.activityLauncherProvider.get();
        RootActivityMembersInjector.injectUtils(splashConnectingActivity, this.component.dialogProvider.get());
        splashConnectingActivity.mNabUtil = this.component.nabUtilProvider.get();
        splashConnectingActivity.nabUiUtils = this.component.nabUiUtilsProvider.get();
        // analyticsHelperProvider feeds both mIntentFactory here and intentFactory after the
        // launcher setters.
        splashConnectingActivity.mIntentFactory = this.component.analyticsHelperProvider.get();
        splashConnectingActivity.log = this.component.utilProvider.get();
        splashConnectingActivity.preferenceManager = this.component.configProvider2.get();
        // errorHelper() is a component method rather than a provider, so it is called on every
        // injection.
        splashConnectingActivity.errorDisplayerFactory = this.component.errorHelper();
        // These are the last RootActivityMembersInjector calls; all of them come before the first
        // PlayNowActivityMembersInjector call.
        RootActivityMembersInjector.injectAccountPropertiesManager(splashConnectingActivity, this.component.accountPropertiesManagerProvider.get());
        RootActivityMembersInjector.injectLocalBroadcastManager(splashConnectingActivity, this.component.clockProvider.get());
        RootActivityMembersInjector.injectSncConfigRequest(splashConnectingActivity, this.component.sncConfigRequestProvider.get());
        // From here on, the PlayNowActivityMembersInjector calls are interleaved with direct field
        // writes.
        PlayNowActivityMembersInjector.injectAppInfoProvider(splashConnectingActivity, this.component.modelUtilSecondProvider.get());
        PlayNowActivityMembersInjector.injectGroupDescriptionItemManager(splashConnectingActivity, this.component.analyticsProvider6.get());
        PlayNowActivityMembersInjector.injectOfflineModeManager(splashConnectingActivity, this.component.accountProvider2.get());
        PlayNowActivityMembersInjector.injectSearchSession(splashConnectingActivity, this.component.preferencesProvider2.get());
        PlayNowActivityMembersInjector.injectNetworkSwitchingDialogs(splashConnectingActivity, this.component.networkSwitchingDialogsProvider.get());
        splashConnectingActivity.mBaseActivityUtils = this.component.baseActivityUtilsProvider.get();
        PlayNowActivityMembersInjector.injectLargeFileWarningIntentFactory(splashConnectingActivity, this.component.alertProvider2.get());
        // authStorageProvider is read again near the end for
        // SplashConnectingMembersInjector.injectAuthenticationStorage.
        splashConnectingActivity.mAuthenticationStorage = this.component.authStorageProvider.get();
        splashConnectingActivity.mCustomTypefaceSpan = this.component.customTypefaceSpanProvider.get();
        // playNowHelper() is a component method that is invoked on each injection.
        PlayNowActivityMembersInjector.injectSharedDependency(splashConnectingActivity, this.component.playNowHelper());
        splashConnectingActivity.dialogFactory = this.component.dialogFactoryProvider.get();
        splashConnectingActivity.mBundleFactory = this.component.analyticsProvider5.get();
        splashConnectingActivity.tosManger = this.component.termsOfServicesManagerProvider.get();
        splashConnectingActivity.castInteractionManager = this.component.castController.get();
        // selectionHelper is passed exactly as the component holds it, with no get call, unlike
        // the arguments around it.
        PlayNowActivityMembersInjector.injectSelectionHelper(splashConnectingActivity, this.component.selectionHelper);
        PlayNowActivityMembersInjector.injectModelUtilHolder(splashConnectingActivity, this.component.modelUtilHolderProvider.get());
        splashConnectingActivity.jsonStore = this.component.jsonStoreProvider.get();
        // authControllerProvider also supplies
        // SplashConnectingMembersInjector.injectAuthController further down.
        splashConnectingActivity.intentActivityManager = this.component.authControllerProvider.get();
        PlayNowActivityMembersInjector.injectDataClassUtils(splashConnectingActivity, this.component.dataClassUtilsProvider.get());
        PlayNowActivityMembersInjector.injectNavigationMenuTracker(splashConnectingActivity, this.component.dialogBuilderFactory.get());
        splashConnectingActivity.storageInfoUpdateController = this.component.storageInfoController.get();
        PlayNowActivityMembersInjector.injectLoggingHelper(splashConnectingActivity, this.component.connectivityFactory.get());
        PlayNowActivityMembersInjector.injectBetaLabFeatureConfiguration(splashConnectingActivity, this.component.featureFlagsProvider.get());
        PlayNowActivityMembersInjector.injectAnalyticsService(splashConnectingActivity, this.component.analyticsServiceProvider.get());
        // A new AppModeListenerRegistry is created on every call, so each injected activity gets
        // its own registry.
        PlayNowActivityMembersInjector.injectAppModeListenerRegistry(splashConnectingActivity, new AppModeListenerRegistry());
        // highlightsMigratorProvider() is called as a component method, and its result is stored
        // directly.
        splashConnectingActivity.obtaZoCopyResultHandler = this.component.highlightsMigratorProvider();
        PlayNowActivityMembersInjector.injectFeatureFlaggedHowToBackUpTracker(splashConnectingActivity, this.component.uiEventProvider.get());
        PlayNowActivityMembersInjector.injectHowToBackUpSettingHelper(splashConnectingActivity, this.component.howToBackUpSettingHelperProvider.get());
        // The AbstractLauncherActivityMembersInjector setters start only after every
        // PlayNowActivityMembersInjector call has run.
        AbstractLauncherActivityMembersInjector.setToastFactory(splashConnectingActivity, this.component.toastFactoryProvider.get());
        AbstractLauncherActivityMembersInjector.setPreferencesEndPoint(splashConnectingActivity, this.component.preferencesEndPointProvider.get());
        AbstractLauncherActivityMembersInjector.setVaultSyncManager(splashConnectingActivity, this.component.vaultSyncManagerProvider.get());
        AbstractLauncherActivityMembersInjector.setIntentsBuilder(splashConnectingActivity, this.component.intentsBuilderProvider.get());
        AbstractLauncherActivityMembersInjector.setNoDimensionImageScanner(splashConnectingActivity, this.component.noDimensionImageScannerProvider.get());
        AbstractLauncherActivityMembersInjector.setThreadFactory(splashConnectingActivity, this.component.threadFactoryProvider.get());
        // privateFolderModule() is a component method that is called on each injection.
        AbstractLauncherActivityMembersInjector.setPrivateFolderManagerApi(splashConnectingActivity, this.component.privateFolderModule());
        AbstractLauncherActivityMembersInjector.setApiConfigManager(splashConnectingActivity, this.component.apiConfigManagerProvider.get());
        AbstractLauncherActivityMembersInjector.setDataContainer(splashConnectingActivity, this.component.dataContainerProvider.get());
        AbstractLauncherActivityMembersInjector.setIntentBuilder(splashConnectingActivity, this.component.intentBuilderProvider.get());
        // castManagerProvider is read here and once more a few lines below.
        AbstractLauncherActivityMembersInjector.setCastController(splashConnectingActivity, this.component.castManagerProvider.get());
        // This is the second field fed by analyticsHelperProvider, after mIntentFactory above.
        splashConnectingActivity.intentFactory = this.component.analyticsHelperProvider.get();
        AbstractLauncherActivityMembersInjector.setPlaceholderHelper(splashConnectingActivity, this.component.placeholderHelperProvider.get());
        AbstractLauncherActivityMembersInjector.setFontUtil(splashConnectingActivity, this.component.assetLoaderProvider.get());
        // A new TabViewUtils is created per injection, like the AppModeListenerRegistry above.
        AbstractLauncherActivityMembersInjector.setTabViewUtils(splashConnectingActivity, new TabViewUtils());
        // The single BaseMainActivityMembersInjector call sits between the launcher setters and
        // the SplashConnectingMembersInjector calls.
        BaseMainActivityMembersInjector.injectSyncSettings(splashConnectingActivity, this.component.dataStorageProvider.get());
        // Resolved for its side effects only; the value is not used.
        this.component.castManagerProvider.get();
        // The SplashConnectingMembersInjector calls run last, after every other helper has
        // finished.
        SplashConnectingMembersInjector.injectDeviceInfo(splashConnectingActivity, this.component.cloudDataProvider.get());
        SplashConnectingMembersInjector.injectAuthController(splashConnectingActivity, this.component.authControllerProvider.get());
        SplashConnectingMembersInjector.injectStorageHandler(splashConnectingActivity, this.component.storageHandlerProvider.get());
        SplashConnectingMembersInjector.injectAuthenticationStorage(splashConnectingActivity, this.component.authStorageProvider.get());
        // Resolved for its side effects only; the value is not used.
        this.component.resourcesProvider.get();
        SplashConnectingMembersInjector.injectActivityIntentHandler(splashConnectingActivity, this.component.activityIntentHandlerProvider.get());
        // This stores the same provider object that featureManagerProvider received above, under a
        // second field name.
        splashConnectingActivity.featureCheckerProvider = this.component.featureManagerProvider;
    }
}
