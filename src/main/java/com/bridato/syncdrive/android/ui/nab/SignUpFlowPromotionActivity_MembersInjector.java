/*
 * Fills the dependency fields of a SignUpFlowPromotionActivity from a set of javax.inject
 * Providers, following Dagger's MembersInjector contract. The providers are captured once, through
 * the constructor or the static create factory, and kept in final fields; nothing is resolved at
 * that point. Each injectMembers call then asks every provider but one for a value and passes it,
 * along with the activity, to a static method of NabBaseActivity_MembersInjector. Its last step
 * sets the activity's own placeholderHelper field through this class's injectPlaceholderHelper.
 * The injector holds no state besides its final provider fields, so one instance can inject any
 * number of activities, and each activity gets whatever the providers return at that moment.
 */
package com.bridato.syncdrive.android.ui.nab;

import app.activity2.ActivityIntentHandler;
import app.analytics5.AnalyticsService;
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import auth2.AuthSession;
import app.config10.ConfigDownloadTaskFactory;
import com.bridato.syncdrive.android.model.util.EmptyMarker;
import apiconfig.FeatureChecker;
import com.bridato.syncdrive.android.ui.util.FileFormatHelper;
import session.lifecycle.Lifecycle2;
import app.notification.NotificationFacade;
import com.minonia.android.features.notifier.NotifierActions;
import preferences.PreferenceStore;
import apiconfig.SncConfigManager;
import clientsync.SyncSettingsManager;
import clock.TextComparator;
import app.session.UserAttributesReporter;
import com.bridato.syncdrive.android.model.nab.NabSyncServiceHandlerFactory;
import com.bridato.syncdrive.android.model.nab.utils.AccountPropertiesManager;
import com.bridato.syncdrive.android.model.nab.utils.JsonStore;
import com.bridato.syncdrive.android.model.nab.utils.VzNabUtil;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.model.util.DataConverter;
import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityRuntimeState;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityHelper;
import com.bridato.syncdrive.android.ui.nab.adapters.SelectDataClassesAdapterFactory;
import com.bridato.syncdrive.android.ui.nab.model.DataClassUtils;
import com.bridato.syncdrive.android.ui.nab.model.DataClassesDataImplFactory;
import com.bridato.syncdrive.android.ui.nab.provisioning.ProvisioningServiceNotifier;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.bridato.syncdrive.android.ui.nab.util.ErrorDisplayerFactory;
import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;

import account3.AndroidAccountHelper;
import app.analytics5.AnalyticsConfigurations;
import app.analytics5.AnalyticsSessionManager;
import app.analytics5.CampaignService;
import auth2.AtpHelper;
import app.defaults.BetaLabFeatureConfiguration;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.di.HuxManager;
import app.singleton.provider.HuxAnalytics;
import javax.inject.Provider;
import dagger.MembersInjector;
import app.producers.IntentFactory;
import app.feature.Placeholder;
import permission.PermissionManager;
import app.singletons2.AutoProvisionAnalytics;
import app.autorestore.AutoRestoreService;
import app.di.factory3.AndroidSystemInfo;
import app.singleton2.TermsOfServicesManager;
import app.di5.UserPreferencesService;

/**
 * The type parameter ties the injector to SignUpFlowPromotionActivity. A subclass instance is also
 * accepted by injectMembers, but it gets only the members set there and none of its own.
 */
