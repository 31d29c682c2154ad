/*
 * Populates an ErrorDialogActivity with its dependencies from the ApplicationComponent the
 * injector is built with. Dagger's Android support calls inject with the activity instance. The
 * method casts it, then runs two groups of static setter calls: first the
 * NabBaseActivity_MembersInjector helpers, then the ErrorDialogActivity_MembersInjector helpers.
 * Most values are resolved by calling get() on a component provider at that moment. A few members
 * instead receive a provider object itself, a component method's result, or a factory built here
 * around several providers. The component is the only state; it is held for the injector's
 * lifetime and read again on each call.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.model.util.EmptyMarker;
import com.bridato.syncdrive.android.ui.nab.NabBaseActivity_MembersInjector;
import com.bridato.syncdrive.android.ui.nab.adapters.SelectDataClassesAdapterFactory;
import com.bridato.syncdrive.android.ui.nab.model.DataClassesDataImplFactory;
import com.bridato.syncdrive.android.ui.nab.util.ErrorDialogActivity;
import com.bridato.syncdrive.android.ui.nab.util.ErrorDialogActivity_MembersInjector;
import app.config10.ConfigDownloadTaskFactory;
import dagger.android.AndroidInjector;

/**
 * Keeps no per-activity state, so one injector can be reused to inject any number of
 * ErrorDialogActivity instances for the same component.
 */
final class ErrorDialogActivityInjector implements AndroidInjector {
    private final ApplicationComponent component;

    /**
     * The component is stored without a null check; a null one only fails with a
     * NullPointerException once inject first reads a provider from it.
     */
    ErrorDialogActivityInjector(ApplicationComponent component) {
        this.component = component;
    }

