/*
 * Fills a WebPageActivity's dependencies from the application component in one inject call. It
 * runs the same assignments and RootActivityMembersInjector and PlayNowActivityMembersInjector
 * calls as MessageCenterActivityInjector, in the same order. It stops after the how-to-back-up
 * setting helper, with no AbstractLauncherActivityMembersInjector or
 * MessageCenterActivityMembersInjector steps. Values come mostly from get() on component fields,
 * with some from static ApplicationComponentImpl accessors, component factory methods or new
 * instances.
 */
package com.minonia.android.ui.application;

import apiconfig.SncConfigManager;
import com.bridato.syncdrive.android.model.util.AppInfoProvider;
import com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.RootActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.WebPageActivity;
import com.bridato.syncdrive.android.ui.gui.fragments.AppModeListenerRegistry;
import dagger.android.AndroidInjector;
import permission.PermissionManager;
import javax.inject.Provider;
import offlinemode.auth.AuthController;

final class WebPageActivityMembersInjector implements AndroidInjector {
    private final ApplicationComponentImpl component;

    WebPageActivityMembersInjector(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public final void inject(Object instance) {
        // A non-WebPageActivity argument throws ClassCastException here, before any provider is
        // read.
        WebPageActivity activity = (WebPageActivity)instance;
        // The accessor's result is cast to Provider before get() is called. The permission
        // manager and auth controller are fetched the same way.
        activity.mApiConfigManager = (SncConfigManager)((Provider)ApplicationComponentImpl.getApiConfigManagerProvider(this.component)).get();
        // The provider itself is stored, so the feature manager is resolved only when the activity
        // calls get() on it.
        activity.featureManagerProvider = ApplicationComponentImpl.getFeatureManagerProvider(this.component);
        activity.notificationManager = this.component.notificationFacadeProvider.get();
        activity.mActivityRuntimeState = this.component.activityProvider.get();
        // This is the first of two modelUtilSecondProvider.get() calls; the second feeds
        // PlayNowActivityMembersInjector.injectPackageNameHelper.
        RootActivityMembersInjector.injectPackageNameHelper(activity, this.component.modelUtilSecondProvider.get());
        // analyticsServiceProvider is read again below for injectAnalyticsService, so one inject
        // makes two get() calls on it.
        activity.analytics = this.component.analyticsServiceProvider.get();
        activity.campaignService = this.component.campaignService.get();
        activity.analyticsSessionManager = this.component.analyticsSessionManagerProvider.get();
        // Same route as the config manager: cast to Provider, call get(), then cast the result to
        // PermissionManager. A wrong type throws ClassCastException.
        activity.mPermissionManager = (PermissionManager)((Provider)ApplicationComponentImpl.getPermissionManagerProvider(this.component)).get();
        activity.mActivityLauncher = this.component.activityLauncherProvider.get();
        RootActivityMembersInjector.injectUtils(activity, this.component.dialogProvider.get());
        activity.mNabUtil = this.component.nabUtilProvider.get();
        activity.nabUiUtils = this.component.nabUiUtilsProvider.get();
        // analyticsHelperProvider feeds mIntentFactory here, and this injector makes no second
        // call for an intentFactory field.
        activity.mIntentFactory = this.component.analyticsHelperProvider.get();
        activity.log = this.component.utilProvider.get();
        activity.preferenceManager = this.component.configProvider2.get();
        // Supplied by a component factory method rather than a provider field.
        activity.errorDisplayerFactory = this.component.createErrorDisplayerFactory();
        RootActivityMembersInjector.injectAccountPropertiesManager(activity, this.component.accountPropertiesManagerProvider.get());
        RootActivityMembersInjector.injectLocalBroadcastManager(activity, this.component.clockProvider.get());
        RootActivityMembersInjector.injectSncConfigRequest(activity, this.component.sncConfigRequestProvider.get());
        // The PlayNowActivityMembersInjector steps begin here, after every
        // RootActivityMembersInjector call.
        PlayNowActivityMembersInjector.injectPackageNameHelper(activity, this.component.modelUtilSecondProvider.get());
        PlayNowActivityMembersInjector.injectGroupDescriptionItemManager(activity, this.component.analyticsProvider6.get());
        PlayNowActivityMembersInjector.injectOfflineModeManager(activity, this.component.accountProvider2.get());
        PlayNowActivityMembersInjector.injectSearchSession(activity, this.component.preferencesProvider2.get());
        PlayNowActivityMembersInjector.injectNetworkSwitchingDialogs(activity, this.component.networkSwitchingDialogsProvider.get());
        activity.mBaseActivityUtils = this.component.baseActivityUtilsProvider.get();
        PlayNowActivityMembersInjector.injectLargeFileWarningIntentFactory(activity, this.component.alertProvider2.get());
        activity.mAuthenticationStorage = this.component.authStorageProvider.get();
        activity.mCustomTypefaceSpan = this.component.customTypefaceSpanProvider.get();
        // Handed over as the accessor's provider, not as a resolved object, like
        // featureManagerProvider.
        PlayNowActivityMembersInjector.injectAppDependency(activity, ApplicationComponentImpl.getAppDependencyProvider(this.component));
        activity.dialogFactory = this.component.dialogFactoryProvider.get();
        activity.mBundleFactory = this.component.analyticsProvider5.get();
        activity.tosManger = this.component.termsOfServicesManagerProvider.get();
        activity.castInteractionManager = this.component.castController.get();
        // The component's selectionHelper field is passed as it stands, without a get() call.
        PlayNowActivityMembersInjector.injectSelectionHelper(activity, this.component.selectionHelper);
        PlayNowActivityMembersInjector.injectModelUtilHolder(activity, this.component.modelUtilHolderProvider.get());
        activity.jsonStore = this.component.jsonStoreProvider.get();
        // Cast to Provider and resolved, then cast to AuthController, following the pattern of the
        // config and permission managers.
        activity.intentActivityManager = (AuthController)((Provider)ApplicationComponentImpl.getAuthControllerProvider(this.component)).get();
        PlayNowActivityMembersInjector.injectDataClassUtils(activity, this.component.dataClassUtilsProvider.get());
        PlayNowActivityMembersInjector.injectNavigationMenuTracker(activity, this.component.dialogBuilderFactory.get());
        activity.storageInfoUpdateController = this.component.storageInfoController.get();
        PlayNowActivityMembersInjector.injectLoggingHelper(activity, this.component.connectivityFactory.get());
        PlayNowActivityMembersInjector.injectBetaLabFeatureConfiguration(activity, this.component.featureFlagsProvider.get());
        PlayNowActivityMembersInjector.injectAnalyticsService(activity, this.component.analyticsServiceProvider.get());
        // Each inject builds its own AppModeListenerRegistry with new instead of asking the
        // component.
        PlayNowActivityMembersInjector.injectAppModeListenerRegistry(activity, new AppModeListenerRegistry());
        // Obtained from a component method, as errorDisplayerFactory is.
        activity.obtaZoCopyResultHandler = this.component.createObtaZoCopyResultHandler();
        PlayNowActivityMembersInjector.injectFeatureFlaggedHowToBackUpTracker(activity, this.component.uiEventProvider.get());
        // This is the last step. Unlike MessageCenterActivityInjector, no
        // AbstractLauncherActivityMembersInjector steps follow.
        PlayNowActivityMembersInjector.injectHowToBackUpSettingHelper(activity, this.component.howToBackUpSettingHelperProvider.get());
    }
}
