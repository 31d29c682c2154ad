/*
 * Fills the dependency fields of a NabSettingsActivity, including fields its superclasses declare,
 * as Dagger's MembersInjector for that type. The static create factory builds the injector, and
 * the constructor keeps one javax.inject.Provider per injection point. injectMembers then takes a
 * value from each provider and writes it into the activity in one of three ways: directly, through
 * the static helpers of RootActivityMembersInjector, BaseActivityMembersInjector and
 * AbstractLauncherActivityMembersInjector, or through this class's own static inject methods. Many
 * injection points share a type, so only argument position matches a provider to its field. The
 * providers are the only state, so one injector can fill any number of activities.
 */
package com.bridato.syncdrive.android.ui.nab;

import android.os.Bundle;

import app.analytics5.AnalyticsService;
import app.analytics5.AnalyticsSessionManager;
import app.analytics5.CampaignService;

import apiconfig.FeatureChecker;
import apiconfig.SncConfigManager;

import app.activity2.ActivityIntentHandler;

import app.analytics.backup.FeatureFlaggedHowToBackUpTracker;

import app.defaults.BetaLabFeatureConfiguration;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.feature.BundleFactory;

import com.bridato.syncdrive.android.model.nab.utils.AccountPropertiesManager;
import com.bridato.syncdrive.android.model.nab.utils.JsonStore;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.util.AppInfoProvider;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.model.util.SignatureVerifier;
import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;
import com.bridato.syncdrive.android.ui.cast.CastPresenter;
import com.bridato.syncdrive.android.ui.cast.CastSessionController;
import com.bridato.syncdrive.android.ui.cast.SlideshowManager;
import com.bridato.syncdrive.android.ui.gui.activities.AbstractLauncherActivity;
import com.bridato.syncdrive.android.ui.gui.activities.AbstractLauncherActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityHelper;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityRuntimeState;
import com.bridato.syncdrive.android.ui.gui.activities.BaseActivity;
import com.bridato.syncdrive.android.ui.gui.activities.BaseActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.RootActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.dialogs.NetworkSwitchingDialogs;
import com.bridato.syncdrive.android.ui.gui.fragments.AppModeListenerRegistry;
import com.bridato.syncdrive.android.ui.nab.model.DataClassUtils;
import com.bridato.syncdrive.android.ui.nab.model.DataClassesDataImplFactory;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.bridato.syncdrive.android.ui.nab.util.ErrorDisplayerFactory;
import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils;
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import com.bridato.syncdrive.android.ui.util.FileFormatHelper;
import com.minonia.android.features.obtazo.ui.ObtaZoCopyReceiver;
import com.minonia.android.features.privatefolder.PrivateFolderActions;
import com.minonia.android.snc.SncConfigRequest;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;

import dagger.MembersInjector;

import remote.description.GroupDescriptionItemManager;

import typeface.CustomTypefaceSpan;
import app.fonts.FontUtil;

import app.gallery.DescriptionIntents;

import app.context.factories.HowToBackUpSettingHelper;

import javax.inject.Provider;

import app.producers.IntentFactory;

import app.di.providers.LoggingHelper;

import app.logout.ModelUtilHolder;

import app.session.NavigationMenuTracker;

import app.notification.AnalyticsChannelReporter;
import app.notification.NotificationFacade;

import offlinemode.auth.AuthController;
import offlinemode.auth.OfflineModeManager;

import permission.PermissionManager;

import preferences.PreferenceStore;

import app.elroren.NoDimensionImageProcessor;

import app.search.session.SearchSession;

import storage.meter.StorageFeatures;

import tabs.TabViewUtils;

import app.toast.ToastHelper;

import app.singleton2.TermsOfServicesManager;

import app.alarm.StorageUpgradeIntents;

import app.query.VaultSyncManager;

import app.dialog2.LargeFileWarningIntentFactory;

import java.util.concurrent.ThreadFactory;

public final class NabSettingsActivity_MembersInjector implements MembersInjector<NabSettingsActivity> {
  /**
   * Supplies the SncConfigManager written straight into mApiConfigManager.
   * apiConfigManagerProvider has the same type but feeds
   * AbstractLauncherActivityMembersInjector.setApiConfigManager, so swapping these two constructor
   * arguments would still compile.
   */
  private final Provider<SncConfigManager> mApiConfigManagerProvider;

  /**
   * injectMembers never calls get on this provider. It stores a method reference to get instead,
   * so the activity obtains a FeatureChecker each time it uses that reference, not once at
   * injection.
   */
  private final Provider<FeatureChecker> featureManagerProvider;

