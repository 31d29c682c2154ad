package com.bridato.syncdrive.android.ui.nab.util;

import com.bridato.syncdrive.android.model.nab.NabSyncServiceHandlerFactory;
import com.bridato.syncdrive.android.model.nab.utils.AccountPropertiesManager;
import com.bridato.syncdrive.android.model.nab.utils.JsonStore;
import com.bridato.syncdrive.android.model.nab.utils.VzNabUtil;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.model.util.DataConverter;
import com.bridato.syncdrive.android.model.util.EmptyMarker;
import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityRuntimeState;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityHelper;
import com.bridato.syncdrive.android.ui.nab.NabBaseActivity_MembersInjector;
import com.bridato.syncdrive.android.ui.nab.adapters.SelectDataClassesAdapterFactory;
import com.bridato.syncdrive.android.ui.nab.model.DataClassUtils;
import com.bridato.syncdrive.android.ui.nab.model.DataClassesDataImplFactory;
import com.bridato.syncdrive.android.ui.nab.provisioning.ProvisioningServiceNotifier;
import com.bridato.syncdrive.android.ui.util.FileFormatHelper;
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import com.minonia.android.features.notifier.NotifierActions;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;
import com.minonia.mockable.java.lang.ThreadUtils;

import apiconfig.FeatureChecker;

import auth2.AtpHelper;
import auth2.AuthSession;

import account3.AndroidAccountHelper;

import app.analytics5.AnalyticsConfigurations;
import app.analytics5.AnalyticsService;
import app.analytics5.AnalyticsSessionManager;
import app.analytics5.CampaignService;

import clientsync.SyncSettingsManager;
import app.feature.Placeholder;
import app.producers.IntentFactory;
import app.notification.NotificationFacade;
import app.broadcast.LocalBroadcastManagerWrapper;
import app.di.HuxManager;
import app.session.UserAttributesReporter;
import app.activity2.ActivityIntentHandler;
import app.di.factory3.AndroidSystemInfo;
import app.di.factory3.SubscriptionHelper;
import app.di5.UserPreferencesService;
import permission.PermissionManager;
import app.config10.ConfigDownloadTaskFactory;
import app.singletons2.AutoProvisionAnalytics;
import app.autorestore.AutoRestoreService;
import session.lifecycle.Lifecycle2;
import app.defaults.BetaLabFeatureConfiguration;
import app.singleton.provider.HuxAnalytics;
import app.singleton2.TermsOfServicesManager;
import app.text.TextUtilsWrapper;
import preferences.PreferenceStore;
import apiconfig.SncConfigManager;
import app.font.FontUtil;
import app.toast.ToastHelper;

/**
 * Sets the injectable fields of ErrorDialogActivity, including those it inherits. Inherited fields
 * are filled by delegating to NabBaseActivity_MembersInjector's public static setters. The fields
 * declared on this activity are filled by the static setters at the bottom of this class. The
 * instance holds every provider it is given and does no other work in its constructor.
 */
public final class ErrorDialogActivity_MembersInjector implements l50.a_2<ErrorDialogActivity> {
  private final q50.a_2<Logger> mLogProvider;

  private final q50.a_2<TextUtilsWrapper> textUtilsProvider;

  private final q50.a_2<SncConfigManager> mApiConfigManagerProvider;

  private final q50.a_2<FeatureChecker> featureManagerProvider;

  private final q50.a_2<VzNabUtil> mNabUtilProvider;

  private final q50.a_2<NabUiUtils> mNabUiUtilsProvider;

  private final q50.a_2<ActivityHelper> mBaseActivityUtilsProvider;

  private final q50.a_2<ActivityLauncher> mActivityLauncherProvider;

  private final q50.a_2<ActivityRuntimeState> mActivityRuntimeStateProvider;

  private final q50.a_2<DialogFactory> mDialogFactoryProvider;

  private final q50.a_2<AnalyticsService> analyticsProvider;

  private final q50.a_2<CampaignService> campaignServiceProvider;

  private final q50.a_2<AnalyticsSessionManager> analyticsSessionManagerProvider;

  private final q50.a_2<AnalyticsConfigurations> analyticsConfigurationsProvider;

