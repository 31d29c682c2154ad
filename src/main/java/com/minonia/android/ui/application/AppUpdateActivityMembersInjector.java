package com.minonia.android.ui.application;

import account3.AndroidAccountHelper;
import app.analytics5.AnalyticsConfigurations;
import app.analytics5.AnalyticsService;
import app.analytics5.AnalyticsSessionManager;
import app.analytics5.CampaignService;
import app.feature.Placeholder;
import apiconfig.SncConfigManager;
import app.activity2.ActivityIntentHandler;
import auth2.AtpHelper;
import auth2.AuthSession;
import app.singletons2.AutoProvisionAnalytics;
import app.autorestore.AutoRestoreService;
import app.defaults.BetaLabFeatureConfiguration;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.bridato.syncdrive.android.model.nab.NabSyncServiceHandlerFactory;
import com.bridato.syncdrive.android.model.nab.utils.AccountPropertiesManager;
import com.bridato.syncdrive.android.model.nab.utils.JsonStore;
import com.bridato.syncdrive.android.model.nab.utils.VzNabUtil;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.model.util.DataConverter;
import com.bridato.syncdrive.android.model.util.EmptyMarker;
import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityHelper;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityRuntimeState;
import com.bridato.syncdrive.android.ui.nab.AppUpdateActivity;
import com.bridato.syncdrive.android.ui.nab.AppUpdateActivity_MembersInjector;
import com.bridato.syncdrive.android.ui.nab.NabBaseActivity_MembersInjector;
import com.bridato.syncdrive.android.ui.nab.adapters.SelectDataClassesAdapterFactory;
import com.bridato.syncdrive.android.ui.nab.model.DataClassUtils;
import com.bridato.syncdrive.android.ui.nab.model.DataClassesDataImplFactory;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils;
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import com.bridato.syncdrive.android.ui.util.AppUpdateHandler;
import com.bridato.syncdrive.android.ui.util.FileFormatHelper;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;
import dagger.android.AndroidInjector;
import app.fonts.FontNames;
import app.fonts.FontUtil;
import app.di.HuxManager;
import app.singleton.provider.HuxAnalytics;
import app.producers.IntentFactory;
import app.notification.NotificationFacade;
import session.lifecycle.Lifecycle2;
import permission.PermissionManager;
import preferences.PreferenceStore;
import javax.inject.Provider;
import app.config10.ConfigDownloadTaskFactory;
import clientsync.SyncSettingsManager;
import app.di.factory3.AndroidSystemInfo;
import app.singleton2.TermsOfServicesManager;
import clock.TextComparator;
import app.session.UserAttributesReporter;
import app.di5.UserPreferencesService;

/**
 * Sets every injectable field of an AppUpdateActivity from the shared ApplicationComponent. Each
 * call asks the providers again. Whether two activities get the same object depends on how each
 * provider is scoped.
 */
final class AppUpdateActivityMembersInjector implements AndroidInjector {
    private final ApplicationComponent component;

    AppUpdateActivityMembersInjector(ApplicationComponent applicationComponent) {
        // Only the component is stored here. Providers are read when inject runs, not when this
        // injector is built.
        this.component = applicationComponent;
    }

