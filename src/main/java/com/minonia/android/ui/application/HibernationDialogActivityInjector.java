package com.minonia.android.ui.application;

import app.analytics5.AnalyticsService;
import app.analytics5.AnalyticsSessionManager;
import app.analytics5.CampaignService;
import apiconfig.SncConfigManager;
import offlinemode.auth.AuthController;
import offlinemode.auth.OfflineModeManager;
import app.analytics.backup.FeatureFlaggedHowToBackUpTracker;
import app.context.factories.HowToBackUpSettingHelper;
import app.defaults.BetaLabFeatureConfiguration;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.feature.BundleFactory;
import app.feature.VersionChecks;
import com.bridato.syncdrive.android.model.nab.utils.AccountPropertiesManager;
import com.bridato.syncdrive.android.model.nab.utils.JsonStore;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.util.AppInfoProvider;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;
import com.bridato.syncdrive.android.ui.cast.CastPresenter;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityHelper;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityRuntimeState;
import com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.RootActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.dialogs.NetworkSwitchingDialogs;
import com.bridato.syncdrive.android.ui.gui.fragments.AppModeListenerRegistry;
import com.bridato.syncdrive.android.ui.nab.model.DataClassUtils;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils;
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import com.bridato.syncdrive.android.ui.util.FileFormatHelper;
import com.minonia.android.features.hibernation.HibernationDialogActivity;
import com.minonia.android.snc.SncConfigRequest;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;
import dagger.android.AndroidInjector;
import remote.description.GroupDescriptionItemManager;
import app.dispatch.HibernationRegistrar;
import app.producers.IntentFactory;
import app.dialog2.LargeFileWarningIntentFactory;
import app.di.providers.LoggingHelper;
import app.logout.ModelUtilHolder;
import app.session.NavigationMenuTracker;
import app.notification.NotificationFacade;
import permission.PermissionManager;
import preferences.PreferenceStore;
import javax.inject.Provider;
import app.search.session.SearchSession;
import storage.meter.StorageFeatures;
import app.singleton2.TermsOfServicesManager;
import typeface.CustomTypefaceSpan;

/**
 * Injects the dependencies of {@link HibernationDialogActivity}.
 */
