package com.bridato.syncdrive.android.ui.nab;

import android.os.Bundle;

import app.logout.ModelUtilHolder;

import app.analytics5.AnalyticsService;
import app.analytics5.AnalyticsSessionManager;
import app.analytics5.CampaignService;
import app.analytics.backup.FeatureFlaggedHowToBackUpTracker;
import app.context.factories.HowToBackUpSettingHelper;
import app.defaults.BetaLabFeatureConfiguration;
import app.dialog2.LargeFileWarningIntentFactory;
import app.di.providers.LoggingHelper;
import app.feature.BundleFactory;
import app.notification.NotificationFacade;
import app.search.session.SearchSession;
import app.session.NavigationMenuTracker;
import app.singleton2.TermsOfServicesManager;
import app.toast.ToastHelper;
import apiconfig.FeatureChecker;
import apiconfig.SncConfigManager;
import offlinemode.auth.AuthController;
import offlinemode.auth.OfflineModeManager;
import permission.PermissionManager;
import remote.description.GroupDescriptionItemManager;
import storage.meter.StorageFeatures;

import com.bridato.syncdrive.android.model.nab.utils.AccountPropertiesManager;
import com.bridato.syncdrive.android.model.nab.utils.JsonStore;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.util.AppInfoProvider;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.model.util.SignatureVerifier;
import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityRuntimeState;
import com.bridato.syncdrive.android.ui.gui.activities.BaseActivityUtils;
import com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.RootActivity;
import com.bridato.syncdrive.android.ui.gui.activities.RootActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.dialogs.NetworkSwitchingDialogs;
import com.bridato.syncdrive.android.ui.gui.fragments.AppModeListenerRegistry;
import com.bridato.syncdrive.android.ui.nab.model.DataClassUtils;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.bridato.syncdrive.android.ui.nab.util.ErrorDisplayerFactory;
import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils;
import com.bridato.syncdrive.android.ui.util.FileFormatHelper;
import com.bridato.syncdrive.android.ui.cast.CastPresenter;
import com.minonia.android.features.obtazo.ui.ObtaZoCopyReceiver;
import com.minonia.android.snc.SncConfigRequest;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;

import typeface.CustomTypefaceSpan;
import app.producers.IntentFactory;
import broadcast.LocalBroadcastManager;

/**
 * Fills the injected members of ContactSnapshotFoundActivity, including fields declared higher in
 * its class chain. Those are set through a cast to RootActivity or through the static helpers of
 * RootActivityMembersInjector and PlayNowActivityMembersInjector. Only the three fields this class
 * sets itself go through its own static methods below.
 */
