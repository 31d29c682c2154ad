/*
 * A Dagger members injector for NotificationSettingsActivity that holds one javax.inject Provider
 * per injected member and, in injectMembers, fills the activity from them. The constructor
 * receives the providers once, normally through the static create factory, and keeps them in final
 * fields, so one injector can fill many activity instances. Members visible here are assigned
 * directly, the rest through static helpers on RootActivityMembersInjector and
 * PlayNowActivityMembersInjector, and the activity's own notificationAnalytics field is set last
 * through injectNotificationAnalytics. Most providers are resolved with get() at injection time;
 * three are passed on unresolved so that the activity resolves them later.
 */
package com.bridato.syncdrive.android.ui.nab;

import android.os.Bundle;

import app.analytics.backup.FeatureFlaggedHowToBackUpTracker;
import app.analytics5.AnalyticsService;
import app.analytics5.AnalyticsSessionManager;
import app.analytics5.CampaignService;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.context.factories.HowToBackUpSettingHelper;
import app.defaults.BetaLabFeatureConfiguration;
import app.di.providers.LoggingHelper;
import app.dialog2.LargeFileWarningIntentFactory;
import app.feature.BundleFactory;
import app.producers.IntentFactory;
import app.logout.ModelUtilHolder;
import app.notification.AnalyticsChannelReporter;
import app.notification.NotificationFacade;
import app.search.session.SearchSession;
import app.session.NavigationMenuTracker;
import app.singleton2.TermsOfServicesManager;
import typeface.CustomTypefaceSpan;
import apiconfig.FeatureChecker;
import apiconfig.SncConfigManager;
import dagger.MembersInjector;
import javax.inject.Provider;

import com.bridato.syncdrive.android.model.nab.utils.AccountPropertiesManager;
import com.bridato.syncdrive.android.model.nab.utils.JsonStore;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.util.AppInfoProvider;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.model.util.SignatureVerifier;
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
import com.bridato.syncdrive.android.ui.nab.util.ErrorDisplayerFactory;
import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils;
import com.bridato.syncdrive.android.ui.util.FileFormatHelper;
import com.minonia.android.features.obtazo.ui.ObtaZoCopyReceiver;
import com.minonia.android.snc.SncConfigRequest;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;

import offlinemode.auth.AuthController;
import offlinemode.auth.OfflineModeManager;
import permission.PermissionManager;
import remote.description.GroupDescriptionItemManager;
import storage.meter.StorageFeatures;

/**
 * Holds providers only: it keeps no reference to any activity it has filled, and injectMembers
 * carries no state between calls, so the same injector can serve each new activity instance.
 */
public final class NotificationSettingsActivity_MembersInjector implements MembersInjector<NotificationSettingsActivity> {
  /**
   * Resolved with get() and assigned to instance.mApiConfigManager as the first step of
   * injectMembers.
   */
  private final Provider<SncConfigManager> mApiConfigManagerProvider;

  /**
   * Never resolved during injection. injectMembers stores a method reference to its get(), so each
   * lookup through the activity's featureManagerProvider asks this provider again.
   */
  private final Provider<FeatureChecker> featureManagerProvider;

  /**
   * Supplies instance.notificationManager, whose areNotificationsEnabled() result decides which
   * fragment NotificationSettingsActivity.refreshUi shows.
   */
  private final Provider<NotificationFacade> notificationManagerProvider;

  private final Provider<ActivityRuntimeState> mActivityRuntimeStateProvider;

  /**
   * The first of two AppInfoProvider providers. This one goes to
   * RootActivityMembersInjector.injectMPackageNameHelper; packageNameHelperProvider goes to
   * PlayNowActivityMembersInjector.injectPackageNameHelper.
   */
  private final Provider<AppInfoProvider> mPackageNameHelperProvider;

  /**
   * Becomes instance.analytics, which the activity's onResume uses for trackScreen. A second
   * AnalyticsService provider, analyticsServiceProvider, fills a different member through
   * PlayNowActivityMembersInjector.
   */
  private final Provider<AnalyticsService> analyticsProvider;

  private final Provider<CampaignService> campaignServiceProvider;

  private final Provider<AnalyticsSessionManager> analyticsSessionManagerProvider;

  private final Provider<PermissionManager> mPermissionManagerProvider;

  /**
   * Becomes instance.mActivityLauncher, through which showSettingsActivity opens the settings
   * screen.
   */
  private final Provider<ActivityLauncher> mActivityLauncherProvider;

