package com.bridato.syncdrive.android.ui.nab;

import com.bridato.syncdrive.android.model.nab.NabSyncServiceHandlerFactory;
import com.bridato.syncdrive.android.model.nab.utils.AccountPropertiesManager;
import com.bridato.syncdrive.android.model.nab.utils.JsonStore;
import com.bridato.syncdrive.android.model.nab.utils.VzNabUtil;
import com.bridato.syncdrive.android.model.util.DataConverter;
import com.bridato.syncdrive.android.model.util.EmptyMarker;
import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityRuntimeState;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityHelper;
import com.bridato.syncdrive.android.ui.nab.adapters.SelectDataClassesAdapterFactory;
import com.bridato.syncdrive.android.ui.nab.model.DataClassUtils;
import com.bridato.syncdrive.android.ui.nab.model.DataClassesDataImplFactory;
import com.bridato.syncdrive.android.ui.nab.provisioning.ProvisioningServiceNotifier;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.bridato.syncdrive.android.ui.nab.util.ErrorDisplayerFactory;
import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils;
import com.bridato.syncdrive.android.ui.util.FileFormatHelper;
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;

import com.minonia.android.features.notifier.NotifierActions;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;

import apiconfig.FeatureChecker;
import apiconfig.SncConfigManager;

import auth2.AtpHelper;
import auth2.AuthSession;

import app.analytics5.AnalyticsService;
import app.analytics5.AnalyticsConfigurations;
import app.analytics5.AnalyticsSessionManager;
import app.analytics5.CampaignService;

import app.feature.Placeholder;
import app.notification.NotificationFacade;
import app.session.UserAttributesReporter;
import app.di.HuxManager;
import app.di.factory3.AndroidSystemInfo;
import app.activity2.ActivityIntentHandler;
import app.config10.ConfigDownloadTaskFactory;
import app.singletons2.AutoProvisionAnalytics;
import app.autorestore.AutoRestoreService;
import app.defaults.BetaLabFeatureConfiguration;
import app.singleton.provider.HuxAnalytics;
import app.singleton2.TermsOfServicesManager;
import app.di5.UserPreferencesService;
import clientsync.SyncSettingsManager;
import preferences.PreferenceStore;
import session.lifecycle.Lifecycle2;
import permission.PermissionManager;
import account3.AndroidAccountHelper;
import clock.TextComparator;
import app.producers.IntentFactory;
import broadcast.LocalBroadcastHelper;

/**
 * Fills the injected fields of a NabBaseActivity from 54 suppliers held since construction. It
 * keeps no instances itself: every injectMembers call asks each supplier again through get(), so
 * any sharing of instances between activities depends on the suppliers.
 */
