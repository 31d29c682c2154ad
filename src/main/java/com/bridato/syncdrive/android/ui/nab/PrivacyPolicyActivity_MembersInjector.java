/*
 * Fills a PrivacyPolicyActivity's injectable fields from a fixed set of javax.inject Providers.
 * The constructor or the static create factory stores one Provider per dependency and resolves
 * nothing. Each later injectMembers call asks every Provider for a value, except the
 * FeatureChecker one, which is handed over unresolved. The values are written through three setter
 * groups in a fixed order: NabBaseActivity_MembersInjector first, then
 * AbstractSncConfigActivity_MembersInjector, then the four static setters declared here. The
 * injector holds no state besides these final Provider references, so one instance can inject any
 * number of activities.
 */
package com.bridato.syncdrive.android.ui.nab;

import apiconfig.FeatureChecker;
import apiconfig.SncConfigManager;
import app.activity2.ActivityIntentHandler;
import app.analytics5.AnalyticsConfigurations;
import app.analytics5.AnalyticsService;
import app.analytics5.AnalyticsSessionManager;
import app.analytics5.CampaignService;
import app.concurrency.DispatcherProvider;
import app.config10.ConfigDownloadTaskFactory;
import app.defaults.BetaLabFeatureConfiguration;
import app.di.HuxManager;
import app.di.factory3.AndroidSystemInfo;
import app.di5.UserPreferencesService;
import app.feature.Placeholder;
import app.help.urls.LegalUrlProvider;
import app.notification.NotificationFacade;
import app.session.UserAttributesReporter;
import app.singleton.provider.HuxAnalytics;
import app.singleton2.TermsOfServicesManager;
import app.singletons2.AutoProvisionAnalytics;
import app.autorestore.AutoRestoreService;
import auth2.AtpHelper;
import auth2.AuthSession;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import clientsync.SyncSettingsManager;
import clock.TextComparator;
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
import com.bridato.syncdrive.android.ui.nab.model.DataClassUtils;
import com.bridato.syncdrive.android.ui.nab.model.DataClassesDataImplFactory;
import com.bridato.syncdrive.android.ui.nab.provisioning.ProvisioningServiceNotifier;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.bridato.syncdrive.android.ui.nab.util.ErrorDisplayerFactory;
import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils;
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import com.bridato.syncdrive.android.ui.util.FileFormatHelper;
import com.minonia.android.features.notifier.NotifierActions;
import com.minonia.android.snc.SncConfigRequest;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;
import typeface.CustomTypefaceSpan;
import app.fonts.FontNames;
import permission.PermissionManager;
import preferences.PreferenceStore;
import javax.inject.Provider;
import dagger.MembersInjector;
import session.lifecycle.Lifecycle2;
import app.producers.IntentFactory;
import account3.AndroidAccountHelper;

/**
 * Holds sixty final Provider references, one per injected member, and nothing else. Each
 * injectMembers call resolves them again, so whether two activities share a dependency object
 * depends on how each Provider's binding is scoped. A javax.inject Provider may return the same
 * object on every get call or a new one each time.
 */
