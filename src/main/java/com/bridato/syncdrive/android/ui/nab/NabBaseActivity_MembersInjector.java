/*
 * Fills the dependency fields of a NabBaseActivity from a fixed set of javax.inject.Provider
 * objects, implementing the dagger.MembersInjector contract for that activity. The providers are
 * handed over once, through create or the constructor, and kept in final fields. Each call to
 * injectMembers then asks every provider for a value and writes it into the matching activity
 * field through a public static setter. All but one field receive the object returned by get();
 * the feature-checker field receives its Provider itself, so that lookup is left to the activity.
 * The injector keeps no other state, so one instance can fill many activities in turn.
 */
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
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * The only state is the final provider fields set in the constructor, so the injector itself never
 * changes after construction; injectMembers writes only to the activity it is given. Because the
 * activity's fields are assigned directly, they must stay visible to this package; making one
 * private would stop the matching setter from compiling.
 */
public final class NabBaseActivity_MembersInjector implements dagger.MembersInjector<NabBaseActivity> {
    /**
     * Fields are declared in alphabetical order, unlike the constructor parameters, so their order
     * here says nothing about injection order; injectMembers follows the constructor's parameter
     * order instead.
     */
    private final javax.inject.Provider<AccountPropertiesManager> accountPropertiesManagerProvider;
    private final javax.inject.Provider<AnalyticsService> analyticsProvider;
    private final javax.inject.Provider<AnalyticsConfigurations> analyticsConfigurationsProvider;
    private final javax.inject.Provider<UserAttributesReporter> analyticsProfileExtrasProvider;
    private final javax.inject.Provider<AnalyticsSessionManager> analyticsSessionManagerProvider;
    private final javax.inject.Provider<AndroidAccountHelper> androidAccountHelperProvider;
    private final javax.inject.Provider<AndroidSystemInfo> androidSystemInfoProvider;
    private final javax.inject.Provider<AtpHelper> atpHelperProvider;
    private final javax.inject.Provider<AuthSession> authenticationManagerProvider;
    private final javax.inject.Provider<AuthenticationStorage> authenticationStorageProvider;
    private final javax.inject.Provider<AutoProvisionAnalytics> autoProvisionAnalyticsProvider;
    private final javax.inject.Provider<AutoRestoreService> autoRestoreServiceProvider;
    private final javax.inject.Provider<BetaLabFeatureConfiguration> betaLabFeatureConfigurationProvider;
    private final javax.inject.Provider<CampaignService> campaignServiceProvider;
    /**
     * Has the same element type as offersAppFeatureProvider. Only their constructor position tells
     * the two apart, so passing them in swapped order would still compile and would fill each
     * activity feature field with the other's handler.
     */
    private final javax.inject.Provider<ActivityIntentHandler> collectEmailNicknameAppFeatureProvider;
    private final javax.inject.Provider<DataConverter> converterProvider;
    private final javax.inject.Provider<DataClassUtils> dataClassUtilsProvider;
    private final javax.inject.Provider<DataClassesDataImplFactory> dataClassesDataImplFactoryProvider;
    /**
     * Supplies a bare String, so the type alone does not tie it to any particular binding.
     * Whatever string it returns is assigned to the activity's environment field on every
     * injection, with no check for null or empty values.
     */
    private final javax.inject.Provider<String> environmentProvider;
    /**
     * This Provider object is used directly rather than resolved. injectMembers hands the same
     * instance to every activity it fills, so all of those activities share one provider and each
     * resolves values from it whenever it calls get().
     */
    private final javax.inject.Provider<FeatureChecker> featureManagerProvider;
    private final javax.inject.Provider<HuxAnalytics> huxAnalyticsProvider;
    private final javax.inject.Provider<HuxManager> huxManagerProvider;
    private final javax.inject.Provider<JsonStore> jsonStoreProvider;
    private final javax.inject.Provider<LocalBroadcastManager> localBroadcastManagerProvider;
    private final javax.inject.Provider<Placeholder> looperUtilsProvider;
    private final javax.inject.Provider<ActivityLauncher> mActivityLauncherProvider;
    private final javax.inject.Provider<ActivityRuntimeState> mActivityRuntimeStateProvider;
    private final javax.inject.Provider<SncConfigManager> mApiConfigManagerProvider;
    private final javax.inject.Provider<ActivityHelper> mBaseActivityUtilsProvider;
    private final javax.inject.Provider<DialogFactory> mDialogFactoryProvider;
    private final javax.inject.Provider<ErrorDisplayerFactory> mErrorDisplayerFactoryProvider;
    private final javax.inject.Provider<IntentFactory> mIntentFactoryProvider;
    private final javax.inject.Provider<Logger> mLogProvider;
    private final javax.inject.Provider<NabSyncServiceHandlerFactory> mNabSyncServiceHandlerFactoryProvider;
    private final javax.inject.Provider<NabUiUtils> mNabUiUtilsProvider;
    private final javax.inject.Provider<VzNabUtil> mNabUtilProvider;
    /**
     * One of two PreferenceStore providers, paired with preferencesEndPointProvider. Each fills a
     * different activity field, and nothing here requires the two to return the same object.
     */
    private final javax.inject.Provider<PreferenceStore> mPreferencesEndPointProvider;
    private final javax.inject.Provider<NotificationFacade> notificationManagerProvider;
    private final javax.inject.Provider<NotifierActions> notifierHandlerProvider;
    private final javax.inject.Provider<ActivityIntentHandler> offersAppFeatureProvider;
    private final javax.inject.Provider<Lifecycle2> passwordManagerServiceProvider;
    private final javax.inject.Provider<PermissionManager> permissionManagerProvider;
    private final javax.inject.Provider<AppLabelReplacer> placeholderHelperProvider;
    private final javax.inject.Provider<SyncPreferenceStore> preferenceManagerProvider;
    /**
     * Feeds the activity's preferencesEndPoint field, while mPreferencesEndPointProvider feeds
     * mPreferencesEndPoint. Because both have the same type, their order among the constructor
     * arguments is the only thing that keeps them apart.
     */
    private final javax.inject.Provider<PreferenceStore> preferencesEndPointProvider;
    private final javax.inject.Provider<ProvisioningServiceNotifier> provisioningServiceNotifierProvider;
    private final javax.inject.Provider<SelectDataClassesAdapterFactory> selectDataClassesAdapterFactoryProvider;
    private final javax.inject.Provider<ConfigDownloadTaskFactory> sncConfigTaskFactoryProvider;
    private final javax.inject.Provider<SyncSettingsManager> syncConfigurationPrefHelperProvider;
    private final javax.inject.Provider<TermsOfServicesManager> termsOfServicesManagerProvider;
    private final javax.inject.Provider<TextComparator> textUtilsProvider;
    private final javax.inject.Provider<UserPreferencesService> userPreferencesServiceProvider;
    private final javax.inject.Provider<EmptyMarker> userTypeUtilsProvider;
    private final javax.inject.Provider<FileFormatHelper> utilsProvider;

