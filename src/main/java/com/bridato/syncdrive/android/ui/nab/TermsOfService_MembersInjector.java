/*
 * Fills every injected field of a TermsOfService activity that already exists, drawing from 58
 * Provider objects that cover fields declared on NabBaseActivity, on AbstractSncConfigActivity and
 * on TermsOfService itself. The create method and the constructor take these Provider objects as
 * one long positional list and only store them, so no dependency is resolved until injectMembers
 * runs. injectMembers then walks the same list in the same order. For each Provider object except
 * the FeatureChecker one it calls get() and passes the value to a static setter: the
 * NabBaseActivity setters first, then the two AbstractSncConfigActivity setters, and the two
 * setters declared here last. The only state is the final Provider fields, which never change
 * after construction.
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
import com.bridato.syncdrive.android.ui.nab.model.DataClassUtils;
import com.bridato.syncdrive.android.ui.nab.model.DataClassesDataImplFactory;
import com.bridato.syncdrive.android.ui.nab.provisioning.ProvisioningServiceNotifier;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.bridato.syncdrive.android.ui.nab.util.ErrorDisplayerFactory;
import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils;
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import com.bridato.syncdrive.android.ui.util.FileFormatHelper;
import com.minonia.android.snc.SncConfigRequest;
import com.minonia.android.util.Logger;
import com.minonia.android.features.notifier.NotifierActions;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;

import apiconfig.FeatureChecker;
import apiconfig.SncConfigManager;

import auth2.AtpHelper;
import auth2.AuthSession;

import app.analytics5.AnalyticsConfigurations;
import app.analytics5.AnalyticsService;
import app.analytics5.AnalyticsSessionManager;
import app.analytics5.CampaignService;
import app.config10.ConfigDownloadTaskFactory;
import app.concurrency.DispatcherProvider;
import app.autorestore.AutoRestoreService;
import app.singletons2.AutoProvisionAnalytics;
import app.defaults.BetaLabFeatureConfiguration;
import app.di.HuxManager;
import app.di.factory3.AndroidSystemInfo;
import app.di5.UserPreferencesService;
import app.activity2.ActivityIntentHandler;
import app.feature.Placeholder;
import app.help.urls.LegalUrlProvider;
import app.producers.IntentFactory;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.notification.NotificationFacade;
import app.session.UserAttributesReporter;
import app.singleton.provider.HuxAnalytics;
import app.singleton2.TermsOfServicesManager;
import javax.inject.Provider;
import clientsync.SyncSettingsManager;
import clock.TextComparator;
import account3.AndroidAccountHelper;
import dagger.MembersInjector;
import permission.PermissionManager;
import preferences.PreferenceStore;
import session.lifecycle.Lifecycle2;

/**
 * Sets the injected fields of a TermsOfService that already exists, including the fields declared
 * on NabBaseActivity and AbstractSncConfigActivity. It keeps one Provider object per field in final
 * fields, so one injector can serve any number of activities, and each injectMembers call draws
 * fresh values through get().
 */
public final class TermsOfService_MembersInjector implements MembersInjector<TermsOfService> {
  /**
   * The Provider fields below follow the same order as the constructor parameters, the create
   * parameters and the calls in injectMembers. Java's type checks catch a mismatch only where the
   * neighbouring types differ, so keeping all four lists in step is what stops a dependency from
   * landing in the wrong field.
   */
  private final Provider<Logger> mLogProvider;

  private final Provider<TextComparator> textUtilsProvider;

  private final Provider<SncConfigManager> mApiConfigManagerProvider;

  /**
   * featureManagerProvider is the one field never read through get() in this class. Because of
   * that, a null passed here is stored and handed on without any error. A null in any other field
   * fails with a NullPointerException at its get() call inside injectMembers.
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
   * mPreferencesEndPointProvider feeds injectMPreferencesEndPoint, and preferencesEndPointProvider
   * further down feeds injectPreferencesEndPoint. Both have the type Provider<PreferenceStore>, so
   * swapping them among the arguments still compiles and quietly crosses the two fields.
   */
  private final Provider<PreferenceStore> mPreferencesEndPointProvider;

