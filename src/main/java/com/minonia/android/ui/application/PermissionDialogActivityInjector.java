/*
 * Fills a PermissionDialogActivity with its dependencies, taken from the ApplicationComponent.
 * inject first sets the members declared for the NabBaseActivity base through
 * NabBaseActivity_MembersInjector, and only then sets the activity's own members. Most values come
 * from a provider field's get. A few come from access$ helpers or from component methods. Several
 * are factories built on the spot from provider objects. Every value is resolved when inject runs,
 * so each call sees the providers' current results.
 */
package com.minonia.android.ui.application;

import auth2.AuthSession;
import app.autorestore.AutoRestoreService;
import javax.inject.Provider;
import com.bridato.syncdrive.android.model.util.EmptyMarker;
import com.bridato.syncdrive.android.ui.nab.NabBaseActivity_MembersInjector;
import com.bridato.syncdrive.android.ui.nab.adapters.SelectDataClassesAdapterFactory;
import com.bridato.syncdrive.android.ui.nab.model.DataClassesDataImplFactory;
import com.bridato.syncdrive.android.ui.permission.activities.PermissionDialogActivity;
import apiconfig.SncConfigManager;
import app.config10.ConfigDownloadTaskFactory;
import dagger.android.AndroidInjector;
import permission.PermissionManager;
import clientsync.SyncSettingsManager;

final class PermissionDialogActivityInjector implements AndroidInjector {
    private final ApplicationComponent appComponent;

    PermissionDialogActivityInjector(ApplicationComponent applicationComponent) {
        this.appComponent = applicationComponent;
    }