public final class ContactSnapshotFoundActivity_MembersInjector implements l50.a_2<ContactSnapshotFoundActivity> {
    /**
     * Several types appear twice: AppInfoProvider, AnalyticsService, SignatureVerifier and
     * NotificationFacade. Each field feeds a different target member, so two fields of the same
     * type are not interchangeable.
     */
    private final q50.a_2<SncConfigManager> mApiConfigManagerProvider;
    private final q50.a_2<FeatureChecker> featureManagerProvider;
    private final q50.a_2<NotificationFacade> notificationManagerProvider;
    private final q50.a_2<ActivityRuntimeState> mActivityRuntimeStateProvider;
    private final q50.a_2<AppInfoProvider> mPackageNameHelperProvider;
    private final q50.a_2<AnalyticsService> analyticsProvider;
    private final q50.a_2<CampaignService> campaignServiceProvider;
    private final q50.a_2<AnalyticsSessionManager> analyticsSessionManagerProvider;
    private final q50.a_2<PermissionManager> mPermissionManagerProvider;
    private final q50.a_2<ActivityLauncher> mActivityLauncherProvider;
    private final q50.a_2<FileFormatHelper> utilsProvider;
    private final q50.a_2<NabUtil> mNabUtilProvider;
    private final q50.a_2<NabUiUtils> nabUiUtilsProvider;
    private final q50.a_2<IntentFactory> mIntentFactoryProvider;
    private final q50.a_2<Logger> logProvider;
    private final q50.a_2<SyncPreferenceStore> preferenceManagerProvider;
    private final q50.a_2<ErrorDisplayerFactory> errorDisplayerFactoryProvider;
    private final q50.a_2<AccountPropertiesManager> accountPropertiesManagerProvider;
    private final q50.a_2<LocalBroadcastManager> localBroadcastManagerProvider;
    private final q50.a_2<SncConfigRequest> sncConfigRequestProvider;
    private final q50.a_2<AppInfoProvider> packageNameHelperProvider;
    private final q50.a_2<GroupDescriptionItemManager> mGroupDescriptionItemManagerProvider;
    private final q50.a_2<OfflineModeManager> mOfflineModeManagerProvider;
    private final q50.a_2<SearchSession> reachabilityProvider;
    private final q50.a_2<NetworkSwitchingDialogs> mNetworkSwitchingDialogsProvider;
    private final q50.a_2<BaseActivityUtils> mBaseActivityUtilsProvider;
    private final q50.a_2<LargeFileWarningIntentFactory> mWarningFactoryProvider;
    private final q50.a_2<AuthenticationStorage> mAuthenticationStorageProvider;
    private final q50.a_2<CustomTypefaceSpan> mCustomTypefaceSpanProvider;
    private final q50.a_2<Bundle> mBundleProvider;
    private final q50.a_2<DialogFactory> dialogFactoryProvider;
    private final q50.a_2<BundleFactory> mBundleFactoryProvider;
    private final q50.a_2<TermsOfServicesManager> tosMangerProvider;
    private final q50.a_2<CastPresenter> castInteractionManagerProvider;
    private final q50.a_2<SignatureVerifier> packageSignatureHelperProvider;
    private final q50.a_2<ModelUtilHolder> logoutUtilProvider;
    private final q50.a_2<JsonStore> jsonStoreProvider;
    private final q50.a_2<AuthController> intentActivityManagerProvider;
    private final q50.a_2<DataClassUtils> dataClassUtilsProvider;
    private final q50.a_2<NavigationMenuTracker> analyticsNavigationMenuProvider;
    private final q50.a_2<StorageFeatures> storageInfoUpdateControllerProvider;
    private final q50.a_2<LoggingHelper> loggingHelperProvider;
    private final q50.a_2<BetaLabFeatureConfiguration> betaLabFeatureConfigurationProvider;
    private final q50.a_2<AnalyticsService> analyticsServiceProvider;
    private final q50.a_2<AppModeListenerRegistry> onAppModeChangedObservableProvider;
    private final q50.a_2<ObtaZoCopyReceiver> obtaZoCopyResultHandlerProvider;
    private final q50.a_2<FeatureFlaggedHowToBackUpTracker> howToBackUpSettingProfileProvider;
    private final q50.a_2<HowToBackUpSettingHelper> howToBackUpSettingHelperProvider;
    private final q50.a_2<ToastHelper> mToastFactoryProvider;
    private final q50.a_2<SignatureVerifier> mPackageSignatureHelperProvider;
    private final q50.a_2<NotificationFacade> notificationManagerProvider2;

