/*
 * Injects an AppUpdateActivity from the shared ApplicationComponent. inject casts its argument and
 * sets the members handled by NabBaseActivity_MembersInjector. It then sets the activity's own
 * members through AppUpdateActivity_MembersInjector. Values come from a provider's get() at inject
 * time, from Provider objects passed on unresolved, from component methods, or from objects
 * constructed right here. The injector holds only the component, so one instance can inject any
 * number of activities.
 */
package com.minonia.android.ui.application;

import apiconfig.SncConfigManager;
import auth2.AuthSession;
import app.autorestore.AutoRestoreService;
import com.bridato.syncdrive.android.model.util.EmptyMarker;
import com.bridato.syncdrive.android.ui.nab.AppUpdateActivity;
import com.bridato.syncdrive.android.ui.nab.AppUpdateActivity_MembersInjector;
import com.bridato.syncdrive.android.ui.nab.NabBaseActivity_MembersInjector;
import com.bridato.syncdrive.android.ui.nab.adapters.SelectDataClassesAdapterFactory;
import com.bridato.syncdrive.android.ui.nab.model.DataClassesDataImplFactory;
import dagger.android.AndroidInjector;
import permission.PermissionManager;
import javax.inject.Provider;
import app.config10.ConfigDownloadTaskFactory;
import clientsync.SyncSettingsManager;

final class AppUpdateActivityMembersInjector implements AndroidInjector {
    private final ApplicationComponent component;

    AppUpdateActivityMembersInjector(ApplicationComponent applicationComponent) {
        this.component = applicationComponent;
    }

