/*
 * Fills the dependency fields of a NabBaseSplashActivity from 69 javax.inject providers. A caller
 * hands these over once, through create or the constructor, and the injector keeps them for its
 * whole lifetime. Each injectMembers call resolves the providers again and writes the results into
 * the activity in a fixed order. First 54 base-activity fields are set through
 * NabBaseActivity_MembersInjector, then 15 splash-activity fields through this class's own static
 * setters. Several dependency types come through two separate providers, so a provider's position
 * in the argument list decides which field it feeds, not its type.
 */
package com.bridato.syncdrive.android.ui.nab;

import account3.AndroidAccountHelper;
import app.analytics5.AnalyticsConfigurations;
import app.analytics5.AnalyticsService;
import app.analytics5.AnalyticsSessionManager;
import app.analytics5.CampaignService;
import apiconfig.SncConfigManager;
import apiconfig.FeatureChecker;
import app.activity2.ActivityIntentHandler;
import auth2.AtpHelper;
import auth2.AuthSession;
import app.singletons2.AutoProvisionAnalytics;
import app.autorestore.AutoRestoreService;
import app.defaults.BetaLabFeatureConfiguration;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.bridato.syncdrive.android.model.gui.description.local.LocalMediaManager;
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
import com.bridato.syncdrive.android.ui.nab.util.LocalContentsTaskFactory;
import com.bridato.syncdrive.android.ui.nab.util.NabHelper;
import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils;
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import com.bridato.syncdrive.android.ui.util.FileFormatHelper;
import com.minonia.android.features.notifier.NotifierActions;
import com.minonia.android.snc.SncConfigRequest;
import com.minonia.android.snc.SncErrorReporter;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;
import javax.inject.Provider;
import app.di.HuxManager;
import app.singleton.provider.HuxAnalytics;

import app.producers.IntentFactory;
import app.di.providers.LoggingHelper;
import app.logout.LogOutTaskFactory;
import app.feature.Placeholder;
import app.notification.NotificationFacade;
import session.lifecycle.Lifecycle2;
import permission.PermissionManager;
import preferences.PreferenceStore;
import app.session.UserAttributesReporter;
import app.search.session.SearchSession;
import app.config10.ConfigDownloadTaskFactory;
import startup.StartUpController;
import clientsync.SyncSettingsManager;
import app.di.factory3.AndroidSystemInfo;
import app.singleton2.TermsOfServicesManager;
import clock.TextComparator;
import app.di5.UserPreferencesService;

import java.util.concurrent.ThreadFactory;

/**
 * Holds one provider per injected field, and every field is final, so the set never changes after
 * construction. One injector can be reused for any number of activity instances. Each
 * injectMembers call asks the providers afresh, so whether two activities share an object depends
 * only on what each provider returns from get().
 */