    /**
     * Stores each argument in the field of the same name with no validation. A null provider is
     * accepted here and only surfaces later: injectMembers throws NullPointerException when it
     * calls get() on it. The exception is featureManagerProvider, which is passed through without
     * get(), so a null there reaches the activity silently. The parameter order matches the order
     * in which injectMembers writes the fields.
     */
    public NabBaseActivity_MembersInjector(javax.inject.Provider<Logger> mLogProvider,
                                           javax.inject.Provider<TextComparator> textUtilsProvider, javax.inject.Provider<SncConfigManager> mApiConfigManagerProvider, javax.inject.Provider<FeatureChecker> featureManagerProvider, javax.inject.Provider<VzNabUtil> mNabUtilProvider, javax.inject.Provider<NabUiUtils> mNabUiUtilsProvider, javax.inject.Provider<ActivityHelper> mBaseActivityUtilsProvider, javax.inject.Provider<ActivityLauncher> mActivityLauncherProvider, javax.inject.Provider<ActivityRuntimeState> mActivityRuntimeStateProvider, javax.inject.Provider<DialogFactory> mDialogFactoryProvider, javax.inject.Provider<AnalyticsService> analyticsProvider, javax.inject.Provider<CampaignService> campaignServiceProvider, javax.inject.Provider<AnalyticsSessionManager> analyticsSessionManagerProvider, javax.inject.Provider<AnalyticsConfigurations> analyticsConfigurationsProvider, javax.inject.Provider<JsonStore> jsonStoreProvider, javax.inject.Provider<PreferenceStore> mPreferencesEndPointProvider, javax.inject.Provider<TermsOfServicesManager> termsOfServicesManagerProvider, javax.inject.Provider<ErrorDisplayerFactory> mErrorDisplayerFactoryProvider, javax.inject.Provider<NabSyncServiceHandlerFactory> mNabSyncServiceHandlerFactoryProvider, javax.inject.Provider<FileFormatHelper> utilsProvider, javax.inject.Provider<AuthenticationStorage> authenticationStorageProvider, javax.inject.Provider<SyncSettingsManager> syncConfigurationPrefHelperProvider, javax.inject.Provider<AtpHelper> atpHelperProvider, javax.inject.Provider<Placeholder> looperUtilsProvider, javax.inject.Provider<IntentFactory> mIntentFactoryProvider, javax.inject.Provider<NotificationFacade> notificationManagerProvider, javax.inject.Provider<UserAttributesReporter> analyticsProfileExtrasProvider, javax.inject.Provider<HuxManager> huxManagerProvider, javax.inject.Provider<LocalBroadcastManager> localBroadcastManagerProvider, javax.inject.Provider<String> environmentProvider, javax.inject.Provider<ActivityIntentHandler> offersAppFeatureProvider, javax.inject.Provider<ActivityIntentHandler> collectEmailNicknameAppFeatureProvider, javax.inject.Provider<AccountPropertiesManager> accountPropertiesManagerProvider, javax.inject.Provider<AndroidSystemInfo> androidSystemInfoProvider, javax.inject.Provider<AndroidAccountHelper> androidAccountHelperProvider, javax.inject.Provider<AppLabelReplacer> placeholderHelperProvider, javax.inject.Provider<DataConverter> converterProvider, javax.inject.Provider<EmptyMarker> userTypeUtilsProvider, javax.inject.Provider<NotifierActions> notifierHandlerProvider, javax.inject.Provider<UserPreferencesService> userPreferencesServiceProvider, javax.inject.Provider<DataClassesDataImplFactory> dataClassesDataImplFactoryProvider, javax.inject.Provider<SelectDataClassesAdapterFactory> selectDataClassesAdapterFactoryProvider, javax.inject.Provider<DataClassUtils> dataClassUtilsProvider, javax.inject.Provider<PermissionManager> permissionManagerProvider, javax.inject.Provider<ConfigDownloadTaskFactory> sncConfigTaskFactoryProvider, javax.inject.Provider<AutoProvisionAnalytics> autoProvisionAnalyticsProvider, javax.inject.Provider<AutoRestoreService> autoRestoreServiceProvider, javax.inject.Provider<SyncPreferenceStore> preferenceManagerProvider, javax.inject.Provider<Lifecycle2> passwordManagerServiceProvider, javax.inject.Provider<BetaLabFeatureConfiguration> betaLabFeatureConfigurationProvider, javax.inject.Provider<PreferenceStore> preferencesEndPointProvider, javax.inject.Provider<AuthSession> authenticationManagerProvider, javax.inject.Provider<HuxAnalytics> huxAnalyticsProvider, javax.inject.Provider<ProvisioningServiceNotifier> provisioningServiceNotifierProvider) {
        // Each final field is assigned exactly once, in parameter order. Adding a dependency means
        // adding a field, a parameter here, a matching parameter and argument in create, a static
        // setter, and a call in injectMembers; leaving out any one of these either fails to
        // compile or leaves the activity field unset.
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
        // The String provider is stored like the others. Its value is resolved only when
        // injectMembers runs, not at construction time.
        this.environmentProvider = environmentProvider;
        this.offersAppFeatureProvider = offersAppFeatureProvider;
        // Stored right after offersAppFeatureProvider, in the same relative order the two appear
        // as parameters, which keeps the pair of same-typed handlers matched to their fields.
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
        // Last assignment; once the constructor returns, every provider field is set and the
        // injector is ready for any number of injectMembers calls.
        this.provisioningServiceNotifierProvider = provisioningServiceNotifierProvider;
    }

