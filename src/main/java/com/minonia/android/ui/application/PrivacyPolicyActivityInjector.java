/*
 * Fills the injectable fields of a PrivacyPolicyActivity from bindings held by the application
 * component. inject() casts its argument, then calls static setter helpers in three groups: the
 * NabBaseActivity members, then the AbstractSncConfigActivity members, then the activity's own.
 * This is the usual Dagger order of inherited members before a class's own. Most values are taken
 * from a provider's get() at injection time; a few are providers or freshly built factories that
 * resolve their own dependencies later.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.nab.AbstractSncConfigActivity_MembersInjector;
import com.bridato.syncdrive.android.ui.nab.NabBaseActivity_MembersInjector;
import com.bridato.syncdrive.android.ui.nab.PrivacyPolicyActivity;
import com.bridato.syncdrive.android.ui.nab.PrivacyPolicyActivity_MembersInjector;
import com.bridato.syncdrive.android.ui.nab.adapters.SelectDataClassesAdapterFactory;
import com.bridato.syncdrive.android.ui.nab.model.DataClassesDataImplFactory;
import clock.TextComparator;
import apiconfig.SncConfigManager;
import javax.inject.Provider;
import com.bridato.syncdrive.android.model.util.EmptyMarker;
import clientsync.SyncSettingsManager;
import permission.PermissionManager;
import app.config10.ConfigDownloadTaskFactory;
import app.autorestore.AutoRestoreService;
import auth2.AuthSession;
import dagger.android.AndroidInjector;

final class PrivacyPolicyActivityInjector implements AndroidInjector {
    /**
     * This is the only state the injector keeps, so one instance can inject several activities in
     * turn.
     */
    private final ApplicationComponentImpl component;

    PrivacyPolicyActivityInjector(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public final void inject(Object instance) {
        // An argument of any other type throws ClassCastException here, before any field is set.
        PrivacyPolicyActivity target = (PrivacyPolicyActivity) instance;
        // Each get() runs before its setter. If a binding fails to build, the exception ends
        // injection partway, and the fields set earlier stay set while the later ones are never
        // filled.
        NabBaseActivity_MembersInjector.injectMLog(target, this.component.utilProvider.get());
        NabBaseActivity_MembersInjector.injectTextUtils(target, this.component.alertProvider.get());
        // Some providers are reached through static accessors on the component. They must be cast
        // to Provider before get() can be called.
        NabBaseActivity_MembersInjector.injectMApiConfigManager(target, (SncConfigManager) ((Provider) ApplicationComponentImpl.access$14400(this.component)).get());
        // The provider itself is injected, not its value, so the activity decides when to resolve
        // it. The same accessor also feeds SelectDataClassesAdapterFactory below.
        NabBaseActivity_MembersInjector.injectFeatureManagerProvider(target, ApplicationComponentImpl.access$16400(this.component));
        NabBaseActivity_MembersInjector.injectMNabUtil(target, this.component.vzNabUtilProvider.get());
        NabBaseActivity_MembersInjector.injectMNabUiUtils(target, this.component.nabUiUtilsProvider.get());
        NabBaseActivity_MembersInjector.injectMBaseActivityUtils(target, this.component.baseActivityUtilsProvider.get());
        NabBaseActivity_MembersInjector.injectMActivityLauncher(target, this.component.activityLauncherProvider.get());
        NabBaseActivity_MembersInjector.injectMActivityRuntimeState(target, this.component.activityProvider.get());
        NabBaseActivity_MembersInjector.injectMDialogFactory(target, this.component.dialogFactoryProvider.get());
        NabBaseActivity_MembersInjector.injectAnalytics(target, this.component.analyticsServiceProvider.get());
        NabBaseActivity_MembersInjector.injectCampaignService(target, this.component.campaignService.get());
        NabBaseActivity_MembersInjector.injectAnalyticsSessionManager(target, this.component.analyticsSessionManagerProvider.get());
        NabBaseActivity_MembersInjector.injectAnalyticsConfigurations(target, this.component.analyticsConfigurationsProvider.get());
        NabBaseActivity_MembersInjector.injectJsonStore(target, this.component.jsonStoreProvider.get());
        NabBaseActivity_MembersInjector.injectMPreferencesEndPoint(target, this.component.preferenceStoreProvider.get());
        NabBaseActivity_MembersInjector.injectTermsOfServicesManager(target, this.component.termsOfServicesManagerProvider.get());
        // The error displayer factory comes from a component method rather than a provider field,
        // and that method is called again on every injection.
        NabBaseActivity_MembersInjector.injectMErrorDisplayerFactory(target, this.component.errorHelper());
        NabBaseActivity_MembersInjector.injectMNabSyncServiceHandlerFactory(target, this.component.nabSyncHandlerFactoryProvider.get());
        NabBaseActivity_MembersInjector.injectUtils(target, this.component.dialogProvider.get());
        NabBaseActivity_MembersInjector.injectAuthenticationStorage(target, this.component.authStorageProvider.get());
        NabBaseActivity_MembersInjector.injectSyncConfigurationPrefHelper(target, (SyncSettingsManager) ((Provider) ApplicationComponentImpl.access$8800(this.component)).get());
        NabBaseActivity_MembersInjector.injectAtpHelper(target, this.component.atpHelperProvider.get());
        NabBaseActivity_MembersInjector.injectLooperUtils(target, this.component.looperUtilsProvider.get());
        NabBaseActivity_MembersInjector.injectMIntentFactory(target, this.component.analyticsHelperProvider.get());
        NabBaseActivity_MembersInjector.injectNotificationManager(target, this.component.notificationFacadeProvider.get());
        NabBaseActivity_MembersInjector.injectAnalyticsProfileExtras(target, this.component.analyticsProfileExtrasProvider.get());
        NabBaseActivity_MembersInjector.injectHuxManager(target, this.component.huxManagerProvider.get());
        NabBaseActivity_MembersInjector.injectLocalBroadcastManager(target, this.component.clockProvider.get());
        // getAnalyticsConfig, provideFeatureNotifier and createProvisioningNotifier are static
        // helpers that take the component, and each of them is called afresh on every inject().
        NabBaseActivity_MembersInjector.injectEnvironment(target, ApplicationComponentImpl.getAnalyticsConfig(this.component));
        NabBaseActivity_MembersInjector.injectOffersAppFeature(target, this.component.mainActivityFactory.get());
        NabBaseActivity_MembersInjector.injectCollectEmailNicknameAppFeature(target, this.component.playerFactory.get());
        NabBaseActivity_MembersInjector.injectAccountPropertiesManager(target, this.component.accountPropertiesManagerProvider.get());
        NabBaseActivity_MembersInjector.injectAndroidSystemInfo(target, this.component.androidSystemInfoProvider.get());
        NabBaseActivity_MembersInjector.injectAndroidAccountHelper(target, this.component.androidAccountHelperProvider.get());
        NabBaseActivity_MembersInjector.injectPlaceholderHelper(target, this.component.placeholderHelperProvider.get());
        NabBaseActivity_MembersInjector.injectConverter(target, this.component.modelUtilProvider.get());
        // A new EmptyMarker is made for each injected activity; it draws nothing from the
        // component.
        NabBaseActivity_MembersInjector.injectUserTypeUtils(target, new EmptyMarker());
        NabBaseActivity_MembersInjector.injectNotifierHandler(target, ApplicationComponentImpl.provideFeatureNotifier(this.component));
        NabBaseActivity_MembersInjector.injectUserPreferencesService(target, this.component.sessionFactory.get());
        // Apart from the leading accessor result, the factory is given provider fields rather than
        // values. Its lookups therefore happen only when it later builds data, and every inject()
        // creates a separate factory.
        NabBaseActivity_MembersInjector.injectDataClassesDataImplFactory(target, new DataClassesDataImplFactory(ApplicationComponentImpl.access$76100(this.component), this.component.preferenceStoreProvider, this.component.dataClassesDataProvider, this.component.jsonStoreProvider, this.component.vzNabUtilProvider, this.component.alertProvider, this.component.modelUtilProvider));
        // This adapter factory is also built new on each injection from providers, mixing plain
        // provider fields with the results of the static accessors.
        NabBaseActivity_MembersInjector.injectSelectDataClassesAdapterFactory(target, new SelectDataClassesAdapterFactory(this.component.preferencesProvider2, this.component.modelUtilProvider, ApplicationComponentImpl.access$16400(this.component), this.component.mapProvider, this.component.imageFactoryProvider, ApplicationComponentImpl.access$6200(this.component), this.component.dataClassHelperProvider, this.component.placeholderHelperProvider));
        NabBaseActivity_MembersInjector.injectDataClassUtils(target, this.component.dataClassUtilsProvider.get());
        NabBaseActivity_MembersInjector.injectPermissionManager(target, (PermissionManager) ((Provider) ApplicationComponentImpl.access$43600(this.component)).get());
        // The config task factory receives five providers and is new per injection.
        // nabUtilProvider here is a separate field from vzNabUtilProvider, which filled the NAB
        // util member above.
        NabBaseActivity_MembersInjector.injectSncConfigTaskFactory(target, new ConfigDownloadTaskFactory(this.component.utilProvider, this.component.looperUtilsProvider, this.component.atpHelperProvider, this.component.nabUtilProvider, this.component.sncTaskConfigProvider));
        NabBaseActivity_MembersInjector.injectAutoProvisionAnalytics(target, this.component.autoProvisionAnalyticsProvider.get());
        NabBaseActivity_MembersInjector.injectAutoRestoreService(target, (AutoRestoreService) ((Provider) ApplicationComponentImpl.access$39700(this.component)).get());
        NabBaseActivity_MembersInjector.injectPreferenceManager(target, this.component.configProvider2.get());
        NabBaseActivity_MembersInjector.injectPasswordManagerService(target, this.component.passwordManagerServiceProvider.get());
        NabBaseActivity_MembersInjector.injectBetaLabFeatureConfiguration(target, this.component.featureFlagsProvider.get());
        // This is the second preferenceStoreProvider.get() in this method. Whether it and the
        // MPreferencesEndPoint field hold one object depends on how that binding is scoped.
        NabBaseActivity_MembersInjector.injectPreferencesEndPoint(target, this.component.preferenceStoreProvider.get());
        NabBaseActivity_MembersInjector.injectAuthenticationManager(target, (AuthSession) ((Provider) ApplicationComponentImpl.access$38400(this.component)).get());
        NabBaseActivity_MembersInjector.injectHuxAnalytics(target, this.component.billingFactory.get());
        NabBaseActivity_MembersInjector.injectProvisioningServiceNotifier(target, ApplicationComponentImpl.createProvisioningNotifier(this.component));
        // The AbstractSncConfigActivity members start here and run only after every base-activity
        // member has been set.
        AbstractSncConfigActivity_MembersInjector.injectSncConfigRequest(target, this.component.sncConfigRequestProvider.get());
        AbstractSncConfigActivity_MembersInjector.injectContextPool(target, this.component.fileSystemProvider.get());
        PrivacyPolicyActivity_MembersInjector.injectMCustomTypefaceSpan(target, this.component.customTypefaceSpanProvider.get());
        // analyticsHelperProvider.get() is called a second time, now for this activity's own
        // MIntentFactory setter, after the base-group call above.
        PrivacyPolicyActivity_MembersInjector.injectMIntentFactory(target, this.component.analyticsHelperProvider.get());
        PrivacyPolicyActivity_MembersInjector.injectFontNames(target, this.component.customViewProvider.get());
        PrivacyPolicyActivity_MembersInjector.injectLocalizedUrlHelper(target, this.component.localizationProvider.get());
    }
}