public final class NabBaseSplashActivity_MembersInjector
        implements dagger.MembersInjector<NabBaseSplashActivity> {
    /**
     * The fields are declared in a different order from the constructor parameters. The
     * constructor assigns by name, so reordering these declarations changes nothing, while
     * reordering parameters changes the wiring.
     */
    private final Provider<AccountPropertiesManager> accountPropertiesManagerProvider;
    private final Provider<ActivityHelper> mBaseActivityUtilsProvider;
    /**
     * ActivityLauncher comes from two providers. This one fills the base-activity field through
     * injectMActivityLauncher, and activityLauncherProvider fills the splash activity's own
     * activityLauncher field at the end of injectMembers.
     */
    private final Provider<ActivityLauncher> mActivityLauncherProvider;
    private final Provider<NabUiUtils> mNabUiUtilsProvider;
    /**
     * First of two PreferenceStore providers. This one feeds the base setter
     * injectMPreferencesEndPoint and preferencesEndPointProvider feeds injectPreferencesEndPoint;
     * whether both fields get the same store object depends only on the two providers.
     */
    private final Provider<PreferenceStore> mPreferencesEndPointProvider;
    private final Provider<PreferenceStore> preferencesEndPointProvider;
    private final Provider<SyncSettingsManager> syncConfigurationPrefHelperProvider;
    private final Provider<DialogFactory> mDialogFactoryProvider;
    private final Provider<ErrorDisplayerFactory> mErrorDisplayerFactoryProvider;
    private final Provider<Logger> mLogProvider;
    private final Provider<TextComparator> textUtilsProvider;
    private final Provider<AnalyticsService> analyticsProvider;
    private final Provider<AnalyticsConfigurations> analyticsConfigurationsProvider;
    private final Provider<AnalyticsSessionManager> analyticsSessionManagerProvider;
    private final Provider<FileFormatHelper> utilsProvider;
    private final Provider<CampaignService> campaignServiceProvider;
    private final Provider<AuthenticationStorage> authenticationStorageProvider;
    private final Provider<Placeholder> looperUtilsProvider;
    private final Provider<JsonStore> jsonStoreProvider;
    private final Provider<AtpHelper> atpHelperProvider;
    private final Provider<AutoRestoreService> autoRestoreServiceProvider;
    private final Provider<IntentFactory> mIntentFactoryProvider;
    private final Provider<SncConfigManager> mApiConfigManagerProvider;
    private final Provider<TermsOfServicesManager> termsOfServicesManagerProvider;
    private final Provider<AutoProvisionAnalytics> autoProvisionAnalyticsProvider;
    private final Provider<UserPreferencesService> userPreferencesServiceProvider;
    private final Provider<DataConverter> converterProvider;
    private final Provider<EmptyMarker> userTypeUtilsProvider;
    private final Provider<AppLabelReplacer> placeholderHelperProvider;
    private final Provider<DataClassesDataImplFactory> dataClassesDataImplFactoryProvider;
    private final Provider<SelectDataClassesAdapterFactory> selectDataClassesAdapterFactoryProvider;
    private final Provider<DataClassUtils> dataClassUtilsProvider;
    private final Provider<SncConfigRequest> sncConfigRequestProvider;
    private final Provider<AndroidAccountHelper> androidAccountHelperProvider;
    private final Provider<SncErrorReporter> sncErrorEventHandlerProvider;
    private final Provider<Lifecycle2> passwordManagerServiceProvider;
    private final Provider<AndroidSystemInfo> androidSystemInfoProvider;
    private final Provider<BetaLabFeatureConfiguration> betaLabFeatureConfigurationProvider;
    private final Provider<AuthSession> authenticationManagerProvider;
    private final Provider<NotifierActions> notifierHandlerProvider;
    private final Provider<SyncSettingsManager> mSyncConfigurationPrefHelperProvider;
    /**
     * PermissionManager also comes from two providers. permissionManagerProvider, the 44th
     * constructor argument, goes to the base-activity field, and this one, the 62nd, goes to the
     * splash activity's mPermissionManager.
     */
    private final Provider<PermissionManager> mPermissionManagerProvider;
    /**
     * Both app-feature handlers have the type ActivityIntentHandler. The constructor takes
     * offersAppFeatureProvider (31st) before collectEmailNicknameAppFeatureProvider (32nd), the
     * reverse of the declaration order here. Swapping them at a call site still compiles and
     * silently crosses the two features.
     */
    private final Provider<ActivityIntentHandler> collectEmailNicknameAppFeatureProvider;
    private final Provider<ActivityIntentHandler> offersAppFeatureProvider;
    /**
     * Supplies a plain String. It is resolved with get() during injection like the others, so the
     * activity receives whatever text the provider returns at that moment.
     */
    private final Provider<String> environmentProvider;
    private final Provider<ConfigDownloadTaskFactory> sncConfigTaskFactoryProvider;
    private final Provider<ProvisioningServiceNotifier> provisioningServiceNotifierProvider;
    private final Provider<LocalBroadcastManager> localBroadcastManagerProvider;
    private final Provider<ThreadFactory> mThreadFactoryProvider;
    private final Provider<VzNabUtil> mNabUtilProvider;
    private final Provider<NabSyncServiceHandlerFactory> mNabSyncServiceHandlerFactoryProvider;
    private final Provider<LocalContentsTaskFactory> mLocalContentsTaskFactoryProvider;
    private final Provider<FeatureChecker> featureManagerProvider;
    private final Provider<LogOutTaskFactory> mLogOutTaskFactoryProvider;
    private final Provider<LoggingHelper> loggingHelperProvider;
    private final Provider<ActivityLauncher> activityLauncherProvider;
    private final Provider<HuxManager> huxManagerProvider;
    private final Provider<HuxAnalytics> huxAnalyticsProvider;
    private final Provider<PermissionManager> permissionManagerProvider;
    private final Provider<ActivityRuntimeState> mActivityRuntimeStateProvider;
    private final Provider<StartUpController> startUpControllerProvider;
    private final Provider<LocalMediaManager> mLocalMediaManagerProvider;
    private final Provider<SyncPreferenceStore> preferenceManagerProvider;
    private final Provider<NotificationFacade> notificationManagerProvider;
    private final Provider<UserAttributesReporter> analyticsProfileExtrasProvider;
    private final Provider<SearchSession> reachabilityProvider;
    /**
     * Second NabSyncServiceHandlerFactory provider, the 60th constructor argument. It feeds the
     * splash activity's own mNabSyncServiceHandlerFactory, while
     * mNabSyncServiceHandlerFactoryProvider (19th) feeds the base setter of the same name in
     * NabBaseActivity_MembersInjector.
     */
    private final Provider<NabSyncServiceHandlerFactory> mNabSyncServiceHandlerFactoryProvider2;
    /**
     * Second AppLabelReplacer provider, the 65th argument. Its value goes to this class's
     * injectPlaceholderHelper, which runs after the base-class setter of the same name has
     * received placeholderHelperProvider's value.
     */
    private final Provider<AppLabelReplacer> placeholderHelperProvider2;
    private final Provider<NabHelper> nabHelperProvider;

    /**
     * Stores each of the 69 providers in the field of the same name and calls none of them, so
     * building the injector does no resolution work. Arguments match by position. Seven types
     * arrive twice: PreferenceStore, SyncSettingsManager, ActivityLauncher, PermissionManager,
     * AppLabelReplacer, NabSyncServiceHandlerFactory and ActivityIntentHandler. Swapping two of
     * those parameters still compiles and sends an object to the wrong field. Null providers are
     * accepted without a check and only fail when injectMembers calls get() on them, except
     * featureManagerProvider, which is passed on without being called.
     */
    public NabBaseSplashActivity_MembersInjector(Provider<Logger> mLogProvider, Provider<TextComparator> textUtilsProvider, Provider<SncConfigManager> mApiConfigManagerProvider, Provider<FeatureChecker> featureManagerProvider, Provider<VzNabUtil> mNabUtilProvider, Provider<NabUiUtils> mNabUiUtilsProvider, Provider<ActivityHelper> mBaseActivityUtilsProvider, Provider<ActivityLauncher> mActivityLauncherProvider, Provider<ActivityRuntimeState> mActivityRuntimeStateProvider, Provider<DialogFactory> mDialogFactoryProvider, Provider<AnalyticsService> analyticsProvider, Provider<CampaignService> campaignServiceProvider, Provider<AnalyticsSessionManager> analyticsSessionManagerProvider, Provider<AnalyticsConfigurations> analyticsConfigurationsProvider, Provider<JsonStore> jsonStoreProvider, Provider<PreferenceStore> mPreferencesEndPointProvider, Provider<TermsOfServicesManager> termsOfServicesManagerProvider, Provider<ErrorDisplayerFactory> mErrorDisplayerFactoryProvider, Provider<NabSyncServiceHandlerFactory> mNabSyncServiceHandlerFactoryProvider, Provider<FileFormatHelper> utilsProvider, Provider<AuthenticationStorage> authenticationStorageProvider, Provider<SyncSettingsManager> syncConfigurationPrefHelperProvider, Provider<AtpHelper> atpHelperProvider, Provider<Placeholder> looperUtilsProvider, Provider<IntentFactory> mIntentFactoryProvider, Provider<NotificationFacade> notificationManagerProvider, Provider<UserAttributesReporter> analyticsProfileExtrasProvider, Provider<HuxManager> huxManagerProvider, Provider<LocalBroadcastManager> localBroadcastManagerProvider, Provider<String> environmentProvider, Provider<ActivityIntentHandler> offersAppFeatureProvider, Provider<ActivityIntentHandler> collectEmailNicknameAppFeatureProvider, Provider<AccountPropertiesManager> accountPropertiesManagerProvider, Provider<AndroidSystemInfo> androidSystemInfoProvider, Provider<AndroidAccountHelper> androidAccountHelperProvider, Provider<AppLabelReplacer> placeholderHelperProvider, Provider<DataConverter> converterProvider, Provider<EmptyMarker> userTypeUtilsProvider, Provider<NotifierActions> notifierHandlerProvider, Provider<UserPreferencesService> userPreferencesServiceProvider, Provider<DataClassesDataImplFactory> dataClassesDataImplFactoryProvider, Provider<SelectDataClassesAdapterFactory> selectDataClassesAdapterFactoryProvider, Provider<DataClassUtils> dataClassUtilsProvider, Provider<PermissionManager> permissionManagerProvider, Provider<ConfigDownloadTaskFactory> sncConfigTaskFactoryProvider, Provider<AutoProvisionAnalytics> autoProvisionAnalyticsProvider, Provider<AutoRestoreService> autoRestoreServiceProvider, Provider<SyncPreferenceStore> preferenceManagerProvider, Provider<Lifecycle2> passwordManagerServiceProvider, Provider<BetaLabFeatureConfiguration> betaLabFeatureConfigurationProvider, Provider<PreferenceStore> preferencesEndPointProvider, Provider<AuthSession> authenticationManagerProvider, Provider<HuxAnalytics> huxAnalyticsProvider, Provider<ProvisioningServiceNotifier> provisioningServiceNotifierProvider, Provider<StartUpController> startUpControllerProvider, Provider<LocalContentsTaskFactory> mLocalContentsTaskFactoryProvider, Provider<LogOutTaskFactory> mLogOutTaskFactoryProvider, Provider<LocalMediaManager> mLocalMediaManagerProvider, Provider<SearchSession> reachabilityProvider, Provider<NabSyncServiceHandlerFactory> mNabSyncServiceHandlerFactoryProvider2, Provider<SyncSettingsManager> mSyncConfigurationPrefHelperProvider, Provider<PermissionManager> mPermissionManagerProvider, Provider<ThreadFactory> mThreadFactoryProvider, Provider<NabHelper> nabHelperProvider, Provider<AppLabelReplacer> placeholderHelperProvider2, Provider<LoggingHelper> loggingHelperProvider, Provider<SncConfigRequest> sncConfigRequestProvider, Provider<SncErrorReporter> sncErrorEventHandlerProvider, Provider<ActivityLauncher> activityLauncherProvider) {
        // Assignments follow the parameter list, which is also the order in which injectMembers
        // resolves the providers.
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
        // 16th argument and the first of the two PreferenceStore providers. It must stay distinct
        // from preferencesEndPointProvider, assigned further down as the 51st.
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
        // This Provider<String> carries no qualifier annotation in this class, so only its 30th
        // position in the argument list marks it as the environment value.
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
        // From startUpControllerProvider onward (argument 55), every provider feeds one of this
        // class's own setters instead of a NabBaseActivity_MembersInjector method.
        this.startUpControllerProvider = startUpControllerProvider;
        this.mLocalContentsTaskFactoryProvider = mLocalContentsTaskFactoryProvider;
        this.mLogOutTaskFactoryProvider = mLogOutTaskFactoryProvider;
        this.mLocalMediaManagerProvider = mLocalMediaManagerProvider;
        this.reachabilityProvider = reachabilityProvider;
        this.mNabSyncServiceHandlerFactoryProvider2 = mNabSyncServiceHandlerFactoryProvider2;
        this.mSyncConfigurationPrefHelperProvider = mSyncConfigurationPrefHelperProvider;
        this.mPermissionManagerProvider = mPermissionManagerProvider;
        this.mThreadFactoryProvider = mThreadFactoryProvider;
        this.nabHelperProvider = nabHelperProvider;
        this.placeholderHelperProvider2 = placeholderHelperProvider2;
        this.loggingHelperProvider = loggingHelperProvider;
        this.sncConfigRequestProvider = sncConfigRequestProvider;
        this.sncErrorEventHandlerProvider = sncErrorEventHandlerProvider;
        this.activityLauncherProvider = activityLauncherProvider;
    }

    /**
     * Static entry point that forwards all 69 providers unchanged and in the same order to the
     * constructor. It returns the new injector typed as dagger.MembersInjector, so callers depend
     * only on that interface. Each call builds a fresh injector and nothing is cached, so the same
     * provider objects may be shared by several injectors.
     */
    public static dagger.MembersInjector<NabBaseSplashActivity> create(Provider<Logger> mLogProvider, Provider<TextComparator> textUtilsProvider, Provider<SncConfigManager> mApiConfigManagerProvider, Provider<FeatureChecker> featureManagerProvider, Provider<VzNabUtil> mNabUtilProvider, Provider<NabUiUtils> mNabUiUtilsProvider, Provider<ActivityHelper> mBaseActivityUtilsProvider, Provider<ActivityLauncher> mActivityLauncherProvider, Provider<ActivityRuntimeState> mActivityRuntimeStateProvider, Provider<DialogFactory> mDialogFactoryProvider, Provider<AnalyticsService> analyticsProvider, Provider<CampaignService> campaignServiceProvider, Provider<AnalyticsSessionManager> analyticsSessionManagerProvider, Provider<AnalyticsConfigurations> analyticsConfigurationsProvider, Provider<JsonStore> jsonStoreProvider, Provider<PreferenceStore> mPreferencesEndPointProvider, Provider<TermsOfServicesManager> termsOfServicesManagerProvider, Provider<ErrorDisplayerFactory> mErrorDisplayerFactoryProvider, Provider<NabSyncServiceHandlerFactory> mNabSyncServiceHandlerFactoryProvider, Provider<FileFormatHelper> utilsProvider, Provider<AuthenticationStorage> authenticationStorageProvider, Provider<SyncSettingsManager> syncConfigurationPrefHelperProvider, Provider<AtpHelper> atpHelperProvider, Provider<Placeholder> looperUtilsProvider, Provider<IntentFactory> mIntentFactoryProvider, Provider<NotificationFacade> notificationManagerProvider, Provider<UserAttributesReporter> analyticsProfileExtrasProvider, Provider<HuxManager> huxManagerProvider, Provider<LocalBroadcastManager> localBroadcastManagerProvider, Provider<String> environmentProvider, Provider<ActivityIntentHandler> offersAppFeatureProvider, Provider<ActivityIntentHandler> collectEmailNicknameAppFeatureProvider, Provider<AccountPropertiesManager> accountPropertiesManagerProvider, Provider<AndroidSystemInfo> androidSystemInfoProvider, Provider<AndroidAccountHelper> androidAccountHelperProvider, Provider<AppLabelReplacer> placeholderHelperProvider, Provider<DataConverter> converterProvider, Provider<EmptyMarker> userTypeUtilsProvider, Provider<NotifierActions> notifierHandlerProvider, Provider<UserPreferencesService> userPreferencesServiceProvider, Provider<DataClassesDataImplFactory> dataClassesDataImplFactoryProvider, Provider<SelectDataClassesAdapterFactory> selectDataClassesAdapterFactoryProvider, Provider<DataClassUtils> dataClassUtilsProvider, Provider<PermissionManager> permissionManagerProvider, Provider<ConfigDownloadTaskFactory> sncConfigTaskFactoryProvider, Provider<AutoProvisionAnalytics> autoProvisionAnalyticsProvider, Provider<AutoRestoreService> autoRestoreServiceProvider, Provider<SyncPreferenceStore> preferenceManagerProvider, Provider<Lifecycle2> passwordManagerServiceProvider, Provider<BetaLabFeatureConfiguration> betaLabFeatureConfigurationProvider, Provider<PreferenceStore> preferencesEndPointProvider, Provider<AuthSession> authenticationManagerProvider, Provider<HuxAnalytics> huxAnalyticsProvider, Provider<ProvisioningServiceNotifier> provisioningServiceNotifierProvider, Provider<StartUpController> startUpControllerProvider, Provider<LocalContentsTaskFactory> mLocalContentsTaskFactoryProvider, Provider<LogOutTaskFactory> mLogOutTaskFactoryProvider, Provider<LocalMediaManager> mLocalMediaManagerProvider, Provider<SearchSession> reachabilityProvider, Provider<NabSyncServiceHandlerFactory> mNabSyncServiceHandlerFactoryProvider2, Provider<SyncSettingsManager> mSyncConfigurationPrefHelperProvider, Provider<PermissionManager> mPermissionManagerProvider, Provider<ThreadFactory> mThreadFactoryProvider, Provider<NabHelper> nabHelperProvider, Provider<AppLabelReplacer> placeholderHelperProvider2, Provider<LoggingHelper> loggingHelperProvider, Provider<SncConfigRequest> sncConfigRequestProvider, Provider<SncErrorReporter> sncErrorEventHandlerProvider, Provider<ActivityLauncher> activityLauncherProvider) {
        // Pure positional pass-through. This argument list must match the constructor's parameter
        // list exactly, or providers of the same type swap fields with no compile error.
        NabBaseSplashActivity_MembersInjector nabBaseSplashActivity_MembersInjector = new NabBaseSplashActivity_MembersInjector(mLogProvider, textUtilsProvider, mApiConfigManagerProvider, featureManagerProvider, mNabUtilProvider, mNabUiUtilsProvider, mBaseActivityUtilsProvider, mActivityLauncherProvider, mActivityRuntimeStateProvider, mDialogFactoryProvider, analyticsProvider, campaignServiceProvider, analyticsSessionManagerProvider, analyticsConfigurationsProvider, jsonStoreProvider, mPreferencesEndPointProvider, termsOfServicesManagerProvider, mErrorDisplayerFactoryProvider, mNabSyncServiceHandlerFactoryProvider, utilsProvider, authenticationStorageProvider, syncConfigurationPrefHelperProvider, atpHelperProvider, looperUtilsProvider, mIntentFactoryProvider, notificationManagerProvider, analyticsProfileExtrasProvider, huxManagerProvider, localBroadcastManagerProvider, environmentProvider, offersAppFeatureProvider, collectEmailNicknameAppFeatureProvider, accountPropertiesManagerProvider, androidSystemInfoProvider, androidAccountHelperProvider, placeholderHelperProvider, converterProvider, userTypeUtilsProvider, notifierHandlerProvider, userPreferencesServiceProvider, dataClassesDataImplFactoryProvider, selectDataClassesAdapterFactoryProvider, dataClassUtilsProvider, permissionManagerProvider, sncConfigTaskFactoryProvider, autoProvisionAnalyticsProvider, autoRestoreServiceProvider, preferenceManagerProvider, passwordManagerServiceProvider, betaLabFeatureConfigurationProvider, preferencesEndPointProvider, authenticationManagerProvider, huxAnalyticsProvider, provisioningServiceNotifierProvider, startUpControllerProvider, mLocalContentsTaskFactoryProvider, mLogOutTaskFactoryProvider, mLocalMediaManagerProvider, reachabilityProvider, mNabSyncServiceHandlerFactoryProvider2, mSyncConfigurationPrefHelperProvider, mPermissionManagerProvider, mThreadFactoryProvider, nabHelperProvider, placeholderHelperProvider2, loggingHelperProvider, sncConfigRequestProvider, sncErrorEventHandlerProvider, activityLauncherProvider);
        return nabBaseSplashActivity_MembersInjector;
    }

    /**
     * Resolves each provider once, in constructor-argument order, and writes each result straight
     * into the activity. The 54 base-activity writes all finish before the first splash-activity
     * field is set. If a get() throws, the method stops there: fields written earlier keep their
     * new values and later ones stay untouched. A null activity throws NullPointerException at the
     * latest when the first of this class's own setters assigns a field. Calling this twice on one
     * activity resolves every provider again and overwrites every field.
     */
    public void injectMembers(NabBaseSplashActivity nabBaseSplashActivity) {
        // Each line calls get() before the setter runs, so a provider is asked for its object even
        // if the write that follows fails.
        NabBaseActivity_MembersInjector.injectMLog(nabBaseSplashActivity, this.mLogProvider.get());
        NabBaseActivity_MembersInjector.injectTextUtils(nabBaseSplashActivity, this.textUtilsProvider.get());
        NabBaseActivity_MembersInjector.injectMApiConfigManager(nabBaseSplashActivity, this.mApiConfigManagerProvider.get());
        // Unlike every other base-class dependency, the feature manager goes in as its provider
        // and not as a value from get(). Nothing is resolved here, so the activity holds a handle
        // and gets a FeatureChecker only when it asks for one, as often as it asks. If this is
        // changed to pass get(), the activity gets one fixed instance at injection time instead.
        NabBaseActivity_MembersInjector.injectFeatureManagerProvider(nabBaseSplashActivity, this.featureManagerProvider);
        NabBaseActivity_MembersInjector.injectMNabUtil(nabBaseSplashActivity, this.mNabUtilProvider.get());
        NabBaseActivity_MembersInjector.injectMNabUiUtils(nabBaseSplashActivity, this.mNabUiUtilsProvider.get());
        NabBaseActivity_MembersInjector.injectMBaseActivityUtils(nabBaseSplashActivity, this.mBaseActivityUtilsProvider.get());
        NabBaseActivity_MembersInjector.injectMActivityLauncher(nabBaseSplashActivity, this.mActivityLauncherProvider.get());
        NabBaseActivity_MembersInjector.injectMActivityRuntimeState(nabBaseSplashActivity, this.mActivityRuntimeStateProvider.get());
        NabBaseActivity_MembersInjector.injectMDialogFactory(nabBaseSplashActivity, this.mDialogFactoryProvider.get());
        NabBaseActivity_MembersInjector.injectAnalytics(nabBaseSplashActivity, this.analyticsProvider.get());
        NabBaseActivity_MembersInjector.injectCampaignService(nabBaseSplashActivity, this.campaignServiceProvider.get());
        NabBaseActivity_MembersInjector.injectAnalyticsSessionManager(nabBaseSplashActivity, this.analyticsSessionManagerProvider.get());
        NabBaseActivity_MembersInjector.injectAnalyticsConfigurations(nabBaseSplashActivity, this.analyticsConfigurationsProvider.get());
        NabBaseActivity_MembersInjector.injectJsonStore(nabBaseSplashActivity, this.jsonStoreProvider.get());
        // First of two PreferenceStore writes. injectPreferencesEndPoint further down takes its
        // value from the other provider.
        NabBaseActivity_MembersInjector.injectMPreferencesEndPoint(nabBaseSplashActivity, this.mPreferencesEndPointProvider.get());
        NabBaseActivity_MembersInjector.injectTermsOfServicesManager(nabBaseSplashActivity, this.termsOfServicesManagerProvider.get());
        NabBaseActivity_MembersInjector.injectMErrorDisplayerFactory(nabBaseSplashActivity, this.mErrorDisplayerFactoryProvider.get());
        NabBaseActivity_MembersInjector.injectMNabSyncServiceHandlerFactory(nabBaseSplashActivity, this.mNabSyncServiceHandlerFactoryProvider.get());
        NabBaseActivity_MembersInjector.injectUtils(nabBaseSplashActivity, this.utilsProvider.get());
        NabBaseActivity_MembersInjector.injectAuthenticationStorage(nabBaseSplashActivity, this.authenticationStorageProvider.get());
        NabBaseActivity_MembersInjector.injectSyncConfigurationPrefHelper(nabBaseSplashActivity, this.syncConfigurationPrefHelperProvider.get());
        NabBaseActivity_MembersInjector.injectAtpHelper(nabBaseSplashActivity, this.atpHelperProvider.get());
        NabBaseActivity_MembersInjector.injectLooperUtils(nabBaseSplashActivity, this.looperUtilsProvider.get());
        NabBaseActivity_MembersInjector.injectMIntentFactory(nabBaseSplashActivity, this.mIntentFactoryProvider.get());
        NabBaseActivity_MembersInjector.injectNotificationManager(nabBaseSplashActivity, this.notificationManagerProvider.get());
        NabBaseActivity_MembersInjector.injectAnalyticsProfileExtras(nabBaseSplashActivity, this.analyticsProfileExtrasProvider.get());
        NabBaseActivity_MembersInjector.injectHuxManager(nabBaseSplashActivity, this.huxManagerProvider.get());
        NabBaseActivity_MembersInjector.injectLocalBroadcastManager(nabBaseSplashActivity, this.localBroadcastManagerProvider.get());
        // The setter receives the String returned by get(), not the provider itself, so later
        // values from the provider do not reach the activity through this call.
        NabBaseActivity_MembersInjector.injectEnvironment(nabBaseSplashActivity, this.environmentProvider.get());
        // The two ActivityIntentHandler values are written offers first, then email-nickname, the
        // same order as their constructor arguments.
        NabBaseActivity_MembersInjector.injectOffersAppFeature(nabBaseSplashActivity, this.offersAppFeatureProvider.get());
        NabBaseActivity_MembersInjector.injectCollectEmailNicknameAppFeature(nabBaseSplashActivity, this.collectEmailNicknameAppFeatureProvider.get());
        NabBaseActivity_MembersInjector.injectAccountPropertiesManager(nabBaseSplashActivity, this.accountPropertiesManagerProvider.get());
        NabBaseActivity_MembersInjector.injectAndroidSystemInfo(nabBaseSplashActivity, this.androidSystemInfoProvider.get());
        NabBaseActivity_MembersInjector.injectAndroidAccountHelper(nabBaseSplashActivity, this.androidAccountHelperProvider.get());
        // The base placeholder helper comes from placeholderHelperProvider. The splash activity's
        // own placeholderHelper is written near the end of this method from
        // placeholderHelperProvider2.
        NabBaseActivity_MembersInjector.injectPlaceholderHelper(nabBaseSplashActivity, this.placeholderHelperProvider.get());
        NabBaseActivity_MembersInjector.injectConverter(nabBaseSplashActivity, this.converterProvider.get());
        NabBaseActivity_MembersInjector.injectUserTypeUtils(nabBaseSplashActivity, this.userTypeUtilsProvider.get());
        NabBaseActivity_MembersInjector.injectNotifierHandler(nabBaseSplashActivity, this.notifierHandlerProvider.get());
        NabBaseActivity_MembersInjector.injectUserPreferencesService(nabBaseSplashActivity, this.userPreferencesServiceProvider.get());
        NabBaseActivity_MembersInjector.injectDataClassesDataImplFactory(nabBaseSplashActivity, this.dataClassesDataImplFactoryProvider.get());
        NabBaseActivity_MembersInjector.injectSelectDataClassesAdapterFactory(nabBaseSplashActivity, this.selectDataClassesAdapterFactoryProvider.get());
        NabBaseActivity_MembersInjector.injectDataClassUtils(nabBaseSplashActivity, this.dataClassUtilsProvider.get());
        // The base-activity permission manager comes from permissionManagerProvider.
        // mPermissionManager is filled later from mPermissionManagerProvider.
        NabBaseActivity_MembersInjector.injectPermissionManager(nabBaseSplashActivity, this.permissionManagerProvider.get());
        NabBaseActivity_MembersInjector.injectSncConfigTaskFactory(nabBaseSplashActivity, this.sncConfigTaskFactoryProvider.get());
        NabBaseActivity_MembersInjector.injectAutoProvisionAnalytics(nabBaseSplashActivity, this.autoProvisionAnalyticsProvider.get());
        NabBaseActivity_MembersInjector.injectAutoRestoreService(nabBaseSplashActivity, this.autoRestoreServiceProvider.get());
        NabBaseActivity_MembersInjector.injectPreferenceManager(nabBaseSplashActivity, this.preferenceManagerProvider.get());
        NabBaseActivity_MembersInjector.injectPasswordManagerService(nabBaseSplashActivity, this.passwordManagerServiceProvider.get());
        NabBaseActivity_MembersInjector.injectBetaLabFeatureConfiguration(nabBaseSplashActivity, this.betaLabFeatureConfigurationProvider.get());
        // Second PreferenceStore write, from preferencesEndPointProvider, separate from the
        // mPreferencesEndPoint value set earlier.
        NabBaseActivity_MembersInjector.injectPreferencesEndPoint(nabBaseSplashActivity, this.preferencesEndPointProvider.get());
        NabBaseActivity_MembersInjector.injectAuthenticationManager(nabBaseSplashActivity, this.authenticationManagerProvider.get());
        NabBaseActivity_MembersInjector.injectHuxAnalytics(nabBaseSplashActivity, this.huxAnalyticsProvider.get());
        // Last base-activity write. Every call after this one targets a field reached through
        // NabBaseSplashActivity and uses a setter declared in this class.
        NabBaseActivity_MembersInjector.injectProvisioningServiceNotifier(nabBaseSplashActivity, this.provisioningServiceNotifierProvider.get());
        // The start-up controller is the first splash-activity field written, so by the time it is
        // set every base-activity field already holds its value.
        injectStartUpController(nabBaseSplashActivity, this.startUpControllerProvider.get());
        injectMLocalContentsTaskFactory(nabBaseSplashActivity, this.mLocalContentsTaskFactoryProvider.get());
        injectMLogOutTaskFactory(nabBaseSplashActivity, this.mLogOutTaskFactoryProvider.get());
        injectMLocalMediaManager(nabBaseSplashActivity, this.mLocalMediaManagerProvider.get());
        injectReachability(nabBaseSplashActivity, this.reachabilityProvider.get());
        // Uses the second NabSyncServiceHandlerFactory provider, separate from the one passed
        // earlier to the base setter of the same name.
        injectMNabSyncServiceHandlerFactory(nabBaseSplashActivity, this.mNabSyncServiceHandlerFactoryProvider2.get());
        // mSyncConfigurationPrefHelper comes from a second SyncSettingsManager provider,
        // separate from the one feeding syncConfigurationPrefHelper in the base-class block.
        injectMSyncConfigurationPrefHelper(nabBaseSplashActivity, this.mSyncConfigurationPrefHelperProvider.get());
        // mPermissionManager takes the 62nd provider's value, separate from the base-activity
        // permission manager written earlier.
        injectMPermissionManager(nabBaseSplashActivity, this.mPermissionManagerProvider.get());
        injectMThreadFactory(nabBaseSplashActivity, this.mThreadFactoryProvider.get());
        injectNabHelper(nabBaseSplashActivity, this.nabHelperProvider.get());
        // The unqualified call resolves to the static injectPlaceholderHelper declared in this
        // class, not the one in NabBaseActivity_MembersInjector. It writes
        // placeholderHelperProvider2's value.
        injectPlaceholderHelper(nabBaseSplashActivity, this.placeholderHelperProvider2.get());
        injectLoggingHelper(nabBaseSplashActivity, this.loggingHelperProvider.get());
        injectSncConfigRequest(nabBaseSplashActivity, this.sncConfigRequestProvider.get());
        injectSncErrorEventHandler(nabBaseSplashActivity, this.sncErrorEventHandlerProvider.get());
        // ActivityLauncher is written last, from activityLauncherProvider, after the base field
        // was filled from mActivityLauncherProvider at the top.
        injectActivityLauncher(nabBaseSplashActivity, this.activityLauncherProvider.get());
    }

    /**
     * Each static setter in this class does one direct field assignment with no check. A null
     * value is stored as null, and a null activity throws NullPointerException. Being public and
     * static, they can set a single field without an injector instance. They also require the
     * target field to be visible from this package. Here a SearchSession goes into the field named
     * reachability.
     */
    public static void injectReachability(NabBaseSplashActivity nabBaseSplashActivity, SearchSession reachability) {
        nabBaseSplashActivity.reachability = reachability;
    }

    /**
     * Writes the splash activity's mNabSyncServiceHandlerFactory. injectMembers passes it the
     * value from mNabSyncServiceHandlerFactoryProvider2.
     */
    public static void injectMNabSyncServiceHandlerFactory(NabBaseSplashActivity nabBaseSplashActivity, NabSyncServiceHandlerFactory nabSyncServiceHandlerFactory) {
        nabBaseSplashActivity.mNabSyncServiceHandlerFactory = nabSyncServiceHandlerFactory;
    }

    /**
     * The parameter lacks the m prefix but the field written has it. injectMembers passes the
     * value from mSyncConfigurationPrefHelperProvider.
     */
    public static void injectMSyncConfigurationPrefHelper(NabBaseSplashActivity nabBaseSplashActivity, SyncSettingsManager syncConfigurationPrefHelper) {
        nabBaseSplashActivity.mSyncConfigurationPrefHelper = syncConfigurationPrefHelper;
    }

    /**
     * Writes mPermissionManager. injectMembers supplies the 62nd provider's value here, not the
     * one given to the base-class permission manager setter.
     */
    public static void injectMPermissionManager(NabBaseSplashActivity nabBaseSplashActivity, PermissionManager permissionManager) {
        nabBaseSplashActivity.mPermissionManager = permissionManager;
    }

    /**
     * Stores the ThreadFactory object; this assignment creates no thread.
     */
    public static void injectMThreadFactory(NabBaseSplashActivity nabBaseSplashActivity, ThreadFactory threadFactory) {
        nabBaseSplashActivity.mThreadFactory = threadFactory;
    }

    /**
     * None of these setters reads any activity field. Their relative order in injectMembers only
     * decides which fields are already set if a later get() throws.
     */
    public static void injectNabHelper(NabBaseSplashActivity nabBaseSplashActivity, NabHelper nabHelper) {
        nabBaseSplashActivity.nabHelper = nabHelper;
    }

    /**
     * Shares its name with NabBaseActivity_MembersInjector.injectPlaceholderHelper but is a
     * separate method. It writes the placeholderHelper field reached through the
     * NabBaseSplashActivity reference, and receives placeholderHelperProvider2's value from
     * injectMembers.
     */
    public static void injectPlaceholderHelper(NabBaseSplashActivity nabBaseSplashActivity, AppLabelReplacer placeholderHelper) {
        nabBaseSplashActivity.placeholderHelper = placeholderHelper;
    }

    public static void injectLoggingHelper(NabBaseSplashActivity nabBaseSplashActivity, LoggingHelper loggingHelper) {
        nabBaseSplashActivity.loggingHelper = loggingHelper;
    }

    /**
     * Stores the SncConfigRequest object; this assignment sends no request.
     */
    public static void injectSncConfigRequest(NabBaseSplashActivity nabBaseSplashActivity, SncConfigRequest sncConfigRequest) {
        nabBaseSplashActivity.sncConfigRequest = sncConfigRequest;
    }

    /**
     * The parameter type is SncErrorReporter while the field is named sncErrorEventHandler. Only
     * the type has to match for this assignment to compile.
     */
    public static void injectSncErrorEventHandler(NabBaseSplashActivity nabBaseSplashActivity, SncErrorReporter sncErrorReporter) {
        nabBaseSplashActivity.sncErrorEventHandler = sncErrorReporter;
    }

    /**
     * Writes activityLauncher, a field with a different name from the mActivityLauncher that the
     * base setter fills. injectMembers calls this setter last.
     */
    public static void injectActivityLauncher(NabBaseSplashActivity nabBaseSplashActivity, ActivityLauncher activityLauncher) {
        nabBaseSplashActivity.activityLauncher = activityLauncher;
    }

    /**
     * Called first among this class's setters in injectMembers even though it is declared late
     * here. The declaration order of these static methods does not affect injection order.
     */
    public static void injectStartUpController(NabBaseSplashActivity nabBaseSplashActivity, StartUpController startUpController) {
        nabBaseSplashActivity.startUpController = startUpController;
    }

    /**
     * Stores the factory only; no task is built or started by this assignment.
     */
    public static void injectMLocalContentsTaskFactory(NabBaseSplashActivity nabBaseSplashActivity, LocalContentsTaskFactory localContentsTaskFactory) {
        nabBaseSplashActivity.mLocalContentsTaskFactory = localContentsTaskFactory;
    }

    /**
     * Stores the LogOutTaskFactory; injection by itself triggers no logout.
     */
    public static void injectMLogOutTaskFactory(NabBaseSplashActivity nabBaseSplashActivity, LogOutTaskFactory logOutTaskFactory) {
        nabBaseSplashActivity.mLogOutTaskFactory = logOutTaskFactory;
    }

    /**
     * Fourth splash-activity write in injectMembers, after startUpController,
     * mLocalContentsTaskFactory and mLogOutTaskFactory.
     */
    public static void injectMLocalMediaManager(NabBaseSplashActivity nabBaseSplashActivity, LocalMediaManager localMediaManager) {
        nabBaseSplashActivity.mLocalMediaManager = localMediaManager;
    }
}