public final class NabBaseActivity_MembersInjector implements l50.a_2<NabBaseActivity> {
    /**
     * Supplier fields are named after the activity field they fill, not after the type they
     * supply. For example, looperUtilsProvider supplies a Placeholder and
     * passwordManagerServiceProvider supplies a Lifecycle2.
     */
    private final q50.a_2<AccountPropertiesManager> accountPropertiesManagerProvider;
    private final q50.a_2<AnalyticsService> analyticsProvider;
    private final q50.a_2<AnalyticsConfigurations> analyticsConfigurationsProvider;
    private final q50.a_2<UserAttributesReporter> analyticsProfileExtrasProvider;
    private final q50.a_2<AnalyticsSessionManager> analyticsSessionManagerProvider;
    private final q50.a_2<AndroidAccountHelper> androidAccountHelperProvider;
    private final q50.a_2<AndroidSystemInfo> androidSystemInfoProvider;
    private final q50.a_2<AtpHelper> atpHelperProvider;
    private final q50.a_2<AuthSession> authenticationManagerProvider;
    private final q50.a_2<AuthenticationStorage> authenticationStorageProvider;
    private final q50.a_2<AutoProvisionAnalytics> autoProvisionAnalyticsProvider;
    private final q50.a_2<AutoRestoreService> autoRestoreServiceProvider;
    private final q50.a_2<BetaLabFeatureConfiguration> betaLabFeatureConfigurationProvider;
    private final q50.a_2<CampaignService> campaignServiceProvider;
    /**
     * This has the same supplied type as offersAppFeatureProvider. Only the constructor's
     * parameter position tells the two apart, so swapping them still compiles but fills each
     * activity field with the other's handler.
     */
    private final q50.a_2<ActivityIntentHandler> collectEmailNicknameAppFeatureProvider;
    private final q50.a_2<DataConverter> converterProvider;
    private final q50.a_2<DataClassUtils> dataClassUtilsProvider;
    private final q50.a_2<DataClassesDataImplFactory> dataClassesDataImplFactoryProvider;
    private final q50.a_2<String> environmentProvider;
    /**
     * This is the one supplier handed to the activity as it is, never resolved here. The activity
     * gets its FeatureChecker only when it calls get() itself.
     */
    private final q50.a_2<FeatureChecker> featureManagerProvider;
    private final q50.a_2<HuxAnalytics> huxAnalyticsProvider;
    private final q50.a_2<HuxManager> huxManagerProvider;
    private final q50.a_2<JsonStore> jsonStoreProvider;
    private final q50.a_2<LocalBroadcastHelper> localBroadcastManagerProvider;
    private final q50.a_2<Placeholder> looperUtilsProvider;
    private final q50.a_2<ActivityLauncher> mActivityLauncherProvider;
    private final q50.a_2<ActivityRuntimeState> mActivityRuntimeStateProvider;
    private final q50.a_2<SncConfigManager> mApiConfigManagerProvider;
    private final q50.a_2<ActivityHelper> mBaseActivityUtilsProvider;
    private final q50.a_2<DialogFactory> mDialogFactoryProvider;
    private final q50.a_2<ErrorDisplayerFactory> mErrorDisplayerFactoryProvider;
    private final q50.a_2<IntentFactory> mIntentFactoryProvider;
    private final q50.a_2<Logger> mLogProvider;
    private final q50.a_2<NabSyncServiceHandlerFactory> mNabSyncServiceHandlerFactoryProvider;
    private final q50.a_2<NabUiUtils> mNabUiUtilsProvider;
    private final q50.a_2<VzNabUtil> mNabUtilProvider;
    /**
     * This has the same PreferenceStore type as preferencesEndPointProvider. The two are told
     * apart only by parameter position (16th versus 51st), and a swap goes unnoticed by the
     * compiler.
     */
    private final q50.a_2<PreferenceStore> mPreferencesEndPointProvider;
    private final q50.a_2<NotificationFacade> notificationManagerProvider;
    private final q50.a_2<NotifierActions> notifierHandlerProvider;
    private final q50.a_2<ActivityIntentHandler> offersAppFeatureProvider;
    private final q50.a_2<Lifecycle2> passwordManagerServiceProvider;
    private final q50.a_2<PermissionManager> permissionManagerProvider;
    private final q50.a_2<AppLabelReplacer> placeholderHelperProvider;
    private final q50.a_2<SyncPreferenceStore> preferenceManagerProvider;
    private final q50.a_2<PreferenceStore> preferencesEndPointProvider;
    private final q50.a_2<ProvisioningServiceNotifier> provisioningServiceNotifierProvider;
    private final q50.a_2<SelectDataClassesAdapterFactory> selectDataClassesAdapterFactoryProvider;
    private final q50.a_2<ConfigDownloadTaskFactory> sncConfigTaskFactoryProvider;
    private final q50.a_2<SyncSettingsManager> syncConfigurationPrefHelperProvider;
    private final q50.a_2<TermsOfServicesManager> termsOfServicesManagerProvider;
    private final q50.a_2<TextComparator> textUtilsProvider;
    private final q50.a_2<UserPreferencesService> userPreferencesServiceProvider;
    private final q50.a_2<EmptyMarker> userTypeUtilsProvider;
    private final q50.a_2<FileFormatHelper> utilsProvider;

