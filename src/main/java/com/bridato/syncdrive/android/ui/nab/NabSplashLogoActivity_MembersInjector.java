/*
 * Fills the dependency fields of a NabSplashLogoActivity from a fixed set of javax.inject
 * providers, as a dagger MembersInjector. The constructor, or the static create method that wraps
 * it, stores one provider per dependency, and injectMembers later asks each one for a value and
 * passes it to a setter. Setters handled by NabBaseActivity_MembersInjector run first, then those
 * of NabBaseSplashActivity_MembersInjector, then the static setters declared here, which write the
 * activity's fields directly. Two dependencies are passed on as providers rather than values, so
 * the activity resolves them only when it uses them.
 */
package com.bridato.syncdrive.android.ui.nab;

import com.bridato.syncdrive.android.model.gui.description.local.LocalMediaManager;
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
import com.bridato.syncdrive.android.ui.nab.adapters.SelectDataClassesAdapterFactory;
import com.bridato.syncdrive.android.ui.nab.model.DataClassUtils;
import com.bridato.syncdrive.android.ui.nab.model.DataClassesDataImplFactory;
import com.bridato.syncdrive.android.ui.nab.provisioning.ProvisioningServiceNotifier;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.bridato.syncdrive.android.ui.nab.util.ErrorDisplayerFactory;
import com.bridato.syncdrive.android.ui.nab.util.LocalContentsTaskFactory;
import com.bridato.syncdrive.android.ui.nab.util.NabHelper;
import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils;
import com.bridato.syncdrive.android.ui.util.FileFormatHelper;
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import com.minonia.android.features.notifier.NotifierActions;
import com.minonia.android.snc.SncConfigRequest;
import com.minonia.android.snc.SncErrorReporter;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;

import java.util.concurrent.ThreadFactory;

import account3.AndroidAccountHelper;

import apiconfig.ConfigProperties;
import apiconfig.FeatureChecker;
import apiconfig.SncConfigManager;

import app.activity2.ActivityIntentHandler;

import auth2.AtpHelper;
import auth2.AuthSession;

import app.analytics5.AnalyticsConfigurations;
import app.analytics5.AnalyticsService;
import app.analytics5.AnalyticsSessionManager;
import app.analytics5.CampaignService;

import app.singletons2.AutoProvisionAnalytics;

import app.autorestore.AutoRestoreService;

import app.defaults.BetaLabFeatureConfiguration;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.featureflags.FeatureFlags;

import app.accessibility.factory.HapticFeedbackController;

import app.di.HuxManager;

import app.singleton.provider.HuxAnalytics;

import offlinemode.auth.AuthController;

import app.producers.IntentFactory;

import app.di.providers.LoggingHelper;

import app.logout.LogOutTaskFactory;
import app.logout.LogoutHelper;

import app.feature.HandlerFactory;
import app.feature.Placeholder;

import app.notification.NotificationFacade;

import session.lifecycle.Lifecycle2;

import permission.PermissionManager;

import preferences.PreferenceStore;

import app.session.UserAttributesReporter;

import app.search.session.SearchSession;

import security.PlayServicesChecker;

import app.config10.ConfigDownloadTaskFactory;

import app.ui.LinkTextHelper;

import startup.StartUpController;

import clientsync.SyncSettingsManager;

import app.di.factory3.AndroidSystemInfo;
import app.di.factory3.SubscriptionHelper;

import app.singleton2.TermsOfServicesManager;

import clock.TextComparator;

import typeface.CustomTypefaceSpan;

import app.di5.UserPreferencesService;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Holds no state except the providers given at construction, so one injector can fill any number
 * of activity instances. Each injectMembers call asks every provider again; whether two activities
 * then share an object depends on how each provider was bound, not on this class.
 */
public final class NabSplashLogoActivity_MembersInjector implements MembersInjector<NabSplashLogoActivity> {

    /**
     * Every field is a final provider set once by the constructor and only read by injectMembers.
     * Declaration order follows the order of the inject calls, not the order of the constructor
     * parameters.
     */
    private final Provider<Logger> mLogProvider;

    private final Provider<TextComparator> textUtilsProvider;

    /**
     * Declared third to match the field order, but its constructor and create parameter comes near
     * the end, after mSpanTokensHelperProvider. Its value is written by this class's own
     * injectMHandlerFactory, not by the base injector.
     */
    private final Provider<HandlerFactory> mHandlerFactoryProvider;

