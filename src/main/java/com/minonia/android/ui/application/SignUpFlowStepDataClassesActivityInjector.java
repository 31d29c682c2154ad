/*
 * Copies dependencies from the shared application component into a
 * SignUpFlowStepDataClassesActivity. inject casts its argument and sets the NabBaseActivity
 * members through NabBaseActivity_MembersInjector. It then sets the activity's own members through
 * SignUpFlowStepDataClassesActivity_MembersInjector. Values come from four sources: component
 * providers resolved at call time, component factory methods, static accessors that take the
 * component, and objects built here with new. A private helper builds a DataClassesDataImplFactory
 * and runs twice per injection, once for each layer.
 */
package com.minonia.android.ui.application;

import apiconfig.SncConfigManager;
import dagger.android.AndroidInjector;
import javax.inject.Provider;
import permission.PermissionManager;
import app.autorestore.AutoRestoreService;
import app.config10.ConfigDownloadTaskFactory;
import com.bridato.syncdrive.android.model.util.EmptyMarker;

import com.bridato.syncdrive.android.ui.nab.NabBaseActivity_MembersInjector;
import com.bridato.syncdrive.android.ui.nab.SignUpFlowStepDataClassesActivity;
import com.bridato.syncdrive.android.ui.nab.SignUpFlowStepDataClassesActivity_MembersInjector;
import com.bridato.syncdrive.android.ui.nab.adapters.SelectDataClassesAdapterFactory;
import com.bridato.syncdrive.android.ui.nab.model.DataClassesDataImplFactory;

// Fills the injected members of a SignUpFlowStepDataClassesActivity from the application component.
final class SignUpFlowStepDataClassesActivityInjector implements AndroidInjector {
    /**
     * Fixed at construction and read by both inject and the private factory helper. Its provider
     * fields must be set before either of them runs.
     */
    private final ApplicationComponentImpl component;