    /**
     * Static factory that returns the injector through the dagger.MembersInjector interface. Its
     * parameter list repeats the constructor's exactly, so callers depend only on this method and
     * the interface, not on the concrete class.
     */
    public static dagger.MembersInjector<NabBaseActivity> create(javax.inject.Provider<Logger> mLogProvider,
                                                  javax.inject.Provider<TextComparator> textUtilsProvider, javax.inject.Provider<SncConfigManager> mApiConfigManagerProvider, javax.inject.Provider<FeatureChecker> featureManagerProvider, javax.inject.Provider<VzNabUtil> mNabUtilProvider, javax.inject.Provider<NabUiUtils> mNabUiUtilsProvider, javax.inject.Provider<ActivityHelper> mBaseActivityUtilsProvider, javax.inject.Provider<ActivityLauncher> mActivityLauncherProvider, javax.inject.Provider<ActivityRuntimeState> mActivityRuntimeStateProvider, javax.inject.Provider<DialogFactory> mDialogFactoryProvider, javax.inject.Provider<AnalyticsService> analyticsProvider, javax.inject.Provider<CampaignService> campaignServiceProvider, javax.inject.Provider<AnalyticsSessionManager> analyticsSessionManagerProvider, javax.inject.Provider<AnalyticsConfigurations> analyticsConfigurationsProvider, javax.inject.Provider<JsonStore> jsonStoreProvider, javax.inject.Provider<PreferenceStore> mPreferencesEndPointProvider, javax.inject.Provider<TermsOfServicesManager> termsOfServicesManagerProvider, javax.inject.Provider<ErrorDisplayerFactory> mErrorDisplayerFactoryProvider, javax.inject.Provider<NabSyncServiceHandlerFactory> mNabSyncServiceHandlerFactoryProvider, javax.inject.Provider<FileFormatHelper> utilsProvider, javax.inject.Provider<AuthenticationStorage> authenticationStorageProvider, javax.inject.Provider<SyncSettingsManager> syncConfigurationPrefHelperProvider, javax.inject.Provider<AtpHelper> atpHelperProvider, javax.inject.Provider<Placeholder> looperUtilsProvider, javax.inject.Provider<IntentFactory> mIntentFactoryProvider, javax.inject.Provider<NotificationFacade> notificationManagerProvider, javax.inject.Provider<UserAttributesReporter> analyticsProfileExtrasProvider, javax.inject.Provider<HuxManager> huxManagerProvider, javax.inject.Provider<LocalBroadcastManager> localBroadcastManagerProvider, javax.inject.Provider<String> environmentProvider, javax.inject.Provider<ActivityIntentHandler> offersAppFeatureProvider, javax.inject.Provider<ActivityIntentHandler> collectEmailNicknameAppFeatureProvider, javax.inject.Provider<AccountPropertiesManager> accountPropertiesManagerProvider, javax.inject.Provider<AndroidSystemInfo> androidSystemInfoProvider, javax.inject.Provider<AndroidAccountHelper> androidAccountHelperProvider, javax.inject.Provider<AppLabelReplacer> placeholderHelperProvider, javax.inject.Provider<DataConverter> converterProvider, javax.inject.Provider<EmptyMarker> userTypeUtilsProvider, javax.inject.Provider<NotifierActions> notifierHandlerProvider, javax.inject.Provider<UserPreferencesService> userPreferencesServiceProvider, javax.inject.Provider<DataClassesDataImplFactory> dataClassesDataImplFactoryProvider, javax.inject.Provider<SelectDataClassesAdapterFactory> selectDataClassesAdapterFactoryProvider, javax.inject.Provider<DataClassUtils> dataClassUtilsProvider, javax.inject.Provider<PermissionManager> permissionManagerProvider, javax.inject.Provider<ConfigDownloadTaskFactory> sncConfigTaskFactoryProvider, javax.inject.Provider<AutoProvisionAnalytics> autoProvisionAnalyticsProvider, javax.inject.Provider<AutoRestoreService> autoRestoreServiceProvider, javax.inject.Provider<SyncPreferenceStore> preferenceManagerProvider, javax.inject.Provider<Lifecycle2> passwordManagerServiceProvider, javax.inject.Provider<BetaLabFeatureConfiguration> betaLabFeatureConfigurationProvider, javax.inject.Provider<PreferenceStore> preferencesEndPointProvider, javax.inject.Provider<AuthSession> authenticationManagerProvider, javax.inject.Provider<HuxAnalytics> huxAnalyticsProvider, javax.inject.Provider<ProvisioningServiceNotifier> provisioningServiceNotifierProvider) {
        // Forwards every argument positionally to the constructor. Because several parameters
        // share a type (two ActivityIntentHandler and two PreferenceStore providers), the order
        // here must keep matching the constructor's; the compiler would not catch a swap.
        return new NabBaseActivity_MembersInjector(mLogProvider, textUtilsProvider, mApiConfigManagerProvider, featureManagerProvider, mNabUtilProvider, mNabUiUtilsProvider, mBaseActivityUtilsProvider, mActivityLauncherProvider, mActivityRuntimeStateProvider, mDialogFactoryProvider, analyticsProvider, campaignServiceProvider, analyticsSessionManagerProvider, analyticsConfigurationsProvider, jsonStoreProvider, mPreferencesEndPointProvider, termsOfServicesManagerProvider, mErrorDisplayerFactoryProvider, mNabSyncServiceHandlerFactoryProvider, utilsProvider, authenticationStorageProvider, syncConfigurationPrefHelperProvider, atpHelperProvider, looperUtilsProvider, mIntentFactoryProvider, notificationManagerProvider, analyticsProfileExtrasProvider, huxManagerProvider, localBroadcastManagerProvider, environmentProvider, offersAppFeatureProvider, collectEmailNicknameAppFeatureProvider, accountPropertiesManagerProvider, androidSystemInfoProvider, androidAccountHelperProvider, placeholderHelperProvider, converterProvider, userTypeUtilsProvider, notifierHandlerProvider, userPreferencesServiceProvider, dataClassesDataImplFactoryProvider, selectDataClassesAdapterFactoryProvider, dataClassUtilsProvider, permissionManagerProvider, sncConfigTaskFactoryProvider, autoProvisionAnalyticsProvider, autoRestoreServiceProvider, preferenceManagerProvider, passwordManagerServiceProvider, betaLabFeatureConfigurationProvider, preferencesEndPointProvider, authenticationManagerProvider, huxAnalyticsProvider, provisioningServiceNotifierProvider);
    }

