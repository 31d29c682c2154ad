/*
 * Injects a TermsOfService activity in one pass: it casts the instance, then runs the
 * NabBaseActivity members injector for most members, the AbstractSncConfigActivity injector for
 * two and the TermsOfService injector for its own two. Most values come from get() on provider
 * fields of the shared ApplicationComponentImpl. A few come from static accessors or create
 * methods on that class, from a component method, or from factories built fresh here around
 * providers. The injector stores nothing but the component, so one instance can be reused for many
 * activities.
 */
package com.minonia.android.ui.application;

import apiconfig.SncConfigManager;
import auth2.AuthSession;
import app.autorestore.AutoRestoreService;
import clientsync.SyncSettingsManager;
import com.bridato.syncdrive.android.model.util.EmptyMarker;
import com.bridato.syncdrive.android.ui.nab.AbstractSncConfigActivity_MembersInjector;
import com.bridato.syncdrive.android.ui.nab.NabBaseActivity_MembersInjector;
import com.bridato.syncdrive.android.ui.nab.TermsOfService;
import com.bridato.syncdrive.android.ui.nab.TermsOfService_MembersInjector;
import com.bridato.syncdrive.android.ui.nab.adapters.SelectDataClassesAdapterFactory;
import com.bridato.syncdrive.android.ui.nab.model.DataClassesDataImplFactory;
import app.concurrency.DispatcherProvider;
import dagger.android.AndroidInjector;
import permission.PermissionManager;
import javax.inject.Provider;
import app.config10.ConfigDownloadTaskFactory;

final class TermsOfServiceInjector implements AndroidInjector {
    private final ApplicationComponentImpl component;