    private final Provider<SncConfigManager> mApiConfigManagerProvider;

    /**
     * Kept as a provider and handed over unresolved in injectMembers. Its get is never called
     * here, so no FeatureChecker is built during injection.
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
     * One of two PreferenceStore providers. This one feeds injectMPreferencesEndPoint and
     * preferencesEndPointProvider feeds injectPreferencesEndPoint. Both have the same type, so
     * swapping their constructor arguments would still compile.
     */
    private final Provider<PreferenceStore> mPreferencesEndPointProvider;

    private final Provider<TermsOfServicesManager> termsOfServicesManagerProvider;

    private final Provider<ErrorDisplayerFactory> mErrorDisplayerFactoryProvider;

    /**
     * Paired with mNabSyncServiceHandlerFactoryProvider2 of the same type. This one goes to the
     * base injector, and the second goes to the splash injector's setter of the same name.
     */
    private final Provider<NabSyncServiceHandlerFactory> mNabSyncServiceHandlerFactoryProvider;

    private final Provider<FileFormatHelper> utilsProvider;

    private final Provider<AuthenticationStorage> authenticationStorageProvider;

    /**
     * Paired with mSyncConfigurationPrefHelperProvider. This one feeds the base injector's
     * injectSyncConfigurationPrefHelper, and the other feeds the splash injector's
     * injectMSyncConfigurationPrefHelper.
     */
    private final Provider<SyncSettingsManager> syncConfigurationPrefHelperProvider;

    private final Provider<AtpHelper> atpHelperProvider;

    private final Provider<Placeholder> looperUtilsProvider;

    private final Provider<IntentFactory> mIntentFactoryProvider;

    private final Provider<NotificationFacade> notificationManagerProvider;

    private final Provider<UserAttributesReporter> analyticsProfileExtrasProvider;

    private final Provider<HuxManager> huxManagerProvider;

    private final Provider<LocalBroadcastManager> localBroadcastManagerProvider;

    /**
     * A plain String provider. Its value goes to injectEnvironment, so any String binding
     * available to the caller would be accepted here.
     */
    private final Provider<String> environmentProvider;

    /**
     * This and collectEmailNicknameAppFeatureProvider share the type ActivityIntentHandler. Only
     * their position in the constructor decides which handler reaches which setter.
     */
    private final Provider<ActivityIntentHandler> offersAppFeatureProvider;

    private final Provider<ActivityIntentHandler> collectEmailNicknameAppFeatureProvider;

    private final Provider<AccountPropertiesManager> accountPropertiesManagerProvider;

    private final Provider<AndroidSystemInfo> androidSystemInfoProvider;

    private final Provider<AndroidAccountHelper> androidAccountHelperProvider;

    /**
     * First of three AppLabelReplacer providers. This one feeds the base injector,
     * placeholderHelperProvider2 feeds the splash injector, and placeholderHelperProvider3 feeds
     * this class's own injectPlaceholderHelper.
     */
    private final Provider<AppLabelReplacer> placeholderHelperProvider;

    private final Provider<DataConverter> converterProvider;

    private final Provider<EmptyMarker> userTypeUtilsProvider;

    private final Provider<NotifierActions> notifierHandlerProvider;

    private final Provider<UserPreferencesService> userPreferencesServiceProvider;

    private final Provider<DataClassesDataImplFactory> dataClassesDataImplFactoryProvider;

    private final Provider<SelectDataClassesAdapterFactory> selectDataClassesAdapterFactoryProvider;

    private final Provider<DataClassUtils> dataClassUtilsProvider;

    /**
     * Paired with mPermissionManagerProvider. This one goes to the base injector's
     * injectPermissionManager, and the other goes to the splash injector's
     * injectMPermissionManager.
     */
    private final Provider<PermissionManager> permissionManagerProvider;

    /**
     * Paired with sncConfigTaskFactoryProvider2. This one feeds the base injector, and the second
     * feeds this class's injectSncConfigTaskFactory.
     */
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
     * First provider of the group whose values go to NabBaseSplashActivity_MembersInjector, which
     * runs after all base setters.
     */
    private final Provider<StartUpController> startUpControllerProvider;

