/*
 * Fills the dependency fields of an AppUpdateActivity through Dagger's MembersInjector interface.
 * The constructor, or the static create factory, stores 59 javax.inject Providers and resolves
 * none of them. Each injectMembers call then asks the providers for values and writes those values
 * into the given activity. The first 54 values go through the shared static setters in
 * NabBaseActivity_MembersInjector, and the last five go through this class's own static setters,
 * which assign AppUpdateActivity's fields directly. The FeatureChecker provider is the one
 * exception: it is handed to the activity unresolved, so the activity can call it later.
 */
package com.bridato.syncdrive.android.ui.nab;

import account3.AndroidAccountHelper;
import app.analytics5.AnalyticsConfigurations;
import app.analytics5.AnalyticsService;
import app.analytics5.AnalyticsSessionManager;
import app.analytics5.CampaignService;
import apiconfig.FeatureChecker;
import apiconfig.SncConfigManager;
import auth2.AtpHelper;
import auth2.AuthSession;
import app.autorestore.AutoRestoreService;
import app.defaults.BetaLabFeatureConfiguration;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.bridato.syncdrive.android.model.nab.NabSyncServiceHandlerFactory;
import com.bridato.syncdrive.android.model.nab.utils.AccountPropertiesManager;
import com.bridato.syncdrive.android.model.nab.utils.JsonStore;
import com.bridato.syncdrive.android.model.nab.utils.VzNabUtil;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.model.util.DataConverter;
import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;
import com.bridato.syncdrive.android.model.util.EmptyMarker;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityRuntimeState;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityHelper;
import com.bridato.syncdrive.android.ui.nab.adapters.SelectDataClassesAdapterFactory;
import com.bridato.syncdrive.android.ui.nab.model.DataClassUtils;
import com.bridato.syncdrive.android.ui.nab.model.DataClassesDataImplFactory;
import com.bridato.syncdrive.android.ui.nab.provisioning.ProvisioningServiceNotifier;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.bridato.syncdrive.android.ui.nab.util.ErrorDisplayerFactory;
import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils;
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import com.bridato.syncdrive.android.ui.util.AppUpdateHandler;
import com.bridato.syncdrive.android.ui.util.FileFormatHelper;
import com.minonia.android.features.notifier.NotifierActions;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;
import app.config10.ConfigDownloadTaskFactory;
import dagger.MembersInjector;
import app.activity2.ActivityIntentHandler;
import app.fonts.FontNames;
import app.fonts.FontUtil;
import app.di.HuxManager;
import app.singleton.provider.HuxAnalytics;
import app.producers.IntentFactory;
import javax.inject.Provider;
import app.feature.Placeholder;
import app.notification.NotificationFacade;
import session.lifecycle.Lifecycle2;
import permission.PermissionManager;
import preferences.PreferenceStore;
import app.session.UserAttributesReporter;
import app.singletons2.AutoProvisionAnalytics;
import clientsync.SyncSettingsManager;
import app.di.factory3.AndroidSystemInfo;
import app.singleton2.TermsOfServicesManager;
import clock.TextComparator;
import app.di5.UserPreferencesService;

/**
 * Holds no state besides the final provider references set in the constructor. The same injector
 * can therefore be applied to any number of activity instances, and each injection asks every
 * provider again rather than reusing earlier results.
 */
public final class AppUpdateActivity_MembersInjector implements MembersInjector<AppUpdateActivity> {

    /**
     * Feeds the logger setter in NabBaseActivity_MembersInjector. logProvider further down has the
     * same Logger type but fills AppUpdateActivity's own log field, and only the argument's
     * position in the constructor tells the two apart.
     */
    private final Provider<Logger> mLogProvider;

    private final Provider<TextComparator> textUtilsProvider;

    private final Provider<SncConfigManager> mApiConfigManagerProvider;