    /**
     * The parameter order here is the order injectMembers assigns in, not the alphabetical field
     * order. It must match create() exactly, because several parameters share a type and a
     * mismatch still compiles. No argument is checked: a null supplier is stored and only fails
     * with a NullPointerException when injectMembers calls its get(). featureManagerProvider is
     * the exception, since it is passed on without a call.
     */
    public NabBaseActivity_MembersInjector(q50.a_2<Logger> mLogProvider,
                                           q50.a_2<TextComparator> textUtilsProvider, q50.a_2<SncConfigManager> mApiConfigManagerProvider, q50.a_2<FeatureChecker> featureManagerProvider, q50.a_2<VzNabUtil> mNabUtilProvider, q50.a_2<NabUiUtils> mNabUiUtilsProvider, q50.a_2<ActivityHelper> mBaseActivityUtilsProvider, q50.a_2<ActivityLauncher> mActivityLauncherProvider, q50.a_2<ActivityRuntimeState> mActivityRuntimeStateProvider, q50.a_2<DialogFactory> mDialogFactoryProvider, q50.a_2<AnalyticsService> analyticsProvider, q50.a_2<CampaignService> campaignServiceProvider, q50.a_2<AnalyticsSessionManager> analyticsSessionManagerProvider, q50.a_2<AnalyticsConfigurations> analyticsConfigurationsProvider, q50.a_2<JsonStore> jsonStoreProvider, q50.a_2<PreferenceStore> mPreferencesEndPointProvider, q50.a_2<TermsOfServicesManager> termsOfServicesManagerProvider, q50.a_2<ErrorDisplayerFactory> mErrorDisplayerFactoryProvider, q50.a_2<NabSyncServiceHandlerFactory> mNabSyncServiceHandlerFactoryProvider, q50.a_2<FileFormatHelper> utilsProvider, q50.a_2<AuthenticationStorage> authenticationStorageProvider, q50.a_2<SyncSettingsManager> syncConfigurationPrefHelperProvider, q50.a_2<AtpHelper> atpHelperProvider, q50.a_2<Placeholder> looperUtilsProvider, q50.a_2<IntentFactory> mIntentFactoryProvider, q50.a_2<NotificationFacade> notificationManagerProvider, q50.a_2<UserAttributesReporter> analyticsProfileExtrasProvider, q50.a_2<HuxManager> huxManagerProvider, q50.a_2<LocalBroadcastHelper> localBroadcastManagerProvider, q50.a_2<String> environmentProvider, q50.a_2<ActivityIntentHandler> offersAppFeatureProvider, q50.a_2<ActivityIntentHandler> collectEmailNicknameAppFeatureProvider, q50.a_2<AccountPropertiesManager> accountPropertiesManagerProvider, q50.a_2<AndroidSystemInfo> androidSystemInfoProvider, q50.a_2<AndroidAccountHelper> androidAccountHelperProvider, q50.a_2<AppLabelReplacer> placeholderHelperProvider, q50.a_2<DataConverter> converterProvider, q50.a_2<EmptyMarker> userTypeUtilsProvider, q50.a_2<NotifierActions> notifierHandlerProvider, q50.a_2<UserPreferencesService> userPreferencesServiceProvider, q50.a_2<DataClassesDataImplFactory> dataClassesDataImplFactoryProvider, q50.a_2<SelectDataClassesAdapterFactory> selectDataClassesAdapterFactoryProvider, q50.a_2<DataClassUtils> dataClassUtilsProvider, q50.a_2<PermissionManager> permissionManagerProvider, q50.a_2<ConfigDownloadTaskFactory> sncConfigTaskFactoryProvider, q50.a_2<AutoProvisionAnalytics> autoProvisionAnalyticsProvider, q50.a_2<AutoRestoreService> autoRestoreServiceProvider, q50.a_2<SyncPreferenceStore> preferenceManagerProvider, q50.a_2<Lifecycle2> passwordManagerServiceProvider, q50.a_2<BetaLabFeatureConfiguration> betaLabFeatureConfigurationProvider, q50.a_2<PreferenceStore> preferencesEndPointProvider, q50.a_2<AuthSession> authenticationManagerProvider, q50.a_2<HuxAnalytics> huxAnalyticsProvider, q50.a_2<ProvisioningServiceNotifier> provisioningServiceNotifierProvider) {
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
    }