    private final Provider<LocalContentsTaskFactory> mLocalContentsTaskFactoryProvider;

    private final Provider<LogOutTaskFactory> mLogOutTaskFactoryProvider;

    private final Provider<LocalMediaManager> mLocalMediaManagerProvider;

    private final Provider<SearchSession> reachabilityProvider;

    private final Provider<NabSyncServiceHandlerFactory> mNabSyncServiceHandlerFactoryProvider2;

    private final Provider<SyncSettingsManager> mSyncConfigurationPrefHelperProvider;

    private final Provider<PermissionManager> mPermissionManagerProvider;

    private final Provider<ThreadFactory> mThreadFactoryProvider;

    private final Provider<NabHelper> nabHelperProvider;

    private final Provider<AppLabelReplacer> placeholderHelperProvider2;

    private final Provider<LoggingHelper> loggingHelperProvider;

    private final Provider<SncConfigRequest> sncConfigRequestProvider;

    private final Provider<SncErrorReporter> sncErrorEventHandlerProvider;

    /**
     * Second ActivityLauncher provider. mActivityLauncherProvider feeds the base injector's
     * injectMActivityLauncher, and this one feeds the splash injector's injectActivityLauncher.
     */
    private final Provider<ActivityLauncher> activityLauncherProvider;

    /**
     * First provider whose value is written by this class's own static setters, which run last in
     * injectMembers.
     */
    private final Provider<CustomTypefaceSpan> mCustomTypefaceSpanProvider;

    private final Provider<LinkTextHelper> mSpanTokensHelperProvider;

    private final Provider<LogoutHelper> logOutHelperProvider;

    private final Provider<AppLabelReplacer> placeholderHelperProvider3;

    private final Provider<ConfigProperties> debugPropertiesProvider;

    private final Provider<PlayServicesChecker> securityProviderCheckerProvider;

    private final Provider<SubscriptionHelper> subscriptionManagerProvider;

    private final Provider<FeatureFlags> featureFlagProvider;

    private final Provider<ConfigDownloadTaskFactory> sncConfigTaskFactoryProvider2;

    private final Provider<AuthController> intentActivityManagerProvider;

    /**
     * Never resolved by injectMembers. Instead injectHapticFeedbackProvider wraps it in a method
     * reference, so a HapticFeedbackController is obtained each time the activity calls it.
     */
    private final Provider<HapticFeedbackController> hapticFeedbackProvider;