public final class PrivacyPolicyActivity_MembersInjector
    implements MembersInjector<PrivacyPolicyActivity> {
  /**
   * The fields are declared in the same order as the constructor parameters up to mLogProvider
   * through contextPoolProvider. The last four fields are declared in a different order from the
   * last four constructor parameters.
   */
  private final Provider<Logger> mLogProvider;

  private final Provider<TextComparator> textUtilsProvider;

  private final Provider<SncConfigManager> mApiConfigManagerProvider;

  /**
   * Unlike every other field, this Provider is never resolved by this class. injectMembers passes
   * the Provider object itself to the activity, so any FeatureChecker lookup happens later,
   * whenever the activity calls get on it.
   */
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
   * This is one of two Provider<PreferenceStore> fields; the other is preferencesEndPointProvider.
   * Each is fed to a different setter, so swapping them at construction would compile without
   * error and silently cross the two members.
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

  /**
   * This is one of two Provider<IntentFactory> fields. This one goes to the
   * NabBaseActivity_MembersInjector setter, while mIntentFactoryProvider2 goes to this class's own
   * injectMIntentFactory.
   */
  private final Provider<IntentFactory> mIntentFactoryProvider;

  private final Provider<NotificationFacade> notificationManagerProvider;

  private final Provider<UserAttributesReporter> analyticsProfileExtrasProvider;

  private final Provider<HuxManager> huxManagerProvider;

  private final Provider<LocalBroadcastManager> localBroadcastManagerProvider;

  /**
   * Typed only as String, so the compiler cannot tell it apart from any other String binding. The
   * value is resolved once per injection and passed unchanged to injectEnvironment.
   */
  private final Provider<String> environmentProvider;

  /**
   * This field and collectEmailNicknameAppFeatureProvider share the type ActivityIntentHandler.
   * Only their parameter position decides which activity member each one fills.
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

  private final Provider<DataClassesDataImplFactory> dataClassesDataImplFactoryProvider;

  private final Provider<SelectDataClassesAdapterFactory> selectDataClassesAdapterFactoryProvider;

  private final Provider<DataClassUtils> dataClassUtilsProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<ConfigDownloadTaskFactory> sncConfigTaskFactoryProvider;

  private final Provider<AutoProvisionAnalytics> autoProvisionAnalyticsProvider;

  private final Provider<AutoRestoreService> autoRestoreServiceProvider;

  private final Provider<SyncPreferenceStore> preferenceManagerProvider;

  private final Provider<Lifecycle2> passwordManagerServiceProvider;

  private final Provider<BetaLabFeatureConfiguration> betaLabFeatureConfigurationProvider;

  /**
   * This is the second Provider<PreferenceStore>; it feeds injectPreferencesEndPoint rather than
   * injectMPreferencesEndPoint.
   */
  private final Provider<PreferenceStore> preferencesEndPointProvider;

  private final Provider<AuthSession> authenticationManagerProvider;

  private final Provider<HuxAnalytics> huxAnalyticsProvider;

  private final Provider<ProvisioningServiceNotifier> provisioningServiceNotifierProvider;

  /**
   * This field and contextPoolProvider are the only two consumed by
   * AbstractSncConfigActivity_MembersInjector rather than by the NabBaseActivity or local setters.
   */
  private final Provider<SncConfigRequest> sncConfigRequestProvider;

  private final Provider<DispatcherProvider> contextPoolProvider;

  /**
   * This field and the three after it feed the setters declared in this class. They are declared
   * in the order fontNames, second IntentFactory, localized URL helper, typeface span. The
   * constructor takes the typeface span first, then the second IntentFactory, then font names,
   * then the URL helper.
   */
  private final Provider<FontNames> fontNamesProvider;

  /**
   * The second IntentFactory Provider. It is resolved separately from mIntentFactoryProvider, so
   * the two setters each get their own get() result.
   */
  private final Provider<IntentFactory> mIntentFactoryProvider2;

  private final Provider<LegalUrlProvider> localizedUrlHelperProvider;

  private final Provider<CustomTypefaceSpan> mCustomTypefaceSpanProvider;

  /**
   * Takes one Provider per injected member, and the argument order must match exactly. Several
   * parameters share a type (PreferenceStore, IntentFactory, ActivityIntentHandler), so a swapped
   * argument compiles and fails only in behaviour. No argument is checked for null. A null
   * Provider surfaces as a NullPointerException in injectMembers, when its get is called or when
   * featureManagerProvider is first used by the activity.
   */
  public PrivacyPolicyActivity_MembersInjector(
      Provider<Logger> mLogProvider,
      Provider<TextComparator> textUtilsProvider,
      Provider<SncConfigManager> mApiConfigManagerProvider,
      Provider<FeatureChecker> featureManagerProvider,
      Provider<VzNabUtil> mNabUtilProvider,
      Provider<NabUiUtils> mNabUiUtilsProvider,
      Provider<ActivityHelper> mBaseActivityUtilsProvider,
      Provider<ActivityLauncher> mActivityLauncherProvider,
      Provider<ActivityRuntimeState> mActivityRuntimeStateProvider,
      Provider<DialogFactory> mDialogFactoryProvider,
      Provider<AnalyticsService> analyticsProvider,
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
      Provider<AtpHelper> atpHelperProvider,
      Provider<Placeholder> looperUtilsProvider,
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
      Provider<AppLabelReplacer> placeholderHelperProvider,
      Provider<DataConverter> converterProvider,
      Provider<EmptyMarker> userTypeUtilsProvider,
      Provider<NotifierActions> notifierHandlerProvider,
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
      Provider<SncConfigRequest> sncConfigRequestProvider,
      Provider<DispatcherProvider> contextPoolProvider,
      Provider<CustomTypefaceSpan> mCustomTypefaceSpanProvider,
      Provider<IntentFactory> mIntentFactoryProvider2,
      Provider<FontNames> fontNamesProvider,
      Provider<LegalUrlProvider> localizedUrlHelperProvider) {
    // Each assignment only stores the reference. No get is called here, so building the injector
    // never creates a dependency or triggers its failures.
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
    this.sncConfigRequestProvider = sncConfigRequestProvider;
    this.contextPoolProvider = contextPoolProvider;
    // These four assignments follow the parameter order: typeface span, second IntentFactory, font
    // names, URL helper. Each is still assigned by name, so the differing field declaration order
    // has no effect on which field receives which Provider.
    this.mCustomTypefaceSpanProvider = mCustomTypefaceSpanProvider;
    this.mIntentFactoryProvider2 = mIntentFactoryProvider2;
    this.fontNamesProvider = fontNamesProvider;
    this.localizedUrlHelperProvider = localizedUrlHelperProvider;
  }

  /**
   * Static factory with the same sixty parameters, in the same order, as the constructor. It adds
   * no checks, caching or defaults, so two calls with the same Providers give two independent
   * injectors that behave the same.
   */
  public static MembersInjector<PrivacyPolicyActivity> create(
      Provider<Logger> mLogProvider,
      Provider<TextComparator> textUtilsProvider,
      Provider<SncConfigManager> mApiConfigManagerProvider,
      Provider<FeatureChecker> featureManagerProvider,
      Provider<VzNabUtil> mNabUtilProvider,
      Provider<NabUiUtils> mNabUiUtilsProvider,
      Provider<ActivityHelper> mBaseActivityUtilsProvider,
      Provider<ActivityLauncher> mActivityLauncherProvider,
      Provider<ActivityRuntimeState> mActivityRuntimeStateProvider,
      Provider<DialogFactory> mDialogFactoryProvider,
      Provider<AnalyticsService> analyticsProvider,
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
      Provider<AtpHelper> atpHelperProvider,
      Provider<Placeholder> looperUtilsProvider,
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
      Provider<AppLabelReplacer> placeholderHelperProvider,
      Provider<DataConverter> converterProvider,
      Provider<EmptyMarker> userTypeUtilsProvider,
      Provider<NotifierActions> notifierHandlerProvider,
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
      Provider<SncConfigRequest> sncConfigRequestProvider,
      Provider<DispatcherProvider> contextPoolProvider,
      Provider<CustomTypefaceSpan> mCustomTypefaceSpanProvider,
      Provider<IntentFactory> mIntentFactoryProvider2,
      Provider<FontNames> fontNamesProvider,
      Provider<LegalUrlProvider> localizedUrlHelperProvider) {
    // The arguments are forwarded positionally in declaration order. Reordering any parameter in
    // either signature requires the matching change here, or same-typed Providers will land in the
    // wrong fields.
    return new PrivacyPolicyActivity_MembersInjector(
        mLogProvider, textUtilsProvider, mApiConfigManagerProvider, featureManagerProvider, mNabUtilProvider, mNabUiUtilsProvider, mBaseActivityUtilsProvider, mActivityLauncherProvider, mActivityRuntimeStateProvider, mDialogFactoryProvider, analyticsProvider, campaignServiceProvider, analyticsSessionManagerProvider, analyticsConfigurationsProvider, jsonStoreProvider, mPreferencesEndPointProvider, termsOfServicesManagerProvider, mErrorDisplayerFactoryProvider, mNabSyncServiceHandlerFactoryProvider, utilsProvider, authenticationStorageProvider, syncConfigurationPrefHelperProvider, atpHelperProvider, looperUtilsProvider, mIntentFactoryProvider, notificationManagerProvider, analyticsProfileExtrasProvider, huxManagerProvider, localBroadcastManagerProvider, environmentProvider, offersAppFeatureProvider, collectEmailNicknameAppFeatureProvider, accountPropertiesManagerProvider, androidSystemInfoProvider, androidAccountHelperProvider, placeholderHelperProvider, converterProvider, userTypeUtilsProvider, notifierHandlerProvider, userPreferencesServiceProvider, dataClassesDataImplFactoryProvider, selectDataClassesAdapterFactoryProvider, dataClassUtilsProvider, permissionManagerProvider, sncConfigTaskFactoryProvider, autoProvisionAnalyticsProvider, autoRestoreServiceProvider, preferenceManagerProvider, passwordManagerServiceProvider, betaLabFeatureConfigurationProvider, preferencesEndPointProvider, authenticationManagerProvider, huxAnalyticsProvider, provisioningServiceNotifierProvider, sncConfigRequestProvider, contextPoolProvider, mCustomTypefaceSpanProvider, mIntentFactoryProvider2, fontNamesProvider, localizedUrlHelperProvider);
  }

  /**
   * Writes every member of the given activity in one pass. It calls get on fifty-nine Providers
   * and passes the FeatureChecker Provider through unresolved. The steps run strictly in sequence.
   * If any get or setter throws, the remaining members stay at whatever value they held before, so
   * the activity must not be used after a failed injection. Calling it twice on the same activity
   * resolves every Provider again and overwrites the earlier values.
   */
  @Override
  public void injectMembers(PrivacyPolicyActivity instance) {
    // The first fifty-four steps all go through NabBaseActivity_MembersInjector's static setters,
    // with this activity passed as their target. The activity must therefore be acceptable
    // wherever those setters expect their own instance type.
    NabBaseActivity_MembersInjector.injectMLog(instance, mLogProvider.get());
    NabBaseActivity_MembersInjector.injectTextUtils(instance, textUtilsProvider.get());
    NabBaseActivity_MembersInjector.injectMApiConfigManager(instance, mApiConfigManagerProvider.get());
    // Passes featureManagerProvider itself instead of featureManagerProvider.get(). No
    // FeatureChecker is created during injection, and the activity can obtain a fresh or updated
    // value each time it asks.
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
    // Fed from mPreferencesEndPointProvider. The second PreferenceStore, from
    // preferencesEndPointProvider, is written later by injectPreferencesEndPoint, and each setter
    // gets its own get() result.
    NabBaseActivity_MembersInjector.injectMPreferencesEndPoint(instance, mPreferencesEndPointProvider.get());
    NabBaseActivity_MembersInjector.injectTermsOfServicesManager(instance, termsOfServicesManagerProvider.get());
    NabBaseActivity_MembersInjector.injectMErrorDisplayerFactory(instance, mErrorDisplayerFactoryProvider.get());
    NabBaseActivity_MembersInjector.injectMNabSyncServiceHandlerFactory(instance, mNabSyncServiceHandlerFactoryProvider.get());
    NabBaseActivity_MembersInjector.injectUtils(instance, utilsProvider.get());
    NabBaseActivity_MembersInjector.injectAuthenticationStorage(instance, authenticationStorageProvider.get());
    NabBaseActivity_MembersInjector.injectSyncConfigurationPrefHelper(instance, syncConfigurationPrefHelperProvider.get());
    NabBaseActivity_MembersInjector.injectAtpHelper(instance, atpHelperProvider.get());
    NabBaseActivity_MembersInjector.injectLooperUtils(instance, looperUtilsProvider.get());
    // Uses the first IntentFactory Provider. This class's own injectMIntentFactory near the end
    // uses mIntentFactoryProvider2, and neither call reads the other's value.
    NabBaseActivity_MembersInjector.injectMIntentFactory(instance, mIntentFactoryProvider.get());
    NabBaseActivity_MembersInjector.injectNotificationManager(instance, notificationManagerProvider.get());
    NabBaseActivity_MembersInjector.injectAnalyticsProfileExtras(instance, analyticsProfileExtrasProvider.get());
    NabBaseActivity_MembersInjector.injectHuxManager(instance, huxManagerProvider.get());
    NabBaseActivity_MembersInjector.injectLocalBroadcastManager(instance, localBroadcastManagerProvider.get());
    // The String from environmentProvider is passed as is. Nothing here checks it for null or
    // empty, so whatever that binding yields reaches the activity unchanged.
    NabBaseActivity_MembersInjector.injectEnvironment(instance, environmentProvider.get());
    // The next two steps pass two values of the same type, ActivityIntentHandler. Which handler
    // fills which member is decided only by which Provider field each line reads.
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
    // passwordManagerServiceProvider supplies a Lifecycle2 value. It is handed to
    // injectPasswordManagerService exactly as the Provider returns it.
    NabBaseActivity_MembersInjector.injectPasswordManagerService(instance, passwordManagerServiceProvider.get());
    NabBaseActivity_MembersInjector.injectBetaLabFeatureConfiguration(instance, betaLabFeatureConfigurationProvider.get());
    // Second PreferenceStore write, taken from preferencesEndPointProvider. Its Provider is
    // resolved separately from the one used by injectMPreferencesEndPoint above.
    NabBaseActivity_MembersInjector.injectPreferencesEndPoint(instance, preferencesEndPointProvider.get());
    NabBaseActivity_MembersInjector.injectAuthenticationManager(instance, authenticationManagerProvider.get());
    NabBaseActivity_MembersInjector.injectHuxAnalytics(instance, huxAnalyticsProvider.get());
    NabBaseActivity_MembersInjector.injectProvisioningServiceNotifier(instance, provisioningServiceNotifierProvider.get());
    // These two steps switch to AbstractSncConfigActivity_MembersInjector's setters, after every
    // NabBaseActivity member has been written. They use the last two Providers that belong to
    // neither NabBaseActivity nor this class.
    AbstractSncConfigActivity_MembersInjector.injectSncConfigRequest(instance, sncConfigRequestProvider.get());
    AbstractSncConfigActivity_MembersInjector.injectContextPool(instance, contextPoolProvider.get());
    // The final four steps use the static setters declared below. They run after all other members
    // are set, so they are the last writes to the activity in this pass.
    injectMCustomTypefaceSpan(instance, mCustomTypefaceSpanProvider.get());
    // Writes mIntentFactory on the activity from the second IntentFactory Provider. This is a
    // separate get() result from the one given earlier to
    // NabBaseActivity_MembersInjector.injectMIntentFactory.
    injectMIntentFactory(instance, mIntentFactoryProvider2.get());
    injectFontNames(instance, fontNamesProvider.get());
    // Last step of injection. Once it returns without an exception, every member handled by this
    // injector has been assigned once in this pass.
    injectLocalizedUrlHelper(instance, localizedUrlHelperProvider.get());
  }

  /**
   * Assigns the activity's fontNames field directly, without any null check or copy. Because it is
   * public and static, callers can set this one member without building a full injector.
   * injectMembers calls it with fontNamesProvider.get().
   */
  public static void injectFontNames(PrivacyPolicyActivity instance, FontNames fontNames) {
    instance.fontNames = fontNames;
  }

  /**
   * Assigns localizedUrlHelper directly and accepts null. injectMembers supplies the value from
   * localizedUrlHelperProvider as the last step of each injection.
   */
  public static void injectLocalizedUrlHelper(PrivacyPolicyActivity instance,
      LegalUrlProvider localizedUrlHelper) {
    instance.localizedUrlHelper = localizedUrlHelper;
  }

  /**
   * Assigns mCustomTypefaceSpan directly. injectMembers calls it first among the local setters,
   * with the value from mCustomTypefaceSpanProvider.
   */
  public static void injectMCustomTypefaceSpan(PrivacyPolicyActivity instance,
      CustomTypefaceSpan mCustomTypefaceSpan) {
    instance.mCustomTypefaceSpan = mCustomTypefaceSpan;
  }

  /**
   * Assigns the activity's own mIntentFactory field. injectMembers feeds it from
   * mIntentFactoryProvider2, not from the mIntentFactoryProvider value already given to
   * NabBaseActivity_MembersInjector.injectMIntentFactory.
   */
  public static void injectMIntentFactory(PrivacyPolicyActivity instance,
      IntentFactory mIntentFactory) {
    instance.mIntentFactory = mIntentFactory;
  }
}