    /**
     * This static factory has the same parameter list and order as the constructor. Callers depend
     * on the position of each argument, so a parameter added to one must be added at the same
     * place in both and in injectMembers.
     */
    public static l50.a_2<NabBaseActivity> create(q50.a_2<Logger> mLogProvider,
                                                  q50.a_2<TextComparator> textUtilsProvider, q50.a_2<SncConfigManager> mApiConfigManagerProvider, q50.a_2<FeatureChecker> featureManagerProvider, q50.a_2<VzNabUtil> mNabUtilProvider, q50.a_2<NabUiUtils> mNabUiUtilsProvider, q50.a_2<ActivityHelper> mBaseActivityUtilsProvider, q50.a_2<ActivityLauncher> mActivityLauncherProvider, q50.a_2<ActivityRuntimeState> mActivityRuntimeStateProvider, q50.a_2<DialogFactory> mDialogFactoryProvider, q50.a_2<AnalyticsService> analyticsProvider, q50.a_2<CampaignService> campaignServiceProvider, q50.a_2<AnalyticsSessionManager> analyticsSessionManagerProvider, q50.a_2<AnalyticsConfigurations> analyticsConfigurationsProvider, q50.a_2<JsonStore> jsonStoreProvider, q50.a_2<PreferenceStore> mPreferencesEndPointProvider, q50.a_2<TermsOfServicesManager> termsOfServicesManagerProvider, q50.a_2<ErrorDisplayerFactory> mErrorDisplayerFactoryProvider, q50.a_2<NabSyncServiceHandlerFactory> mNabSyncServiceHandlerFactoryProvider, q50.a_2<FileFormatHelper> utilsProvider, q50.a_2<AuthenticationStorage> authenticationStorageProvider, q50.a_2<SyncSettingsManager> syncConfigurationPrefHelperProvider, q50.a_2<AtpHelper> atpHelperProvider, q50.a_2<Placeholder> looperUtilsProvider, q50.a_2<IntentFactory> mIntentFactoryProvider, q50.a_2<NotificationFacade> notificationManagerProvider, q50.a_2<UserAttributesReporter> analyticsProfileExtrasProvider, q50.a_2<HuxManager> huxManagerProvider, q50.a_2<LocalBroadcastHelper> localBroadcastManagerProvider, q50.a_2<String> environmentProvider, q50.a_2<ActivityIntentHandler> offersAppFeatureProvider, q50.a_2<ActivityIntentHandler> collectEmailNicknameAppFeatureProvider, q50.a_2<AccountPropertiesManager> accountPropertiesManagerProvider, q50.a_2<AndroidSystemInfo> androidSystemInfoProvider, q50.a_2<AndroidAccountHelper> androidAccountHelperProvider, q50.a_2<AppLabelReplacer> placeholderHelperProvider, q50.a_2<DataConverter> converterProvider, q50.a_2<EmptyMarker> userTypeUtilsProvider, q50.a_2<NotifierActions> notifierHandlerProvider, q50.a_2<UserPreferencesService> userPreferencesServiceProvider, q50.a_2<DataClassesDataImplFactory> dataClassesDataImplFactoryProvider, q50.a_2<SelectDataClassesAdapterFactory> selectDataClassesAdapterFactoryProvider, q50.a_2<DataClassUtils> dataClassUtilsProvider, q50.a_2<PermissionManager> permissionManagerProvider, q50.a_2<ConfigDownloadTaskFactory> sncConfigTaskFactoryProvider, q50.a_2<AutoProvisionAnalytics> autoProvisionAnalyticsProvider, q50.a_2<AutoRestoreService> autoRestoreServiceProvider, q50.a_2<SyncPreferenceStore> preferenceManagerProvider, q50.a_2<Lifecycle2> passwordManagerServiceProvider, q50.a_2<BetaLabFeatureConfiguration> betaLabFeatureConfigurationProvider, q50.a_2<PreferenceStore> preferencesEndPointProvider, q50.a_2<AuthSession> authenticationManagerProvider, q50.a_2<HuxAnalytics> huxAnalyticsProvider, q50.a_2<ProvisioningServiceNotifier> provisioningServiceNotifierProvider) {
        return new NabBaseActivity_MembersInjector(mLogProvider, textUtilsProvider, mApiConfigManagerProvider, featureManagerProvider, mNabUtilProvider, mNabUiUtilsProvider, mBaseActivityUtilsProvider, mActivityLauncherProvider, mActivityRuntimeStateProvider, mDialogFactoryProvider, analyticsProvider, campaignServiceProvider, analyticsSessionManagerProvider, analyticsConfigurationsProvider, jsonStoreProvider, mPreferencesEndPointProvider, termsOfServicesManagerProvider, mErrorDisplayerFactoryProvider, mNabSyncServiceHandlerFactoryProvider, utilsProvider, authenticationStorageProvider, syncConfigurationPrefHelperProvider, atpHelperProvider, looperUtilsProvider, mIntentFactoryProvider, notificationManagerProvider, analyticsProfileExtrasProvider, huxManagerProvider, localBroadcastManagerProvider, environmentProvider, offersAppFeatureProvider, collectEmailNicknameAppFeatureProvider, accountPropertiesManagerProvider, androidSystemInfoProvider, androidAccountHelperProvider, placeholderHelperProvider, converterProvider, userTypeUtilsProvider, notifierHandlerProvider, userPreferencesServiceProvider, dataClassesDataImplFactoryProvider, selectDataClassesAdapterFactoryProvider, dataClassUtilsProvider, permissionManagerProvider, sncConfigTaskFactoryProvider, autoProvisionAnalyticsProvider, autoRestoreServiceProvider, preferenceManagerProvider, passwordManagerServiceProvider, betaLabFeatureConfigurationProvider, preferencesEndPointProvider, authenticationManagerProvider, huxAnalyticsProvider, provisioningServiceNotifierProvider);
    }

    /**
     * Each static injectX method writes one field directly, with no null check and no copying.
     * This requires the target field to be visible from this package, and it lets a single field
     * be set without running the full injection.
     */
    public static void injectAccountPropertiesManager(NabBaseActivity nabBaseActivity,
                                                      AccountPropertiesManager accountPropertiesManager) {
        nabBaseActivity.accountPropertiesManager = accountPropertiesManager;
    }