    /**
     * Same-typed parameters (PreferenceStore, NabSyncServiceHandlerFactory, SyncSettingsManager,
     * PermissionManager, ActivityLauncher, ActivityIntentHandler, ConfigDownloadTaskFactory, and
     * AppLabelReplacer three times) are told apart only by position. A caller that reorders them
     * still compiles but wires the wrong object into a field. mHandlerFactoryProvider sits after
     * mSpanTokensHelperProvider here, unlike its field.
     */
    public NabSplashLogoActivity_MembersInjector(Provider<Logger> mLogProvider, Provider<TextComparator> textUtilsProvider, Provider<SncConfigManager> mApiConfigManagerProvider, Provider<FeatureChecker> featureManagerProvider, Provider<VzNabUtil> mNabUtilProvider, Provider<NabUiUtils> mNabUiUtilsProvider, Provider<ActivityHelper> mBaseActivityUtilsProvider, Provider<ActivityLauncher> mActivityLauncherProvider, Provider<ActivityRuntimeState> mActivityRuntimeStateProvider, Provider<DialogFactory> mDialogFactoryProvider, Provider<AnalyticsService> analyticsProvider, Provider<CampaignService> campaignServiceProvider, Provider<AnalyticsSessionManager> analyticsSessionManagerProvider, Provider<AnalyticsConfigurations> analyticsConfigurationsProvider, Provider<JsonStore> jsonStoreProvider, Provider<PreferenceStore> mPreferencesEndPointProvider, Provider<TermsOfServicesManager> termsOfServicesManagerProvider, Provider<ErrorDisplayerFactory> mErrorDisplayerFactoryProvider, Provider<NabSyncServiceHandlerFactory> mNabSyncServiceHandlerFactoryProvider, Provider<FileFormatHelper> utilsProvider, Provider<AuthenticationStorage> authenticationStorageProvider, Provider<SyncSettingsManager> syncConfigurationPrefHelperProvider, Provider<AtpHelper> atpHelperProvider, Provider<Placeholder> looperUtilsProvider, Provider<IntentFactory> mIntentFactoryProvider, Provider<NotificationFacade> notificationManagerProvider, Provider<UserAttributesReporter> analyticsProfileExtrasProvider, Provider<HuxManager> huxManagerProvider, Provider<LocalBroadcastManager> localBroadcastManagerProvider, Provider<String> environmentProvider, Provider<ActivityIntentHandler> offersAppFeatureProvider, Provider<ActivityIntentHandler> collectEmailNicknameAppFeatureProvider, Provider<AccountPropertiesManager> accountPropertiesManagerProvider, Provider<AndroidSystemInfo> androidSystemInfoProvider, Provider<AndroidAccountHelper> androidAccountHelperProvider, Provider<AppLabelReplacer> placeholderHelperProvider, Provider<DataConverter> converterProvider, Provider<EmptyMarker> userTypeUtilsProvider, Provider<NotifierActions> notifierHandlerProvider, Provider<UserPreferencesService> userPreferencesServiceProvider, Provider<DataClassesDataImplFactory> dataClassesDataImplFactoryProvider, Provider<SelectDataClassesAdapterFactory> selectDataClassesAdapterFactoryProvider, Provider<DataClassUtils> dataClassUtilsProvider, Provider<PermissionManager> permissionManagerProvider, Provider<ConfigDownloadTaskFactory> sncConfigTaskFactoryProvider, Provider<AutoProvisionAnalytics> autoProvisionAnalyticsProvider, Provider<AutoRestoreService> autoRestoreServiceProvider, Provider<SyncPreferenceStore> preferenceManagerProvider, Provider<Lifecycle2> passwordManagerServiceProvider, Provider<BetaLabFeatureConfiguration> betaLabFeatureConfigurationProvider, Provider<PreferenceStore> preferencesEndPointProvider, Provider<AuthSession> authenticationManagerProvider, Provider<HuxAnalytics> huxAnalyticsProvider, Provider<ProvisioningServiceNotifier> provisioningServiceNotifierProvider, Provider<StartUpController> startUpControllerProvider, Provider<LocalContentsTaskFactory> mLocalContentsTaskFactoryProvider, Provider<LogOutTaskFactory> mLogOutTaskFactoryProvider, Provider<LocalMediaManager> mLocalMediaManagerProvider, Provider<SearchSession> reachabilityProvider, Provider<NabSyncServiceHandlerFactory> mNabSyncServiceHandlerFactoryProvider2, Provider<SyncSettingsManager> mSyncConfigurationPrefHelperProvider, Provider<PermissionManager> mPermissionManagerProvider, Provider<ThreadFactory> mThreadFactoryProvider, Provider<NabHelper> nabHelperProvider, Provider<AppLabelReplacer> placeholderHelperProvider2, Provider<LoggingHelper> loggingHelperProvider, Provider<SncConfigRequest> sncConfigRequestProvider, Provider<SncErrorReporter> sncErrorEventHandlerProvider, Provider<ActivityLauncher> activityLauncherProvider, Provider<CustomTypefaceSpan> mCustomTypefaceSpanProvider, Provider<LinkTextHelper> mSpanTokensHelperProvider, Provider<HandlerFactory> mHandlerFactoryProvider, Provider<LogoutHelper> logOutHelperProvider, Provider<AppLabelReplacer> placeholderHelperProvider3, Provider<ConfigProperties> debugPropertiesProvider, Provider<PlayServicesChecker> securityProviderCheckerProvider, Provider<SubscriptionHelper> subscriptionManagerProvider, Provider<FeatureFlags> featureFlagProvider, Provider<ConfigDownloadTaskFactory> sncConfigTaskFactoryProvider2, Provider<AuthController> intentActivityManagerProvider, Provider<HapticFeedbackController> hapticFeedbackProvider) {
        // The providers are stored without null checks. A null provider fails only later, in
        // injectMembers, when get or the method reference in injectHapticFeedbackProvider is
        // evaluated on it. The exception is featureManagerProvider, which is passed on as is.
        this.mLogProvider = mLogProvider;
        this.textUtilsProvider = textUtilsProvider;
        // Assigned here in field order even though the matching argument comes late in the
        // parameter list. The names match, so the pairing is by name, not position.
        this.mHandlerFactoryProvider = mHandlerFactoryProvider;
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
        this.mCustomTypefaceSpanProvider = mCustomTypefaceSpanProvider;
        this.mSpanTokensHelperProvider = mSpanTokensHelperProvider;
        this.logOutHelperProvider = logOutHelperProvider;
        this.placeholderHelperProvider3 = placeholderHelperProvider3;
        this.debugPropertiesProvider = debugPropertiesProvider;
        this.securityProviderCheckerProvider = securityProviderCheckerProvider;
        this.subscriptionManagerProvider = subscriptionManagerProvider;
        this.featureFlagProvider = featureFlagProvider;
        this.sncConfigTaskFactoryProvider2 = sncConfigTaskFactoryProvider2;
        this.intentActivityManagerProvider = intentActivityManagerProvider;
        this.hapticFeedbackProvider = hapticFeedbackProvider;
    }