    SignUpFlowStepDataClassesActivityInjector(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public final void inject(Object paramT) {
        // Any other type throws ClassCastException here, before any member is set. An exception
        // from a later get() leaves the activity partly injected, because setters that already ran
        // are not undone.
        SignUpFlowStepDataClassesActivity instance = (SignUpFlowStepDataClassesActivity) paramT;
        NabBaseActivity_MembersInjector.injectMLog(instance, component.utilProvider.get());
        NabBaseActivity_MembersInjector.injectTextUtils(instance, component.textHelperProvider.get());
        // The accessor's result is cast to Provider before get(). A provider of another type
        // throws ClassCastException here.
        NabBaseActivity_MembersInjector.injectMApiConfigManager(instance,
                (SncConfigManager) ((Provider) ApplicationComponentImpl.getApiConfigManagerProvider(component)).get());
        // Passes the feature manager provider itself, so the activity resolves it only when it
        // needs it.
        NabBaseActivity_MembersInjector.injectFeatureManagerProvider(instance, ApplicationComponentImpl.getFeatureManagerProvider(component));
        NabBaseActivity_MembersInjector.injectMNabUtil(instance, component.vzNabUtilProvider.get());
        NabBaseActivity_MembersInjector.injectMNabUiUtils(instance, component.nabUiUtilsProvider.get());
        NabBaseActivity_MembersInjector.injectMBaseActivityUtils(instance,
                component.baseActivityUtilsProvider.get());
        NabBaseActivity_MembersInjector.injectMActivityLauncher(instance, component.activityLauncherProvider.get());
        NabBaseActivity_MembersInjector.injectMActivityRuntimeState(instance,
                component.activityRuntimeStateProvider.get());
        NabBaseActivity_MembersInjector.injectMDialogFactory(instance,
                component.dialogFactoryProvider.get());
        NabBaseActivity_MembersInjector.injectAnalytics(instance, component.analyticsServiceProvider.get());
        NabBaseActivity_MembersInjector.injectCampaignService(instance, component.campaignServiceProvider.get());
        NabBaseActivity_MembersInjector.injectAnalyticsSessionManager(instance, component.analyticsSessionManagerProvider.get());
        NabBaseActivity_MembersInjector.injectAnalyticsConfigurations(instance, component.analyticsConfigurationsProvider.get());
        NabBaseActivity_MembersInjector.injectJsonStore(instance, component.jsonStoreProvider.get());
        // preferenceStoreProvider is read here and again for injectPreferencesEndPoint further
        // down. Both members hold one object only if the provider returns a shared instance.
        NabBaseActivity_MembersInjector.injectMPreferencesEndPoint(instance, component.preferenceStoreProvider.get());
        NabBaseActivity_MembersInjector.injectTermsOfServicesManager(instance, component.termsOfServicesManagerProvider.get());
        NabBaseActivity_MembersInjector.injectMErrorDisplayerFactory(instance, component.createErrorDisplayerFactory());
        NabBaseActivity_MembersInjector.injectMNabSyncServiceHandlerFactory(instance,
                component.nabSyncServiceHandlerFactoryProvider.get());
        // The setter name and the provider name differ: injectUtils receives the dialog provider's
        // value. That pairing is what the code does and must be kept when editing.
        NabBaseActivity_MembersInjector.injectUtils(instance, component.dialogProvider.get());
        NabBaseActivity_MembersInjector.injectAuthenticationStorage(instance,
                component.authStorageProvider.get());
        // Uses the same cast-then-get pattern as the config manager, but here the value is cast to
        // clientsync.SyncSettingsManager. Any other type throws ClassCastException.
        NabBaseActivity_MembersInjector.injectSyncConfigurationPrefHelper(instance,
                (clientsync.SyncSettingsManager) ((Provider) ApplicationComponentImpl.getSyncConfigurationPrefHelperProvider(component)).get());
        NabBaseActivity_MembersInjector.injectAtpHelper(instance, component.atpHelperProvider.get());
        NabBaseActivity_MembersInjector.injectLooperUtils(instance, component.looperUtilsProvider.get());
        NabBaseActivity_MembersInjector.injectMIntentFactory(instance, component.intentFactoryProvider.get());
        NabBaseActivity_MembersInjector.injectNotificationManager(instance, component.notificationFacadeProvider.get());
        NabBaseActivity_MembersInjector.injectAnalyticsProfileExtras(instance, component.analyticsProfileExtrasProvider.get());
        NabBaseActivity_MembersInjector.injectHuxManager(instance, component.huxManagerProvider.get());
        NabBaseActivity_MembersInjector.injectLocalBroadcastManager(instance, component.localBroadcastHelperProvider.get());
        // createEnvironment, createNotifierHandler and createProvisioningServiceNotifier are
        // static on the component class and take the component as their argument, like the
        // get...Provider accessors.
        NabBaseActivity_MembersInjector.injectEnvironment(instance, ApplicationComponentImpl.createEnvironment(component));
        NabBaseActivity_MembersInjector.injectOffersAppFeature(instance, component.offersAppFeatureProvider.get());
        NabBaseActivity_MembersInjector.injectCollectEmailNicknameAppFeature(instance, component.collectEmailNicknameAppFeatureProvider.get());
        NabBaseActivity_MembersInjector.injectAccountPropertiesManager(instance, component.accountPropertiesManagerProvider.get());
        NabBaseActivity_MembersInjector.injectAndroidSystemInfo(instance, component.androidSystemInfoProvider.get());
        NabBaseActivity_MembersInjector.injectAndroidAccountHelper(instance, component.androidAccountHelperProvider.get());
        NabBaseActivity_MembersInjector.injectPlaceholderHelper(instance,
                component.placeholderHelperProvider.get());
        NabBaseActivity_MembersInjector.injectConverter(instance,
                component.modelUtilProvider.get());
        // A new EmptyMarker is built on every injection, so no two activities share this member.
        NabBaseActivity_MembersInjector.injectUserTypeUtils(instance,
                new EmptyMarker());
        NabBaseActivity_MembersInjector.injectNotifierHandler(instance, ApplicationComponentImpl.createNotifierHandler(component));
        NabBaseActivity_MembersInjector.injectUserPreferencesService(instance, component.userPreferencesServiceProvider.get());
        // Calls the private helper. The subclass step below calls it again, so the base layer and
        // the activity's own member each hold a separate DataClassesDataImplFactory built from the
        // same providers.
        NabBaseActivity_MembersInjector.injectDataClassesDataImplFactory(instance, createDataClassesDataImplFactory());
        // The adapter factory is built here from eight providers rather than values. The
        // preferences, storage, feature and selection objects are fetched only when the factory
        // asks for them.
        NabBaseActivity_MembersInjector.injectSelectDataClassesAdapterFactory(instance,
                new SelectDataClassesAdapterFactory(component.preferencesProvider2, component.modelUtilProvider,
                ApplicationComponentImpl.getFeatureManagerProvider(component), component.dataClassesStorageProvider,
                component.dataClassesFeatureProvider, ApplicationComponentImpl.getDataClassesResourcesProvider(component),
                component.dataClassesSelectionProvider, component.placeholderHelperProvider));
        NabBaseActivity_MembersInjector.injectDataClassUtils(instance, component.dataClassUtilsProvider.get());
        // The permission manager is fetched here through the cast pattern. It is fetched the same
        // way again for the activity's own member below.
        NabBaseActivity_MembersInjector.injectPermissionManager(instance,
                (PermissionManager) ((Provider) ApplicationComponentImpl.getPermissionManagerProvider(component)).get());
        // Built with new from five providers, so each injected activity gets its own config
        // download task factory.
        NabBaseActivity_MembersInjector.injectSncConfigTaskFactory(instance, new ConfigDownloadTaskFactory(component.utilProvider,
                component.looperUtilsProvider, component.atpHelperProvider, component.nabUtilProvider, component.configTaskSupportProvider));
        NabBaseActivity_MembersInjector.injectAutoProvisionAnalytics(instance, component.autoProvisionAnalyticsProvider.get());
        NabBaseActivity_MembersInjector.injectAutoRestoreService(instance,
                (AutoRestoreService) ((Provider) ApplicationComponentImpl.getAutoRestoreServiceProvider(component)).get());
        NabBaseActivity_MembersInjector.injectPreferenceManager(instance,
                component.syncPreferenceStoreProvider.get());
        NabBaseActivity_MembersInjector.injectPasswordManagerService(instance, component.passwordManagerServiceProvider.get());
        NabBaseActivity_MembersInjector.injectBetaLabFeatureConfiguration(instance, component.betaLabFeatureConfigurationProvider.get());
        NabBaseActivity_MembersInjector.injectPreferencesEndPoint(instance, component.preferenceStoreProvider.get());
        NabBaseActivity_MembersInjector.injectAuthenticationManager(instance,
                (auth2.AuthSession) ((Provider) ApplicationComponentImpl.getAuthenticationManagerProvider(component)).get());
        NabBaseActivity_MembersInjector.injectHuxAnalytics(instance, component.huxAnalyticsProvider.get());
        NabBaseActivity_MembersInjector.injectProvisioningServiceNotifier(instance, ApplicationComponentImpl.createProvisioningServiceNotifier(component));
        // From here the activity's own members are set, after all the base-layer members. The
        // permission manager and placeholder helper are requested from their providers a second
        // time.
        SignUpFlowStepDataClassesActivity_MembersInjector.injectMPermissionManager(instance,
                (PermissionManager) ((Provider) ApplicationComponentImpl.getPermissionManagerProvider(component)).get());
        SignUpFlowStepDataClassesActivity_MembersInjector.injectSelectDataClassesListener(instance,
                component.selectDataClassesListenerProvider.get());
        SignUpFlowStepDataClassesActivity_MembersInjector.injectDataclassesDataImplFactory(instance, createDataClassesDataImplFactory());
        SignUpFlowStepDataClassesActivity_MembersInjector.injectPlaceholderHelper(instance,
                component.placeholderHelperProvider.get());
    }

    /**
     * Returns a new factory on each call. It receives providers, not values, for the preferences,
     * config, JSON store, NAB util, text helper and model util. The context provider is obtained
     * through the static accessor on the component class.
     */
    private DataClassesDataImplFactory createDataClassesDataImplFactory() {
        return new DataClassesDataImplFactory(ApplicationComponentImpl.getDataClassesContextProvider(component),
                component.preferenceStoreProvider, component.dataClassesConfigProvider, component.jsonStoreProvider,
                component.vzNabUtilProvider, component.textHelperProvider, component.modelUtilProvider);
    }
}
