/*
 * Wires up an AbstractSncConfigActivity by moving values out of javax.inject.Provider objects and
 * into the activity's fields. Control runs from the static create method, which passes its
 * providers straight into the constructor, to injectMembers, which calls get() on all but one
 * provider and hands each result to a static setter. Fifty-four of those setters live in
 * NabBaseActivity_MembersInjector and write inherited fields. The last two, injectSncConfigRequest
 * and injectContextPool, are declared here and write the activity's own fields. The injector must
 * be fully built before injectMembers runs, and the activity's fields hold their values only after
 * that call returns.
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
import com.minonia.android.snc.SncConfigRequest;
import com.minonia.android.util.Logger;
import com.minonia.android.features.notifier.NotifierActions;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;

import apiconfig.SncConfigManager;
import apiconfig.FeatureChecker;

import auth2.AtpHelper;
import auth2.AuthSession;

import app.analytics5.AnalyticsService;
import app.analytics5.CampaignService;
import app.analytics5.AnalyticsSessionManager;
import app.analytics5.AnalyticsConfigurations;

import clock.TextComparator;
import preferences.PreferenceStore;
import app.singleton2.TermsOfServicesManager;
import app.feature.Placeholder;
import app.producers.IntentFactory;
import app.notification.NotificationFacade;
import app.session.UserAttributesReporter;
import app.di.HuxManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.activity2.ActivityIntentHandler;
import app.di.factory3.AndroidSystemInfo;
import account3.AndroidAccountHelper;
import app.di5.UserPreferencesService;
import permission.PermissionManager;
import app.config10.ConfigDownloadTaskFactory;
import app.singletons2.AutoProvisionAnalytics;
import app.autorestore.AutoRestoreService;
import app.defaults.BetaLabFeatureConfiguration;
import session.lifecycle.Lifecycle2;
import app.singleton.provider.HuxAnalytics;
import app.concurrency.DispatcherProvider;
import clientsync.SyncSettingsManager;

/**
 * Fills every injectable field of an AbstractSncConfigActivity, both the ones declared in
 * NabBaseActivity and the two declared in AbstractSncConfigActivity itself. It holds one javax.inject.Provider
 * per field and reads from them only when injectMembers runs, so building this object never
 * touches any dependency.
 */
