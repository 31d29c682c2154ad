/*
 * Fills the dependency fields of a SettingsDataClassesActivity through Dagger's MembersInjector
 * contract. The constructor, or the static create factory that wraps it, only stores one
 * javax.inject Provider per dependency, and nothing is resolved until injectMembers is called on
 * an activity instance. That call walks the providers in a fixed order. For most of them it calls
 * get() once and writes the result either straight into a field of the activity or through static
 * inject helpers of RootActivityMembersInjector, PlayNowActivityMembersInjector or this class. A
 * few dependencies are handed over as providers instead of values, so the activity resolves them
 * later, each time it uses them.
 */
package com.bridato.syncdrive.android.ui.nab;

import android.os.Bundle;

import app.analytics.backup.FeatureFlaggedHowToBackUpTracker;
import app.analytics5.AnalyticsService;
import app.analytics5.AnalyticsSessionManager;
import app.analytics5.CampaignService;
import app.context.factories.HowToBackUpSettingHelper;
import app.defaults.BetaLabFeatureConfiguration;
import app.di.providers.LoggingHelper;
import app.dialog2.LargeFileWarningIntentFactory;
import app.feature.BundleFactory;
import app.logout.ModelUtilHolder;
import app.notification.NotificationFacade;
import app.search.session.SearchSession;
import app.session.NavigationMenuTracker;
import app.singleton2.TermsOfServicesManager;
import apiconfig.FeatureChecker;
import apiconfig.SncConfigManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import offlinemode.auth.AuthController;
import offlinemode.auth.OfflineModeManager;
import typeface.CustomTypefaceSpan;
import permission.PermissionManager;
import javax.inject.Provider;
import dagger.MembersInjector;
import remote.description.GroupDescriptionItemManager;
import storage.meter.StorageFeatures;
import app.producers.IntentFactory;

import com.bridato.syncdrive.android.model.nab.utils.AccountPropertiesManager;
import com.bridato.syncdrive.android.model.nab.utils.JsonStore;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.nab.utils.VzNabUtil;
import com.bridato.syncdrive.android.model.util.AppInfoProvider;
import com.bridato.syncdrive.android.model.util.AppPreferences;
import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.model.util.SignatureVerifier;
import com.bridato.syncdrive.android.ui.cast.CastPresenter;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityHelper;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityRuntimeState;
import com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.RootActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.dialogs.NetworkSwitchingDialogs;
import com.bridato.syncdrive.android.ui.gui.fragments.AppModeListenerRegistry;
import com.bridato.syncdrive.android.ui.nab.model.DataClassUtils;
import com.bridato.syncdrive.android.ui.nab.model.DataClassesDataImplFactory;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.bridato.syncdrive.android.ui.nab.util.ErrorDisplayerFactory;
import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils;
import com.bridato.syncdrive.android.ui.util.FileFormatHelper;
import com.minonia.android.features.obtazo.ui.ObtaZoCopyReceiver;
import com.minonia.android.snc.SncConfigRequest;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;

/**
 * The only state is the final provider fields, so one injector can serve any number of activities.
 * Each injectMembers call asks the providers again, and whether two activities receive the same
 * object depends on how each binding is scoped, not on this class.
 */
public final class SettingsDataClassesActivity_MembersInjector implements MembersInjector<SettingsDataClassesActivity> {
    /**
     * Every field holds a Provider rather than a dependency and is assigned once in the
     * constructor. Field names follow the activity's field names, not the provided types:
     * intentActivityManagerProvider yields an AuthController and reachabilityProvider yields a
     * SearchSession.
     */
    private final Provider<ActivityHelper> mBaseActivityUtilsProvider;
    private final Provider<AccountPropertiesManager> accountPropertiesManagerProvider;
    private final Provider<ActivityLauncher> mActivityLauncherProvider;
    private final Provider<ActivityRuntimeState> mActivityRuntimeStateProvider;
    /**
     * analyticsProvider and analyticsServiceProvider share the type AnalyticsService but are
     * separate providers with separate destinations: instance.analytics directly, and
     * PlayNowActivityMembersInjector.injectAnalyticsService. They yield the same object only if
     * their bindings do.
     */
    private final Provider<AnalyticsService> analyticsProvider;
    private final Provider<AnalyticsSessionManager> analyticsSessionManagerProvider;
    private final Provider<AuthController> intentActivityManagerProvider;
    private final Provider<AnalyticsService> analyticsServiceProvider;