  /**
   * termsOfServicesManagerProvider feeds the TermsOfServicesManager setter on
   * NabBaseActivity_MembersInjector. The Provider object for TermsOfService's own field of the
   * same type is mTermsOfServicesManagerProvider, near the end of the list.
   */
  private final Provider<TermsOfServicesManager> termsOfServicesManagerProvider;

  private final Provider<ErrorDisplayerFactory> mErrorDisplayerFactoryProvider;

  private final Provider<NabSyncServiceHandlerFactory> mNabSyncServiceHandlerFactoryProvider;

  private final Provider<FileFormatHelper> utilsProvider;

  private final Provider<AuthenticationStorage> authenticationStorageProvider;

  private final Provider<SyncSettingsManager> syncConfigurationPrefHelperProvider;

  private final Provider<AtpHelper> atpHelperProvider;

  /**
   * The field name and the type disagree here, since looperUtilsProvider yields a Placeholder.
   * Only the type and the argument position decide what gets injected, and the name decides
   * nothing.
   */
  private final Provider<Placeholder> looperUtilsProvider;

  private final Provider<IntentFactory> mIntentFactoryProvider;

  private final Provider<NotificationFacade> notificationManagerProvider;

  private final Provider<UserAttributesReporter> analyticsProfileExtrasProvider;

  private final Provider<HuxManager> huxManagerProvider;

  /**
   * This class never obtains a LocalBroadcastManager itself. Whatever instance the Provider object
   * returns is the one the activity receives.
   */
  private final Provider<LocalBroadcastManager> localBroadcastManagerProvider;

  /**
   * environmentProvider is the only field whose Provider yields a plain String. This class passes
   * the value on without any check, null included.
   */
  private final Provider<String> environmentProvider;

  /**
   * offersAppFeatureProvider and the next field are both Provider<ActivityIntentHandler>. They are
   * the 31st and 32nd constructor arguments and feed injectOffersAppFeature and
   * injectCollectEmailNicknameAppFeature respectively.
   */
  private final Provider<ActivityIntentHandler> offersAppFeatureProvider;

  private final Provider<ActivityIntentHandler> collectEmailNicknameAppFeatureProvider;

  private final Provider<AccountPropertiesManager> accountPropertiesManagerProvider;

  private final Provider<AndroidSystemInfo> androidSystemInfoProvider;

  private final Provider<AndroidAccountHelper> androidAccountHelperProvider;

  private final Provider<AppLabelReplacer> placeholderHelperProvider;

  private final Provider<DataConverter> converterProvider;

  /**
   * userTypeUtilsProvider yields an EmptyMarker, and the setter it feeds is injectUserTypeUtils.
   * As with looperUtilsProvider, the name does not describe the type.
   */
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

  /**
   * preferenceManagerProvider is a Provider<SyncPreferenceStore>. Java generics are invariant, so
   * putting it in place of either Provider<PreferenceStore> argument would not compile, whatever
   * the relation between the two store types.
   */
  private final Provider<SyncPreferenceStore> preferenceManagerProvider;

  /**
   * passwordManagerServiceProvider yields a Lifecycle2 and feeds injectPasswordManagerService.
   * Only its position and type tie it to that setter.
   */
  private final Provider<Lifecycle2> passwordManagerServiceProvider;

  private final Provider<BetaLabFeatureConfiguration> betaLabFeatureConfigurationProvider;

  private final Provider<PreferenceStore> preferencesEndPointProvider;

  private final Provider<AuthSession> authenticationManagerProvider;

  private final Provider<HuxAnalytics> huxAnalyticsProvider;

  private final Provider<ProvisioningServiceNotifier> provisioningServiceNotifierProvider;

  /**
   * sncConfigRequestProvider and contextPoolProvider are the only two fields whose values go to
   * AbstractSncConfigActivity_MembersInjector setters rather than NabBaseActivity ones.
   */
  private final Provider<SncConfigRequest> sncConfigRequestProvider;