    @Override
    public final void inject(Object obj) {
        // A wrong argument type throws ClassCastException before any member is set, so a failed
        // call leaves the activity untouched.
        AppUpdateActivity appUpdateActivity = (AppUpdateActivity) obj;
        ApplicationComponent applicationComponent = this.component;
        // utilProvider is read again below for AppUpdateActivity's own log member. Each read is a
        // separate get() call, and whether both return one object depends on how the component
        // scopes that binding.
        NabBaseActivity_MembersInjector.injectMLog(appUpdateActivity, applicationComponent.utilProvider.get());
        NabBaseActivity_MembersInjector.injectTextUtils(appUpdateActivity, applicationComponent.alertProvider.get());
        // The accessor's result is cast to Provider and its value to SncConfigManager, so a
        // binding of another type fails with ClassCastException during injection. The
        // SyncSettingsManager, PermissionManager, AutoRestoreService and AuthSession lines below
        // follow the same pattern.
        NabBaseActivity_MembersInjector.injectMApiConfigManager(appUpdateActivity, (SncConfigManager) ((Provider) ApplicationComponent.getApiConfigManagerProvider(applicationComponent)).get());
        // The activity receives the feature-manager Provider itself, so the feature manager is not
        // resolved by this call.
        NabBaseActivity_MembersInjector.injectFeatureManagerProvider(appUpdateActivity, ApplicationComponent.getFeatureManagerProvider(applicationComponent));
        NabBaseActivity_MembersInjector.injectMNabUtil(appUpdateActivity, applicationComponent.vzNabUtilProvider.get());
        NabBaseActivity_MembersInjector.injectMNabUiUtils(appUpdateActivity, applicationComponent.nabUiUtilsProvider.get());
        NabBaseActivity_MembersInjector.injectMBaseActivityUtils(appUpdateActivity, applicationComponent.baseActivityUtilsProvider.get());
        NabBaseActivity_MembersInjector.injectMActivityLauncher(appUpdateActivity, applicationComponent.activityLauncherProvider.get());
        NabBaseActivity_MembersInjector.injectMActivityRuntimeState(appUpdateActivity, applicationComponent.activityProvider.get());
        NabBaseActivity_MembersInjector.injectMDialogFactory(appUpdateActivity, applicationComponent.dialogFactoryProvider.get());
        NabBaseActivity_MembersInjector.injectAnalytics(appUpdateActivity, applicationComponent.analyticsServiceProvider.get());
        NabBaseActivity_MembersInjector.injectCampaignService(appUpdateActivity, applicationComponent.campaignService.get());
        NabBaseActivity_MembersInjector.injectAnalyticsSessionManager(appUpdateActivity, applicationComponent.analyticsSessionManagerProvider.get());
        NabBaseActivity_MembersInjector.injectAnalyticsConfigurations(appUpdateActivity, applicationComponent.analyticsConfigurationsProvider.get());
        NabBaseActivity_MembersInjector.injectJsonStore(appUpdateActivity, applicationComponent.jsonStoreProvider.get());
        // preferencesEndPointProvider is read twice, here and for injectPreferencesEndPoint
        // further down, so one binding feeds two distinct setters.
        NabBaseActivity_MembersInjector.injectMPreferencesEndPoint(appUpdateActivity, applicationComponent.preferencesEndPointProvider.get());
        NabBaseActivity_MembersInjector.injectTermsOfServicesManager(appUpdateActivity, applicationComponent.termsOfServicesManagerProvider.get());
        // This value, the environment and the provisioning notifier come from component methods
        // that are called on each inject, not from a provider field.
        NabBaseActivity_MembersInjector.injectMErrorDisplayerFactory(appUpdateActivity, applicationComponent.createErrorDisplayerFactory());
        NabBaseActivity_MembersInjector.injectMNabSyncServiceHandlerFactory(appUpdateActivity, applicationComponent.nabSyncHandlerFactoryProvider.get());
        NabBaseActivity_MembersInjector.injectUtils(appUpdateActivity, applicationComponent.dialogProvider.get());
        NabBaseActivity_MembersInjector.injectAuthenticationStorage(appUpdateActivity, applicationComponent.authStorageProvider.get());
        NabBaseActivity_MembersInjector.injectSyncConfigurationPrefHelper(appUpdateActivity, (SyncSettingsManager) ((Provider) ApplicationComponent.getSyncConfigurationPrefHelperProvider(applicationComponent)).get());
        NabBaseActivity_MembersInjector.injectAtpHelper(appUpdateActivity, applicationComponent.atpHelperProvider.get());
        NabBaseActivity_MembersInjector.injectLooperUtils(appUpdateActivity, applicationComponent.looperUtilsProvider.get());
        NabBaseActivity_MembersInjector.injectMIntentFactory(appUpdateActivity, applicationComponent.analyticsHelperProvider.get());
        NabBaseActivity_MembersInjector.injectNotificationManager(appUpdateActivity, applicationComponent.notificationFacadeProvider.get());
        NabBaseActivity_MembersInjector.injectAnalyticsProfileExtras(appUpdateActivity, applicationComponent.analyticsProfileExtrasProvider.get());
        NabBaseActivity_MembersInjector.injectHuxManager(appUpdateActivity, applicationComponent.huxManagerProvider.get());
        NabBaseActivity_MembersInjector.injectLocalBroadcastManager(appUpdateActivity, applicationComponent.clockProvider.get());
        NabBaseActivity_MembersInjector.injectEnvironment(appUpdateActivity, ApplicationComponent.createEnvironment(applicationComponent));
        NabBaseActivity_MembersInjector.injectOffersAppFeature(appUpdateActivity, applicationComponent.offersAppFeatureProvider.get());
        NabBaseActivity_MembersInjector.injectCollectEmailNicknameAppFeature(appUpdateActivity, applicationComponent.collectEmailNicknameAppFeatureProvider.get());
        NabBaseActivity_MembersInjector.injectAccountPropertiesManager(appUpdateActivity, applicationComponent.accountPropertiesManagerProvider.get());
        NabBaseActivity_MembersInjector.injectAndroidSystemInfo(appUpdateActivity, applicationComponent.androidSystemInfoProvider.get());
        NabBaseActivity_MembersInjector.injectAndroidAccountHelper(appUpdateActivity, applicationComponent.androidAccountHelperProvider.get());
        NabBaseActivity_MembersInjector.injectPlaceholderHelper(appUpdateActivity, applicationComponent.placeholderHelperProvider.get());
        NabBaseActivity_MembersInjector.injectConverter(appUpdateActivity, applicationComponent.modelUtilProvider.get());
        // A fresh EmptyMarker is constructed on every inject call, without involving the
        // component.
        NabBaseActivity_MembersInjector.injectUserTypeUtils(appUpdateActivity, new EmptyMarker());
        NabBaseActivity_MembersInjector.injectNotifierHandler(appUpdateActivity, ApplicationComponent.getNotifierHandler(applicationComponent));
        NabBaseActivity_MembersInjector.injectUserPreferencesService(appUpdateActivity, applicationComponent.sessionFactory.get());
        // The factory is constructed here and receives the Provider objects themselves rather than
        // values taken from them. A new factory is created for each injected activity.
        NabBaseActivity_MembersInjector.injectDataClassesDataImplFactory(appUpdateActivity, new DataClassesDataImplFactory(ApplicationComponent.getDataClassesDataProvider(applicationComponent), applicationComponent.preferencesEndPointProvider, applicationComponent.dataClassesConfigurationProvider, applicationComponent.jsonStoreProvider, applicationComponent.vzNabUtilProvider, applicationComponent.alertProvider, applicationComponent.modelUtilProvider));
        // Like the data-classes factory, this adapter factory is built per inject call from
        // Provider objects. Its feature-manager provider comes from the same static accessor used
        // above.
        NabBaseActivity_MembersInjector.injectSelectDataClassesAdapterFactory(appUpdateActivity, new SelectDataClassesAdapterFactory(applicationComponent.preferencesProvider2, applicationComponent.modelUtilProvider, ApplicationComponent.getFeatureManagerProvider(applicationComponent), applicationComponent.mapProvider, applicationComponent.imageFactoryProvider, ApplicationComponent.getDataClassesAdapterProvider(applicationComponent), applicationComponent.dataClassHelperProvider, applicationComponent.placeholderHelperProvider));
        NabBaseActivity_MembersInjector.injectDataClassUtils(appUpdateActivity, applicationComponent.dataClassUtilsProvider.get());
        NabBaseActivity_MembersInjector.injectPermissionManager(appUpdateActivity, (PermissionManager) ((Provider) ApplicationComponent.getPermissionManagerProvider(applicationComponent)).get());
        // The config download task factory gets its five dependencies as providers.
        // nabUtilProvider here is a different provider field from the vzNabUtilProvider used for
        // injectMNabUtil.
        NabBaseActivity_MembersInjector.injectSncConfigTaskFactory(appUpdateActivity, new ConfigDownloadTaskFactory(applicationComponent.utilProvider, applicationComponent.looperUtilsProvider, applicationComponent.atpHelperProvider, applicationComponent.nabUtilProvider, applicationComponent.configDownloadHelperProvider));
        NabBaseActivity_MembersInjector.injectAutoProvisionAnalytics(appUpdateActivity, applicationComponent.autoProvisionAnalyticsProvider.get());
        NabBaseActivity_MembersInjector.injectAutoRestoreService(appUpdateActivity, (AutoRestoreService) ((Provider) ApplicationComponent.getAutoRestoreServiceProvider(applicationComponent)).get());
        NabBaseActivity_MembersInjector.injectPreferenceManager(appUpdateActivity, applicationComponent.configProvider2.get());
        NabBaseActivity_MembersInjector.injectPasswordManagerService(appUpdateActivity, applicationComponent.passwordManagerServiceProvider.get());
        NabBaseActivity_MembersInjector.injectBetaLabFeatureConfiguration(appUpdateActivity, applicationComponent.featureFlagsProvider.get());
        NabBaseActivity_MembersInjector.injectPreferencesEndPoint(appUpdateActivity, applicationComponent.preferencesEndPointProvider.get());
        NabBaseActivity_MembersInjector.injectAuthenticationManager(appUpdateActivity, (AuthSession) ((Provider) ApplicationComponent.getAuthenticationManagerProvider(applicationComponent)).get());
        NabBaseActivity_MembersInjector.injectHuxAnalytics(appUpdateActivity, applicationComponent.billingFactory.get());
        NabBaseActivity_MembersInjector.injectProvisioningServiceNotifier(appUpdateActivity, ApplicationComponent.createProvisioningNotifier(applicationComponent));
        // From here the AppUpdateActivity_MembersInjector setters fill the subclass's own members,
        // after all the base-activity setters have run. utilProvider and placeholderHelperProvider
        // are read again, once per member.
        AppUpdateActivity_MembersInjector.injectMFontUtil(appUpdateActivity, applicationComponent.assetLoaderProvider.get());
        AppUpdateActivity_MembersInjector.injectAppUpdateHandler(appUpdateActivity, applicationComponent.appUpdateHandlerProvider.get());
        AppUpdateActivity_MembersInjector.injectLog(appUpdateActivity, applicationComponent.utilProvider.get());
        AppUpdateActivity_MembersInjector.injectPlaceholderHelper(appUpdateActivity, applicationComponent.placeholderHelperProvider.get());
        AppUpdateActivity_MembersInjector.injectFontNames(appUpdateActivity, applicationComponent.customViewProvider.get());
    }
}
