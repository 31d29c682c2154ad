/*
 * Fills in every dependency of a NabSplashLogoActivity when Dagger's Android injection hands the
 * activity to inject. The component given to the constructor is the sole source: most members get
 * a value resolved by calling get() on one of its providers, a few receive the provider itself for
 * later lookup, and some objects (task factories, a checker, a marker) are built fresh on each
 * call. Assignments run in three groups, through the NabBaseActivity, NabBaseSplashActivity and
 * NabSplashLogoActivity member-injector helpers in that order. Several providers feed more than
 * one group and are resolved once per group that takes them.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.model.util.EmptyMarker;
import com.bridato.syncdrive.android.ui.nab.NabBaseActivity_MembersInjector;
import com.bridato.syncdrive.android.ui.nab.NabBaseSplashActivity_MembersInjector;
import com.bridato.syncdrive.android.ui.nab.NabSplashLogoActivity;
import com.bridato.syncdrive.android.ui.nab.NabSplashLogoActivity_MembersInjector;
import com.bridato.syncdrive.android.ui.nab.adapters.SelectDataClassesAdapterFactory;
import com.bridato.syncdrive.android.ui.nab.model.DataClassesDataImplFactory;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;
import app.config10.ConfigDownloadTaskFactory;
import dagger.android.AndroidInjector;
import security.PlayServicesChecker;


/**
 * Keeps no state besides the component, so each inject call depends only on what the component's
 * providers return at that moment.
 */
final class NabSplashLogoActivityInjector implements AndroidInjector {
    /**
     * The one source of every provider, static accessor and factory method used below; being
     * final, it is never replaced after construction.
     */
    private final ApplicationComponentImpl component;

    /**
     * The argument is stored as given with no null check, so a null component would only fail at
     * the first inject call, with a NullPointerException.
     */
    NabSplashLogoActivityInjector(ApplicationComponentImpl component2) {
        this.component = component2;
    }