  private final Provider<DispatcherProvider> contextPoolProvider;

  /**
   * mTermsOfServicesManagerProvider and the field after it are the only Provider objects whose
   * values are written through the static setters declared in this class, at its bottom.
   */
  private final Provider<TermsOfServicesManager> mTermsOfServicesManagerProvider;

  /**
   * localizedUrlHelperProvider is last in every list. A new dependency needs a field here, a
   * constructor parameter and assignment, a create parameter and forwarded argument, and a call in
   * injectMembers, all at the same relative position.
   */
  private final Provider<LegalUrlProvider> localizedUrlHelperProvider;

  /**
   * The constructor only stores the Provider objects and calls nothing on them, so building the
   * injector creates no dependency. Parameter order must stay identical to create. For the
   * same-typed pairs (PreferenceStore, TermsOfServicesManager, ActivityIntentHandler), that order
   * is the only thing that keeps them apart.
   */
  public TermsOfService_MembersInjector(Provider<Logger> mLogProvider,
      Provider<TextComparator> textUtilsProvider,
      Provider<SncConfigManager> mApiConfigManagerProvider,
      Provider<FeatureChecker> featureManagerProvider, Provider<VzNabUtil> mNabUtilProvider,
      Provider<NabUiUtils> mNabUiUtilsProvider, Provider<ActivityHelper> mBaseActivityUtilsProvider,
      Provider<ActivityLauncher> mActivityLauncherProvider,
      Provider<ActivityRuntimeState> mActivityRuntimeStateProvider,
      Provider<DialogFactory> mDialogFactoryProvider,
      Provider<AnalyticsService> analyticsProvider,
      Provider<CampaignService> campaignServiceProvider,
      Provider<AnalyticsSessionManager> analyticsSessionManagerProvider,
      Provider<AnalyticsConfigurations> analyticsConfigurationsProvider,
      Provider<JsonStore> jsonStoreProvider, Provider<PreferenceStore> mPreferencesEndPointProvider,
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
      Provider<AppLabelReplacer> placeholderHelperProvider,
      Provider<DataConverter> converterProvider, Provider<EmptyMarker> userTypeUtilsProvider,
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
      Provider<TermsOfServicesManager> mTermsOfServicesManagerProvider,
      Provider<LegalUrlProvider> localizedUrlHelperProvider) {
    // These assignments check nothing. A null Provider object is accepted here and only fails
    // later, when injectMembers calls get() on it.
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
    this.mTermsOfServicesManagerProvider = mTermsOfServicesManagerProvider;
    this.localizedUrlHelperProvider = localizedUrlHelperProvider;
  }