    /**
     * Unlike every other field, this provider is never resolved here. injectMembers passes the
     * Provider object itself to the activity, so neither building this injector nor running an
     * injection creates a FeatureChecker on its behalf.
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
     * One of two Provider<PreferenceStore> fields. This one feeds injectMPreferencesEndPoint, and
     * preferencesEndPointProvider feeds injectPreferencesEndPoint. Crossing them in the
     * constructor would still compile and would silently swap the two activity fields.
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
     * A bare String dependency, so the type check alone cannot tell it apart from any other
     * Provider<String> passed in this slot. The value is read once per injection and handed to
     * injectEnvironment.
     */
    private final Provider<String> environmentProvider;

    /**
     * Shares the ActivityIntentHandler type with collectEmailNicknameAppFeatureProvider, so
     * swapping these two constructor arguments compiles without complaint. Each one goes to its
     * own setter: this one to injectOffersAppFeature, the next to
     * injectCollectEmailNicknameAppFeature.
     */
    private final Provider<ActivityIntentHandler> offersAppFeatureProvider;

    private final Provider<ActivityIntentHandler> collectEmailNicknameAppFeatureProvider;

    private final Provider<AccountPropertiesManager> accountPropertiesManagerProvider;

    private final Provider<AndroidSystemInfo> androidSystemInfoProvider;

    private final Provider<AndroidAccountHelper> androidAccountHelperProvider;

    /**
     * Feeds the shared injectPlaceholderHelper in NabBaseActivity_MembersInjector.
     * placeholderHelperProvider2 has the same AppLabelReplacer type but feeds this class's
     * injectPlaceholderHelper, which writes AppUpdateActivity.placeholderHelper. The two are
     * resolved separately on every injection.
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

    /**
     * The second Provider<PreferenceStore>. It is resolved on its own, after
     * mPreferencesEndPointProvider, so the two activity fields can hold different objects,
     * depending on what each provider returns.
     */
    private final Provider<PreferenceStore> preferencesEndPointProvider;

    private final Provider<AuthSession> authenticationManagerProvider;

    private final Provider<HuxAnalytics> huxAnalyticsProvider;

    private final Provider<ProvisioningServiceNotifier> provisioningServiceNotifierProvider;

    /**
     * The five providers from here to the end serve fields that AppUpdateActivity itself declares.
     * They are written through this class's own setters, and only after all 54 shared setters have
     * run.
     */
    private final Provider<FontUtil> mFontUtilProvider;

    private final Provider<AppUpdateHandler> appUpdateHandlerProvider;

    /**
     * Fills AppUpdateActivity.log through injectLog. It is distinct from mLogProvider, whose
     * result goes to the shared logger setter, so the activity receives two separate get() results
     * for its two logger fields.
     */
    private final Provider<Logger> logProvider;

    /**
     * Fills AppUpdateActivity.placeholderHelper. Its twin, placeholderHelperProvider, goes to the
     * shared setter of the same name.
     */
    private final Provider<AppLabelReplacer> placeholderHelperProvider2;

    private final Provider<FontNames> fontNamesProvider;

    /**
     * Only copies references, so no dependency is created until injectMembers runs. Parameters are
     * positional, and four types appear twice (Logger, AppLabelReplacer, PreferenceStore and
     * ActivityIntentHandler), so callers must keep exactly this order. A null provider is stored
     * as is and surfaces as a NullPointerException only when injectMembers calls get() on it. The
     * exception is featureManagerProvider, which is passed on without any call.
     */
    public AppUpdateActivity_MembersInjector(Provider<Logger> mLogProvider,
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
                                             Provider<FontUtil> mFontUtilProvider,
                                             Provider<AppUpdateHandler> appUpdateHandlerProvider,
                                             Provider<Logger> logProvider,
                                             Provider<AppLabelReplacer> placeholderHelperProvider2,
                                             Provider<FontNames> fontNamesProvider) {
        // Each assignment mirrors one parameter, in parameter order. Keeping both lists aligned is
        // what lets a reader check that no same-typed provider was crossed.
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
        this.mFontUtilProvider = mFontUtilProvider;
        this.appUpdateHandlerProvider = appUpdateHandlerProvider;
        this.logProvider = logProvider;
        this.placeholderHelperProvider2 = placeholderHelperProvider2;
        this.fontNamesProvider = fontNamesProvider;
    }