public final class SignUpFlowPromotionActivity_MembersInjector implements MembersInjector<SignUpFlowPromotionActivity> {
    /**
     * Each field below holds a provider, not a value, and get is only called inside injectMembers.
     * So what is injected depends on each binding at injection time: with Dagger, an unscoped
     * binding yields a new object on each get and a scoped one returns the same object.
     */
    private final Provider<Logger> mLogProvider;
    private final Provider<TextComparator> textUtilsProvider;
    private final Provider<SncConfigManager> mApiConfigManagerProvider;
    /**
     * Unlike the others, this provider is never called here. injectMembers passes the provider
     * object itself on, so any FeatureChecker lookup happens later, if and when the receiving side
     * calls get.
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
     * This is one of two PreferenceStore providers. This one feeds injectMPreferencesEndPoint,
     * while preferencesEndPointProvider feeds injectPreferencesEndPoint. The two can carry
     * different bindings, and swapping them would still compile.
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
     * This is a plain String provider whose value is handed to injectEnvironment. Nothing here
     * checks the value, so a null from get would be passed on as it is.
     */
    private final Provider<String> environmentProvider;
    /**
     * It shares its type with collectEmailNicknameAppFeatureProvider on the next line. The two are
     * kept apart only by their position in the constructor and create parameter lists, which the
     * compiler cannot check.
     */
    private final Provider<ActivityIntentHandler> offersAppFeatureProvider;
    private final Provider<ActivityIntentHandler> collectEmailNicknameAppFeatureProvider;
    private final Provider<AccountPropertiesManager> accountPropertiesManagerProvider;
    private final Provider<AndroidSystemInfo> androidSystemInfoProvider;
    private final Provider<AndroidAccountHelper> androidAccountHelperProvider;
    /**
     * It has the same type as placeholderHelperProvider2 at the end. This one feeds
     * NabBaseActivity_MembersInjector.injectPlaceholderHelper and the other feeds this class's own
     * injectPlaceholderHelper. Depending on the bindings, the activity ends up with two distinct
     * AppLabelReplacer objects or one shared object in both places.
     */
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
    private final Provider<PreferenceStore> preferencesEndPointProvider;
    private final Provider<AuthSession> authenticationManagerProvider;
    private final Provider<HuxAnalytics> huxAnalyticsProvider;
    private final Provider<ProvisioningServiceNotifier> provisioningServiceNotifierProvider;
    /**
     * This is the only provider that targets a field declared on this activity class itself.
     * injectMembers applies it last, after every NabBaseActivity_MembersInjector step.
     */
    private final Provider<AppLabelReplacer> placeholderHelperProvider2;

    /**
     * Stores every provider as given, without null checks and without calling get. Parameters of
     * the same type (PreferenceStore, ActivityIntentHandler, AppLabelReplacer) are matched by
     * position alone. The order here must therefore match the argument order in create, or create
     * would silently route a provider to the wrong field.
     */
    public SignUpFlowPromotionActivity_MembersInjector(Provider<Logger> mLogProvider,
            Provider<TextComparator> textUtilsProvider, Provider<SncConfigManager> mApiConfigManagerProvider,
            Provider<FeatureChecker> featureManagerProvider, Provider<VzNabUtil> mNabUtilProvider,
            Provider<NabUiUtils> mNabUiUtilsProvider, Provider<ActivityHelper> mBaseActivityUtilsProvider,
            Provider<ActivityLauncher> mActivityLauncherProvider,
            Provider<ActivityRuntimeState> mActivityRuntimeStateProvider,
            Provider<DialogFactory> mDialogFactoryProvider,
            Provider<AnalyticsService> analyticsProvider, Provider<CampaignService> campaignServiceProvider,
            Provider<AnalyticsSessionManager> analyticsSessionManagerProvider,
            Provider<AnalyticsConfigurations> analyticsConfigurationsProvider,
            Provider<JsonStore> jsonStoreProvider, Provider<PreferenceStore> mPreferencesEndPointProvider,
            Provider<TermsOfServicesManager> termsOfServicesManagerProvider,
            Provider<ErrorDisplayerFactory> mErrorDisplayerFactoryProvider,
            Provider<NabSyncServiceHandlerFactory> mNabSyncServiceHandlerFactoryProvider,
            Provider<FileFormatHelper> utilsProvider,
            Provider<AuthenticationStorage> authenticationStorageProvider,
            Provider<SyncSettingsManager> syncConfigurationPrefHelperProvider,
            Provider<AtpHelper> atpHelperProvider,
            Provider<Placeholder> looperUtilsProvider, Provider<IntentFactory> mIntentFactoryProvider,
            Provider<NotificationFacade> notificationManagerProvider,
            Provider<UserAttributesReporter> analyticsProfileExtrasProvider,
            Provider<HuxManager> huxManagerProvider, Provider<LocalBroadcastManager> localBroadcastManagerProvider,
            Provider<String> environmentProvider, Provider<ActivityIntentHandler> offersAppFeatureProvider,
            Provider<ActivityIntentHandler> collectEmailNicknameAppFeatureProvider,
            Provider<AccountPropertiesManager> accountPropertiesManagerProvider,
            Provider<AndroidSystemInfo> androidSystemInfoProvider,
            Provider<AndroidAccountHelper> androidAccountHelperProvider,
            Provider<AppLabelReplacer> placeholderHelperProvider, Provider<DataConverter> converterProvider,
            Provider<EmptyMarker> userTypeUtilsProvider,
            Provider<NotifierActions> notifierHandlerProvider,
            Provider<UserPreferencesService> userPreferencesServiceProvider,
            Provider<DataClassesDataImplFactory> dataClassesDataImplFactoryProvider,
            Provider<SelectDataClassesAdapterFactory> selectDataClassesAdapterFactoryProvider,
            Provider<DataClassUtils> dataClassUtilsProvider, Provider<PermissionManager> permissionManagerProvider,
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
            Provider<AppLabelReplacer> placeholderHelperProvider2) {
        // These are plain assignments, one per parameter. Because every field is final, the
        // providers are fixed for the injector's lifetime. A null provider is only discovered when
        // injectMembers calls get on it, and never here for featureManagerProvider.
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
        this.placeholderHelperProvider2 = placeholderHelperProvider2;
    }