  private final q50.a_2<JsonStore> jsonStoreProvider;

  /**
   * This field and preferencesEndPointProvider both supply PreferenceStore. They feed two
   * different base-class members, mPreferencesEndPoint and preferencesEndPoint, and may be bound
   * to different instances.
   */
  private final q50.a_2<PreferenceStore> mPreferencesEndPointProvider;

  private final q50.a_2<TermsOfServicesManager> termsOfServicesManagerProvider;

  private final q50.a_2<ErrorDisplayerFactory> mErrorDisplayerFactoryProvider;

  private final q50.a_2<NabSyncServiceHandlerFactory> mNabSyncServiceHandlerFactoryProvider;

  private final q50.a_2<FileFormatHelper> utilsProvider;

  private final q50.a_2<AuthenticationStorage> authenticationStorageProvider;

  private final q50.a_2<SyncSettingsManager> syncConfigurationPrefHelperProvider;

  private final q50.a_2<AtpHelper> atpHelperProvider;

  private final q50.a_2<Placeholder> looperUtilsProvider;

  private final q50.a_2<IntentFactory> mIntentFactoryProvider;

  private final q50.a_2<NotificationFacade> notificationManagerProvider;

  private final q50.a_2<UserAttributesReporter> analyticsProfileExtrasProvider;

  private final q50.a_2<HuxManager> huxManagerProvider;

  private final q50.a_2<LocalBroadcastManagerWrapper> localBroadcastManagerProvider;

  /**
   * A plain String dependency. It is told apart from any other string only by its place in the
   * parameter list, and it is passed to the base activity's environment member.
   */
  private final q50.a_2<String> environmentProvider;

  /**
   * Both this provider and collectEmailNicknameAppFeatureProvider supply the same type. Only their
   * position in the constructor tells them apart, and they go to different members of the
   * activity.
   */
  private final q50.a_2<ActivityIntentHandler> offersAppFeatureProvider;

  private final q50.a_2<ActivityIntentHandler> collectEmailNicknameAppFeatureProvider;

  private final q50.a_2<AccountPropertiesManager> accountPropertiesManagerProvider;

  private final q50.a_2<AndroidSystemInfo> androidSystemInfoProvider;

  private final q50.a_2<AndroidAccountHelper> androidAccountHelperProvider;

  private final q50.a_2<AppLabelReplacer> placeholderHelperProvider;

  private final q50.a_2<DataConverter> converterProvider;

  private final q50.a_2<EmptyMarker> userTypeUtilsProvider;

  private final q50.a_2<NotifierActions> notifierHandlerProvider;

  private final q50.a_2<UserPreferencesService> userPreferencesServiceProvider;

  private final q50.a_2<DataClassesDataImplFactory> dataClassesDataImplFactoryProvider;

  private final q50.a_2<SelectDataClassesAdapterFactory> selectDataClassesAdapterFactoryProvider;

  private final q50.a_2<DataClassUtils> dataClassUtilsProvider;

  private final q50.a_2<PermissionManager> permissionManagerProvider;

  private final q50.a_2<ConfigDownloadTaskFactory> sncConfigTaskFactoryProvider;

  private final q50.a_2<AutoProvisionAnalytics> autoProvisionAnalyticsProvider;

  private final q50.a_2<AutoRestoreService> autoRestoreServiceProvider;

  private final q50.a_2<SyncPreferenceStore> preferenceManagerProvider;

  private final q50.a_2<Lifecycle2> passwordManagerServiceProvider;

  private final q50.a_2<BetaLabFeatureConfiguration> betaLabFeatureConfigurationProvider;

  private final q50.a_2<PreferenceStore> preferencesEndPointProvider;

  private final q50.a_2<AuthSession> authenticationManagerProvider;

  private final q50.a_2<HuxAnalytics> huxAnalyticsProvider;

  private final q50.a_2<ProvisioningServiceNotifier> provisioningServiceNotifierProvider;

  /**
   * This provider and the ones declared after it feed members declared on ErrorDialogActivity
   * itself. Each of them has a counterpart type among the base-class providers above. The two sets
   * are kept apart, so the activity and its base class may receive different instances.
   */
  private final q50.a_2<DialogFactory> mDialogFactoryProvider2;