public final class AbstractSncConfigActivity_MembersInjector implements dagger.MembersInjector<AbstractSncConfigActivity> {
    /**
     * The 56 provider fields are declared in the same order as the constructor parameters and as
     * the calls in injectMembers, so lining the three lists up shows a missing or misplaced
     * dependency. Every field is final, so an injector never changes which providers it reads
     * after construction and can be used on any number of activity instances.
     */
    private final javax.inject.Provider<Logger> mLogProvider;
    private final javax.inject.Provider<TextComparator> textUtilsProvider;
    private final javax.inject.Provider<SncConfigManager> mApiConfigManagerProvider;
    private final javax.inject.Provider<FeatureChecker> featureManagerProvider;
    private final javax.inject.Provider<VzNabUtil> mNabUtilProvider;
    private final javax.inject.Provider<NabUiUtils> mNabUiUtilsProvider;
    private final javax.inject.Provider<ActivityHelper> mBaseActivityUtilsProvider;
    private final javax.inject.Provider<ActivityLauncher> mActivityLauncherProvider;
    private final javax.inject.Provider<ActivityRuntimeState> mActivityRuntimeStateProvider;
    private final javax.inject.Provider<DialogFactory> mDialogFactoryProvider;
    private final javax.inject.Provider<AnalyticsService> analyticsProvider;
    private final javax.inject.Provider<CampaignService> campaignServiceProvider;
    private final javax.inject.Provider<AnalyticsSessionManager> analyticsSessionManagerProvider;
    private final javax.inject.Provider<AnalyticsConfigurations> analyticsConfigurationsProvider;
    private final javax.inject.Provider<JsonStore> jsonStoreProvider;
    /**
     * This field and preferencesEndPointProvider further down are both Provider<PreferenceStore>,
     * yet they go to two different setters, injectMPreferencesEndPoint and
     * injectPreferencesEndPoint. The compiler cannot tell them apart, so the argument positions in
     * create and the constructor are what decide which store reaches which setter.
     */
    private final javax.inject.Provider<PreferenceStore> mPreferencesEndPointProvider;
    private final javax.inject.Provider<TermsOfServicesManager> termsOfServicesManagerProvider;
    private final javax.inject.Provider<ErrorDisplayerFactory> mErrorDisplayerFactoryProvider;
    private final javax.inject.Provider<NabSyncServiceHandlerFactory> mNabSyncServiceHandlerFactoryProvider;
    private final javax.inject.Provider<FileFormatHelper> utilsProvider;
    private final javax.inject.Provider<AuthenticationStorage> authenticationStorageProvider;
    private final javax.inject.Provider<SyncSettingsManager> syncConfigurationPrefHelperProvider;
    private final javax.inject.Provider<AtpHelper> atpHelperProvider;
    private final javax.inject.Provider<Placeholder> looperUtilsProvider;
    private final javax.inject.Provider<IntentFactory> mIntentFactoryProvider;
    private final javax.inject.Provider<NotificationFacade> notificationManagerProvider;
    private final javax.inject.Provider<UserAttributesReporter> analyticsProfileExtrasProvider;
    private final javax.inject.Provider<HuxManager> huxManagerProvider;
    private final javax.inject.Provider<LocalBroadcastManager> localBroadcastManagerProvider;
    /**
     * A bare Provider<String> says nothing about what the string holds, so any String binding
     * passed in this position compiles. The value reaches injectEnvironment exactly as get()
     * returns it.
     */
    private final javax.inject.Provider<String> environmentProvider;
    /**
     * This field and collectEmailNicknameAppFeatureProvider share the type
     * Provider<ActivityIntentHandler> and differ only by position. If they were swapped in a call
     * to create, the code would still compile and each setter would silently receive the other's
     * handler.
     */
    private final javax.inject.Provider<ActivityIntentHandler> offersAppFeatureProvider;
    private final javax.inject.Provider<ActivityIntentHandler> collectEmailNicknameAppFeatureProvider;
    private final javax.inject.Provider<AccountPropertiesManager> accountPropertiesManagerProvider;
    private final javax.inject.Provider<AndroidSystemInfo> androidSystemInfoProvider;
    private final javax.inject.Provider<AndroidAccountHelper> androidAccountHelperProvider;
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
    private final javax.inject.Provider<Lifecycle2> passwordManagerServiceProvider;
    private final javax.inject.Provider<BetaLabFeatureConfiguration> betaLabFeatureConfigurationProvider;
    private final javax.inject.Provider<PreferenceStore> preferencesEndPointProvider;
    private final javax.inject.Provider<AuthSession> authenticationManagerProvider;
    private final javax.inject.Provider<HuxAnalytics> huxAnalyticsProvider;
    private final javax.inject.Provider<ProvisioningServiceNotifier> provisioningServiceNotifierProvider;
    /**
     * The last two providers serve fields declared on AbstractSncConfigActivity itself rather than
     * inherited ones. injectMembers writes them through this class's own static setters, after
     * every inherited field is set.
     */
    private final javax.inject.Provider<SncConfigRequest> sncConfigRequestProvider;
    /**
     * DispatcherProvider is an ordinary dependency type here, not a javax.inject.Provider.
     * injectMembers calls get() on this field like any other and stores the DispatcherProvider it
     * returns, never this wrapper.
     */
    private final javax.inject.Provider<DispatcherProvider> contextPoolProvider;