  /**
   * Feeds the notificationManager field reached through an AbstractLauncherActivity cast.
   * notificationManagerProvider2 feeds the same-named field that NabSettingsActivity declares, so
   * the two providers fill two distinct fields.
   */
  private final Provider<NotificationFacade> notificationManagerProvider;

  private final Provider<ActivityRuntimeState> mActivityRuntimeStateProvider;

  /**
   * One of two AppInfoProvider sources. This one goes to
   * RootActivityMembersInjector.injectMPackageNameHelper, and packageNameHelperProvider goes to
   * BaseActivityMembersInjector.injectPackageNameHelper.
   */
  private final Provider<AppInfoProvider> mPackageNameHelperProvider;

  /**
   * The first of three AnalyticsService providers. This one is assigned directly to the analytics
   * field, analyticsServiceProvider goes through BaseActivityMembersInjector, and
   * analyticsServiceProvider2 goes through this class's injectAnalyticsService.
   */
  private final Provider<AnalyticsService> analyticsProvider;

  private final Provider<CampaignService> campaignServiceProvider;

  private final Provider<AnalyticsSessionManager> analyticsSessionManagerProvider;

  /**
   * Fills the superclass mPermissionManager, reached through an AbstractLauncherActivity cast.
   * mPermissionManagerProvider2 fills the field of the same name that NabSettingsActivity
   * declares.
   */
  private final Provider<PermissionManager> mPermissionManagerProvider;

  /**
   * Written straight into mActivityLauncher. activityLauncherProvider, another ActivityLauncher
   * provider, feeds the separate activityLauncher field through injectActivityLauncher.
   */
  private final Provider<ActivityLauncher> mActivityLauncherProvider;

  private final Provider<FileFormatHelper> utilsProvider;

  private final Provider<NabUtil> mNabUtilProvider;

  private final Provider<NabUiUtils> nabUiUtilsProvider;

  /**
   * Written into mIntentFactory. intentFactoryProvider, of the same type, fills the separate
   * intentFactory field later in injectMembers.
   */
  private final Provider<IntentFactory> mIntentFactoryProvider;

  /**
   * Fills the log field seen through an AbstractLauncherActivity cast. logProvider2 fills
   * NabSettingsActivity's own log field by way of injectLog.
   */
  private final Provider<Logger> logProvider;

  /**
   * Written into preferenceManager. mPreferenceManagerProvider, also a SyncPreferenceStore
   * provider, goes to the separate mPreferenceManager field through injectMPreferenceManager.
   */
  private final Provider<SyncPreferenceStore> preferenceManagerProvider;

  private final Provider<ErrorDisplayerFactory> errorDisplayerFactoryProvider;

  private final Provider<AccountPropertiesManager> accountPropertiesManagerProvider;

  private final Provider<LocalBroadcastManager> localBroadcastManagerProvider;

  private final Provider<SncConfigRequest> sncConfigRequestProvider;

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
   * Handed over as the provider itself rather than as a value.
   * BaseActivityMembersInjector.injectMBundle therefore receives something the activity can ask
   * for a Bundle later, not a Bundle fixed at injection.
   */
  private final Provider<Bundle> mBundleProvider;

  private final Provider<DialogFactory> dialogFactoryProvider;

  private final Provider<BundleFactory> mBundleFactoryProvider;

  private final Provider<TermsOfServicesManager> tosMangerProvider;

  private final Provider<CastPresenter> castInteractionManagerProvider;

  /**
   * Like mBundleProvider, this is passed on without calling get. No SignatureVerifier is obtained
   * while injectMembers runs.
   */
  private final Provider<SignatureVerifier> packageSignatureHelperProvider;

  private final Provider<ModelUtilHolder> logoutUtilProvider;

  /**
   * Fills the jsonStore field seen through a BaseActivity cast. jsonStoreProvider2 fills the
   * jsonStore that NabSettingsActivity itself declares.
   */
  private final Provider<JsonStore> jsonStoreProvider;

  private final Provider<AuthController> intentActivityManagerProvider;

  private final Provider<DataClassUtils> dataClassUtilsProvider;

  private final Provider<NavigationMenuTracker> analyticsNavigationMenuProvider;

  private final Provider<StorageFeatures> storageInfoUpdateControllerProvider;

  private final Provider<LoggingHelper> loggingHelperProvider;

  private final Provider<BetaLabFeatureConfiguration> betaLabFeatureConfigurationProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<AppModeListenerRegistry> onAppModeChangedObservableProvider;

  private final Provider<ObtaZoCopyReceiver> obtaZoCopyResultHandlerProvider;

  private final Provider<FeatureFlaggedHowToBackUpTracker> howToBackUpSettingProfileProvider;

  private final Provider<HowToBackUpSettingHelper> howToBackUpSettingHelperProvider;