    /**
     * Calls get once on each provider except two, in a fixed order. If a get or a setter throws,
     * the fields set before it stay set and the rest stay unset, leaving the activity partly
     * injected.
     */
    @Override
    public void injectMembers(NabSplashLogoActivity instance) {
        // Setters owned by NabBaseActivity_MembersInjector come first, ending with
        // injectProvisioningServiceNotifier, so those fields are filled before any splash-specific
        // ones.
        NabBaseActivity_MembersInjector.injectMLog(instance, mLogProvider.get());
        NabBaseActivity_MembersInjector.injectTextUtils(instance, textUtilsProvider.get());
        NabBaseActivity_MembersInjector.injectMApiConfigManager(instance, mApiConfigManagerProvider.get());
        // Passes the provider itself, not its value, matching the setter's name. The activity
        // decides when to resolve a FeatureChecker.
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
        // The String from environmentProvider is stored as is. An empty or null value from the
        // binding is not checked here.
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
        // Second group, handled by NabBaseSplashActivity_MembersInjector. It runs after the base
        // setters and before this class's own setters.
        NabBaseSplashActivity_MembersInjector.injectStartUpController(instance, startUpControllerProvider.get());
        NabBaseSplashActivity_MembersInjector.injectMLocalContentsTaskFactory(instance, mLocalContentsTaskFactoryProvider.get());
        NabBaseSplashActivity_MembersInjector.injectMLogOutTaskFactory(instance, mLogOutTaskFactoryProvider.get());
        NabBaseSplashActivity_MembersInjector.injectMLocalMediaManager(instance, mLocalMediaManagerProvider.get());
        NabBaseSplashActivity_MembersInjector.injectReachability(instance, reachabilityProvider.get());
        // Uses the second NabSyncServiceHandlerFactory provider, so this field can get a different
        // object than the base injector's field of the same name if the two bindings differ.
        NabBaseSplashActivity_MembersInjector.injectMNabSyncServiceHandlerFactory(instance, mNabSyncServiceHandlerFactoryProvider2.get());
        NabBaseSplashActivity_MembersInjector.injectMSyncConfigurationPrefHelper(instance, mSyncConfigurationPrefHelperProvider.get());
        NabBaseSplashActivity_MembersInjector.injectMPermissionManager(instance, mPermissionManagerProvider.get());
        NabBaseSplashActivity_MembersInjector.injectMThreadFactory(instance, mThreadFactoryProvider.get());
        NabBaseSplashActivity_MembersInjector.injectNabHelper(instance, nabHelperProvider.get());
        // Second AppLabelReplacer provider, routed through the splash injector's
        // injectPlaceholderHelper rather than the base or local one.
        NabBaseSplashActivity_MembersInjector.injectPlaceholderHelper(instance, placeholderHelperProvider2.get());
        NabBaseSplashActivity_MembersInjector.injectLoggingHelper(instance, loggingHelperProvider.get());
        NabBaseSplashActivity_MembersInjector.injectSncConfigRequest(instance, sncConfigRequestProvider.get());
        NabBaseSplashActivity_MembersInjector.injectSncErrorEventHandler(instance, sncErrorEventHandlerProvider.get());
        NabBaseSplashActivity_MembersInjector.injectActivityLauncher(instance, activityLauncherProvider.get());
        // Last group: this class's own static setters, which assign fields of
        // NabSplashLogoActivity directly.
        injectMCustomTypefaceSpan(instance, mCustomTypefaceSpanProvider.get());
        injectMSpanTokensHelper(instance, mSpanTokensHelperProvider.get());
        injectMHandlerFactory(instance, mHandlerFactoryProvider.get());
        injectLogOutHelper(instance, logOutHelperProvider.get());
        // Third AppLabelReplacer provider. It calls this class's injectPlaceholderHelper, since
        // the name without a class prefix resolves to the static method declared here.
        injectPlaceholderHelper(instance, placeholderHelperProvider3.get());
        injectDebugProperties(instance, debugPropertiesProvider.get());
        injectSecurityProviderChecker(instance, securityProviderCheckerProvider.get());
        injectSubscriptionManager(instance, subscriptionManagerProvider.get());
        injectFeatureFlag(instance, featureFlagProvider.get());
        // Uses sncConfigTaskFactoryProvider2. The first ConfigDownloadTaskFactory provider was
        // already given to the base injector earlier.
        injectSncConfigTaskFactory(instance, sncConfigTaskFactoryProvider2.get());
        injectIntentActivityManager(instance, intentActivityManagerProvider.get());
        // Hands the provider itself to the setter, which turns it into a method reference. No
        // controller is created during injection.
        injectHapticFeedbackProvider(instance, hapticFeedbackProvider);
    }

