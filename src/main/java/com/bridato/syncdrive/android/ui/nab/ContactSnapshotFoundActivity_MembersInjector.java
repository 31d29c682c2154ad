/*
 * Fills the dependency fields of a ContactSnapshotFoundActivity from 51 javax.inject.Provider
 * instances held by one injector. The constructor, or the static create factory, only stores the
 * providers, and nothing is resolved until injectMembers runs. injectMembers then calls the
 * providers in a fixed order and writes each result into the activity. It does this partly through
 * static setters of RootActivityMembersInjector and PlayNowActivityMembersInjector and partly
 * through this class's own three setters. Three fields get a provider or a method reference
 * instead of a value, so those lookups wait until the activity asks for them.
 */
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
import com.bridato.syncdrive.android.ui.gui.activities.ActivityHelper;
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
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Implements dagger.MembersInjector for one activity type. Its fields are final and set only in
 * the constructor, and injectMembers writes only to the activity passed in. So one injector can
 * serve any number of activity instances without keeping state between calls.
 */
public final class ContactSnapshotFoundActivity_MembersInjector implements dagger.MembersInjector<ContactSnapshotFoundActivity> {
    /**
     * The provider fields match the constructor parameters one to one and in order.
     * AppInfoProvider, AnalyticsService, SignatureVerifier and NotificationFacade each appear
     * twice. The two providers of each pair reach the activity through different assignments in
     * injectMembers, so swapping them changes which field gets which value.
     */
    private final javax.inject.Provider<SncConfigManager> mApiConfigManagerProvider;
    private final javax.inject.Provider<FeatureChecker> featureManagerProvider;
    /**
     * Its value goes into RootActivity's notificationManager field through a cast in
     * injectMembers. notificationManagerProvider2 below feeds the separate
     * injectNotificationManager setter.
     */
    private final javax.inject.Provider<NotificationFacade> notificationManagerProvider;
    private final javax.inject.Provider<ActivityRuntimeState> mActivityRuntimeStateProvider;
    /**
     * Resolved for RootActivityMembersInjector.injectMPackageNameHelper. packageNameHelperProvider
     * further down is the second AppInfoProvider and goes to
     * PlayNowActivityMembersInjector.injectPackageNameHelper.
     */
    private final javax.inject.Provider<AppInfoProvider> mPackageNameHelperProvider;
    /**
     * Resolved straight into the activity's analytics field. analyticsServiceProvider, the second
     * AnalyticsService provider, goes through
     * PlayNowActivityMembersInjector.injectAnalyticsService instead.
     */
    private final javax.inject.Provider<AnalyticsService> analyticsProvider;
    private final javax.inject.Provider<CampaignService> campaignServiceProvider;
    private final javax.inject.Provider<AnalyticsSessionManager> analyticsSessionManagerProvider;
    private final javax.inject.Provider<PermissionManager> mPermissionManagerProvider;
    private final javax.inject.Provider<ActivityLauncher> mActivityLauncherProvider;
    private final javax.inject.Provider<FileFormatHelper> utilsProvider;
    private final javax.inject.Provider<NabUtil> mNabUtilProvider;
    private final javax.inject.Provider<NabUiUtils> nabUiUtilsProvider;
    private final javax.inject.Provider<IntentFactory> mIntentFactoryProvider;
    private final javax.inject.Provider<Logger> logProvider;
    private final javax.inject.Provider<SyncPreferenceStore> preferenceManagerProvider;
    private final javax.inject.Provider<ErrorDisplayerFactory> errorDisplayerFactoryProvider;
    private final javax.inject.Provider<AccountPropertiesManager> accountPropertiesManagerProvider;
    private final javax.inject.Provider<LocalBroadcastManager> localBroadcastManagerProvider;
    private final javax.inject.Provider<SncConfigRequest> sncConfigRequestProvider;
    /**
     * Second AppInfoProvider. Its value is passed to
     * PlayNowActivityMembersInjector.injectPackageNameHelper, not to the RootActivity setter used
     * for mPackageNameHelperProvider.
     */
    private final javax.inject.Provider<AppInfoProvider> packageNameHelperProvider;
    private final javax.inject.Provider<GroupDescriptionItemManager> mGroupDescriptionItemManagerProvider;
    private final javax.inject.Provider<OfflineModeManager> mOfflineModeManagerProvider;
    private final javax.inject.Provider<SearchSession> reachabilityProvider;
    private final javax.inject.Provider<NetworkSwitchingDialogs> mNetworkSwitchingDialogsProvider;
    private final javax.inject.Provider<ActivityHelper> mBaseActivityUtilsProvider;
    private final javax.inject.Provider<LargeFileWarningIntentFactory> mWarningFactoryProvider;
    private final javax.inject.Provider<AuthenticationStorage> mAuthenticationStorageProvider;
    private final javax.inject.Provider<CustomTypefaceSpan> mCustomTypefaceSpanProvider;
    /**
     * get is never called on this provider here. The provider object itself is handed to
     * injectBundleProvider, so any Bundle is obtained only when the activity asks for one.
     */
    private final javax.inject.Provider<Bundle> mBundleProvider;
    private final javax.inject.Provider<DialogFactory> dialogFactoryProvider;
    private final javax.inject.Provider<BundleFactory> mBundleFactoryProvider;
    private final javax.inject.Provider<TermsOfServicesManager> tosMangerProvider;
    private final javax.inject.Provider<CastPresenter> castInteractionManagerProvider;
    /**
     * Passed to the activity unresolved through injectPackageSignatureHelperProvider.
     * mPackageSignatureHelperProvider below is resolved during injection and stored through this
     * class's injectMPackageSignatureHelper.
     */
    private final javax.inject.Provider<SignatureVerifier> packageSignatureHelperProvider;
    private final javax.inject.Provider<ModelUtilHolder> logoutUtilProvider;
    private final javax.inject.Provider<JsonStore> jsonStoreProvider;
    private final javax.inject.Provider<AuthController> intentActivityManagerProvider;
    private final javax.inject.Provider<DataClassUtils> dataClassUtilsProvider;
    private final javax.inject.Provider<NavigationMenuTracker> analyticsNavigationMenuProvider;
    private final javax.inject.Provider<StorageFeatures> storageInfoUpdateControllerProvider;
    private final javax.inject.Provider<LoggingHelper> loggingHelperProvider;
    private final javax.inject.Provider<BetaLabFeatureConfiguration> betaLabFeatureConfigurationProvider;
    /**
     * Resolved and handed to PlayNowActivityMembersInjector.injectAnalyticsService. It is read
     * with its own get call, independent of analyticsProvider.
     */
    private final javax.inject.Provider<AnalyticsService> analyticsServiceProvider;
    private final javax.inject.Provider<AppModeListenerRegistry> onAppModeChangedObservableProvider;
    private final javax.inject.Provider<ObtaZoCopyReceiver> obtaZoCopyResultHandlerProvider;
    private final javax.inject.Provider<FeatureFlaggedHowToBackUpTracker> howToBackUpSettingProfileProvider;
    private final javax.inject.Provider<HowToBackUpSettingHelper> howToBackUpSettingHelperProvider;
    private final javax.inject.Provider<ToastHelper> mToastFactoryProvider;
    /**
     * The second SignatureVerifier provider. Unlike packageSignatureHelperProvider, its get runs
     * inside injectMembers, and the resulting value is stored in mPackageSignatureHelper.
     */
    private final javax.inject.Provider<SignatureVerifier> mPackageSignatureHelperProvider;
    /**
     * Pairs with notificationManagerProvider. Its value is written last in injectMembers, through
     * injectNotificationManager.
     */
    private final javax.inject.Provider<NotificationFacade> notificationManagerProvider2;