    public static void injectAnalytics(NabBaseActivity nabBaseActivity, AnalyticsService analyticsService) {
        nabBaseActivity.analytics = analyticsService;
    }

    public static void injectAnalyticsConfigurations(NabBaseActivity nabBaseActivity,
                                                     AnalyticsConfigurations analyticsConfigurations) {
        nabBaseActivity.analyticsConfigurations = analyticsConfigurations;
    }

    public static void injectAnalyticsProfileExtras(NabBaseActivity nabBaseActivity,
                                                    UserAttributesReporter userAttributesReporter) {
        nabBaseActivity.analyticsProfileExtras = userAttributesReporter;
    }

    public static void injectAnalyticsSessionManager(NabBaseActivity nabBaseActivity,
                                                     AnalyticsSessionManager analyticsSessionManager) {
        nabBaseActivity.analyticsSessionManager = analyticsSessionManager;
    }

    public static void injectAndroidAccountHelper(NabBaseActivity nabBaseActivity,
                                                  AndroidAccountHelper androidAccountHelper) {
        nabBaseActivity.androidAccountHelper = androidAccountHelper;
    }

    public static void injectAndroidSystemInfo(NabBaseActivity nabBaseActivity,
                                               AndroidSystemInfo androidSystemInfo) {
        nabBaseActivity.androidSystemInfo = androidSystemInfo;
    }

    public static void injectAtpHelper(NabBaseActivity nabBaseActivity, AtpHelper atpHelper) {
        nabBaseActivity.atpHelper = atpHelper;
    }

    public static void injectAuthenticationManager(NabBaseActivity nabBaseActivity,
                                                   AuthSession authSession) {
        nabBaseActivity.authenticationManager = authSession;
    }

    public static void injectAuthenticationStorage(NabBaseActivity nabBaseActivity,
                                                   AuthenticationStorage authenticationStorage) {
        nabBaseActivity.authenticationStorage = authenticationStorage;
    }

    public static void injectAutoProvisionAnalytics(NabBaseActivity nabBaseActivity,
                                                    AutoProvisionAnalytics autoProvisionAnalytics) {
        nabBaseActivity.autoProvisionAnalytics = autoProvisionAnalytics;
    }

    public static void injectAutoRestoreService(NabBaseActivity nabBaseActivity,
                                                AutoRestoreService autoRestoreService) {
        nabBaseActivity.autoRestoreService = autoRestoreService;
    }

    public static void injectBetaLabFeatureConfiguration(NabBaseActivity nabBaseActivity,
                                                         BetaLabFeatureConfiguration betaLabFeatureConfiguration) {
        nabBaseActivity.betaLabFeatureConfiguration = betaLabFeatureConfiguration;
    }

    public static void injectCampaignService(NabBaseActivity nabBaseActivity,
                                             CampaignService campaignService) {
        nabBaseActivity.campaignService = campaignService;
    }

    /**
     * The value has the same handler type as offersAppFeature. Passing the wrong handler here is
     * not caught by the compiler.
     */
    public static void injectCollectEmailNicknameAppFeature(NabBaseActivity nabBaseActivity,
                                                            ActivityIntentHandler activityIntentHandler) {
        nabBaseActivity.collectEmailNicknameAppFeature = activityIntentHandler;
    }

    public static void injectConverter(NabBaseActivity nabBaseActivity, DataConverter dataConverter) {
        nabBaseActivity.converter = dataConverter;
    }

    public static void injectDataClassUtils(NabBaseActivity nabBaseActivity,
                                            DataClassUtils dataClassUtils) {
        nabBaseActivity.dataClassUtils = dataClassUtils;
    }

    public static void injectDataClassesDataImplFactory(NabBaseActivity nabBaseActivity,
                                                        DataClassesDataImplFactory dataClassesDataImplFactory) {
        nabBaseActivity.dataClassesDataImplFactory = dataClassesDataImplFactory;
    }

    /**
     * The environment is a plain String, so anything the supplier returns, including null, is
     * stored unchanged.
     */
    public static void injectEnvironment(NabBaseActivity nabBaseActivity, String environment) {
        nabBaseActivity.environment = environment;
    }

    /**
     * This stores the supplier, not a FeatureChecker. Switching to get() would need the activity
     * field's type changed too, and it would fix the checker at injection time instead of at each
     * later call.
     */
    public static void injectFeatureManagerProvider(NabBaseActivity nabBaseActivity,
                                                    q50.a_2<FeatureChecker> featureManagerProvider) {
        nabBaseActivity.featureManagerProvider = featureManagerProvider;
    }

    public static void injectHuxAnalytics(NabBaseActivity nabBaseActivity,
                                          HuxAnalytics huxAnalytics) {
        nabBaseActivity.huxAnalytics = huxAnalytics;
    }

