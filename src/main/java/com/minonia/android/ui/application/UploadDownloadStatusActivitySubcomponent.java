package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.gui.activities.UploadDownloadStatusActivity;
import dagger.android.AndroidInjector;

/**
 * Injects an UploadDownloadStatusActivity. It gets the same Root- and PlayNow-level members as
 * ToolsActivity, in the same order, followed by the members that belong only to this activity.
 */
final class UploadDownloadStatusActivitySubcomponent implements AndroidInjector {
    private final ApplicationComponent component;

    UploadDownloadStatusActivitySubcomponent(ApplicationComponent component) {
        this.component = component;
    }

    /**
     * A non-UploadDownloadStatusActivity fails the cast with ClassCastException. Null passes the
     * cast and fails on the first field write. An exception part-way leaves earlier fields set and
     * later ones unset.
     */
    @Override
    public final void inject(Object instance) {
        UploadDownloadStatusActivity annotatedInstance = (UploadDownloadStatusActivity) instance;
        // The accessor result must be a DaggerProvider, or injection stops here with
        // ClassCastException.
        annotatedInstance.mApiConfigManager = (apiconfig.SncConfigManager) ((javax.inject.Provider) ApplicationComponent.access$14400(component)).get();
        // Stores the provider, not a value, so the lookup is deferred to each call the activity
        // makes.
        annotatedInstance.featureManagerProvider = ApplicationComponent.access$16400(component);
        annotatedInstance.notificationManager = (app.notification.NotificationFacade) component.notificationFacadeProvider.get();
        annotatedInstance.mActivityRuntimeState = (com.bridato.syncdrive.android.ui.gui.activities.ActivityRuntimeState) component.activityProvider.get();
        com.bridato.syncdrive.android.ui.gui.activities.RootActivityMembersInjector.injectPackageNameHelper(annotatedInstance, (com.bridato.syncdrive.android.model.util.AppInfoProvider) component.modelUtilSecondProvider.get());
        annotatedInstance.analytics = (app.analytics5.AnalyticsService) component.analyticsServiceProvider.get();
        annotatedInstance.campaignService = (app.analytics5.CampaignService) component.campaignService.get();
        annotatedInstance.analyticsSessionManager = (app.analytics5.AnalyticsSessionManager) component.analyticsSessionManagerProvider.get();
        annotatedInstance.mPermissionManager = (permission.PermissionManager) ((javax.inject.Provider) ApplicationComponent.access$43600(component)).get();
        annotatedInstance.mActivityLauncher = (com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher) component.activityLauncherProvider.get();
        com.bridato.syncdrive.android.ui.gui.activities.RootActivityMembersInjector.injectUtils(annotatedInstance, (com.bridato.syncdrive.android.ui.util.FileFormatHelper) component.dialogProvider.get());
        annotatedInstance.mNabUtil = (com.bridato.syncdrive.android.model.nab.utils.NabUtil) component.nabUtilProvider.get();
        annotatedInstance.nabUiUtils = (com.bridato.syncdrive.android.ui.nab.util.NabUiUtils) component.nabUiUtilsProvider.get();
        annotatedInstance.mIntentFactory = (app.producers.IntentFactory) component.analyticsHelperProvider.get();
        annotatedInstance.log = (com.minonia.android.util.Logger) component.utilProvider.get();
        annotatedInstance.preferenceManager = (com.bridato.syncdrive.android.model.util.SyncPreferenceStore) component.configProvider2.get();
        annotatedInstance.errorDisplayerFactory = component.errorHelper();
        com.bridato.syncdrive.android.ui.gui.activities.RootActivityMembersInjector.injectAccountPropertiesManager(annotatedInstance, (com.bridato.syncdrive.android.model.nab.utils.AccountPropertiesManager) component.accountPropertiesManagerProvider.get());
        com.bridato.syncdrive.android.ui.gui.activities.RootActivityMembersInjector.injectLocalBroadcastManager(annotatedInstance, (androidx.localbroadcastmanager.content.LocalBroadcastManager) component.clockProvider.get());
        com.bridato.syncdrive.android.ui.gui.activities.RootActivityMembersInjector.injectSncConfigRequest(annotatedInstance, (com.minonia.android.snc.SncConfigRequest) component.sncConfigRequestProvider.get());
        com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectAppInfoProvider(annotatedInstance, (com.bridato.syncdrive.android.model.util.AppInfoProvider) component.modelUtilSecondProvider.get());
        com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectGroupDescriptionItemManager(annotatedInstance, (remote.description.GroupDescriptionItemManager) component.analyticsProvider6.get());
        com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectOfflineModeManager(annotatedInstance, (offlinemode.auth.OfflineModeManager) component.accountProvider2.get());
        com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectSearchSession(annotatedInstance, (app.search.session.SearchSession) component.preferencesProvider2.get());
        com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectNetworkSwitchingDialogs(annotatedInstance, (com.bridato.syncdrive.android.ui.gui.dialogs.NetworkSwitchingDialogs) component.networkSwitchingDialogsProvider.get());
        annotatedInstance.mBaseActivityUtils = (com.bridato.syncdrive.android.ui.gui.activities.ActivityHelper) component.baseActivityUtilsProvider.get();
        com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectLargeFileWarningIntentFactory(annotatedInstance, (app.dialog2.LargeFileWarningIntentFactory) component.alertProvider2.get());
        annotatedInstance.mAuthenticationStorage = (com.bridato.syncdrive.android.model.util.AuthenticationStorage) component.authStorageProvider.get();
        annotatedInstance.mCustomTypefaceSpan = (typeface.CustomTypefaceSpan) component.customTypefaceSpanProvider.get();
        com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectAccessProvider(annotatedInstance, ApplicationComponent.access$70000(component));
        annotatedInstance.dialogFactory = (com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory) component.dialogFactoryProvider.get();
        annotatedInstance.mBundleFactory = (app.feature.BundleFactory) component.analyticsProvider5.get();
        annotatedInstance.tosManger = (app.singleton2.TermsOfServicesManager) component.termsOfServicesManagerProvider.get();
        annotatedInstance.castInteractionManager = (com.bridato.syncdrive.android.ui.cast.CastPresenter) component.castController.get();
        // Passes the selectionHelper provider itself, not a resolved value.
        com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectSelectionHelper(annotatedInstance, component.selectionHelper);
        com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectModelUtilHolder(annotatedInstance, (app.logout.ModelUtilHolder) component.modelUtilHolderProvider.get());
        annotatedInstance.jsonStore = (com.bridato.syncdrive.android.model.nab.utils.JsonStore) component.jsonStoreProvider.get();
        annotatedInstance.intentActivityManager = (offlinemode.auth.AuthController) ((javax.inject.Provider) ApplicationComponent.access$1700(component)).get();
        com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectDataClassUtils(annotatedInstance, (com.bridato.syncdrive.android.ui.nab.model.DataClassUtils) component.dataClassUtilsProvider.get());
        com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectNavigationMenuTracker(annotatedInstance, (app.session.NavigationMenuTracker) component.dialogBuilderFactory.get());
        annotatedInstance.storageInfoUpdateController = (storage.meter.StorageFeatures) component.storageInfoController.get();
        com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectLoggingHelper(annotatedInstance, (app.di.providers.LoggingHelper) component.connectivityFactory.get());
        com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectBetaLabFeatureConfiguration(annotatedInstance, (app.defaults.BetaLabFeatureConfiguration) component.featureFlagsProvider.get());
        // A second get() on analyticsServiceProvider, after the analytics field was set from it.
        // The two references match only if the provider returns a shared object.
        com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectAnalyticsService(annotatedInstance, (app.analytics5.AnalyticsService) component.analyticsServiceProvider.get());
        // A fresh registry per injection, so each activity instance has its own.
        com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectAppModeListenerRegistry(annotatedInstance, new com.bridato.syncdrive.android.ui.gui.fragments.AppModeListenerRegistry());
        annotatedInstance.obtaZoCopyResultHandler = component.obtaZoCopyResultHandler();
        com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectAnalyticsBackupTracker(annotatedInstance, (app.analytics.backup.FeatureFlaggedHowToBackUpTracker) component.uiEventProvider.get());
        com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectHowToBackUpSettingHelper(annotatedInstance, (app.context.factories.HowToBackUpSettingHelper) component.howToBackUpSettingHelperProvider.get());
        // The members specific to this activity start here. Because they come after the shared
        // ones, a failure above leaves all of them unset.
        com.bridato.syncdrive.android.ui.gui.activities.UploadDownloadStatusActivityMembersInjector.injectConfiguration(annotatedInstance, (com.bridato.syncdrive.android.model.transport.DownloadDescriptionItemHolder) component.transportProvider.get());
        // Each DaggerProvider cast here must hold, or injection ends with ClassCastException.
        com.bridato.syncdrive.android.ui.gui.activities.UploadDownloadStatusActivityMembersInjector.injectDownloadQueue(annotatedInstance, (app.download3.DownloadQueue) ((javax.inject.Provider) ApplicationComponent.access$58100(component)).get());
        com.bridato.syncdrive.android.ui.gui.activities.UploadDownloadStatusActivityMembersInjector.injectUploadStateChecker(annotatedInstance, (com.minonia.mobilecomponents.android.dvtransfer.upload.transport.TransportClient) ((javax.inject.Provider) ApplicationComponent.access$50200(component)).get());
        com.bridato.syncdrive.android.ui.gui.activities.UploadDownloadStatusActivityMembersInjector.injectConnectivityChecker(annotatedInstance, (app.actions2.UploadStatusUiUpdater) component.uploadStatusUiUpdaterProvider.get());
        // This and the next call pass providers from the component accessors, not values, so
        // resolution is left to the activity.
        com.bridato.syncdrive.android.ui.gui.activities.UploadDownloadStatusActivityMembersInjector.injectUploadManagerProvider(annotatedInstance, ApplicationComponent.access$35000(component));
        com.bridato.syncdrive.android.ui.gui.activities.UploadDownloadStatusActivityMembersInjector.injectDownloadTaskProvider(annotatedInstance, ApplicationComponent.access$36400(component));
        com.bridato.syncdrive.android.ui.gui.activities.UploadDownloadStatusActivityMembersInjector.injectUploadViewState(annotatedInstance, (com.bridato.syncdrive.android.ui.gui.activities.ActivityLauncher2) component.activityLauncher2Provider.get());
        com.bridato.syncdrive.android.ui.gui.activities.UploadDownloadStatusActivityMembersInjector.injectDownloadViewState(annotatedInstance, (com.bridato.syncdrive.android.ui.gui.activities.RestoreScreen) component.activitiesProvider.get());
        com.bridato.syncdrive.android.ui.gui.activities.UploadDownloadStatusActivityMembersInjector.injectAuthenticator(annotatedInstance, (auth2.AuthSession) ((javax.inject.Provider) ApplicationComponent.access$38400(component)).get());
        // Here selectionHelper is resolved with get() and the result is cast to SignatureVerifier.
        // A result of another type ends injection with ClassCastException.
        com.bridato.syncdrive.android.ui.gui.activities.UploadDownloadStatusActivityMembersInjector.injectSignatureVerifier(annotatedInstance, (com.bridato.syncdrive.android.model.util.SignatureVerifier) component.selectionHelper.get());
        com.bridato.syncdrive.android.ui.gui.activities.UploadDownloadStatusActivityMembersInjector.injectSizeFormatter(annotatedInstance, (com.bridato.syncdrive.android.model.util.DataConverter) component.modelUtilProvider.get());
        com.bridato.syncdrive.android.ui.gui.activities.UploadDownloadStatusActivityMembersInjector.injectHandlerProvider(annotatedInstance, (com.bridato.syncdrive.android.model.util.FileUtils2) component.fileUtilsProvider.get());
        // createSyncScheduler() runs on every injection, so each activity gets the scheduler built
        // by that call.
        com.bridato.syncdrive.android.ui.gui.activities.UploadDownloadStatusActivityMembersInjector.injectDownloadCanceller(annotatedInstance, component.createSyncScheduler());
        com.bridato.syncdrive.android.ui.gui.activities.UploadDownloadStatusActivityMembersInjector.injectRestoreState(annotatedInstance, (com.minonia.mobilecomponents.android.restore.RestoreTask.RestoreCallback) component.restoreTaskFactoryProvider.get());
        com.bridato.syncdrive.android.ui.gui.activities.UploadDownloadStatusActivityMembersInjector.injectToaster(annotatedInstance, (app.toast.ToastHelper) component.toastHelperProvider.get());
        com.bridato.syncdrive.android.ui.gui.activities.UploadDownloadStatusActivityMembersInjector.injectIntentActions(annotatedInstance, (app.slideshow.ItemLabelSource) component.alertHelper.get());
        com.bridato.syncdrive.android.ui.gui.activities.UploadDownloadStatusActivityMembersInjector.injectAnalyticsTracker(annotatedInstance, (com.minonia.android.features.appfeedback.AppFeedbackHandler) ((javax.inject.Provider) ApplicationComponent.access$49600(component)).get());
        // configProvider2 was read above for preferenceManager as well. This is a second get(),
        // handed to the SyncPreferenceStore setter.
        com.bridato.syncdrive.android.ui.gui.activities.UploadDownloadStatusActivityMembersInjector.injectPreferences(annotatedInstance, (com.bridato.syncdrive.android.model.util.SyncPreferenceStore) component.configProvider2.get());
        // activityLauncherProvider is read a second time, after mActivityLauncher was set from it.
        com.bridato.syncdrive.android.ui.gui.activities.UploadDownloadStatusActivityMembersInjector.injectActivityLauncher(annotatedInstance, (com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher) component.activityLauncherProvider.get());
    }
}
