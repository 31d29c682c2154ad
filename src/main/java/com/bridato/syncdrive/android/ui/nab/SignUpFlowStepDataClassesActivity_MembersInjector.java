/*
 * Injects every dependency into a SignUpFlowStepDataClassesActivity after the activity has been
 * created. A caller builds the injector once through create, passing one provider per dependency
 * in a fixed order. It then calls injectMembers on each activity instance. injectMembers asks each
 * provider for a value and passes it to NabBaseActivity_MembersInjector's static setters for the
 * inherited fields, then to this class's own setters. The providers sit in final fields and are
 * read again on every call, so one injector can serve any number of activity instances.
 */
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
import javax.inject.Provider;
import app.producers.IntentFactory;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Fills the injectable fields of SignUpFlowStepDataClassesActivity. Fields that the base activity
 * declares are set through NabBaseActivity_MembersInjector, and the four fields this activity
 * declares itself are set through the static methods at the bottom. Every dependency arrives as an
 * Provider holder, and this class keeps no state besides those holders.
 */
public final class SignUpFlowStepDataClassesActivity_MembersInjector implements dagger.MembersInjector<SignUpFlowStepDataClassesActivity> {
  /**
   * Field order matches the constructor parameters, the create parameters and the call order in
   * injectMembers. All four must stay in step when a dependency is added or removed, because the
   * wiring is purely positional.
   */
  private final Provider<Logger> mLogProvider;

  private final Provider<TextComparator> textUtilsProvider;

  private final Provider<SncConfigManager> mApiConfigManagerProvider;

  private final Provider<FeatureChecker> featureManagerProvider;

  private final Provider<VzNabUtil> mNabUtilProvider;

  private final Provider<NabUiUtils> mNabUiUtilsProvider;

  private final Provider<ActivityHelper> mBaseActivityUtilsProvider;

  private final Provider<ActivityLauncher> mActivityLauncherProvider;

  private final Provider<ActivityRuntimeState> mActivityRuntimeStateProvider;

  private final Provider<DialogFactory> mDialogFactoryProvider;

  private final Provider<AnalyticsService> analyticsProvider;

  private final Provider<CampaignService> campaignServiceProvider;

  private final Provider<AnalyticsSessionManager> analyticsSessionManagerProvider;

  private final Provider<AnalyticsConfigurations> analyticsConfigurationsProvider;

  private final Provider<JsonStore> jsonStoreProvider;

  /**
   * This is one of two PreferenceStore providers. This one feeds injectMPreferencesEndPoint and
   * preferencesEndPointProvider feeds injectPreferencesEndPoint. The base activity therefore gets
   * two fields of the same type, and whether they hold one object or two depends on how the graph
   * binds PreferenceStore.
   */
  private final Provider<PreferenceStore> mPreferencesEndPointProvider;

  private final Provider<TermsOfServicesManager> termsOfServicesManagerProvider;

  private final Provider<ErrorDisplayerFactory> mErrorDisplayerFactoryProvider;

  private final Provider<NabSyncServiceHandlerFactory> mNabSyncServiceHandlerFactoryProvider;

  private final Provider<FileFormatHelper> utilsProvider;

  private final Provider<AuthenticationStorage> authenticationStorageProvider;

  private final Provider<SyncSettingsManager> syncConfigurationPrefHelperProvider;

  private final Provider<AtpHelper> atpHelperProvider;

  private final Provider<Placeholder> looperUtilsProvider;

  private final Provider<IntentFactory> mIntentFactoryProvider;

  private final Provider<NotificationFacade> notificationManagerProvider;

  private final Provider<UserAttributesReporter> analyticsProfileExtrasProvider;

  private final Provider<HuxManager> huxManagerProvider;

  private final Provider<LocalBroadcastManager> localBroadcastManagerProvider;

