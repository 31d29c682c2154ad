/*
 * Sets the injectable fields of an ErrorDialogActivity under Dagger's MembersInjector contract.
 * The constructor, or the static create factory that forwards to it, stores one
 * javax.inject.Provider per member, and injectMembers later resolves them and writes the results
 * into the activity. The members fall into two groups: those handled by
 * NabBaseActivity_MembersInjector's static helpers, written first, and those this class writes
 * itself through its own public static inject methods, written last. The only state is the set of
 * final provider references, so one injector can serve any number of activity instances.
 * injectMembers has to run before the activity reads any of these fields, which stay at their
 * defaults until then.
 */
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
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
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
import clock.TextComparator;
import preferences.PreferenceStore;
import apiconfig.SncConfigManager;
import app.fonts.FontUtil;
import app.toast.ToastHelper;

/**
 * Holds providers but no reference to an activity, so the same object can inject many
 * ErrorDialogActivity instances. Each call of injectMembers asks every provider again rather than
 * reusing values from an earlier call.
 */
public final class ErrorDialogActivity_MembersInjector implements dagger.MembersInjector<ErrorDialogActivity> {
  /**
   * The first of 63 final provider fields, each set once in the constructor. Their order here
   * matches the constructor parameters, the create parameters and the calls in injectMembers,
   * which keeps the four lists easy to check side by side.
   */
  private final javax.inject.Provider<Logger> mLogProvider;

  private final javax.inject.Provider<TextComparator> textUtilsProvider;

  private final javax.inject.Provider<SncConfigManager> mApiConfigManagerProvider;

  /**
   * Alone among the providers, this one is never resolved here: injectMembers hands the Provider
   * object itself to the activity.
   */
  private final javax.inject.Provider<FeatureChecker> featureManagerProvider;

  private final javax.inject.Provider<VzNabUtil> mNabUtilProvider;

  /**
   * NabUiUtils, ActivityLauncher and ErrorDisplayerFactory have no import, so, like
   * ErrorDialogActivity, they resolve from this class's own package.
   */
  private final javax.inject.Provider<NabUiUtils> mNabUiUtilsProvider;

  private final javax.inject.Provider<ActivityHelper> mBaseActivityUtilsProvider;

  private final javax.inject.Provider<ActivityLauncher> mActivityLauncherProvider;

  private final javax.inject.Provider<ActivityRuntimeState> mActivityRuntimeStateProvider;

  /**
   * Shares the DialogFactory type with mDialogFactoryProvider2. This one feeds the base-class
   * member and the other feeds ErrorDialogActivity's own mDialogFactory. Whether the two yield the
   * same object depends on how each provider is bound, not on anything in this class.
   */
  private final javax.inject.Provider<DialogFactory> mDialogFactoryProvider;

  private final javax.inject.Provider<AnalyticsService> analyticsProvider;

  private final javax.inject.Provider<CampaignService> campaignServiceProvider;

  private final javax.inject.Provider<AnalyticsSessionManager> analyticsSessionManagerProvider;

  private final javax.inject.Provider<AnalyticsConfigurations> analyticsConfigurationsProvider;

  private final javax.inject.Provider<JsonStore> jsonStoreProvider;

  /**
   * One of two PreferenceStore providers. This one goes to injectMPreferencesEndPoint and
   * preferencesEndPointProvider goes to injectPreferencesEndPoint, so the two members are filled
   * independently.
   */
  private final javax.inject.Provider<PreferenceStore> mPreferencesEndPointProvider;

  private final javax.inject.Provider<TermsOfServicesManager> termsOfServicesManagerProvider;

  private final javax.inject.Provider<ErrorDisplayerFactory> mErrorDisplayerFactoryProvider;

  private final javax.inject.Provider<NabSyncServiceHandlerFactory> mNabSyncServiceHandlerFactoryProvider;

  private final javax.inject.Provider<FileFormatHelper> utilsProvider;

  /**
   * AuthenticationStorage is injected twice: this provider feeds the base-class member, and
   * mAuthenticationStorageProvider feeds the activity's own mAuthenticationStorage.
   */
  private final javax.inject.Provider<AuthenticationStorage> authenticationStorageProvider;

  private final javax.inject.Provider<SyncSettingsManager> syncConfigurationPrefHelperProvider;