  private final Provider<FileFormatHelper> utilsProvider;

  private final Provider<NabUtil> mNabUtilProvider;

  private final Provider<NabUiUtils> nabUiUtilsProvider;

  private final Provider<IntentFactory> mIntentFactoryProvider;

  /**
   * Becomes instance.log, where refreshUi writes its enabled or disabled debug line.
   */
  private final Provider<Logger> logProvider;

  private final Provider<SyncPreferenceStore> preferenceManagerProvider;

  private final Provider<ErrorDisplayerFactory> errorDisplayerFactoryProvider;

  private final Provider<AccountPropertiesManager> accountPropertiesManagerProvider;

  private final Provider<LocalBroadcastManager> localBroadcastManagerProvider;

  private final Provider<SncConfigRequest> sncConfigRequestProvider;

  /**
   * The second AppInfoProvider provider. Its place in the constructor and create parameter lists
   * must not be swapped with mPackageNameHelperProvider: both have the same type, so a swap would
   * still compile and quietly cross the two members.
   */
  private final Provider<AppInfoProvider> packageNameHelperProvider;

  private final Provider<GroupDescriptionItemManager> mGroupDescriptionItemManagerProvider;

  private final Provider<OfflineModeManager> mOfflineModeManagerProvider;

  private final Provider<SearchSession> reachabilityProvider;

  private final Provider<NetworkSwitchingDialogs> mNetworkSwitchingDialogsProvider;

  private final Provider<ActivityHelper> mBaseActivityUtilsProvider;

  private final Provider<LargeFileWarningIntentFactory> mWarningFactoryProvider;

  private final Provider<AuthenticationStorage> mAuthenticationStorageProvider;

  private final Provider<CustomTypefaceSpan> mCustomTypefaceSpanProvider;

  /**
   * Passed to PlayNowActivityMembersInjector.injectBundleProvider as the Provider itself, not as a
   * resolved Bundle, so no bundle is built during injection.
   */
  private final Provider<Bundle> mBundleProvider;

  private final Provider<DialogFactory> dialogFactoryProvider;

  private final Provider<BundleFactory> mBundleFactoryProvider;

  private final Provider<TermsOfServicesManager> tosMangerProvider;

  private final Provider<CastPresenter> castInteractionManagerProvider;

  /**
   * Also passed on unresolved, to
   * PlayNowActivityMembersInjector.injectPackageSignatureHelperProvider.
   */
  private final Provider<SignatureVerifier> packageSignatureHelperProvider;

  private final Provider<ModelUtilHolder> logoutUtilProvider;

  private final Provider<JsonStore> jsonStoreProvider;

  private final Provider<AuthController> intentActivityManagerProvider;

  private final Provider<DataClassUtils> dataClassUtilsProvider;

  private final Provider<NavigationMenuTracker> analyticsNavigationMenuProvider;

  private final Provider<StorageFeatures> storageInfoUpdateControllerProvider;

  private final Provider<LoggingHelper> loggingHelperProvider;

  private final Provider<BetaLabFeatureConfiguration> betaLabFeatureConfigurationProvider;

  /**
   * Has the same type as analyticsProvider, so the same ordering caution as for the two
   * AppInfoProvider providers applies to this pair.
   */
  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<AppModeListenerRegistry> onAppModeChangedObservableProvider;

  private final Provider<ObtaZoCopyReceiver> obtaZoCopyResultHandlerProvider;

  private final Provider<FeatureFlaggedHowToBackUpTracker> howToBackUpSettingProfileProvider;

  private final Provider<HowToBackUpSettingHelper> howToBackUpSettingHelperProvider;

  /**
   * This is the only provider whose target is declared in NotificationSettingsActivity itself;
   * every other provider fills a member the activity inherits.
   */
  private final Provider<AnalyticsChannelReporter> notificationAnalyticsProvider;