    /**
     * Only stores each argument in the matching field: it performs no null check and calls no
     * get(). A null provider is therefore accepted here, and for every provider that injectMembers
     * resolves, it surfaces as a NullPointerException at that get() call. Arguments are positional
     * and several share a type, so their order matters beyond what the compiler enforces.
     */
    public AbstractSncConfigActivity_MembersInjector(javax.inject.Provider<Logger> mLogProvider, javax.inject.Provider<TextComparator> textUtilsProvider, javax.inject.Provider<SncConfigManager> mApiConfigManagerProvider, javax.inject.Provider<FeatureChecker> featureManagerProvider, javax.inject.Provider<VzNabUtil> mNabUtilProvider, javax.inject.Provider<NabUiUtils> mNabUiUtilsProvider, javax.inject.Provider<ActivityHelper> mBaseActivityUtilsProvider, javax.inject.Provider<ActivityLauncher> mActivityLauncherProvider, javax.inject.Provider<ActivityRuntimeState> mActivityRuntimeStateProvider, javax.inject.Provider<DialogFactory> mDialogFactoryProvider, javax.inject.Provider<AnalyticsService> analyticsProvider, javax.inject.Provider<CampaignService> campaignServiceProvider, javax.inject.Provider<AnalyticsSessionManager> analyticsSessionManagerProvider, javax.inject.Provider<AnalyticsConfigurations> analyticsConfigurationsProvider, javax.inject.Provider<JsonStore> jsonStoreProvider, javax.inject.Provider<PreferenceStore> mPreferencesEndPointProvider, javax.inject.Provider<TermsOfServicesManager> termsOfServicesManagerProvider, javax.inject.Provider<ErrorDisplayerFactory> mErrorDisplayerFactoryProvider, javax.inject.Provider<NabSyncServiceHandlerFactory> mNabSyncServiceHandlerFactoryProvider, javax.inject.Provider<FileFormatHelper> utilsProvider, javax.inject.Provider<AuthenticationStorage> authenticationStorageProvider, javax.inject.Provider<SyncSettingsManager> syncConfigurationPrefHelperProvider, javax.inject.Provider<AtpHelper> atpHelperProvider, javax.inject.Provider<Placeholder> looperUtilsProvider, javax.inject.Provider<IntentFactory> mIntentFactoryProvider, javax.inject.Provider<NotificationFacade> notificationManagerProvider, javax.inject.Provider<UserAttributesReporter> analyticsProfileExtrasProvider, javax.inject.Provider<HuxManager> huxManagerProvider, javax.inject.Provider<LocalBroadcastManager> localBroadcastManagerProvider, javax.inject.Provider<String> environmentProvider, javax.inject.Provider<ActivityIntentHandler> offersAppFeatureProvider, javax.inject.Provider<ActivityIntentHandler> collectEmailNicknameAppFeatureProvider, javax.inject.Provider<AccountPropertiesManager> accountPropertiesManagerProvider, javax.inject.Provider<AndroidSystemInfo> androidSystemInfoProvider, javax.inject.Provider<AndroidAccountHelper> androidAccountHelperProvider, javax.inject.Provider<AppLabelReplacer> placeholderHelperProvider, javax.inject.Provider<DataConverter> converterProvider, javax.inject.Provider<EmptyMarker> userTypeUtilsProvider, javax.inject.Provider<NotifierActions> notifierHandlerProvider, javax.inject.Provider<UserPreferencesService> userPreferencesServiceProvider, javax.inject.Provider<DataClassesDataImplFactory> dataClassesDataImplFactoryProvider, javax.inject.Provider<SelectDataClassesAdapterFactory> selectDataClassesAdapterFactoryProvider, javax.inject.Provider<DataClassUtils> dataClassUtilsProvider, javax.inject.Provider<PermissionManager> permissionManagerProvider, javax.inject.Provider<ConfigDownloadTaskFactory> sncConfigTaskFactoryProvider, javax.inject.Provider<AutoProvisionAnalytics> autoProvisionAnalyticsProvider, javax.inject.Provider<AutoRestoreService> autoRestoreServiceProvider, javax.inject.Provider<SyncPreferenceStore> preferenceManagerProvider, javax.inject.Provider<Lifecycle2> passwordManagerServiceProvider, javax.inject.Provider<BetaLabFeatureConfiguration> betaLabFeatureConfigurationProvider, javax.inject.Provider<PreferenceStore> preferencesEndPointProvider, javax.inject.Provider<AuthSession> authenticationManagerProvider, javax.inject.Provider<HuxAnalytics> huxAnalyticsProvider, javax.inject.Provider<ProvisioningServiceNotifier> provisioningServiceNotifierProvider, javax.inject.Provider<SncConfigRequest> sncConfigRequestProvider, javax.inject.Provider<DispatcherProvider> contextPoolProvider) {
        // The order of these assignments has no effect on behaviour. It follows the parameter
        // list, which lets each line be checked against the signature.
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
        // After this assignment every final field is set and the instance is complete. Nothing is
        // resolved until injectMembers runs.
        this.contextPoolProvider = contextPoolProvider;
    }