    TermsOfServiceInjector(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public final void inject(Object instance) {
        // The cast runs before any injection, so an object of the wrong type fails with
        // ClassCastException and no member is partly set.
        TermsOfService comMinoniaAndroidUiApplicationTermsOfService = (TermsOfService) instance;
        // The calls run in groups: NabBaseActivity_MembersInjector first, then
        // AbstractSncConfigActivity_MembersInjector, then TermsOfService_MembersInjector. Each
        // get() happens at the moment its own call runs, in this order.
        NabBaseActivity_MembersInjector.injectMLog(
                comMinoniaAndroidUiApplicationTermsOfService,
                component.utilProvider.get());
        // Several members are fed by providers whose field names differ from the member names,
        // such as TextUtils from alertProvider; only the pairings written here decide the values.
        NabBaseActivity_MembersInjector.injectTextUtils(
                comMinoniaAndroidUiApplicationTermsOfService,
                component.alertProvider.get());
        // Some providers come from static accessors and are cast to Provider before get();
        // that cast throws if the accessor returns any other Provider type.
        NabBaseActivity_MembersInjector.injectMApiConfigManager(
                comMinoniaAndroidUiApplicationTermsOfService,
                (SncConfigManager) ((Provider) ApplicationComponentImpl.getSncConfigManagerProvider(component))
                        .get());
        // Unlike most members, this one receives the Provider returned by
        // getFeatureManagerProvider itself rather than a value, so no get() is called for it here.
        NabBaseActivity_MembersInjector.injectFeatureManagerProvider(
                comMinoniaAndroidUiApplicationTermsOfService,
                ApplicationComponentImpl.getFeatureManagerProvider(component));
        // This member uses vzNabUtilProvider's value; the same field is passed again, without
        // get(), to DataClassesDataImplFactory below.
        NabBaseActivity_MembersInjector.injectMNabUtil(
                comMinoniaAndroidUiApplicationTermsOfService,
                component.vzNabUtilProvider.get());
        NabBaseActivity_MembersInjector.injectMNabUiUtils(
                comMinoniaAndroidUiApplicationTermsOfService,
                component.nabUiUtilsProvider.get());
        NabBaseActivity_MembersInjector.injectMBaseActivityUtils(
                comMinoniaAndroidUiApplicationTermsOfService,
                component.baseActivityUtilsProvider.get());
        NabBaseActivity_MembersInjector.injectMActivityLauncher(
                comMinoniaAndroidUiApplicationTermsOfService,
                component.activityLauncherProvider.get());
        NabBaseActivity_MembersInjector.injectMActivityRuntimeState(
                comMinoniaAndroidUiApplicationTermsOfService,
                component.activityProvider.get());
        NabBaseActivity_MembersInjector.injectMDialogFactory(
                comMinoniaAndroidUiApplicationTermsOfService,
                component.dialogFactoryProvider.get());
        NabBaseActivity_MembersInjector.injectAnalytics(
                comMinoniaAndroidUiApplicationTermsOfService,
                component.analyticsServiceProvider.get());
        NabBaseActivity_MembersInjector.injectCampaignService(
                comMinoniaAndroidUiApplicationTermsOfService,
                component.campaignService.get());
        NabBaseActivity_MembersInjector.injectAnalyticsSessionManager(
                comMinoniaAndroidUiApplicationTermsOfService,
                component.analyticsSessionManagerProvider.get());
        NabBaseActivity_MembersInjector.injectAnalyticsConfigurations(
                comMinoniaAndroidUiApplicationTermsOfService,
                component.analyticsConfigurationsProvider.get());
        // jsonStoreProvider is read here with get() and is later passed as a provider to
        // DataClassesDataImplFactory.
        NabBaseActivity_MembersInjector.injectJsonStore(
                comMinoniaAndroidUiApplicationTermsOfService,
                component.jsonStoreProvider.get());
        NabBaseActivity_MembersInjector.injectMPreferencesEndPoint(
                comMinoniaAndroidUiApplicationTermsOfService,
                component.preferenceStoreProvider.get());
        NabBaseActivity_MembersInjector.injectTermsOfServicesManager(
                comMinoniaAndroidUiApplicationTermsOfService,
                component.termsOfServicesManagerProvider.get());
        // The error displayer comes from the component's errorHelper() method rather than from a
        // provider field.
        NabBaseActivity_MembersInjector.injectMErrorDisplayerFactory(
                comMinoniaAndroidUiApplicationTermsOfService,
                component.errorHelper());
        NabBaseActivity_MembersInjector.injectMNabSyncServiceHandlerFactory(
                comMinoniaAndroidUiApplicationTermsOfService,
                component.nabSyncHandlerFactoryProvider.get());
        NabBaseActivity_MembersInjector.injectUtils(
                comMinoniaAndroidUiApplicationTermsOfService,
                component.dialogProvider.get());
        NabBaseActivity_MembersInjector.injectAuthenticationStorage(
                comMinoniaAndroidUiApplicationTermsOfService,
                component.authStorageProvider.get());
        // The sync settings are fetched and cast at this point, so an exception from that provider
        // or from the cast stops injection here and leaves every later member unset.
        NabBaseActivity_MembersInjector.injectSyncConfigurationPrefHelper(
                comMinoniaAndroidUiApplicationTermsOfService,
                (SyncSettingsManager) ((Provider) ApplicationComponentImpl.getSyncSettingsManagerProvider(component))
                        .get());
        NabBaseActivity_MembersInjector.injectAtpHelper(
                comMinoniaAndroidUiApplicationTermsOfService, component.atpHelperProvider.get());
        NabBaseActivity_MembersInjector.injectLooperUtils(
                comMinoniaAndroidUiApplicationTermsOfService, component.looperUtilsProvider.get());
        NabBaseActivity_MembersInjector.injectMIntentFactory(
                comMinoniaAndroidUiApplicationTermsOfService,
                component.analyticsHelperProvider.get());
        NabBaseActivity_MembersInjector.injectNotificationManager(
                comMinoniaAndroidUiApplicationTermsOfService,
                component.notificationFacadeProvider.get());
        NabBaseActivity_MembersInjector.injectAnalyticsProfileExtras(
                comMinoniaAndroidUiApplicationTermsOfService,
                component.userAttributesReporterProvider.get());
        NabBaseActivity_MembersInjector.injectHuxManager(
                comMinoniaAndroidUiApplicationTermsOfService,
                component.huxManagerProvider.get());
        NabBaseActivity_MembersInjector.injectLocalBroadcastManager(
                comMinoniaAndroidUiApplicationTermsOfService,
                component.clockProvider.get());
        // The environment comes from the static createEnvironment call on
        // ApplicationComponentImpl, made once per inject rather than read from a provider.
        NabBaseActivity_MembersInjector.injectEnvironment(
                comMinoniaAndroidUiApplicationTermsOfService,
                ApplicationComponentImpl.createEnvironment(component));
        NabBaseActivity_MembersInjector.injectOffersAppFeature(
                comMinoniaAndroidUiApplicationTermsOfService,
                component.offersAppFeatureProvider.get());
        NabBaseActivity_MembersInjector.injectCollectEmailNicknameAppFeature(
                comMinoniaAndroidUiApplicationTermsOfService,
                component.collectEmailNicknameAppFeatureProvider.get());
        NabBaseActivity_MembersInjector.injectAccountPropertiesManager(
                comMinoniaAndroidUiApplicationTermsOfService,
                component.accountPropertiesManagerProvider.get());
        NabBaseActivity_MembersInjector.injectAndroidSystemInfo(
                comMinoniaAndroidUiApplicationTermsOfService,
                component.androidSystemInfoProvider.get());
        NabBaseActivity_MembersInjector.injectAndroidAccountHelper(
                comMinoniaAndroidUiApplicationTermsOfService,
                component.androidAccountHelperProvider.get());
        // placeholderHelperProvider feeds this member directly and is also handed, as a provider,
        // to SelectDataClassesAdapterFactory.
        NabBaseActivity_MembersInjector.injectPlaceholderHelper(
                comMinoniaAndroidUiApplicationTermsOfService,
                component.placeholderHelperProvider.get());
        // modelUtilProvider is used both here and as a provider argument to both data-class
        // factories below.
        NabBaseActivity_MembersInjector.injectConverter(
                comMinoniaAndroidUiApplicationTermsOfService,
                component.modelUtilProvider.get());
        // A new EmptyMarker is constructed for every activity injected, without going through the
        // component.
        NabBaseActivity_MembersInjector.injectUserTypeUtils(
                comMinoniaAndroidUiApplicationTermsOfService, new EmptyMarker());
        // The notifier handler comes from the static provideFeatureNotifier method, called on each
        // inject.
        NabBaseActivity_MembersInjector.injectNotifierHandler(
                comMinoniaAndroidUiApplicationTermsOfService,
                ApplicationComponentImpl.provideFeatureNotifier(component));
        NabBaseActivity_MembersInjector.injectUserPreferencesService(
                comMinoniaAndroidUiApplicationTermsOfService,
                component.sessionFactory.get());
        // This factory receives the providers themselves, including the context provider from
        // getContextProvider. No get() is called on any of them in this method, and a new factory
        // is made for each injection.
        NabBaseActivity_MembersInjector.injectDataClassesDataImplFactory(
                comMinoniaAndroidUiApplicationTermsOfService,
                new DataClassesDataImplFactory(
                        ApplicationComponentImpl.getContextProvider(component),
                        component.preferenceStoreProvider,
                        component.dataClassesSourceProvider,
                        component.jsonStoreProvider,
                        component.vzNabUtilProvider,
                        component.alertProvider,
                        component.modelUtilProvider));
        // Built the same way: eight providers are passed as they are, two of them taken from
        // static accessors on ApplicationComponentImpl, and a new adapter factory is made for each
        // injection.
        NabBaseActivity_MembersInjector.injectSelectDataClassesAdapterFactory(
                comMinoniaAndroidUiApplicationTermsOfService,
                new SelectDataClassesAdapterFactory(
                        component.preferencesProvider2,
                        component.modelUtilProvider,
                        ApplicationComponentImpl.getFeatureManagerProvider(component),
                        component.mapProvider,
                        component.imageFactoryProvider,
                        ApplicationComponentImpl.getDataClassProvider(component),
                        component.dataClassHelperProvider,
                        component.placeholderHelperProvider));
        NabBaseActivity_MembersInjector.injectDataClassUtils(
                comMinoniaAndroidUiApplicationTermsOfService,
                component.dataClassUtilsProvider.get());
        NabBaseActivity_MembersInjector.injectPermissionManager(
                comMinoniaAndroidUiApplicationTermsOfService,
                (PermissionManager) ((Provider) ApplicationComponentImpl.getPermissionManagerProvider(component))
                        .get());
        // ConfigDownloadTaskFactory gets five component provider fields directly; nabUtilProvider
        // here is a different field from the vzNabUtilProvider used for the MNabUtil member.
        NabBaseActivity_MembersInjector.injectSncConfigTaskFactory(
                comMinoniaAndroidUiApplicationTermsOfService,
                new ConfigDownloadTaskFactory(
                        component.utilProvider,
                        component.looperUtilsProvider,
                        component.atpHelperProvider,
                        component.nabUtilProvider,
                        component.configTaskSupportProvider));
        NabBaseActivity_MembersInjector.injectAutoProvisionAnalytics(
                comMinoniaAndroidUiApplicationTermsOfService,
                component.autoProvisionAnalyticsProvider.get());
        NabBaseActivity_MembersInjector.injectAutoRestoreService(
                comMinoniaAndroidUiApplicationTermsOfService,
                (AutoRestoreService) ((Provider) ApplicationComponentImpl.getAutoRestoreServiceProvider(component))
                        .get());
        // The PreferenceManager member takes configProvider2's value, which is separate from the
        // preferenceStoreProvider used for both preferences-endpoint members.
        NabBaseActivity_MembersInjector.injectPreferenceManager(
                comMinoniaAndroidUiApplicationTermsOfService,
                component.configProvider2.get());
        NabBaseActivity_MembersInjector.injectPasswordManagerService(
                comMinoniaAndroidUiApplicationTermsOfService,
                component.passwordManagerServiceProvider.get());
        NabBaseActivity_MembersInjector.injectBetaLabFeatureConfiguration(
                comMinoniaAndroidUiApplicationTermsOfService,
                component.featureFlagsProvider.get());
        // preferenceStoreProvider.get() is called a second time here, after the
        // MPreferencesEndPoint member above; the two members share an object only if the provider
        // returns the same one each time.
        NabBaseActivity_MembersInjector.injectPreferencesEndPoint(
                comMinoniaAndroidUiApplicationTermsOfService,
                component.preferenceStoreProvider.get());
        NabBaseActivity_MembersInjector.injectAuthenticationManager(
                comMinoniaAndroidUiApplicationTermsOfService,
                (AuthSession) ((Provider) ApplicationComponentImpl.getAuthenticationManagerProvider(component))
                        .get());
        NabBaseActivity_MembersInjector.injectHuxAnalytics(
                comMinoniaAndroidUiApplicationTermsOfService,
                component.huxAnalyticsProvider.get());
        // The provisioning notifier comes from a static create method that takes the component,
        // called once per inject.
        NabBaseActivity_MembersInjector.injectProvisioningServiceNotifier(
                comMinoniaAndroidUiApplicationTermsOfService,
                ApplicationComponentImpl.createProvisioningNotifier(component));
        // From here the target goes through AbstractSncConfigActivity_MembersInjector; its
        // SncConfigRequest value comes from sncConfigRequestProvider, separate from the
        // SncConfigManager set earlier.
        AbstractSncConfigActivity_MembersInjector.injectSncConfigRequest(
                comMinoniaAndroidUiApplicationTermsOfService,
                component.sncConfigRequestProvider.get());
        AbstractSncConfigActivity_MembersInjector.injectContextPool(
                comMinoniaAndroidUiApplicationTermsOfService,
                component.fileSystemProvider.get());
        // TermsOfService's own members are set last; this one uses a fresh get() on the same
        // provider as the TermsOfServicesManager member above, so both hold one object only if
        // that provider returns the same one.
        TermsOfService_MembersInjector.injectMTermsOfServicesManager(
                comMinoniaAndroidUiApplicationTermsOfService,
                component.termsOfServicesManagerProvider.get());
        // This is the last member set, so a normal return from inject means every injection call
        // above has run.
        TermsOfService_MembersInjector.injectLocalizedUrlHelper(
                comMinoniaAndroidUiApplicationTermsOfService,
                component.localizationProvider.get());
    }
}