  /**
   * Only stores each provider without resolving it, so building the injector creates no
   * dependencies. No argument is null-checked here, so a null provider surfaces only when
   * injectMembers uses it.
   */
  public NotificationSettingsActivity_MembersInjector(
      Provider<SncConfigManager> mApiConfigManagerProvider,
      Provider<FeatureChecker> featureManagerProvider,
      Provider<NotificationFacade> notificationManagerProvider,
      Provider<ActivityRuntimeState> mActivityRuntimeStateProvider,
      Provider<AppInfoProvider> mPackageNameHelperProvider,
      Provider<AnalyticsService> analyticsProvider,
      Provider<CampaignService> campaignServiceProvider,
      Provider<AnalyticsSessionManager> analyticsSessionManagerProvider,
      Provider<PermissionManager> mPermissionManagerProvider,
      Provider<ActivityLauncher> mActivityLauncherProvider,
      Provider<FileFormatHelper> utilsProvider, Provider<NabUtil> mNabUtilProvider,
      Provider<NabUiUtils> nabUiUtilsProvider, Provider<IntentFactory> mIntentFactoryProvider,
      Provider<Logger> logProvider, Provider<SyncPreferenceStore> preferenceManagerProvider,
      Provider<ErrorDisplayerFactory> errorDisplayerFactoryProvider,
      Provider<AccountPropertiesManager> accountPropertiesManagerProvider,
      Provider<LocalBroadcastManager> localBroadcastManagerProvider,
      Provider<SncConfigRequest> sncConfigRequestProvider,
      Provider<AppInfoProvider> packageNameHelperProvider,
      Provider<GroupDescriptionItemManager> mGroupDescriptionItemManagerProvider,
      Provider<OfflineModeManager> mOfflineModeManagerProvider,
      Provider<SearchSession> reachabilityProvider,
      Provider<NetworkSwitchingDialogs> mNetworkSwitchingDialogsProvider,
      Provider<ActivityHelper> mBaseActivityUtilsProvider,
      Provider<LargeFileWarningIntentFactory> mWarningFactoryProvider,
      Provider<AuthenticationStorage> mAuthenticationStorageProvider,
      Provider<CustomTypefaceSpan> mCustomTypefaceSpanProvider, Provider<Bundle> mBundleProvider,
      Provider<DialogFactory> dialogFactoryProvider,
      Provider<BundleFactory> mBundleFactoryProvider,
      Provider<TermsOfServicesManager> tosMangerProvider,
      Provider<CastPresenter> castInteractionManagerProvider,
      Provider<SignatureVerifier> packageSignatureHelperProvider,
      Provider<ModelUtilHolder> logoutUtilProvider, Provider<JsonStore> jsonStoreProvider,
      Provider<AuthController> intentActivityManagerProvider,
      Provider<DataClassUtils> dataClassUtilsProvider,
      Provider<NavigationMenuTracker> analyticsNavigationMenuProvider,
      Provider<StorageFeatures> storageInfoUpdateControllerProvider,
      Provider<LoggingHelper> loggingHelperProvider,
      Provider<BetaLabFeatureConfiguration> betaLabFeatureConfigurationProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<AppModeListenerRegistry> onAppModeChangedObservableProvider,
      Provider<ObtaZoCopyReceiver> obtaZoCopyResultHandlerProvider,
      Provider<FeatureFlaggedHowToBackUpTracker> howToBackUpSettingProfileProvider,
      Provider<HowToBackUpSettingHelper> howToBackUpSettingHelperProvider,
      Provider<AnalyticsChannelReporter> notificationAnalyticsProvider) {
    // Every field is final, so this constructor is the only place any of them is set, and later
    // changes to the graph need a new injector.
    this.mApiConfigManagerProvider = mApiConfigManagerProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.mActivityRuntimeStateProvider = mActivityRuntimeStateProvider;
    this.mPackageNameHelperProvider = mPackageNameHelperProvider;
    this.analyticsProvider = analyticsProvider;
    this.campaignServiceProvider = campaignServiceProvider;
    this.analyticsSessionManagerProvider = analyticsSessionManagerProvider;
    this.mPermissionManagerProvider = mPermissionManagerProvider;
    this.mActivityLauncherProvider = mActivityLauncherProvider;
    this.utilsProvider = utilsProvider;
    this.mNabUtilProvider = mNabUtilProvider;
    this.nabUiUtilsProvider = nabUiUtilsProvider;
    this.mIntentFactoryProvider = mIntentFactoryProvider;
    this.logProvider = logProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.errorDisplayerFactoryProvider = errorDisplayerFactoryProvider;
    this.accountPropertiesManagerProvider = accountPropertiesManagerProvider;
    this.localBroadcastManagerProvider = localBroadcastManagerProvider;
    this.sncConfigRequestProvider = sncConfigRequestProvider;
    this.packageNameHelperProvider = packageNameHelperProvider;
    this.mGroupDescriptionItemManagerProvider = mGroupDescriptionItemManagerProvider;
    this.mOfflineModeManagerProvider = mOfflineModeManagerProvider;
    this.reachabilityProvider = reachabilityProvider;
    this.mNetworkSwitchingDialogsProvider = mNetworkSwitchingDialogsProvider;
    this.mBaseActivityUtilsProvider = mBaseActivityUtilsProvider;
    this.mWarningFactoryProvider = mWarningFactoryProvider;
    this.mAuthenticationStorageProvider = mAuthenticationStorageProvider;
    this.mCustomTypefaceSpanProvider = mCustomTypefaceSpanProvider;
    this.mBundleProvider = mBundleProvider;
    this.dialogFactoryProvider = dialogFactoryProvider;
    this.mBundleFactoryProvider = mBundleFactoryProvider;
    this.tosMangerProvider = tosMangerProvider;
    this.castInteractionManagerProvider = castInteractionManagerProvider;
    this.packageSignatureHelperProvider = packageSignatureHelperProvider;
    this.logoutUtilProvider = logoutUtilProvider;
    this.jsonStoreProvider = jsonStoreProvider;
    this.intentActivityManagerProvider = intentActivityManagerProvider;
    this.dataClassUtilsProvider = dataClassUtilsProvider;
    this.analyticsNavigationMenuProvider = analyticsNavigationMenuProvider;
    this.storageInfoUpdateControllerProvider = storageInfoUpdateControllerProvider;
    this.loggingHelperProvider = loggingHelperProvider;
    this.betaLabFeatureConfigurationProvider = betaLabFeatureConfigurationProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.onAppModeChangedObservableProvider = onAppModeChangedObservableProvider;
    this.obtaZoCopyResultHandlerProvider = obtaZoCopyResultHandlerProvider;
    this.howToBackUpSettingProfileProvider = howToBackUpSettingProfileProvider;
    this.howToBackUpSettingHelperProvider = howToBackUpSettingHelperProvider;
    this.notificationAnalyticsProvider = notificationAnalyticsProvider;
  }

