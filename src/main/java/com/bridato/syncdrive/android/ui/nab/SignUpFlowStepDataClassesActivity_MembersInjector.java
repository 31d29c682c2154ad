package com.bridato.syncdrive.android.ui.nab;

import com.bridato.syncdrive.android.model.nab.NabSyncServiceHandlerFactory;
import com.bridato.syncdrive.android.model.nab.utils.AccountPropertiesManager;
import com.bridato.syncdrive.android.model.nab.utils.JsonStore;
import com.bridato.syncdrive.android.model.nab.utils.VzNabUtil;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.model.util.DataConverter;
import com.bridato.syncdrive.android.model.util.EmptyMarker;
import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityHelper;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityRuntimeState;
import com.bridato.syncdrive.android.ui.nab.adapters.SelectDataClassesAdapterFactory;
import com.bridato.syncdrive.android.ui.nab.fragments.SignUpFlowSelectDataClassesListener;
import com.bridato.syncdrive.android.ui.nab.model.DataClassUtils;
import com.bridato.syncdrive.android.ui.nab.model.DataClassesDataImplFactory;
import com.bridato.syncdrive.android.ui.nab.provisioning.ProvisioningServiceNotifier;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.bridato.syncdrive.android.ui.nab.util.ErrorDisplayerFactory;
import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils;
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import com.bridato.syncdrive.android.ui.util.FileFormatHelper;
import com.minonia.android.features.notifier.NotifierActions;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;

import apiconfig.FeatureChecker;
import apiconfig.SncConfigManager;
import app.activity2.ActivityIntentHandler;
import app.autorestore.AutoRestoreService;
import app.config10.ConfigDownloadTaskFactory;
import app.defaults.BetaLabFeatureConfiguration;
import app.di.HuxManager;
import app.di.factory3.AndroidSystemInfo;
import app.di5.UserPreferencesService;
import app.feature.Placeholder;
import app.notification.NotificationFacade;
import app.session.UserAttributesReporter;
import app.singleton.provider.HuxAnalytics;
import app.singleton2.TermsOfServicesManager;
import app.singletons2.AutoProvisionAnalytics;
import account3.AndroidAccountHelper;
import app.analytics5.AnalyticsConfigurations;
import app.analytics5.AnalyticsService;
import app.analytics5.AnalyticsSessionManager;
import app.analytics5.CampaignService;
import auth2.AtpHelper;
import auth2.AuthSession;
import clientsync.SyncSettingsManager;
import clock.TextComparator;
import permission.PermissionManager;
import preferences.PreferenceStore;
import session.lifecycle.Lifecycle2;
import q50.a_2;
import app.producers.IntentFactory;
import broadcast.LocalBroadcastManager;

/**
 * Fills the injectable fields of SignUpFlowStepDataClassesActivity. Fields that the base activity
 * declares are set through NabBaseActivity_MembersInjector, and the four fields this activity
 * declares itself are set through the static methods at the bottom. Every dependency arrives as an
 * a_2 holder, and this class keeps no state besides those holders.
 */
public final class SignUpFlowStepDataClassesActivity_MembersInjector implements l50.a_2<SignUpFlowStepDataClassesActivity> {
  private final a_2<Logger> mLogProvider;

  private final a_2<TextComparator> textUtilsProvider;

  private final a_2<SncConfigManager> mApiConfigManagerProvider;

  private final a_2<FeatureChecker> featureManagerProvider;

  private final a_2<VzNabUtil> mNabUtilProvider;

  private final a_2<NabUiUtils> mNabUiUtilsProvider;

  private final a_2<ActivityHelper> mBaseActivityUtilsProvider;

  private final a_2<ActivityLauncher> mActivityLauncherProvider;

  private final a_2<ActivityRuntimeState> mActivityRuntimeStateProvider;

  private final a_2<DialogFactory> mDialogFactoryProvider;

  private final a_2<AnalyticsService> analyticsProvider;

  private final a_2<CampaignService> campaignServiceProvider;

  private final a_2<AnalyticsSessionManager> analyticsSessionManagerProvider;