  private final javax.inject.Provider<AtpHelper> atpHelperProvider;

  /**
   * Typed Placeholder despite the field name; its value is passed to injectLooperUtils, so trace
   * the binding by the type.
   */
  private final javax.inject.Provider<Placeholder> looperUtilsProvider;

  /**
   * IntentFactory is requested twice: this provider feeds the base-class helper, and
   * intentFactoryProvider feeds the activity's own intentFactory field.
   */
  private final javax.inject.Provider<IntentFactory> mIntentFactoryProvider;

  /**
   * NotificationFacade is requested twice. This provider goes to the base-class
   * injectNotificationManager, and notificationManagerProvider2 goes to this class's
   * injectNotificationManager.
   */
  private final javax.inject.Provider<NotificationFacade> notificationManagerProvider;

  private final javax.inject.Provider<UserAttributesReporter> analyticsProfileExtrasProvider;

  private final javax.inject.Provider<HuxManager> huxManagerProvider;

  private final javax.inject.Provider<LocalBroadcastManager> localBroadcastManagerProvider;

  /**
   * A plain String binding: its value is passed to injectEnvironment unchecked, so a null or empty
   * string reaches the activity as is.
   */
  private final javax.inject.Provider<String> environmentProvider;

  /**
   * Two providers of ActivityIntentHandler sit side by side. Only the field each one is stored in
   * decides which handler goes to injectOffersAppFeature and which to
   * injectCollectEmailNicknameAppFeature.
   */
  private final javax.inject.Provider<ActivityIntentHandler> offersAppFeatureProvider;

  private final javax.inject.Provider<ActivityIntentHandler> collectEmailNicknameAppFeatureProvider;

  private final javax.inject.Provider<AccountPropertiesManager> accountPropertiesManagerProvider;

  private final javax.inject.Provider<AndroidSystemInfo> androidSystemInfoProvider;

  private final javax.inject.Provider<AndroidAccountHelper> androidAccountHelperProvider;

  /**
   * One of two AppLabelReplacer providers. This one feeds the base-class placeholder helper, and
   * placeholderHelperProvider2 feeds the activity's own placeholderHelper.
   */
  private final javax.inject.Provider<AppLabelReplacer> placeholderHelperProvider;

  private final javax.inject.Provider<DataConverter> converterProvider;

  private final javax.inject.Provider<EmptyMarker> userTypeUtilsProvider;

  private final javax.inject.Provider<NotifierActions> notifierHandlerProvider;

  private final javax.inject.Provider<UserPreferencesService> userPreferencesServiceProvider;

  private final javax.inject.Provider<DataClassesDataImplFactory> dataClassesDataImplFactoryProvider;

  private final javax.inject.Provider<SelectDataClassesAdapterFactory> selectDataClassesAdapterFactoryProvider;

  private final javax.inject.Provider<DataClassUtils> dataClassUtilsProvider;

  private final javax.inject.Provider<PermissionManager> permissionManagerProvider;

  private final javax.inject.Provider<ConfigDownloadTaskFactory> sncConfigTaskFactoryProvider;

  private final javax.inject.Provider<AutoProvisionAnalytics> autoProvisionAnalyticsProvider;

  private final javax.inject.Provider<AutoRestoreService> autoRestoreServiceProvider;

  private final javax.inject.Provider<SyncPreferenceStore> preferenceManagerProvider;

  /**
   * Typed Lifecycle2 although named for a password manager service; injectMembers passes its value
   * to injectPasswordManagerService.
   */
  private final javax.inject.Provider<Lifecycle2> passwordManagerServiceProvider;

  private final javax.inject.Provider<BetaLabFeatureConfiguration> betaLabFeatureConfigurationProvider;

  private final javax.inject.Provider<PreferenceStore> preferencesEndPointProvider;

  private final javax.inject.Provider<AuthSession> authenticationManagerProvider;

  private final javax.inject.Provider<HuxAnalytics> huxAnalyticsProvider;

  private final javax.inject.Provider<ProvisioningServiceNotifier> provisioningServiceNotifierProvider;

  /**
   * The second DialogFactory provider; its value is written through this class's
   * injectMDialogFactory after all base-class members are set.
   */
  private final javax.inject.Provider<DialogFactory> mDialogFactoryProvider2;