  private final Provider<ToastHelper> mToastFactoryProvider;

  /**
   * Goes to AbstractLauncherActivityMembersInjector.setPreferencesEndPoint.
   * mPreferencesEndPointProvider2, of the same type, goes to this class's
   * injectMPreferencesEndPoint.
   */
  private final Provider<PreferenceStore> mPreferencesEndPointProvider;

  private final Provider<VaultSyncManager> mVaultSyncManagerProvider;

  private final Provider<StorageUpgradeIntents> intentsBuilderProvider;

  private final Provider<NoDimensionImageProcessor> noDimensionImageScannerProvider;

  private final Provider<ThreadFactory> threadFactoryProvider;

  private final Provider<PrivateFolderActions> privateFolderManagerApiProvider;

  /**
   * The second SncConfigManager provider. Its value goes to
   * AbstractLauncherActivityMembersInjector.setApiConfigManager, not to the directly written
   * mApiConfigManager.
   */
  private final Provider<SncConfigManager> apiConfigManagerProvider;

  private final Provider<SlideshowManager> dataContainerProvider;

  private final Provider<DescriptionIntents> intentBuilderProvider;

  private final Provider<CastSessionController> castControllerProvider;

  private final Provider<IntentFactory> intentFactoryProvider;

  private final Provider<AppLabelReplacer> placeholderHelperProvider;

  private final Provider<FontUtil> mFontUtilProvider;

  private final Provider<TabViewUtils> mTabViewUtilsProvider;

  /**
   * From this field to the end of the list, each provider is passed on through one of this class's
   * own static inject methods, in the same order as the fields.
   */
  private final Provider<PreferenceStore> mPreferencesEndPointProvider2;

  private final Provider<PermissionManager> mPermissionManagerProvider2;

  private final Provider<AnalyticsService> analyticsServiceProvider2;

  private final Provider<Logger> logProvider2;

  private final Provider<SyncPreferenceStore> mPreferenceManagerProvider;

  private final Provider<JsonStore> jsonStoreProvider2;

  /**
   * Three ActivityIntentHandler providers are told apart only by position. This one feeds
   * quotaManagementAppFeature, the next feeds deleteAccountAppFeature and the one after feeds
   * whatsNewFeature, so reordering the arguments would silently swap the handlers.
   */
  private final Provider<ActivityIntentHandler> quotaManagementAppFeatureProvider;

  private final Provider<ActivityIntentHandler> deleteAccountAppFeatureProvider;

  private final Provider<ActivityIntentHandler> whatsNewFeatureProvider;

  private final Provider<ActivityLauncher> activityLauncherProvider;

  private final Provider<DataClassesDataImplFactory> dataclassesDataImplFactoryProvider;

  /**
   * Fills NabSettingsActivity's own notificationManager through injectNotificationManager. The
   * superclass field of that name is left to notificationManagerProvider.
   */
  private final Provider<NotificationFacade> notificationManagerProvider2;

  private final Provider<AnalyticsChannelReporter> notificationAnalyticsProvider;