  private final a_2<AnalyticsConfigurations> analyticsConfigurationsProvider;

  private final a_2<JsonStore> jsonStoreProvider;

  /**
   * This PreferenceStore holder goes to injectMPreferencesEndPoint. The one at
   * preferencesEndPointProvider has the same type and goes to injectPreferencesEndPoint. Because
   * the two parameters share a type, swapping them at a call site still compiles but crosses the
   * two fields.
   */
  private final a_2<PreferenceStore> mPreferencesEndPointProvider;

  private final a_2<TermsOfServicesManager> termsOfServicesManagerProvider;

  private final a_2<ErrorDisplayerFactory> mErrorDisplayerFactoryProvider;

  private final a_2<NabSyncServiceHandlerFactory> mNabSyncServiceHandlerFactoryProvider;

  private final a_2<FileFormatHelper> utilsProvider;

  private final a_2<AuthenticationStorage> authenticationStorageProvider;

  private final a_2<SyncSettingsManager> syncConfigurationPrefHelperProvider;

  private final a_2<AtpHelper> atpHelperProvider;

  private final a_2<Placeholder> looperUtilsProvider;

  private final a_2<IntentFactory> mIntentFactoryProvider;

  private final a_2<NotificationFacade> notificationManagerProvider;

  private final a_2<UserAttributesReporter> analyticsProfileExtrasProvider;

  private final a_2<HuxManager> huxManagerProvider;

  private final a_2<LocalBroadcastManager> localBroadcastManagerProvider;

  private final a_2<String> environmentProvider;

  private final a_2<ActivityIntentHandler> offersAppFeatureProvider;

  private final a_2<ActivityIntentHandler> collectEmailNicknameAppFeatureProvider;

  private final a_2<AccountPropertiesManager> accountPropertiesManagerProvider;

  private final a_2<AndroidSystemInfo> androidSystemInfoProvider;

  private final a_2<AndroidAccountHelper> androidAccountHelperProvider;

  private final a_2<AppLabelReplacer> placeholderHelperProvider;

  private final a_2<DataConverter> converterProvider;

  private final a_2<EmptyMarker> userTypeUtilsProvider;

  private final a_2<NotifierActions> notifierHandlerProvider;

  private final a_2<UserPreferencesService> userPreferencesServiceProvider;

  private final a_2<DataClassesDataImplFactory> dataClassesDataImplFactoryProvider;

  private final a_2<SelectDataClassesAdapterFactory> selectDataClassesAdapterFactoryProvider;

  private final a_2<DataClassUtils> dataClassUtilsProvider;

  /**
   * This PermissionManager holder feeds the base activity's permission manager.
   * mPermissionManagerProvider, further down, has the same type and feeds this activity's own
   * mPermissionManager field, so the two must stay in their positions.
   */
  private final a_2<PermissionManager> permissionManagerProvider;

  private final a_2<ConfigDownloadTaskFactory> sncConfigTaskFactoryProvider;

  private final a_2<AutoProvisionAnalytics> autoProvisionAnalyticsProvider;

  private final a_2<AutoRestoreService> autoRestoreServiceProvider;

  private final a_2<SyncPreferenceStore> preferenceManagerProvider;

  private final a_2<Lifecycle2> passwordManagerServiceProvider;

  private final a_2<BetaLabFeatureConfiguration> betaLabFeatureConfigurationProvider;

  private final a_2<PreferenceStore> preferencesEndPointProvider;

  private final a_2<AuthSession> authenticationManagerProvider;

  private final a_2<HuxAnalytics> huxAnalyticsProvider;

  private final a_2<ProvisioningServiceNotifier> provisioningServiceNotifierProvider;

  /**
   * This holder belongs to this activity's own field, not the base one fed by
   * permissionManagerProvider.
   */
  private final a_2<PermissionManager> mPermissionManagerProvider;

  private final a_2<SignUpFlowSelectDataClassesListener> selectDataClassesListenerProvider;

  /**
   * This is a second DataClassesDataImplFactory holder, separate from
   * dataClassesDataImplFactoryProvider. It fills this activity's dataclassesDataImplFactory field,
   * while the other fills the base activity's field through injectDataClassesDataImplFactory.
   */
  private final a_2<DataClassesDataImplFactory> dataclassesDataImplFactoryProvider;