    /**
     * Static factory with the same parameter list and order as the constructor. It builds and
     * returns a new injector each call, and no instance is cached.
     */
    public static MembersInjector<NabSplashLogoActivity> create(Provider<Logger> mLogProvider, Provider<TextComparator> textUtilsProvider, Provider<SncConfigManager> mApiConfigManagerProvider, Provider<FeatureChecker> featureManagerProvider, Provider<VzNabUtil> mNabUtilProvider, Provider<NabUiUtils> mNabUiUtilsProvider, Provider<ActivityHelper> mBaseActivityUtilsProvider, Provider<ActivityLauncher> mActivityLauncherProvider, Provider<ActivityRuntimeState> mActivityRuntimeStateProvider, Provider<DialogFactory> mDialogFactoryProvider, Provider<AnalyticsService> analyticsProvider, Provider<CampaignService> campaignServiceProvider, Provider<AnalyticsSessionManager> analyticsSessionManagerProvider, Provider<AnalyticsConfigurations> analyticsConfigurationsProvider, Provider<JsonStore> jsonStoreProvider, Provider<PreferenceStore> mPreferencesEndPointProvider, Provider<TermsOfServicesManager> termsOfServicesManagerProvider, Provider<ErrorDisplayerFactory> mErrorDisplayerFactoryProvider, Provider<NabSyncServiceHandlerFactory> mNabSyncServiceHandlerFactoryProvider, Provider<FileFormatHelper> utilsProvider, Provider<AuthenticationStorage> authenticationStorageProvider, Provider<SyncSettingsManager> syncConfigurationPrefHelperProvider, Provider<AtpHelper> atpHelperProvider, Provider<Placeholder> looperUtilsProvider, Provider<IntentFactory> mIntentFactoryProvider, Provider<NotificationFacade> notificationManagerProvider, Provider<UserAttributesReporter> analyticsProfileExtrasProvider, Provider<HuxManager> huxManagerProvider, Provider<LocalBroadcastManager> localBroadcastManagerProvider, Provider<String> environmentProvider, Provider<ActivityIntentHandler> offersAppFeatureProvider, Provider<ActivityIntentHandler> collectEmailNicknameAppFeatureProvider, Provider<AccountPropertiesManager> accountPropertiesManagerProvider, Provider<AndroidSystemInfo> androidSystemInfoProvider, Provider<AndroidAccountHelper> androidAccountHelperProvider, Provider<AppLabelReplacer> placeholderHelperProvider, Provider<DataConverter> converterProvider, Provider<EmptyMarker> userTypeUtilsProvider, Provider<NotifierActions> notifierHandlerProvider, Provider<UserPreferencesService> userPreferencesServiceProvider, Provider<DataClassesDataImplFactory> dataClassesDataImplFactoryProvider, Provider<SelectDataClassesAdapterFactory> selectDataClassesAdapterFactoryProvider, Provider<DataClassUtils> dataClassUtilsProvider, Provider<PermissionManager> permissionManagerProvider, Provider<ConfigDownloadTaskFactory> sncConfigTaskFactoryProvider, Provider<AutoProvisionAnalytics> autoProvisionAnalyticsProvider, Provider<AutoRestoreService> autoRestoreServiceProvider, Provider<SyncPreferenceStore> preferenceManagerProvider, Provider<Lifecycle2> passwordManagerServiceProvider, Provider<BetaLabFeatureConfiguration> betaLabFeatureConfigurationProvider, Provider<PreferenceStore> preferencesEndPointProvider, Provider<AuthSession> authenticationManagerProvider, Provider<HuxAnalytics> huxAnalyticsProvider, Provider<ProvisioningServiceNotifier> provisioningServiceNotifierProvider, Provider<StartUpController> startUpControllerProvider, Provider<LocalContentsTaskFactory> mLocalContentsTaskFactoryProvider, Provider<LogOutTaskFactory> mLogOutTaskFactoryProvider, Provider<LocalMediaManager> mLocalMediaManagerProvider, Provider<SearchSession> reachabilityProvider, Provider<NabSyncServiceHandlerFactory> mNabSyncServiceHandlerFactoryProvider2, Provider<SyncSettingsManager> mSyncConfigurationPrefHelperProvider, Provider<PermissionManager> mPermissionManagerProvider, Provider<ThreadFactory> mThreadFactoryProvider, Provider<NabHelper> nabHelperProvider, Provider<AppLabelReplacer> placeholderHelperProvider2, Provider<LoggingHelper> loggingHelperProvider, Provider<SncConfigRequest> sncConfigRequestProvider, Provider<SncErrorReporter> sncErrorEventHandlerProvider, Provider<ActivityLauncher> activityLauncherProvider, Provider<CustomTypefaceSpan> mCustomTypefaceSpanProvider, Provider<LinkTextHelper> mSpanTokensHelperProvider, Provider<HandlerFactory> mHandlerFactoryProvider, Provider<LogoutHelper> logOutHelperProvider, Provider<AppLabelReplacer> placeholderHelperProvider3, Provider<ConfigProperties> debugPropertiesProvider, Provider<PlayServicesChecker> securityProviderCheckerProvider, Provider<SubscriptionHelper> subscriptionManagerProvider, Provider<FeatureFlags> featureFlagProvider, Provider<ConfigDownloadTaskFactory> sncConfigTaskFactoryProvider2, Provider<AuthController> intentActivityManagerProvider, Provider<HapticFeedbackController> hapticFeedbackProvider) {
        // Arguments are forwarded in exactly the constructor's parameter order, so the
        // name-to-position pairing stays consistent between create and the constructor.
        return new NabSplashLogoActivity_MembersInjector(mLogProvider, textUtilsProvider, mApiConfigManagerProvider, featureManagerProvider, mNabUtilProvider, mNabUiUtilsProvider, mBaseActivityUtilsProvider, mActivityLauncherProvider, mActivityRuntimeStateProvider, mDialogFactoryProvider, analyticsProvider, campaignServiceProvider, analyticsSessionManagerProvider, analyticsConfigurationsProvider, jsonStoreProvider, mPreferencesEndPointProvider, termsOfServicesManagerProvider, mErrorDisplayerFactoryProvider, mNabSyncServiceHandlerFactoryProvider, utilsProvider, authenticationStorageProvider, syncConfigurationPrefHelperProvider, atpHelperProvider, looperUtilsProvider, mIntentFactoryProvider, notificationManagerProvider, analyticsProfileExtrasProvider, huxManagerProvider, localBroadcastManagerProvider, environmentProvider, offersAppFeatureProvider, collectEmailNicknameAppFeatureProvider, accountPropertiesManagerProvider, androidSystemInfoProvider, androidAccountHelperProvider, placeholderHelperProvider, converterProvider, userTypeUtilsProvider, notifierHandlerProvider, userPreferencesServiceProvider, dataClassesDataImplFactoryProvider, selectDataClassesAdapterFactoryProvider, dataClassUtilsProvider, permissionManagerProvider, sncConfigTaskFactoryProvider, autoProvisionAnalyticsProvider, autoRestoreServiceProvider, preferenceManagerProvider, passwordManagerServiceProvider, betaLabFeatureConfigurationProvider, preferencesEndPointProvider, authenticationManagerProvider, huxAnalyticsProvider, provisioningServiceNotifierProvider, startUpControllerProvider, mLocalContentsTaskFactoryProvider, mLogOutTaskFactoryProvider, mLocalMediaManagerProvider, reachabilityProvider, mNabSyncServiceHandlerFactoryProvider2, mSyncConfigurationPrefHelperProvider, mPermissionManagerProvider, mThreadFactoryProvider, nabHelperProvider, placeholderHelperProvider2, loggingHelperProvider, sncConfigRequestProvider, sncErrorEventHandlerProvider, activityLauncherProvider, mCustomTypefaceSpanProvider, mSpanTokensHelperProvider, mHandlerFactoryProvider, logOutHelperProvider, placeholderHelperProvider3, debugPropertiesProvider, securityProviderCheckerProvider, subscriptionManagerProvider, featureFlagProvider, sncConfigTaskFactoryProvider2, intentActivityManagerProvider, hapticFeedbackProvider);
    }

