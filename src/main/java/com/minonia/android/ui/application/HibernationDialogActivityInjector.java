/*
 * Populates a HibernationDialogActivity field by field from the application component's providers.
 * Assignments run roughly in groups: fields reached through RootActivityMembersInjector, then
 * through PlayNowActivityMembersInjector and the BaseActivity cast, and finally
 * hibernationNavigator and preferenceEndPoint. Each get() runs at injection time. Providers
 * queried more than once, such as analyticsServiceProvider, modelUtilSecondProvider,
 * dialogFactoryProvider, utilProvider and analyticsHelperProvider, return one shared object only
 * if their bindings are scoped.
 */
package com.minonia.android.ui.application;

import apiconfig.SncConfigManager;
import offlinemode.auth.AuthController;
import app.feature.VersionChecks;
import com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.RootActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.fragments.AppModeListenerRegistry;
import com.minonia.android.features.hibernation.HibernationDialogActivity;
import dagger.android.AndroidInjector;
import app.producers.IntentFactory;
import permission.PermissionManager;
import javax.inject.Provider;

/**
 * Injects the dependencies of {@link HibernationDialogActivity}.
 */
final class HibernationDialogActivityInjector
  implements AndroidInjector
{
  private final ApplicationComponentImpl component;
  
  HibernationDialogActivityInjector(ApplicationComponentImpl paramApplicationComponent)
  {
    component = paramApplicationComponent;
  }
  
  @Override
  public final void inject(Object paramObject)
  {
    // A wrong argument type throws ClassCastException before any field is written. A get() that
    // throws later leaves the fields assigned before it in place.
    HibernationDialogActivity activity = (HibernationDialogActivity)paramObject;
    activity.mApiConfigManager = ((SncConfigManager)((Provider)ApplicationComponent.provideApiConfigManagerProvider(component)).get());
    // The accessor's result is stored as is, without get(), leaving the activity to obtain the
    // instance when it needs it.
    activity.featureManagerProvider = ApplicationComponent.provideFeatureManagerProvider(component);
    activity.notificationManager = component.notificationFacadeProvider.get();
    activity.mActivityRuntimeState = component.activityProvider.get();
    // modelUtilSecondProvider is queried again for the PlayNow helper below; each use is a
    // separate get().
    RootActivityMembersInjector.injectMPackageNameHelper(activity, component.modelUtilSecondProvider.get());
    activity.analytics = component.analyticsServiceProvider.get();
    activity.campaignService = component.campaignService.get();
    activity.analyticsSessionManager = component.analyticsSessionManagerProvider.get();
    activity.mPermissionManager = ((PermissionManager)((Provider)ApplicationComponent.provideLegacyPermissionManagerProvider(component)).get());
    activity.mActivityLauncher = component.activityLauncherProvider.get();
    RootActivityMembersInjector.injectUtils(activity, component.dialogProvider.get());
    activity.mNabUtil = component.nabUtilProvider.get();
    activity.nabUiUtils = component.nabUiUtilsProvider.get();
    activity.mIntentFactory = component.analyticsHelperProvider.get();
    ((com.bridato.syncdrive.android.ui.gui.activities.RootActivity)activity).log = component.utilProvider.get();
    activity.preferenceManager = component.configProvider2.get();
    // errorHelper() is a component method, not a provider field, so the value comes from that
    // call.
    activity.errorDisplayerFactory = component.errorHelper();
    RootActivityMembersInjector.injectAccountPropertiesManager(activity, component.accountPropertiesManagerProvider.get());
    RootActivityMembersInjector.injectLocalBroadcastManager(activity, component.clockProvider.get());
    RootActivityMembersInjector.injectSncConfigRequest(activity, component.sncConfigRequestProvider.get());
    PlayNowActivityMembersInjector.injectPackageNameHelper(activity, component.modelUtilSecondProvider.get());
    PlayNowActivityMembersInjector.injectGroupDescriptionItemManager(activity, component.analyticsProvider6.get());
    PlayNowActivityMembersInjector.injectOfflineModeManager(activity, component.accountProvider2.get());
    PlayNowActivityMembersInjector.injectReachability(activity, component.preferencesProvider2.get());
    PlayNowActivityMembersInjector.injectNetworkSwitchingDialogs(activity, component.networkSwitchingDialogsProvider.get());
    activity.mBaseActivityUtils = component.baseActivityUtilsProvider.get();
    PlayNowActivityMembersInjector.injectWarningFactory(activity, component.alertProvider2.get());
    activity.mAuthenticationStorage = component.authStorageProvider.get();
    activity.mCustomTypefaceSpan = component.customTypefaceSpanProvider.get();
    // Like the feature-manager accessor, this passes the accessor's result without get().
    PlayNowActivityMembersInjector.injectBundleProvider(activity, ApplicationComponent.provideExternalHelperProvider(component));
    ((com.bridato.syncdrive.android.ui.gui.activities.BaseActivity)activity).dialogFactory = component.dialogFactoryProvider.get();
    activity.mBundleFactory = component.analyticsProvider5.get();
    activity.tosManger = component.termsOfServicesManagerProvider.get();
    activity.castInteractionManager = component.castController.get();
    // selectionHelper is a component field passed directly, not dereferenced with get().
    PlayNowActivityMembersInjector.injectPackageSignatureHelperProvider(activity, component.selectionHelper);
    PlayNowActivityMembersInjector.injectLogoutUtil(activity, component.modelUtilHolderProvider.get());
    activity.jsonStore = component.jsonStoreProvider.get();
    activity.intentActivityManager = ((AuthController)((Provider)ApplicationComponent.provideAuthControllerProvider(component)).get());
    PlayNowActivityMembersInjector.injectDataClassUtils(activity, component.dataClassUtilsProvider.get());
    PlayNowActivityMembersInjector.injectAnalyticsNavigationMenu(activity, component.dialogBuilderFactory.get());
    activity.storageInfoUpdateController = component.storageInfoController.get();
    PlayNowActivityMembersInjector.injectLoggingHelper(activity, component.connectivityFactory.get());
    PlayNowActivityMembersInjector.injectBetaLabFeatureConfiguration(activity, component.featureFlagsProvider.get());
    PlayNowActivityMembersInjector.injectAnalyticsService(activity, component.analyticsServiceProvider.get());
    // Constructed here per injection instead of coming from the component, so no two injected
    // activities receive the same registry object.
    PlayNowActivityMembersInjector.injectAppModeChangedObservable(activity, new AppModeListenerRegistry());
    // highlightsMigratorProvider() is a method on the component, called once here for its result.
    activity.obtaZoCopyResultHandler = component.highlightsMigratorProvider();
    PlayNowActivityMembersInjector.injectHowToBackUpSettingProfile(activity, component.howToBackUpTrackerProvider.get());
    PlayNowActivityMembersInjector.injectHowToBackUpSettingHelper(activity, component.howToBackUpSettingHelperProvider.get());
    activity.log = component.utilProvider.get();
    activity.placeholderHelper = component.placeholderHelperProvider.get();
    activity.dialogFactory = component.dialogFactoryProvider.get();
    // Resolved from the component but not assigned to the activity.
    VersionChecks localVersionChecks = component.versionChecksProvider.get();
    activity.hibernationNavigator = component.hibernationRegistrarProvider.get();
    IntentFactory localIntentFactory = component.analyticsHelperProvider.get();
    activity.preferenceEndPoint = component.preferenceStoreProvider.get();
  }
}