  /**
   * This is a second AppLabelReplacer holder, separate from placeholderHelperProvider. It fills
   * this activity's placeholderHelper through the static method in this class.
   */
  private final a_2<AppLabelReplacer> placeholderHelperProvider2;

  /**
   * The parameter order must match create and every caller. Several parameters share a type: two
   * PreferenceStore, two PermissionManager, two DataClassesDataImplFactory, two AppLabelReplacer
   * and two ActivityIntentHandler. A misordered argument among these compiles silently. No holder
   * is null-checked here, so a null only fails later, when injectMembers calls get on it.
   */
  public SignUpFlowStepDataClassesActivity_MembersInjector(
      a_2<Logger> mLogProvider, a_2<TextComparator> textUtilsProvider,
      a_2<SncConfigManager> mApiConfigManagerProvider,
      a_2<FeatureChecker> featureManagerProvider, a_2<VzNabUtil> mNabUtilProvider,
      a_2<NabUiUtils> mNabUiUtilsProvider, a_2<ActivityHelper> mBaseActivityUtilsProvider,
      a_2<ActivityLauncher> mActivityLauncherProvider,
      a_2<ActivityRuntimeState> mActivityRuntimeStateProvider,
      a_2<DialogFactory> mDialogFactoryProvider, a_2<AnalyticsService> analyticsProvider,
      a_2<CampaignService> campaignServiceProvider,
      a_2<AnalyticsSessionManager> analyticsSessionManagerProvider,
      a_2<AnalyticsConfigurations> analyticsConfigurationsProvider,
      a_2<JsonStore> jsonStoreProvider,
      a_2<PreferenceStore> mPreferencesEndPointProvider,
      a_2<TermsOfServicesManager> termsOfServicesManagerProvider,
      a_2<ErrorDisplayerFactory> mErrorDisplayerFactoryProvider,
      a_2<NabSyncServiceHandlerFactory> mNabSyncServiceHandlerFactoryProvider,
      a_2<FileFormatHelper> utilsProvider,
      a_2<AuthenticationStorage> authenticationStorageProvider,
      a_2<SyncSettingsManager> syncConfigurationPrefHelperProvider,
      a_2<AtpHelper> atpHelperProvider, a_2<Placeholder> looperUtilsProvider,
      a_2<IntentFactory> mIntentFactoryProvider,
      a_2<NotificationFacade> notificationManagerProvider,
      a_2<UserAttributesReporter> analyticsProfileExtrasProvider,
      a_2<HuxManager> huxManagerProvider,
      a_2<LocalBroadcastManager> localBroadcastManagerProvider,
      a_2<String> environmentProvider,
      a_2<ActivityIntentHandler> offersAppFeatureProvider,
      a_2<ActivityIntentHandler> collectEmailNicknameAppFeatureProvider,
      a_2<AccountPropertiesManager> accountPropertiesManagerProvider,
      a_2<AndroidSystemInfo> androidSystemInfoProvider,
      a_2<AndroidAccountHelper> androidAccountHelperProvider,
      a_2<AppLabelReplacer> placeholderHelperProvider, a_2<DataConverter> converterProvider,
      a_2<EmptyMarker> userTypeUtilsProvider, a_2<NotifierActions> notifierHandlerProvider,
      a_2<UserPreferencesService> userPreferencesServiceProvider,
      a_2<DataClassesDataImplFactory> dataClassesDataImplFactoryProvider,
      a_2<SelectDataClassesAdapterFactory> selectDataClassesAdapterFactoryProvider,
      a_2<DataClassUtils> dataClassUtilsProvider,
      a_2<PermissionManager> permissionManagerProvider,
      a_2<ConfigDownloadTaskFactory> sncConfigTaskFactoryProvider,
      a_2<AutoProvisionAnalytics> autoProvisionAnalyticsProvider,
      a_2<AutoRestoreService> autoRestoreServiceProvider,
      a_2<SyncPreferenceStore> preferenceManagerProvider,
      a_2<Lifecycle2> passwordManagerServiceProvider,
      a_2<BetaLabFeatureConfiguration> betaLabFeatureConfigurationProvider,
      a_2<PreferenceStore> preferencesEndPointProvider,
      a_2<AuthSession> authenticationManagerProvider,
      a_2<HuxAnalytics> huxAnalyticsProvider,
      a_2<ProvisioningServiceNotifier> provisioningServiceNotifierProvider,
      a_2<PermissionManager> mPermissionManagerProvider,
      a_2<SignUpFlowSelectDataClassesListener> selectDataClassesListenerProvider,
      a_2<DataClassesDataImplFactory> dataclassesDataImplFactoryProvider,
      a_2<AppLabelReplacer> placeholderHelperProvider2) {
    this.mLogProvider = mLogProvider;
    this.textUtilsProvider = textUtilsProvider;
    this.mApiConfigManagerProvider = mApiConfigManagerProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.mNabUtilProvider = mNabUtilProvider;
    this.mNabUiUtilsProvider = mNabUiUtilsProvider;
    this.mBaseActivityUtilsProvider = mBaseActivityUtilsProvider;
    this.mActivityLauncherProvider = mActivityLauncherProvider;
    this.mActivityRuntimeStateProvider = mActivityRuntimeStateProvider;
    this.mDialogFactoryProvider = mDialogFactoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.campaignServiceProvider = campaignServiceProvider;
    this.analyticsSessionManagerProvider = analyticsSessionManagerProvider;
    this.analyticsConfigurationsProvider = analyticsConfigurationsProvider;
    this.jsonStoreProvider = jsonStoreProvider;
    this.mPreferencesEndPointProvider = mPreferencesEndPointProvider;
    this.termsOfServicesManagerProvider = termsOfServicesManagerProvider;
    this.mErrorDisplayerFactoryProvider = mErrorDisplayerFactoryProvider;
    this.mNabSyncServiceHandlerFactoryProvider = mNabSyncServiceHandlerFactoryProvider;
    this.utilsProvider = utilsProvider;
    this.authenticationStorageProvider = authenticationStorageProvider;
    this.syncConfigurationPrefHelperProvider = syncConfigurationPrefHelperProvider;
    this.atpHelperProvider = atpHelperProvider;
    this.looperUtilsProvider = looperUtilsProvider;
    this.mIntentFactoryProvider = mIntentFactoryProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.analyticsProfileExtrasProvider = analyticsProfileExtrasProvider;
    this.huxManagerProvider = huxManagerProvider;
    this.localBroadcastManagerProvider = localBroadcastManagerProvider;
    this.environmentProvider = environmentProvider;
    this.offersAppFeatureProvider = offersAppFeatureProvider;
    this.collectEmailNicknameAppFeatureProvider = collectEmailNicknameAppFeatureProvider;
    this.accountPropertiesManagerProvider = accountPropertiesManagerProvider;
    this.androidSystemInfoProvider = androidSystemInfoProvider;
    this.androidAccountHelperProvider = androidAccountHelperProvider;
    this.placeholderHelperProvider = placeholderHelperProvider;
    this.converterProvider = converterProvider;
    this.userTypeUtilsProvider = userTypeUtilsProvider;
    this.notifierHandlerProvider = notifierHandlerProvider;
    this.userPreferencesServiceProvider = userPreferencesServiceProvider;
    this.dataClassesDataImplFactoryProvider = dataClassesDataImplFactoryProvider;
    this.selectDataClassesAdapterFactoryProvider = selectDataClassesAdapterFactoryProvider;
    this.dataClassUtilsProvider = dataClassUtilsProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.sncConfigTaskFactoryProvider = sncConfigTaskFactoryProvider;
    this.autoProvisionAnalyticsProvider = autoProvisionAnalyticsProvider;
    this.autoRestoreServiceProvider = autoRestoreServiceProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.passwordManagerServiceProvider = passwordManagerServiceProvider;
    this.betaLabFeatureConfigurationProvider = betaLabFeatureConfigurationProvider;
    this.preferencesEndPointProvider = preferencesEndPointProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.huxAnalyticsProvider = huxAnalyticsProvider;
    this.provisioningServiceNotifierProvider = provisioningServiceNotifierProvider;
    this.mPermissionManagerProvider = mPermissionManagerProvider;
    this.selectDataClassesListenerProvider = selectDataClassesListenerProvider;
    this.dataclassesDataImplFactoryProvider = dataclassesDataImplFactoryProvider;
    this.placeholderHelperProvider2 = placeholderHelperProvider2;
  }