    /**
     * Resolves the providers in declaration order and writes each result into the activity. Fields
     * shared through NabBaseActivity_MembersInjector are filled first, then AppUpdateActivity's
     * own five. If any get() throws, the exception propagates at once, leaving earlier fields set
     * and every later field untouched.
     */
    @Override
    public void injectMembers(AppUpdateActivity instance) {
        // Nothing is cached between calls: a second activity passed to this method triggers a
        // fresh get() on every provider. Whether that yields a new object or a shared one depends
        // on how each provider was built.
        NabBaseActivity_MembersInjector.injectMLog(instance, mLogProvider.get());
        NabBaseActivity_MembersInjector.injectTextUtils(instance, textUtilsProvider.get());
        NabBaseActivity_MembersInjector.injectMApiConfigManager(instance, mApiConfigManagerProvider.get());
        // Hands over the Provider object itself, with no get() call. The activity decides when,
        // and how often, to resolve it, and a null provider here would be stored without error.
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
        // Resolved independently of preferencesEndPointProvider further down, so this
        // PreferenceStore and the one set by injectPreferencesEndPoint come from two separate
        // get() calls.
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
        // A plain String taken from environmentProvider. If the provider returns null, null is
        // passed to the setter unchanged.
        NabBaseActivity_MembersInjector.injectEnvironment(instance, environmentProvider.get());
        // Same-typed providers feed this line and the next. Each one must reach its own setter, or
        // the offers and nickname-collection handlers would be silently exchanged.
        NabBaseActivity_MembersInjector.injectOffersAppFeature(instance, offersAppFeatureProvider.get());
        NabBaseActivity_MembersInjector.injectCollectEmailNicknameAppFeature(instance, collectEmailNicknameAppFeatureProvider.get());
        NabBaseActivity_MembersInjector.injectAccountPropertiesManager(instance, accountPropertiesManagerProvider.get());
        NabBaseActivity_MembersInjector.injectAndroidSystemInfo(instance, androidSystemInfoProvider.get());
        NabBaseActivity_MembersInjector.injectAndroidAccountHelper(instance, androidAccountHelperProvider.get());
        // The shared placeholder setter, fed by placeholderHelperProvider. AppUpdateActivity's own
        // placeholderHelper is set near the end of this method from placeholderHelperProvider2.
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
        // The second PreferenceStore field, read from a different provider than
        // injectMPreferencesEndPoint above.
        NabBaseActivity_MembersInjector.injectPreferencesEndPoint(instance, preferencesEndPointProvider.get());
        NabBaseActivity_MembersInjector.injectAuthenticationManager(instance, authenticationManagerProvider.get());
        NabBaseActivity_MembersInjector.injectHuxAnalytics(instance, huxAnalyticsProvider.get());
        NabBaseActivity_MembersInjector.injectProvisioningServiceNotifier(instance, provisioningServiceNotifierProvider.get());
        // From here on, the unqualified calls resolve to this class's static setters, since this
        // class declares them and inherits nothing from the shared injector. They are reached only
        // if every shared setter above completed without throwing.
        injectMFontUtil(instance, mFontUtilProvider.get());
        injectAppUpdateHandler(instance, appUpdateHandlerProvider.get());
        // Writes AppUpdateActivity.log from logProvider. The logger given to the shared setter at
        // the top came from mLogProvider through a separate get() call.
        injectLog(instance, logProvider.get());
        // Calls this class's injectPlaceholderHelper, not the shared method of the same name used
        // earlier. The value from placeholderHelperProvider2 therefore lands in
        // AppUpdateActivity's own field.
        injectPlaceholderHelper(instance, placeholderHelperProvider2.get());
        injectFontNames(instance, fontNamesProvider.get());
    }