  private final q50.a_2<ToastHelper> mToastFactoryProvider;

  /**
   * Separate from authenticationStorageProvider. That one feeds the base-class
   * authenticationStorage member, while this one feeds mAuthenticationStorage on this activity.
   */
  private final q50.a_2<AuthenticationStorage> mAuthenticationStorageProvider;

  private final q50.a_2<FontUtil> mFontUtilProvider;

  /**
   * Separate from notificationManagerProvider, which goes to the base-class setter. This one is
   * handed to this class's own injectNotificationManager.
   */
  private final q50.a_2<NotificationFacade> notificationManagerProvider2;

  private final q50.a_2<ThreadUtils> mThreadUtilsProvider;

  /**
   * Separate from mIntentFactoryProvider, which feeds the base-class mIntentFactory. This one
   * feeds intentFactory on this activity.
   */
  private final q50.a_2<IntentFactory> intentFactoryProvider;

  /**
   * Separate from placeholderHelperProvider, which goes to the base-class setter of the same name.
   * This one is written through this class's injectPlaceholderHelper.
   */
  private final q50.a_2<AppLabelReplacer> placeholderHelperProvider2;

  private final q50.a_2<SubscriptionHelper> subscriptionManagerProvider;

  /**
   * Several dependency types appear more than once: DialogFactory, PreferenceStore,
   * AuthenticationStorage, IntentFactory, NotificationFacade, AppLabelReplacer and
   * ActivityIntentHandler. Parameters are matched by position only. Swapping two parameters of the
   * same type still compiles and silently wires each dependency to the other's member. Keep this
   * order identical to create and to the field list.
   */
  public ErrorDialogActivity_MembersInjector(q50.a_2<Logger> mLogProvider,
      q50.a_2<TextUtilsWrapper> textUtilsProvider, q50.a_2<SncConfigManager> mApiConfigManagerProvider,
      q50.a_2<FeatureChecker> featureManagerProvider, q50.a_2<VzNabUtil> mNabUtilProvider,
      q50.a_2<NabUiUtils> mNabUiUtilsProvider, q50.a_2<ActivityHelper> mBaseActivityUtilsProvider,
      q50.a_2<ActivityLauncher> mActivityLauncherProvider,
      q50.a_2<ActivityRuntimeState> mActivityRuntimeStateProvider,
      q50.a_2<DialogFactory> mDialogFactoryProvider,
      q50.a_2<AnalyticsService> analyticsProvider, q50.a_2<CampaignService> campaignServiceProvider,
      q50.a_2<AnalyticsSessionManager> analyticsSessionManagerProvider,
      q50.a_2<AnalyticsConfigurations> analyticsConfigurationsProvider,
      q50.a_2<JsonStore> jsonStoreProvider, q50.a_2<PreferenceStore> mPreferencesEndPointProvider,
      q50.a_2<TermsOfServicesManager> termsOfServicesManagerProvider,
      q50.a_2<ErrorDisplayerFactory> mErrorDisplayerFactoryProvider,
      q50.a_2<NabSyncServiceHandlerFactory> mNabSyncServiceHandlerFactoryProvider,
      q50.a_2<FileFormatHelper> utilsProvider,
      q50.a_2<AuthenticationStorage> authenticationStorageProvider,
      q50.a_2<SyncSettingsManager> syncConfigurationPrefHelperProvider,
      q50.a_2<AtpHelper> atpHelperProvider, q50.a_2<Placeholder> looperUtilsProvider,
      q50.a_2<IntentFactory> mIntentFactoryProvider,
      q50.a_2<NotificationFacade> notificationManagerProvider,
      q50.a_2<UserAttributesReporter> analyticsProfileExtrasProvider,
      q50.a_2<HuxManager> huxManagerProvider,
      q50.a_2<LocalBroadcastManagerWrapper> localBroadcastManagerProvider,
      q50.a_2<String> environmentProvider,
      q50.a_2<ActivityIntentHandler> offersAppFeatureProvider,
      q50.a_2<ActivityIntentHandler> collectEmailNicknameAppFeatureProvider,
      q50.a_2<AccountPropertiesManager> accountPropertiesManagerProvider,
      q50.a_2<AndroidSystemInfo> androidSystemInfoProvider,
      q50.a_2<AndroidAccountHelper> androidAccountHelperProvider,
      q50.a_2<AppLabelReplacer> placeholderHelperProvider, q50.a_2<DataConverter> converterProvider,
      q50.a_2<EmptyMarker> userTypeUtilsProvider,
      q50.a_2<NotifierActions> notifierHandlerProvider,
      q50.a_2<UserPreferencesService> userPreferencesServiceProvider,
      q50.a_2<DataClassesDataImplFactory> dataClassesDataImplFactoryProvider,
      q50.a_2<SelectDataClassesAdapterFactory> selectDataClassesAdapterFactoryProvider,
      q50.a_2<DataClassUtils> dataClassUtilsProvider,
      q50.a_2<PermissionManager> permissionManagerProvider,
      q50.a_2<ConfigDownloadTaskFactory> sncConfigTaskFactoryProvider,
      q50.a_2<AutoProvisionAnalytics> autoProvisionAnalyticsProvider,
      q50.a_2<AutoRestoreService> autoRestoreServiceProvider,
      q50.a_2<SyncPreferenceStore> preferenceManagerProvider,
      q50.a_2<Lifecycle2> passwordManagerServiceProvider,
      q50.a_2<BetaLabFeatureConfiguration> betaLabFeatureConfigurationProvider,
      q50.a_2<PreferenceStore> preferencesEndPointProvider,
      q50.a_2<AuthSession> authenticationManagerProvider,
      q50.a_2<HuxAnalytics> huxAnalyticsProvider,
      q50.a_2<ProvisioningServiceNotifier> provisioningServiceNotifierProvider,
      q50.a_2<DialogFactory> mDialogFactoryProvider2, q50.a_2<ToastHelper> mToastFactoryProvider,
      q50.a_2<AuthenticationStorage> mAuthenticationStorageProvider,
      q50.a_2<FontUtil> mFontUtilProvider, q50.a_2<NotificationFacade> notificationManagerProvider2,
      q50.a_2<ThreadUtils> mThreadUtilsProvider, q50.a_2<IntentFactory> intentFactoryProvider,
      q50.a_2<AppLabelReplacer> placeholderHelperProvider2,
      q50.a_2<SubscriptionHelper> subscriptionManagerProvider) {
    // Each provider is only stored here; none is asked for a value until injectMembers runs. A
    // null provider is accepted at this point and fails only when injection reaches it.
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
    this.mDialogFactoryProvider2 = mDialogFactoryProvider2;
    this.mToastFactoryProvider = mToastFactoryProvider;
    this.mAuthenticationStorageProvider = mAuthenticationStorageProvider;
    this.mFontUtilProvider = mFontUtilProvider;
    this.notificationManagerProvider2 = notificationManagerProvider2;
    this.mThreadUtilsProvider = mThreadUtilsProvider;
    this.intentFactoryProvider = intentFactoryProvider;
    this.placeholderHelperProvider2 = placeholderHelperProvider2;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
  }