  /**
   * Static factory that forwards its arguments unchanged, in the same order, to the constructor.
   * Any parameter added, removed or reordered must change in both signatures and in the forwarding
   * call.
   */
  public static l50.a_2<SignUpFlowStepDataClassesActivity> create(
      a_2<Logger> mLogProvider, a_2<TextComparator> textUtilsProvider,
      a_2<SncConfigManager> mApiConfigManagerProvider,
      a_2<FeatureChecker> featureManagerProvider, a_2<VzNabUtil> mNabUtilProvider,
      a_2<NabUiUtils> mNabUiUtilsProvider, a_2<ActivityHelper> mBaseActivityUtilsProvider,
      a_2<ActivityLauncher> mActivityLauncherProvider,
      a_2<ActivityRuntimeState> mActivityRuntimeStateProvider,
      a_2<DialogFactory> mDialogFactoryProvider, a_2<AnalyticsService> analyticsProvider,
      a_2<CampaignService> campaignServiceProvider,
      a_2<AnalyticsSessionManager> analyticsSessionManagerProvider,
      a_2<AnalyticsConfigurations> analyticsConfigurationsProvider,
      a_2<JsonStore> jsonStoreProvider,
      a_2<PreferenceStore> mPreferencesEndPointProvider,
      a_2<TermsOfServicesManager> termsOfServicesManagerProvider,
      a_2<ErrorDisplayerFactory> mErrorDisplayerFactoryProvider,
      a_2<NabSyncServiceHandlerFactory> mNabSyncServiceHandlerFactoryProvider,
      a_2<FileFormatHelper> utilsProvider,
      a_2<AuthenticationStorage> authenticationStorageProvider,
      a_2<SyncSettingsManager> syncConfigurationPrefHelperProvider,
      a_2<AtpHelper> atpHelperProvider, a_2<Placeholder> looperUtilsProvider,
      a_2<IntentFactory> mIntentFactoryProvider,
      a_2<NotificationFacade> notificationManagerProvider,
      a_2<UserAttributesReporter> analyticsProfileExtrasProvider,
      a_2<HuxManager> huxManagerProvider,
      a_2<LocalBroadcastManager> localBroadcastManagerProvider,
      a_2<String> environmentProvider,
      a_2<ActivityIntentHandler> offersAppFeatureProvider,
      a_2<ActivityIntentHandler> collectEmailNicknameAppFeatureProvider,
      a_2<AccountPropertiesManager> accountPropertiesManagerProvider,
      a_2<AndroidSystemInfo> androidSystemInfoProvider,
      a_2<AndroidAccountHelper> androidAccountHelperProvider,
      a_2<AppLabelReplacer> placeholderHelperProvider, a_2<DataConverter> converterProvider,
      a_2<EmptyMarker> userTypeUtilsProvider, a_2<NotifierActions> notifierHandlerProvider,
      a_2<UserPreferencesService> userPreferencesServiceProvider,
      a_2<DataClassesDataImplFactory> dataClassesDataImplFactoryProvider,
      a_2<SelectDataClassesAdapterFactory> selectDataClassesAdapterFactoryProvider,
      a_2<DataClassUtils> dataClassUtilsProvider,
      a_2<PermissionManager> permissionManagerProvider,
      a_2<ConfigDownloadTaskFactory> sncConfigTaskFactoryProvider,
      a_2<AutoProvisionAnalytics> autoProvisionAnalyticsProvider,
      a_2<AutoRestoreService> autoRestoreServiceProvider,
      a_2<SyncPreferenceStore> preferenceManagerProvider,
      a_2<Lifecycle2> passwordManagerServiceProvider,
      a_2<BetaLabFeatureConfiguration> betaLabFeatureConfigurationProvider,
      a_2<PreferenceStore> preferencesEndPointProvider,
      a_2<AuthSession> authenticationManagerProvider,
      a_2<HuxAnalytics> huxAnalyticsProvider,
      a_2<ProvisioningServiceNotifier> provisioningServiceNotifierProvider,
      a_2<PermissionManager> mPermissionManagerProvider,
      a_2<SignUpFlowSelectDataClassesListener> selectDataClassesListenerProvider,
      a_2<DataClassesDataImplFactory> dataclassesDataImplFactoryProvider,
      a_2<AppLabelReplacer> placeholderHelperProvider2) {
    return new SignUpFlowStepDataClassesActivity_MembersInjector(mLogProvider, textUtilsProvider, mApiConfigManagerProvider, featureManagerProvider, mNabUtilProvider, mNabUiUtilsProvider, mBaseActivityUtilsProvider, mActivityLauncherProvider, mActivityRuntimeStateProvider, mDialogFactoryProvider, analyticsProvider, campaignServiceProvider, analyticsSessionManagerProvider, analyticsConfigurationsProvider, jsonStoreProvider, mPreferencesEndPointProvider, termsOfServicesManagerProvider, mErrorDisplayerFactoryProvider, mNabSyncServiceHandlerFactoryProvider, utilsProvider, authenticationStorageProvider, syncConfigurationPrefHelperProvider, atpHelperProvider, looperUtilsProvider, mIntentFactoryProvider, notificationManagerProvider, analyticsProfileExtrasProvider, huxManagerProvider, localBroadcastManagerProvider, environmentProvider, offersAppFeatureProvider, collectEmailNicknameAppFeatureProvider, accountPropertiesManagerProvider, androidSystemInfoProvider, androidAccountHelperProvider, placeholderHelperProvider, converterProvider, userTypeUtilsProvider, notifierHandlerProvider, userPreferencesServiceProvider, dataClassesDataImplFactoryProvider, selectDataClassesAdapterFactoryProvider, dataClassUtilsProvider, permissionManagerProvider, sncConfigTaskFactoryProvider, autoProvisionAnalyticsProvider, autoRestoreServiceProvider, preferenceManagerProvider, passwordManagerServiceProvider, betaLabFeatureConfigurationProvider, preferencesEndPointProvider, authenticationManagerProvider, huxAnalyticsProvider, provisioningServiceNotifierProvider, mPermissionManagerProvider, selectDataClassesListenerProvider, dataclassesDataImplFactoryProvider, placeholderHelperProvider2);
  }