    /**
     * Each static setter assigns a field of the activity from another class. That needs the field
     * to be non-private, and the assignment throws NullPointerException if instance is null. These
     * setters can also be called on their own, outside injectMembers.
     */
    public static void injectMCustomTypefaceSpan(NabSplashLogoActivity instance, CustomTypefaceSpan mCustomTypefaceSpan) {
        instance.mCustomTypefaceSpan = mCustomTypefaceSpan;
    }

    public static void injectMSpanTokensHelper(NabSplashLogoActivity instance, LinkTextHelper mSpanTokensHelper) {
        instance.mSpanTokensHelper = mSpanTokensHelper;
    }

    /**
     * Receives the value from mHandlerFactoryProvider even though that provider's constructor
     * parameter sits among the local group's arguments, not near the start.
     */
    public static void injectMHandlerFactory(NabSplashLogoActivity instance, HandlerFactory mHandlerFactory) {
        instance.mHandlerFactory = mHandlerFactory;
    }

    public static void injectLogOutHelper(NabSplashLogoActivity instance, LogoutHelper logOutHelper) {
        instance.logOutHelper = logOutHelper;
    }

    /**
     * Only sets the field named placeholderHelper on NabSplashLogoActivity. The base and splash
     * injectors have setters with the same name, which take values from other providers.
     */
    public static void injectPlaceholderHelper(NabSplashLogoActivity instance, AppLabelReplacer placeholderHelper) {
        instance.placeholderHelper = placeholderHelper;
    }

