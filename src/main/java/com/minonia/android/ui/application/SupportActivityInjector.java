/*
 * Populates the fields of a SupportActivity from the application component in a single inject
 * pass. The order follows the helper classes: RootActivityMembersInjector fields first, then
 * PlayNowActivityMembersInjector, then AbstractLauncherActivityMembersInjector setters, with
 * direct field writes mixed in and fragmentScreenProvider last. Values come from component
 * provider fields via get(), from component methods such as errorHelper() and
 * privateFolderModule(), from static ApplicationComponent accessors, or from objects constructed
 * on the spot. No state is kept beyond the component, so one injector serves any number of
 * activities.
 */
package com.minonia.android.ui.application;

import apiconfig.SncConfigManager;
import offlinemode.auth.AuthController;
import com.bridato.syncdrive.android.ui.gui.activities.AbstractLauncherActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.RootActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.SupportActivity;
import com.bridato.syncdrive.android.ui.gui.fragments.AppModeListenerRegistry;
import dagger.android.AndroidInjector;
import permission.PermissionManager;
import javax.inject.Provider;
import tabs.TabViewUtils;


/**
 * Injects the dependencies of {@link SupportActivity}.
 */
final class SupportActivityInjector
  implements AndroidInjector
{
  private final ApplicationComponent component;
  
  SupportActivityInjector(ApplicationComponent paramApplicationComponent)
  {
    component = paramApplicationComponent;
  }
  
  @Override
  public final void inject(Object paramObject)
  {
    // An argument of another type fails here with ClassCastException. A get() that throws later
    // leaves the fields assigned before it in place.
    SupportActivity activity = (SupportActivity)paramObject;
    // The api config manager is resolved twice, here and for setApiConfigManager below, through
    // two separate get() calls. They return one object only if that binding is scoped.
    activity.mApiConfigManager = ((SncConfigManager)((Provider)ApplicationComponent.provideApiConfigManagerProvider(component)).get());
    // Stores the accessor's result itself, without get(), so the activity resolves the feature
    // manager later.
    activity.featureManagerProvider = ApplicationComponent.provideFeatureManagerProvider(component);
    activity.notificationManager = component.notificationFacadeProvider.get();
    activity.mActivityRuntimeState = component.activityProvider.get();
    // modelUtilSecondProvider feeds both this helper and injectAppInfoProvider below, via separate
    // get() calls.
    RootActivityMembersInjector.injectPackageNameHelper(activity, component.modelUtilSecondProvider.get());
    activity.analytics = component.analyticsServiceProvider.get();
    activity.campaignService = component.campaignService.get();
    activity.analyticsSessionManager = component.analyticsSessionManagerProvider.get();
    activity.mPermissionManager = ((PermissionManager)((Provider)ApplicationComponent.provideLegacyPermissionManagerProvider(component)).get());
    activity.mActivityLauncher = component.activityLauncherProvider.get();
    RootActivityMembersInjector.injectUtils(activity, component.dialogProvider.get());
    activity.mNabUtil = component.nabUtilProvider.get();
    activity.nabUiUtils = component.nabUiUtilsProvider.get();
    // analyticsHelperProvider supplies mIntentFactory here and intentFactory further down, each
    // from its own get().
    activity.mIntentFactory = component.analyticsHelperProvider.get();
    activity.log = component.utilProvider.get();
    activity.preferenceManager = component.configProvider2.get();
    // This value comes from a component method call rather than a provider field.
    activity.errorDisplayerFactory = component.errorHelper();
    RootActivityMembersInjector.injectAccountPropertiesManager(activity, component.accountPropertiesManagerProvider.get());
    RootActivityMembersInjector.injectLocalBroadcastManager(activity, component.clockProvider.get());
    RootActivityMembersInjector.injectSncConfigRequest(activity, component.sncConfigRequestProvider.get());
    PlayNowActivityMembersInjector.injectAppInfoProvider(activity, component.modelUtilSecondProvider.get());
    PlayNowActivityMembersInjector.injectGroupDescriptionItemManager(activity, component.analyticsProvider6.get());
    PlayNowActivityMembersInjector.injectOfflineModeManager(activity, component.accountProvider2.get());
    PlayNowActivityMembersInjector.injectSearchSession(activity, component.preferencesProvider2.get());
    PlayNowActivityMembersInjector.injectNetworkSwitchingDialogs(activity, component.networkSwitchingDialogsProvider.get());
    activity.mBaseActivityUtils = component.baseActivityUtilsProvider.get();
    PlayNowActivityMembersInjector.injectLargeFileWarningIntentFactory(activity, component.alertProvider2.get());
    activity.mAuthenticationStorage = component.authStorageProvider.get();
    activity.mCustomTypefaceSpan = component.customTypefaceSpanProvider.get();
    // Receives the accessor's result directly, not an instance from get().
    PlayNowActivityMembersInjector.injectHelper(activity, ApplicationComponent.provideExternalHelperProvider(component));
    activity.dialogFactory = component.dialogFactoryProvider.get();
    activity.mBundleFactory = component.analyticsProvider5.get();
    activity.tosManger = component.termsOfServicesManagerProvider.get();
    activity.castInteractionManager = component.castController.get();
    // selectionHelper is handed over as stored on the component, without get().
    PlayNowActivityMembersInjector.injectSelectionHelper(activity, component.selectionHelper);
    PlayNowActivityMembersInjector.injectModelUtilHolder(activity, component.modelUtilHolderProvider.get());
    activity.jsonStore = component.jsonStoreProvider.get();
    activity.intentActivityManager = ((AuthController)((Provider)ApplicationComponent.provideAuthControllerProvider(component)).get());
    PlayNowActivityMembersInjector.injectDataClassUtils(activity, component.dataClassUtilsProvider.get());
    PlayNowActivityMembersInjector.injectNavigationMenuTracker(activity, component.dialogBuilderFactory.get());
    activity.storageInfoUpdateController = component.storageInfoController.get();
    PlayNowActivityMembersInjector.injectLoggingHelper(activity, component.connectivityFactory.get());
    PlayNowActivityMembersInjector.injectBetaLabFeatureConfiguration(activity, component.featureFlagsProvider.get());
    // analyticsServiceProvider was already read for the analytics field above; this is a second
    // get() on it.
    PlayNowActivityMembersInjector.injectAnalyticsService(activity, component.analyticsServiceProvider.get());
    // Constructed per injection, so each activity gets its own registry object.
    PlayNowActivityMembersInjector.injectAppModeListenerRegistry(activity, new AppModeListenerRegistry());
    activity.obtaZoCopyResultHandler = component.highlightsMigratorProvider();
    PlayNowActivityMembersInjector.injectFeatureFlaggedHowToBackUpTracker(activity, component.howToBackUpTrackerProvider.get());
    PlayNowActivityMembersInjector.injectHowToBackUpSettingHelper(activity, component.howToBackUpSettingHelperProvider.get());
    // The AbstractLauncherActivityMembersInjector setters start here and fill the launcher-level
    // fields.
    AbstractLauncherActivityMembersInjector.setToastFactory(activity, component.toastHelperProvider.get());
    AbstractLauncherActivityMembersInjector.setPreferencesEndPoint(activity, component.preferenceStoreProvider.get());
    AbstractLauncherActivityMembersInjector.setVaultSyncManager(activity, component.vaultSyncManagerProvider.get());
    AbstractLauncherActivityMembersInjector.setIntentsBuilder(activity, component.imageLoaderProvider.get());
    AbstractLauncherActivityMembersInjector.setNoDimensionImageScanner(activity, component.highlightHelper.get());
    AbstractLauncherActivityMembersInjector.setThreadFactory(activity, component.threadFactoryProvider.get());
    // privateFolderModule() is a component method invoked once per injection.
    AbstractLauncherActivityMembersInjector.setPrivateFolderManagerApi(activity, component.privateFolderModule());
    // Re-cast through Provider just like the mApiConfigManager assignment at the top.
    AbstractLauncherActivityMembersInjector.setApiConfigManager(activity, (SncConfigManager)((Provider)ApplicationComponent.provideApiConfigManagerProvider(component)).get());
    AbstractLauncherActivityMembersInjector.setDataContainer(activity, component.castSessionProvider.get());
    AbstractLauncherActivityMembersInjector.setIntentBuilder(activity, component.descriptionIntentsProvider.get());
    AbstractLauncherActivityMembersInjector.setCastController(activity, component.castManagerProvider.get());
    activity.intentFactory = component.analyticsHelperProvider.get();
    AbstractLauncherActivityMembersInjector.setPlaceholderHelper(activity, component.placeholderHelperProvider.get());
    AbstractLauncherActivityMembersInjector.setFontUtil(activity, component.assetLoaderProvider.get());
    // A TabViewUtils is created here for each activity rather than taken from the component.
    AbstractLauncherActivityMembersInjector.setTabViewUtils(activity, new TabViewUtils());
    // Like featureManagerProvider, the accessor's result is assigned without get().
    activity.fragmentScreenProvider = ApplicationComponent.provideFragmentScreenProvider(component);
  }
}
