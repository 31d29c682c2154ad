/*
 * Wires a MyAccountActivity through only the root and play-now layers of the activity hierarchy.
 * No launcher, base-main or main-menu setters are called. Fields reachable here are written
 * directly. The rest go through the static setters of RootActivityMembersInjector and
 * PlayNowActivityMembersInjector. Values come from the shared component, mostly through a
 * provider's get(). Some slots instead use component methods or fields passed as they are, such as
 * getApiConfigManagerProvider(), createErrorHelper(), bundleBinding and
 * getAuthControllerProvider(). A new AppModeListenerRegistry is built on every call.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.gui.fragments.AppModeListenerRegistry;
import com.minonia.android.myaccount.view.MyAccountActivity;

final class MyAccountActivityMembersInjector implements dagger.android.AndroidInjector<MyAccountActivity> {
  /**
   * The component is the only state kept, so one injector can fill any number of activities.
   */
  private final ApplicationComponentImpl componentImpl;

  MyAccountActivityMembersInjector(ApplicationComponentImpl componentImpl) {
    this.componentImpl = componentImpl;
  }

  @Override
  public void inject(MyAccountActivity instance) {
    // getApiConfigManagerProvider() is called on the component with no argument, and its result is
    // stored as it is, with no get().
    instance.mApiConfigManager = componentImpl.getApiConfigManagerProvider();
    instance.featureManagerProvider = componentImpl.featureManagerProvider;
    instance.notificationManager = componentImpl.notificationFacadeProvider.get();
    instance.mActivityRuntimeState = componentImpl.activityProvider.get();
    // modelUtilSecondProvider feeds both the root and the play-now package-name helper setters.
    // Each use is a separate get(), so sharing depends on the provider's scope.
    com.bridato.syncdrive.android.ui.gui.activities.RootActivityMembersInjector.injectMPackageNameHelper(
        instance, componentImpl.modelUtilSecondProvider.get());
    instance.analytics = componentImpl.analyticsServiceProvider.get();
    instance.campaignService = componentImpl.campaignService.get();
    instance.analyticsSessionManager = componentImpl.analyticsSessionManagerProvider.get();
    // The permission manager slot is filled the same way, straight from a component method with no
    // get().
    instance.mPermissionManager = componentImpl.getPermissionManagerProvider();
    instance.mActivityLauncher = componentImpl.activityLauncherProvider.get();
    com.bridato.syncdrive.android.ui.gui.activities.RootActivityMembersInjector.injectUtils(
        instance, componentImpl.dialogProvider.get());
    instance.mNabUtil = componentImpl.nabUtilProvider.get();
    instance.nabUiUtils = componentImpl.nabUiUtilsProvider.get();
    instance.mIntentFactory = componentImpl.analyticsHelperProvider.get();
    instance.log = componentImpl.utilProvider.get();
    instance.preferenceManager = componentImpl.configProvider2.get();
    // createErrorHelper() is a component method, not a provider field. Its result per call is
    // decided by the component.
    instance.errorDisplayerFactory = componentImpl.createErrorHelper();
    com.bridato.syncdrive.android.ui.gui.activities.RootActivityMembersInjector.injectAccountPropertiesManager(
        instance, componentImpl.accountPropertiesManagerProvider.get());
    com.bridato.syncdrive.android.ui.gui.activities.RootActivityMembersInjector.injectLocalBroadcastManager(
        instance, componentImpl.clockProvider.get());
    com.bridato.syncdrive.android.ui.gui.activities.RootActivityMembersInjector.injectSncConfigRequest(
        instance, componentImpl.sncConfigRequestProvider.get());
    com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectPackageNameHelper(
        instance, componentImpl.modelUtilSecondProvider.get());
    com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectGroupDescriptionItemManager(
        instance, componentImpl.analyticsProvider6.get());
    com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectOfflineModeManager(
        instance, componentImpl.accountProvider2.get());
    com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectReachability(
        instance, componentImpl.preferencesProvider2.get());
    com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectNetworkSwitchingDialogs(
        instance, componentImpl.networkSwitchingDialogsProvider.get());
    instance.mBaseActivityUtils = componentImpl.baseActivityUtilsProvider.get();
    com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectWarningFactory(
        instance, componentImpl.alertProvider2.get());
    instance.mAuthenticationStorage = componentImpl.authStorageProvider.get();
    instance.mCustomTypefaceSpan = componentImpl.customTypefaceSpanProvider.get();
    // bundleBinding is passed without get(), as is selectionHelper below, so each setter receives
    // the component's field itself.
    com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectBundleProvider(instance, componentImpl.bundleBinding);
    instance.dialogFactory = componentImpl.dialogFactoryProvider.get();
    instance.mBundleFactory = componentImpl.analyticsProvider5.get();
    instance.tosManger = componentImpl.tosManagerProvider.get();
    instance.castInteractionManager = componentImpl.castInteractionManagerProvider.get();
    com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectPackageSignatureHelperProvider(
        instance, componentImpl.selectionHelper);
    com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectLogoutUtil(
        instance, componentImpl.modelUtilHolderProvider.get());
    instance.jsonStore = componentImpl.jsonStoreProvider.get();
    // intentActivityManager is filled from getAuthControllerProvider(), a component method, rather
    // than from a provider field.
    instance.intentActivityManager = componentImpl.getAuthControllerProvider();
    com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectDataClassUtils(
        instance, componentImpl.dataClassUtilsProvider.get());
    com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectAnalyticsNavigationMenu(
        instance, componentImpl.dialogBuilderFactory.get());
    instance.storageInfoUpdateController = componentImpl.storageInfoController.get();
    com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectLoggingHelper(
        instance, componentImpl.connectivityFactory.get());
    com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectBetaLabFeatureConfiguration(
        instance, componentImpl.featureFlagsProvider.get());
    com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectAnalyticsService(
        instance, componentImpl.analyticsServiceProvider.get());
    // A fresh registry is made for each injection, so no other activity shares this observable.
    com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectAppModeChangedObservable(
        instance, new AppModeListenerRegistry());
    // createObtaZoCopyResultHandler() is called on every inject. Whether it returns a new handler
    // each time is up to the component.
    instance.obtaZoCopyResultHandler = componentImpl.createObtaZoCopyResultHandler();
    com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectHowToBackUpSettingProfile(
        instance, componentImpl.uiEventProvider.get());
    // This is the last member set. Nothing below the play-now layer is injected for this activity.
    com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectHowToBackUpSettingHelper(
        instance, componentImpl.howToBackUpSettingHelperProvider.get());
  }
}