  /**
   * Every provider's get() is called exactly once per injected instance, in the order written.
   * Members inherited from the base activity are set first, then the ones declared on
   * ErrorDialogActivity. The featureManagerProvider line is the only exception to calling get().
   * Whether get() returns a shared or a fresh object depends on how each provider was bound, not
   * on this class.
   */
  @Override
  public void injectMembers(ErrorDialogActivity instance) {
    // The base-class setters run in the base field order. Any setter that reads a member already
    // set earlier in this sequence depends on that order being kept.
    NabBaseActivity_MembersInjector.injectMLog(instance, mLogProvider.get());
    NabBaseActivity_MembersInjector.injectTextUtils(instance, textUtilsProvider.get());
    NabBaseActivity_MembersInjector.injectMApiConfigManager(instance, mApiConfigManagerProvider.get());
    // This is the only dependency handed to the base activity unresolved. The provider object
    // itself is passed, not the result of get(), so nothing is fetched for it at injection time.
    // Any instance it yields is obtained later, when the activity asks for it. Changing this to
    // get() would need a matching change to the base injector's parameter type.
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
    NabBaseActivity_MembersInjector.injectEnvironment(instance, environmentProvider.get());
    NabBaseActivity_MembersInjector.injectOffersAppFeature(instance, offersAppFeatureProvider.get());
    NabBaseActivity_MembersInjector.injectCollectEmailNicknameAppFeature(instance, collectEmailNicknameAppFeatureProvider.get());
    NabBaseActivity_MembersInjector.injectAccountPropertiesManager(instance, accountPropertiesManagerProvider.get());
    NabBaseActivity_MembersInjector.injectAndroidSystemInfo(instance, androidSystemInfoProvider.get());
    NabBaseActivity_MembersInjector.injectAndroidAccountHelper(instance, androidAccountHelperProvider.get());
    NabBaseActivity_MembersInjector.injectPlaceholderHelper(instance, placeholderHelperProvider.get());
    NabBaseActivity_MembersInjector.injectConverter(instance, converterProvider.get());
    NabBaseActivity_MembersInjector.injectUserTypeUtils(instance, userTypeUtilsProvider.get());
    NabBaseActivity_MembersInjector.injectNotifierHandler(instance, notifierHandlerProvider.get());
    NabBaseActivity_MembersInjector.injectUserPreferencesService(instance, userPreferencesServiceProvider.get());
    NabBaseActivity_MembersInjector.injectDataClassesDataImplFactory(instance, dataClassesDataImplFactoryProvider.get());
    NabBaseActivity_MembersInjector.injectSelectDataClassesAdapterFactory(instance, selectDataClassesAdapterFactoryProvider.get());
    NabBaseActivity_MembersInjector.injectDataClassUtils(instance, dataClassUtilsProvider.get());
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
    // Unqualified calls from here on resolve to the static methods declared in this class, not to
    // the same-named ones on NabBaseActivity_MembersInjector. They run only after every base-class
    // member has been set. mDialogFactory, notificationManager and placeholderHelper were each
    // already passed to a base-class setter above from a different provider. If any of these names
    // refers to one shared field, the value written here is the one it keeps.
    injectMDialogFactory(instance, mDialogFactoryProvider2.get());
    injectMToastFactory(instance, mToastFactoryProvider.get());
    injectMAuthenticationStorage(instance, mAuthenticationStorageProvider.get());
    injectMFontUtil(instance, mFontUtilProvider.get());
    injectNotificationManager(instance, notificationManagerProvider2.get());
    injectMThreadUtils(instance, mThreadUtilsProvider.get());
    injectIntentFactory(instance, intentFactoryProvider.get());
    injectPlaceholderHelper(instance, placeholderHelperProvider2.get());
    injectSubscriptionManager(instance, subscriptionManagerProvider.get());
  }