    /**
     * Declared as AppPreferences, but injectMembers casts its value to SyncPreferenceStore, so
     * whatever this provider returns must actually be a SyncPreferenceStore.
     */
    private final Provider<AppPreferences> preferenceManagerProvider;
    private final Provider<AuthenticationStorage> mAuthenticationStorageProvider;
    private final Provider<BetaLabFeatureConfiguration> betaLabFeatureConfigurationProvider;
    /**
     * One of two providers that are passed to the activity unresolved, the other being
     * packageSignatureHelperProvider. No Bundle is obtained during injection.
     */
    private final Provider<Bundle> mBundleProvider;
    private final Provider<BundleFactory> mBundleFactoryProvider;
    private final Provider<CastPresenter> castInteractionManagerProvider;
    private final Provider<CampaignService> campaignServiceProvider;
    private final Provider<CustomTypefaceSpan> mCustomTypefaceSpanProvider;
    private final Provider<DataClassUtils> dataClassUtilsProvider;
    private final Provider<DataClassesDataImplFactory> dataclassesDataImplFactoryProvider;

    private final Provider<DialogFactory> dialogFactoryProvider;
    private final Provider<ErrorDisplayerFactory> errorDisplayerFactoryProvider;
    private final Provider<ObtaZoCopyReceiver> obtaZoCopyResultHandlerProvider;
    private final Provider<AppModeListenerRegistry> onAppModeChangedObservableProvider;
    private final Provider<GroupDescriptionItemManager> mGroupDescriptionItemManagerProvider;
    private final Provider<HowToBackUpSettingHelper> howToBackUpSettingHelperProvider;
    private final Provider<FeatureFlaggedHowToBackUpTracker> howToBackUpSettingProfileProvider;
    private final Provider<IntentFactory> mIntentFactoryProvider;
    private final Provider<JsonStore> jsonStoreProvider;
    private final Provider<LargeFileWarningIntentFactory> mWarningFactoryProvider;
    private final Provider<LoggingHelper> loggingHelperProvider;
    private final Provider<Logger> logProvider;
    private final Provider<LocalBroadcastManager> localBroadcastManagerProvider;
    /**
     * Kept only to be passed on as a Provider in injectMembers; this class never calls its get().
     */
    private final Provider<SignatureVerifier> packageSignatureHelperProvider;
    private final Provider<ModelUtilHolder> logoutUtilProvider;
    private final Provider<NabUtil> mNabUtilProvider;
    private final Provider<NabUiUtils> nabUiUtilsProvider;
    private final Provider<NetworkSwitchingDialogs> mNetworkSwitchingDialogsProvider;
    private final Provider<NotificationFacade> notificationManagerProvider;
    private final Provider<NavigationMenuTracker> analyticsNavigationMenuProvider;
    private final Provider<OfflineModeManager> mOfflineModeManagerProvider;
    /**
     * mPackageNameHelperProvider and packageNameHelperProvider are both AppInfoProvider providers.
     * The first goes to RootActivityMembersInjector.injectMPackageNameHelper and the second to
     * PlayNowActivityMembersInjector.injectPackageNameHelper. The activity therefore ends up with
     * two references that match only if both bindings return the same object.
     */
    private final Provider<AppInfoProvider> mPackageNameHelperProvider;
    private final Provider<AppInfoProvider> packageNameHelperProvider;
    private final Provider<PermissionManager> mPermissionManagerProvider;
    private final Provider<FeatureChecker> featureManagerProvider;
    private final Provider<SncConfigRequest> sncConfigRequestProvider;
    private final Provider<SncConfigManager> mApiConfigManagerProvider;
    private final Provider<StorageFeatures> storageInfoUpdateControllerProvider;

    private final Provider<TermsOfServicesManager> tosMangerProvider;
    private final Provider<VzNabUtil> vzNabUtilProvider;
    private final Provider<FileFormatHelper> utilsProvider;
    private final Provider<SearchSession> reachabilityProvider;

