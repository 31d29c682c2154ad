/*
 * Injects an SslErrorDialog. Nearly all members come through NabBaseActivity_MembersInjector and
 * are set first; the last two calls use the dialog's own injector in the sncConfiguration package.
 * Most dependencies are resolved with get() when inject runs, while some come from static
 * accessors or component methods. Four objects are built fresh on each call: an EmptyMarker, a
 * DataClassesDataImplFactory, a SelectDataClassesAdapterFactory and a ConfigDownloadTaskFactory.
 * No state is kept apart from the component, so each inject call stands alone.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.nab.NabBaseActivity_MembersInjector;
import com.bridato.syncdrive.android.ui.nab.adapters.SelectDataClassesAdapterFactory;
import com.bridato.syncdrive.android.ui.nab.model.DataClassesDataImplFactory;
import com.bridato.syncdrive.android.ui.sncConfiguration.SslErrorDialog;
import com.bridato.syncdrive.android.model.util.EmptyMarker;
import com.minonia.android.util.Logger;
import dagger.android.AndroidInjector;
import clientsync.SyncSettingsManager;
import auth2.AuthSession;
import app.config10.ConfigDownloadTaskFactory;
import app.autorestore.AutoRestoreService;
import permission.PermissionManager;
import apiconfig.SncConfigManager;
import javax.inject.Provider;

final class SslErrorDialogMembersInjector implements AndroidInjector {

    private final ApplicationComponent component;

    SslErrorDialogMembersInjector(ApplicationComponent applicationComponent) {
        this.component = applicationComponent;
    }

    @Override
    public final void inject(Object instance) {
        // Any other type throws ClassCastException before any member is set.
        SslErrorDialog dialog = (SslErrorDialog)instance;
        // utilProvider.get() is called here and again in the last line: once for the base logger
        // member and once for the dialog's own logger.
        NabBaseActivity_MembersInjector.injectMLog(dialog, this.component.utilProvider.get());
        NabBaseActivity_MembersInjector.injectTextUtils(dialog, this.component.alertProvider.get());
        // This static accessor result is cast to Provider before get(). The same pattern is
        // used for sync config, permissions, auto restore and auth session below.
        Provider apiConfigProvider = (Provider) ApplicationComponent.sncConfigProvider(this.component);
        NabBaseActivity_MembersInjector.injectMApiConfigManager(dialog, (SncConfigManager)apiConfigProvider.get());
        // The feature manager accessor result is passed without get(). The same accessor is called
        // again for the adapter factory further down.
        NabBaseActivity_MembersInjector.injectFeatureManagerProvider(dialog, ApplicationComponent.featureManager(this.component));
        NabBaseActivity_MembersInjector.injectMNabUtil(dialog, this.component.vzNabUtilProvider.get());
        NabBaseActivity_MembersInjector.injectMNabUiUtils(dialog, this.component.nabUiUtilsProvider.get());
        NabBaseActivity_MembersInjector.injectMBaseActivityUtils(dialog, this.component.baseActivityUtilsProvider.get());
        NabBaseActivity_MembersInjector.injectMActivityLauncher(dialog, this.component.activityLauncherProvider.get());
        NabBaseActivity_MembersInjector.injectMActivityRuntimeState(dialog, this.component.activityProvider.get());
        NabBaseActivity_MembersInjector.injectMDialogFactory(dialog, this.component.dialogFactoryProvider.get());
        NabBaseActivity_MembersInjector.injectAnalytics(dialog, this.component.analyticsServiceProvider.get());
        NabBaseActivity_MembersInjector.injectCampaignService(dialog, this.component.campaignService.get());
        NabBaseActivity_MembersInjector.injectAnalyticsSessionManager(dialog, this.component.analyticsSessionManagerProvider.get());
        NabBaseActivity_MembersInjector.injectAnalyticsConfigurations(dialog, this.component.analyticsConfigurationsProvider.get());
        NabBaseActivity_MembersInjector.injectJsonStore(dialog, this.component.jsonStoreProvider.get());
        // preferencesEndPointProvider is resolved here and again for injectPreferencesEndPoint
        // below. It is also passed unresolved to the DataClassesDataImplFactory.
        NabBaseActivity_MembersInjector.injectMPreferencesEndPoint(dialog, this.component.preferencesEndPointProvider.get());
        NabBaseActivity_MembersInjector.injectTermsOfServicesManager(dialog, this.component.termsOfServicesManagerProvider.get());
        // errorHelper() is a component method called here and again for the dialog's own error
        // displayer at the end, so each member gets the result of a separate call.
        NabBaseActivity_MembersInjector.injectMErrorDisplayerFactory(dialog, this.component.errorHelper());
        NabBaseActivity_MembersInjector.injectMNabSyncServiceHandlerFactory(dialog, this.component.nabSyncHandlerFactoryProvider.get());
        NabBaseActivity_MembersInjector.injectUtils(dialog, this.component.dialogProvider.get());
        NabBaseActivity_MembersInjector.injectAuthenticationStorage(dialog, this.component.authStorageProvider.get());
        Provider syncConfigProvider = (Provider) ApplicationComponent.syncConfigProvider(this.component);
        NabBaseActivity_MembersInjector.injectSyncConfigurationPrefHelper(dialog, (SyncSettingsManager)syncConfigProvider.get());
        NabBaseActivity_MembersInjector.injectAtpHelper(dialog, this.component.atpHelperProvider.get());
        NabBaseActivity_MembersInjector.injectLooperUtils(dialog, this.component.looperUtilsProvider.get());
        NabBaseActivity_MembersInjector.injectMIntentFactory(dialog, this.component.analyticsHelperProvider.get());
        NabBaseActivity_MembersInjector.injectNotificationManager(dialog, this.component.notificationManagerProvider.get());
        NabBaseActivity_MembersInjector.injectAnalyticsProfileExtras(dialog, this.component.userAttributesProvider.get());
        NabBaseActivity_MembersInjector.injectHuxManager(dialog, this.component.huxManagerProvider.get());
        // injectLocalBroadcastManager receives the clockProvider result. Member and provider names
        // do not line up here, so any change must follow the pairing in this method rather than
        // the names.
        NabBaseActivity_MembersInjector.injectLocalBroadcastManager(dialog, this.component.clockProvider.get());
        NabBaseActivity_MembersInjector.injectEnvironment(dialog, ApplicationComponent.getAnalyticsConfig(this.component));
        // injectOffersAppFeature and injectCollectEmailNicknameAppFeature take the
        // mainActivityFactory and playerFactory results. As above, the pairing here decides which
        // object each member gets.
        NabBaseActivity_MembersInjector.injectOffersAppFeature(dialog, this.component.mainActivityFactory.get());
        NabBaseActivity_MembersInjector.injectCollectEmailNicknameAppFeature(dialog, this.component.playerFactory.get());
        NabBaseActivity_MembersInjector.injectAccountPropertiesManager(dialog, this.component.accountPropertiesManagerProvider.get());
        NabBaseActivity_MembersInjector.injectAndroidSystemInfo(dialog, this.component.androidSystemInfoProvider.get());
        NabBaseActivity_MembersInjector.injectAndroidAccountHelper(dialog, this.component.androidAccountHelperProvider.get());
        NabBaseActivity_MembersInjector.injectPlaceholderHelper(dialog, this.component.placeholderHelperProvider.get());
        NabBaseActivity_MembersInjector.injectConverter(dialog, this.component.modelUtilProvider.get());
        // A new EmptyMarker is created directly for each dialog instead of coming from a provider.
        EmptyMarker userTypeUtils = new EmptyMarker();
        NabBaseActivity_MembersInjector.injectUserTypeUtils(dialog, userTypeUtils);
        NabBaseActivity_MembersInjector.injectNotifierHandler(dialog, ApplicationComponent.provideFeatureNotifier(this.component));
        NabBaseActivity_MembersInjector.injectUserPreferencesService(dialog, this.component.sessionFactory.get());
        // Built on each inject from seven arguments, none resolved with get() here. Five of them
        // are the same providers whose get() results feed other members above: preferences end
        // point, json store, vzNabUtil, alert and model util.
        DataClassesDataImplFactory dataImplFactory = new DataClassesDataImplFactory(ApplicationComponent.contextProvider(this.component), this.component.preferencesEndPointProvider, this.component.dataClassesDataProvider, this.component.jsonStoreProvider, this.component.vzNabUtilProvider, this.component.alertProvider, this.component.modelUtilProvider);
        NabBaseActivity_MembersInjector.injectDataClassesDataImplFactory(dialog, dataImplFactory);
        // Also built on each inject with eight arguments and no get(). placeholderHelperProvider
        // and modelUtilProvider are the same providers resolved directly above for the placeholder
        // helper and converter members.
        SelectDataClassesAdapterFactory adapterFactory = new SelectDataClassesAdapterFactory(this.component.preferencesProvider2, this.component.modelUtilProvider, ApplicationComponent.featureManager(this.component), this.component.mapProvider, this.component.imageFactoryProvider, ApplicationComponent.accountProvider(this.component), this.component.dataClassHelperProvider, this.component.placeholderHelperProvider);
        NabBaseActivity_MembersInjector.injectSelectDataClassesAdapterFactory(dialog, adapterFactory);
        NabBaseActivity_MembersInjector.injectDataClassUtils(dialog, this.component.dataClassUtilsProvider.get());
        Provider permissionProvider = (Provider) ApplicationComponent.permissionManagerProvider(this.component);
        NabBaseActivity_MembersInjector.injectPermissionManager(dialog, (PermissionManager)permissionProvider.get());
        // Takes five unresolved arguments. utilProvider, looperUtilsProvider and atpHelperProvider
        // are also resolved above for the logger, looper utils and atp helper members.
        ConfigDownloadTaskFactory taskFactory = new ConfigDownloadTaskFactory(this.component.utilProvider, this.component.looperUtilsProvider, this.component.atpHelperProvider, this.component.nabUtilProvider, this.component.sncConfigSettingsProvider);
        NabBaseActivity_MembersInjector.injectSncConfigTaskFactory(dialog, taskFactory);
        NabBaseActivity_MembersInjector.injectAutoProvisionAnalytics(dialog, this.component.autoProvisionAnalyticsProvider.get());
        Provider autoRestoreProvider = (Provider) ApplicationComponent.autoRestoreProvider(this.component);
        NabBaseActivity_MembersInjector.injectAutoRestoreService(dialog, (AutoRestoreService)autoRestoreProvider.get());
        NabBaseActivity_MembersInjector.injectPreferenceManager(dialog, this.component.configProvider2.get());
        NabBaseActivity_MembersInjector.injectPasswordManagerService(dialog, this.component.passwordManagerServiceProvider.get());
        NabBaseActivity_MembersInjector.injectBetaLabFeatureConfiguration(dialog, this.component.featureFlagsProvider.get());
        NabBaseActivity_MembersInjector.injectPreferencesEndPoint(dialog, this.component.preferencesEndPointProvider.get());
        Provider authProvider = (Provider) ApplicationComponent.authSessionProvider(this.component);
        NabBaseActivity_MembersInjector.injectAuthenticationManager(dialog, (AuthSession)authProvider.get());
        NabBaseActivity_MembersInjector.injectHuxAnalytics(dialog, this.component.billingFactory.get());
        NabBaseActivity_MembersInjector.injectProvisioningServiceNotifier(dialog, ApplicationComponent.createProvisioningNotifier(this.component));
        // The dialog's own members are set after every base member. This injector is named in full
        // because this file's class has the same simple name.
        com.bridato.syncdrive.android.ui.sncConfiguration.SslErrorDialogMembersInjector.injectErrorDisplayerFactory(dialog, this.component.errorHelper());
        com.bridato.syncdrive.android.ui.sncConfiguration.SslErrorDialogMembersInjector.injectLogger(dialog, this.component.utilProvider.get());
    }
}