    /**
     * Each static setter is a single field assignment with no null check. Being public and static,
     * it can be called without an injector instance, for example to replace one dependency on an
     * activity that is already filled. Calling it again overwrites the earlier value.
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
     * Writes the handler into collectEmailNicknameAppFeature. The same ActivityIntentHandler type
     * goes into offersAppFeature through injectOffersAppFeature, so which object lands where
     * depends entirely on which provider the caller resolved.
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
     * Assigns the raw String as given, so an empty or null string from the provider becomes the
     * activity's environment value unchanged.
     */
    public static void injectEnvironment(NabBaseActivity nabBaseActivity, String environment) {
        nabBaseActivity.environment = environment;
    }

    /**
     * Unlike every other setter here, this one takes the Provider itself rather than a resolved
     * instance, so the activity can call get() later and as often as it needs; how many objects
     * that yields depends on the provider passed in.
     */
    public static void injectFeatureManagerProvider(NabBaseActivity nabBaseActivity,
                                                    javax.inject.Provider<FeatureChecker> featureManagerProvider) {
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
                                                   LocalBroadcastManager localBroadcastHelper) {
        nabBaseActivity.localBroadcastManager = localBroadcastHelper;
    }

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

    /**
     * The setter that injectMembers calls first; a null activity therefore fails at this
     * assignment, before any later dependency is resolved.
     */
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
     * Fills mPreferencesEndPoint. The field preferencesEndPoint is filled separately by
     * injectPreferencesEndPoint from a different provider of the same type.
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
     * Counterpart of injectCollectEmailNicknameAppFeature: same parameter type, different target
     * field, so only the caller's choice of value keeps the two activity fields distinct.
     */
    public static void injectOffersAppFeature(NabBaseActivity nabBaseActivity,
                                              ActivityIntentHandler activityIntentHandler) {
        nabBaseActivity.offersAppFeature = activityIntentHandler;
    }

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
     * Sets preferencesEndPoint, independently of the mPreferencesEndPoint field set by
     * injectMPreferencesEndPoint, even though both hold a PreferenceStore.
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