  /**
   * Only stores the providers. No get is called here, so building the injector creates none of the
   * dependencies. Argument order alone ties each provider to its field, and because many arguments
   * share a type, a swapped pair compiles and injects the wrong object.
   */
  public NabSettingsActivity_MembersInjector(Provider<SncConfigManager> mApiConfigManagerProvider,
      Provider<FeatureChecker> featureManagerProvider,
      Provider<NotificationFacade> notificationManagerProvider,
      Provider<ActivityRuntimeState> mActivityRuntimeStateProvider,
      Provider<AppInfoProvider> mPackageNameHelperProvider,
      Provider<AnalyticsService> analyticsProvider,
      Provider<CampaignService> campaignServiceProvider,
      Provider<AnalyticsSessionManager> analyticsSessionManagerProvider,
      Provider<PermissionManager> mPermissionManagerProvider,
      Provider<ActivityLauncher> mActivityLauncherProvider, Provider<FileFormatHelper> utilsProvider,
      Provider<NabUtil> mNabUtilProvider, Provider<NabUiUtils> nabUiUtilsProvider,
      Provider<IntentFactory> mIntentFactoryProvider, Provider<Logger> logProvider,
      Provider<SyncPreferenceStore> preferenceManagerProvider,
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
      Provider<CustomTypefaceSpan> mCustomTypefaceSpanProvider,
      Provider<Bundle> mBundleProvider, Provider<DialogFactory> dialogFactoryProvider,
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
      Provider<ToastHelper> mToastFactoryProvider,
      Provider<PreferenceStore> mPreferencesEndPointProvider,
      Provider<VaultSyncManager> mVaultSyncManagerProvider,
      Provider<StorageUpgradeIntents> intentsBuilderProvider,
      Provider<NoDimensionImageProcessor> noDimensionImageScannerProvider,
      Provider<ThreadFactory> threadFactoryProvider,
      Provider<PrivateFolderActions> privateFolderManagerApiProvider,
      Provider<SncConfigManager> apiConfigManagerProvider,
      Provider<SlideshowManager> dataContainerProvider,
      Provider<DescriptionIntents> intentBuilderProvider,
      Provider<CastSessionController> castControllerProvider,
      Provider<IntentFactory> intentFactoryProvider,
      Provider<AppLabelReplacer> placeholderHelperProvider, Provider<FontUtil> mFontUtilProvider,
      Provider<TabViewUtils> mTabViewUtilsProvider,
      Provider<PreferenceStore> mPreferencesEndPointProvider2,
      Provider<PermissionManager> mPermissionManagerProvider2,
      Provider<AnalyticsService> analyticsServiceProvider2, Provider<Logger> logProvider2,
      Provider<SyncPreferenceStore> mPreferenceManagerProvider,
      Provider<JsonStore> jsonStoreProvider2,
      Provider<ActivityIntentHandler> quotaManagementAppFeatureProvider,
      Provider<ActivityIntentHandler> deleteAccountAppFeatureProvider,
      Provider<ActivityIntentHandler> whatsNewFeatureProvider,
      Provider<ActivityLauncher> activityLauncherProvider,
      Provider<DataClassesDataImplFactory> dataclassesDataImplFactoryProvider,
      Provider<NotificationFacade> notificationManagerProvider2,
      Provider<AnalyticsChannelReporter> notificationAnalyticsProvider) {
    // Every field is final and assigned only here, so an injector's providers cannot change after
    // construction.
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
    this.mToastFactoryProvider = mToastFactoryProvider;
    this.mPreferencesEndPointProvider = mPreferencesEndPointProvider;
    this.mVaultSyncManagerProvider = mVaultSyncManagerProvider;
    this.intentsBuilderProvider = intentsBuilderProvider;
    this.noDimensionImageScannerProvider = noDimensionImageScannerProvider;
    this.threadFactoryProvider = threadFactoryProvider;
    this.privateFolderManagerApiProvider = privateFolderManagerApiProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.dataContainerProvider = dataContainerProvider;
    this.intentBuilderProvider = intentBuilderProvider;
    this.castControllerProvider = castControllerProvider;
    this.intentFactoryProvider = intentFactoryProvider;
    this.placeholderHelperProvider = placeholderHelperProvider;
    this.mFontUtilProvider = mFontUtilProvider;
    this.mTabViewUtilsProvider = mTabViewUtilsProvider;
    this.mPreferencesEndPointProvider2 = mPreferencesEndPointProvider2;
    this.mPermissionManagerProvider2 = mPermissionManagerProvider2;
    this.analyticsServiceProvider2 = analyticsServiceProvider2;
    this.logProvider2 = logProvider2;
    this.mPreferenceManagerProvider = mPreferenceManagerProvider;
    this.jsonStoreProvider2 = jsonStoreProvider2;
    this.quotaManagementAppFeatureProvider = quotaManagementAppFeatureProvider;
    this.deleteAccountAppFeatureProvider = deleteAccountAppFeatureProvider;
    this.whatsNewFeatureProvider = whatsNewFeatureProvider;
    this.activityLauncherProvider = activityLauncherProvider;
    this.dataclassesDataImplFactoryProvider = dataclassesDataImplFactoryProvider;
    this.notificationManagerProvider2 = notificationManagerProvider2;
    this.notificationAnalyticsProvider = notificationAnalyticsProvider;
  }