    /**
     * Receives the value of sncConfigTaskFactoryProvider2, not of sncConfigTaskFactoryProvider.
     */
    public static void injectSncConfigTaskFactory(NabSplashLogoActivity instance, ConfigDownloadTaskFactory sncConfigTaskFactory) {
        instance.sncConfigTaskFactory = sncConfigTaskFactory;
    }

    public static void injectSubscriptionManager(NabSplashLogoActivity instance, SubscriptionHelper subscriptionManager) {
        instance.subscriptionManager = subscriptionManager;
    }

    public static void injectDebugProperties(NabSplashLogoActivity instance, ConfigProperties debugProperties) {
        instance.debugProperties = debugProperties;
    }

    public static void injectSecurityProviderChecker(NabSplashLogoActivity instance, PlayServicesChecker securityProviderChecker) {
        instance.securityProviderChecker = securityProviderChecker;
    }

    public static void injectFeatureFlag(NabSplashLogoActivity instance, FeatureFlags featureFlag) {
        instance.featureFlag = featureFlag;
    }

    public static void injectIntentActivityManager(NabSplashLogoActivity instance, AuthController intentActivityManager) {
        instance.intentActivityManager = intentActivityManager;
    }

    /**
     * Takes a Provider rather than a resolved controller, unlike the other local setters.
     */
    public static void injectHapticFeedbackProvider(NabSplashLogoActivity instance, Provider<HapticFeedbackController> hapticFeedbackProvider) {
        // The bound method reference is evaluated now, so a null provider throws
        // NullPointerException here. Each later call on the field invokes
        // hapticFeedbackProvider.get() again, and reuse of the result depends on the binding.
        instance.hapticFeedbackProvider = hapticFeedbackProvider::get;
    }
}