  /**
   * Each holder's get is called once per invocation, and nothing is cached in this class between
   * calls. Injecting two instances therefore asks every holder twice. The base activity's members
   * are all set before the four members this activity declares itself.
   */
  @Override
  public void injectMembers(SignUpFlowStepDataClassesActivity instance) {
    NabBaseActivity_MembersInjector.injectMLog(instance, mLogProvider.get());
    NabBaseActivity_MembersInjector.injectTextUtils(instance, textUtilsProvider.get());
    NabBaseActivity_MembersInjector.injectMApiConfigManager(instance, mApiConfigManagerProvider.get());
    // Unlike every other line here, this passes the holder itself rather than the result of get.
    // The activity receives featureManagerProvider and resolves the FeatureChecker whenever it
    // chooses, not at injection time. Adding a get call here would change the injected type and
    // break the base injector's signature.
    NabBaseActivity_MembersInjector.injectFeatureManagerProvider(instance, featureManagerProvider);
    NabBaseActivity_MembersInjector.injectMNabUtil(instance, mNabUtilProvider.get());
    NabBaseActivity_MembersInjector.injectMNabUiUtils(instance, mNabUiUtilsProvider.get());
    NabBaseActivity_MembersInjector.injectMBaseActivityUtils(instance, mBaseActivityUtilsProvider.get());
    NabBaseActivity_MembersInjector.injectMActivityLauncher(instance, mActivityLauncherProvider.get());
    NabBaseActivity_MembersInjector.injectMActivityRuntimeState(instance, mActivityRuntimeStateProvider.get());
    NabBaseActivity_MembersInjector.injectMDialogFactory(instance, mDialogFactoryProvider.get());
    NabBaseActivity_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    NabBaseActivity_MembersInjector.injectCampaignService(instance, campaignServiceProvider.get());
    NabBaseActivity_MembersInjector.injectAnalyticsSessionManager(instance, analyticsSessionManagerProvider.get());
    NabBaseActivity_MembersInjector.injectAnalyticsConfigurations(instance, analyticsConfigurationsProvider.get());
    NabBaseActivity_MembersInjector.injectJsonStore(instance, jsonStoreProvider.get());
    NabBaseActivity_MembersInjector.injectMPreferencesEndPoint(instance, mPreferencesEndPointProvider.get());
    NabBaseActivity_MembersInjector.injectTermsOfServicesManager(instance, termsOfServicesManagerProvider.get());
    NabBaseActivity_MembersInjector.injectMErrorDisplayerFactory(instance, mErrorDisplayerFactoryProvider.get());
    NabBaseActivity_MembersInjector.injectMNabSyncServiceHandlerFactory(instance, mNabSyncServiceHandlerFactoryProvider.get());
    NabBaseActivity_MembersInjector.injectUtils(instance, utilsProvider.get());
    NabBaseActivity_MembersInjector.injectAuthenticationStorage(instance, authenticationStorageProvider.get());
    NabBaseActivity_MembersInjector.injectSyncConfigurationPrefHelper(instance, syncConfigurationPrefHelperProvider.get());
    NabBaseActivity_MembersInjector.injectAtpHelper(instance, atpHelperProvider.get());
    NabBaseActivity_MembersInjector.injectLooperUtils(instance, looperUtilsProvider.get());
    NabBaseActivity_MembersInjector.injectMIntentFactory(instance, mIntentFactoryProvider.get());
    NabBaseActivity_MembersInjector.injectNotificationManager(instance, notificationManagerProvider.get());
    NabBaseActivity_MembersInjector.injectAnalyticsProfileExtras(instance, analyticsProfileExtrasProvider.get());
    NabBaseActivity_MembersInjector.injectHuxManager(instance, huxManagerProvider.get());
    NabBaseActivity_MembersInjector.injectLocalBroadcastManager(instance, localBroadcastManagerProvider.get());
    // The injected value is a plain String taken from the holder. Its content is not checked here,
    // so null or empty values pass straight through.
    NabBaseActivity_MembersInjector.injectEnvironment(instance, environmentProvider.get());
    // offersAppFeatureProvider and collectEmailNicknameAppFeatureProvider are both
    // ActivityIntentHandler holders. Only their position tells them apart, so this line and the
    // next must keep reading from their own fields.
    NabBaseActivity_MembersInjector.injectOffersAppFeature(instance, offersAppFeatureProvider.get());
    NabBaseActivity_MembersInjector.injectCollectEmailNicknameAppFeature(instance, collectEmailNicknameAppFeatureProvider.get());
    NabBaseActivity_MembersInjector.injectAccountPropertiesManager(instance, accountPropertiesManagerProvider.get());
    NabBaseActivity_MembersInjector.injectAndroidSystemInfo(instance, androidSystemInfoProvider.get());
    NabBaseActivity_MembersInjector.injectAndroidAccountHelper(instance, androidAccountHelperProvider.get());
    // This qualified call sets the base activity's placeholder helper from
    // placeholderHelperProvider. The unqualified injectPlaceholderHelper at the end of this method
    // is this class's own method with the same name, and it uses placeholderHelperProvider2.
    NabBaseActivity_MembersInjector.injectPlaceholderHelper(instance, placeholderHelperProvider.get());
    NabBaseActivity_MembersInjector.injectConverter(instance, converterProvider.get());
    NabBaseActivity_MembersInjector.injectUserTypeUtils(instance, userTypeUtilsProvider.get());
    NabBaseActivity_MembersInjector.injectNotifierHandler(instance, notifierHandlerProvider.get());
    NabBaseActivity_MembersInjector.injectUserPreferencesService(instance, userPreferencesServiceProvider.get());
    NabBaseActivity_MembersInjector.injectDataClassesDataImplFactory(instance, dataClassesDataImplFactoryProvider.get());
    NabBaseActivity_MembersInjector.injectSelectDataClassesAdapterFactory(instance, selectDataClassesAdapterFactoryProvider.get());
    NabBaseActivity_MembersInjector.injectDataClassUtils(instance, dataClassUtilsProvider.get());
    // The base activity's PermissionManager comes from permissionManagerProvider. The subclass
    // field is filled separately from mPermissionManagerProvider.
    NabBaseActivity_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
    NabBaseActivity_MembersInjector.injectSncConfigTaskFactory(instance, sncConfigTaskFactoryProvider.get());
    NabBaseActivity_MembersInjector.injectAutoProvisionAnalytics(instance, autoProvisionAnalyticsProvider.get());
    NabBaseActivity_MembersInjector.injectAutoRestoreService(instance, autoRestoreServiceProvider.get());
    NabBaseActivity_MembersInjector.injectPreferenceManager(instance, preferenceManagerProvider.get());
    NabBaseActivity_MembersInjector.injectPasswordManagerService(instance, passwordManagerServiceProvider.get());
    NabBaseActivity_MembersInjector.injectBetaLabFeatureConfiguration(instance, betaLabFeatureConfigurationProvider.get());
    NabBaseActivity_MembersInjector.injectPreferencesEndPoint(instance, preferencesEndPointProvider.get());
    NabBaseActivity_MembersInjector.injectAuthenticationManager(instance, authenticationManagerProvider.get());
    NabBaseActivity_MembersInjector.injectHuxAnalytics(instance, huxAnalyticsProvider.get());
    NabBaseActivity_MembersInjector.injectProvisioningServiceNotifier(instance, provisioningServiceNotifierProvider.get());
    // The unqualified calls from here on resolve to the static methods of this class and set
    // fields declared on SignUpFlowStepDataClassesActivity. They run after every base-class
    // injection.
    injectMPermissionManager(instance, mPermissionManagerProvider.get());
    injectSelectDataClassesListener(instance, selectDataClassesListenerProvider.get());
    // This uses dataclassesDataImplFactoryProvider, with a lower-case "c", not the
    // dataClassesDataImplFactoryProvider that fed the base activity above.
    injectDataclassesDataImplFactory(instance, dataclassesDataImplFactoryProvider.get());
    // This resolves to this class's injectPlaceholderHelper, not the base injector's method of the
    // same name, and reads from placeholderHelperProvider2.
    injectPlaceholderHelper(instance, placeholderHelperProvider2.get());
  }