  /**
   * Static factory that forwards every argument, in the same order, to the constructor and returns
   * the result typed as the MembersInjector interface. Callers depend on that order just as the
   * constructor does.
   */
  public static MembersInjector<NabSettingsActivity> create(
      Provider<SncConfigManager> mApiConfigManagerProvider,
      Provider<FeatureChecker> featureManagerProvider,
      Provider<NotificationFacade> notificationManagerProvider,
      Provider<ActivityRuntimeState> mActivityRuntimeStateProvider,
      Provider<AppInfoProvider> mPackageNameHelperProvider,
      Provider<AnalyticsService> analyticsProvider,
      Provider<CampaignService> campaignServiceProvider,
      Provider<AnalyticsSessionManager> analyticsSessionManagerProvider,
      Provider<PermissionManager> mPermissionManagerProvider,
      Provider<ActivityLauncher> mActivityLauncherProvider, Provider<FileFormatHelper> utilsProvider,
      Provider<NabUtil> mNabUtilProvider, Provider<NabUiUtils> nabUiUtilsProvider,
      Provider<IntentFactory> mIntentFactoryProvider, Provider<Logger> logProvider,
      Provider<SyncPreferenceStore> preferenceManagerProvider,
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
      Provider<CustomTypefaceSpan> mCustomTypefaceSpanProvider,
      Provider<Bundle> mBundleProvider, Provider<DialogFactory> dialogFactoryProvider,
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
      Provider<ToastHelper> mToastFactoryProvider,
      Provider<PreferenceStore> mPreferencesEndPointProvider,
      Provider<VaultSyncManager> mVaultSyncManagerProvider,
      Provider<StorageUpgradeIntents> intentsBuilderProvider,
      Provider<NoDimensionImageProcessor> noDimensionImageScannerProvider,
      Provider<ThreadFactory> threadFactoryProvider,
      Provider<PrivateFolderActions> privateFolderManagerApiProvider,
      Provider<SncConfigManager> apiConfigManagerProvider,
      Provider<SlideshowManager> dataContainerProvider,
      Provider<DescriptionIntents> intentBuilderProvider,
      Provider<CastSessionController> castControllerProvider,
      Provider<IntentFactory> intentFactoryProvider,
      Provider<AppLabelReplacer> placeholderHelperProvider, Provider<FontUtil> mFontUtilProvider,
      Provider<TabViewUtils> mTabViewUtilsProvider,
      Provider<PreferenceStore> mPreferencesEndPointProvider2,
      Provider<PermissionManager> mPermissionManagerProvider2,
      Provider<AnalyticsService> analyticsServiceProvider2, Provider<Logger> logProvider2,
      Provider<SyncPreferenceStore> mPreferenceManagerProvider,
      Provider<JsonStore> jsonStoreProvider2,
      Provider<ActivityIntentHandler> quotaManagementAppFeatureProvider,
      Provider<ActivityIntentHandler> deleteAccountAppFeatureProvider,
      Provider<ActivityIntentHandler> whatsNewFeatureProvider,
      Provider<ActivityLauncher> activityLauncherProvider,
      Provider<DataClassesDataImplFactory> dataclassesDataImplFactoryProvider,
      Provider<NotificationFacade> notificationManagerProvider2,
      Provider<AnalyticsChannelReporter> notificationAnalyticsProvider) {
    return new NabSettingsActivity_MembersInjector(mApiConfigManagerProvider, featureManagerProvider, notificationManagerProvider, mActivityRuntimeStateProvider, mPackageNameHelperProvider, analyticsProvider, campaignServiceProvider, analyticsSessionManagerProvider, mPermissionManagerProvider, mActivityLauncherProvider, utilsProvider, mNabUtilProvider, nabUiUtilsProvider, mIntentFactoryProvider, logProvider, preferenceManagerProvider, errorDisplayerFactoryProvider, accountPropertiesManagerProvider, localBroadcastManagerProvider, sncConfigRequestProvider, packageNameHelperProvider, mGroupDescriptionItemManagerProvider, mOfflineModeManagerProvider, reachabilityProvider, mNetworkSwitchingDialogsProvider, mBaseActivityUtilsProvider, mWarningFactoryProvider, mAuthenticationStorageProvider, mCustomTypefaceSpanProvider, mBundleProvider, dialogFactoryProvider, mBundleFactoryProvider, tosMangerProvider, castInteractionManagerProvider, packageSignatureHelperProvider, logoutUtilProvider, jsonStoreProvider, intentActivityManagerProvider, dataClassUtilsProvider, analyticsNavigationMenuProvider, storageInfoUpdateControllerProvider, loggingHelperProvider, betaLabFeatureConfigurationProvider, analyticsServiceProvider, onAppModeChangedObservableProvider, obtaZoCopyResultHandlerProvider, howToBackUpSettingProfileProvider, howToBackUpSettingHelperProvider, mToastFactoryProvider, mPreferencesEndPointProvider, mVaultSyncManagerProvider, intentsBuilderProvider, noDimensionImageScannerProvider, threadFactoryProvider, privateFolderManagerApiProvider, apiConfigManagerProvider, dataContainerProvider, intentBuilderProvider, castControllerProvider, intentFactoryProvider, placeholderHelperProvider, mFontUtilProvider, mTabViewUtilsProvider, mPreferencesEndPointProvider2, mPermissionManagerProvider2, analyticsServiceProvider2, logProvider2, mPreferenceManagerProvider, jsonStoreProvider2, quotaManagementAppFeatureProvider, deleteAccountAppFeatureProvider, whatsNewFeatureProvider, activityLauncherProvider, dataclassesDataImplFactoryProvider, notificationManagerProvider2, notificationAnalyticsProvider);
  }