    @Override
    public final void inject(Object obj) {
        // Any object that is not an AppUpdateActivity fails here with ClassCastException before
        // any field is set.
        AppUpdateActivity appUpdateActivity = (AppUpdateActivity) obj;
        ApplicationComponent applicationComponent = this.component;
        NabBaseActivity_MembersInjector.injectMLog(appUpdateActivity, (Logger) applicationComponent.utilProvider.get());
        NabBaseActivity_MembersInjector.injectTextUtils(appUpdateActivity, (TextComparator) applicationComponent.alertProvider.get());
        NabBaseActivity_MembersInjector.injectMApiConfigManager(appUpdateActivity, (SncConfigManager) ((Provider) ApplicationComponent.getApiConfigManagerProvider(applicationComponent)).get());
        // The provider itself is stored, not a resolved value. The activity gets the feature
        // manager from it when it needs it.
        NabBaseActivity_MembersInjector.injectFeatureManagerProvider(appUpdateActivity, ApplicationComponent.getFeatureManagerProvider(applicationComponent));
        NabBaseActivity_MembersInjector.injectMNabUtil(appUpdateActivity, (VzNabUtil) applicationComponent.vzNabUtilProvider.get());
        NabBaseActivity_MembersInjector.injectMNabUiUtils(appUpdateActivity, (NabUiUtils) applicationComponent.nabUiUtilsProvider.get());
        NabBaseActivity_MembersInjector.injectMBaseActivityUtils(appUpdateActivity, (ActivityHelper) applicationComponent.baseActivityUtilsProvider.get());
        NabBaseActivity_MembersInjector.injectMActivityLauncher(appUpdateActivity, (ActivityLauncher) applicationComponent.activityLauncherProvider.get());
        NabBaseActivity_MembersInjector.injectMActivityRuntimeState(appUpdateActivity, (ActivityRuntimeState) applicationComponent.activityProvider.get());
        NabBaseActivity_MembersInjector.injectMDialogFactory(appUpdateActivity, (DialogFactory) applicationComponent.dialogFactoryProvider.get());
        NabBaseActivity_MembersInjector.injectAnalytics(appUpdateActivity, (AnalyticsService) applicationComponent.analyticsServiceProvider.get());
        NabBaseActivity_MembersInjector.injectCampaignService(appUpdateActivity, (CampaignService) applicationComponent.campaignService.get());
        NabBaseActivity_MembersInjector.injectAnalyticsSessionManager(appUpdateActivity, (AnalyticsSessionManager) applicationComponent.analyticsSessionManagerProvider.get());
        NabBaseActivity_MembersInjector.injectAnalyticsConfigurations(appUpdateActivity, (AnalyticsConfigurations) applicationComponent.analyticsConfigurationsProvider.get());
        NabBaseActivity_MembersInjector.injectJsonStore(appUpdateActivity, (JsonStore) applicationComponent.jsonStoreProvider.get());
        NabBaseActivity_MembersInjector.injectMPreferencesEndPoint(appUpdateActivity, (PreferenceStore) applicationComponent.preferencesEndPointProvider.get());
        NabBaseActivity_MembersInjector.injectTermsOfServicesManager(appUpdateActivity, (TermsOfServicesManager) applicationComponent.termsOfServicesManagerProvider.get());
        // A new error displayer factory is built for each injection rather than read from a
        // provider.
        NabBaseActivity_MembersInjector.injectMErrorDisplayerFactory(appUpdateActivity, applicationComponent.createErrorDisplayerFactory());
        NabBaseActivity_MembersInjector.injectMNabSyncServiceHandlerFactory(appUpdateActivity, (NabSyncServiceHandlerFactory) applicationComponent.nabSyncHandlerFactoryProvider.get());
        NabBaseActivity_MembersInjector.injectUtils(appUpdateActivity, (FileFormatHelper) applicationComponent.dialogProvider.get());
        NabBaseActivity_MembersInjector.injectAuthenticationStorage(appUpdateActivity, (AuthenticationStorage) applicationComponent.authStorageProvider.get());
        NabBaseActivity_MembersInjector.injectSyncConfigurationPrefHelper(appUpdateActivity, (SyncSettingsManager) ((Provider) ApplicationComponent.getSyncConfigurationPrefHelperProvider(applicationComponent)).get());
        NabBaseActivity_MembersInjector.injectAtpHelper(appUpdateActivity, (AtpHelper) applicationComponent.atpHelperProvider.get());
        NabBaseActivity_MembersInjector.injectLooperUtils(appUpdateActivity, (Placeholder) applicationComponent.looperUtilsProvider.get());
        NabBaseActivity_MembersInjector.injectMIntentFactory(appUpdateActivity, (IntentFactory) applicationComponent.analyticsHelperProvider.get());
        NabBaseActivity_MembersInjector.injectNotificationManager(appUpdateActivity, (NotificationFacade) applicationComponent.notificationFacadeProvider.get());
        NabBaseActivity_MembersInjector.injectAnalyticsProfileExtras(appUpdateActivity, (UserAttributesReporter) applicationComponent.analyticsProfileExtrasProvider.get());
        NabBaseActivity_MembersInjector.injectHuxManager(appUpdateActivity, (HuxManager) applicationComponent.huxManagerProvider.get());
        NabBaseActivity_MembersInjector.injectLocalBroadcastManager(appUpdateActivity, (LocalBroadcastManager) applicationComponent.clockProvider.get());
        NabBaseActivity_MembersInjector.injectEnvironment(appUpdateActivity, ApplicationComponent.createEnvironment(applicationComponent));
        NabBaseActivity_MembersInjector.injectOffersAppFeature(appUpdateActivity, (ActivityIntentHandler) applicationComponent.offersAppFeatureProvider.get());
        NabBaseActivity_MembersInjector.injectCollectEmailNicknameAppFeature(appUpdateActivity, (ActivityIntentHandler) applicationComponent.collectEmailNicknameAppFeatureProvider.get());
        NabBaseActivity_MembersInjector.injectAccountPropertiesManager(appUpdateActivity, (AccountPropertiesManager) applicationComponent.accountPropertiesManagerProvider.get());
        NabBaseActivity_MembersInjector.injectAndroidSystemInfo(appUpdateActivity, (AndroidSystemInfo) applicationComponent.androidSystemInfoProvider.get());
        NabBaseActivity_MembersInjector.injectAndroidAccountHelper(appUpdateActivity, (AndroidAccountHelper) applicationComponent.androidAccountHelperProvider.get());
        NabBaseActivity_MembersInjector.injectPlaceholderHelper(appUpdateActivity, (AppLabelReplacer) applicationComponent.placeholderHelperProvider.get());
        NabBaseActivity_MembersInjector.injectConverter(appUpdateActivity, (DataConverter) applicationComponent.modelUtilProvider.get());
        // A new EmptyMarker is created for each injected activity, so no two injections share one.
        NabBaseActivity_MembersInjector.injectUserTypeUtils(appUpdateActivity, new EmptyMarker());
        NabBaseActivity_MembersInjector.injectNotifierHandler(appUpdateActivity, ApplicationComponent.getNotifierHandler(applicationComponent));
        NabBaseActivity_MembersInjector.injectUserPreferencesService(appUpdateActivity, (UserPreferencesService) applicationComponent.sessionFactory.get());
        // This factory is built for each injection from providers, not values, so it gets
        // preferences, the JSON store and the rest when it uses them. Two of them, the preferences
        // and JSON store providers, are also read directly at 85 and 86.
        NabBaseActivity_MembersInjector.injectDataClassesDataImplFactory(appUpdateActivity, new DataClassesDataImplFactory(ApplicationComponent.getDataClassesDataProvider(applicationComponent), applicationComponent.preferencesEndPointProvider, applicationComponent.dataClassesConfigurationProvider, applicationComponent.jsonStoreProvider, applicationComponent.vzNabUtilProvider, applicationComponent.alertProvider, applicationComponent.modelUtilProvider));
        // The eight providers are passed on without being read. placeholderHelperProvider is also
        // read directly at 106 and 128.
        NabBaseActivity_MembersInjector.injectSelectDataClassesAdapterFactory(appUpdateActivity, new SelectDataClassesAdapterFactory(applicationComponent.preferencesProvider2, applicationComponent.modelUtilProvider, ApplicationComponent.getFeatureManagerProvider(applicationComponent), applicationComponent.mapProvider, applicationComponent.imageFactoryProvider, ApplicationComponent.getDataClassesAdapterProvider(applicationComponent), applicationComponent.dataClassHelperProvider, applicationComponent.placeholderHelperProvider));
        NabBaseActivity_MembersInjector.injectDataClassUtils(appUpdateActivity, (DataClassUtils) applicationComponent.dataClassUtilsProvider.get());
        NabBaseActivity_MembersInjector.injectPermissionManager(appUpdateActivity, (PermissionManager) ((Provider) ApplicationComponent.getPermissionManagerProvider(applicationComponent)).get());
        // The util, looper and ATP providers used for fields above are passed here without being
        // read. A task made later receives whatever they supply at that time.
        NabBaseActivity_MembersInjector.injectSncConfigTaskFactory(appUpdateActivity, new ConfigDownloadTaskFactory(applicationComponent.utilProvider, applicationComponent.looperUtilsProvider, applicationComponent.atpHelperProvider, applicationComponent.nabUtilProvider, applicationComponent.configDownloadHelperProvider));
        NabBaseActivity_MembersInjector.injectAutoProvisionAnalytics(appUpdateActivity, (AutoProvisionAnalytics) applicationComponent.autoProvisionAnalyticsProvider.get());
        NabBaseActivity_MembersInjector.injectAutoRestoreService(appUpdateActivity, (AutoRestoreService) ((Provider) ApplicationComponent.getAutoRestoreServiceProvider(applicationComponent)).get());
        NabBaseActivity_MembersInjector.injectPreferenceManager(appUpdateActivity, (SyncPreferenceStore) applicationComponent.configProvider2.get());
        NabBaseActivity_MembersInjector.injectPasswordManagerService(appUpdateActivity, (Lifecycle2) applicationComponent.passwordManagerServiceProvider.get());
        NabBaseActivity_MembersInjector.injectBetaLabFeatureConfiguration(appUpdateActivity, (BetaLabFeatureConfiguration) applicationComponent.featureFlagsProvider.get());
        // preferencesEndPointProvider is read again, this time for a separate field, as it was at
        // 86. The two fields hold the same object only if the provider returns the same one.
        NabBaseActivity_MembersInjector.injectPreferencesEndPoint(appUpdateActivity, (PreferenceStore) applicationComponent.preferencesEndPointProvider.get());
        NabBaseActivity_MembersInjector.injectAuthenticationManager(appUpdateActivity, (AuthSession) ((Provider) ApplicationComponent.getAuthenticationManagerProvider(applicationComponent)).get());
        NabBaseActivity_MembersInjector.injectHuxAnalytics(appUpdateActivity, (HuxAnalytics) applicationComponent.billingFactory.get());
        NabBaseActivity_MembersInjector.injectProvisioningServiceNotifier(appUpdateActivity, ApplicationComponent.createProvisioningNotifier(applicationComponent));
        // From here on only AppUpdateActivity-level fields are set. Log and placeholder helper are
        // filled again from the same providers used at 71 and 106.
        AppUpdateActivity_MembersInjector.injectMFontUtil(appUpdateActivity, (FontUtil) applicationComponent.assetLoaderProvider.get());
        AppUpdateActivity_MembersInjector.injectAppUpdateHandler(appUpdateActivity, (AppUpdateHandler) applicationComponent.appUpdateHandlerProvider.get());
        AppUpdateActivity_MembersInjector.injectLog(appUpdateActivity, (Logger) applicationComponent.utilProvider.get());
        AppUpdateActivity_MembersInjector.injectPlaceholderHelper(appUpdateActivity, (AppLabelReplacer) applicationComponent.placeholderHelperProvider.get());
        AppUpdateActivity_MembersInjector.injectFontNames(appUpdateActivity, (FontNames) applicationComponent.customViewProvider.get());
    }
}