    /**
     * Parameter order is the contract with every caller and with create. Parameters of the same
     * type can be swapped without a compile error and would then silently wire the wrong member.
     * Nothing is checked for null here, so a null argument only fails when injectMembers runs, or
     * later for the ones handed over as they are.
     */
    public ContactSnapshotFoundActivity_MembersInjector(q50.a_2<SncConfigManager> mApiConfigManagerProvider, q50.a_2<FeatureChecker> featureManagerProvider, q50.a_2<NotificationFacade> notificationManagerProvider, q50.a_2<ActivityRuntimeState> mActivityRuntimeStateProvider, q50.a_2<AppInfoProvider> mPackageNameHelperProvider, q50.a_2<AnalyticsService> analyticsProvider, q50.a_2<CampaignService> campaignServiceProvider, q50.a_2<AnalyticsSessionManager> analyticsSessionManagerProvider, q50.a_2<PermissionManager> mPermissionManagerProvider, q50.a_2<ActivityLauncher> mActivityLauncherProvider, q50.a_2<FileFormatHelper> utilsProvider, q50.a_2<NabUtil> mNabUtilProvider, q50.a_2<NabUiUtils> nabUiUtilsProvider, q50.a_2<IntentFactory> mIntentFactoryProvider, q50.a_2<Logger> logProvider, q50.a_2<SyncPreferenceStore> preferenceManagerProvider, q50.a_2<ErrorDisplayerFactory> errorDisplayerFactoryProvider, q50.a_2<AccountPropertiesManager> accountPropertiesManagerProvider, q50.a_2<LocalBroadcastManager> localBroadcastManagerProvider, q50.a_2<SncConfigRequest> sncConfigRequestProvider, q50.a_2<AppInfoProvider> packageNameHelperProvider, q50.a_2<GroupDescriptionItemManager> mGroupDescriptionItemManagerProvider, q50.a_2<OfflineModeManager> mOfflineModeManagerProvider, q50.a_2<SearchSession> reachabilityProvider, q50.a_2<NetworkSwitchingDialogs> mNetworkSwitchingDialogsProvider, q50.a_2<BaseActivityUtils> mBaseActivityUtilsProvider, q50.a_2<LargeFileWarningIntentFactory> mWarningFactoryProvider, q50.a_2<AuthenticationStorage> mAuthenticationStorageProvider, q50.a_2<CustomTypefaceSpan> mCustomTypefaceSpanProvider, q50.a_2<Bundle> mBundleProvider, q50.a_2<DialogFactory> dialogFactoryProvider, q50.a_2<BundleFactory> mBundleFactoryProvider, q50.a_2<TermsOfServicesManager> tosMangerProvider, q50.a_2<CastPresenter> castInteractionManagerProvider, q50.a_2<SignatureVerifier> packageSignatureHelperProvider, q50.a_2<ModelUtilHolder> logoutUtilProvider, q50.a_2<JsonStore> jsonStoreProvider, q50.a_2<AuthController> intentActivityManagerProvider, q50.a_2<DataClassUtils> dataClassUtilsProvider, q50.a_2<NavigationMenuTracker> analyticsNavigationMenuProvider, q50.a_2<StorageFeatures> storageInfoUpdateControllerProvider, q50.a_2<LoggingHelper> loggingHelperProvider, q50.a_2<BetaLabFeatureConfiguration> betaLabFeatureConfigurationProvider, q50.a_2<AnalyticsService> analyticsServiceProvider, q50.a_2<AppModeListenerRegistry> onAppModeChangedObservableProvider, q50.a_2<ObtaZoCopyReceiver> obtaZoCopyResultHandlerProvider, q50.a_2<FeatureFlaggedHowToBackUpTracker> howToBackUpSettingProfileProvider, q50.a_2<HowToBackUpSettingHelper> howToBackUpSettingHelperProvider, q50.a_2<ToastHelper> mToastFactoryProvider, q50.a_2<SignatureVerifier> mPackageSignatureHelperProvider, q50.a_2<NotificationFacade> notificationManagerProvider2) {
        this.mApiConfigManagerProvider = mApiConfigManagerProvider;
        this.featureManagerProvider = featureManagerProvider;
        this.notificationManagerProvider = notificationManagerProvider;
        this.mActivityRuntimeStateProvider = mActivityRuntimeStateProvider;
        this.mPackageNameHelperProvider = mPackageNameHelperProvider;
        this.analyticsProvider = analyticsProvider;
        this.campaignServiceProvider = campaignServiceProvider;
        this.analyticsSessionManagerProvider = analyticsSessionManagerProvider;
        this.mPermissionManagerProvider = mPermissionManagerProvider;
        this.mActivityLauncherProvider = mActivityLauncherProvider;
        this.utilsProvider = utilsProvider;
        this.mNabUtilProvider = mNabUtilProvider;
        this.nabUiUtilsProvider = nabUiUtilsProvider;
        this.mIntentFactoryProvider = mIntentFactoryProvider;
        this.logProvider = logProvider;
        this.preferenceManagerProvider = preferenceManagerProvider;
        this.errorDisplayerFactoryProvider = errorDisplayerFactoryProvider;
        this.accountPropertiesManagerProvider = accountPropertiesManagerProvider;
        this.localBroadcastManagerProvider = localBroadcastManagerProvider;
        this.sncConfigRequestProvider = sncConfigRequestProvider;
        this.packageNameHelperProvider = packageNameHelperProvider;
        this.mGroupDescriptionItemManagerProvider = mGroupDescriptionItemManagerProvider;
        this.mOfflineModeManagerProvider = mOfflineModeManagerProvider;
        this.reachabilityProvider = reachabilityProvider;
        this.mNetworkSwitchingDialogsProvider = mNetworkSwitchingDialogsProvider;
        this.mBaseActivityUtilsProvider = mBaseActivityUtilsProvider;
        this.mWarningFactoryProvider = mWarningFactoryProvider;
        this.mAuthenticationStorageProvider = mAuthenticationStorageProvider;
        this.mCustomTypefaceSpanProvider = mCustomTypefaceSpanProvider;
        this.mBundleProvider = mBundleProvider;
        this.dialogFactoryProvider = dialogFactoryProvider;
        this.mBundleFactoryProvider = mBundleFactoryProvider;
        this.tosMangerProvider = tosMangerProvider;
        this.castInteractionManagerProvider = castInteractionManagerProvider;
        this.packageSignatureHelperProvider = packageSignatureHelperProvider;
        this.logoutUtilProvider = logoutUtilProvider;
        this.jsonStoreProvider = jsonStoreProvider;
        this.intentActivityManagerProvider = intentActivityManagerProvider;
        this.dataClassUtilsProvider = dataClassUtilsProvider;
        this.analyticsNavigationMenuProvider = analyticsNavigationMenuProvider;
        this.storageInfoUpdateControllerProvider = storageInfoUpdateControllerProvider;
        this.loggingHelperProvider = loggingHelperProvider;
        this.betaLabFeatureConfigurationProvider = betaLabFeatureConfigurationProvider;
        this.analyticsServiceProvider = analyticsServiceProvider;
        this.onAppModeChangedObservableProvider = onAppModeChangedObservableProvider;
        this.obtaZoCopyResultHandlerProvider = obtaZoCopyResultHandlerProvider;
        this.howToBackUpSettingProfileProvider = howToBackUpSettingProfileProvider;
        this.howToBackUpSettingHelperProvider = howToBackUpSettingHelperProvider;
        this.mToastFactoryProvider = mToastFactoryProvider;
        this.mPackageSignatureHelperProvider = mPackageSignatureHelperProvider;
        this.notificationManagerProvider2 = notificationManagerProvider2;
    }