  /**
   * A static factory that forwards all 49 providers in the same order to the constructor and
   * returns the result typed as the MembersInjector interface.
   */
  public static MembersInjector<NotificationSettingsActivity> create(
      Provider<SncConfigManager> mApiConfigManagerProvider,
      Provider<FeatureChecker> featureManagerProvider,
      Provider<NotificationFacade> notificationManagerProvider,
      Provider<ActivityRuntimeState> mActivityRuntimeStateProvider,
      Provider<AppInfoProvider> mPackageNameHelperProvider,
      Provider<AnalyticsService> analyticsProvider,
      Provider<CampaignService> campaignServiceProvider,
      Provider<AnalyticsSessionManager> analyticsSessionManagerProvider,
      Provider<PermissionManager> mPermissionManagerProvider,
      Provider<ActivityLauncher> mActivityLauncherProvider,
      Provider<FileFormatHelper> utilsProvider, Provider<NabUtil> mNabUtilProvider,
      Provider<NabUiUtils> nabUiUtilsProvider, Provider<IntentFactory> mIntentFactoryProvider,
      Provider<Logger> logProvider, Provider<SyncPreferenceStore> preferenceManagerProvider,
      Provider<ErrorDisplayerFactory> errorDisplayerFactoryProvider,
      Provider<AccountPropertiesManager> accountPropertiesManagerProvider,
      Provider<LocalBroadcastManager> localBroadcastManagerProvider,
      Provider<SncConfigRequest> sncConfigRequestProvider,
      Provider<AppInfoProvider> packageNameHelperProvider,
      Provider<GroupDescriptionItemManager> mGroupDescriptionItemManagerProvider,
      Provider<OfflineModeManager> mOfflineModeManagerProvider,
      Provider<SearchSession> reachabilityProvider,
      Provider<NetworkSwitchingDialogs> mNetworkSwitchingDialogsProvider,
      Provider<ActivityHelper> mBaseActivityUtilsProvider,
      Provider<LargeFileWarningIntentFactory> mWarningFactoryProvider,
      Provider<AuthenticationStorage> mAuthenticationStorageProvider,
      Provider<CustomTypefaceSpan> mCustomTypefaceSpanProvider, Provider<Bundle> mBundleProvider,
      Provider<DialogFactory> dialogFactoryProvider,
      Provider<BundleFactory> mBundleFactoryProvider,
      Provider<TermsOfServicesManager> tosMangerProvider,
      Provider<CastPresenter> castInteractionManagerProvider,
      Provider<SignatureVerifier> packageSignatureHelperProvider,
      Provider<ModelUtilHolder> logoutUtilProvider, Provider<JsonStore> jsonStoreProvider,
      Provider<AuthController> intentActivityManagerProvider,
      Provider<DataClassUtils> dataClassUtilsProvider,
      Provider<NavigationMenuTracker> analyticsNavigationMenuProvider,
      Provider<StorageFeatures> storageInfoUpdateControllerProvider,
      Provider<LoggingHelper> loggingHelperProvider,
      Provider<BetaLabFeatureConfiguration> betaLabFeatureConfigurationProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<AppModeListenerRegistry> onAppModeChangedObservableProvider,
      Provider<ObtaZoCopyReceiver> obtaZoCopyResultHandlerProvider,
      Provider<FeatureFlaggedHowToBackUpTracker> howToBackUpSettingProfileProvider,
      Provider<HowToBackUpSettingHelper> howToBackUpSettingHelperProvider,
      Provider<AnalyticsChannelReporter> notificationAnalyticsProvider) {
    // The argument order must line up with the constructor's parameter order, especially for the
    // two same-typed pairs (AppInfoProvider and AnalyticsService), which the compiler cannot tell
    // apart.
    return new NotificationSettingsActivity_MembersInjector(mApiConfigManagerProvider, featureManagerProvider, notificationManagerProvider, mActivityRuntimeStateProvider, mPackageNameHelperProvider, analyticsProvider, campaignServiceProvider, analyticsSessionManagerProvider, mPermissionManagerProvider, mActivityLauncherProvider, utilsProvider, mNabUtilProvider, nabUiUtilsProvider, mIntentFactoryProvider, logProvider, preferenceManagerProvider, errorDisplayerFactoryProvider, accountPropertiesManagerProvider, localBroadcastManagerProvider, sncConfigRequestProvider, packageNameHelperProvider, mGroupDescriptionItemManagerProvider, mOfflineModeManagerProvider, reachabilityProvider, mNetworkSwitchingDialogsProvider, mBaseActivityUtilsProvider, mWarningFactoryProvider, mAuthenticationStorageProvider, mCustomTypefaceSpanProvider, mBundleProvider, dialogFactoryProvider, mBundleFactoryProvider, tosMangerProvider, castInteractionManagerProvider, packageSignatureHelperProvider, logoutUtilProvider, jsonStoreProvider, intentActivityManagerProvider, dataClassUtilsProvider, analyticsNavigationMenuProvider, storageInfoUpdateControllerProvider, loggingHelperProvider, betaLabFeatureConfigurationProvider, analyticsServiceProvider, onAppModeChangedObservableProvider, obtaZoCopyResultHandlerProvider, howToBackUpSettingProfileProvider, howToBackUpSettingHelperProvider, notificationAnalyticsProvider);
  }