  private final javax.inject.Provider<ToastHelper> mToastFactoryProvider;

  private final javax.inject.Provider<AuthenticationStorage> mAuthenticationStorageProvider;

  private final javax.inject.Provider<FontUtil> mFontUtilProvider;

  private final javax.inject.Provider<NotificationFacade> notificationManagerProvider2;

  private final javax.inject.Provider<ThreadUtils> mThreadUtilsProvider;

  private final javax.inject.Provider<IntentFactory> intentFactoryProvider;

  private final javax.inject.Provider<AppLabelReplacer> placeholderHelperProvider2;

  /**
   * The last provider; its value is the final field written by injectMembers.
   */
  private final javax.inject.Provider<SubscriptionHelper> subscriptionManagerProvider;

  /**
   * Only stores the providers and resolves nothing, so building the injector cannot fail on a
   * dependency; any failure waits until injectMembers calls get(). No argument is checked: a null
   * provider is kept and raises a NullPointerException at its get() during injectMembers. The
   * exception is featureManagerProvider, which is passed on without a get().
   */
  public ErrorDialogActivity_MembersInjector(javax.inject.Provider<Logger> mLogProvider,
      javax.inject.Provider<TextComparator> textUtilsProvider, javax.inject.Provider<SncConfigManager> mApiConfigManagerProvider,
      javax.inject.Provider<FeatureChecker> featureManagerProvider, javax.inject.Provider<VzNabUtil> mNabUtilProvider,
      javax.inject.Provider<NabUiUtils> mNabUiUtilsProvider, javax.inject.Provider<ActivityHelper> mBaseActivityUtilsProvider,
      javax.inject.Provider<ActivityLauncher> mActivityLauncherProvider,
      javax.inject.Provider<ActivityRuntimeState> mActivityRuntimeStateProvider,
      javax.inject.Provider<DialogFactory> mDialogFactoryProvider,
      javax.inject.Provider<AnalyticsService> analyticsProvider, javax.inject.Provider<CampaignService> campaignServiceProvider,
      javax.inject.Provider<AnalyticsSessionManager> analyticsSessionManagerProvider,
      javax.inject.Provider<AnalyticsConfigurations> analyticsConfigurationsProvider,
      javax.inject.Provider<JsonStore> jsonStoreProvider, javax.inject.Provider<PreferenceStore> mPreferencesEndPointProvider,
      javax.inject.Provider<TermsOfServicesManager> termsOfServicesManagerProvider,
      javax.inject.Provider<ErrorDisplayerFactory> mErrorDisplayerFactoryProvider,
      javax.inject.Provider<NabSyncServiceHandlerFactory> mNabSyncServiceHandlerFactoryProvider,
      javax.inject.Provider<FileFormatHelper> utilsProvider,
      javax.inject.Provider<AuthenticationStorage> authenticationStorageProvider,
      javax.inject.Provider<SyncSettingsManager> syncConfigurationPrefHelperProvider,
      javax.inject.Provider<AtpHelper> atpHelperProvider, javax.inject.Provider<Placeholder> looperUtilsProvider,
      javax.inject.Provider<IntentFactory> mIntentFactoryProvider,
      javax.inject.Provider<NotificationFacade> notificationManagerProvider,
      javax.inject.Provider<UserAttributesReporter> analyticsProfileExtrasProvider,
      javax.inject.Provider<HuxManager> huxManagerProvider,
      javax.inject.Provider<LocalBroadcastManager> localBroadcastManagerProvider,
      javax.inject.Provider<String> environmentProvider,
      javax.inject.Provider<ActivityIntentHandler> offersAppFeatureProvider,
      javax.inject.Provider<ActivityIntentHandler> collectEmailNicknameAppFeatureProvider,
      javax.inject.Provider<AccountPropertiesManager> accountPropertiesManagerProvider,
      javax.inject.Provider<AndroidSystemInfo> androidSystemInfoProvider,
      javax.inject.Provider<AndroidAccountHelper> androidAccountHelperProvider,
      javax.inject.Provider<AppLabelReplacer> placeholderHelperProvider, javax.inject.Provider<DataConverter> converterProvider,
      javax.inject.Provider<EmptyMarker> userTypeUtilsProvider,
      javax.inject.Provider<NotifierActions> notifierHandlerProvider,
      javax.inject.Provider<UserPreferencesService> userPreferencesServiceProvider,
      javax.inject.Provider<DataClassesDataImplFactory> dataClassesDataImplFactoryProvider,
      javax.inject.Provider<SelectDataClassesAdapterFactory> selectDataClassesAdapterFactoryProvider,
      javax.inject.Provider<DataClassUtils> dataClassUtilsProvider,
      javax.inject.Provider<PermissionManager> permissionManagerProvider,
      javax.inject.Provider<ConfigDownloadTaskFactory> sncConfigTaskFactoryProvider,
      javax.inject.Provider<AutoProvisionAnalytics> autoProvisionAnalyticsProvider,
      javax.inject.Provider<AutoRestoreService> autoRestoreServiceProvider,
      javax.inject.Provider<SyncPreferenceStore> preferenceManagerProvider,
      javax.inject.Provider<Lifecycle2> passwordManagerServiceProvider,
      javax.inject.Provider<BetaLabFeatureConfiguration> betaLabFeatureConfigurationProvider,
      javax.inject.Provider<PreferenceStore> preferencesEndPointProvider,
      javax.inject.Provider<AuthSession> authenticationManagerProvider,
      javax.inject.Provider<HuxAnalytics> huxAnalyticsProvider,
      javax.inject.Provider<ProvisioningServiceNotifier> provisioningServiceNotifierProvider,
      javax.inject.Provider<DialogFactory> mDialogFactoryProvider2, javax.inject.Provider<ToastHelper> mToastFactoryProvider,
      javax.inject.Provider<AuthenticationStorage> mAuthenticationStorageProvider,
      javax.inject.Provider<FontUtil> mFontUtilProvider, javax.inject.Provider<NotificationFacade> notificationManagerProvider2,
      javax.inject.Provider<ThreadUtils> mThreadUtilsProvider, javax.inject.Provider<IntentFactory> intentFactoryProvider,
      javax.inject.Provider<AppLabelReplacer> placeholderHelperProvider2,
      javax.inject.Provider<SubscriptionHelper> subscriptionManagerProvider) {
    // Each assignment copies the parameter of the same name. Because many parameters share a type,
    // crossing two of them, such as the two DialogFactory providers, would still compile but would
    // put the wrong provider behind a member.
    this.mLogProvider = mLogProvider;
    this.textUtilsProvider = textUtilsProvider;
    this.mApiConfigManagerProvider = mApiConfigManagerProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.mNabUtilProvider = mNabUtilProvider;
    this.mNabUiUtilsProvider = mNabUiUtilsProvider;
    this.mBaseActivityUtilsProvider = mBaseActivityUtilsProvider;
    this.mActivityLauncherProvider = mActivityLauncherProvider;
    this.mActivityRuntimeStateProvider = mActivityRuntimeStateProvider;
    // The base-class DialogFactory provider is stored here; the activity-level one is stored
    // separately as mDialogFactoryProvider2 further down.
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
    // The String provider is stored like the others; nothing constrains the value it will later
    // return.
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
    // From this assignment on, the stored providers feed only the nine members that injectMembers
    // writes through this class's own static helpers.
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
   * Writes the 54 members handled by NabBaseActivity_MembersInjector first, then the 9 members set
   * by this class. Each line calls get() once and passes the result straight to a static setter.
   * If a provider throws, the exception leaves this method at that line, with earlier fields
   * already set and later ones untouched. Calling it again on the same instance asks every
   * provider again and overwrites every field.
   */
  @Override
  public void injectMembers(ErrorDialogActivity instance) {
    // No call here reads back a field, so the order among these calls only decides which fields
    // are already set if a later get() throws.
    NabBaseActivity_MembersInjector.injectMLog(instance, mLogProvider.get());
    NabBaseActivity_MembersInjector.injectTextUtils(instance, textUtilsProvider.get());
    NabBaseActivity_MembersInjector.injectMApiConfigManager(instance, mApiConfigManagerProvider.get());
    // Passes featureManagerProvider itself, not its get() result. No FeatureChecker is produced
    // during injection, and the activity decides when and how often to call get().
    NabBaseActivity_MembersInjector.injectFeatureManagerProvider(instance, featureManagerProvider);
    NabBaseActivity_MembersInjector.injectMNabUtil(instance, mNabUtilProvider.get());
    NabBaseActivity_MembersInjector.injectMNabUiUtils(instance, mNabUiUtilsProvider.get());
    NabBaseActivity_MembersInjector.injectMBaseActivityUtils(instance, mBaseActivityUtilsProvider.get());
    NabBaseActivity_MembersInjector.injectMActivityLauncher(instance, mActivityLauncherProvider.get());
    NabBaseActivity_MembersInjector.injectMActivityRuntimeState(instance, mActivityRuntimeStateProvider.get());
    // Base-class DialogFactory from mDialogFactoryProvider; the activity's own DialogFactory is
    // set later from mDialogFactoryProvider2.
    NabBaseActivity_MembersInjector.injectMDialogFactory(instance, mDialogFactoryProvider.get());
    NabBaseActivity_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    NabBaseActivity_MembersInjector.injectCampaignService(instance, campaignServiceProvider.get());
    NabBaseActivity_MembersInjector.injectAnalyticsSessionManager(instance, analyticsSessionManagerProvider.get());
    NabBaseActivity_MembersInjector.injectAnalyticsConfigurations(instance, analyticsConfigurationsProvider.get());
    NabBaseActivity_MembersInjector.injectJsonStore(instance, jsonStoreProvider.get());
    // First PreferenceStore member, from mPreferencesEndPointProvider; the second is set further
    // down from preferencesEndPointProvider.
    NabBaseActivity_MembersInjector.injectMPreferencesEndPoint(instance, mPreferencesEndPointProvider.get());
    NabBaseActivity_MembersInjector.injectTermsOfServicesManager(instance, termsOfServicesManagerProvider.get());
    NabBaseActivity_MembersInjector.injectMErrorDisplayerFactory(instance, mErrorDisplayerFactoryProvider.get());
    NabBaseActivity_MembersInjector.injectMNabSyncServiceHandlerFactory(instance, mNabSyncServiceHandlerFactoryProvider.get());
    NabBaseActivity_MembersInjector.injectUtils(instance, utilsProvider.get());
    NabBaseActivity_MembersInjector.injectAuthenticationStorage(instance, authenticationStorageProvider.get());
    NabBaseActivity_MembersInjector.injectSyncConfigurationPrefHelper(instance, syncConfigurationPrefHelperProvider.get());
    NabBaseActivity_MembersInjector.injectAtpHelper(instance, atpHelperProvider.get());
    // The Placeholder value from looperUtilsProvider goes to the looper-utils member.
    NabBaseActivity_MembersInjector.injectLooperUtils(instance, looperUtilsProvider.get());
    NabBaseActivity_MembersInjector.injectMIntentFactory(instance, mIntentFactoryProvider.get());
    // Base-class NotificationFacade; the activity's own notificationManager is written later from
    // notificationManagerProvider2.
    NabBaseActivity_MembersInjector.injectNotificationManager(instance, notificationManagerProvider.get());
    NabBaseActivity_MembersInjector.injectAnalyticsProfileExtras(instance, analyticsProfileExtrasProvider.get());
    NabBaseActivity_MembersInjector.injectHuxManager(instance, huxManagerProvider.get());
    NabBaseActivity_MembersInjector.injectLocalBroadcastManager(instance, localBroadcastManagerProvider.get());
    // Injects the String as is, with no check for null or empty.
    NabBaseActivity_MembersInjector.injectEnvironment(instance, environmentProvider.get());
    // This line and the next both inject an ActivityIntentHandler. Swapping their providers would
    // compile and put each handler in the other's member.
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
    // A Lifecycle2 value goes into the member set by injectPasswordManagerService.
    NabBaseActivity_MembersInjector.injectPasswordManagerService(instance, passwordManagerServiceProvider.get());
    NabBaseActivity_MembersInjector.injectBetaLabFeatureConfiguration(instance, betaLabFeatureConfigurationProvider.get());
    // Second PreferenceStore member, resolved from its own provider rather than reusing the value
    // fetched for injectMPreferencesEndPoint.
    NabBaseActivity_MembersInjector.injectPreferencesEndPoint(instance, preferencesEndPointProvider.get());
    NabBaseActivity_MembersInjector.injectAuthenticationManager(instance, authenticationManagerProvider.get());
    NabBaseActivity_MembersInjector.injectHuxAnalytics(instance, huxAnalyticsProvider.get());
    // The last base-class member. All base-class fields are set before any of this class's own
    // setters runs.
    NabBaseActivity_MembersInjector.injectProvisioningServiceNotifier(instance, provisioningServiceNotifierProvider.get());
    // From here the setters belong to this class and write ErrorDialogActivity fields directly.
    // Five of these members repeat types already injected above: DialogFactory,
    // AuthenticationStorage, NotificationFacade, IntentFactory and AppLabelReplacer. Each still
    // comes from its own provider.
    injectMDialogFactory(instance, mDialogFactoryProvider2.get());
    injectMToastFactory(instance, mToastFactoryProvider.get());
    // The activity's AuthenticationStorage comes from mAuthenticationStorageProvider, not from the
    // provider used for the base-class member.
    injectMAuthenticationStorage(instance, mAuthenticationStorageProvider.get());
    injectMFontUtil(instance, mFontUtilProvider.get());
    // Calls this class's injectNotificationManager, whose parameter is typed ErrorDialogActivity.
    // The field it writes is resolved against that type, not through the base-class helper of the
    // same name.
    injectNotificationManager(instance, notificationManagerProvider2.get());
    injectMThreadUtils(instance, mThreadUtilsProvider.get());
    injectIntentFactory(instance, intentFactoryProvider.get());
    // The AppLabelReplacer value comes from placeholderHelperProvider2 and is set through this
    // class's injectPlaceholderHelper.
    injectPlaceholderHelper(instance, placeholderHelperProvider2.get());
    // The last write. If any earlier get() throws, subscriptionManager stays unset.
    injectSubscriptionManager(instance, subscriptionManagerProvider.get());
  }

  /**
   * Static factory taking the same 63 providers in the same order as the constructor and returning
   * a new injector unchanged. Adding or moving a member means editing the fields, the constructor,
   * this signature and the forwarded argument list together.
   */
  public static dagger.MembersInjector<ErrorDialogActivity> create(javax.inject.Provider<Logger> mLogProvider,
      javax.inject.Provider<TextComparator> textUtilsProvider, javax.inject.Provider<SncConfigManager> mApiConfigManagerProvider,
      javax.inject.Provider<FeatureChecker> featureManagerProvider, javax.inject.Provider<VzNabUtil> mNabUtilProvider,
      javax.inject.Provider<NabUiUtils> mNabUiUtilsProvider, javax.inject.Provider<ActivityHelper> mBaseActivityUtilsProvider,
      javax.inject.Provider<ActivityLauncher> mActivityLauncherProvider,
      javax.inject.Provider<ActivityRuntimeState> mActivityRuntimeStateProvider,
      javax.inject.Provider<DialogFactory> mDialogFactoryProvider,
      javax.inject.Provider<AnalyticsService> analyticsProvider, javax.inject.Provider<CampaignService> campaignServiceProvider,
      javax.inject.Provider<AnalyticsSessionManager> analyticsSessionManagerProvider,
      javax.inject.Provider<AnalyticsConfigurations> analyticsConfigurationsProvider,
      javax.inject.Provider<JsonStore> jsonStoreProvider, javax.inject.Provider<PreferenceStore> mPreferencesEndPointProvider,
      javax.inject.Provider<TermsOfServicesManager> termsOfServicesManagerProvider,
      javax.inject.Provider<ErrorDisplayerFactory> mErrorDisplayerFactoryProvider,
      javax.inject.Provider<NabSyncServiceHandlerFactory> mNabSyncServiceHandlerFactoryProvider,
      javax.inject.Provider<FileFormatHelper> utilsProvider,
      javax.inject.Provider<AuthenticationStorage> authenticationStorageProvider,
      javax.inject.Provider<SyncSettingsManager> syncConfigurationPrefHelperProvider,
      javax.inject.Provider<AtpHelper> atpHelperProvider, javax.inject.Provider<Placeholder> looperUtilsProvider,
      javax.inject.Provider<IntentFactory> mIntentFactoryProvider,
      javax.inject.Provider<NotificationFacade> notificationManagerProvider,
      javax.inject.Provider<UserAttributesReporter> analyticsProfileExtrasProvider,
      javax.inject.Provider<HuxManager> huxManagerProvider,
      javax.inject.Provider<LocalBroadcastManager> localBroadcastManagerProvider,
      javax.inject.Provider<String> environmentProvider,
      javax.inject.Provider<ActivityIntentHandler> offersAppFeatureProvider,
      javax.inject.Provider<ActivityIntentHandler> collectEmailNicknameAppFeatureProvider,
      javax.inject.Provider<AccountPropertiesManager> accountPropertiesManagerProvider,
      javax.inject.Provider<AndroidSystemInfo> androidSystemInfoProvider,
      javax.inject.Provider<AndroidAccountHelper> androidAccountHelperProvider,
      javax.inject.Provider<AppLabelReplacer> placeholderHelperProvider, javax.inject.Provider<DataConverter> converterProvider,
      javax.inject.Provider<EmptyMarker> userTypeUtilsProvider,
      javax.inject.Provider<NotifierActions> notifierHandlerProvider,
      javax.inject.Provider<UserPreferencesService> userPreferencesServiceProvider,
      javax.inject.Provider<DataClassesDataImplFactory> dataClassesDataImplFactoryProvider,
      javax.inject.Provider<SelectDataClassesAdapterFactory> selectDataClassesAdapterFactoryProvider,
      javax.inject.Provider<DataClassUtils> dataClassUtilsProvider,
      javax.inject.Provider<PermissionManager> permissionManagerProvider,
      javax.inject.Provider<ConfigDownloadTaskFactory> sncConfigTaskFactoryProvider,
      javax.inject.Provider<AutoProvisionAnalytics> autoProvisionAnalyticsProvider,
      javax.inject.Provider<AutoRestoreService> autoRestoreServiceProvider,
      javax.inject.Provider<SyncPreferenceStore> preferenceManagerProvider,
      javax.inject.Provider<Lifecycle2> passwordManagerServiceProvider,
      javax.inject.Provider<BetaLabFeatureConfiguration> betaLabFeatureConfigurationProvider,
      javax.inject.Provider<PreferenceStore> preferencesEndPointProvider,
      javax.inject.Provider<AuthSession> authenticationManagerProvider,
      javax.inject.Provider<HuxAnalytics> huxAnalyticsProvider,
      javax.inject.Provider<ProvisioningServiceNotifier> provisioningServiceNotifierProvider,
      javax.inject.Provider<DialogFactory> mDialogFactoryProvider2, javax.inject.Provider<ToastHelper> mToastFactoryProvider,
      javax.inject.Provider<AuthenticationStorage> mAuthenticationStorageProvider,
      javax.inject.Provider<FontUtil> mFontUtilProvider, javax.inject.Provider<NotificationFacade> notificationManagerProvider2,
      javax.inject.Provider<ThreadUtils> mThreadUtilsProvider, javax.inject.Provider<IntentFactory> intentFactoryProvider,
      javax.inject.Provider<AppLabelReplacer> placeholderHelperProvider2,
      javax.inject.Provider<SubscriptionHelper> subscriptionManagerProvider) {
    // Arguments are forwarded by position, so a swap between same-typed providers compiles without
    // warning. Compare this list against the parameter list when editing.
    return new ErrorDialogActivity_MembersInjector(mLogProvider, textUtilsProvider, mApiConfigManagerProvider, featureManagerProvider, mNabUtilProvider, mNabUiUtilsProvider, mBaseActivityUtilsProvider, mActivityLauncherProvider, mActivityRuntimeStateProvider, mDialogFactoryProvider, analyticsProvider, campaignServiceProvider, analyticsSessionManagerProvider, analyticsConfigurationsProvider, jsonStoreProvider, mPreferencesEndPointProvider, termsOfServicesManagerProvider, mErrorDisplayerFactoryProvider, mNabSyncServiceHandlerFactoryProvider, utilsProvider, authenticationStorageProvider, syncConfigurationPrefHelperProvider, atpHelperProvider, looperUtilsProvider, mIntentFactoryProvider, notificationManagerProvider, analyticsProfileExtrasProvider, huxManagerProvider, localBroadcastManagerProvider, environmentProvider, offersAppFeatureProvider, collectEmailNicknameAppFeatureProvider, accountPropertiesManagerProvider, androidSystemInfoProvider, androidAccountHelperProvider, placeholderHelperProvider, converterProvider, userTypeUtilsProvider, notifierHandlerProvider, userPreferencesServiceProvider, dataClassesDataImplFactoryProvider, selectDataClassesAdapterFactoryProvider, dataClassUtilsProvider, permissionManagerProvider, sncConfigTaskFactoryProvider, autoProvisionAnalyticsProvider, autoRestoreServiceProvider, preferenceManagerProvider, passwordManagerServiceProvider, betaLabFeatureConfigurationProvider, preferencesEndPointProvider, authenticationManagerProvider, huxAnalyticsProvider, provisioningServiceNotifierProvider, mDialogFactoryProvider2, mToastFactoryProvider, mAuthenticationStorageProvider, mFontUtilProvider, notificationManagerProvider2, mThreadUtilsProvider, intentFactoryProvider, placeholderHelperProvider2, subscriptionManagerProvider);
  }

  /**
   * Public and static, so any code holding an ErrorDialogActivity can set this single member, the
   * way injectMembers uses NabBaseActivity_MembersInjector's helpers. There is no null check, so
   * passing null clears any earlier value.
   */
  public static void injectIntentFactory(ErrorDialogActivity instance,
      IntentFactory intentFactory) {
    // A direct field write, which requires intentFactory to be accessible from this package.
    instance.intentFactory = intentFactory;
  }

  /**
   * Sets the activity's own AuthenticationStorage; the base-class member of the same type is set
   * earlier through NabBaseActivity_MembersInjector.injectAuthenticationStorage.
   */
  public static void injectMAuthenticationStorage(ErrorDialogActivity instance,
      AuthenticationStorage mAuthenticationStorage) {
    instance.mAuthenticationStorage = mAuthenticationStorage;
  }

  /**
   * Sets the activity-level mDialogFactory. The base-class DialogFactory from
   * mDialogFactoryProvider is written earlier by
   * NabBaseActivity_MembersInjector.injectMDialogFactory, so after injectMembers both writes have
   * happened, base first.
   */
  public static void injectMDialogFactory(ErrorDialogActivity instance,
      DialogFactory mDialogFactory) {
    // Resolved against ErrorDialogActivity's type, so this writes whichever mDialogFactory field
    // is visible from that class.
    instance.mDialogFactory = mDialogFactory;
  }

  /**
   * FontUtil is injected only once, so mFontUtilProvider is the only source for this field.
   */
  public static void injectMFontUtil(ErrorDialogActivity instance, FontUtil mFontUtil) {
    instance.mFontUtil = mFontUtil;
  }

  /**
   * ThreadUtils is likewise injected only once, from mThreadUtilsProvider.
   */
  public static void injectMThreadUtils(ErrorDialogActivity instance, ThreadUtils mThreadUtils) {
    instance.mThreadUtils = mThreadUtils;
  }

  /**
   * Named mToastFactory but typed ToastHelper; injectMembers fills it from mToastFactoryProvider.
   */
  public static void injectMToastFactory(ErrorDialogActivity instance, ToastHelper mToastFactory) {
    instance.mToastFactory = mToastFactory;
  }

  /**
   * Same name as the base-class helper, but the parameter type differs, so calls from
   * injectMembers bind here only through this class.
   */
  public static void injectNotificationManager(ErrorDialogActivity instance,
      NotificationFacade notificationManager) {
    // Stores the value from notificationManagerProvider2 and overwrites any value set by an
    // earlier injection of the same instance.
    instance.notificationManager = notificationManager;
  }

  /**
   * Fed by placeholderHelperProvider2; the AppLabelReplacer from placeholderHelperProvider goes to
   * the base-class member instead.
   */
  public static void injectPlaceholderHelper(ErrorDialogActivity instance,
      AppLabelReplacer placeholderHelper) {
    instance.placeholderHelper = placeholderHelper;
  }

  /**
   * Called last in injectMembers, so it runs only if every earlier provider returned without
   * throwing.
   */
  public static void injectSubscriptionManager(ErrorDialogActivity instance,
      SubscriptionHelper subscriptionManager) {
    // Plain assignment with no check; a null SubscriptionHelper from the provider is stored as is.
    instance.subscriptionManager = subscriptionManager;
  }
}
