/*
 * Populates a UiPreferencesActivity from the stored ApplicationComponentImpl, mixing direct field
 * writes with static calls to RootActivityMembersInjector and PlayNowActivityMembersInjector. Most
 * members receive provider values resolved with get(). A few receive provider objects or getter
 * results as returned, and one receives an AppModeListenerRegistry created on the spot. Some
 * providers, such as analyticsProvider and modelUtilSecondProvider, feed more than one slot.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.RootActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.fragments.AppModeListenerRegistry;
import com.minonia.android.features.settings.uipreferences.UiPreferencesActivity;

import dagger.android.AndroidInjector;

final class UiPreferencesActivityMembersInjector implements AndroidInjector {
  private final ApplicationComponentImpl component;

  UiPreferencesActivityMembersInjector(ApplicationComponentImpl paramApplicationComponentImpl) {
    this.component =  paramApplicationComponentImpl;
  }

  @Override
  public void inject(Object arg) {
    // Any argument other than a UiPreferencesActivity throws ClassCastException before the first
    // assignment.
    UiPreferencesActivity paramUiPreferencesActivity = (UiPreferencesActivity)arg;
    paramUiPreferencesActivity.mApiConfigManager = this.component.getApiConfigProvider().get();
    // The component's featureManagerProvider field is stored without a get() call.
    paramUiPreferencesActivity.featureManagerProvider = this.component.featureManagerProvider;
    paramUiPreferencesActivity.notificationManager = this.component.notificationManagerProvider.get();
    paramUiPreferencesActivity.mActivityRuntimeState = this.component.activityProvider.get();
    // modelUtilSecondProvider supplies both this package-name-helper slot and the
    // PlayNowActivityMembersInjector one below, through two get() calls.
    RootActivityMembersInjector.injectMPackageNameHelper(paramUiPreferencesActivity,  this.component.modelUtilSecondProvider.get());
    // analyticsProvider feeds this field and the analytics-service slot set near the end.
    paramUiPreferencesActivity.analytics = this.component.analyticsProvider.get();
    paramUiPreferencesActivity.campaignService = this.component.analyticsService.get();
    paramUiPreferencesActivity.analyticsSessionManager = this.component.analyticsSessionManagerProvider.get();
    // The no-argument getPermissionManagerProvider() result is stored without get(), whereas
    // SinglePermissionActivityMembersInjector resolves the one-argument static form.
    paramUiPreferencesActivity.mPermissionManager = this.component.getPermissionManagerProvider();
    paramUiPreferencesActivity.mActivityLauncher = this.component.activityLauncherProvider.get();
    RootActivityMembersInjector.injectUtils(paramUiPreferencesActivity,  this.component.fileFormatHelperProvider.get());
    paramUiPreferencesActivity.mNabUtil = this.component.nabUtilProvider.get();
    paramUiPreferencesActivity.nabUiUtils = this.component.nabUiUtilsProvider.get();
    paramUiPreferencesActivity.mIntentFactory = this.component.analyticsHelperProvider.get();
    paramUiPreferencesActivity.log = this.component.utilProvider.get();
    // preferenceManager takes the value of configProvider2, the provider that
    // ServerFlashbacksFragmentMembersInjector resolves only for side effects.
    paramUiPreferencesActivity.preferenceManager = this.component.configProvider2.get();
    paramUiPreferencesActivity.errorDisplayerFactory = this.component.getErrorHelper();
    RootActivityMembersInjector.injectAccountPropertiesManager(paramUiPreferencesActivity,  this.component.accountPropertiesManagerProvider.get());
    // The local-broadcast-manager slot is filled from clockProvider, which also supplies the clock
    // in the fragment injectors.
    RootActivityMembersInjector.injectLocalBroadcastManager(paramUiPreferencesActivity,  this.component.clockProvider.get());
    RootActivityMembersInjector.injectSncConfigRequest(paramUiPreferencesActivity,  this.component.sncConfigRequestProvider.get());
    PlayNowActivityMembersInjector.injectPackageNameHelper(paramUiPreferencesActivity,  this.component.modelUtilSecondProvider.get());
    PlayNowActivityMembersInjector.injectGroupDescriptionItemManager(paramUiPreferencesActivity,  this.component.analyticsProvider6.get());
    PlayNowActivityMembersInjector.injectOfflineModeManager(paramUiPreferencesActivity,  this.component.accountProvider2.get());
    PlayNowActivityMembersInjector.injectReachability(paramUiPreferencesActivity,  this.component.searchProvider3.get());
    PlayNowActivityMembersInjector.injectNetworkSwitchingDialogs(paramUiPreferencesActivity,  this.component.networkSwitchingDialogsProvider.get());
    // mBaseActivityUtils uses provideActivityHelperProvider, as the fragment injectors do.
    paramUiPreferencesActivity.mBaseActivityUtils = this.component.provideActivityHelperProvider.get();
    PlayNowActivityMembersInjector.injectWarningFactory(paramUiPreferencesActivity,  this.component.alertProvider2.get());
    paramUiPreferencesActivity.mAuthenticationStorage = this.component.provideAuthenticationStorageProvider.get();
    paramUiPreferencesActivity.mCustomTypefaceSpan = this.component.customTypefaceSpanProvider.get();
    // getSettingsProvider() here and selectionHelper below are passed without get(), so those
    // PlayNow helper calls receive unresolved objects.
    PlayNowActivityMembersInjector.injectBundleProvider(paramUiPreferencesActivity, this.component.getSettingsProvider());
    paramUiPreferencesActivity.dialogFactory = this.component.dialogFactoryProvider.get();
    paramUiPreferencesActivity.mBundleFactory = this.component.bundleFactoryProvider.get();
    paramUiPreferencesActivity.tosManger = this.component.tosManagerProvider.get();
    paramUiPreferencesActivity.castInteractionManager = this.component.castController.get();
    PlayNowActivityMembersInjector.injectPackageSignatureHelperProvider(paramUiPreferencesActivity,  this.component.selectionHelper);
    PlayNowActivityMembersInjector.injectLogoutUtil(paramUiPreferencesActivity,  this.component.castHelperProvider.get());
    paramUiPreferencesActivity.jsonStore = this.component.jsonStoreProvider.get();
    // getAuthControllerProvider() is assigned without a get() call.
    paramUiPreferencesActivity.intentActivityManager = this.component.getAuthControllerProvider();
    PlayNowActivityMembersInjector.injectDataClassUtils(paramUiPreferencesActivity,  this.component.dataClassUtilsProvider.get());
    PlayNowActivityMembersInjector.injectAnalyticsNavigationMenu(paramUiPreferencesActivity,  this.component.dialogBuilderFactory.get());
    paramUiPreferencesActivity.storageInfoUpdateController = this.component.storageInfoController.get();
    PlayNowActivityMembersInjector.injectLoggingHelper(paramUiPreferencesActivity,  this.component.connectivityFactory.get());
    PlayNowActivityMembersInjector.injectBetaLabFeatureConfiguration(paramUiPreferencesActivity,  this.component.featureFlagsProvider.get());
    PlayNowActivityMembersInjector.injectAnalyticsService(paramUiPreferencesActivity,  this.component.analyticsProvider.get());
    // A new AppModeListenerRegistry is created on every inject call, so each activity gets its own
    // registry rather than one held by the component.
    PlayNowActivityMembersInjector.injectAppModeChangedObservable(paramUiPreferencesActivity, new AppModeListenerRegistry());
    paramUiPreferencesActivity.obtaZoCopyResultHandler = this.component.getObtaZoCopyResultHandler();
    PlayNowActivityMembersInjector.injectHowToBackUpSettingProfile(paramUiPreferencesActivity,  this.component.uiEventProvider.get());
    PlayNowActivityMembersInjector.injectHowToBackUpSettingHelper(paramUiPreferencesActivity,  this.component.copyResultListenerProvider.get());
  }
}
