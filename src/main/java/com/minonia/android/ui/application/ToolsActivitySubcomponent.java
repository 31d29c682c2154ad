package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.gui.activities.ToolsActivity;
import dagger.android.AndroidInjector;

/**
 * Injects every member of a ToolsActivity from the application component. RootActivity-level
 * members are set first, then PlayNowActivity-level ones. Each value is fetched from its provider
 * at the moment inject runs.
 */
final class ToolsActivitySubcomponent implements AndroidInjector {
    private final ApplicationComponent component;

    ToolsActivitySubcomponent(ApplicationComponent component) {
        this.component = component;
    }

    /**
     * Any object that is not a ToolsActivity fails the cast with ClassCastException. A null
     * instance passes the cast and fails with NullPointerException on the first field write. An
     * exception part-way leaves the earlier fields set and the later ones unset.
     */
    @Override
    public final void inject(Object instance) {
        ToolsActivity annotatedInstance = (ToolsActivity) instance;
        // The accessor result is cast to DaggerProvider before get(). Anything else stops
        // injection here with ClassCastException.
        annotatedInstance.mApiConfigManager = (apiconfig.SncConfigManager) ((javax.inject.Provider) ApplicationComponent.access$14400(component)).get();
        // The provider itself is stored, not a value, so the lookup happens whenever the activity
        // calls it rather than once here.
        annotatedInstance.featureManagerProvider = ApplicationComponent.access$16400(component);
        annotatedInstance.notificationManager = (app.notification.NotificationFacade) component.notificationFacadeProvider.get();
        annotatedInstance.mActivityRuntimeState = (com.bridato.syncdrive.android.ui.gui.activities.ActivityRuntimeState) component.activityProvider.get();
        // modelUtilSecondProvider is read again below for injectAppInfoProvider. That is a
        // separate get() call.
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
        // errorHelper() is a method call on the component and runs once per injection.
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
        // Passes the selectionHelper provider itself, not a value taken from it.
        com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectSelectionHelper(annotatedInstance, component.selectionHelper);
        com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectModelUtilHolder(annotatedInstance, (app.logout.ModelUtilHolder) component.modelUtilHolderProvider.get());
        annotatedInstance.jsonStore = (com.bridato.syncdrive.android.model.nab.utils.JsonStore) component.jsonStoreProvider.get();
        annotatedInstance.intentActivityManager = (offlinemode.auth.AuthController) ((javax.inject.Provider) ApplicationComponent.access$1700(component)).get();
        com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectDataClassUtils(annotatedInstance, (com.bridato.syncdrive.android.ui.nab.model.DataClassUtils) component.dataClassUtilsProvider.get());
        com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectNavigationMenuTracker(annotatedInstance, (app.session.NavigationMenuTracker) component.dialogBuilderFactory.get());
        annotatedInstance.storageInfoUpdateController = (storage.meter.StorageFeatures) component.storageInfoController.get();
        com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectLoggingHelper(annotatedInstance, (app.di.providers.LoggingHelper) component.connectivityFactory.get());
        com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectBetaLabFeatureConfiguration(annotatedInstance, (app.defaults.BetaLabFeatureConfiguration) component.featureFlagsProvider.get());
        // analyticsServiceProvider was already read for the analytics field. This second get()
        // gives the same object only if that provider hands out a shared one.
        com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectAnalyticsService(annotatedInstance, (app.analytics5.AnalyticsService) component.analyticsServiceProvider.get());
        // A new AppModeListenerRegistry is made on every injection, so no two activities share one
        // registry object.
        com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectAppModeListenerRegistry(annotatedInstance, new com.bridato.syncdrive.android.ui.gui.fragments.AppModeListenerRegistry());
        // Called on the component for each injection.
        annotatedInstance.obtaZoCopyResultHandler = component.obtaZoCopyResultHandler();
        com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectAnalyticsBackupTracker(annotatedInstance, (app.analytics.backup.FeatureFlaggedHowToBackUpTracker) component.uiEventProvider.get());
        com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectHowToBackUpSettingHelper(annotatedInstance, (app.context.factories.HowToBackUpSettingHelper) component.howToBackUpSettingHelperProvider.get());
    }
}