    @Override
    public final void inject(Object object) {
        // Any object that is not a PermissionDialogActivity fails this cast before any member is
        // set.
        PermissionDialogActivity instance = (PermissionDialogActivity) object;
        // Base-class members are set first. Every injectXxx call on
        // NabBaseActivity_MembersInjector takes the instance and one value.
        NabBaseActivity_MembersInjector.injectMLog(instance, appComponent.utilProvider.get());
        NabBaseActivity_MembersInjector.injectTextUtils(instance, appComponent.alertProvider.get());
        // Bindings reached through access$ helpers are cast to Provider before get(). If a
        // helper returns another type, the cast fails here.
        NabBaseActivity_MembersInjector.injectMApiConfigManager(instance, (SncConfigManager) ((Provider) ApplicationComponent.access$14400(appComponent)).get());
        // The result of access$16400 is passed as it is, without a Provider cast or a get call.
        // The same result is passed again to SelectDataClassesAdapterFactory below.
        NabBaseActivity_MembersInjector.injectFeatureManagerProvider(instance, ApplicationComponent.access$16400(appComponent));
        NabBaseActivity_MembersInjector.injectMNabUtil(instance, appComponent.vzNabUtilProvider.get());
        NabBaseActivity_MembersInjector.injectMNabUiUtils(instance, appComponent.nabUiUtilsProvider.get());
        NabBaseActivity_MembersInjector.injectMBaseActivityUtils(instance, appComponent.baseActivityUtilsProvider.get());
        NabBaseActivity_MembersInjector.injectMActivityLauncher(instance, appComponent.activityLauncherProvider.get());
        NabBaseActivity_MembersInjector.injectMActivityRuntimeState(instance, appComponent.activityProvider.get());
        NabBaseActivity_MembersInjector.injectMDialogFactory(instance, appComponent.dialogFactoryProvider.get());
        NabBaseActivity_MembersInjector.injectAnalytics(instance, appComponent.analyticsServiceProvider.get());
        NabBaseActivity_MembersInjector.injectCampaignService(instance, appComponent.campaignService.get());
        NabBaseActivity_MembersInjector.injectAnalyticsSessionManager(instance, appComponent.analyticsSessionManagerProvider.get());
        NabBaseActivity_MembersInjector.injectAnalyticsConfigurations(instance, appComponent.analyticsConfigurationsProvider.get());
        NabBaseActivity_MembersInjector.injectJsonStore(instance, appComponent.jsonStoreProvider.get());
        // preferenceStoreProvider also supplies injectPreferencesEndPoint further down, so both
        // setters receive a value from the same provider.
        NabBaseActivity_MembersInjector.injectMPreferencesEndPoint(instance, appComponent.preferenceStoreProvider.get());
        NabBaseActivity_MembersInjector.injectTermsOfServicesManager(instance, appComponent.termsOfServicesManagerProvider.get());
        // The error displayer factory comes from a component method rather than from a provider
        // field.
        NabBaseActivity_MembersInjector.injectMErrorDisplayerFactory(instance, appComponent.errorDisplayerFactory());
        NabBaseActivity_MembersInjector.injectMNabSyncServiceHandlerFactory(instance, appComponent.nabSyncHandlerFactoryProvider.get());
        NabBaseActivity_MembersInjector.injectUtils(instance, appComponent.dialogProvider.get());
        NabBaseActivity_MembersInjector.injectAuthenticationStorage(instance, appComponent.authStorageProvider.get());
        NabBaseActivity_MembersInjector.injectSyncConfigurationPrefHelper(instance, (SyncSettingsManager) ((Provider) ApplicationComponent.access$8800(appComponent)).get());
        NabBaseActivity_MembersInjector.injectAtpHelper(instance, appComponent.atpHelperProvider.get());
        NabBaseActivity_MembersInjector.injectLooperUtils(instance, appComponent.looperUtilsProvider.get());
        // analyticsHelperProvider yields an IntentFactory, as its typed use in
        // BackupOnMobileQuestionActivityInjector shows.
        NabBaseActivity_MembersInjector.injectMIntentFactory(instance, appComponent.analyticsHelperProvider.get());
        NabBaseActivity_MembersInjector.injectNotificationManager(instance, appComponent.notificationFacadeProvider.get());
        NabBaseActivity_MembersInjector.injectAnalyticsProfileExtras(instance, appComponent.userAttributesReporterProvider.get());
        NabBaseActivity_MembersInjector.injectHuxManager(instance, appComponent.huxManagerProvider.get());
        // clockProvider yields a LocalBroadcastManager, the same type
        // BackupOnMobileQuestionActivityInjector reads from it.
        NabBaseActivity_MembersInjector.injectLocalBroadcastManager(instance, appComponent.clockProvider.get());
        // The environment is built through a static helper on ApplicationComponent, which receives
        // the component instance.
        NabBaseActivity_MembersInjector.injectEnvironment(instance, ApplicationComponent.createEnvironment(appComponent));
        NabBaseActivity_MembersInjector.injectOffersAppFeature(instance, appComponent.offersAppFeatureProvider.get());
        NabBaseActivity_MembersInjector.injectCollectEmailNicknameAppFeature(instance, appComponent.collectEmailNicknameAppFeatureProvider.get());
        NabBaseActivity_MembersInjector.injectAccountPropertiesManager(instance, appComponent.accountPropertiesManagerProvider.get());
        NabBaseActivity_MembersInjector.injectAndroidSystemInfo(instance, appComponent.androidSystemInfoProvider.get());
        NabBaseActivity_MembersInjector.injectAndroidAccountHelper(instance, appComponent.androidAccountHelperProvider.get());
        NabBaseActivity_MembersInjector.injectPlaceholderHelper(instance, appComponent.placeholderHelperProvider.get());
        NabBaseActivity_MembersInjector.injectConverter(instance, appComponent.modelUtilProvider.get());
        // A new EmptyMarker is created on every inject call rather than taken from the component.
        NabBaseActivity_MembersInjector.injectUserTypeUtils(instance, new EmptyMarker());
        NabBaseActivity_MembersInjector.injectNotifierHandler(instance, ApplicationComponent.provideFeatureNotifier(appComponent));
        NabBaseActivity_MembersInjector.injectUserPreferencesService(instance, appComponent.sessionFactory.get());
        // DataClassesDataImplFactory is built from the provider objects themselves, not from
        // values fetched now, plus the result of access$76100. A new factory is made on each
        // injection.
        NabBaseActivity_MembersInjector.injectDataClassesDataImplFactory(instance, new DataClassesDataImplFactory(ApplicationComponent.access$76100(appComponent), appComponent.preferenceStoreProvider, appComponent.dataClassesDependencyProvider, appComponent.jsonStoreProvider, appComponent.vzNabUtilProvider, appComponent.alertProvider, appComponent.modelUtilProvider));
        // SelectDataClassesAdapterFactory also receives provider objects, together with the
        // results of access$16400 and access$6200, which are passed without get.
        NabBaseActivity_MembersInjector.injectSelectDataClassesAdapterFactory(instance, new SelectDataClassesAdapterFactory(appComponent.preferencesProvider2, appComponent.modelUtilProvider, ApplicationComponent.access$16400(appComponent), appComponent.mapProvider, appComponent.imageFactoryProvider, ApplicationComponent.access$6200(appComponent), appComponent.dataClassHelperProvider, appComponent.placeholderHelperProvider));
        NabBaseActivity_MembersInjector.injectDataClassUtils(instance, appComponent.dataClassUtilsProvider.get());
        // PermissionManager is read through access$43600 with a Provider cast. The same binding is
        // read again for the activity-specific injectPermissionHandler.
        NabBaseActivity_MembersInjector.injectPermissionManager(instance, (PermissionManager) ((Provider) ApplicationComponent.access$43600(appComponent)).get());
        // ConfigDownloadTaskFactory is constructed from five provider objects, so none of their
        // values is fetched at this point.
        NabBaseActivity_MembersInjector.injectSncConfigTaskFactory(instance, new ConfigDownloadTaskFactory(appComponent.utilProvider, appComponent.looperUtilsProvider, appComponent.atpHelperProvider, appComponent.nabUtilProvider, appComponent.configTaskDependencyProvider));
        NabBaseActivity_MembersInjector.injectAutoProvisionAnalytics(instance, appComponent.autoProvisionAnalyticsProvider.get());
        NabBaseActivity_MembersInjector.injectAutoRestoreService(instance, (AutoRestoreService) ((Provider) ApplicationComponent.access$39700(appComponent)).get());
        NabBaseActivity_MembersInjector.injectPreferenceManager(instance, appComponent.configProvider2.get());
        NabBaseActivity_MembersInjector.injectPasswordManagerService(instance, appComponent.passwordManagerServiceProvider.get());
        NabBaseActivity_MembersInjector.injectBetaLabFeatureConfiguration(instance, appComponent.featureFlagsProvider.get());
        NabBaseActivity_MembersInjector.injectPreferencesEndPoint(instance, appComponent.preferenceStoreProvider.get());
        NabBaseActivity_MembersInjector.injectAuthenticationManager(instance, (AuthSession) ((Provider) ApplicationComponent.access$38400(appComponent)).get());
        NabBaseActivity_MembersInjector.injectHuxAnalytics(instance, appComponent.billingFactory.get());
        // The provisioning notifier comes from a static helper on ApplicationComponent and is the
        // last base-class member set.
        NabBaseActivity_MembersInjector.injectProvisioningServiceNotifier(instance, ApplicationComponent.createProvisioningNotifier(appComponent));
        // The fully qualified name is required because this enclosing class has the same simple
        // name, PermissionDialogActivityInjector. These activity-specific members are set after
        // every base-class member.
        com.bridato.syncdrive.android.ui.permission.activities.PermissionDialogActivityInjector.injectLogger(instance, appComponent.utilProvider.get());
        com.bridato.syncdrive.android.ui.permission.activities.PermissionDialogActivityInjector.injectTextFormatter(instance, appComponent.placeholderHelperProvider.get());
        com.bridato.syncdrive.android.ui.permission.activities.PermissionDialogActivityInjector.injectPermissionHandler(instance, (PermissionManager) ((Provider) ApplicationComponent.access$43600(appComponent)).get());
        com.bridato.syncdrive.android.ui.permission.activities.PermissionDialogActivityInjector.injectDialogFactory(instance, appComponent.dialogFactoryProvider.get());
    }
}