  /**
   * Calls get() on most providers on each invocation, so whether two activity instances share an
   * object depends on how each provider is scoped. A null instance fails with NullPointerException
   * at the first assignment.
   */
  @Override
  public void injectMembers(NotificationSettingsActivity instance) {
    instance.mApiConfigManager = mApiConfigManagerProvider.get();
    // Stores a method reference rather than a value; the provider itself is captured here, so a
    // null featureManagerProvider fails at this line.
    instance.featureManagerProvider = featureManagerProvider::get;
    instance.notificationManager = notificationManagerProvider.get();
    instance.mActivityRuntimeState = mActivityRuntimeStateProvider.get();
    // Members not assigned directly are handed, already resolved, to static helpers, here on
    // RootActivityMembersInjector.
    RootActivityMembersInjector.injectMPackageNameHelper(instance, mPackageNameHelperProvider.get());
    instance.analytics = analyticsProvider.get();
    instance.campaignService = campaignServiceProvider.get();
    instance.analyticsSessionManager = analyticsSessionManagerProvider.get();
    instance.mPermissionManager = mPermissionManagerProvider.get();
    instance.mActivityLauncher = mActivityLauncherProvider.get();
    RootActivityMembersInjector.injectUtils(instance, utilsProvider.get());
    instance.mNabUtil = mNabUtilProvider.get();
    instance.nabUiUtils = nabUiUtilsProvider.get();
    instance.mIntentFactory = mIntentFactoryProvider.get();
    instance.log = logProvider.get();
    instance.preferenceManager = preferenceManagerProvider.get();
    instance.errorDisplayerFactory = errorDisplayerFactoryProvider.get();
    RootActivityMembersInjector.injectAccountPropertiesManager(instance, accountPropertiesManagerProvider.get());
    RootActivityMembersInjector.injectLocalBroadcastManager(instance, localBroadcastManagerProvider.get());
    RootActivityMembersInjector.injectSncConfigRequest(instance, sncConfigRequestProvider.get());
    // From here on, PlayNowActivityMembersInjector helpers fill their members, mixed with direct
    // assignments. The sequence follows the constructor's field order, not the class each member
    // belongs to.
    PlayNowActivityMembersInjector.injectPackageNameHelper(instance, packageNameHelperProvider.get());
    PlayNowActivityMembersInjector.injectGroupDescriptionItemManager(instance, mGroupDescriptionItemManagerProvider.get());
    PlayNowActivityMembersInjector.injectOfflineModeManager(instance, mOfflineModeManagerProvider.get());
    PlayNowActivityMembersInjector.injectReachability(instance, reachabilityProvider.get());
    PlayNowActivityMembersInjector.injectNetworkSwitchingDialogs(instance, mNetworkSwitchingDialogsProvider.get());
    instance.mBaseActivityUtils = mBaseActivityUtilsProvider.get();
    PlayNowActivityMembersInjector.injectWarningFactory(instance, mWarningFactoryProvider.get());
    instance.mAuthenticationStorage = mAuthenticationStorageProvider.get();
    instance.mCustomTypefaceSpan = mCustomTypefaceSpanProvider.get();
    // Hands over the Provider rather than calling get(), unlike most neighbouring steps.
    PlayNowActivityMembersInjector.injectBundleProvider(instance, mBundleProvider);
    instance.dialogFactory = dialogFactoryProvider.get();
    instance.mBundleFactory = mBundleFactoryProvider.get();
    instance.tosManger = tosMangerProvider.get();
    instance.castInteractionManager = castInteractionManagerProvider.get();
    // Passed unresolved, like mBundleProvider, so any work behind this provider is deferred until
    // the activity asks for it.
    PlayNowActivityMembersInjector.injectPackageSignatureHelperProvider(instance, packageSignatureHelperProvider);
    PlayNowActivityMembersInjector.injectLogoutUtil(instance, logoutUtilProvider.get());
    instance.jsonStore = jsonStoreProvider.get();
    instance.intentActivityManager = intentActivityManagerProvider.get();
    PlayNowActivityMembersInjector.injectDataClassUtils(instance, dataClassUtilsProvider.get());
    PlayNowActivityMembersInjector.injectAnalyticsNavigationMenu(instance, analyticsNavigationMenuProvider.get());
    instance.storageInfoUpdateController = storageInfoUpdateControllerProvider.get();
    PlayNowActivityMembersInjector.injectLoggingHelper(instance, loggingHelperProvider.get());
    PlayNowActivityMembersInjector.injectBetaLabFeatureConfiguration(instance, betaLabFeatureConfigurationProvider.get());
    // Uses analyticsServiceProvider, a provider separate from the analyticsProvider that filled
    // instance.analytics, even though both yield AnalyticsService.
    PlayNowActivityMembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
    PlayNowActivityMembersInjector.injectAppModeChangedObservable(instance, onAppModeChangedObservableProvider.get());
    instance.obtaZoCopyResultHandler = obtaZoCopyResultHandlerProvider.get();
    PlayNowActivityMembersInjector.injectHowToBackUpSettingProfile(instance, howToBackUpSettingProfileProvider.get());
    PlayNowActivityMembersInjector.injectHowToBackUpSettingHelper(instance, howToBackUpSettingHelperProvider.get());
    // The final step sets the activity's own @Inject field after all inherited members are filled.
    injectNotificationAnalytics(instance, notificationAnalyticsProvider.get());
  }

  /**
   * Public and static, so code holding an activity and a reporter can set this one field without
   * building the whole injector. It is a plain assignment with no null check, so passing null
   * stores null.
   */
  public static void injectNotificationAnalytics(NotificationSettingsActivity instance,
      AnalyticsChannelReporter notificationAnalytics) {
    instance.notificationAnalytics = notificationAnalytics;
  }
}