    /**
     * Values are fetched with get() at injection time, once per call, and stored on the activity.
     * Order matters only where two writes can reach one field; see the notification manager
     * writes. A null from get() is stored as null without complaint.
     */
    @Override
    public void injectMembers(ContactSnapshotFoundActivity contactSnapshotFoundActivity) {
        contactSnapshotFoundActivity.mApiConfigManager = this.mApiConfigManagerProvider.get();
        // The provider itself is injected here, not its value
        contactSnapshotFoundActivity.featureManagerProvider = this.featureManagerProvider;
        ((RootActivity) contactSnapshotFoundActivity).notificationManager = this.notificationManagerProvider.get();
        contactSnapshotFoundActivity.mActivityRuntimeState = this.mActivityRuntimeStateProvider.get();
        // Takes its AppInfoProvider from mPackageNameHelperProvider, while the
        // PlayNowActivityMembersInjector helper further down takes packageNameHelperProvider. The
        // two are filled from separate sources.
        RootActivityMembersInjector.injectPackageNameHelper(contactSnapshotFoundActivity, this.mPackageNameHelperProvider.get());
        // analyticsProvider feeds this field, while analyticsServiceProvider feeds
        // injectAnalyticsService further down. Both are AnalyticsService sources, but they are
        // separate constructor arguments.
        contactSnapshotFoundActivity.analytics = this.analyticsProvider.get();
        contactSnapshotFoundActivity.campaignService = this.campaignServiceProvider.get();
        contactSnapshotFoundActivity.analyticsSessionManager = this.analyticsSessionManagerProvider.get();
        contactSnapshotFoundActivity.mPermissionManager = this.mPermissionManagerProvider.get();
        contactSnapshotFoundActivity.mActivityLauncher = this.mActivityLauncherProvider.get();
        RootActivityMembersInjector.injectUtils(contactSnapshotFoundActivity, this.utilsProvider.get());
        contactSnapshotFoundActivity.mNabUtil = this.mNabUtilProvider.get();
        contactSnapshotFoundActivity.nabUiUtils = this.nabUiUtilsProvider.get();
        contactSnapshotFoundActivity.mIntentFactory = this.mIntentFactoryProvider.get();
        contactSnapshotFoundActivity.log = this.logProvider.get();
        contactSnapshotFoundActivity.preferenceManager = this.preferenceManagerProvider.get();
        contactSnapshotFoundActivity.errorDisplayerFactory = this.errorDisplayerFactoryProvider.get();
        RootActivityMembersInjector.injectAccountPropertiesManager(contactSnapshotFoundActivity, this.accountPropertiesManagerProvider.get());
        RootActivityMembersInjector.injectLocalBroadcastManager(contactSnapshotFoundActivity, this.localBroadcastManagerProvider.get());
        RootActivityMembersInjector.injectSncConfigRequest(contactSnapshotFoundActivity, this.sncConfigRequestProvider.get());
        // This helper gets its own AppInfoProvider source, separate from the one given to
        // RootActivityMembersInjector above.
        PlayNowActivityMembersInjector.injectPackageNameHelper(contactSnapshotFoundActivity, this.packageNameHelperProvider.get());
        PlayNowActivityMembersInjector.injectGroupDescriptionItemManager(contactSnapshotFoundActivity, this.mGroupDescriptionItemManagerProvider.get());
        PlayNowActivityMembersInjector.injectOfflineModeManager(contactSnapshotFoundActivity, this.mOfflineModeManagerProvider.get());
        PlayNowActivityMembersInjector.injectReachability(contactSnapshotFoundActivity, this.reachabilityProvider.get());
        PlayNowActivityMembersInjector.injectNetworkSwitchingDialogs(contactSnapshotFoundActivity, this.mNetworkSwitchingDialogsProvider.get());
        contactSnapshotFoundActivity.mBaseActivityUtils = this.mBaseActivityUtilsProvider.get();
        PlayNowActivityMembersInjector.injectWarningFactory(contactSnapshotFoundActivity, this.mWarningFactoryProvider.get());
        contactSnapshotFoundActivity.mAuthenticationStorage = this.mAuthenticationStorageProvider.get();
        contactSnapshotFoundActivity.mCustomTypefaceSpan = this.mCustomTypefaceSpanProvider.get();
        // As with featureManagerProvider, the provider object itself is handed over rather than a
        // value from get(). The activity therefore decides when, or whether, get() is called on
        // it.
        PlayNowActivityMembersInjector.injectBundle(contactSnapshotFoundActivity, this.mBundleProvider);
        contactSnapshotFoundActivity.dialogFactory = this.dialogFactoryProvider.get();
        contactSnapshotFoundActivity.mBundleFactory = this.mBundleFactoryProvider.get();
        contactSnapshotFoundActivity.tosManger = this.tosMangerProvider.get();
        contactSnapshotFoundActivity.castInteractionManager = this.castInteractionManagerProvider.get();
        // Also passed without calling get(). mPackageSignatureHelperProvider, by contrast, is
        // resolved into a value further down, so the two SignatureVerifier sources reach the
        // activity in different forms.
        PlayNowActivityMembersInjector.injectPackageSignatureHelper(contactSnapshotFoundActivity, this.packageSignatureHelperProvider);
        PlayNowActivityMembersInjector.injectLogoutUtil(contactSnapshotFoundActivity, this.logoutUtilProvider.get());
        contactSnapshotFoundActivity.jsonStore = this.jsonStoreProvider.get();
        contactSnapshotFoundActivity.intentActivityManager = this.intentActivityManagerProvider.get();
        PlayNowActivityMembersInjector.injectDataClassUtils(contactSnapshotFoundActivity, this.dataClassUtilsProvider.get());
        PlayNowActivityMembersInjector.injectAnalyticsNavigationMenu(contactSnapshotFoundActivity, this.analyticsNavigationMenuProvider.get());
        contactSnapshotFoundActivity.storageInfoUpdateController = this.storageInfoUpdateControllerProvider.get();
        PlayNowActivityMembersInjector.injectLoggingHelper(contactSnapshotFoundActivity, this.loggingHelperProvider.get());
        PlayNowActivityMembersInjector.injectBetaLabFeatureConfiguration(contactSnapshotFoundActivity, this.betaLabFeatureConfigurationProvider.get());
        // Fed from analyticsServiceProvider, not from analyticsProvider, which was used for the
        // analytics field above.
        PlayNowActivityMembersInjector.injectAnalyticsService(contactSnapshotFoundActivity, this.analyticsServiceProvider.get());
        PlayNowActivityMembersInjector.injectOnAppModeChangedObservable(contactSnapshotFoundActivity, this.onAppModeChangedObservableProvider.get());
        contactSnapshotFoundActivity.obtaZoCopyResultHandler = this.obtaZoCopyResultHandlerProvider.get();
        PlayNowActivityMembersInjector.injectHowToBackUpSettingProfile(contactSnapshotFoundActivity, this.howToBackUpSettingProfileProvider.get());
        PlayNowActivityMembersInjector.injectHowToBackUpSettingHelper(contactSnapshotFoundActivity, this.howToBackUpSettingHelperProvider.get());
        // The members declared on ContactSnapshotFoundActivity itself are set last, after every
        // inherited member.
        injectMToastFactory(contactSnapshotFoundActivity, this.mToastFactoryProvider.get());
        injectMPackageSignatureHelper(contactSnapshotFoundActivity, this.mPackageSignatureHelperProvider.get());
        // The earlier notificationManager write goes through a RootActivity cast. This one goes
        // through the ContactSnapshotFoundActivity type and uses notificationManagerProvider2. If
        // both names resolve to the same field, this later write is the value that remains. If
        // they are separate fields, each keeps its own value, so moving this line changes the
        // outcome only in the first case.
        injectNotificationManager(contactSnapshotFoundActivity, this.notificationManagerProvider2.get());
    }

