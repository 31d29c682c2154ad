/*
 * Fills the injectable fields of a SignUpFlowPromotionActivity from the shared application
 * component. inject casts the incoming object and passes each dependency through the base-class
 * member injector. Only after that does it set the one field owned by the subclass. Most values
 * are pulled from component providers at the moment inject runs. A few are providers handed over
 * for later lookup, and several factories are built new on each call around providers rather than
 * instances.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.nab.NabBaseActivity_MembersInjector;
import com.bridato.syncdrive.android.ui.nab.SignUpFlowPromotionActivity;
import com.bridato.syncdrive.android.ui.nab.SignUpFlowPromotionActivity_MembersInjector;
import com.bridato.syncdrive.android.ui.nab.adapters.SelectDataClassesAdapterFactory;
import com.bridato.syncdrive.android.ui.nab.model.DataClassesDataImplFactory;
import com.bridato.syncdrive.android.model.util.EmptyMarker;
import com.minonia.android.util.Logger;
import dagger.android.AndroidInjector;
import javax.inject.Provider;
import apiconfig.SncConfigManager;
import clientsync.SyncSettingsManager;
import permission.PermissionManager;
import app.config10.ConfigDownloadTaskFactory;
import app.autorestore.AutoRestoreService;
import auth2.AuthSession;

final class SignUpFlowPromotionActivityInjector implements AndroidInjector<Object>
{
    /**
     * Shared component that holds the providers. It is read on every inject call and never
     * replaced after construction.
     */
    private final ApplicationComponentImpl component;

    SignUpFlowPromotionActivityInjector(ApplicationComponentImpl applicationComponent)
    {
        super();
        component = applicationComponent;
    }

    @Override
    public final void inject(final Object instance)
    {
        // Casting first means an argument of any other type throws ClassCastException before any
        // field of the activity is touched.
        SignUpFlowPromotionActivity signupflowpromotionactivity = (SignUpFlowPromotionActivity)instance;
        // Base-class fields are set first, each value pulled from its provider right now. Any
        // creation cost or scoping of those bindings is therefore paid during injection.
        NabBaseActivity_MembersInjector.injectMLog(signupflowpromotionactivity, component.utilProvider.get());
        NabBaseActivity_MembersInjector.injectTextUtils(signupflowpromotionactivity, component.alertProvider.get());
        // Some providers are reached through static accessors, cast to Provider and then
        // cast again to the field type. A provider bound to another type fails here with
        // ClassCastException.
        NabBaseActivity_MembersInjector.injectMApiConfigManager(signupflowpromotionactivity, (SncConfigManager)((Provider)ApplicationComponentImpl.getApiConfigProvider(component)).get());
        // The feature manager is handed over as the provider itself, not an instance, so the
        // activity decides when and how often to resolve it.
        NabBaseActivity_MembersInjector.injectFeatureManagerProvider(signupflowpromotionactivity, ApplicationComponentImpl.getFeatureManagerProvider(component));
        NabBaseActivity_MembersInjector.injectMNabUtil(signupflowpromotionactivity, component.vzNabUtilProvider.get());
        NabBaseActivity_MembersInjector.injectMNabUiUtils(signupflowpromotionactivity, component.nabUiUtilsProvider.get());
        NabBaseActivity_MembersInjector.injectMBaseActivityUtils(signupflowpromotionactivity, component.baseActivityUtilsProvider.get());
        NabBaseActivity_MembersInjector.injectMActivityLauncher(signupflowpromotionactivity, component.activityLauncherProvider.get());
        NabBaseActivity_MembersInjector.injectMActivityRuntimeState(signupflowpromotionactivity, component.activityProvider.get());
        NabBaseActivity_MembersInjector.injectMDialogFactory(signupflowpromotionactivity, component.dialogFactoryProvider.get());
        NabBaseActivity_MembersInjector.injectAnalytics(signupflowpromotionactivity, component.analyticsServiceProvider.get());
        NabBaseActivity_MembersInjector.injectCampaignService(signupflowpromotionactivity, component.campaignService.get());
        NabBaseActivity_MembersInjector.injectAnalyticsSessionManager(signupflowpromotionactivity, component.analyticsSessionManagerProvider.get());
        NabBaseActivity_MembersInjector.injectAnalyticsConfigurations(signupflowpromotionactivity, component.analyticsConfigurationsProvider.get());
        NabBaseActivity_MembersInjector.injectJsonStore(signupflowpromotionactivity, component.jsonStoreProvider.get());
        // The same preference store provider is queried again further down for another field.
        // Whether both fields end up with one object depends on how that provider is bound.
        NabBaseActivity_MembersInjector.injectMPreferencesEndPoint(signupflowpromotionactivity, component.preferenceStoreProvider.get());
        NabBaseActivity_MembersInjector.injectTermsOfServicesManager(signupflowpromotionactivity, component.termsOfServicesManagerProvider.get());
        NabBaseActivity_MembersInjector.injectMErrorDisplayerFactory(signupflowpromotionactivity, component.errorHelper());
        NabBaseActivity_MembersInjector.injectMNabSyncServiceHandlerFactory(signupflowpromotionactivity, component.nabSyncHandlerFactoryProvider.get());
        NabBaseActivity_MembersInjector.injectUtils(signupflowpromotionactivity, component.dialogProvider.get());
        NabBaseActivity_MembersInjector.injectAuthenticationStorage(signupflowpromotionactivity, component.authStorageProvider.get());
        NabBaseActivity_MembersInjector.injectSyncConfigurationPrefHelper(signupflowpromotionactivity, (SyncSettingsManager)((Provider)ApplicationComponentImpl.getSyncConfigProvider(component)).get());
        NabBaseActivity_MembersInjector.injectAtpHelper(signupflowpromotionactivity, component.atpHelperProvider.get());
        NabBaseActivity_MembersInjector.injectLooperUtils(signupflowpromotionactivity, component.looperUtilsProvider.get());
        NabBaseActivity_MembersInjector.injectMIntentFactory(signupflowpromotionactivity, component.analyticsHelperProvider.get());
        NabBaseActivity_MembersInjector.injectNotificationManager(signupflowpromotionactivity, component.notificationManagerProvider.get());
        NabBaseActivity_MembersInjector.injectAnalyticsProfileExtras(signupflowpromotionactivity, component.userAttributesReporterProvider.get());
        NabBaseActivity_MembersInjector.injectHuxManager(signupflowpromotionactivity, component.huxManagerProvider.get());
        NabBaseActivity_MembersInjector.injectLocalBroadcastManager(signupflowpromotionactivity, component.clockProvider.get());
        // This value comes from a static helper that takes the component as its argument rather
        // than from a provider field. The notifier and provisioning calls below follow the same
        // pattern.
        NabBaseActivity_MembersInjector.injectEnvironment(signupflowpromotionactivity, ApplicationComponentImpl.getAnalyticsConfig(component));
        NabBaseActivity_MembersInjector.injectOffersAppFeature(signupflowpromotionactivity, component.mainActivityFactory.get());
        NabBaseActivity_MembersInjector.injectCollectEmailNicknameAppFeature(signupflowpromotionactivity, component.playerFactory.get());
        NabBaseActivity_MembersInjector.injectAccountPropertiesManager(signupflowpromotionactivity, component.accountPropertiesManagerProvider.get());
        NabBaseActivity_MembersInjector.injectAndroidSystemInfo(signupflowpromotionactivity, component.androidSystemInfoProvider.get());
        NabBaseActivity_MembersInjector.injectAndroidAccountHelper(signupflowpromotionactivity, component.androidAccountHelperProvider.get());
        NabBaseActivity_MembersInjector.injectPlaceholderHelper(signupflowpromotionactivity, component.placeholderHelperProvider.get());
        NabBaseActivity_MembersInjector.injectConverter(signupflowpromotionactivity, component.modelUtilProvider.get());
        // A new EmptyMarker is created on each injection instead of being taken from the
        // component, so two activities never share one.
        NabBaseActivity_MembersInjector.injectUserTypeUtils(signupflowpromotionactivity, new EmptyMarker());
        NabBaseActivity_MembersInjector.injectNotifierHandler(signupflowpromotionactivity, ApplicationComponentImpl.provideFeatureNotifier(component));
        NabBaseActivity_MembersInjector.injectUserPreferencesService(signupflowpromotionactivity, component.sessionFactory.get());
        // A new factory is built per injection and is given providers, not instances. Looking up
        // the data behind them is left to the factory.
        NabBaseActivity_MembersInjector.injectDataClassesDataImplFactory(signupflowpromotionactivity, new DataClassesDataImplFactory(ApplicationComponentImpl.getDataClassesProvider(component), component.preferenceStoreProvider, component.dataClassesSettingsProvider, component.jsonStoreProvider, component.vzNabUtilProvider, component.alertProvider, component.modelUtilProvider));
        // Built the same way: a fresh adapter factory per injection, wired with providers,
        // including the feature manager provider that was also injected above.
        NabBaseActivity_MembersInjector.injectSelectDataClassesAdapterFactory(signupflowpromotionactivity, new SelectDataClassesAdapterFactory(component.preferencesProvider2, component.modelUtilProvider, ApplicationComponentImpl.getFeatureManagerProvider(component), component.mapProvider, component.imageFactoryProvider, ApplicationComponentImpl.getSelectionProvider(component), component.dataClassHelperProvider, component.placeholderHelperProvider));
        NabBaseActivity_MembersInjector.injectDataClassUtils(signupflowpromotionactivity, component.dataClassUtilsProvider.get());
        NabBaseActivity_MembersInjector.injectPermissionManager(signupflowpromotionactivity, (PermissionManager)((Provider)ApplicationComponentImpl.getPermissionProvider(component)).get());
        // A fresh ConfigDownloadTaskFactory is built per injection. It is again given providers,
        // so its task dependencies are resolved by the factory rather than here.
        NabBaseActivity_MembersInjector.injectSncConfigTaskFactory(signupflowpromotionactivity, new ConfigDownloadTaskFactory(component.utilProvider, component.looperUtilsProvider, component.atpHelperProvider, component.nabUtilProvider, component.configTaskSettingsProvider));
        NabBaseActivity_MembersInjector.injectAutoProvisionAnalytics(signupflowpromotionactivity, component.autoProvisionAnalyticsProvider.get());
        NabBaseActivity_MembersInjector.injectAutoRestoreService(signupflowpromotionactivity, (AutoRestoreService)((Provider)ApplicationComponentImpl.getAutoRestoreProvider(component)).get());
        NabBaseActivity_MembersInjector.injectPreferenceManager(signupflowpromotionactivity, component.configProvider2.get());
        NabBaseActivity_MembersInjector.injectPasswordManagerService(signupflowpromotionactivity, component.passwordManagerServiceProvider.get());
        NabBaseActivity_MembersInjector.injectBetaLabFeatureConfiguration(signupflowpromotionactivity, component.featureFlagsProvider.get());
        NabBaseActivity_MembersInjector.injectPreferencesEndPoint(signupflowpromotionactivity, component.preferenceStoreProvider.get());
        NabBaseActivity_MembersInjector.injectAuthenticationManager(signupflowpromotionactivity, (AuthSession)((Provider)ApplicationComponentImpl.getAuthenticationProvider(component)).get());
        NabBaseActivity_MembersInjector.injectHuxAnalytics(signupflowpromotionactivity, component.billingFactory.get());
        NabBaseActivity_MembersInjector.injectProvisioningServiceNotifier(signupflowpromotionactivity, ApplicationComponentImpl.createProvisioningNotifier(component));
        // The subclass field comes last, after all base-class fields. It draws again from the
        // placeholder helper provider already used for a base-class field.
        SignUpFlowPromotionActivity_MembersInjector.injectPlaceholderHelper(signupflowpromotionactivity, component.placeholderHelperProvider.get());
    }
}
