/*
 * Fills every dependency field of a RestoreOptionsActivity from providers on the shared
 * application component. Work proceeds in three layers: the RootActivity base fields, then the
 * fields set through PlayNowActivityMembersInjector, then the activity's own fields set through
 * the like-named injector in the activities package. That injector's name clashes with this class,
 * so it is always written fully qualified. The first two layers follow the same order and sources
 * as the AppConfigurationSetting injector. Whether providers asked more than once return the same
 * object depends on their scoping in the component.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.RestoreOptionsActivity;
import com.bridato.syncdrive.android.ui.gui.activities.RootActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.fragments.AppModeListenerRegistry;
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;
import apiconfig.SncConfigManager;
import app.fonts.FontNames;
import app.fonts.FontUtil;
import offlinemode.auth.AuthController;
import permission.PermissionManager;
import javax.inject.Provider;
import dagger.android.AndroidInjector;

/**
 * Holds only the component, so one instance can be reused for every RestoreOptionsActivity it is
 * asked to inject.
 */
final class RestoreOptionsActivityMembersInjector
        implements AndroidInjector<RestoreOptionsActivity> {
    private final ApplicationComponent component;

    RestoreOptionsActivityMembersInjector(ApplicationComponent component) {
        this.component = component;
    }

    @Override
    public void inject(RestoreOptionsActivity instance) {
        // The provider is read as a raw Provider and the result is cast. A provider of another
        // type would throw ClassCastException at this point.
        instance.mApiConfigManager = (SncConfigManager) ((Provider) component.apiConfigManagerProvider).get();
        // Set from a static component accessor rather than from a provider's get call.
        instance.featureManagerProvider = ApplicationComponentImpl.access$16400(component);
        instance.notificationManager = component.notificationFacadeProvider.get();
        instance.mActivityRuntimeState = component.activityProvider.get();
        // Base-layer fields without direct field access go through RootActivityMembersInjector's
        // static helpers.
        RootActivityMembersInjector.injectMPackageNameHelper(instance, component.modelUtilSecondProvider.get());
        instance.analytics = component.analyticsServiceProvider.get();
        instance.campaignService = component.campaignService.get();
        instance.analyticsSessionManager = component.analyticsSessionManagerProvider.get();
        instance.mPermissionManager = (PermissionManager) ((Provider) component.permissionManagerProvider).get();
        instance.mActivityLauncher = component.activityLauncherProvider.get();
        RootActivityMembersInjector.injectUtils(instance, component.dialogProvider.get());
        instance.mNabUtil = component.nabUtilProvider.get();
        // Unlike the AppConfigurationSetting injector, no cast is used here; the field is reached
        // directly through the RestoreOptionsActivity type.
        instance.nabUiUtils = component.nabUiUtilsProvider.get();
        instance.mIntentFactory = component.analyticsHelperProvider.get();
        instance.log = component.utilProvider.get();
        instance.preferenceManager = component.configProvider2.get();
        // The error displayer factory is built by a component method, not taken from a provider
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
        // The bundle provider comes from a static component accessor that receives the component.
        PlayNowActivityMembersInjector.injectBundleProvider(instance, ApplicationComponentImpl.access$70000(component));
        instance.dialogFactory = component.dialogFactoryProvider.get();
        instance.mBundleFactory = component.analyticsProvider5.get();
        instance.tosManger = component.termsOfServicesManagerProvider.get();
        instance.castInteractionManager = component.castController.get();
        PlayNowActivityMembersInjector.injectPackageSignatureHelperProvider(instance, component.signatureVerifierProvider);
        PlayNowActivityMembersInjector.injectLogoutUtil(instance, component.modelUtilHolderProvider.get());
        instance.jsonStore = component.jsonStoreProvider.get();
        // Another raw-provider cast, here to AuthController. It fails with ClassCastException on a
        // mismatched type.
        instance.intentActivityManager = (AuthController) ((Provider) component.viewProvider5).get();
        PlayNowActivityMembersInjector.injectDataClassUtils(instance, component.dataClassUtilsProvider.get());
        PlayNowActivityMembersInjector.injectAnalyticsNavigationMenu(instance, component.navigationMenuTrackerProvider.get());
        instance.storageInfoUpdateController = component.storageInfoController.get();
        PlayNowActivityMembersInjector.injectLoggingHelper(instance, component.connectivityFactory.get());
        PlayNowActivityMembersInjector.injectBetaLabFeatureConfiguration(instance, component.featureFlagsProvider.get());
        PlayNowActivityMembersInjector.injectAnalyticsService(instance, component.analyticsServiceProvider.get());
        // A fresh registry is created on each inject, so the app-mode listeners of one activity
        // are not shared with another.
        PlayNowActivityMembersInjector.injectAppModeChangedObservable(instance, new AppModeListenerRegistry());
        // Supplied by a component method rather than a provider field.
        instance.obtaZoCopyResultHandler = component.provideHighlightsMigratorProvider();
        PlayNowActivityMembersInjector.injectHowToBackUpSettingProfile(instance, component.uiEventProvider.get());
        PlayNowActivityMembersInjector.injectHowToBackUpSettingHelper(instance, component.howToBackUpSettingHelperProvider.get());
        com.bridato.syncdrive.android.ui.gui.activities.RestoreOptionsActivityMembersInjector.injectAppLogger(instance, component.utilProvider.get());
        // The restore session manager is taken from analytics2Provider.
        com.bridato.syncdrive.android.ui.gui.activities.RestoreOptionsActivityMembersInjector.injectRestoreSessionManager(instance, component.analytics2Provider.get());
        com.bridato.syncdrive.android.ui.gui.activities.RestoreOptionsActivityMembersInjector.injectSignatureValidator(instance, component.signatureVerifierProvider.get());
        // The dialog factory is resolved here but not handed to the activity.
        DialogFactory dialogFactory = component.dialogFactoryProvider.get();
        // The font provider field is filled from notifierProvider.
        com.bridato.syncdrive.android.ui.gui.activities.RestoreOptionsActivityMembersInjector.injectFontProvider(instance, component.notifierProvider.get());
        com.bridato.syncdrive.android.ui.gui.activities.RestoreOptionsActivityMembersInjector.injectEventTracker(instance, component.notificationFacadeProvider.get());
        // The typeface loader comes from provideAppStateProvider, and the string provider on the
        // next line from uiUtilsProvider.
        com.bridato.syncdrive.android.ui.gui.activities.RestoreOptionsActivityMembersInjector.injectTypefaceLoader(instance, component.provideAppStateProvider.get());
        com.bridato.syncdrive.android.ui.gui.activities.RestoreOptionsActivityMembersInjector.injectStringProvider(instance, component.uiUtilsProvider.get());
    }
}