    /**
     * Static factory with the constructor's exact parameter list, forwarded unchanged. It returns
     * the MembersInjector interface, so callers need not name this concrete class. No argument is
     * checked or resolved here, so a bad provider shows up only when injectMembers runs.
     */
    public static MembersInjector<AppUpdateActivity> create(Provider<Logger> mLogProvider,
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
                                                            Provider<FontUtil> mFontUtilProvider,
                                                            Provider<AppUpdateHandler> appUpdateHandlerProvider,
                                                            Provider<Logger> logProvider,
                                                            Provider<AppLabelReplacer> placeholderHelperProvider2,
                                                            Provider<FontNames> fontNamesProvider) {
        // Argument order must match the constructor one-to-one. Because several providers share a
        // type, swapping two of them would still compile and would cross the dependencies without
        // any error.
        return new AppUpdateActivity_MembersInjector(mLogProvider, textUtilsProvider,
                mApiConfigManagerProvider, featureManagerProvider, mNabUtilProvider,
                mNabUiUtilsProvider, mBaseActivityUtilsProvider, mActivityLauncherProvider,
                mActivityRuntimeStateProvider, mDialogFactoryProvider, analyticsProvider,
                campaignServiceProvider, analyticsSessionManagerProvider, analyticsConfigurationsProvider,
                jsonStoreProvider, mPreferencesEndPointProvider, termsOfServicesManagerProvider,
                mErrorDisplayerFactoryProvider, mNabSyncServiceHandlerFactoryProvider, utilsProvider,
                authenticationStorageProvider, syncConfigurationPrefHelperProvider, atpHelperProvider,
                looperUtilsProvider, mIntentFactoryProvider, notificationManagerProvider,
                analyticsProfileExtrasProvider, huxManagerProvider, localBroadcastManagerProvider,
                environmentProvider, offersAppFeatureProvider, collectEmailNicknameAppFeatureProvider,
                accountPropertiesManagerProvider, androidSystemInfoProvider, androidAccountHelperProvider,
                placeholderHelperProvider, converterProvider, userTypeUtilsProvider,
                notifierHandlerProvider, userPreferencesServiceProvider,
                dataClassesDataImplFactoryProvider, selectDataClassesAdapterFactoryProvider,
                dataClassUtilsProvider, permissionManagerProvider, sncConfigTaskFactoryProvider,
                autoProvisionAnalyticsProvider, autoRestoreServiceProvider, preferenceManagerProvider,
                passwordManagerServiceProvider, betaLabFeatureConfigurationProvider,
                preferencesEndPointProvider, authenticationManagerProvider, huxAnalyticsProvider,
                provisioningServiceNotifierProvider, mFontUtilProvider, appUpdateHandlerProvider,
                logProvider, placeholderHelperProvider2, fontNamesProvider);
    }

    /**
     * A direct field write with no check: a null handler is stored as null. Because it is public
     * and static, other code can set this single field without building a full injector. The field
     * must not be private for this access to compile.
     */
    public static void injectAppUpdateHandler(AppUpdateActivity instance, AppUpdateHandler appUpdateHandler) {
        instance.appUpdateHandler = appUpdateHandler;
    }

    /**
     * Assigns the FontNames value exactly as given. Calling it again simply overwrites the earlier
     * value, since nothing here guards against repeated injection.
     */
    public static void injectFontNames(AppUpdateActivity instance, FontNames fontNames) {
        instance.fontNames = fontNames;
    }

    /**
     * Writes only AppUpdateActivity.log. The logger that the shared setter stores from
     * mLogProvider is left untouched, so the two fields can be replaced independently.
     */
    public static void injectLog(AppUpdateActivity instance, Logger log) {
        instance.log = log;
    }

    /**
     * Plain assignment of the FontUtil, with no validation or copying. The activity holds whatever
     * reference the provider returned.
     */
    public static void injectMFontUtil(AppUpdateActivity instance, FontUtil mFontUtil) {
        instance.mFontUtil = mFontUtil;
    }

    /**
     * Sets the AppLabelReplacer field that AppUpdateActivity declares. The shared
     * NabBaseActivity_MembersInjector.injectPlaceholderHelper is a different method and is not
     * called from here.
     */
    public static void injectPlaceholderHelper(AppUpdateActivity instance, AppLabelReplacer placeholderHelper) {
        instance.placeholderHelper = placeholderHelper;
    }
}