  /**
   * Static factory with the same parameters, in the same order, as the constructor. It returns a
   * new injector on each call, with no caching.
   */
  public static l50.a_2<ErrorDialogActivity> create(q50.a_2<Logger> mLogProvider,
      q50.a_2<TextUtilsWrapper> textUtilsProvider, q50.a_2<SncConfigManager> mApiConfigManagerProvider,
      q50.a_2<FeatureChecker> featureManagerProvider, q50.a_2<VzNabUtil> mNabUtilProvider,
      q50.a_2<NabUiUtils> mNabUiUtilsProvider, q50.a_2<ActivityHelper> mBaseActivityUtilsProvider,
      q50.a_2<ActivityLauncher> mActivityLauncherProvider,
      q50.a_2<ActivityRuntimeState> mActivityRuntimeStateProvider,
      q50.a_2<DialogFactory> mDialogFactoryProvider,
      q50.a_2<AnalyticsService> analyticsProvider, q50.a_2<CampaignService> campaignServiceProvider,
      q50.a_2<AnalyticsSessionManager> analyticsSessionManagerProvider,
      q50.a_2<AnalyticsConfigurations> analyticsConfigurationsProvider,
      q50.a_2<JsonStore> jsonStoreProvider, q50.a_2<PreferenceStore> mPreferencesEndPointProvider,
      q50.a_2<TermsOfServicesManager> termsOfServicesManagerProvider,
      q50.a_2<ErrorDisplayerFactory> mErrorDisplayerFactoryProvider,
      q50.a_2<NabSyncServiceHandlerFactory> mNabSyncServiceHandlerFactoryProvider,
      q50.a_2<FileFormatHelper> utilsProvider,
      q50.a_2<AuthenticationStorage> authenticationStorageProvider,
      q50.a_2<SyncSettingsManager> syncConfigurationPrefHelperProvider,
      q50.a_2<AtpHelper> atpHelperProvider, q50.a_2<Placeholder> looperUtilsProvider,
      q50.a_2<IntentFactory> mIntentFactoryProvider,
      q50.a_2<NotificationFacade> notificationManagerProvider,
      q50.a_2<UserAttributesReporter> analyticsProfileExtrasProvider,
      q50.a_2<HuxManager> huxManagerProvider,
      q50.a_2<LocalBroadcastManagerWrapper> localBroadcastManagerProvider,
      q50.a_2<String> environmentProvider,
      q50.a_2<ActivityIntentHandler> offersAppFeatureProvider,
      q50.a_2<ActivityIntentHandler> collectEmailNicknameAppFeatureProvider,
      q50.a_2<AccountPropertiesManager> accountPropertiesManagerProvider,
      q50.a_2<AndroidSystemInfo> androidSystemInfoProvider,
      q50.a_2<AndroidAccountHelper> androidAccountHelperProvider,
      q50.a_2<AppLabelReplacer> placeholderHelperProvider, q50.a_2<DataConverter> converterProvider,
      q50.a_2<EmptyMarker> userTypeUtilsProvider,
      q50.a_2<NotifierActions> notifierHandlerProvider,
      q50.a_2<UserPreferencesService> userPreferencesServiceProvider,
      q50.a_2<DataClassesDataImplFactory> dataClassesDataImplFactoryProvider,
      q50.a_2<SelectDataClassesAdapterFactory> selectDataClassesAdapterFactoryProvider,
      q50.a_2<DataClassUtils> dataClassUtilsProvider,
      q50.a_2<PermissionManager> permissionManagerProvider,
      q50.a_2<ConfigDownloadTaskFactory> sncConfigTaskFactoryProvider,
      q50.a_2<AutoProvisionAnalytics> autoProvisionAnalyticsProvider,
      q50.a_2<AutoRestoreService> autoRestoreServiceProvider,
      q50.a_2<SyncPreferenceStore> preferenceManagerProvider,
      q50.a_2<Lifecycle2> passwordManagerServiceProvider,
      q50.a_2<BetaLabFeatureConfiguration> betaLabFeatureConfigurationProvider,
      q50.a_2<PreferenceStore> preferencesEndPointProvider,
      q50.a_2<AuthSession> authenticationManagerProvider,
      q50.a_2<HuxAnalytics> huxAnalyticsProvider,
      q50.a_2<ProvisioningServiceNotifier> provisioningServiceNotifierProvider,
      q50.a_2<DialogFactory> mDialogFactoryProvider2, q50.a_2<ToastHelper> mToastFactoryProvider,
      q50.a_2<AuthenticationStorage> mAuthenticationStorageProvider,
      q50.a_2<FontUtil> mFontUtilProvider, q50.a_2<NotificationFacade> notificationManagerProvider2,
      q50.a_2<ThreadUtils> mThreadUtilsProvider, q50.a_2<IntentFactory> intentFactoryProvider,
      q50.a_2<AppLabelReplacer> placeholderHelperProvider2,
      q50.a_2<SubscriptionHelper> subscriptionManagerProvider) {
    // The argument order must match the constructor's parameter list exactly. Because several
    // types repeat, a misordered pair of same-typed arguments is not caught by the compiler.
    return new ErrorDialogActivity_MembersInjector(mLogProvider, textUtilsProvider, mApiConfigManagerProvider, featureManagerProvider, mNabUtilProvider, mNabUiUtilsProvider, mBaseActivityUtilsProvider, mActivityLauncherProvider, mActivityRuntimeStateProvider, mDialogFactoryProvider, analyticsProvider, campaignServiceProvider, analyticsSessionManagerProvider, analyticsConfigurationsProvider, jsonStoreProvider, mPreferencesEndPointProvider, termsOfServicesManagerProvider, mErrorDisplayerFactoryProvider, mNabSyncServiceHandlerFactoryProvider, utilsProvider, authenticationStorageProvider, syncConfigurationPrefHelperProvider, atpHelperProvider, looperUtilsProvider, mIntentFactoryProvider, notificationManagerProvider, analyticsProfileExtrasProvider, huxManagerProvider, localBroadcastManagerProvider, environmentProvider, offersAppFeatureProvider, collectEmailNicknameAppFeatureProvider, accountPropertiesManagerProvider, androidSystemInfoProvider, androidAccountHelperProvider, placeholderHelperProvider, converterProvider, userTypeUtilsProvider, notifierHandlerProvider, userPreferencesServiceProvider, dataClassesDataImplFactoryProvider, selectDataClassesAdapterFactoryProvider, dataClassUtilsProvider, permissionManagerProvider, sncConfigTaskFactoryProvider, autoProvisionAnalyticsProvider, autoRestoreServiceProvider, preferenceManagerProvider, passwordManagerServiceProvider, betaLabFeatureConfigurationProvider, preferencesEndPointProvider, authenticationManagerProvider, huxAnalyticsProvider, provisioningServiceNotifierProvider, mDialogFactoryProvider2, mToastFactoryProvider, mAuthenticationStorageProvider, mFontUtilProvider, notificationManagerProvider2, mThreadUtilsProvider, intentFactoryProvider, placeholderHelperProvider2, subscriptionManagerProvider);
  }