  /**
   * Takes the providers in field order and calls get on most of them once per call. Four writes
   * cast instance to a superclass, because Java resolves a field name by the static type and those
   * superclass fields are hidden by same-named fields in NabSettingsActivity. The later calls to
   * this class's inject methods fill the subclass fields. Without the casts, the first writes
   * would land in the subclass fields and be overwritten, leaving the superclass fields unset.
   */
  @Override
  public void injectMembers(NabSettingsActivity instance) {
    // A null instance is caught only after this provider's get has run, because Java evaluates the
    // right-hand side before it checks the target reference for null.
    instance.mApiConfigManager = mApiConfigManagerProvider.get();
    // Evaluating featureManagerProvider::get does not call get. The field receives a reference
    // whose every later call runs the provider's get at that moment.
    instance.featureManagerProvider = featureManagerProvider::get;
    // The superclass fields below are hidden by fields of the same name in NabSettingsActivity
    ((AbstractLauncherActivity) instance).notificationManager = notificationManagerProvider.get();
    instance.mActivityRuntimeState = mActivityRuntimeStateProvider.get();
    // Fields handled by RootActivityMembersInjector are set through its static helpers. The same
    // pattern follows for BaseActivityMembersInjector and AbstractLauncherActivityMembersInjector.
    RootActivityMembersInjector.injectMPackageNameHelper(instance, mPackageNameHelperProvider.get());
    // The first of three AnalyticsService values fetched per call. The other two come from
    // analyticsServiceProvider for BaseActivity and from analyticsServiceProvider2 near the end.
    instance.analytics = analyticsProvider.get();
    instance.campaignService = campaignServiceProvider.get();
    instance.analyticsSessionManager = analyticsSessionManagerProvider.get();
    ((AbstractLauncherActivity) instance).mPermissionManager = mPermissionManagerProvider.get();
    instance.mActivityLauncher = mActivityLauncherProvider.get();
    RootActivityMembersInjector.injectUtils(instance, utilsProvider.get());
    instance.mNabUtil = mNabUtilProvider.get();
    instance.nabUiUtils = nabUiUtilsProvider.get();
    instance.mIntentFactory = mIntentFactoryProvider.get();
    ((AbstractLauncherActivity) instance).log = logProvider.get();
    instance.preferenceManager = preferenceManagerProvider.get();
    instance.errorDisplayerFactory = errorDisplayerFactoryProvider.get();
    RootActivityMembersInjector.injectAccountPropertiesManager(instance, accountPropertiesManagerProvider.get());
    RootActivityMembersInjector.injectLocalBroadcastManager(instance, localBroadcastManagerProvider.get());
    RootActivityMembersInjector.injectSncConfigRequest(instance, sncConfigRequestProvider.get());
    // The second AppInfoProvider value, fetched independently of the one passed to
    // RootActivityMembersInjector above.
    BaseActivityMembersInjector.injectPackageNameHelper(instance, packageNameHelperProvider.get());
    BaseActivityMembersInjector.injectMGroupDescriptionItemManager(instance, mGroupDescriptionItemManagerProvider.get());
    BaseActivityMembersInjector.injectMOfflineModeManager(instance, mOfflineModeManagerProvider.get());
    BaseActivityMembersInjector.injectReachability(instance, reachabilityProvider.get());
    BaseActivityMembersInjector.injectMNetworkSwitchingDialogs(instance, mNetworkSwitchingDialogsProvider.get());
    // A direct assignment like this compiles only if the field is visible from this package.
    // Fields set through helper methods are written from inside their own injector classes.
    instance.mBaseActivityUtils = mBaseActivityUtilsProvider.get();
    BaseActivityMembersInjector.injectMWarningFactory(instance, mWarningFactoryProvider.get());
    instance.mAuthenticationStorage = mAuthenticationStorageProvider.get();
    instance.mCustomTypefaceSpan = mCustomTypefaceSpanProvider.get();
    // Passes mBundleProvider itself without calling get, so the activity holds a provider to ask
    // for a Bundle when it needs one.
    BaseActivityMembersInjector.injectMBundle(instance, mBundleProvider);
    instance.dialogFactory = dialogFactoryProvider.get();
    instance.mBundleFactory = mBundleFactoryProvider.get();
    instance.tosManger = tosMangerProvider.get();
    instance.castInteractionManager = castInteractionManagerProvider.get();
    // Also passes the provider without calling get, so no SignatureVerifier exists when
    // injectMembers returns.
    BaseActivityMembersInjector.injectPackageSignatureHelper(instance, packageSignatureHelperProvider);
    BaseActivityMembersInjector.injectLogoutUtil(instance, logoutUtilProvider.get());
    ((BaseActivity) instance).jsonStore = jsonStoreProvider.get();
    instance.intentActivityManager = intentActivityManagerProvider.get();
    BaseActivityMembersInjector.injectDataClassUtils(instance, dataClassUtilsProvider.get());
    BaseActivityMembersInjector.injectAnalyticsNavigationMenu(instance, analyticsNavigationMenuProvider.get());
    instance.storageInfoUpdateController = storageInfoUpdateControllerProvider.get();
    BaseActivityMembersInjector.injectLoggingHelper(instance, loggingHelperProvider.get());
    BaseActivityMembersInjector.injectBetaLabFeatureConfiguration(instance, betaLabFeatureConfigurationProvider.get());
    // This call is BaseActivityMembersInjector.injectAnalyticsService. The unqualified
    // injectAnalyticsService call near the end resolves to this class's own static method and uses
    // a different provider.
    BaseActivityMembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
    BaseActivityMembersInjector.injectOnAppModeChangedObservable(instance, onAppModeChangedObservableProvider.get());
    instance.obtaZoCopyResultHandler = obtaZoCopyResultHandlerProvider.get();
    BaseActivityMembersInjector.injectHowToBackUpSettingProfile(instance, howToBackUpSettingProfileProvider.get());
    BaseActivityMembersInjector.injectHowToBackUpSettingHelper(instance, howToBackUpSettingHelperProvider.get());
    // AbstractLauncherActivityMembersInjector exposes set-prefixed helpers. Each call here
    // receives a value already taken from its provider.
    AbstractLauncherActivityMembersInjector.setToastFactory(instance, mToastFactoryProvider.get());
    AbstractLauncherActivityMembersInjector.setPreferencesEndPoint(instance, mPreferencesEndPointProvider.get());
    AbstractLauncherActivityMembersInjector.setVaultSyncManager(instance, mVaultSyncManagerProvider.get());
    AbstractLauncherActivityMembersInjector.setIntentsBuilder(instance, intentsBuilderProvider.get());
    AbstractLauncherActivityMembersInjector.setNoDimensionImageScanner(instance, noDimensionImageScannerProvider.get());
    AbstractLauncherActivityMembersInjector.setThreadFactory(instance, threadFactoryProvider.get());
    AbstractLauncherActivityMembersInjector.setPrivateFolderManagerApi(instance, privateFolderManagerApiProvider.get());
    // A second SncConfigManager value, independent of the one written into mApiConfigManager at
    // the top of this method.
    AbstractLauncherActivityMembersInjector.setApiConfigManager(instance, apiConfigManagerProvider.get());
    AbstractLauncherActivityMembersInjector.setDataContainer(instance, dataContainerProvider.get());
    AbstractLauncherActivityMembersInjector.setIntentBuilder(instance, intentBuilderProvider.get());
    AbstractLauncherActivityMembersInjector.setCastController(instance, castControllerProvider.get());
    // intentFactory is a different field from mIntentFactory, written earlier. Each gets its own
    // IntentFactory provider.
    instance.intentFactory = intentFactoryProvider.get();
    AbstractLauncherActivityMembersInjector.setPlaceholderHelper(instance, placeholderHelperProvider.get());
    AbstractLauncherActivityMembersInjector.setFontUtil(instance, mFontUtilProvider.get());
    AbstractLauncherActivityMembersInjector.setTabViewUtils(instance, mTabViewUtilsProvider.get());
    // The remaining calls are unqualified, so they resolve to this class's static inject methods.
    // They run after all the calls to the superclass injector helpers.
    injectMPreferencesEndPoint(instance, mPreferencesEndPointProvider2.get());
    // Writes NabSettingsActivity's own mPermissionManager. The superclass field of the same name
    // was filled earlier through the cast, from mPermissionManagerProvider.
    injectMPermissionManager(instance, mPermissionManagerProvider2.get());
    injectAnalyticsService(instance, analyticsServiceProvider2.get());
    // The second Logger value, for the subclass log field. The cast assignment earlier covered the
    // superclass field.
    injectLog(instance, logProvider2.get());
    injectMPreferenceManager(instance, mPreferenceManagerProvider.get());
    // The subclass jsonStore, distinct from the BaseActivity jsonStore reached through the cast.
    // Two JsonStore values are therefore fetched per injection.
    injectJsonStore(instance, jsonStoreProvider2.get());
    // The three ActivityIntentHandler fields are filled from three separate providers, and only
    // argument position decides which handler lands in which field.
    injectQuotaManagementAppFeature(instance, quotaManagementAppFeatureProvider.get());
    injectDeleteAccountAppFeature(instance, deleteAccountAppFeatureProvider.get());
    injectWhatsNewFeature(instance, whatsNewFeatureProvider.get());
    injectActivityLauncher(instance, activityLauncherProvider.get());
    injectDataclassesDataImplFactory(instance, dataclassesDataImplFactoryProvider.get());
    // Fills the subclass notificationManager. Because the earlier write used a cast, this call
    // does not overwrite the AbstractLauncherActivity field.
    injectNotificationManager(instance, notificationManagerProvider2.get());
    injectNotificationAnalytics(instance, notificationAnalyticsProvider.get());
  }