    /**
     * Runs the assignments strictly top to bottom and calls get() on each provider when its line
     * is reached, so providers that build objects do so in this order. Neither instance nor any
     * provider is checked for null. A null instance, or a null provider whose get() is called,
     * throws NullPointerException, and the fields written before that point stay written. Calling
     * this twice on the same activity overwrites every field with fresh get() results.
     */
    public void injectMembers(SettingsDataClassesActivity instance) {
        instance.mApiConfigManager = this.mApiConfigManagerProvider.get();
        // Unlike its neighbours, this stores a method reference rather than a resolved value. The
        // provider is captured now, and each later call through the activity's
        // featureManagerProvider runs this provider's get() again, so three calls mean three get()
        // calls, each following the binding's scope. A bound method reference checks its receiver
        // when it is created, so a null featureManagerProvider fails here and not at first use.
        instance.featureManagerProvider = this.featureManagerProvider::get;
        instance.notificationManager = this.notificationManagerProvider.get();
        instance.mActivityRuntimeState = this.mActivityRuntimeStateProvider.get();
        // Some fields are written through static helpers of RootActivityMembersInjector and
        // PlayNowActivityMembersInjector, others by direct assignment. A direct assignment only
        // compiles for a field visible from this package, so a field that becomes less visible on
        // the activity needs a helper instead.
        RootActivityMembersInjector.injectMPackageNameHelper(instance, this.mPackageNameHelperProvider.get());
        instance.analytics = this.analyticsProvider.get();
        instance.campaignService = this.campaignServiceProvider.get();
        instance.analyticsSessionManager = this.analyticsSessionManagerProvider.get();
        instance.mPermissionManager = this.mPermissionManagerProvider.get();
        instance.mActivityLauncher = this.mActivityLauncherProvider.get();
        // utilsProvider supplies a FileFormatHelper, which is passed to
        // RootActivityMembersInjector.injectUtils; the name utils says nothing about the type.
        RootActivityMembersInjector.injectUtils(instance, this.utilsProvider.get());
        instance.mNabUtil = this.mNabUtilProvider.get();
        instance.nabUiUtils = this.nabUiUtilsProvider.get();
        instance.mIntentFactory = this.mIntentFactoryProvider.get();
        instance.log = this.logProvider.get();
        // The cast runs after get(), so an AppPreferences that is not a SyncPreferenceStore throws
        // ClassCastException here, and every assignment below this line is skipped.
        instance.preferenceManager = (SyncPreferenceStore) this.preferenceManagerProvider.get();
        instance.errorDisplayerFactory = this.errorDisplayerFactoryProvider.get();
        RootActivityMembersInjector.injectAccountPropertiesManager(instance, this.accountPropertiesManagerProvider.get());
        RootActivityMembersInjector.injectLocalBroadcastManager(instance, this.localBroadcastManagerProvider.get());
        RootActivityMembersInjector.injectSncConfigRequest(instance, this.sncConfigRequestProvider.get());
        PlayNowActivityMembersInjector.injectPackageNameHelper(instance, this.packageNameHelperProvider.get());
        PlayNowActivityMembersInjector.injectGroupDescriptionItemManager(instance, this.mGroupDescriptionItemManagerProvider.get());
        PlayNowActivityMembersInjector.injectOfflineModeManager(instance, this.mOfflineModeManagerProvider.get());
        PlayNowActivityMembersInjector.injectReachability(instance, this.reachabilityProvider.get());
        PlayNowActivityMembersInjector.injectNetworkSwitchingDialogs(instance, this.mNetworkSwitchingDialogsProvider.get());
        instance.mBaseActivityUtils = this.mBaseActivityUtilsProvider.get();
        PlayNowActivityMembersInjector.injectWarningFactory(instance, this.mWarningFactoryProvider.get());
        instance.mAuthenticationStorage = this.mAuthenticationStorageProvider.get();
        instance.mCustomTypefaceSpan = this.mCustomTypefaceSpanProvider.get();
        // Passes the provider itself instead of calling get(), so no Bundle exists once injection
        // finishes. The activity gets one only when it calls the provider, a fresh one or a shared
        // one depending on the binding.
        PlayNowActivityMembersInjector.injectBundleProvider(instance, this.mBundleProvider);
        instance.dialogFactory = this.dialogFactoryProvider.get();
        instance.mBundleFactory = this.mBundleFactoryProvider.get();
        instance.tosManger = this.tosMangerProvider.get();
        instance.castInteractionManager = this.castInteractionManagerProvider.get();
        // Like the Bundle provider above, the SignatureVerifier provider is handed over
        // unresolved, so it is resolved only when the activity calls it.
        PlayNowActivityMembersInjector.injectPackageSignatureHelperProvider(instance, this.packageSignatureHelperProvider);
        PlayNowActivityMembersInjector.injectLogoutUtil(instance, this.logoutUtilProvider.get());
        instance.jsonStore = this.jsonStoreProvider.get();
        instance.intentActivityManager = this.intentActivityManagerProvider.get();
        PlayNowActivityMembersInjector.injectDataClassUtils(instance, this.dataClassUtilsProvider.get());
        PlayNowActivityMembersInjector.injectAnalyticsNavigationMenu(instance, this.analyticsNavigationMenuProvider.get());
        instance.storageInfoUpdateController = this.storageInfoUpdateControllerProvider.get();
        PlayNowActivityMembersInjector.injectLoggingHelper(instance, this.loggingHelperProvider.get());
        PlayNowActivityMembersInjector.injectBetaLabFeatureConfiguration(instance, this.betaLabFeatureConfigurationProvider.get());
        // This AnalyticsService comes from analyticsServiceProvider, not from analyticsProvider,
        // which fed instance.analytics earlier in this method.
        PlayNowActivityMembersInjector.injectAnalyticsService(instance, this.analyticsServiceProvider.get());
        PlayNowActivityMembersInjector.injectAppModeChangedObservable(instance, this.onAppModeChangedObservableProvider.get());
        // Assigned directly from the ObtaZoCopyReceiver provider. Each injection calls get()
        // once, like the other non-Provider fields.
        instance.obtaZoCopyResultHandler = this.obtaZoCopyResultHandlerProvider.get();
        // The FeatureFlaggedHowToBackUpTracker from howToBackUpSettingProfileProvider goes to
        // injectHowToBackUpSettingProfile, and the HowToBackUpSettingHelper goes to its own helper
        // on the next line. The names differ from the types, so match these by provider field, not
        // by type.
        PlayNowActivityMembersInjector.injectHowToBackUpSettingProfile(instance, this.howToBackUpSettingProfileProvider.get());
        PlayNowActivityMembersInjector.injectHowToBackUpSettingHelper(instance, this.howToBackUpSettingHelperProvider.get());
        // These two are set last and through this class's own static helpers. Until these lines
        // run, dataclassesDataImplFactory and vzNabUtil keep whatever they held before injection,
        // and an exception earlier in the method leaves them unset.
        injectDataclassesDataImplFactory(instance, this.dataclassesDataImplFactoryProvider.get());
        injectVzNabUtil(instance, this.vzNabUtilProvider.get());
    }