    public static void injectHuxManager(NabBaseActivity nabBaseActivity, HuxManager huxManager) {
        nabBaseActivity.huxManager = huxManager;
    }

    public static void injectJsonStore(NabBaseActivity nabBaseActivity, JsonStore jsonStore) {
        nabBaseActivity.jsonStore = jsonStore;
    }

    public static void injectLocalBroadcastManager(NabBaseActivity nabBaseActivity,
                                                   LocalBroadcastHelper localBroadcastHelper) {
        nabBaseActivity.localBroadcastManager = localBroadcastHelper;
    }

    /**
     * The field is named looperUtils but holds a Placeholder. Go by the type when changing this.
     */
    public static void injectLooperUtils(NabBaseActivity nabBaseActivity, Placeholder placeholder) {
        nabBaseActivity.looperUtils = placeholder;
    }

    public static void injectMActivityLauncher(NabBaseActivity nabBaseActivity,
                                               ActivityLauncher activityLauncher) {
        nabBaseActivity.mActivityLauncher = activityLauncher;
    }

    public static void injectMActivityRuntimeState(NabBaseActivity nabBaseActivity,
                                                   ActivityRuntimeState activityRuntimeState) {
        nabBaseActivity.mActivityRuntimeState = activityRuntimeState;
    }

    public static void injectMApiConfigManager(NabBaseActivity nabBaseActivity,
                                               SncConfigManager sncConfigManager) {
        nabBaseActivity.mApiConfigManager = sncConfigManager;
    }

    public static void injectMBaseActivityUtils(NabBaseActivity nabBaseActivity,
                                                ActivityHelper activityHelper) {
        nabBaseActivity.mBaseActivityUtils = activityHelper;
    }

    public static void injectMDialogFactory(NabBaseActivity nabBaseActivity,
                                            DialogFactory dialogFactory) {
        nabBaseActivity.mDialogFactory = dialogFactory;
    }

    public static void injectMErrorDisplayerFactory(NabBaseActivity nabBaseActivity,
                                                    ErrorDisplayerFactory errorDisplayerFactory) {
        nabBaseActivity.mErrorDisplayerFactory = errorDisplayerFactory;
    }

    public static void injectMIntentFactory(NabBaseActivity nabBaseActivity,
                                            IntentFactory intentFactory) {
        nabBaseActivity.mIntentFactory = intentFactory;
    }

    public static void injectMLog(NabBaseActivity nabBaseActivity, Logger logger) {
        nabBaseActivity.mLog = logger;
    }

    public static void injectMNabSyncServiceHandlerFactory(NabBaseActivity nabBaseActivity,
                                                           NabSyncServiceHandlerFactory nabSyncServiceHandlerFactory) {
        nabBaseActivity.mNabSyncServiceHandlerFactory = nabSyncServiceHandlerFactory;
    }

    public static void injectMNabUiUtils(NabBaseActivity nabBaseActivity,
                                         NabUiUtils nabUiUtils) {
        nabBaseActivity.mNabUiUtils = nabUiUtils;
    }

    public static void injectMNabUtil(NabBaseActivity nabBaseActivity, VzNabUtil vzNabUtil) {
        nabBaseActivity.mNabUtil = vzNabUtil;
    }

    /**
     * This fills mPreferencesEndPoint. injectPreferencesEndPoint fills the separate
     * preferencesEndPoint field with another PreferenceStore from another supplier.
     */
    public static void injectMPreferencesEndPoint(NabBaseActivity nabBaseActivity,
                                                  PreferenceStore preferenceStore) {
        nabBaseActivity.mPreferencesEndPoint = preferenceStore;
    }

    public static void injectNotificationManager(NabBaseActivity nabBaseActivity,
                                                 NotificationFacade notificationFacade) {
        nabBaseActivity.notificationManager = notificationFacade;
    }

    public static void injectNotifierHandler(NabBaseActivity nabBaseActivity,
                                             NotifierActions notifierActions) {
        nabBaseActivity.notifierHandler = notifierActions;
    }

    /**
     * This takes the same handler type as injectCollectEmailNicknameAppFeature. The target field
     * is chosen only by which method is called.
     */
    public static void injectOffersAppFeature(NabBaseActivity nabBaseActivity,
                                              ActivityIntentHandler activityIntentHandler) {
        nabBaseActivity.offersAppFeature = activityIntentHandler;
    }

    /**
     * The field is named passwordManagerService but its type is Lifecycle2.
     */
    public static void injectPasswordManagerService(NabBaseActivity nabBaseActivity,
                                                    Lifecycle2 lifecycle2) {
        nabBaseActivity.passwordManagerService = lifecycle2;
    }