    /**
     * Static entry point that forwards every argument unchanged and in the same order to the
     * constructor. The return type is the dagger.MembersInjector interface rather than this class, so callers
     * depend only on injectMembers.
     */
    public static dagger.MembersInjector<AbstractSncConfigActivity> create(javax.inject.Provider<Logger> mLogProvider, javax.inject.Provider<TextComparator> textUtilsProvider, javax.inject.Provider<SncConfigManager> mApiConfigManagerProvider, javax.inject.Provider<FeatureChecker> featureManagerProvider, javax.inject.Provider<VzNabUtil> mNabUtilProvider, javax.inject.Provider<NabUiUtils> mNabUiUtilsProvider, javax.inject.Provider<ActivityHelper> mBaseActivityUtilsProvider, javax.inject.Provider<ActivityLauncher> mActivityLauncherProvider, javax.inject.Provider<ActivityRuntimeState> mActivityRuntimeStateProvider, javax.inject.Provider<DialogFactory> mDialogFactoryProvider, javax.inject.Provider<AnalyticsService> analyticsProvider, javax.inject.Provider<CampaignService> campaignServiceProvider, javax.inject.Provider<AnalyticsSessionManager> analyticsSessionManagerProvider, javax.inject.Provider<AnalyticsConfigurations> analyticsConfigurationsProvider, javax.inject.Provider<JsonStore> jsonStoreProvider, javax.inject.Provider<PreferenceStore> mPreferencesEndPointProvider, javax.inject.Provider<TermsOfServicesManager> termsOfServicesManagerProvider, javax.inject.Provider<ErrorDisplayerFactory> mErrorDisplayerFactoryProvider, javax.inject.Provider<NabSyncServiceHandlerFactory> mNabSyncServiceHandlerFactoryProvider, javax.inject.Provider<FileFormatHelper> utilsProvider, javax.inject.Provider<AuthenticationStorage> authenticationStorageProvider, javax.inject.Provider<SyncSettingsManager> syncConfigurationPrefHelperProvider, javax.inject.Provider<AtpHelper> atpHelperProvider, javax.inject.Provider<Placeholder> looperUtilsProvider, javax.inject.Provider<IntentFactory> mIntentFactoryProvider, javax.inject.Provider<NotificationFacade> notificationManagerProvider, javax.inject.Provider<UserAttributesReporter> analyticsProfileExtrasProvider, javax.inject.Provider<HuxManager> huxManagerProvider, javax.inject.Provider<LocalBroadcastManager> localBroadcastManagerProvider, javax.inject.Provider<String> environmentProvider, javax.inject.Provider<ActivityIntentHandler> offersAppFeatureProvider, javax.inject.Provider<ActivityIntentHandler> collectEmailNicknameAppFeatureProvider, javax.inject.Provider<AccountPropertiesManager> accountPropertiesManagerProvider, javax.inject.Provider<AndroidSystemInfo> androidSystemInfoProvider, javax.inject.Provider<AndroidAccountHelper> androidAccountHelperProvider, javax.inject.Provider<AppLabelReplacer> placeholderHelperProvider, javax.inject.Provider<DataConverter> converterProvider, javax.inject.Provider<EmptyMarker> userTypeUtilsProvider, javax.inject.Provider<NotifierActions> notifierHandlerProvider, javax.inject.Provider<UserPreferencesService> userPreferencesServiceProvider, javax.inject.Provider<DataClassesDataImplFactory> dataClassesDataImplFactoryProvider, javax.inject.Provider<SelectDataClassesAdapterFactory> selectDataClassesAdapterFactoryProvider, javax.inject.Provider<DataClassUtils> dataClassUtilsProvider, javax.inject.Provider<PermissionManager> permissionManagerProvider, javax.inject.Provider<ConfigDownloadTaskFactory> sncConfigTaskFactoryProvider, javax.inject.Provider<AutoProvisionAnalytics> autoProvisionAnalyticsProvider, javax.inject.Provider<AutoRestoreService> autoRestoreServiceProvider, javax.inject.Provider<SyncPreferenceStore> preferenceManagerProvider, javax.inject.Provider<Lifecycle2> passwordManagerServiceProvider, javax.inject.Provider<BetaLabFeatureConfiguration> betaLabFeatureConfigurationProvider, javax.inject.Provider<PreferenceStore> preferencesEndPointProvider, javax.inject.Provider<AuthSession> authenticationManagerProvider, javax.inject.Provider<HuxAnalytics> huxAnalyticsProvider, javax.inject.Provider<ProvisioningServiceNotifier> provisioningServiceNotifierProvider, javax.inject.Provider<SncConfigRequest> sncConfigRequestProvider, javax.inject.Provider<DispatcherProvider> contextPoolProvider) {
        // No caching and no checks: each call builds a new injector. Two injectors created from
        // the same providers share those providers, along with any state the providers themselves
        // keep.
        return new AbstractSncConfigActivity_MembersInjector(mLogProvider, textUtilsProvider, mApiConfigManagerProvider, featureManagerProvider, mNabUtilProvider, mNabUiUtilsProvider, mBaseActivityUtilsProvider, mActivityLauncherProvider, mActivityRuntimeStateProvider, mDialogFactoryProvider, analyticsProvider, campaignServiceProvider, analyticsSessionManagerProvider, analyticsConfigurationsProvider, jsonStoreProvider, mPreferencesEndPointProvider, termsOfServicesManagerProvider, mErrorDisplayerFactoryProvider, mNabSyncServiceHandlerFactoryProvider, utilsProvider, authenticationStorageProvider, syncConfigurationPrefHelperProvider, atpHelperProvider, looperUtilsProvider, mIntentFactoryProvider, notificationManagerProvider, analyticsProfileExtrasProvider, huxManagerProvider, localBroadcastManagerProvider, environmentProvider, offersAppFeatureProvider, collectEmailNicknameAppFeatureProvider, accountPropertiesManagerProvider, androidSystemInfoProvider, androidAccountHelperProvider, placeholderHelperProvider, converterProvider, userTypeUtilsProvider, notifierHandlerProvider, userPreferencesServiceProvider, dataClassesDataImplFactoryProvider, selectDataClassesAdapterFactoryProvider, dataClassUtilsProvider, permissionManagerProvider, sncConfigTaskFactoryProvider, autoProvisionAnalyticsProvider, autoRestoreServiceProvider, preferenceManagerProvider, passwordManagerServiceProvider, betaLabFeatureConfigurationProvider, preferencesEndPointProvider, authenticationManagerProvider, huxAnalyticsProvider, provisioningServiceNotifierProvider, sncConfigRequestProvider, contextPoolProvider);
    }