    /**
     * Resolves each provider in the order listed and passes the result to the matching setter. The
     * calls run one after another with no rollback. If any get or setter throws, the fields set
     * earlier stay set and the later ones keep their previous values. Called again on the same
     * activity, it repeats every get and overwrites the fields with whatever the providers return
     * then.
     */
    @Override
    public void injectMembers(SignUpFlowPromotionActivity activity) {
        // Each step calls get at this moment rather than at construction. For example, two
        // activities injected one after the other receive the same Logger only if its binding
        // returns a shared object.
        NabBaseActivity_MembersInjector.injectMLog(activity, mLogProvider.get());
        NabBaseActivity_MembersInjector.injectTextUtils(activity, textUtilsProvider.get());
        // The config manager is passed as an SncConfigManager instance, while the feature manager
        // on the following step is passed as a Provider. Switching either to the other form also
        // needs the matching static method on NabBaseActivity_MembersInjector to change its
        // parameter type, or the call will not compile.
        NabBaseActivity_MembersInjector.injectMApiConfigManager(activity, mApiConfigManagerProvider.get());
        // The feature manager is injected as a provider, not as an instance
        NabBaseActivity_MembersInjector.injectFeatureManagerProvider(activity, featureManagerProvider);
        // The feature manager step just before this one passes featureManagerProvider without
        // calling get. A failure while building a FeatureChecker therefore cannot interrupt
        // injection here. This step and every later step resolve their provider immediately.
        NabBaseActivity_MembersInjector.injectMNabUtil(activity, mNabUtilProvider.get());
        NabBaseActivity_MembersInjector.injectMNabUiUtils(activity, mNabUiUtilsProvider.get());
        NabBaseActivity_MembersInjector.injectMBaseActivityUtils(activity, mBaseActivityUtilsProvider.get());
        NabBaseActivity_MembersInjector.injectMActivityLauncher(activity, mActivityLauncherProvider.get());
        NabBaseActivity_MembersInjector.injectMActivityRuntimeState(activity, mActivityRuntimeStateProvider.get());
        NabBaseActivity_MembersInjector.injectMDialogFactory(activity, mDialogFactoryProvider.get());
        NabBaseActivity_MembersInjector.injectAnalytics(activity, analyticsProvider.get());
        NabBaseActivity_MembersInjector.injectCampaignService(activity, campaignServiceProvider.get());
        NabBaseActivity_MembersInjector.injectAnalyticsSessionManager(activity, analyticsSessionManagerProvider.get());
        NabBaseActivity_MembersInjector.injectAnalyticsConfigurations(activity, analyticsConfigurationsProvider.get());
        NabBaseActivity_MembersInjector.injectJsonStore(activity, jsonStoreProvider.get());
        // This setter is fed from mPreferencesEndPointProvider. injectPreferencesEndPoint further
        // down uses the other PreferenceStore provider, so these two calls target different
        // members.
        NabBaseActivity_MembersInjector.injectMPreferencesEndPoint(activity, mPreferencesEndPointProvider.get());
        NabBaseActivity_MembersInjector.injectTermsOfServicesManager(activity, termsOfServicesManagerProvider.get());
        NabBaseActivity_MembersInjector.injectMErrorDisplayerFactory(activity, mErrorDisplayerFactoryProvider.get());
        NabBaseActivity_MembersInjector.injectMNabSyncServiceHandlerFactory(activity,
                mNabSyncServiceHandlerFactoryProvider.get());
        NabBaseActivity_MembersInjector.injectUtils(activity, utilsProvider.get());
        NabBaseActivity_MembersInjector.injectAuthenticationStorage(activity, authenticationStorageProvider.get());
        NabBaseActivity_MembersInjector.injectSyncConfigurationPrefHelper(activity,
                syncConfigurationPrefHelperProvider.get());
        NabBaseActivity_MembersInjector.injectAtpHelper(activity, atpHelperProvider.get());
        NabBaseActivity_MembersInjector.injectLooperUtils(activity, looperUtilsProvider.get());
        NabBaseActivity_MembersInjector.injectMIntentFactory(activity, mIntentFactoryProvider.get());
        NabBaseActivity_MembersInjector.injectNotificationManager(activity, notificationManagerProvider.get());
        NabBaseActivity_MembersInjector.injectAnalyticsProfileExtras(activity, analyticsProfileExtrasProvider.get());
        NabBaseActivity_MembersInjector.injectHuxManager(activity, huxManagerProvider.get());
        NabBaseActivity_MembersInjector.injectLocalBroadcastManager(activity, localBroadcastManagerProvider.get());
        // The environment String is passed exactly as the provider returns it, null included,
        // since no check is made here.
        NabBaseActivity_MembersInjector.injectEnvironment(activity, environmentProvider.get());
        // offersAppFeatureProvider and collectEmailNicknameAppFeatureProvider both yield
        // ActivityIntentHandler values. Each reaches its own setter only because each field was
        // assigned from the matching constructor position.
        NabBaseActivity_MembersInjector.injectOffersAppFeature(activity, offersAppFeatureProvider.get());
        NabBaseActivity_MembersInjector.injectCollectEmailNicknameAppFeature(activity,
                collectEmailNicknameAppFeatureProvider.get());
        NabBaseActivity_MembersInjector.injectAccountPropertiesManager(activity, accountPropertiesManagerProvider.get());
        NabBaseActivity_MembersInjector.injectAndroidSystemInfo(activity, androidSystemInfoProvider.get());
        NabBaseActivity_MembersInjector.injectAndroidAccountHelper(activity, androidAccountHelperProvider.get());
        // This is the first of the two AppLabelReplacer injections. The second, from
        // placeholderHelperProvider2, goes to the activity's own field at the end of this method.
        NabBaseActivity_MembersInjector.injectPlaceholderHelper(activity, placeholderHelperProvider.get());
        NabBaseActivity_MembersInjector.injectConverter(activity, converterProvider.get());
        NabBaseActivity_MembersInjector.injectUserTypeUtils(activity, userTypeUtilsProvider.get());
        NabBaseActivity_MembersInjector.injectNotifierHandler(activity, notifierHandlerProvider.get());
        NabBaseActivity_MembersInjector.injectUserPreferencesService(activity, userPreferencesServiceProvider.get());
        NabBaseActivity_MembersInjector.injectDataClassesDataImplFactory(activity,
                dataClassesDataImplFactoryProvider.get());
        NabBaseActivity_MembersInjector.injectSelectDataClassesAdapterFactory(activity,
                selectDataClassesAdapterFactoryProvider.get());
        NabBaseActivity_MembersInjector.injectDataClassUtils(activity, dataClassUtilsProvider.get());
        NabBaseActivity_MembersInjector.injectPermissionManager(activity, permissionManagerProvider.get());
        NabBaseActivity_MembersInjector.injectSncConfigTaskFactory(activity, sncConfigTaskFactoryProvider.get());
        NabBaseActivity_MembersInjector.injectAutoProvisionAnalytics(activity, autoProvisionAnalyticsProvider.get());
        NabBaseActivity_MembersInjector.injectAutoRestoreService(activity, autoRestoreServiceProvider.get());
        NabBaseActivity_MembersInjector.injectPreferenceManager(activity, preferenceManagerProvider.get());
        NabBaseActivity_MembersInjector.injectPasswordManagerService(activity, passwordManagerServiceProvider.get());
        NabBaseActivity_MembersInjector.injectBetaLabFeatureConfiguration(activity,
                betaLabFeatureConfigurationProvider.get());
        // This is the second PreferenceStore setter, fed from preferencesEndPointProvider rather
        // than the mPreferencesEndPointProvider used earlier.
        NabBaseActivity_MembersInjector.injectPreferencesEndPoint(activity, preferencesEndPointProvider.get());
        NabBaseActivity_MembersInjector.injectAuthenticationManager(activity, authenticationManagerProvider.get());
        NabBaseActivity_MembersInjector.injectHuxAnalytics(activity, huxAnalyticsProvider.get());
        // This is the last call into NabBaseActivity_MembersInjector. After it, the activity's own
        // placeholderHelper field is set from placeholderHelperProvider2 through the static method
        // at the bottom of this class.
        NabBaseActivity_MembersInjector.injectProvisioningServiceNotifier(activity,
                provisioningServiceNotifierProvider.get());
        // Field declared on SignUpFlowPromotionActivity itself
        injectPlaceholderHelper(activity, placeholderHelperProvider2.get());
    }