  /**
   * Each public static inject method performs one plain assignment with no null check, so a null
   * argument is stored as is. Other code can fill a single field this way, just as this class
   * calls the superclass helpers.
   */
  public static void injectActivityLauncher(NabSettingsActivity instance, ActivityLauncher activityLauncher) {
    instance.activityLauncher = activityLauncher;
  }

  /**
   * Writes analyticsService as resolved through the static type NabSettingsActivity. injectMembers
   * calls it after BaseActivityMembersInjector.injectAnalyticsService, with the value from
   * analyticsServiceProvider2.
   */
  public static void injectAnalyticsService(NabSettingsActivity instance, AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }

  /**
   * Stores the factory as given; nothing here calls it.
   */
  public static void injectDataclassesDataImplFactory(NabSettingsActivity instance,
      DataClassesDataImplFactory dataclassesDataImplFactory) {
    instance.dataclassesDataImplFactory = dataclassesDataImplFactory;
  }

  /**
   * Receives the handler from deleteAccountAppFeatureProvider, the second of the three
   * ActivityIntentHandler arguments, so only the caller's argument order decides which handler
   * this is.
   */
  public static void injectDeleteAccountAppFeature(NabSettingsActivity instance,
      ActivityIntentHandler deleteAccountAppFeature) {
    instance.deleteAccountAppFeature = deleteAccountAppFeature;
  }