  /**
   * A plain String dependency, passed on unchanged to injectEnvironment. Because its type is only
   * String, its position in the parameter list is what ties it to the right binding here.
   */
  private final Provider<String> environmentProvider;

  /**
   * Shares its type with collectEmailNicknameAppFeatureProvider, so the two could be swapped in a
   * call to create without a compile error. Each is read only by its own setter in injectMembers.
   */
  private final Provider<ActivityIntentHandler> offersAppFeatureProvider;

  private final Provider<ActivityIntentHandler> collectEmailNicknameAppFeatureProvider;

  private final Provider<AccountPropertiesManager> accountPropertiesManagerProvider;

  private final Provider<AndroidSystemInfo> androidSystemInfoProvider;

  private final Provider<AndroidAccountHelper> androidAccountHelperProvider;

  private final Provider<AppLabelReplacer> placeholderHelperProvider;

  private final Provider<DataConverter> converterProvider;

  private final Provider<EmptyMarker> userTypeUtilsProvider;

  private final Provider<NotifierActions> notifierHandlerProvider;

  private final Provider<UserPreferencesService> userPreferencesServiceProvider;

  /**
   * Feeds the base activity's dataClassesDataImplFactory field. A second provider of the same
   * type, dataclassesDataImplFactoryProvider, feeds the activity's own field, whose name differs
   * only in letter case.
   */
  private final Provider<DataClassesDataImplFactory> dataClassesDataImplFactoryProvider;

  private final Provider<SelectDataClassesAdapterFactory> selectDataClassesAdapterFactoryProvider;

  private final Provider<DataClassUtils> dataClassUtilsProvider;

  /**
   * Feeds the inherited field through injectPermissionManager, while mPermissionManagerProvider
   * feeds the activity's own mPermissionManager. Each injection calls get on both, so whether the
   * two fields share one PermissionManager depends on the scope of that binding.
   */
  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<ConfigDownloadTaskFactory> sncConfigTaskFactoryProvider;

  private final Provider<AutoProvisionAnalytics> autoProvisionAnalyticsProvider;

  private final Provider<AutoRestoreService> autoRestoreServiceProvider;

  private final Provider<SyncPreferenceStore> preferenceManagerProvider;

  private final Provider<Lifecycle2> passwordManagerServiceProvider;

  private final Provider<BetaLabFeatureConfiguration> betaLabFeatureConfigurationProvider;

  /**
   * The second PreferenceStore provider, read by injectPreferencesEndPoint. The first is
   * mPreferencesEndPointProvider.
   */
  private final Provider<PreferenceStore> preferencesEndPointProvider;

  private final Provider<AuthSession> authenticationManagerProvider;

  private final Provider<HuxAnalytics> huxAnalyticsProvider;

  /**
   * The last provider for an inherited field. Every field after this one targets a field reached
   * through SignUpFlowStepDataClassesActivity itself.
   */
  private final Provider<ProvisioningServiceNotifier> provisioningServiceNotifierProvider;

  /**
   * Read only by this class's static injectMPermissionManager, never by a
   * NabBaseActivity_MembersInjector setter.
   */
  private final Provider<PermissionManager> mPermissionManagerProvider;

  /**
   * The only dependency type that appears just once in this injector. Its value goes to the
   * activity's selectDataClassesListener field.
   */
  private final Provider<SignUpFlowSelectDataClassesListener> selectDataClassesListenerProvider;

  /**
   * Targets the activity's dataclassesDataImplFactory field (lower-case c). The base field of the
   * same type is filled from dataClassesDataImplFactoryProvider instead.
   */
  private final Provider<DataClassesDataImplFactory> dataclassesDataImplFactoryProvider;

  /**
   * The suffix 2 separates this provider from placeholderHelperProvider. That one reaches the base
   * through NabBaseActivity_MembersInjector.injectPlaceholderHelper. This one reaches the
   * activity's placeholderHelper through the same-named static method in this class.
   */
  private final Provider<AppLabelReplacer> placeholderHelperProvider2;

