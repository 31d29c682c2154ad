/*
 * Fills the dependency fields of an UploadDownloadStatusActivity from the ApplicationComponent in
 * one fixed pass. The first part sets the same fields, through the same
 * RootActivityMembersInjector and PlayNowActivityMembersInjector helpers and in the same order, as
 * ToolsActivitySubcomponent does; the tail then adds transfer-related values through
 * UploadDownloadStatusActivityMembersInjector. Values mostly come from get calls made during
 * inject, while some providers are passed unresolved and a few objects come from component methods
 * or are created on each call.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.gui.activities.UploadDownloadStatusActivity;
import dagger.android.AndroidInjector;

final class UploadDownloadStatusActivitySubcomponent implements AndroidInjector {
    /**
     * The one source of every dependency; it is read anew on each inject call, so the injector
     * holds no per-activity state.
     */
    private final ApplicationComponent component;

    UploadDownloadStatusActivitySubcomponent(ApplicationComponent component) {
        this.component = component;
    }

    @Override
    public final void inject(Object instance) {
        // Any other type fails with ClassCastException; null passes the cast and then fails with
        // NullPointerException at the first field write.
        UploadDownloadStatusActivity annotatedInstance = (UploadDownloadStatusActivity) instance;
        // The provider from access$14400 is used raw, so its result is cast to SncConfigManager
        // and a binding of another type fails here at runtime.
        annotatedInstance.mApiConfigManager = (apiconfig.SncConfigManager) ((javax.inject.Provider) ApplicationComponent.access$14400(component)).get();
        // Stored as a provider with no get call, so the activity resolves it when it needs it.
        annotatedInstance.featureManagerProvider = ApplicationComponent.access$16400(component);
        annotatedInstance.notificationManager = component.notificationFacadeProvider.get();
        annotatedInstance.mActivityRuntimeState = component.activityProvider.get();
        com.bridato.syncdrive.android.ui.gui.activities.RootActivityMembersInjector.injectPackageNameHelper(annotatedInstance, component.modelUtilSecondProvider.get());
        annotatedInstance.analytics = component.analyticsServiceProvider.get();
        annotatedInstance.campaignService = component.campaignService.get();
        annotatedInstance.analyticsSessionManager = component.analyticsSessionManagerProvider.get();
        annotatedInstance.mPermissionManager = (permission.PermissionManager) ((javax.inject.Provider) ApplicationComponent.access$43600(component)).get();
        annotatedInstance.mActivityLauncher = component.activityLauncherProvider.get();
        com.bridato.syncdrive.android.ui.gui.activities.RootActivityMembersInjector.injectUtils(annotatedInstance, component.dialogProvider.get());
        annotatedInstance.mNabUtil = component.nabUtilProvider.get();
        annotatedInstance.nabUiUtils = component.nabUiUtilsProvider.get();
        annotatedInstance.mIntentFactory = component.analyticsHelperProvider.get();
        annotatedInstance.log = component.utilProvider.get();
        // configProvider2 is read again for injectPreferences at the end; both fields hold one
        // object only if that provider is scoped.
        annotatedInstance.preferenceManager = component.configProvider2.get();
        // Comes from a method on the component rather than a provider field, so whether activities
        // share it depends on that method.
        annotatedInstance.errorDisplayerFactory = component.errorHelper();
        com.bridato.syncdrive.android.ui.gui.activities.RootActivityMembersInjector.injectAccountPropertiesManager(annotatedInstance, component.accountPropertiesManagerProvider.get());
        com.bridato.syncdrive.android.ui.gui.activities.RootActivityMembersInjector.injectLocalBroadcastManager(annotatedInstance, component.clockProvider.get());
        com.bridato.syncdrive.android.ui.gui.activities.RootActivityMembersInjector.injectSncConfigRequest(annotatedInstance, component.sncConfigRequestProvider.get());
        com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectAppInfoProvider(annotatedInstance, component.modelUtilSecondProvider.get());
        com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectGroupDescriptionItemManager(annotatedInstance, component.analyticsProvider6.get());
        com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectOfflineModeManager(annotatedInstance, component.accountProvider2.get());
        com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectSearchSession(annotatedInstance, component.preferencesProvider2.get());
        com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectNetworkSwitchingDialogs(annotatedInstance, component.networkSwitchingDialogsProvider.get());
        annotatedInstance.mBaseActivityUtils = component.baseActivityUtilsProvider.get();
        com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectLargeFileWarningIntentFactory(annotatedInstance, component.alertProvider2.get());
        annotatedInstance.mAuthenticationStorage = component.authStorageProvider.get();
        annotatedInstance.mCustomTypefaceSpan = component.customTypefaceSpanProvider.get();
        // The provider from access$70000 is handed over unresolved.
        com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectAccessProvider(annotatedInstance, ApplicationComponent.access$70000(component));
        annotatedInstance.dialogFactory = component.dialogFactoryProvider.get();
        annotatedInstance.mBundleFactory = component.analyticsProvider5.get();
        annotatedInstance.tosManger = component.termsOfServicesManagerProvider.get();
        annotatedInstance.castInteractionManager = component.castController.get();
        // selectionHelper is passed as is here, but injectSignatureVerifier later calls get on it,
        // so this activity receives both the holder and a value drawn from it.
        com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectSelectionHelper(annotatedInstance, component.selectionHelper);
        com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectModelUtilHolder(annotatedInstance, component.modelUtilHolderProvider.get());
        annotatedInstance.jsonStore = component.jsonStoreProvider.get();
        annotatedInstance.intentActivityManager = (offlinemode.auth.AuthController) ((javax.inject.Provider) ApplicationComponent.access$1700(component)).get();
        com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectDataClassUtils(annotatedInstance, component.dataClassUtilsProvider.get());
        com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectNavigationMenuTracker(annotatedInstance, component.dialogBuilderFactory.get());
        annotatedInstance.storageInfoUpdateController = component.storageInfoController.get();
        com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectLoggingHelper(annotatedInstance, component.connectivityFactory.get());
        com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectBetaLabFeatureConfiguration(annotatedInstance, component.featureFlagsProvider.get());
        com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectAnalyticsService(annotatedInstance, component.analyticsServiceProvider.get());
        // A new AppModeListenerRegistry per injection, so no two activities share one.
        com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectAppModeListenerRegistry(annotatedInstance, new com.bridato.syncdrive.android.ui.gui.fragments.AppModeListenerRegistry());
        annotatedInstance.obtaZoCopyResultHandler = component.obtaZoCopyResultHandler();
        com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectAnalyticsBackupTracker(annotatedInstance, component.uiEventProvider.get());
        com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectHowToBackUpSettingHelper(annotatedInstance, component.howToBackUpSettingHelperProvider.get());
        // The remaining steps go through UploadDownloadStatusActivityMembersInjector and supply
        // the transfer side: download queue, transport client, upload and download providers,
        // session, formatting and feedback helpers.
        com.bridato.syncdrive.android.ui.gui.activities.UploadDownloadStatusActivityMembersInjector.injectConfiguration(annotatedInstance, component.transportProvider.get());
        // DownloadQueue here and TransportClient next come through raw providers and are cast at
        // runtime, so a binding of another type throws ClassCastException.
        com.bridato.syncdrive.android.ui.gui.activities.UploadDownloadStatusActivityMembersInjector.injectDownloadQueue(annotatedInstance, (app.download3.DownloadQueue) ((javax.inject.Provider) ApplicationComponent.access$58100(component)).get());
        com.bridato.syncdrive.android.ui.gui.activities.UploadDownloadStatusActivityMembersInjector.injectUploadStateChecker(annotatedInstance, (com.minonia.mobilecomponents.android.dvtransfer.upload.transport.TransportClient) ((javax.inject.Provider) ApplicationComponent.access$50200(component)).get());
        com.bridato.syncdrive.android.ui.gui.activities.UploadDownloadStatusActivityMembersInjector.injectConnectivityChecker(annotatedInstance, component.uploadStatusUiUpdaterProvider.get());
        // The upload manager and download task providers from access$35000 and access$36400 are
        // passed unresolved, letting the activity call them later.
        com.bridato.syncdrive.android.ui.gui.activities.UploadDownloadStatusActivityMembersInjector.injectUploadManagerProvider(annotatedInstance, ApplicationComponent.access$35000(component));
        com.bridato.syncdrive.android.ui.gui.activities.UploadDownloadStatusActivityMembersInjector.injectDownloadTaskProvider(annotatedInstance, ApplicationComponent.access$36400(component));
        com.bridato.syncdrive.android.ui.gui.activities.UploadDownloadStatusActivityMembersInjector.injectUploadViewState(annotatedInstance, component.activityLauncher2Provider.get());
        com.bridato.syncdrive.android.ui.gui.activities.UploadDownloadStatusActivityMembersInjector.injectDownloadViewState(annotatedInstance, component.activitiesProvider.get());
        // Raw-provider result cast to AuthSession; a mismatched binding fails here.
        com.bridato.syncdrive.android.ui.gui.activities.UploadDownloadStatusActivityMembersInjector.injectAuthenticator(annotatedInstance, (auth2.AuthSession) ((javax.inject.Provider) ApplicationComponent.access$38400(component)).get());
        com.bridato.syncdrive.android.ui.gui.activities.UploadDownloadStatusActivityMembersInjector.injectSignatureVerifier(annotatedInstance, component.selectionHelper.get());
        com.bridato.syncdrive.android.ui.gui.activities.UploadDownloadStatusActivityMembersInjector.injectSizeFormatter(annotatedInstance, component.modelUtilProvider.get());
        com.bridato.syncdrive.android.ui.gui.activities.UploadDownloadStatusActivityMembersInjector.injectHandlerProvider(annotatedInstance, component.fileUtilsProvider.get());
        // createSyncScheduler is a component method, so this value comes from that call rather
        // than from a provider field.
        com.bridato.syncdrive.android.ui.gui.activities.UploadDownloadStatusActivityMembersInjector.injectDownloadCanceller(annotatedInstance, component.createSyncScheduler());
        com.bridato.syncdrive.android.ui.gui.activities.UploadDownloadStatusActivityMembersInjector.injectRestoreState(annotatedInstance, component.restoreTaskFactoryProvider.get());
        com.bridato.syncdrive.android.ui.gui.activities.UploadDownloadStatusActivityMembersInjector.injectToaster(annotatedInstance, component.toastHelperProvider.get());
        com.bridato.syncdrive.android.ui.gui.activities.UploadDownloadStatusActivityMembersInjector.injectIntentActions(annotatedInstance, component.alertHelper.get());
        // Raw-provider result cast to AppFeedbackHandler, with the same runtime cast risk as the
        // other raw lookups.
        com.bridato.syncdrive.android.ui.gui.activities.UploadDownloadStatusActivityMembersInjector.injectAnalyticsTracker(annotatedInstance, (com.minonia.android.features.appfeedback.AppFeedbackHandler) ((javax.inject.Provider) ApplicationComponent.access$49600(component)).get());
        // Second read of configProvider2, after preferenceManager; the two fields share one object
        // only if the provider is scoped.
        com.bridato.syncdrive.android.ui.gui.activities.UploadDownloadStatusActivityMembersInjector.injectPreferences(annotatedInstance, component.configProvider2.get());
        // activityLauncherProvider is also read a second time, after mActivityLauncher; the same
        // scoping rule decides whether both hold one launcher.
        com.bridato.syncdrive.android.ui.gui.activities.UploadDownloadStatusActivityMembersInjector.injectActivityLauncher(annotatedInstance, component.activityLauncherProvider.get());
    }
}