    @Override
    public final void inject(Object instance) {
        // The cast throws ClassCastException for any object that is not an ErrorDialogActivity,
        // and it does so before any member has been set.
        ErrorDialogActivity target = (ErrorDialogActivity) instance;
        // Each get() in this method resolves its binding at injection time. Whether two calls hand
        // back the same object is decided by that binding's scope, not by this class.
        NabBaseActivity_MembersInjector.injectMLog(target, component.utilProvider.get());
        NabBaseActivity_MembersInjector.injectTextUtils(target,
            component.alertProvider.get());
        NabBaseActivity_MembersInjector.injectMApiConfigManager(target,
            component.apiConfigManagerProvider.get());
        // Unlike its neighbours, this passes the provider itself rather than a resolved value, so
        // the activity decides when to look up a feature manager and gets whatever the binding
        // yields at each later get().
        NabBaseActivity_MembersInjector.injectFeatureManagerProvider(target,
            component.featureManagerProvider);
        NabBaseActivity_MembersInjector.injectMNabUtil(target,
            component.vzNabUtilProvider.get());
        NabBaseActivity_MembersInjector.injectMNabUiUtils(target,
            component.nabUiUtilsProvider.get());
        NabBaseActivity_MembersInjector.injectMBaseActivityUtils(target,
            component.baseActivityUtilsProvider.get());
        NabBaseActivity_MembersInjector.injectMActivityLauncher(target,
            component.activityLauncherProvider.get());
        NabBaseActivity_MembersInjector.injectMActivityRuntimeState(target,
            component.activityProvider.get());
        NabBaseActivity_MembersInjector.injectMDialogFactory(target,
            component.dialogFactoryProvider.get());
        NabBaseActivity_MembersInjector.injectAnalytics(target, component.analyticsServiceProvider.get());
        NabBaseActivity_MembersInjector.injectCampaignService(target,
            component.campaignService.get());
        NabBaseActivity_MembersInjector.injectAnalyticsSessionManager(target,
            component.analyticsSessionManagerProvider.get());
        NabBaseActivity_MembersInjector.injectAnalyticsConfigurations(target,
            component.analyticsConfigurationsProvider.get());
        NabBaseActivity_MembersInjector.injectJsonStore(target,
            component.jsonStoreProvider.get());
        NabBaseActivity_MembersInjector.injectMPreferencesEndPoint(target,
            component.preferencesEndPointProvider.get());
        NabBaseActivity_MembersInjector.injectTermsOfServicesManager(target,
            component.termsOfServicesManagerProvider.get());
        // errorHelper() is a component method rather than a provider field, and it is invoked
        // again on every injection.
        NabBaseActivity_MembersInjector.injectMErrorDisplayerFactory(target,
            component.errorHelper());
        NabBaseActivity_MembersInjector.injectMNabSyncServiceHandlerFactory(target,
            component.nabSyncHandlerFactoryProvider.get());
        NabBaseActivity_MembersInjector.injectUtils(target, component.dialogProvider.get());
        NabBaseActivity_MembersInjector.injectAuthenticationStorage(target,
            component.authStorageProvider.get());
        NabBaseActivity_MembersInjector.injectSyncConfigurationPrefHelper(target,
            component.syncConfigurationPrefHelperProvider.get());
        NabBaseActivity_MembersInjector.injectAtpHelper(target, component.atpHelperProvider.get());
        NabBaseActivity_MembersInjector.injectLooperUtils(target,
            component.looperUtilsProvider.get());
        NabBaseActivity_MembersInjector.injectMIntentFactory(target,
            component.analyticsHelperProvider.get());
        NabBaseActivity_MembersInjector.injectNotificationManager(target,
            component.notificationFacadeProvider.get());
        NabBaseActivity_MembersInjector.injectAnalyticsProfileExtras(target,
            component.userAttributesReporterProvider.get());
        NabBaseActivity_MembersInjector.injectHuxManager(target,
            component.huxManagerProvider.get());
        NabBaseActivity_MembersInjector.injectLocalBroadcastManager(target,
            component.clockProvider.get());
        // The environment comes from a static component helper run per injection; the feature
        // notifier and provisioning notifier below are obtained the same way.
        NabBaseActivity_MembersInjector.injectEnvironment(target,
            ApplicationComponent.createEnvironment(component));
        NabBaseActivity_MembersInjector.injectOffersAppFeature(target,
            component.offersAppFeatureProvider.get());
        NabBaseActivity_MembersInjector.injectCollectEmailNicknameAppFeature(target,
            component.collectEmailNicknameAppFeatureProvider.get());
        NabBaseActivity_MembersInjector.injectAccountPropertiesManager(target,
            component.accountPropertiesManagerProvider.get());
        NabBaseActivity_MembersInjector.injectAndroidSystemInfo(target,
            component.androidSystemInfoProvider.get());
        NabBaseActivity_MembersInjector.injectAndroidAccountHelper(target,
            component.androidAccountHelperProvider.get());
        NabBaseActivity_MembersInjector.injectPlaceholderHelper(target,
            component.placeholderHelperProvider.get());
        NabBaseActivity_MembersInjector.injectConverter(target,
            component.modelUtilProvider.get());
        // A new EmptyMarker is constructed for each injected activity, so no two activities
        // receive the same instance through this line.
        NabBaseActivity_MembersInjector.injectUserTypeUtils(target, new EmptyMarker());
        NabBaseActivity_MembersInjector.injectNotifierHandler(target,
            ApplicationComponent.provideFeatureNotifier(component));
        NabBaseActivity_MembersInjector.injectUserPreferencesService(target,
            component.sessionFactory.get());
        // The factory is created fresh for every injection and is handed providers instead of
        // values, so the dependencies it wraps are resolved whenever the factory itself calls
        // get(), not now.
        NabBaseActivity_MembersInjector.injectDataClassesDataImplFactory(target,
            new DataClassesDataImplFactory(ApplicationComponent.access$76100(component), component.preferencesEndPointProvider, component.dataClassesSettingsProvider, component.jsonStoreProvider, component.vzNabUtilProvider, component.alertProvider, component.modelUtilProvider));
        // Built the same way as the data-classes factory above: a new instance per activity
        // wrapping eight component providers, none of which is resolved at this point.
        NabBaseActivity_MembersInjector.injectSelectDataClassesAdapterFactory(target,
            new SelectDataClassesAdapterFactory(component.preferencesProvider2, component.modelUtilProvider, component.featureManagerProvider, component.mapProvider, component.imageFactoryProvider, component.adapterHelperProvider, component.dataClassHelperProvider, component.placeholderHelperProvider));
        NabBaseActivity_MembersInjector.injectDataClassUtils(target,
            component.dataClassUtilsProvider.get());
        NabBaseActivity_MembersInjector.injectPermissionManager(target,
            component.permissionManagerProvider.get());
        // This factory also wraps providers, and it takes nabUtilProvider, a separate component
        // field from the vzNabUtilProvider resolved for the earlier nab util member.
        NabBaseActivity_MembersInjector.injectSncConfigTaskFactory(target,
            new ConfigDownloadTaskFactory(component.utilProvider, component.looperUtilsProvider, component.atpHelperProvider, component.nabUtilProvider, component.sncConfigSettingsProvider));
        NabBaseActivity_MembersInjector.injectAutoProvisionAnalytics(target,
            component.autoProvisionAnalyticsProvider.get());
        NabBaseActivity_MembersInjector.injectAutoRestoreService(target,
            component.autoRestoreServiceProvider.get());
        NabBaseActivity_MembersInjector.injectPreferenceManager(target,
            component.configProvider2.get());
        NabBaseActivity_MembersInjector.injectPasswordManagerService(target,
            component.passwordManagerServiceProvider.get());
        NabBaseActivity_MembersInjector.injectBetaLabFeatureConfiguration(target,
            component.featureFlagsProvider.get());
        // preferencesEndPointProvider is read a second time here for a differently named setter.
        // Because these are two separate get() calls, the two members hold one shared object only
        // if that binding is scoped.
        NabBaseActivity_MembersInjector.injectPreferencesEndPoint(target,
            component.preferencesEndPointProvider.get());
        NabBaseActivity_MembersInjector.injectAuthenticationManager(target,
            component.authenticationManagerProvider.get());
        NabBaseActivity_MembersInjector.injectHuxAnalytics(target,
            component.billingFactory.get());
        NabBaseActivity_MembersInjector.injectProvisioningServiceNotifier(target,
            ApplicationComponent.createProvisioningNotifier(component));
        // The ErrorDialogActivity_MembersInjector calls run after all base-group calls. Several of
        // them reuse providers already read above (dialog factory, auth storage, notification
        // facade, intent factory, placeholder helper), each through a fresh get() call.
        ErrorDialogActivity_MembersInjector.injectMDialogFactory(target,
            component.dialogFactoryProvider.get());
        ErrorDialogActivity_MembersInjector.injectMToastFactory(target,
            component.toastFactoryProvider.get());
        ErrorDialogActivity_MembersInjector.injectMAuthenticationStorage(target,
            component.authStorageProvider.get());
        ErrorDialogActivity_MembersInjector.injectMFontUtil(target,
            component.assetLoaderProvider.get());
        ErrorDialogActivity_MembersInjector.injectNotificationManager(target,
            component.notificationFacadeProvider.get());
        ErrorDialogActivity_MembersInjector.injectMThreadUtils(target,
            component.mockableThreadUtilsProvider.get());
        ErrorDialogActivity_MembersInjector.injectIntentFactory(target,
            component.analyticsHelperProvider.get());
        ErrorDialogActivity_MembersInjector.injectPlaceholderHelper(target,
            component.placeholderHelperProvider.get());
        ErrorDialogActivity_MembersInjector.injectSubscriptionManager(target,
            component.subscriptionManagerProvider.get());
    }
}