    /**
     * Only copies the arguments into the final fields. No get() is called, so building the
     * injector resolves nothing and no provider can make it fail. Arguments are matched by
     * position, and several share a type (two AppInfoProvider, two AnalyticsService), so swapping
     * those compiles but sends each value to the other's destination. Null arguments are accepted
     * here and surface only when injectMembers uses them.
     */
    public SettingsDataClassesActivity_MembersInjector(Provider<SncConfigManager> mApiConfigManager, Provider<FeatureChecker> featureManager, Provider<NotificationFacade> notificationManager, Provider<ActivityRuntimeState> mActivityRuntimeState, Provider<AppInfoProvider> mPackageNameHelper, Provider<AnalyticsService> analytics, Provider<CampaignService> campaignService, Provider<AnalyticsSessionManager> analyticsSessionManager, Provider<PermissionManager> mPermissionManager, Provider<ActivityLauncher> mActivityLauncher, Provider<FileFormatHelper> utils, Provider<NabUtil> mNabUtil, Provider<NabUiUtils> nabUiUtils, Provider<IntentFactory> mIntentFactory, Provider<Logger> log, Provider<AppPreferences> preferenceManager, Provider<ErrorDisplayerFactory> errorDisplayerFactory, Provider<AccountPropertiesManager> accountPropertiesManager, Provider<LocalBroadcastManager> localBroadcastManager, Provider<SncConfigRequest> sncConfigRequest, Provider<AppInfoProvider> packageNameHelper, Provider<GroupDescriptionItemManager> mGroupDescriptionItemManager, Provider<OfflineModeManager> mOfflineModeManager, Provider<SearchSession> reachability, Provider<NetworkSwitchingDialogs> mNetworkSwitchingDialogs, Provider<ActivityHelper> mBaseActivityUtils, Provider<LargeFileWarningIntentFactory> mWarningFactory, Provider<AuthenticationStorage> mAuthenticationStorage, Provider<CustomTypefaceSpan> mCustomTypefaceSpan, Provider<Bundle> mBundle, Provider<DialogFactory> dialogFactory, Provider<BundleFactory> mBundleFactory, Provider<TermsOfServicesManager> tosManger, Provider<CastPresenter> castInteractionManager, Provider<SignatureVerifier> packageSignatureHelper, Provider<ModelUtilHolder> logoutUtil, Provider<JsonStore> jsonStore, Provider<AuthController> intentActivityManager, Provider<DataClassUtils> dataClassUtils, Provider<NavigationMenuTracker> analyticsNavigationMenu, Provider<StorageFeatures> storageInfoUpdateController, Provider<LoggingHelper> loggingHelper, Provider<BetaLabFeatureConfiguration> betaLabFeatureConfiguration, Provider<AnalyticsService> analyticsService, Provider<AppModeListenerRegistry> onAppModeChangedObservable, Provider<ObtaZoCopyReceiver> obtaZoCopyResultHandler, Provider<FeatureFlaggedHowToBackUpTracker> howToBackUpSettingProfile, Provider<HowToBackUpSettingHelper> howToBackUpSettingHelper, Provider<DataClassesDataImplFactory> dataclassesDataImplFactory, Provider<VzNabUtil> vzNabUtil) {
        this.mApiConfigManagerProvider = mApiConfigManager;
        this.featureManagerProvider = featureManager;
        this.notificationManagerProvider = notificationManager;
        this.mActivityRuntimeStateProvider = mActivityRuntimeState;
        this.mPackageNameHelperProvider = mPackageNameHelper;
        this.analyticsProvider = analytics;
        this.campaignServiceProvider = campaignService;
        this.analyticsSessionManagerProvider = analyticsSessionManager;
        this.mPermissionManagerProvider = mPermissionManager;
        this.mActivityLauncherProvider = mActivityLauncher;
        this.utilsProvider = utils;
        this.mNabUtilProvider = mNabUtil;
        this.nabUiUtilsProvider = nabUiUtils;
        this.mIntentFactoryProvider = mIntentFactory;
        this.logProvider = log;
        this.preferenceManagerProvider = preferenceManager;
        this.errorDisplayerFactoryProvider = errorDisplayerFactory;
        this.accountPropertiesManagerProvider = accountPropertiesManager;
        this.localBroadcastManagerProvider = localBroadcastManager;
        this.sncConfigRequestProvider = sncConfigRequest;
        this.packageNameHelperProvider = packageNameHelper;
        this.mGroupDescriptionItemManagerProvider = mGroupDescriptionItemManager;
        this.mOfflineModeManagerProvider = mOfflineModeManager;
        this.reachabilityProvider = reachability;
        this.mNetworkSwitchingDialogsProvider = mNetworkSwitchingDialogs;
        this.mBaseActivityUtilsProvider = mBaseActivityUtils;
        this.mWarningFactoryProvider = mWarningFactory;
        this.mAuthenticationStorageProvider = mAuthenticationStorage;
        this.mCustomTypefaceSpanProvider = mCustomTypefaceSpan;
        this.mBundleProvider = mBundle;
        this.dialogFactoryProvider = dialogFactory;
        this.mBundleFactoryProvider = mBundleFactory;
        this.tosMangerProvider = tosManger;
        this.castInteractionManagerProvider = castInteractionManager;
        this.packageSignatureHelperProvider = packageSignatureHelper;
        this.logoutUtilProvider = logoutUtil;
        this.jsonStoreProvider = jsonStore;
        this.intentActivityManagerProvider = intentActivityManager;
        this.dataClassUtilsProvider = dataClassUtils;
        this.analyticsNavigationMenuProvider = analyticsNavigationMenu;
        this.storageInfoUpdateControllerProvider = storageInfoUpdateController;
        this.loggingHelperProvider = loggingHelper;
        this.betaLabFeatureConfigurationProvider = betaLabFeatureConfiguration;
        this.analyticsServiceProvider = analyticsService;
        this.onAppModeChangedObservableProvider = onAppModeChangedObservable;
        this.obtaZoCopyResultHandlerProvider = obtaZoCopyResultHandler;
        this.howToBackUpSettingProfileProvider = howToBackUpSettingProfile;
        this.howToBackUpSettingHelperProvider = howToBackUpSettingHelper;
        this.dataclassesDataImplFactoryProvider = dataclassesDataImplFactory;
        this.vzNabUtilProvider = vzNabUtil;
    }