  /**
   * Stores each provider without calling it, so nothing in the graph is built at construction
   * time. A null provider goes unnoticed until injectMembers calls get on it; a null
   * featureManagerProvider is passed on to the activity as is.
   */
  public SignUpFlowStepDataClassesActivity_MembersInjector(
      Provider<Logger> mLogProvider, Provider<TextComparator> textUtilsProvider,
      Provider<SncConfigManager> mApiConfigManagerProvider,
      Provider<FeatureChecker> featureManagerProvider, Provider<VzNabUtil> mNabUtilProvider,
      Provider<NabUiUtils> mNabUiUtilsProvider, Provider<ActivityHelper> mBaseActivityUtilsProvider,
      Provider<ActivityLauncher> mActivityLauncherProvider,
      Provider<ActivityRuntimeState> mActivityRuntimeStateProvider,
      Provider<DialogFactory> mDialogFactoryProvider, Provider<AnalyticsService> analyticsProvider,
      Provider<CampaignService> campaignServiceProvider,
      Provider<AnalyticsSessionManager> analyticsSessionManagerProvider,
      Provider<AnalyticsConfigurations> analyticsConfigurationsProvider,
      Provider<JsonStore> jsonStoreProvider,
      Provider<PreferenceStore> mPreferencesEndPointProvider,
      Provider<TermsOfServicesManager> termsOfServicesManagerProvider,
      Provider<ErrorDisplayerFactory> mErrorDisplayerFactoryProvider,
      Provider<NabSyncServiceHandlerFactory> mNabSyncServiceHandlerFactoryProvider,
      Provider<FileFormatHelper> utilsProvider,
      Provider<AuthenticationStorage> authenticationStorageProvider,
      Provider<SyncSettingsManager> syncConfigurationPrefHelperProvider,
      Provider<AtpHelper> atpHelperProvider, Provider<Placeholder> looperUtilsProvider,
      Provider<IntentFactory> mIntentFactoryProvider,
      Provider<NotificationFacade> notificationManagerProvider,
      Provider<UserAttributesReporter> analyticsProfileExtrasProvider,
      Provider<HuxManager> huxManagerProvider,
      Provider<LocalBroadcastManager> localBroadcastManagerProvider,
      Provider<String> environmentProvider,
      Provider<ActivityIntentHandler> offersAppFeatureProvider,
      Provider<ActivityIntentHandler> collectEmailNicknameAppFeatureProvider,
      Provider<AccountPropertiesManager> accountPropertiesManagerProvider,
      Provider<AndroidSystemInfo> androidSystemInfoProvider,
      Provider<AndroidAccountHelper> androidAccountHelperProvider,
      Provider<AppLabelReplacer> placeholderHelperProvider, Provider<DataConverter> converterProvider,
      Provider<EmptyMarker> userTypeUtilsProvider, Provider<NotifierActions> notifierHandlerProvider,
      Provider<UserPreferencesService> userPreferencesServiceProvider,
      Provider<DataClassesDataImplFactory> dataClassesDataImplFactoryProvider,
      Provider<SelectDataClassesAdapterFactory> selectDataClassesAdapterFactoryProvider,
      Provider<DataClassUtils> dataClassUtilsProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<ConfigDownloadTaskFactory> sncConfigTaskFactoryProvider,
      Provider<AutoProvisionAnalytics> autoProvisionAnalyticsProvider,
      Provider<AutoRestoreService> autoRestoreServiceProvider,
      Provider<SyncPreferenceStore> preferenceManagerProvider,
      Provider<Lifecycle2> passwordManagerServiceProvider,
      Provider<BetaLabFeatureConfiguration> betaLabFeatureConfigurationProvider,
      Provider<PreferenceStore> preferencesEndPointProvider,
      Provider<AuthSession> authenticationManagerProvider,
      Provider<HuxAnalytics> huxAnalyticsProvider,
      Provider<ProvisioningServiceNotifier> provisioningServiceNotifierProvider,
      Provider<PermissionManager> mPermissionManagerProvider,
      Provider<SignUpFlowSelectDataClassesListener> selectDataClassesListenerProvider,
      Provider<DataClassesDataImplFactory> dataclassesDataImplFactoryProvider,
      Provider<AppLabelReplacer> placeholderHelperProvider2) {
    // Assignments follow the parameter list one to one, and same-typed parameters are never
    // compared with each other. Only the order here and in create keeps, for example, the two
    // AppLabelReplacer providers from being crossed.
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
   * A static factory with the same 58 parameters as the constructor. It returns the
   * dagger.MembersInjector interface type, so callers need not name this class, and it adds no
   * checks or caching.
   */
  public static dagger.MembersInjector<SignUpFlowStepDataClassesActivity> create(
      Provider<Logger> mLogProvider, Provider<TextComparator> textUtilsProvider,
      Provider<SncConfigManager> mApiConfigManagerProvider,
      Provider<FeatureChecker> featureManagerProvider, Provider<VzNabUtil> mNabUtilProvider,
      Provider<NabUiUtils> mNabUiUtilsProvider, Provider<ActivityHelper> mBaseActivityUtilsProvider,
      Provider<ActivityLauncher> mActivityLauncherProvider,
      Provider<ActivityRuntimeState> mActivityRuntimeStateProvider,
      Provider<DialogFactory> mDialogFactoryProvider, Provider<AnalyticsService> analyticsProvider,
      Provider<CampaignService> campaignServiceProvider,
      Provider<AnalyticsSessionManager> analyticsSessionManagerProvider,
      Provider<AnalyticsConfigurations> analyticsConfigurationsProvider,
      Provider<JsonStore> jsonStoreProvider,
      Provider<PreferenceStore> mPreferencesEndPointProvider,
      Provider<TermsOfServicesManager> termsOfServicesManagerProvider,
      Provider<ErrorDisplayerFactory> mErrorDisplayerFactoryProvider,
      Provider<NabSyncServiceHandlerFactory> mNabSyncServiceHandlerFactoryProvider,
      Provider<FileFormatHelper> utilsProvider,
      Provider<AuthenticationStorage> authenticationStorageProvider,
      Provider<SyncSettingsManager> syncConfigurationPrefHelperProvider,
      Provider<AtpHelper> atpHelperProvider, Provider<Placeholder> looperUtilsProvider,
      Provider<IntentFactory> mIntentFactoryProvider,
      Provider<NotificationFacade> notificationManagerProvider,
      Provider<UserAttributesReporter> analyticsProfileExtrasProvider,
      Provider<HuxManager> huxManagerProvider,
      Provider<LocalBroadcastManager> localBroadcastManagerProvider,
      Provider<String> environmentProvider,
      Provider<ActivityIntentHandler> offersAppFeatureProvider,
      Provider<ActivityIntentHandler> collectEmailNicknameAppFeatureProvider,
      Provider<AccountPropertiesManager> accountPropertiesManagerProvider,
      Provider<AndroidSystemInfo> androidSystemInfoProvider,
      Provider<AndroidAccountHelper> androidAccountHelperProvider,
      Provider<AppLabelReplacer> placeholderHelperProvider, Provider<DataConverter> converterProvider,
      Provider<EmptyMarker> userTypeUtilsProvider, Provider<NotifierActions> notifierHandlerProvider,
      Provider<UserPreferencesService> userPreferencesServiceProvider,
      Provider<DataClassesDataImplFactory> dataClassesDataImplFactoryProvider,
      Provider<SelectDataClassesAdapterFactory> selectDataClassesAdapterFactoryProvider,
      Provider<DataClassUtils> dataClassUtilsProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<ConfigDownloadTaskFactory> sncConfigTaskFactoryProvider,
      Provider<AutoProvisionAnalytics> autoProvisionAnalyticsProvider,
      Provider<AutoRestoreService> autoRestoreServiceProvider,
      Provider<SyncPreferenceStore> preferenceManagerProvider,
      Provider<Lifecycle2> passwordManagerServiceProvider,
      Provider<BetaLabFeatureConfiguration> betaLabFeatureConfigurationProvider,
      Provider<PreferenceStore> preferencesEndPointProvider,
      Provider<AuthSession> authenticationManagerProvider,
      Provider<HuxAnalytics> huxAnalyticsProvider,
      Provider<ProvisioningServiceNotifier> provisioningServiceNotifierProvider,
      Provider<PermissionManager> mPermissionManagerProvider,
      Provider<SignUpFlowSelectDataClassesListener> selectDataClassesListenerProvider,
      Provider<DataClassesDataImplFactory> dataclassesDataImplFactoryProvider,
      Provider<AppLabelReplacer> placeholderHelperProvider2) {
    // Arguments are forwarded in declaration order. Swapping offersAppFeatureProvider and
    // collectEmailNicknameAppFeatureProvider here would still compile, since both are
    // Provider<ActivityIntentHandler>, but each setter would then receive the other's handler.
    return new SignUpFlowStepDataClassesActivity_MembersInjector(mLogProvider, textUtilsProvider, mApiConfigManagerProvider, featureManagerProvider, mNabUtilProvider, mNabUiUtilsProvider, mBaseActivityUtilsProvider, mActivityLauncherProvider, mActivityRuntimeStateProvider, mDialogFactoryProvider, analyticsProvider, campaignServiceProvider, analyticsSessionManagerProvider, analyticsConfigurationsProvider, jsonStoreProvider, mPreferencesEndPointProvider, termsOfServicesManagerProvider, mErrorDisplayerFactoryProvider, mNabSyncServiceHandlerFactoryProvider, utilsProvider, authenticationStorageProvider, syncConfigurationPrefHelperProvider, atpHelperProvider, looperUtilsProvider, mIntentFactoryProvider, notificationManagerProvider, analyticsProfileExtrasProvider, huxManagerProvider, localBroadcastManagerProvider, environmentProvider, offersAppFeatureProvider, collectEmailNicknameAppFeatureProvider, accountPropertiesManagerProvider, androidSystemInfoProvider, androidAccountHelperProvider, placeholderHelperProvider, converterProvider, userTypeUtilsProvider, notifierHandlerProvider, userPreferencesServiceProvider, dataClassesDataImplFactoryProvider, selectDataClassesAdapterFactoryProvider, dataClassUtilsProvider, permissionManagerProvider, sncConfigTaskFactoryProvider, autoProvisionAnalyticsProvider, autoRestoreServiceProvider, preferenceManagerProvider, passwordManagerServiceProvider, betaLabFeatureConfigurationProvider, preferencesEndPointProvider, authenticationManagerProvider, huxAnalyticsProvider, provisioningServiceNotifierProvider, mPermissionManagerProvider, selectDataClassesListenerProvider, dataclassesDataImplFactoryProvider, placeholderHelperProvider2);
  }

  /**
   * Calls get once per call on every provider except featureManagerProvider, in field order, so
   * unscoped bindings give each activity fresh objects and scoped ones repeat the same object.
   * Inherited fields are filled before the activity's own four. If any get throws, the exception
   * leaves this method and every field after that point keeps whatever value it already had.
   */
  @Override
  public void injectMembers(SignUpFlowStepDataClassesActivity instance) {
    // The first of the NabBaseActivity_MembersInjector calls. Each passes the result of get, so
    // these base fields receive plain instances rather than providers, with one exception a few
    // lines down.
    NabBaseActivity_MembersInjector.injectMLog(instance, mLogProvider.get());
    NabBaseActivity_MembersInjector.injectTextUtils(instance, textUtilsProvider.get());
    NabBaseActivity_MembersInjector.injectMApiConfigManager(instance, mApiConfigManagerProvider.get());
    // The provider itself is handed over, not a value from get, so no FeatureChecker is created
    // during injection. The base field holds the provider, and each later get on it asks the graph
    // again, which for an unscoped binding builds a new FeatureChecker every time.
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
    // The first of the two PreferenceStore injections. The second is injectPreferencesEndPoint
    // further down, fed by a separate provider.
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
    // The String goes to the base activity exactly as the provider returns it, with no check in
    // this method.
    NabBaseActivity_MembersInjector.injectEnvironment(instance, environmentProvider.get());
    // These two calls take same-typed providers, so only the field names decide which handler
    // lands in which setter.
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
    // Fills the base field of this type. The activity's own dataclassesDataImplFactory gets its
    // value from another provider near the end of this method.
    NabBaseActivity_MembersInjector.injectDataClassesDataImplFactory(instance, dataClassesDataImplFactoryProvider.get());
    NabBaseActivity_MembersInjector.injectSelectDataClassesAdapterFactory(instance, selectDataClassesAdapterFactoryProvider.get());
    NabBaseActivity_MembersInjector.injectDataClassUtils(instance, dataClassUtilsProvider.get());
    // Fills the inherited PermissionManager field. mPermissionManager on the activity is filled
    // separately below, with its own get call.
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
    // The last inherited field. The four calls after this one use this class's static setters
    // instead.
    NabBaseActivity_MembersInjector.injectProvisioningServiceNotifier(instance, provisioningServiceNotifierProvider.get());
    // The own-field setters from here on are static methods of this class. Injection therefore
    // runs through the same code path as any caller that invokes them directly.
    injectMPermissionManager(instance, mPermissionManagerProvider.get());
    injectSelectDataClassesListener(instance, selectDataClassesListenerProvider.get());
    injectDataclassesDataImplFactory(instance, dataclassesDataImplFactoryProvider.get());
    // The unqualified name resolves to this class's static injectPlaceholderHelper, not the base
    // injector's method of the same name, which was called with its class prefix above. It is fed
    // by the second AppLabelReplacer provider.
    injectPlaceholderHelper(instance, placeholderHelperProvider2.get());
  }

  /**
   * Writes the given factory straight into the activity field, with no null check, replacing any
   * earlier value. The assignment compiles only because that field is visible from this package.
   */
  public static void injectDataclassesDataImplFactory(SignUpFlowStepDataClassesActivity instance,
      DataClassesDataImplFactory dataclassesDataImplFactory) {
    instance.dataclassesDataImplFactory = dataclassesDataImplFactory;
  }

  /**
   * A plain field write that accepts null and overwrites. Calling it again after injectMembers
   * replaces the PermissionManager the field holds.
   */
  public static void injectMPermissionManager(SignUpFlowStepDataClassesActivity instance,
      PermissionManager mPermissionManager) {
    instance.mPermissionManager = mPermissionManager;
  }

  /**
   * Different from NabBaseActivity_MembersInjector.injectPlaceholderHelper despite the shared
   * name. This one takes a SignUpFlowStepDataClassesActivity and writes the placeholderHelper
   * field reached through that type.
   */
  public static void injectPlaceholderHelper(SignUpFlowStepDataClassesActivity instance,
      AppLabelReplacer placeholderHelper) {
    instance.placeholderHelper = placeholderHelper;
  }

  /**
   * The second of the four own-field writes in injectMembers. It stores the listener exactly as
   * selectDataClassesListenerProvider returned it, null included.
   */
  public static void injectSelectDataClassesListener(SignUpFlowStepDataClassesActivity instance,
      SignUpFlowSelectDataClassesListener selectDataClassesListener) {
    instance.selectDataClassesListener = selectDataClassesListener;
  }
}