final class HibernationDialogActivityInjector
  implements AndroidInjector
{
  /**
   * The component is the only state kept. Every dependency is looked up from it each time inject
   * runs.
   */
  private final ApplicationComponentImpl component;
  
  HibernationDialogActivityInjector(ApplicationComponentImpl paramApplicationComponent)
  {
    component = paramApplicationComponent;
  }
  
  /**
   * Fills the same base fields, from the same providers, as the SupportActivity injector, then
   * adds the hibernation fields. The argument must be a HibernationDialogActivity, or a
   * ClassCastException is thrown. Fields written before a failing provider call stay set.
   */
  @Override
  public final void inject(Object paramObject)
  {
    HibernationDialogActivity activity = (HibernationDialogActivity)paramObject;
    // This is the same provider the SupportActivity injector uses for mApiConfigManager.
    activity.mApiConfigManager = ((SncConfigManager)((Provider)ApplicationComponent.provideApiConfigManagerProvider(component)).get());
    // The provider is stored, not an instance, so the activity resolves it when needed.
    activity.featureManagerProvider = ApplicationComponent.provideFeatureManagerProvider(component);
    activity.notificationManager = ((NotificationFacade)component.notificationFacadeProvider.get());
    activity.mActivityRuntimeState = ((ActivityRuntimeState)component.activityProvider.get());
    // modelUtilSecondProvider is read again for injectAppInfoProvider below.
    RootActivityMembersInjector.injectMPackageNameHelper(activity, (AppInfoProvider)component.modelUtilSecondProvider.get());
    activity.analytics = ((AnalyticsService)component.analyticsServiceProvider.get());
    activity.campaignService = ((CampaignService)component.campaignService.get());
    activity.analyticsSessionManager = ((AnalyticsSessionManager)component.analyticsSessionManagerProvider.get());
    activity.mPermissionManager = ((PermissionManager)((Provider)ApplicationComponent.provideLegacyPermissionManagerProvider(component)).get());
    activity.mActivityLauncher = ((ActivityLauncher)component.activityLauncherProvider.get());
    RootActivityMembersInjector.injectUtils(activity, (FileFormatHelper)component.dialogProvider.get());
    activity.mNabUtil = ((NabUtil)component.nabUtilProvider.get());
    activity.nabUiUtils = ((NabUiUtils)component.nabUiUtilsProvider.get());
    // analyticsHelperProvider is read again near the end, but only into a local.
    activity.mIntentFactory = ((IntentFactory)component.analyticsHelperProvider.get());
    ((com.bridato.syncdrive.android.ui.gui.activities.RootActivity)activity).log = ((Logger)component.utilProvider.get());
    activity.preferenceManager = ((SyncPreferenceStore)component.configProvider2.get());
    // This comes from a method on the component rather than from a provider's get().
    activity.errorDisplayerFactory = component.errorHelper();
    RootActivityMembersInjector.injectAccountPropertiesManager(activity, (AccountPropertiesManager)component.accountPropertiesManagerProvider.get());
    RootActivityMembersInjector.injectLocalBroadcastManager(activity, (LocalBroadcastManager)component.clockProvider.get());
    RootActivityMembersInjector.injectSncConfigRequest(activity, (SncConfigRequest)component.sncConfigRequestProvider.get());
    PlayNowActivityMembersInjector.injectPackageNameHelper(activity, (AppInfoProvider)component.modelUtilSecondProvider.get());
    PlayNowActivityMembersInjector.injectGroupDescriptionItemManager(activity, (GroupDescriptionItemManager)component.analyticsProvider6.get());
    PlayNowActivityMembersInjector.injectOfflineModeManager(activity, (OfflineModeManager)component.accountProvider2.get());
    PlayNowActivityMembersInjector.injectReachability(activity, (SearchSession)component.preferencesProvider2.get());
    PlayNowActivityMembersInjector.injectNetworkSwitchingDialogs(activity, (NetworkSwitchingDialogs)component.networkSwitchingDialogsProvider.get());
    activity.mBaseActivityUtils = ((ActivityHelper)component.baseActivityUtilsProvider.get());
    PlayNowActivityMembersInjector.injectWarningFactory(activity, (LargeFileWarningIntentFactory)component.alertProvider2.get());
    activity.mAuthenticationStorage = ((AuthenticationStorage)component.authStorageProvider.get());
    activity.mCustomTypefaceSpan = ((CustomTypefaceSpan)component.customTypefaceSpanProvider.get());
    // A provider is passed here rather than a resolved instance.
    PlayNowActivityMembersInjector.injectBundleProvider(activity, ApplicationComponent.provideExternalHelperProvider(component));
    ((com.bridato.syncdrive.android.ui.gui.activities.BaseActivity)activity).dialogFactory = ((DialogFactory)component.dialogFactoryProvider.get());
    activity.mBundleFactory = ((BundleFactory)component.analyticsProvider5.get());
    activity.tosManger = ((TermsOfServicesManager)component.termsOfServicesManagerProvider.get());
    activity.castInteractionManager = ((CastPresenter)component.castController.get());
    // The component field is handed over directly, with no get() call.
    PlayNowActivityMembersInjector.injectPackageSignatureHelperProvider(activity, component.selectionHelper);
    PlayNowActivityMembersInjector.injectLogoutUtil(activity, (ModelUtilHolder)component.modelUtilHolderProvider.get());
    activity.jsonStore = ((JsonStore)component.jsonStoreProvider.get());
    activity.intentActivityManager = ((AuthController)((Provider)ApplicationComponent.provideAuthControllerProvider(component)).get());
    PlayNowActivityMembersInjector.injectDataClassUtils(activity, (DataClassUtils)component.dataClassUtilsProvider.get());
    PlayNowActivityMembersInjector.injectAnalyticsNavigationMenu(activity, (NavigationMenuTracker)component.dialogBuilderFactory.get());
    activity.storageInfoUpdateController = ((StorageFeatures)component.storageInfoController.get());
    PlayNowActivityMembersInjector.injectLoggingHelper(activity, (LoggingHelper)component.connectivityFactory.get());
    PlayNowActivityMembersInjector.injectBetaLabFeatureConfiguration(activity, (BetaLabFeatureConfiguration)component.featureFlagsProvider.get());
    // This is the same analyticsServiceProvider that filled analytics above.
    PlayNowActivityMembersInjector.injectAnalyticsService(activity, (AnalyticsService)component.analyticsServiceProvider.get());
    // A new registry is built for every injected activity, so registered listeners are not shared
    // between activities.
    PlayNowActivityMembersInjector.injectAppModeChangedObservable(activity, new AppModeListenerRegistry());
    activity.obtaZoCopyResultHandler = component.highlightsMigratorProvider();
    PlayNowActivityMembersInjector.injectHowToBackUpSettingProfile(activity, (FeatureFlaggedHowToBackUpTracker)component.howToBackUpTrackerProvider.get());
    PlayNowActivityMembersInjector.injectHowToBackUpSettingHelper(activity, (HowToBackUpSettingHelper)component.howToBackUpSettingHelperProvider.get());
    // The hibernation fields reuse providers already read above. utilProvider also fills log, and
    // dialogFactoryProvider also fills dialogFactory, so each pair comes from one provider.
    activity.log = ((Logger)component.utilProvider.get());
    activity.placeholderHelper = ((AppLabelReplacer)component.placeholderHelperProvider.get());
    activity.dialogFactory = ((DialogFactory)component.dialogFactoryProvider.get());
    // Resolved from the component but not assigned to the activity.
    VersionChecks localVersionChecks = (VersionChecks)component.versionChecksProvider.get();
    activity.hibernationNavigator = ((HibernationRegistrar)component.hibernationRegistrarProvider.get());
    IntentFactory localIntentFactory = (IntentFactory)component.analyticsHelperProvider.get();
    // preferenceStoreProvider is the same provider the SupportActivity injector passes to
    // setPreferencesEndPoint.
    activity.preferenceEndPoint = ((PreferenceStore)component.preferenceStoreProvider.get());
  }
}