  /**
   * Public and static so the activity's field can be set without building this injector, for
   * example from a subclass's injector. The value is stored as given, including null.
   */
  public static void injectDataclassesDataImplFactory(SignUpFlowStepDataClassesActivity instance,
      DataClassesDataImplFactory dataclassesDataImplFactory) {
    instance.dataclassesDataImplFactory = dataclassesDataImplFactory;
  }

  /**
   * Stores the given PermissionManager in this activity's mPermissionManager with no null check.
   * The base activity's permission manager is set separately by the base injector.
   */
  public static void injectMPermissionManager(SignUpFlowStepDataClassesActivity instance,
      PermissionManager mPermissionManager) {
    instance.mPermissionManager = mPermissionManager;
  }

  /**
   * Same name as the base injector's method, but it takes this activity type and writes this
   * activity's placeholderHelper. Callers outside this class must qualify the call to pick the
   * right one.
   */
  public static void injectPlaceholderHelper(SignUpFlowStepDataClassesActivity instance,
      AppLabelReplacer placeholderHelper) {
    instance.placeholderHelper = placeholderHelper;
  }

  /**
   * Stores the listener as given. No null check is made and no registration happens here.
   */
  public static void injectSelectDataClassesListener(SignUpFlowStepDataClassesActivity instance,
      SignUpFlowSelectDataClassesListener selectDataClassesListener) {
    instance.selectDataClassesListener = selectDataClassesListener;
  }
}
