/*
 * Fills a MessageCenterActivity's dependencies from the application component in one inject call.
 * Values are set either by direct field assignment or through four helper injectors, whose calls
 * appear in this order: RootActivityMembersInjector, PlayNowActivityMembersInjector,
 * AbstractLauncherActivityMembersInjector, and MessageCenterActivityMembersInjector for the final
 * value. Most values come from get() on a component field. A few come from static
 * ApplicationComponentImpl accessors, component factory methods, or plain new instances. The steps
 * up to the how-to-back-up setting helper match WebPageActivityMembersInjector's sequence.
 */
package com.minonia.android.ui.application;

import app.analytics5.AnalyticsInboxManager;
import apiconfig.SncConfigManager;
import com.bridato.syncdrive.android.ui.gui.activities.AbstractLauncherActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.MessageCenterActivity;
import com.bridato.syncdrive.android.ui.gui.activities.MessageCenterActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.RootActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.fragments.AppModeListenerRegistry;
import dagger.android.AndroidInjector;
import permission.PermissionManager;
import javax.inject.Provider;
import offlinemode.auth.AuthController;
import tabs.TabViewUtils;


final class MessageCenterActivityInjector implements AndroidInjector {
    private final ApplicationComponentImpl component;

    MessageCenterActivityInjector(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public final void inject(Object instance) {
        // A non-MessageCenterActivity argument throws ClassCastException here, before any provider
        // is asked for a value.
        MessageCenterActivity activity = (MessageCenterActivity)instance;
        // The Provider cast lets get() be called on whatever the static accessor returns. Its
        // result is then cast to SncConfigManager, and a mismatched type throws
        // ClassCastException.
        activity.mApiConfigManager = (SncConfigManager)((Provider)ApplicationComponentImpl.getApiConfigManagerProvider(this.component)).get();
        // The provider object is stored, not its result, so the feature manager is only obtained
        // when the activity calls get() on it.
        activity.featureManagerProvider = ApplicationComponentImpl.getFeatureManagerProvider(this.component);
        activity.notificationManager = this.component.notificationFacadeProvider.get();
        activity.mActivityRuntimeState = this.component.activityProvider.get();
        // modelUtilSecondProvider.get() is called again below for
        // PlayNowActivityMembersInjector.injectPackageNameHelper; whether both calls yield the
        // same object depends on that provider's binding.
        RootActivityMembersInjector.injectPackageNameHelper(activity, this.component.modelUtilSecondProvider.get());
        // analyticsServiceProvider is read here and again for injectAnalyticsService further down,
        // giving two get() calls in one inject.
        activity.analytics = this.component.analyticsServiceProvider.get();
        activity.campaignService = this.component.campaignService.get();
        activity.analyticsSessionManager = this.component.analyticsSessionManagerProvider.get();
        // Fetched the same way as the config manager: the accessor result is cast to Provider,
        // then the get() result is cast to PermissionManager.
        activity.mPermissionManager = (PermissionManager)((Provider)ApplicationComponentImpl.getPermissionManagerProvider(this.component)).get();
        activity.mActivityLauncher = this.component.activityLauncherProvider.get();
        RootActivityMembersInjector.injectUtils(activity, this.component.dialogProvider.get());
        activity.mNabUtil = this.component.nabUtilProvider.get();
        activity.nabUiUtils = this.component.nabUiUtilsProvider.get();
        activity.mIntentFactory = this.component.analyticsHelperProvider.get();
        activity.log = this.component.utilProvider.get();
        activity.preferenceManager = this.component.configProvider2.get();
        // A factory method on the component supplies this value instead of a provider field.
        activity.errorDisplayerFactory = this.component.createErrorDisplayerFactory();
        RootActivityMembersInjector.injectAccountPropertiesManager(activity, this.component.accountPropertiesManagerProvider.get());
        RootActivityMembersInjector.injectLocalBroadcastManager(activity, this.component.clockProvider.get());
        RootActivityMembersInjector.injectSncConfigRequest(activity, this.component.sncConfigRequestProvider.get());
        PlayNowActivityMembersInjector.injectPackageNameHelper(activity, this.component.modelUtilSecondProvider.get());
        PlayNowActivityMembersInjector.injectGroupDescriptionItemManager(activity, this.component.analyticsProvider6.get());
        PlayNowActivityMembersInjector.injectOfflineModeManager(activity, this.component.accountProvider2.get());
        PlayNowActivityMembersInjector.injectSearchSession(activity, this.component.preferencesProvider2.get());
        PlayNowActivityMembersInjector.injectNetworkSwitchingDialogs(activity, this.component.networkSwitchingDialogsProvider.get());
        activity.mBaseActivityUtils = this.component.baseActivityUtilsProvider.get();
        PlayNowActivityMembersInjector.injectLargeFileWarningIntentFactory(activity, this.component.alertProvider2.get());
        activity.mAuthenticationStorage = this.component.authStorageProvider.get();
        activity.mCustomTypefaceSpan = this.component.customTypefaceSpanProvider.get();
        // Like the feature manager, the app dependency is handed over as the accessor's provider
        // rather than as a resolved object.
        PlayNowActivityMembersInjector.injectAppDependency(activity, ApplicationComponentImpl.getAppDependencyProvider(this.component));
        activity.dialogFactory = this.component.dialogFactoryProvider.get();
        activity.mBundleFactory = this.component.analyticsProvider5.get();
        activity.tosManger = this.component.termsOfServicesManagerProvider.get();
        activity.castInteractionManager = this.component.castController.get();
        // selectionHelper is passed as the component holds it, with no get() call.
        PlayNowActivityMembersInjector.injectSelectionHelper(activity, this.component.selectionHelper);
        PlayNowActivityMembersInjector.injectModelUtilHolder(activity, this.component.modelUtilHolderProvider.get());
        activity.jsonStore = this.component.jsonStoreProvider.get();
        // Reached through a Provider cast like the config and permission managers, with the result
        // cast to AuthController.
        activity.intentActivityManager = (AuthController)((Provider)ApplicationComponentImpl.getAuthControllerProvider(this.component)).get();
        PlayNowActivityMembersInjector.injectDataClassUtils(activity, this.component.dataClassUtilsProvider.get());
        PlayNowActivityMembersInjector.injectNavigationMenuTracker(activity, this.component.dialogBuilderFactory.get());
        activity.storageInfoUpdateController = this.component.storageInfoController.get();
        PlayNowActivityMembersInjector.injectLoggingHelper(activity, this.component.connectivityFactory.get());
        PlayNowActivityMembersInjector.injectBetaLabFeatureConfiguration(activity, this.component.featureFlagsProvider.get());
        PlayNowActivityMembersInjector.injectAnalyticsService(activity, this.component.analyticsServiceProvider.get());
        // A fresh AppModeListenerRegistry is built for each injection, so activities injected
        // separately do not receive one shared registry from here.
        PlayNowActivityMembersInjector.injectAppModeListenerRegistry(activity, new AppModeListenerRegistry());
        // Obtained from a component factory method, like errorDisplayerFactory above.
        activity.obtaZoCopyResultHandler = this.component.createObtaZoCopyResultHandler();
        PlayNowActivityMembersInjector.injectFeatureFlaggedHowToBackUpTracker(activity, this.component.uiEventProvider.get());
        PlayNowActivityMembersInjector.injectHowToBackUpSettingHelper(activity, this.component.howToBackUpSettingHelperProvider.get());
        // The AbstractLauncherActivityMembersInjector setters start here and run after all Root
        // and PlayNow steps.
        AbstractLauncherActivityMembersInjector.setToastFactory(activity, this.component.toastHelperProvider.get());
        AbstractLauncherActivityMembersInjector.setPreferencesEndPoint(activity, this.component.preferenceStoreProvider.get());
        AbstractLauncherActivityMembersInjector.setVaultSyncManager(activity, this.component.vaultSyncManagerProvider.get());
        AbstractLauncherActivityMembersInjector.setIntentsBuilder(activity, this.component.imageLoaderProvider.get());
        AbstractLauncherActivityMembersInjector.setNoDimensionImageScanner(activity, this.component.highlightHelper.get());
        AbstractLauncherActivityMembersInjector.setThreadFactory(activity, this.component.threadFactoryProvider.get());
        // Built by a component method rather than taken from a provider field.
        AbstractLauncherActivityMembersInjector.setPrivateFolderManagerApi(activity, this.component.createPrivateFolderManagerApi());
        // The config manager is fetched again through Provider, separately from the
        // mApiConfigManager assignment at the top. The two get() calls are independent.
        AbstractLauncherActivityMembersInjector.setApiConfigManager(activity, (SncConfigManager)((Provider)ApplicationComponentImpl.getApiConfigManagerProvider(this.component)).get());
        AbstractLauncherActivityMembersInjector.setDataContainer(activity, this.component.castSessionProvider.get());
        AbstractLauncherActivityMembersInjector.setIntentBuilder(activity, this.component.descriptionIntentsProvider.get());
        AbstractLauncherActivityMembersInjector.setCastController(activity, this.component.castManagerProvider.get());
        // analyticsHelperProvider.get() was already called for mIntentFactory, so this is a
        // second, separate call.
        activity.intentFactory = this.component.analyticsHelperProvider.get();
        AbstractLauncherActivityMembersInjector.setPlaceholderHelper(activity, this.component.placeholderHelperProvider.get());
        AbstractLauncherActivityMembersInjector.setFontUtil(activity, this.component.assetLoaderProvider.get());
        // TabViewUtils is created directly with new here, not supplied by the component.
        AbstractLauncherActivityMembersInjector.setTabViewUtils(activity, new TabViewUtils());
        // This is set last and reached through an Provider cast, like the config and
        // permission managers.
        MessageCenterActivityMembersInjector.injectAnalyticsInboxManager(activity, (AnalyticsInboxManager)((Provider)ApplicationComponentImpl.getAnalyticsInboxManagerProvider(this.component)).get());
    }
}