  /**
   * injectMembers only writes fields and calls no other method on the instance. Fields read before
   * it returns may still hold their default values. Calling it twice on the same instance calls
   * every get() again, so each field is overwritten with whatever its Provider object returns the
   * second time.
   */
  @Override
  public void injectMembers(TermsOfService instance) {
    // Each line evaluates get() before calling the setter. If a get() throws, every field set on
    // earlier lines stays set, and every field on later lines keeps its previous value.
    NabBaseActivity_MembersInjector.injectMLog(instance, mLogProvider.get());
    NabBaseActivity_MembersInjector.injectTextUtils(instance, textUtilsProvider.get());
    NabBaseActivity_MembersInjector.injectMApiConfigManager(instance,
        mApiConfigManagerProvider.get());
    // This is the only dependency passed as the Provider object itself rather than through get(). No
    // FeatureChecker is produced at injection time, and adding .get() here would not match the
    // parameter type of that setter.
    NabBaseActivity_MembersInjector.injectFeatureManagerProvider(instance, featureManagerProvider);
    NabBaseActivity_MembersInjector.injectMNabUtil(instance, mNabUtilProvider.get());
    NabBaseActivity_MembersInjector.injectMNabUiUtils(instance, mNabUiUtilsProvider.get());
    NabBaseActivity_MembersInjector.injectMBaseActivityUtils(instance, mBaseActivityUtilsProvider.get());
    NabBaseActivity_MembersInjector.injectMActivityLauncher(instance,
        mActivityLauncherProvider.get());
    NabBaseActivity_MembersInjector.injectMActivityRuntimeState(instance,
        mActivityRuntimeStateProvider.get());
    NabBaseActivity_MembersInjector.injectMDialogFactory(instance, mDialogFactoryProvider.get());
    NabBaseActivity_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    NabBaseActivity_MembersInjector.injectCampaignService(instance, campaignServiceProvider.get());
    NabBaseActivity_MembersInjector.injectAnalyticsSessionManager(instance, analyticsSessionManagerProvider.get());
    NabBaseActivity_MembersInjector.injectAnalyticsConfigurations(instance, analyticsConfigurationsProvider.get());
    NabBaseActivity_MembersInjector.injectJsonStore(instance, jsonStoreProvider.get());
    NabBaseActivity_MembersInjector.injectMPreferencesEndPoint(instance, mPreferencesEndPointProvider.get());
    // This class fills two separate TermsOfServicesManager fields. The base-class field is set
    // here, and TermsOfService's own mTermsOfServicesManager is set from a second Provider object
    // further down. Each get() is a separate call, so nothing here ensures both fields hold the
    // same object.
    NabBaseActivity_MembersInjector.injectTermsOfServicesManager(instance, termsOfServicesManagerProvider.get());
    NabBaseActivity_MembersInjector.injectMErrorDisplayerFactory(instance, mErrorDisplayerFactoryProvider.get());
    NabBaseActivity_MembersInjector.injectMNabSyncServiceHandlerFactory(instance, mNabSyncServiceHandlerFactoryProvider.get());
    NabBaseActivity_MembersInjector.injectUtils(instance, utilsProvider.get());
    NabBaseActivity_MembersInjector.injectAuthenticationStorage(instance, authenticationStorageProvider.get());
    NabBaseActivity_MembersInjector.injectSyncConfigurationPrefHelper(instance, syncConfigurationPrefHelperProvider.get());
    NabBaseActivity_MembersInjector.injectAtpHelper(instance, atpHelperProvider.get());
    // The value here is a Placeholder, whatever the setter name suggests.
    NabBaseActivity_MembersInjector.injectLooperUtils(instance, looperUtilsProvider.get());
    NabBaseActivity_MembersInjector.injectMIntentFactory(instance, mIntentFactoryProvider.get());
    NabBaseActivity_MembersInjector.injectNotificationManager(instance, notificationManagerProvider.get());
    NabBaseActivity_MembersInjector.injectAnalyticsProfileExtras(instance, analyticsProfileExtrasProvider.get());
    NabBaseActivity_MembersInjector.injectHuxManager(instance, huxManagerProvider.get());
    NabBaseActivity_MembersInjector.injectLocalBroadcastManager(instance,
        localBroadcastManagerProvider.get());
    // environmentProvider is typed only as String, so any String-typed Provider object in this argument
    // position is accepted without complaint.
    NabBaseActivity_MembersInjector.injectEnvironment(instance, environmentProvider.get());
    // Both values here are ActivityIntentHandler objects. Which setter receives which depends only
    // on the order of the 31st and 32nd constructor arguments, and no type check can tell them
    // apart.
    NabBaseActivity_MembersInjector.injectOffersAppFeature(instance, offersAppFeatureProvider.get());
    NabBaseActivity_MembersInjector.injectCollectEmailNicknameAppFeature(instance, collectEmailNicknameAppFeatureProvider.get());
    NabBaseActivity_MembersInjector.injectAccountPropertiesManager(instance,
        accountPropertiesManagerProvider.get());
    NabBaseActivity_MembersInjector.injectAndroidSystemInfo(instance,
        androidSystemInfoProvider.get());
    NabBaseActivity_MembersInjector.injectAndroidAccountHelper(instance,
        androidAccountHelperProvider.get());
    NabBaseActivity_MembersInjector.injectPlaceholderHelper(instance,
        placeholderHelperProvider.get());
    NabBaseActivity_MembersInjector.injectConverter(instance, converterProvider.get());
    NabBaseActivity_MembersInjector.injectUserTypeUtils(instance, userTypeUtilsProvider.get());
    NabBaseActivity_MembersInjector.injectNotifierHandler(instance, notifierHandlerProvider.get());
    NabBaseActivity_MembersInjector.injectUserPreferencesService(instance, userPreferencesServiceProvider.get());
    NabBaseActivity_MembersInjector.injectDataClassesDataImplFactory(instance, dataClassesDataImplFactoryProvider.get());
    NabBaseActivity_MembersInjector.injectSelectDataClassesAdapterFactory(instance, selectDataClassesAdapterFactoryProvider.get());
    NabBaseActivity_MembersInjector.injectDataClassUtils(instance, dataClassUtilsProvider.get());
    NabBaseActivity_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
    NabBaseActivity_MembersInjector.injectSncConfigTaskFactory(instance, sncConfigTaskFactoryProvider.get());
    NabBaseActivity_MembersInjector.injectAutoProvisionAnalytics(instance,
        autoProvisionAnalyticsProvider.get());
    NabBaseActivity_MembersInjector.injectAutoRestoreService(instance, autoRestoreServiceProvider.get());
    // preferenceManager receives the SyncPreferenceStore, not either of the two PreferenceStore
    // values. The second of those follows two lines below.
    NabBaseActivity_MembersInjector.injectPreferenceManager(instance, preferenceManagerProvider.get());
    NabBaseActivity_MembersInjector.injectPasswordManagerService(instance, passwordManagerServiceProvider.get());
    NabBaseActivity_MembersInjector.injectBetaLabFeatureConfiguration(instance, betaLabFeatureConfigurationProvider.get());
    // This is the second PreferenceStore, after mPreferencesEndPoint above, and it comes from a
    // different Provider object. The two are told apart only by their position in the argument lists.
    NabBaseActivity_MembersInjector.injectPreferencesEndPoint(instance, preferencesEndPointProvider.get());
    // authenticationManager receives an AuthSession drawn from its own Provider object. This class
    // does not link it to the AuthenticationStorage set earlier.
    NabBaseActivity_MembersInjector.injectAuthenticationManager(instance, authenticationManagerProvider.get());
    NabBaseActivity_MembersInjector.injectHuxAnalytics(instance, huxAnalyticsProvider.get());
    NabBaseActivity_MembersInjector.injectProvisioningServiceNotifier(instance, provisioningServiceNotifierProvider.get());
    // From here on, the same instance goes to setters of
    // AbstractSncConfigActivity_MembersInjector. This only compiles because a TermsOfService can
    // be passed where those setters expect their parameter type, just as with the NabBaseActivity
    // setters above.
    AbstractSncConfigActivity_MembersInjector.injectSncConfigRequest(instance, sncConfigRequestProvider.get());
    AbstractSncConfigActivity_MembersInjector.injectContextPool(instance, contextPoolProvider.get());
    // Fields of TermsOfService itself are set last, after every inherited field, through this
    // class's own static setters. Moving these two lines earlier would change only which get()
    // calls have run if one of them throws.
    injectMTermsOfServicesManager(instance, mTermsOfServicesManagerProvider.get());
    injectLocalizedUrlHelper(instance, localizedUrlHelperProvider.get());
  }