    public static void injectUserTypeUtils(NabBaseActivity nabBaseActivity,
                                           EmptyMarker emptyMarker) {
        nabBaseActivity.userTypeUtils = emptyMarker;
    }

    public static void injectUtils(NabBaseActivity nabBaseActivity, FileFormatHelper fileFormatHelper) {
        nabBaseActivity.utils = fileFormatHelper;
    }

    /**
     * Resolves each provider once per call and writes the result, following the constructor's
     * parameter order. An exception thrown by any get() propagates at once: fields written before
     * it keep their new values and the rest keep whatever they held. Calling this again on the
     * same activity resolves every provider afresh and overwrites all the fields.
     */
    public void injectMembers(NabBaseActivity nabBaseActivity) {
        // mLogProvider.get() is evaluated before the setter runs, so with a null activity this
        // provider has already been asked for a value when the NullPointerException is thrown.
        injectMLog(nabBaseActivity, mLogProvider.get());
        injectTextUtils(nabBaseActivity, textUtilsProvider.get());
        injectMApiConfigManager(nabBaseActivity, mApiConfigManagerProvider.get());
        // Passes featureManagerProvider without calling get(). This is the only dependency not
        // resolved during injection, so nothing from that provider is created at this point.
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
        // First of the two PreferenceStore fields to be filled; the second, preferencesEndPoint,
        // is written near the end of this method from its own provider.
        injectMPreferencesEndPoint(nabBaseActivity, mPreferencesEndPointProvider.get());
        injectTermsOfServicesManager(nabBaseActivity, termsOfServicesManagerProvider.get());
        injectMErrorDisplayerFactory(nabBaseActivity, mErrorDisplayerFactoryProvider.get());
        // The argument is wrapped onto the next line only for width; like the other calls, it
        // resolves the provider once and writes the result into the activity's field.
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
        // Writes the String supplied by environmentProvider; for example, if it returns an empty
        // string, the activity's environment field becomes empty with no error.
        injectEnvironment(nabBaseActivity, environmentProvider.get());
        // Offers handler first, then the collect-email-nickname handler on the next call; both are
        // ActivityIntentHandler values, kept apart only because each comes from its own provider.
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
        // Fills preferencesEndPoint from a provider separate from the one used for
        // mPreferencesEndPoint earlier in this method, so the two fields may or may not refer to
        // the same object.
        injectPreferencesEndPoint(nabBaseActivity, preferencesEndPointProvider.get());
        injectAuthenticationManager(nabBaseActivity, authenticationManagerProvider.get());
        injectHuxAnalytics(nabBaseActivity, huxAnalyticsProvider.get());
        // Last write of the method. When it returns normally, every activity field this injector
        // covers has been assigned, with the feature-checker field holding a provider rather than
        // a resolved instance.
        injectProvisioningServiceNotifier(nabBaseActivity,
                provisioningServiceNotifierProvider.get());
    }
}
