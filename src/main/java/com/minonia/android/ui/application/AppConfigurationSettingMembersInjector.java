/*
 * Fills every dependency field of an AppConfigurationSetting activity from providers held by the
 * shared application component. The fields are set in layers: first those of the RootActivity
 * base, then those handled by PlayNowActivityMembersInjector, then the message-center field. Some
 * values are written straight to fields, and others go through the static inject helpers of those
 * base-type injectors. Whether repeated get calls return the same object depends on how each
 * provider is scoped in the component.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.gui.activities.RootActivity;
import com.bridato.syncdrive.android.ui.gui.activities.AppConfigurationSetting;
import com.bridato.syncdrive.android.ui.gui.activities.MessageCenterMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.RootActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.fragments.AppModeListenerRegistry;
import apiconfig.SncConfigManager;
import offlinemode.auth.AuthController;
import permission.PermissionManager;
import javax.inject.Provider;
import dagger.android.AndroidInjector;

/**
 * Holds no state of its own apart from the component, so one instance can inject any number of
 * activities.
 */
final class AppConfigurationSettingMembersInjector implements AndroidInjector<AppConfigurationSetting> {
    private final ApplicationComponent component;

    AppConfigurationSettingMembersInjector(ApplicationComponent component) {
        this.component = component;
    }

    @Override
    public void inject(AppConfigurationSetting instance) {
        // The provider field is read as a raw Provider, so the result needs an explicit cast. A
        // provider yielding another type would fail here with a ClassCastException.
        instance.mApiConfigManager = (SncConfigManager) ((Provider) component.apiConfigManagerProvider).get();
        // This field receives what the component accessor returns, not an object taken from a
        // provider's get call.
        instance.featureManagerProvider = ApplicationComponentImpl.access$16400(component);
        instance.notificationManager = component.notificationFacadeProvider.get();
        instance.mActivityRuntimeState = component.activityProvider.get();
        // Base-class fields that are not written directly here are set through
        // RootActivityMembersInjector's static helpers.
        RootActivityMembersInjector.injectMPackageNameHelper(instance, component.modelUtilSecondProvider.get());
        instance.analytics = component.analyticsServiceProvider.get();
        instance.campaignService = component.campaignService.get();
        instance.analyticsSessionManager = component.analyticsSessionManagerProvider.get();
        instance.mPermissionManager = (PermissionManager) ((Provider) component.permissionManagerProvider).get();
        instance.mActivityLauncher = component.activityLauncherProvider.get();
        RootActivityMembersInjector.injectUtils(instance, component.dialogProvider.get());
        instance.mNabUtil = component.nabUtilProvider.get();
        ((RootActivity) instance).nabUiUtils = component.nabUiUtilsProvider.get();
        instance.mIntentFactory = component.analyticsHelperProvider.get();
        instance.log = component.utilProvider.get();
        instance.preferenceManager = component.configProvider2.get();
        // The error displayer factory comes from a component method rather than from a provider
        // field.
        instance.errorDisplayerFactory = component.errorHelper();
        RootActivityMembersInjector.injectAccountPropertiesManager(instance, component.accountPropertiesManagerProvider.get());
        RootActivityMembersInjector.injectLocalBroadcastManager(instance, component.clockProvider.get());
        RootActivityMembersInjector.injectSncConfigRequest(instance, component.sncConfigRequestProvider.get());
        PlayNowActivityMembersInjector.injectPackageNameHelper(instance, component.modelUtilSecondProvider.get());
        PlayNowActivityMembersInjector.injectGroupDescriptionItemManager(instance, component.analyticsProvider6.get());
        PlayNowActivityMembersInjector.injectOfflineModeManager(instance, component.accountProvider2.get());
        PlayNowActivityMembersInjector.injectReachability(instance, component.preferencesProvider2.get());
        PlayNowActivityMembersInjector.injectNetworkSwitchingDialogs(instance, component.networkSwitchingDialogsProvider.get());
        instance.mBaseActivityUtils = component.baseActivityUtilsProvider.get();
        PlayNowActivityMembersInjector.injectWarningFactory(instance, component.alertProvider2.get());
        instance.mAuthenticationStorage = component.authStorageProvider.get();
        instance.mCustomTypefaceSpan = component.customTypefaceSpanProvider.get();
        // The bundle provider is obtained through a static component accessor that is given the
        // component itself.
        PlayNowActivityMembersInjector.injectBundleProvider(instance, ApplicationComponentImpl.access$70000(component));
        instance.dialogFactory = component.dialogFactoryProvider.get();
        instance.mBundleFactory = component.analyticsProvider5.get();
        instance.tosManger = component.termsOfServicesManagerProvider.get();
        instance.castInteractionManager = component.castController.get();
        // The signature verifier provider is passed as the provider itself, with no get call, so
        // the activity decides when to obtain a verifier.
        PlayNowActivityMembersInjector.injectPackageSignatureHelperProvider(instance, component.signatureVerifierProvider);
        PlayNowActivityMembersInjector.injectLogoutUtil(instance, component.modelUtilHolderProvider.get());
        instance.jsonStore = component.jsonStoreProvider.get();
        instance.intentActivityManager = (AuthController) ((Provider) component.viewProvider5).get();
        PlayNowActivityMembersInjector.injectDataClassUtils(instance, component.dataClassUtilsProvider.get());
        PlayNowActivityMembersInjector.injectAnalyticsNavigationMenu(instance, component.navigationMenuTrackerProvider.get());
        instance.storageInfoUpdateController = component.storageInfoController.get();
        PlayNowActivityMembersInjector.injectLoggingHelper(instance, component.connectivityFactory.get());
        PlayNowActivityMembersInjector.injectBetaLabFeatureConfiguration(instance, component.featureFlagsProvider.get());
        PlayNowActivityMembersInjector.injectAnalyticsService(instance, component.analyticsServiceProvider.get());
        // A new listener registry is created on each inject call, so two activities never share
        // one registry.
        PlayNowActivityMembersInjector.injectAppModeChangedObservable(instance, new AppModeListenerRegistry());
        // Set from a component method, not from a provider field.
        instance.obtaZoCopyResultHandler = component.provideHighlightsMigratorProvider();
        PlayNowActivityMembersInjector.injectHowToBackUpSettingProfile(instance, component.uiEventProvider.get());
        PlayNowActivityMembersInjector.injectHowToBackUpSettingHelper(instance, component.howToBackUpSettingHelperProvider.get());
        // The last step, covering the message-center layer, asks nabUiUtilsProvider once more.
        MessageCenterMembersInjector.injectNabUiUtils(instance, component.nabUiUtilsProvider.get());
    }
}