    public static void injectPermissionManager(NabBaseActivity nabBaseActivity,
                                               PermissionManager permissionManager) {
        nabBaseActivity.permissionManager = permissionManager;
    }

    public static void injectPlaceholderHelper(NabBaseActivity nabBaseActivity,
                                               AppLabelReplacer appLabelReplacer) {
        nabBaseActivity.placeholderHelper = appLabelReplacer;
    }

    public static void injectPreferenceManager(NabBaseActivity nabBaseActivity,
                                               SyncPreferenceStore syncPreferenceStore) {
        nabBaseActivity.preferenceManager = syncPreferenceStore;
    }

    /**
     * This is distinct from injectMPreferencesEndPoint. Both take a PreferenceStore, and each must
     * be given the value from its own supplier.
     */
    public static void injectPreferencesEndPoint(NabBaseActivity nabBaseActivity,
                                                 PreferenceStore preferenceStore) {
        nabBaseActivity.preferencesEndPoint = preferenceStore;
    }

    public static void injectProvisioningServiceNotifier(NabBaseActivity nabBaseActivity,
                                                         ProvisioningServiceNotifier provisioningServiceNotifier) {
        nabBaseActivity.provisioningServiceNotifier = provisioningServiceNotifier;
    }

    public static void injectSelectDataClassesAdapterFactory(NabBaseActivity nabBaseActivity,
                                                             SelectDataClassesAdapterFactory selectDataClassesAdapterFactory) {
        nabBaseActivity.selectDataClassesAdapterFactory = selectDataClassesAdapterFactory;
    }

    public static void injectSncConfigTaskFactory(NabBaseActivity nabBaseActivity,
                                                  ConfigDownloadTaskFactory configDownloadTaskFactory) {
        nabBaseActivity.sncConfigTaskFactory = configDownloadTaskFactory;
    }

    public static void injectSyncConfigurationPrefHelper(NabBaseActivity nabBaseActivity,
                                                         SyncSettingsManager syncSettingsManager) {
        nabBaseActivity.syncConfigurationPrefHelper = syncSettingsManager;
    }

    public static void injectTermsOfServicesManager(NabBaseActivity nabBaseActivity,
                                                    TermsOfServicesManager termsOfServicesManager) {
        nabBaseActivity.termsOfServicesManager = termsOfServicesManager;
    }

    public static void injectTextUtils(NabBaseActivity nabBaseActivity, TextComparator textComparator) {
        nabBaseActivity.textUtils = textComparator;
    }

    public static void injectUserPreferencesService(NabBaseActivity nabBaseActivity,
                                                    UserPreferencesService userPreferencesService) {
        nabBaseActivity.userPreferencesService = userPreferencesService;
    }

    /**
     * The field is named userTypeUtils but holds an EmptyMarker.
     */
    public static void injectUserTypeUtils(NabBaseActivity nabBaseActivity,
                                           EmptyMarker emptyMarker) {
        nabBaseActivity.userTypeUtils = emptyMarker;
    }

    public static void injectUtils(NabBaseActivity nabBaseActivity, FileFormatHelper fileFormatHelper) {
        nabBaseActivity.utils = fileFormatHelper;
    }