    @Override
    public final void inject(Object instance) {
        // The cast throws ClassCastException for any other type, so this injector only works when
        // handed a NabSplashLogoActivity instance.
        NabSplashLogoActivity target = (NabSplashLogoActivity) instance;
        // First group, through the NabBaseActivity helper: each line resolves its value from the
        // component now, in the order written.
        NabBaseActivity_MembersInjector.injectMLog(target, this.component.utilProvider.get());
        NabBaseActivity_MembersInjector.injectTextUtils(target, this.component.alertProvider.get());
        // Some providers are reached through static accessors on ApplicationComponentImpl that
        // take the component, rather than through its fields; the value is still resolved here
        // with get().
        NabBaseActivity_MembersInjector.injectMApiConfigManager(target, ApplicationComponentImpl.getSncConfigManagerProvider(this.component).get());
        // The provider itself is passed, not its value, so the activity looks up the feature
        // manager only when it calls get() on it.
        NabBaseActivity_MembersInjector.injectFeatureManagerProvider(target, ApplicationComponentImpl.getFeatureManagerProvider(this.component));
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
        // preferenceStoreProvider is resolved here and again for the preferences end point further
        // down, so two members are each filled by a separate get() call on the same provider.
        NabBaseActivity_MembersInjector.injectMPreferencesEndPoint(target, this.component.preferenceStoreProvider.get());
        NabBaseActivity_MembersInjector.injectTermsOfServicesManager(target, this.component.termsOfServicesManagerProvider.get());
        // Comes from a component factory method rather than a provider, so it is created as part
        // of this inject call.
        NabBaseActivity_MembersInjector.injectMErrorDisplayerFactory(target, this.component.createErrorDisplayerFactory());
        NabBaseActivity_MembersInjector.injectMNabSyncServiceHandlerFactory(target, this.component.nabSyncHandlerFactoryProvider.get());
        NabBaseActivity_MembersInjector.injectUtils(target, this.component.dialogProvider.get());
        NabBaseActivity_MembersInjector.injectAuthenticationStorage(target, this.component.authStorageProvider.get());
        NabBaseActivity_MembersInjector.injectSyncConfigurationPrefHelper(target, ApplicationComponentImpl.getSyncSettingsManagerProvider(this.component).get());
        NabBaseActivity_MembersInjector.injectAtpHelper(target, this.component.atpHelperProvider.get());
        NabBaseActivity_MembersInjector.injectLooperUtils(target, this.component.looperUtilsProvider.get());
        NabBaseActivity_MembersInjector.injectMIntentFactory(target, this.component.analyticsHelperProvider.get());
        NabBaseActivity_MembersInjector.injectNotificationManager(target, this.component.notificationFacadeProvider.get());
        NabBaseActivity_MembersInjector.injectAnalyticsProfileExtras(target, this.component.userAttributesReporterProvider.get());
        NabBaseActivity_MembersInjector.injectHuxManager(target, this.component.huxManagerProvider.get());
        NabBaseActivity_MembersInjector.injectLocalBroadcastManager(target, this.component.clockProvider.get());
        NabBaseActivity_MembersInjector.injectEnvironment(target, ApplicationComponentImpl.getAnalyticsConfig(this.component));
        NabBaseActivity_MembersInjector.injectOffersAppFeature(target, this.component.mainActivityFactory.get());
        NabBaseActivity_MembersInjector.injectCollectEmailNicknameAppFeature(target, this.component.playerFactory.get());
        NabBaseActivity_MembersInjector.injectAccountPropertiesManager(target, this.component.accountPropertiesManagerProvider.get());
        NabBaseActivity_MembersInjector.injectAndroidSystemInfo(target, this.component.androidSystemInfoProvider.get());
        NabBaseActivity_MembersInjector.injectAndroidAccountHelper(target, this.component.androidAccountHelperProvider.get());
        NabBaseActivity_MembersInjector.injectPlaceholderHelper(target, this.component.placeholderHelperProvider.get());
        NabBaseActivity_MembersInjector.injectConverter(target, this.component.modelUtilProvider.get());
        // A new EmptyMarker is made on each injection instead of being taken from the component.
        NabBaseActivity_MembersInjector.injectUserTypeUtils(target, new EmptyMarker());
        NabBaseActivity_MembersInjector.injectNotifierHandler(target, ApplicationComponentImpl.provideFeatureNotifier(this.component));
        NabBaseActivity_MembersInjector.injectUserPreferencesService(target, this.component.sessionFactory.get());
        // The factory is given providers, not resolved values, plus a context provider from a
        // static accessor, so its dependencies are looked up only when it uses them; several are
        // the same providers resolved directly elsewhere in this method.
        NabBaseActivity_MembersInjector.injectDataClassesDataImplFactory(target, new DataClassesDataImplFactory(ApplicationComponentImpl.getDataClassesContextProvider(this.component), this.component.preferenceStoreProvider, this.component.featureFlagProvider, this.component.jsonStoreProvider, this.component.vzNabUtilProvider, this.component.alertProvider, this.component.modelUtilProvider));
        // Built the same way from unresolved providers; the feature manager provider is the same
        // one the activity received above as a provider.
        NabBaseActivity_MembersInjector.injectSelectDataClassesAdapterFactory(target, new SelectDataClassesAdapterFactory(this.component.preferencesProvider2, this.component.modelUtilProvider, ApplicationComponentImpl.getFeatureManagerProvider(this.component), this.component.adapterFactoryConfigProvider, this.component.adapterFactoryServiceProvider, ApplicationComponentImpl.getSelectDataClassesContextProvider(this.component), this.component.adapterFactoryHelperProvider, this.component.placeholderHelperProvider));
        NabBaseActivity_MembersInjector.injectDataClassUtils(target, this.component.dataClassUtilsProvider.get());
        NabBaseActivity_MembersInjector.injectPermissionManager(target, ApplicationComponentImpl.getPermissionManagerProvider(this.component).get());
        // Gets its own ConfigDownloadTaskFactory; the NabSplashLogoActivity group calls the helper
        // again, so the two members receive two separate factory instances.
        NabBaseActivity_MembersInjector.injectSncConfigTaskFactory(target, createSncConfigTaskFactory());
        NabBaseActivity_MembersInjector.injectAutoProvisionAnalytics(target, this.component.autoProvisionAnalyticsProvider.get());
        NabBaseActivity_MembersInjector.injectAutoRestoreService(target, ApplicationComponentImpl.getAutoRestoreServiceProvider(this.component).get());
        NabBaseActivity_MembersInjector.injectPreferenceManager(target, this.component.configProvider2.get());
        NabBaseActivity_MembersInjector.injectPasswordManagerService(target, this.component.passwordManagerServiceProvider.get());
        NabBaseActivity_MembersInjector.injectBetaLabFeatureConfiguration(target, this.component.featureFlagsProvider.get());
        NabBaseActivity_MembersInjector.injectPreferencesEndPoint(target, this.component.preferenceStoreProvider.get());
        NabBaseActivity_MembersInjector.injectAuthenticationManager(target, ApplicationComponentImpl.getAuthenticationManagerProvider(this.component).get());
        NabBaseActivity_MembersInjector.injectHuxAnalytics(target, this.component.billingFactory.get());
        // Created by a static component method on each injection rather than resolved from a
        // provider.
        NabBaseActivity_MembersInjector.injectProvisioningServiceNotifier(target, ApplicationComponentImpl.createProvisioningNotifier(this.component));
        // Second group, through the NabBaseSplashActivity helper. The sync handler factory, sync
        // settings, permission manager, placeholder helper and activity launcher come from
        // providers already used in the first group, and each is resolved again here.
        NabBaseSplashActivity_MembersInjector.injectStartUpController(target, this.component.startUpControllerProvider.get());
        // Both task factories come from static component create methods, so each injection builds
        // new ones.
        NabBaseSplashActivity_MembersInjector.injectMLocalContentsTaskFactory(target, ApplicationComponentImpl.createLocalContentsTaskFactory(this.component));
        NabBaseSplashActivity_MembersInjector.injectMLogOutTaskFactory(target, ApplicationComponentImpl.createLogOutTaskFactory(this.component));
        NabBaseSplashActivity_MembersInjector.injectMLocalMediaManager(target, ApplicationComponentImpl.getLocalMediaManagerProvider(this.component).get());
        NabBaseSplashActivity_MembersInjector.injectReachability(target, this.component.preferencesProvider2.get());
        NabBaseSplashActivity_MembersInjector.injectMNabSyncServiceHandlerFactory(target, this.component.nabSyncHandlerFactoryProvider.get());
        NabBaseSplashActivity_MembersInjector.injectMSyncConfigurationPrefHelper(target, ApplicationComponentImpl.getSyncSettingsManagerProvider(this.component).get());
        NabBaseSplashActivity_MembersInjector.injectMPermissionManager(target, ApplicationComponentImpl.getPermissionManagerProvider(this.component).get());
        NabBaseSplashActivity_MembersInjector.injectMThreadFactory(target, this.component.threadFactoryProvider.get());
        NabBaseSplashActivity_MembersInjector.injectNabHelper(target, this.component.nabHelperProvider.get());
        NabBaseSplashActivity_MembersInjector.injectPlaceholderHelper(target, this.component.placeholderHelperProvider.get());
        NabBaseSplashActivity_MembersInjector.injectLoggingHelper(target, this.component.connectivityFactory.get());
        NabBaseSplashActivity_MembersInjector.injectSncConfigRequest(target, this.component.sncConfigRequestProvider.get());
        NabBaseSplashActivity_MembersInjector.injectSncErrorEventHandler(target, this.component.sncErrorEventHandlerProvider.get());
        NabBaseSplashActivity_MembersInjector.injectActivityLauncher(target, this.component.activityLauncherProvider.get());
        // Third and last group, through the NabSplashLogoActivity helper; the placeholder helper
        // is resolved here for the third time.
        NabSplashLogoActivity_MembersInjector.injectMCustomTypefaceSpan(target, this.component.customTypefaceSpanProvider.get());
        NabSplashLogoActivity_MembersInjector.injectMSpanTokensHelper(target, this.component.activityFeatureProvider.get());
        NabSplashLogoActivity_MembersInjector.injectMHandlerFactory(target, this.component.fragmentNavigatorProvider.get());
        NabSplashLogoActivity_MembersInjector.injectLogOutHelper(target, this.component.logOutHelperProvider.get());
        NabSplashLogoActivity_MembersInjector.injectPlaceholderHelper(target, this.component.placeholderHelperProvider.get());
        NabSplashLogoActivity_MembersInjector.injectDebugProperties(target, this.component.debugPropertiesProvider.get());
        // PlayServicesChecker is built here from three values resolved now: the Google API
        // availability object, the dialog factory and a value from the same utilProvider used for
        // the log member at the start.
        NabSplashLogoActivity_MembersInjector.injectSecurityProviderChecker(target, new PlayServicesChecker(this.component.googleApiAvailabilityProvider.get(), this.component.dialogFactoryProvider.get(), this.component.utilProvider.get()));
        NabSplashLogoActivity_MembersInjector.injectSubscriptionManager(target, this.component.subscriptionHelperProvider.get());
        NabSplashLogoActivity_MembersInjector.injectFeatureFlag(target, this.component.featureFlagProvider.get());
        // Second call to the helper, giving this member a factory distinct from the one set in the
        // first group.
        NabSplashLogoActivity_MembersInjector.injectSncConfigTaskFactory(target, createSncConfigTaskFactory());
        NabSplashLogoActivity_MembersInjector.injectIntentActivityManager(target, ApplicationComponentImpl.getAuthControllerProvider(this.component).get());
        // hapticFeedbackProvider is passed as it stands with no get(), so the activity receives
        // the provider and resolves it later.
        NabSplashLogoActivity_MembersInjector.injectHapticFeedbackProvider(target, this.component.hapticFeedbackProvider);
    }

    /**
     * Makes a new ConfigDownloadTaskFactory on every call and hands it five of the component's
     * providers unresolved, so nothing is looked up until the factory uses them.
     */
    private ConfigDownloadTaskFactory createSncConfigTaskFactory() {
        return new ConfigDownloadTaskFactory(this.component.utilProvider, this.component.looperUtilsProvider, this.component.atpHelperProvider, this.component.nabUtilProvider, this.component.configDownloadProvider);
    }
}