    /**
     * Only stores the references and checks nothing. A null provider shows up later, as a
     * NullPointerException when injectMembers first uses it. Because the parameters are positional
     * and several share a type, swapping two same-typed arguments still compiles but routes values
     * to the wrong fields.
     */
    public ContactSnapshotFoundActivity_MembersInjector(javax.inject.Provider<SncConfigManager> mApiConfigManagerProvider, javax.inject.Provider<FeatureChecker> featureManagerProvider, javax.inject.Provider<NotificationFacade> notificationManagerProvider, javax.inject.Provider<ActivityRuntimeState> mActivityRuntimeStateProvider, javax.inject.Provider<AppInfoProvider> mPackageNameHelperProvider, javax.inject.Provider<AnalyticsService> analyticsProvider, javax.inject.Provider<CampaignService> campaignServiceProvider, javax.inject.Provider<AnalyticsSessionManager> analyticsSessionManagerProvider, javax.inject.Provider<PermissionManager> mPermissionManagerProvider, javax.inject.Provider<ActivityLauncher> mActivityLauncherProvider, javax.inject.Provider<FileFormatHelper> utilsProvider, javax.inject.Provider<NabUtil> mNabUtilProvider, javax.inject.Provider<NabUiUtils> nabUiUtilsProvider, javax.inject.Provider<IntentFactory> mIntentFactoryProvider, javax.inject.Provider<Logger> logProvider, javax.inject.Provider<SyncPreferenceStore> preferenceManagerProvider, javax.inject.Provider<ErrorDisplayerFactory> errorDisplayerFactoryProvider, javax.inject.Provider<AccountPropertiesManager> accountPropertiesManagerProvider, javax.inject.Provider<LocalBroadcastManager> localBroadcastManagerProvider, javax.inject.Provider<SncConfigRequest> sncConfigRequestProvider, javax.inject.Provider<AppInfoProvider> packageNameHelperProvider, javax.inject.Provider<GroupDescriptionItemManager> mGroupDescriptionItemManagerProvider, javax.inject.Provider<OfflineModeManager> mOfflineModeManagerProvider, javax.inject.Provider<SearchSession> reachabilityProvider, javax.inject.Provider<NetworkSwitchingDialogs> mNetworkSwitchingDialogsProvider, javax.inject.Provider<ActivityHelper> mBaseActivityUtilsProvider, javax.inject.Provider<LargeFileWarningIntentFactory> mWarningFactoryProvider, javax.inject.Provider<AuthenticationStorage> mAuthenticationStorageProvider, javax.inject.Provider<CustomTypefaceSpan> mCustomTypefaceSpanProvider, javax.inject.Provider<Bundle> mBundleProvider, javax.inject.Provider<DialogFactory> dialogFactoryProvider, javax.inject.Provider<BundleFactory> mBundleFactoryProvider, javax.inject.Provider<TermsOfServicesManager> tosMangerProvider, javax.inject.Provider<CastPresenter> castInteractionManagerProvider, javax.inject.Provider<SignatureVerifier> packageSignatureHelperProvider, javax.inject.Provider<ModelUtilHolder> logoutUtilProvider, javax.inject.Provider<JsonStore> jsonStoreProvider, javax.inject.Provider<AuthController> intentActivityManagerProvider, javax.inject.Provider<DataClassUtils> dataClassUtilsProvider, javax.inject.Provider<NavigationMenuTracker> analyticsNavigationMenuProvider, javax.inject.Provider<StorageFeatures> storageInfoUpdateControllerProvider, javax.inject.Provider<LoggingHelper> loggingHelperProvider, javax.inject.Provider<BetaLabFeatureConfiguration> betaLabFeatureConfigurationProvider, javax.inject.Provider<AnalyticsService> analyticsServiceProvider, javax.inject.Provider<AppModeListenerRegistry> onAppModeChangedObservableProvider, javax.inject.Provider<ObtaZoCopyReceiver> obtaZoCopyResultHandlerProvider, javax.inject.Provider<FeatureFlaggedHowToBackUpTracker> howToBackUpSettingProfileProvider, javax.inject.Provider<HowToBackUpSettingHelper> howToBackUpSettingHelperProvider, javax.inject.Provider<ToastHelper> mToastFactoryProvider, javax.inject.Provider<SignatureVerifier> mPackageSignatureHelperProvider, javax.inject.Provider<NotificationFacade> notificationManagerProvider2) {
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
     * Resolves and assigns every dependency in the order written. If a provider's get throws, the
     * exception propagates and every field assigned before that point keeps its new value. A
     * second call on the same activity calls every provider again and overwrites all the fields.
     */
    @Override
    public void injectMembers(ContactSnapshotFoundActivity contactSnapshotFoundActivity) {
        // A null activity fails with NullPointerException here, on the first assignment. The
        // featureManagerProvider assignment just below uses the method reference
        // this.featureManagerProvider::get. That reference is built immediately, so a null
        // provider throws at once, but get itself runs only each time the activity calls the
        // reference.
        contactSnapshotFoundActivity.mApiConfigManager = this.mApiConfigManagerProvider.get();
        // The provider itself is injected here, not its value
        contactSnapshotFoundActivity.featureManagerProvider = this.featureManagerProvider::get;
        ((RootActivity) contactSnapshotFoundActivity).notificationManager = this.notificationManagerProvider.get();
        // From here on the values come from get calls made during injection. The order matters
        // only if providers depend on shared state, since each get runs exactly once per
        // injectMembers call.
        contactSnapshotFoundActivity.mActivityRuntimeState = this.mActivityRuntimeStateProvider.get();
        // Goes through RootActivityMembersInjector's static setter instead of a direct field
        // write. This reuses that class's assignment for a member declared at the RootActivity
        // level.
        RootActivityMembersInjector.injectMPackageNameHelper(contactSnapshotFoundActivity, this.mPackageNameHelperProvider.get());
        contactSnapshotFoundActivity.analytics = this.analyticsProvider.get();
        contactSnapshotFoundActivity.campaignService = this.campaignServiceProvider.get();
        contactSnapshotFoundActivity.analyticsSessionManager = this.analyticsSessionManagerProvider.get();
        contactSnapshotFoundActivity.mPermissionManager = this.mPermissionManagerProvider.get();
        contactSnapshotFoundActivity.mActivityLauncher = this.mActivityLauncherProvider.get();
        // The FileFormatHelper value is passed to injectUtils, the setter the RootActivity
        // injector exposes for this dependency.
        RootActivityMembersInjector.injectUtils(contactSnapshotFoundActivity, this.utilsProvider.get());
        contactSnapshotFoundActivity.mNabUtil = this.mNabUtilProvider.get();
        contactSnapshotFoundActivity.nabUiUtils = this.nabUiUtilsProvider.get();
        contactSnapshotFoundActivity.mIntentFactory = this.mIntentFactoryProvider.get();
        contactSnapshotFoundActivity.log = this.logProvider.get();
        contactSnapshotFoundActivity.preferenceManager = this.preferenceManagerProvider.get();
        contactSnapshotFoundActivity.errorDisplayerFactory = this.errorDisplayerFactoryProvider.get();
        // These three RootActivity-level members are set through RootActivityMembersInjector, each
        // with a value resolved immediately.
        RootActivityMembersInjector.injectAccountPropertiesManager(contactSnapshotFoundActivity, this.accountPropertiesManagerProvider.get());
        RootActivityMembersInjector.injectLocalBroadcastManager(contactSnapshotFoundActivity, this.localBroadcastManagerProvider.get());
        RootActivityMembersInjector.injectSncConfigRequest(contactSnapshotFoundActivity, this.sncConfigRequestProvider.get());
        // Starts the members set through PlayNowActivityMembersInjector. This is the second
        // AppInfoProvider value, separate from the one given to injectMPackageNameHelper earlier.
        PlayNowActivityMembersInjector.injectPackageNameHelper(contactSnapshotFoundActivity, this.packageNameHelperProvider.get());
        PlayNowActivityMembersInjector.injectGroupDescriptionItemManager(contactSnapshotFoundActivity, this.mGroupDescriptionItemManagerProvider.get());
        PlayNowActivityMembersInjector.injectOfflineModeManager(contactSnapshotFoundActivity, this.mOfflineModeManagerProvider.get());
        PlayNowActivityMembersInjector.injectReachability(contactSnapshotFoundActivity, this.reachabilityProvider.get());
        PlayNowActivityMembersInjector.injectNetworkSwitchingDialogs(contactSnapshotFoundActivity, this.mNetworkSwitchingDialogsProvider.get());
        // A direct field write placed between the PlayNowActivityMembersInjector calls. Its place
        // in the sequence only changes when mBaseActivityUtilsProvider.get runs relative to its
        // neighbours.
        contactSnapshotFoundActivity.mBaseActivityUtils = this.mBaseActivityUtilsProvider.get();
        PlayNowActivityMembersInjector.injectWarningFactory(contactSnapshotFoundActivity, this.mWarningFactoryProvider.get());
        contactSnapshotFoundActivity.mAuthenticationStorage = this.mAuthenticationStorageProvider.get();
        contactSnapshotFoundActivity.mCustomTypefaceSpan = this.mCustomTypefaceSpanProvider.get();
        // The provider is passed as is, with no get call. No Bundle is created during injection,
        // and the activity pulls values from the provider when it needs them.
        PlayNowActivityMembersInjector.injectBundleProvider(contactSnapshotFoundActivity, this.mBundleProvider);
        contactSnapshotFoundActivity.dialogFactory = this.dialogFactoryProvider.get();
        contactSnapshotFoundActivity.mBundleFactory = this.mBundleFactoryProvider.get();
        contactSnapshotFoundActivity.tosManger = this.tosMangerProvider.get();
        contactSnapshotFoundActivity.castInteractionManager = this.castInteractionManagerProvider.get();
        // The second provider handed over unresolved. Compare the SignatureVerifier at the end of
        // this method, whose value is resolved right away.
        PlayNowActivityMembersInjector.injectPackageSignatureHelperProvider(contactSnapshotFoundActivity, this.packageSignatureHelperProvider);
        PlayNowActivityMembersInjector.injectLogoutUtil(contactSnapshotFoundActivity, this.logoutUtilProvider.get());
        contactSnapshotFoundActivity.jsonStore = this.jsonStoreProvider.get();
        contactSnapshotFoundActivity.intentActivityManager = this.intentActivityManagerProvider.get();
        PlayNowActivityMembersInjector.injectDataClassUtils(contactSnapshotFoundActivity, this.dataClassUtilsProvider.get());
        PlayNowActivityMembersInjector.injectAnalyticsNavigationMenu(contactSnapshotFoundActivity, this.analyticsNavigationMenuProvider.get());
        contactSnapshotFoundActivity.storageInfoUpdateController = this.storageInfoUpdateControllerProvider.get();
        PlayNowActivityMembersInjector.injectLoggingHelper(contactSnapshotFoundActivity, this.loggingHelperProvider.get());
        PlayNowActivityMembersInjector.injectBetaLabFeatureConfiguration(contactSnapshotFoundActivity, this.betaLabFeatureConfigurationProvider.get());
        // The second AnalyticsService, resolved separately from the analytics field assignment
        // near the top of this method.
        PlayNowActivityMembersInjector.injectAnalyticsService(contactSnapshotFoundActivity, this.analyticsServiceProvider.get());
        PlayNowActivityMembersInjector.injectAppModeChangedObservable(contactSnapshotFoundActivity, this.onAppModeChangedObservableProvider.get());
        contactSnapshotFoundActivity.obtaZoCopyResultHandler = this.obtaZoCopyResultHandlerProvider.get();
        PlayNowActivityMembersInjector.injectHowToBackUpSettingProfile(contactSnapshotFoundActivity, this.howToBackUpSettingProfileProvider.get());
        PlayNowActivityMembersInjector.injectHowToBackUpSettingHelper(contactSnapshotFoundActivity, this.howToBackUpSettingHelperProvider.get());
        // The last three assignments use this class's own static setters. They run after every
        // RootActivityMembersInjector and PlayNowActivityMembersInjector call.
        injectMToastFactory(contactSnapshotFoundActivity, this.mToastFactoryProvider.get());
        injectMPackageSignatureHelper(contactSnapshotFoundActivity, this.mPackageSignatureHelperProvider.get());
        // The cast to RootActivity earlier in this method makes that assignment resolve
        // notificationManager against RootActivity's declaration. This setter writes it through
        // the ContactSnapshotFoundActivity type. If that class declares its own field with the
        // same name, the two values land in separate fields; otherwise this later write replaces
        // the earlier one. The two NotificationFacade providers are resolved independently either
        // way.
        injectNotificationManager(contactSnapshotFoundActivity, this.notificationManagerProvider2.get());
    }

    /**
     * Static factory that does exactly what the constructor does, with the same 51 parameters in
     * the same order. The same risk of silently swapping same-typed providers applies here.
     */
    public static dagger.MembersInjector<ContactSnapshotFoundActivity> create(javax.inject.Provider<SncConfigManager> mApiConfigManagerProvider, javax.inject.Provider<FeatureChecker> featureManagerProvider, javax.inject.Provider<NotificationFacade> notificationManagerProvider, javax.inject.Provider<ActivityRuntimeState> mActivityRuntimeStateProvider, javax.inject.Provider<AppInfoProvider> mPackageNameHelperProvider, javax.inject.Provider<AnalyticsService> analyticsProvider, javax.inject.Provider<CampaignService> campaignServiceProvider, javax.inject.Provider<AnalyticsSessionManager> analyticsSessionManagerProvider, javax.inject.Provider<PermissionManager> mPermissionManagerProvider, javax.inject.Provider<ActivityLauncher> mActivityLauncherProvider, javax.inject.Provider<FileFormatHelper> utilsProvider, javax.inject.Provider<NabUtil> mNabUtilProvider, javax.inject.Provider<NabUiUtils> nabUiUtilsProvider, javax.inject.Provider<IntentFactory> mIntentFactoryProvider, javax.inject.Provider<Logger> logProvider, javax.inject.Provider<SyncPreferenceStore> preferenceManagerProvider, javax.inject.Provider<ErrorDisplayerFactory> errorDisplayerFactoryProvider, javax.inject.Provider<AccountPropertiesManager> accountPropertiesManagerProvider, javax.inject.Provider<LocalBroadcastManager> localBroadcastManagerProvider, javax.inject.Provider<SncConfigRequest> sncConfigRequestProvider, javax.inject.Provider<AppInfoProvider> packageNameHelperProvider, javax.inject.Provider<GroupDescriptionItemManager> mGroupDescriptionItemManagerProvider, javax.inject.Provider<OfflineModeManager> mOfflineModeManagerProvider, javax.inject.Provider<SearchSession> reachabilityProvider, javax.inject.Provider<NetworkSwitchingDialogs> mNetworkSwitchingDialogsProvider, javax.inject.Provider<ActivityHelper> mBaseActivityUtilsProvider, javax.inject.Provider<LargeFileWarningIntentFactory> mWarningFactoryProvider, javax.inject.Provider<AuthenticationStorage> mAuthenticationStorageProvider, javax.inject.Provider<CustomTypefaceSpan> mCustomTypefaceSpanProvider, javax.inject.Provider<Bundle> mBundleProvider, javax.inject.Provider<DialogFactory> dialogFactoryProvider, javax.inject.Provider<BundleFactory> mBundleFactoryProvider, javax.inject.Provider<TermsOfServicesManager> tosMangerProvider, javax.inject.Provider<CastPresenter> castInteractionManagerProvider, javax.inject.Provider<SignatureVerifier> packageSignatureHelperProvider, javax.inject.Provider<ModelUtilHolder> logoutUtilProvider, javax.inject.Provider<JsonStore> jsonStoreProvider, javax.inject.Provider<AuthController> intentActivityManagerProvider, javax.inject.Provider<DataClassUtils> dataClassUtilsProvider, javax.inject.Provider<NavigationMenuTracker> analyticsNavigationMenuProvider, javax.inject.Provider<StorageFeatures> storageInfoUpdateControllerProvider, javax.inject.Provider<LoggingHelper> loggingHelperProvider, javax.inject.Provider<BetaLabFeatureConfiguration> betaLabFeatureConfigurationProvider, javax.inject.Provider<AnalyticsService> analyticsServiceProvider, javax.inject.Provider<AppModeListenerRegistry> onAppModeChangedObservableProvider, javax.inject.Provider<ObtaZoCopyReceiver> obtaZoCopyResultHandlerProvider, javax.inject.Provider<FeatureFlaggedHowToBackUpTracker> howToBackUpSettingProfileProvider, javax.inject.Provider<HowToBackUpSettingHelper> howToBackUpSettingHelperProvider, javax.inject.Provider<ToastHelper> mToastFactoryProvider, javax.inject.Provider<SignatureVerifier> mPackageSignatureHelperProvider, javax.inject.Provider<NotificationFacade> notificationManagerProvider2) {
        return new ContactSnapshotFoundActivity_MembersInjector(mApiConfigManagerProvider, featureManagerProvider, notificationManagerProvider, mActivityRuntimeStateProvider, mPackageNameHelperProvider, analyticsProvider, campaignServiceProvider, analyticsSessionManagerProvider, mPermissionManagerProvider, mActivityLauncherProvider, utilsProvider, mNabUtilProvider, nabUiUtilsProvider, mIntentFactoryProvider, logProvider, preferenceManagerProvider, errorDisplayerFactoryProvider, accountPropertiesManagerProvider, localBroadcastManagerProvider, sncConfigRequestProvider, packageNameHelperProvider, mGroupDescriptionItemManagerProvider, mOfflineModeManagerProvider, reachabilityProvider, mNetworkSwitchingDialogsProvider, mBaseActivityUtilsProvider, mWarningFactoryProvider, mAuthenticationStorageProvider, mCustomTypefaceSpanProvider, mBundleProvider, dialogFactoryProvider, mBundleFactoryProvider, tosMangerProvider, castInteractionManagerProvider, packageSignatureHelperProvider, logoutUtilProvider, jsonStoreProvider, intentActivityManagerProvider, dataClassUtilsProvider, analyticsNavigationMenuProvider, storageInfoUpdateControllerProvider, loggingHelperProvider, betaLabFeatureConfigurationProvider, analyticsServiceProvider, onAppModeChangedObservableProvider, obtaZoCopyResultHandlerProvider, howToBackUpSettingProfileProvider, howToBackUpSettingHelperProvider, mToastFactoryProvider, mPackageSignatureHelperProvider, notificationManagerProvider2);
    }

    /**
     * Assigns mPackageSignatureHelper without a null check. Because it is public and static, code
     * elsewhere can set this field with an already-resolved SignatureVerifier without building an
     * injector.
     */
    public static void injectMPackageSignatureHelper(ContactSnapshotFoundActivity contactSnapshotFoundActivity, SignatureVerifier signatureVerifier) {
        contactSnapshotFoundActivity.mPackageSignatureHelper = signatureVerifier;
    }

    /**
     * Plain assignment of mToastFactory. It runs from injectMembers, or from any caller that
     * already has a ToastHelper.
     */
    public static void injectMToastFactory(ContactSnapshotFoundActivity contactSnapshotFoundActivity, ToastHelper toastHelper) {
        contactSnapshotFoundActivity.mToastFactory = toastHelper;
    }

    /**
     * Writes notificationManager through the ContactSnapshotFoundActivity type, not through the
     * RootActivity cast used earlier in injectMembers.
     */
    public static void injectNotificationManager(ContactSnapshotFoundActivity contactSnapshotFoundActivity, NotificationFacade notificationFacade) {
        contactSnapshotFoundActivity.notificationManager = notificationFacade;
    }
}