    /**
     * Static factory with exactly the constructor's parameter list and order. It adds no checks or
     * caching, returns a new injector on every call, and exposes it only through the
     * MembersInjector interface.
     */
    public static MembersInjector<SettingsDataClassesActivity> create(Provider<SncConfigManager> mApiConfigManager, Provider<FeatureChecker> featureManager, Provider<NotificationFacade> notificationManager, Provider<ActivityRuntimeState> mActivityRuntimeState, Provider<AppInfoProvider> mPackageNameHelper, Provider<AnalyticsService> analytics, Provider<CampaignService> campaignService, Provider<AnalyticsSessionManager> analyticsSessionManager, Provider<PermissionManager> mPermissionManager, Provider<ActivityLauncher> mActivityLauncher, Provider<FileFormatHelper> utils, Provider<NabUtil> mNabUtil, Provider<NabUiUtils> nabUiUtils, Provider<IntentFactory> mIntentFactory, Provider<Logger> log, Provider<AppPreferences> preferenceManager, Provider<ErrorDisplayerFactory> errorDisplayerFactory, Provider<AccountPropertiesManager> accountPropertiesManager, Provider<LocalBroadcastManager> localBroadcastManager, Provider<SncConfigRequest> sncConfigRequest, Provider<AppInfoProvider> packageNameHelper, Provider<GroupDescriptionItemManager> mGroupDescriptionItemManager, Provider<OfflineModeManager> mOfflineModeManager, Provider<SearchSession> reachability, Provider<NetworkSwitchingDialogs> mNetworkSwitchingDialogs, Provider<ActivityHelper> mBaseActivityUtils, Provider<LargeFileWarningIntentFactory> mWarningFactory, Provider<AuthenticationStorage> mAuthenticationStorage, Provider<CustomTypefaceSpan> mCustomTypefaceSpan, Provider<Bundle> mBundle, Provider<DialogFactory> dialogFactory, Provider<BundleFactory> mBundleFactory, Provider<TermsOfServicesManager> tosManger, Provider<CastPresenter> castInteractionManager, Provider<SignatureVerifier> packageSignatureHelper, Provider<ModelUtilHolder> logoutUtil, Provider<JsonStore> jsonStore, Provider<AuthController> intentActivityManager, Provider<DataClassUtils> dataClassUtils, Provider<NavigationMenuTracker> analyticsNavigationMenu, Provider<StorageFeatures> storageInfoUpdateController, Provider<LoggingHelper> loggingHelper, Provider<BetaLabFeatureConfiguration> betaLabFeatureConfiguration, Provider<AnalyticsService> analyticsService, Provider<AppModeListenerRegistry> onAppModeChangedObservable, Provider<ObtaZoCopyReceiver> obtaZoCopyResultHandler, Provider<FeatureFlaggedHowToBackUpTracker> howToBackUpSettingProfile, Provider<HowToBackUpSettingHelper> howToBackUpSettingHelper, Provider<DataClassesDataImplFactory> dataclassesDataImplFactory, Provider<VzNabUtil> vzNabUtil) {
        return new SettingsDataClassesActivity_MembersInjector(mApiConfigManager, featureManager, notificationManager, mActivityRuntimeState, mPackageNameHelper, analytics, campaignService, analyticsSessionManager, mPermissionManager, mActivityLauncher, utils, mNabUtil, nabUiUtils, mIntentFactory, log, preferenceManager, errorDisplayerFactory, accountPropertiesManager, localBroadcastManager, sncConfigRequest, packageNameHelper, mGroupDescriptionItemManager, mOfflineModeManager, reachability, mNetworkSwitchingDialogs, mBaseActivityUtils, mWarningFactory, mAuthenticationStorage, mCustomTypefaceSpan, mBundle, dialogFactory, mBundleFactory, tosManger, castInteractionManager, packageSignatureHelper, logoutUtil, jsonStore, intentActivityManager, dataClassUtils, analyticsNavigationMenu, storageInfoUpdateController, loggingHelper, betaLabFeatureConfiguration, analyticsService, onAppModeChangedObservable, obtaZoCopyResultHandler, howToBackUpSettingProfile, howToBackUpSettingHelper, dataclassesDataImplFactory, vzNabUtil);
    }

    /**
     * Public and static, so the field can be set without an injector instance. It writes the given
     * value as is, null included, and injectMembers calls it with the result of
     * dataclassesDataImplFactoryProvider.get().
     */
    public static void injectDataclassesDataImplFactory(SettingsDataClassesActivity instance, DataClassesDataImplFactory dataclassesDataImplFactory) {
        instance.dataclassesDataImplFactory = dataclassesDataImplFactory;
    }

    /**
     * Same pattern as injectDataclassesDataImplFactory: a plain, unchecked assignment of
     * vzNabUtil, and the last write that injectMembers makes.
     */
    public static void injectVzNabUtil(SettingsDataClassesActivity instance, VzNabUtil vzNabUtil) {
        instance.vzNabUtil = vzNabUtil;
    }
}