    /**
     * Public and static, so a caller can set contextPool on any AbstractSncConfigActivity without
     * building an injector or supplying a provider. injectMembers uses it as its final step.
     */
    public static void injectContextPool(AbstractSncConfigActivity abstractSncConfigActivity, DispatcherProvider dispatcherProvider) {
        // A direct field write: whatever value is passed, including null, replaces the current
        // one. This assignment compiles only because contextPool is accessible from this package,
        // so making that field private would break this line.
        abstractSncConfigActivity.contextPool = dispatcherProvider;
    }

    /**
     * Same pattern as injectContextPool, but for sncConfigRequest. injectMembers calls it second
     * to last, after all inherited fields.
     */
    public static void injectSncConfigRequest(AbstractSncConfigActivity abstractSncConfigActivity, SncConfigRequest sncConfigRequest) {
        // A plain overwrite with no check. Calling this again later replaces the request the
        // activity holds, and a null argument leaves the field null.
        abstractSncConfigActivity.sncConfigRequest = sncConfigRequest;
    }

    /**
     * Resolves and assigns in one straight pass with no branching: 55 providers are asked for a
     * value through get() and one is passed through unresolved, giving 56 assignments per call. If
     * any get() throws, the method stops at that line, leaving the fields before it set and those
     * after it untouched, so the activity can end up partly injected. Calling it twice on the same
     * activity repeats every get() and overwrites each field with the newer values.
     */
    public void injectMembers(AbstractSncConfigActivity abstractSncConfigActivity) {
        // Each line calls get() immediately before its setter, so a value is produced only when it
        // is about to be stored, and providers are asked in the same order as their fields are
        // declared.
        NabBaseActivity_MembersInjector.injectMLog(abstractSncConfigActivity, this.mLogProvider.get());
        NabBaseActivity_MembersInjector.injectTextUtils(abstractSncConfigActivity, this.textUtilsProvider.get());
        // Every setter in this method takes the activity first and the value second. The calls up
        // to this point and the feature-manager line below all write inherited fields.
        NabBaseActivity_MembersInjector.injectMApiConfigManager(abstractSncConfigActivity, this.mApiConfigManagerProvider.get());
        // Unlike every other line, no get() is called. The activity receives the javax.inject.Provider object
        // itself, not a FeatureChecker, so the value is resolved later by the activity, each time
        // it asks. Changing this to pass a resolved value would break the type expected by
        // injectFeatureManagerProvider. A null featureManagerProvider is stored without error and
        // only fails when the activity first uses it.
        NabBaseActivity_MembersInjector.injectFeatureManagerProvider(abstractSncConfigActivity, this.featureManagerProvider);
        // From here on every inherited field again goes through get(). Each of these receives one
        // resolved value fixed at injection time, in contrast to the feature-manager line just
        // above.
        NabBaseActivity_MembersInjector.injectMNabUtil(abstractSncConfigActivity, this.mNabUtilProvider.get());
        NabBaseActivity_MembersInjector.injectMNabUiUtils(abstractSncConfigActivity, this.mNabUiUtilsProvider.get());
        NabBaseActivity_MembersInjector.injectMBaseActivityUtils(abstractSncConfigActivity, this.mBaseActivityUtilsProvider.get());
        NabBaseActivity_MembersInjector.injectMActivityLauncher(abstractSncConfigActivity, this.mActivityLauncherProvider.get());
        NabBaseActivity_MembersInjector.injectMActivityRuntimeState(abstractSncConfigActivity, this.mActivityRuntimeStateProvider.get());
        NabBaseActivity_MembersInjector.injectMDialogFactory(abstractSncConfigActivity, this.mDialogFactoryProvider.get());
        NabBaseActivity_MembersInjector.injectAnalytics(abstractSncConfigActivity, this.analyticsProvider.get());
        NabBaseActivity_MembersInjector.injectCampaignService(abstractSncConfigActivity, this.campaignServiceProvider.get());
        NabBaseActivity_MembersInjector.injectAnalyticsSessionManager(abstractSncConfigActivity, this.analyticsSessionManagerProvider.get());
        NabBaseActivity_MembersInjector.injectAnalyticsConfigurations(abstractSncConfigActivity, this.analyticsConfigurationsProvider.get());
        NabBaseActivity_MembersInjector.injectJsonStore(abstractSncConfigActivity, this.jsonStoreProvider.get());
        // Resolves the first of the two PreferenceStore providers; the second is read further down
        // for injectPreferencesEndPoint. The two get() calls are independent, so they yield
        // different objects or the same one depending on how each provider was bound.
        NabBaseActivity_MembersInjector.injectMPreferencesEndPoint(abstractSncConfigActivity, this.mPreferencesEndPointProvider.get());
        NabBaseActivity_MembersInjector.injectTermsOfServicesManager(abstractSncConfigActivity, this.termsOfServicesManagerProvider.get());
        NabBaseActivity_MembersInjector.injectMErrorDisplayerFactory(abstractSncConfigActivity, this.mErrorDisplayerFactoryProvider.get());
        NabBaseActivity_MembersInjector.injectMNabSyncServiceHandlerFactory(abstractSncConfigActivity, this.mNabSyncServiceHandlerFactoryProvider.get());
        NabBaseActivity_MembersInjector.injectUtils(abstractSncConfigActivity, this.utilsProvider.get());
        NabBaseActivity_MembersInjector.injectAuthenticationStorage(abstractSncConfigActivity, this.authenticationStorageProvider.get());
        NabBaseActivity_MembersInjector.injectSyncConfigurationPrefHelper(abstractSncConfigActivity, this.syncConfigurationPrefHelperProvider.get());
        NabBaseActivity_MembersInjector.injectAtpHelper(abstractSncConfigActivity, this.atpHelperProvider.get());
        NabBaseActivity_MembersInjector.injectLooperUtils(abstractSncConfigActivity, this.looperUtilsProvider.get());
        NabBaseActivity_MembersInjector.injectMIntentFactory(abstractSncConfigActivity, this.mIntentFactoryProvider.get());
        NabBaseActivity_MembersInjector.injectNotificationManager(abstractSncConfigActivity, this.notificationManagerProvider.get());
        NabBaseActivity_MembersInjector.injectAnalyticsProfileExtras(abstractSncConfigActivity, this.analyticsProfileExtrasProvider.get());
        NabBaseActivity_MembersInjector.injectHuxManager(abstractSncConfigActivity, this.huxManagerProvider.get());
        NabBaseActivity_MembersInjector.injectLocalBroadcastManager(abstractSncConfigActivity, this.localBroadcastManagerProvider.get());
        // This class neither checks nor transforms the environment string. A null or empty value
        // from the provider reaches injectEnvironment as it is.
        NabBaseActivity_MembersInjector.injectEnvironment(abstractSncConfigActivity, this.environmentProvider.get());
        // This line and the next read two providers of the same ActivityIntentHandler type. Each
        // setter depends on the provider in its position being the right one, because the type
        // alone does not distinguish them.
        NabBaseActivity_MembersInjector.injectOffersAppFeature(abstractSncConfigActivity, this.offersAppFeatureProvider.get());
        NabBaseActivity_MembersInjector.injectCollectEmailNicknameAppFeature(abstractSncConfigActivity, this.collectEmailNicknameAppFeatureProvider.get());
        NabBaseActivity_MembersInjector.injectAccountPropertiesManager(abstractSncConfigActivity, this.accountPropertiesManagerProvider.get());
        NabBaseActivity_MembersInjector.injectAndroidSystemInfo(abstractSncConfigActivity, this.androidSystemInfoProvider.get());
        NabBaseActivity_MembersInjector.injectAndroidAccountHelper(abstractSncConfigActivity, this.androidAccountHelperProvider.get());
        NabBaseActivity_MembersInjector.injectPlaceholderHelper(abstractSncConfigActivity, this.placeholderHelperProvider.get());
        NabBaseActivity_MembersInjector.injectConverter(abstractSncConfigActivity, this.converterProvider.get());
        NabBaseActivity_MembersInjector.injectUserTypeUtils(abstractSncConfigActivity, this.userTypeUtilsProvider.get());
        NabBaseActivity_MembersInjector.injectNotifierHandler(abstractSncConfigActivity, this.notifierHandlerProvider.get());
        NabBaseActivity_MembersInjector.injectUserPreferencesService(abstractSncConfigActivity, this.userPreferencesServiceProvider.get());
        NabBaseActivity_MembersInjector.injectDataClassesDataImplFactory(abstractSncConfigActivity, this.dataClassesDataImplFactoryProvider.get());
        NabBaseActivity_MembersInjector.injectSelectDataClassesAdapterFactory(abstractSncConfigActivity, this.selectDataClassesAdapterFactoryProvider.get());
        NabBaseActivity_MembersInjector.injectDataClassUtils(abstractSncConfigActivity, this.dataClassUtilsProvider.get());
        NabBaseActivity_MembersInjector.injectPermissionManager(abstractSncConfigActivity, this.permissionManagerProvider.get());
        NabBaseActivity_MembersInjector.injectSncConfigTaskFactory(abstractSncConfigActivity, this.sncConfigTaskFactoryProvider.get());
        NabBaseActivity_MembersInjector.injectAutoProvisionAnalytics(abstractSncConfigActivity, this.autoProvisionAnalyticsProvider.get());
        NabBaseActivity_MembersInjector.injectAutoRestoreService(abstractSncConfigActivity, this.autoRestoreServiceProvider.get());
        NabBaseActivity_MembersInjector.injectPreferenceManager(abstractSncConfigActivity, this.preferenceManagerProvider.get());
        NabBaseActivity_MembersInjector.injectPasswordManagerService(abstractSncConfigActivity, this.passwordManagerServiceProvider.get());
        NabBaseActivity_MembersInjector.injectBetaLabFeatureConfiguration(abstractSncConfigActivity, this.betaLabFeatureConfigurationProvider.get());
        NabBaseActivity_MembersInjector.injectPreferencesEndPoint(abstractSncConfigActivity, this.preferencesEndPointProvider.get());
        NabBaseActivity_MembersInjector.injectAuthenticationManager(abstractSncConfigActivity, this.authenticationManagerProvider.get());
        NabBaseActivity_MembersInjector.injectHuxAnalytics(abstractSncConfigActivity, this.huxAnalyticsProvider.get());
        // This is the last inherited field, and every setter up to here comes from
        // NabBaseActivity_MembersInjector. A new inherited dependency needs a provider field, a
        // parameter in both the constructor and create, and a call in this list. Leaving any one
        // of these out would leave that field unset for this activity.
        NabBaseActivity_MembersInjector.injectProvisioningServiceNotifier(abstractSncConfigActivity, this.provisioningServiceNotifierProvider.get());
        // The activity's own fields are filled last, through the static setters declared above.
        // The request is resolved before the dispatcher, matching the order of their provider
        // fields.
        injectSncConfigRequest(abstractSncConfigActivity, this.sncConfigRequestProvider.get());
        // This is the final step. Once it returns, all 56 assignments have been made and the
        // activity's injected fields are ready to use.
        injectContextPool(abstractSncConfigActivity, this.contextPoolProvider.get());
    }
}