  /**
   * Plain field assignment with no check, so a null argument leaves the field null. These setters
   * are public and static so other injectors can reuse them, the same way this class reuses the
   * base injector's setters.
   */
  public static void injectIntentFactory(ErrorDialogActivity instance,
      IntentFactory intentFactory) {
    instance.intentFactory = intentFactory;
  }

  /**
   * Receives the value from mAuthenticationStorageProvider. The base-class member named
   * authenticationStorage is set separately, from authenticationStorageProvider.
   */
  public static void injectMAuthenticationStorage(ErrorDialogActivity instance,
      AuthenticationStorage mAuthenticationStorage) {
    instance.mAuthenticationStorage = mAuthenticationStorage;
  }

  /**
   * Writes the DialogFactory from mDialogFactoryProvider2. The one from mDialogFactoryProvider
   * goes only through the base injector's injectMDialogFactory.
   */
  public static void injectMDialogFactory(ErrorDialogActivity instance,
      DialogFactory mDialogFactory) {
    instance.mDialogFactory = mDialogFactory;
  }

  public static void injectMFontUtil(ErrorDialogActivity instance, FontUtil mFontUtil) {
    instance.mFontUtil = mFontUtil;
  }

  public static void injectMThreadUtils(ErrorDialogActivity instance, ThreadUtils mThreadUtils) {
    instance.mThreadUtils = mThreadUtils;
  }

  public static void injectMToastFactory(ErrorDialogActivity instance, ToastHelper mToastFactory) {
    instance.mToastFactory = mToastFactory;
  }

  /**
   * Receives the value from notificationManagerProvider2, not notificationManagerProvider.
   */
  public static void injectNotificationManager(ErrorDialogActivity instance,
      NotificationFacade notificationManager) {
    instance.notificationManager = notificationManager;
  }

  /**
   * Receives the value from placeholderHelperProvider2. It runs after the base injector's
   * injectPlaceholderHelper has already been called with placeholderHelperProvider's value.
   */
  public static void injectPlaceholderHelper(ErrorDialogActivity instance,
      AppLabelReplacer placeholderHelper) {
    instance.placeholderHelper = placeholderHelper;
  }

  /**
   * The last setter run by injectMembers. Anything that needs subscriptionManager during injection
   * would still see it unset.
   */
  public static void injectSubscriptionManager(ErrorDialogActivity instance,
      SubscriptionHelper subscriptionManager) {
    instance.subscriptionManager = subscriptionManager;
  }
}