    /**
     * This assigns every injected field once, in constructor parameter order, calling each
     * supplier's get() except for the feature-checker supplier. If one get() throws, the fields
     * before it are already replaced and the fields after it keep their previous values, so the
     * activity is left partly injected. Calling this again on the same activity replaces every
     * field with fresh results from the suppliers.
     */
    public void injectMembers(NabBaseActivity nabBaseActivity) {
        // The logger is assigned first, so it is already set if a later get() throws. Nothing in
        // this method reads it.
        injectMLog(nabBaseActivity, mLogProvider.get());
        injectTextUtils(nabBaseActivity, textUtilsProvider.get());
        injectMApiConfigManager(nabBaseActivity, mApiConfigManagerProvider.get());
        // This is the only step without get(). A null featureManagerProvider therefore does not
        // fail here; it fails only when the activity calls it.
        injectFeatureManagerProvider(nabBaseActivity, featureManagerProvider);
        injectMNabUtil(nabBaseActivity, mNabUtilProvider.get());
        injectMNabUiUtils(nabBaseActivity, mNabUiUtilsProvider.get());
        injectMBaseActivityUtils(nabBaseActivity, mBaseActivityUtilsProvider.get());
        injectMActivityLauncher(nabBaseActivity, mActivityLauncherProvider.get());
        injectMActivityRuntimeState(nabBaseActivity, mActivityRuntimeStateProvider.get());
        injectMDialogFactory(nabBaseActivity, mDialogFactoryProvider.get());
        injectAnalytics(nabBaseActivity, analyticsProvider.get());
        injectCampaignService(nabBaseActivity, campaignServiceProvider.get());
        injectAnalyticsSessionManager(nabBaseActivity, analyticsSessionManagerProvider.get());
        injectAnalyticsConfigurations(nabBaseActivity, analyticsConfigurationsProvider.get());
        injectJsonStore(nabBaseActivity, jsonStoreProvider.get());
        // This is the first of the two PreferenceStore fields. The second is filled near the end
        // by preferencesEndPointProvider.
        injectMPreferencesEndPoint(nabBaseActivity, mPreferencesEndPointProvider.get());
        injectTermsOfServicesManager(nabBaseActivity, termsOfServicesManagerProvider.get());
        injectMErrorDisplayerFactory(nabBaseActivity, mErrorDisplayerFactoryProvider.get());
        injectMNabSyncServiceHandlerFactory(nabBaseActivity,
                mNabSyncServiceHandlerFactoryProvider.get());
        injectUtils(nabBaseActivity, utilsProvider.get());
        injectAuthenticationStorage(nabBaseActivity, authenticationStorageProvider.get());
        injectSyncConfigurationPrefHelper(nabBaseActivity,
                syncConfigurationPrefHelperProvider.get());
        injectAtpHelper(nabBaseActivity, atpHelperProvider.get());
        injectLooperUtils(nabBaseActivity, looperUtilsProvider.get());
        injectMIntentFactory(nabBaseActivity, mIntentFactoryProvider.get());
        injectNotificationManager(nabBaseActivity, notificationManagerProvider.get());
        injectAnalyticsProfileExtras(nabBaseActivity, analyticsProfileExtrasProvider.get());
        injectHuxManager(nabBaseActivity, huxManagerProvider.get());
        injectLocalBroadcastManager(nabBaseActivity, localBroadcastManagerProvider.get());
        // A null String from the supplier is stored as is. No default is applied here.
        injectEnvironment(nabBaseActivity, environmentProvider.get());
        // The two ActivityIntentHandler fields are filled back to back, each from its own
        // supplier. Their order matches the constructor parameters of the same type.
        injectOffersAppFeature(nabBaseActivity, offersAppFeatureProvider.get());
        injectCollectEmailNicknameAppFeature(nabBaseActivity,
                collectEmailNicknameAppFeatureProvider.get());
        injectAccountPropertiesManager(nabBaseActivity, accountPropertiesManagerProvider.get());
        injectAndroidSystemInfo(nabBaseActivity, androidSystemInfoProvider.get());
        injectAndroidAccountHelper(nabBaseActivity, androidAccountHelperProvider.get());
        injectPlaceholderHelper(nabBaseActivity, placeholderHelperProvider.get());
        injectConverter(nabBaseActivity, converterProvider.get());
        injectUserTypeUtils(nabBaseActivity, userTypeUtilsProvider.get());
        injectNotifierHandler(nabBaseActivity, notifierHandlerProvider.get());
        injectUserPreferencesService(nabBaseActivity, userPreferencesServiceProvider.get());
        injectDataClassesDataImplFactory(nabBaseActivity,
                dataClassesDataImplFactoryProvider.get());
        injectSelectDataClassesAdapterFactory(nabBaseActivity,
                selectDataClassesAdapterFactoryProvider.get());
        injectDataClassUtils(nabBaseActivity, dataClassUtilsProvider.get());
        injectPermissionManager(nabBaseActivity, permissionManagerProvider.get());
        injectSncConfigTaskFactory(nabBaseActivity, sncConfigTaskFactoryProvider.get());
        injectAutoProvisionAnalytics(nabBaseActivity, autoProvisionAnalyticsProvider.get());
        injectAutoRestoreService(nabBaseActivity, autoRestoreServiceProvider.get());
        injectPreferenceManager(nabBaseActivity, preferenceManagerProvider.get());
        injectPasswordManagerService(nabBaseActivity, passwordManagerServiceProvider.get());
        injectBetaLabFeatureConfiguration(nabBaseActivity,
                betaLabFeatureConfigurationProvider.get());
        // This is the second PreferenceStore field, taken from a different supplier than
        // mPreferencesEndPoint.
        injectPreferencesEndPoint(nabBaseActivity, preferencesEndPointProvider.get());
        injectAuthenticationManager(nabBaseActivity, authenticationManagerProvider.get());
        injectHuxAnalytics(nabBaseActivity, huxAnalyticsProvider.get());
        // This is the last assignment. Only after this line has run is every field of the activity
        // filled by this call.
        injectProvisioningServiceNotifier(nabBaseActivity,
                provisioningServiceNotifierProvider.get());
    }
}