  /**
   * The parameter type is NabSettingsActivity, so this writes the jsonStore visible on that type,
   * not the BaseActivity field filled through the cast in injectMembers.
   */
  public static void injectJsonStore(NabSettingsActivity instance, JsonStore jsonStore) {
    instance.jsonStore = jsonStore;
  }

  /**
   * The same hiding rule as injectJsonStore applies here. The assignment targets the log field
   * found from NabSettingsActivity and leaves the AbstractLauncherActivity log untouched.
   */
  public static void injectLog(NabSettingsActivity instance, Logger log) {
    instance.log = log;
  }

  /**
   * Targets the mPermissionManager seen from NabSettingsActivity. The superclass field is set only
   * by the cast assignment in injectMembers.
   */
  public static void injectMPermissionManager(NabSettingsActivity instance, PermissionManager mPermissionManager) {
    instance.mPermissionManager = mPermissionManager;
  }

  /**
   * mPreferenceManager is a different field from preferenceManager, even though injectMembers
   * fills both with SyncPreferenceStore values from two providers.
   */
  public static void injectMPreferenceManager(NabSettingsActivity instance, SyncPreferenceStore mPreferenceManager) {
    instance.mPreferenceManager = mPreferenceManager;
  }

  /**
   * injectMembers calls this after AbstractLauncherActivityMembersInjector.setPreferencesEndPoint,
   * and each call takes its value from its own PreferenceStore provider.
   */
  public static void injectMPreferencesEndPoint(NabSettingsActivity instance, PreferenceStore mPreferencesEndPoint) {
    instance.mPreferencesEndPoint = mPreferencesEndPoint;
  }

  /**
   * Called last in injectMembers, so this is the final field written for each activity.
   */
  public static void injectNotificationAnalytics(NabSettingsActivity instance,
      AnalyticsChannelReporter notificationAnalytics) {
    instance.notificationAnalytics = notificationAnalytics;
  }

  /**
   * Writes the notificationManager visible on NabSettingsActivity, the field that hides the
   * AbstractLauncherActivity one.
   */
  public static void injectNotificationManager(NabSettingsActivity instance, NotificationFacade notificationManager) {
    instance.notificationManager = notificationManager;
  }

  /**
   * Receives the handler from quotaManagementAppFeatureProvider, the first of the three
   * ActivityIntentHandler arguments in constructor order.
   */
  public static void injectQuotaManagementAppFeature(NabSettingsActivity instance,
      ActivityIntentHandler quotaManagementAppFeature) {
    instance.quotaManagementAppFeature = quotaManagementAppFeature;
  }

  /**
   * Receives the handler from whatsNewFeatureProvider, the third ActivityIntentHandler argument.
   * The compiler would not notice if it were swapped with either of the other two.
   */
  public static void injectWhatsNewFeature(NabSettingsActivity instance, ActivityIntentHandler whatsNewFeature) {
    instance.whatsNewFeature = whatsNewFeature;
  }
}