  /**
   * create takes the same parameters in the same order and only forwards them to the constructor.
   * It returns the MembersInjector interface type, so callers see nothing but injectMembers.
   * Because it calls no get(), building an injector this way resolves nothing.
   */
  public static MembersInjector<TermsOfService> create(Provider<Logger> mLogProvider,
      Provider<TextComparator> textUtilsProvider,
      Provider<SncConfigManager> mApiConfigManagerProvider,
      Provider<FeatureChecker> featureManagerProvider, Provider<VzNabUtil> mNabUtilProvider,
      Provider<NabUiUtils> mNabUiUtilsProvider, Provider<ActivityHelper> mBaseActivityUtilsProvider,
      Provider<ActivityLauncher> mActivityLauncherProvider,
      Provider<ActivityRuntimeState> mActivityRuntimeStateProvider,
      Provider<DialogFactory> mDialogFactoryProvider,
      Provider<AnalyticsService> analyticsProvider,
      Provider<CampaignService> campaignServiceProvider,
      Provider<AnalyticsSessionManager> analyticsSessionManagerProvider,
      Provider<AnalyticsConfigurations> analyticsConfigurationsProvider,
      Provider<JsonStore> jsonStoreProvider, Provider<PreferenceStore> mPreferencesEndPointProvider,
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
      Provider<AppLabelReplacer> placeholderHelperProvider,
      Provider<DataConverter> converterProvider, Provider<EmptyMarker> userTypeUtilsProvider,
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
      Provider<TermsOfServicesManager> mTermsOfServicesManagerProvider,
      Provider<LegalUrlProvider> localizedUrlHelperProvider) {
    // Arguments are forwarded strictly by position. As a check, the 16th argument,
    // mPreferencesEndPointProvider, must meet the 16th constructor parameter, and the 51st,
    // preferencesEndPointProvider, must meet the 51st. Likewise the 17th and 57th must be the two
    // TermsOfServicesManager Provider objects, in that order.
    return new TermsOfService_MembersInjector(mLogProvider, textUtilsProvider, mApiConfigManagerProvider, featureManagerProvider, mNabUtilProvider, mNabUiUtilsProvider, mBaseActivityUtilsProvider, mActivityLauncherProvider, mActivityRuntimeStateProvider, mDialogFactoryProvider, analyticsProvider, campaignServiceProvider, analyticsSessionManagerProvider, analyticsConfigurationsProvider, jsonStoreProvider, mPreferencesEndPointProvider, termsOfServicesManagerProvider, mErrorDisplayerFactoryProvider, mNabSyncServiceHandlerFactoryProvider, utilsProvider, authenticationStorageProvider, syncConfigurationPrefHelperProvider, atpHelperProvider, looperUtilsProvider, mIntentFactoryProvider, notificationManagerProvider, analyticsProfileExtrasProvider, huxManagerProvider, localBroadcastManagerProvider, environmentProvider, offersAppFeatureProvider, collectEmailNicknameAppFeatureProvider, accountPropertiesManagerProvider, androidSystemInfoProvider, androidAccountHelperProvider, placeholderHelperProvider, converterProvider, userTypeUtilsProvider, notifierHandlerProvider, userPreferencesServiceProvider, dataClassesDataImplFactoryProvider, selectDataClassesAdapterFactoryProvider, dataClassUtilsProvider, permissionManagerProvider, sncConfigTaskFactoryProvider, autoProvisionAnalyticsProvider, autoRestoreServiceProvider, preferenceManagerProvider, passwordManagerServiceProvider, betaLabFeatureConfigurationProvider, preferencesEndPointProvider, authenticationManagerProvider, huxAnalyticsProvider, provisioningServiceNotifierProvider, sncConfigRequestProvider, contextPoolProvider, mTermsOfServicesManagerProvider, localizedUrlHelperProvider);
  }

  /**
   * The setter is public and static, so any caller can set the field without an injector instance.
   * It assigns straight to instance.localizedUrlHelper, which compiles only because that field is
   * not private to TermsOfService. A null argument is stored as is.
   */
  public static void injectLocalizedUrlHelper(TermsOfService instance,
      LegalUrlProvider localizedUrlHelper) {
    instance.localizedUrlHelper = localizedUrlHelper;
  }

  /**
   * This is the only place in this class that writes mTermsOfServicesManager. injectMembers calls
   * it after the base-class TermsOfServicesManager setter, so once injection finishes, this field
   * holds the value from mTermsOfServicesManagerProvider. Like the setter above, it checks
   * nothing, and a null argument is stored as is.
   */
  public static void injectMTermsOfServicesManager(TermsOfService instance,
      TermsOfServicesManager mTermsOfServicesManager) {
    instance.mTermsOfServicesManager = mTermsOfServicesManager;
  }
}