    /**
     * A static factory that forwards every argument, in the same order, to the constructor and
     * returns the new injector typed as the MembersInjector interface. Its parameter list mirrors
     * the constructor one for one, so any provider added or reordered there must change here too.
     */
    public static MembersInjector<SignUpFlowPromotionActivity> create(Provider<Logger> mLogProvider,
            Provider<TextComparator> textUtilsProvider, Provider<SncConfigManager> mApiConfigManagerProvider,
            Provider<FeatureChecker> featureManagerProvider, Provider<VzNabUtil> mNabUtilProvider,
            Provider<NabUiUtils> mNabUiUtilsProvider, Provider<ActivityHelper> mBaseActivityUtilsProvider,
            Provider<ActivityLauncher> mActivityLauncherProvider,
            Provider<ActivityRuntimeState> mActivityRuntimeStateProvider,
            Provider<DialogFactory> mDialogFactoryProvider, Provider<AnalyticsService> analyticsProvider,
            Provider<CampaignService> campaignServiceProvider,
            Provider<AnalyticsSessionManager> analyticsSessionManagerProvider,
            Provider<AnalyticsConfigurations> analyticsConfigurationsProvider, Provider<JsonStore> jsonStoreProvider,
            Provider<PreferenceStore> mPreferencesEndPointProvider,
            Provider<TermsOfServicesManager> termsOfServicesManagerProvider,
            Provider<ErrorDisplayerFactory> mErrorDisplayerFactoryProvider,
            Provider<NabSyncServiceHandlerFactory> mNabSyncServiceHandlerFactoryProvider,
            Provider<FileFormatHelper> utilsProvider, Provider<AuthenticationStorage> authenticationStorageProvider,
            Provider<SyncSettingsManager> syncConfigurationPrefHelperProvider,
            Provider<AtpHelper> atpHelperProvider, Provider<Placeholder> looperUtilsProvider,
            Provider<IntentFactory> mIntentFactoryProvider, Provider<NotificationFacade> notificationManagerProvider,
            Provider<UserAttributesReporter> analyticsProfileExtrasProvider, Provider<HuxManager> huxManagerProvider,
            Provider<LocalBroadcastManager> localBroadcastManagerProvider, Provider<String> environmentProvider,
            Provider<ActivityIntentHandler> offersAppFeatureProvider, Provider<ActivityIntentHandler> collectEmailNicknameAppFeatureProvider,
            Provider<AccountPropertiesManager> accountPropertiesManagerProvider,
            Provider<AndroidSystemInfo> androidSystemInfoProvider,
            Provider<AndroidAccountHelper> androidAccountHelperProvider,
            Provider<AppLabelReplacer> placeholderHelperProvider, Provider<DataConverter> converterProvider,
            Provider<EmptyMarker> userTypeUtilsProvider, Provider<NotifierActions> notifierHandlerProvider,
            Provider<UserPreferencesService> userPreferencesServiceProvider,
            Provider<DataClassesDataImplFactory> dataClassesDataImplFactoryProvider,
            Provider<SelectDataClassesAdapterFactory> selectDataClassesAdapterFactoryProvider,
            Provider<DataClassUtils> dataClassUtilsProvider, Provider<PermissionManager> permissionManagerProvider,
            Provider<ConfigDownloadTaskFactory> sncConfigTaskFactoryProvider,
            Provider<AutoProvisionAnalytics> autoProvisionAnalyticsProvider,
            Provider<AutoRestoreService> autoRestoreServiceProvider,
            Provider<SyncPreferenceStore> preferenceManagerProvider,
            Provider<Lifecycle2> passwordManagerServiceProvider,
            Provider<BetaLabFeatureConfiguration> betaLabFeatureConfigurationProvider,
            Provider<PreferenceStore> preferencesEndPointProvider,
            Provider<AuthSession> authenticationManagerProvider, Provider<HuxAnalytics> huxAnalyticsProvider,
            Provider<ProvisioningServiceNotifier> provisioningServiceNotifierProvider,
            Provider<AppLabelReplacer> placeholderHelperProvider2) {
        // A new injector is built on every call and nothing is cached. Two create calls with the
        // same providers yield two separate injectors that fill activities identically.
        return new SignUpFlowPromotionActivity_MembersInjector(mLogProvider, textUtilsProvider,
                mApiConfigManagerProvider, featureManagerProvider, mNabUtilProvider, mNabUiUtilsProvider,
                mBaseActivityUtilsProvider, mActivityLauncherProvider, mActivityRuntimeStateProvider,
                mDialogFactoryProvider, analyticsProvider, campaignServiceProvider, analyticsSessionManagerProvider,
                analyticsConfigurationsProvider, jsonStoreProvider, mPreferencesEndPointProvider,
                termsOfServicesManagerProvider, mErrorDisplayerFactoryProvider, mNabSyncServiceHandlerFactoryProvider,
                utilsProvider, authenticationStorageProvider, syncConfigurationPrefHelperProvider, atpHelperProvider,
                looperUtilsProvider, mIntentFactoryProvider, notificationManagerProvider,
                analyticsProfileExtrasProvider, huxManagerProvider, localBroadcastManagerProvider,
                environmentProvider, offersAppFeatureProvider, collectEmailNicknameAppFeatureProvider,
                accountPropertiesManagerProvider, androidSystemInfoProvider, androidAccountHelperProvider,
                placeholderHelperProvider, converterProvider, userTypeUtilsProvider, notifierHandlerProvider,
                userPreferencesServiceProvider, dataClassesDataImplFactoryProvider,
                selectDataClassesAdapterFactoryProvider, dataClassUtilsProvider, permissionManagerProvider,
                sncConfigTaskFactoryProvider, autoProvisionAnalyticsProvider, autoRestoreServiceProvider,
                preferenceManagerProvider, passwordManagerServiceProvider, betaLabFeatureConfigurationProvider,
                preferencesEndPointProvider, authenticationManagerProvider, huxAnalyticsProvider,
                provisioningServiceNotifierProvider, placeholderHelperProvider2);
    }

    /**
     * Writes the given value straight into the activity's placeholderHelper field, so that field
     * must be reachable from this package and cannot be private. Because it is public and static,
     * it needs no injector instance: injectMembers calls it with the value from
     * placeholderHelperProvider2, and other code can call it with any AppLabelReplacer.
     */
    public static void injectPlaceholderHelper(SignUpFlowPromotionActivity activity,
            AppLabelReplacer placeholderHelper) {
        // There is no null check on either argument. A null activity makes this assignment throw
        // NullPointerException, a null placeholderHelper sets the field to null, and any earlier
        // value is simply replaced.
        activity.placeholderHelper = placeholderHelper;
    }
}