    /**
     * Static factory taking the same arguments in the same order as the constructor. A reorder in
     * one must be matched in the other.
     */
    public static l50.a_2<ContactSnapshotFoundActivity> create(q50.a_2<SncConfigManager> mApiConfigManagerProvider, q50.a_2<FeatureChecker> featureManagerProvider, q50.a_2<NotificationFacade> notificationManagerProvider, q50.a_2<ActivityRuntimeState> mActivityRuntimeStateProvider, q50.a_2<AppInfoProvider> mPackageNameHelperProvider, q50.a_2<AnalyticsService> analyticsProvider, q50.a_2<CampaignService> campaignServiceProvider, q50.a_2<AnalyticsSessionManager> analyticsSessionManagerProvider, q50.a_2<PermissionManager> mPermissionManagerProvider, q50.a_2<ActivityLauncher> mActivityLauncherProvider, q50.a_2<FileFormatHelper> utilsProvider, q50.a_2<NabUtil> mNabUtilProvider, q50.a_2<NabUiUtils> nabUiUtilsProvider, q50.a_2<IntentFactory> mIntentFactoryProvider, q50.a_2<Logger> logProvider, q50.a_2<SyncPreferenceStore> preferenceManagerProvider, q50.a_2<ErrorDisplayerFactory> errorDisplayerFactoryProvider, q50.a_2<AccountPropertiesManager> accountPropertiesManagerProvider, q50.a_2<LocalBroadcastManager> localBroadcastManagerProvider, q50.a_2<SncConfigRequest> sncConfigRequestProvider, q50.a_2<AppInfoProvider> packageNameHelperProvider, q50.a_2<GroupDescriptionItemManager> mGroupDescriptionItemManagerProvider, q50.a_2<OfflineModeManager> mOfflineModeManagerProvider, q50.a_2<SearchSession> reachabilityProvider, q50.a_2<NetworkSwitchingDialogs> mNetworkSwitchingDialogsProvider, q50.a_2<BaseActivityUtils> mBaseActivityUtilsProvider, q50.a_2<LargeFileWarningIntentFactory> mWarningFactoryProvider, q50.a_2<AuthenticationStorage> mAuthenticationStorageProvider, q50.a_2<CustomTypefaceSpan> mCustomTypefaceSpanProvider, q50.a_2<Bundle> mBundleProvider, q50.a_2<DialogFactory> dialogFactoryProvider, q50.a_2<BundleFactory> mBundleFactoryProvider, q50.a_2<TermsOfServicesManager> tosMangerProvider, q50.a_2<CastPresenter> castInteractionManagerProvider, q50.a_2<SignatureVerifier> packageSignatureHelperProvider, q50.a_2<ModelUtilHolder> logoutUtilProvider, q50.a_2<JsonStore> jsonStoreProvider, q50.a_2<AuthController> intentActivityManagerProvider, q50.a_2<DataClassUtils> dataClassUtilsProvider, q50.a_2<NavigationMenuTracker> analyticsNavigationMenuProvider, q50.a_2<StorageFeatures> storageInfoUpdateControllerProvider, q50.a_2<LoggingHelper> loggingHelperProvider, q50.a_2<BetaLabFeatureConfiguration> betaLabFeatureConfigurationProvider, q50.a_2<AnalyticsService> analyticsServiceProvider, q50.a_2<AppModeListenerRegistry> onAppModeChangedObservableProvider, q50.a_2<ObtaZoCopyReceiver> obtaZoCopyResultHandlerProvider, q50.a_2<FeatureFlaggedHowToBackUpTracker> howToBackUpSettingProfileProvider, q50.a_2<HowToBackUpSettingHelper> howToBackUpSettingHelperProvider, q50.a_2<ToastHelper> mToastFactoryProvider, q50.a_2<SignatureVerifier> mPackageSignatureHelperProvider, q50.a_2<NotificationFacade> notificationManagerProvider2) {
        return new ContactSnapshotFoundActivity_MembersInjector(mApiConfigManagerProvider, featureManagerProvider, notificationManagerProvider, mActivityRuntimeStateProvider, mPackageNameHelperProvider, analyticsProvider, campaignServiceProvider, analyticsSessionManagerProvider, mPermissionManagerProvider, mActivityLauncherProvider, utilsProvider, mNabUtilProvider, nabUiUtilsProvider, mIntentFactoryProvider, logProvider, preferenceManagerProvider, errorDisplayerFactoryProvider, accountPropertiesManagerProvider, localBroadcastManagerProvider, sncConfigRequestProvider, packageNameHelperProvider, mGroupDescriptionItemManagerProvider, mOfflineModeManagerProvider, reachabilityProvider, mNetworkSwitchingDialogsProvider, mBaseActivityUtilsProvider, mWarningFactoryProvider, mAuthenticationStorageProvider, mCustomTypefaceSpanProvider, mBundleProvider, dialogFactoryProvider, mBundleFactoryProvider, tosMangerProvider, castInteractionManagerProvider, packageSignatureHelperProvider, logoutUtilProvider, jsonStoreProvider, intentActivityManagerProvider, dataClassUtilsProvider, analyticsNavigationMenuProvider, storageInfoUpdateControllerProvider, loggingHelperProvider, betaLabFeatureConfigurationProvider, analyticsServiceProvider, onAppModeChangedObservableProvider, obtaZoCopyResultHandlerProvider, howToBackUpSettingProfileProvider, howToBackUpSettingHelperProvider, mToastFactoryProvider, mPackageSignatureHelperProvider, notificationManagerProvider2);
    }

    /**
     * Public and static, so the field can be set without an instance of this injector. This is the
     * same way injectMembers uses the static helpers of RootActivityMembersInjector and
     * PlayNowActivityMembersInjector.
     */
    public static void injectMPackageSignatureHelper(ContactSnapshotFoundActivity contactSnapshotFoundActivity, SignatureVerifier signatureVerifier) {
        contactSnapshotFoundActivity.mPackageSignatureHelper = signatureVerifier;
    }

    /**
     * Plain assignment with no null check; whatever is passed, including null, replaces the
     * current value.
     */
    public static void injectMToastFactory(ContactSnapshotFoundActivity contactSnapshotFoundActivity, ToastHelper toastHelper) {
        contactSnapshotFoundActivity.mToastFactory = toastHelper;
    }

    /**
     * Writes notificationManager through the ContactSnapshotFoundActivity type. This can target a
     * different field than a write made through a RootActivity reference.
     */
    public static void injectNotificationManager(ContactSnapshotFoundActivity contactSnapshotFoundActivity, NotificationFacade notificationFacade) {
        contactSnapshotFoundActivity.notificationManager = notificationFacade;
    }
}
