package com.minonia.android.ui.application;

import account3.AndroidAccountHelper;
import app.analytics5.AnalyticsConfigurations;
import app.analytics5.AnalyticsService;
import app.analytics5.AnalyticsSessionManager;
import app.analytics5.CampaignService;
import apiconfig.SncConfigManager;
import app.activity2.ActivityIntentHandler;
import auth2.AtpHelper;
import auth2.AuthSession;
import app.autorestore.AutoRestoreService;
import app.defaults.BetaLabFeatureConfiguration;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import clientsync.SyncSettingsManager;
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
import com.bridato.syncdrive.android.ui.nab.AbstractSncConfigActivity_MembersInjector;
import com.bridato.syncdrive.android.ui.nab.NabBaseActivity_MembersInjector;
import com.bridato.syncdrive.android.ui.nab.TermsOfService;
import com.bridato.syncdrive.android.ui.nab.TermsOfService_MembersInjector;
import com.bridato.syncdrive.android.ui.nab.adapters.SelectDataClassesAdapterFactory;
import com.bridato.syncdrive.android.ui.nab.model.DataClassUtils;
import com.bridato.syncdrive.android.ui.nab.model.DataClassesDataImplFactory;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils;
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import com.bridato.syncdrive.android.ui.util.FileFormatHelper;
import com.minonia.android.snc.SncConfigRequest;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;
import app.concurrency.DispatcherProvider;
import dagger.android.AndroidInjector;
import app.di.HuxManager;
import app.singleton.provider.HuxAnalytics;
import app.producers.IntentFactory;
import app.feature.Placeholder;
import app.notification.NotificationFacade;
import preferences.PreferenceStore;
import session.lifecycle.Lifecycle2;
import permission.PermissionManager;
import app.session.UserAttributesReporter;
import javax.inject.Provider;
import app.singletons2.AutoProvisionAnalytics;
import app.config10.ConfigDownloadTaskFactory;
import app.di.factory3.AndroidSystemInfo;
import app.singleton2.TermsOfServicesManager;
import clock.TextComparator;
import app.help.urls.LegalUrlProvider;
import app.di5.UserPreferencesService;

/**
 * Fills every injected member of a TermsOfService screen from the application component. It keeps
 * no state besides the component, so one injector can serve any number of screens.
 */
final class TermsOfServiceInjector implements AndroidInjector {
    private final ApplicationComponentImpl component;

    TermsOfServiceInjector(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public final void inject(Object instance) {
        // The cast throws ClassCastException for any other type, so this injector must be
        // registered only for TermsOfService.
        TermsOfService comMinoniaAndroidUiApplicationTermsOfService = (TermsOfService) instance;
        // Members declared by NabBaseActivity come first, then those of AbstractSncConfigActivity,
        // then those of TermsOfService; keep new members within their group.
        NabBaseActivity_MembersInjector.injectMLog(
                comMinoniaAndroidUiApplicationTermsOfService,
                (Logger) component.utilProvider.get());
        NabBaseActivity_MembersInjector.injectTextUtils(
                comMinoniaAndroidUiApplicationTermsOfService,
                (TextComparator) component.alertProvider.get());
        // Some providers come from static accessors and are cast to Provider before get();
        // that cast throws if the accessor returns any other Provider type.
        NabBaseActivity_MembersInjector.injectMApiConfigManager(
                comMinoniaAndroidUiApplicationTermsOfService,
                (SncConfigManager) ((Provider) ApplicationComponentImpl.getSncConfigManagerProvider(component))
                        .get());
        // The provider itself is handed over, not an instance, so the activity decides when the
        // feature manager is resolved. The same provider also feeds
        // SelectDataClassesAdapterFactory below.
        NabBaseActivity_MembersInjector.injectFeatureManagerProvider(
                comMinoniaAndroidUiApplicationTermsOfService,
                ApplicationComponentImpl.getFeatureManagerProvider(component));
        NabBaseActivity_MembersInjector.injectMNabUtil(
                comMinoniaAndroidUiApplicationTermsOfService,
                (VzNabUtil) component.vzNabUtilProvider.get());
        NabBaseActivity_MembersInjector.injectMNabUiUtils(
                comMinoniaAndroidUiApplicationTermsOfService,
                (NabUiUtils) component.nabUiUtilsProvider.get());
        NabBaseActivity_MembersInjector.injectMBaseActivityUtils(
                comMinoniaAndroidUiApplicationTermsOfService,
                (ActivityHelper) component.baseActivityUtilsProvider.get());
        NabBaseActivity_MembersInjector.injectMActivityLauncher(
                comMinoniaAndroidUiApplicationTermsOfService,
                (ActivityLauncher) component.activityLauncherProvider.get());
        NabBaseActivity_MembersInjector.injectMActivityRuntimeState(
                comMinoniaAndroidUiApplicationTermsOfService,
                (ActivityRuntimeState) component.activityProvider.get());
        NabBaseActivity_MembersInjector.injectMDialogFactory(
                comMinoniaAndroidUiApplicationTermsOfService,
                (DialogFactory) component.dialogFactoryProvider.get());
        NabBaseActivity_MembersInjector.injectAnalytics(
                comMinoniaAndroidUiApplicationTermsOfService,
                (AnalyticsService) component.analyticsServiceProvider.get());
        NabBaseActivity_MembersInjector.injectCampaignService(
                comMinoniaAndroidUiApplicationTermsOfService,
                (CampaignService) component.campaignService.get());
        NabBaseActivity_MembersInjector.injectAnalyticsSessionManager(
                comMinoniaAndroidUiApplicationTermsOfService,
                (AnalyticsSessionManager) component.analyticsSessionManagerProvider.get());
        NabBaseActivity_MembersInjector.injectAnalyticsConfigurations(
                comMinoniaAndroidUiApplicationTermsOfService,
                (AnalyticsConfigurations) component.analyticsConfigurationsProvider.get());
        NabBaseActivity_MembersInjector.injectJsonStore(
                comMinoniaAndroidUiApplicationTermsOfService,
                (JsonStore) component.jsonStoreProvider.get());
        // preferenceStoreProvider also supplies injectPreferencesEndPoint further down. Both
        // fields hold one store only if that provider returns the same object on each get().
        NabBaseActivity_MembersInjector.injectMPreferencesEndPoint(
                comMinoniaAndroidUiApplicationTermsOfService,
                (PreferenceStore) component.preferenceStoreProvider.get());
        // termsOfServicesManagerProvider is read again for the TermsOfService member of the same
        // role, so the base field and the subclass field are filled separately.
        NabBaseActivity_MembersInjector.injectTermsOfServicesManager(
                comMinoniaAndroidUiApplicationTermsOfService,
                (TermsOfServicesManager) component.termsOfServicesManagerProvider.get());
        // Taken from a component method instead of a provider field, so it is obtained anew on
        // each inject call.
        NabBaseActivity_MembersInjector.injectMErrorDisplayerFactory(
                comMinoniaAndroidUiApplicationTermsOfService,
                component.errorHelper());
        NabBaseActivity_MembersInjector.injectMNabSyncServiceHandlerFactory(
                comMinoniaAndroidUiApplicationTermsOfService,
                (NabSyncServiceHandlerFactory) component.nabSyncHandlerFactoryProvider.get());
        NabBaseActivity_MembersInjector.injectUtils(
                comMinoniaAndroidUiApplicationTermsOfService,
                (FileFormatHelper) component.dialogProvider.get());
        NabBaseActivity_MembersInjector.injectAuthenticationStorage(
                comMinoniaAndroidUiApplicationTermsOfService,
                (AuthenticationStorage) component.authStorageProvider.get());
        NabBaseActivity_MembersInjector.injectSyncConfigurationPrefHelper(
                comMinoniaAndroidUiApplicationTermsOfService,
                (SyncSettingsManager) ((Provider) ApplicationComponentImpl.getSyncSettingsManagerProvider(component))
                        .get());
        NabBaseActivity_MembersInjector.injectAtpHelper(
                comMinoniaAndroidUiApplicationTermsOfService, (AtpHelper) component.atpHelperProvider.get());
        NabBaseActivity_MembersInjector.injectLooperUtils(
                comMinoniaAndroidUiApplicationTermsOfService, (Placeholder) component.looperUtilsProvider.get());
        NabBaseActivity_MembersInjector.injectMIntentFactory(
                comMinoniaAndroidUiApplicationTermsOfService,
                (IntentFactory) component.analyticsHelperProvider.get());
        NabBaseActivity_MembersInjector.injectNotificationManager(
                comMinoniaAndroidUiApplicationTermsOfService,
                (NotificationFacade) component.notificationFacadeProvider.get());
        NabBaseActivity_MembersInjector.injectAnalyticsProfileExtras(
                comMinoniaAndroidUiApplicationTermsOfService,
                (UserAttributesReporter) component.userAttributesReporterProvider.get());
        NabBaseActivity_MembersInjector.injectHuxManager(
                comMinoniaAndroidUiApplicationTermsOfService,
                (HuxManager) component.huxManagerProvider.get());
        NabBaseActivity_MembersInjector.injectLocalBroadcastManager(
                comMinoniaAndroidUiApplicationTermsOfService,
                (LocalBroadcastManager) component.clockProvider.get());
        NabBaseActivity_MembersInjector.injectEnvironment(
                comMinoniaAndroidUiApplicationTermsOfService,
                ApplicationComponentImpl.createEnvironment(component));
        NabBaseActivity_MembersInjector.injectOffersAppFeature(
                comMinoniaAndroidUiApplicationTermsOfService,
                (ActivityIntentHandler) component.offersAppFeatureProvider.get());
        NabBaseActivity_MembersInjector.injectCollectEmailNicknameAppFeature(
                comMinoniaAndroidUiApplicationTermsOfService,
                (ActivityIntentHandler) component.collectEmailNicknameAppFeatureProvider.get());
        NabBaseActivity_MembersInjector.injectAccountPropertiesManager(
                comMinoniaAndroidUiApplicationTermsOfService,
                (AccountPropertiesManager) component.accountPropertiesManagerProvider.get());
        NabBaseActivity_MembersInjector.injectAndroidSystemInfo(
                comMinoniaAndroidUiApplicationTermsOfService,
                (AndroidSystemInfo) component.androidSystemInfoProvider.get());
        NabBaseActivity_MembersInjector.injectAndroidAccountHelper(
                comMinoniaAndroidUiApplicationTermsOfService,
                (AndroidAccountHelper) component.androidAccountHelperProvider.get());
        NabBaseActivity_MembersInjector.injectPlaceholderHelper(
                comMinoniaAndroidUiApplicationTermsOfService,
                (AppLabelReplacer) component.placeholderHelperProvider.get());
        NabBaseActivity_MembersInjector.injectConverter(
                comMinoniaAndroidUiApplicationTermsOfService,
                (DataConverter) component.modelUtilProvider.get());
        // A new EmptyMarker is created on every injection, so no two screens share this member.
        NabBaseActivity_MembersInjector.injectUserTypeUtils(
                comMinoniaAndroidUiApplicationTermsOfService, new EmptyMarker());
        NabBaseActivity_MembersInjector.injectNotifierHandler(
                comMinoniaAndroidUiApplicationTermsOfService,
                ApplicationComponentImpl.provideFeatureNotifier(component));
        NabBaseActivity_MembersInjector.injectUserPreferencesService(
                comMinoniaAndroidUiApplicationTermsOfService,
                (UserPreferencesService) component.sessionFactory.get());
        // The factory gets providers instead of resolved objects, so its dependencies are created
        // only when the factory asks for them. A new factory is built for each injected screen.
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
        // Same pattern as the data-class factory above: eight providers are passed unresolved, and
        // a new adapter factory is built for each screen.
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
                (DataClassUtils) component.dataClassUtilsProvider.get());
        NabBaseActivity_MembersInjector.injectPermissionManager(
                comMinoniaAndroidUiApplicationTermsOfService,
                (PermissionManager) ((Provider) ApplicationComponentImpl.getPermissionManagerProvider(component))
                        .get());
        // The config task factory also takes providers. atpHelperProvider and looperUtilsProvider
        // are the same ones already resolved for the direct members above.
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
                (AutoProvisionAnalytics) component.autoProvisionAnalyticsProvider.get());
        NabBaseActivity_MembersInjector.injectAutoRestoreService(
                comMinoniaAndroidUiApplicationTermsOfService,
                (AutoRestoreService) ((Provider) ApplicationComponentImpl.getAutoRestoreServiceProvider(component))
                        .get());
        NabBaseActivity_MembersInjector.injectPreferenceManager(
                comMinoniaAndroidUiApplicationTermsOfService,
                (SyncPreferenceStore) component.configProvider2.get());
        NabBaseActivity_MembersInjector.injectPasswordManagerService(
                comMinoniaAndroidUiApplicationTermsOfService,
                (Lifecycle2) component.passwordManagerServiceProvider.get());
        NabBaseActivity_MembersInjector.injectBetaLabFeatureConfiguration(
                comMinoniaAndroidUiApplicationTermsOfService,
                (BetaLabFeatureConfiguration) component.featureFlagsProvider.get());
        NabBaseActivity_MembersInjector.injectPreferencesEndPoint(
                comMinoniaAndroidUiApplicationTermsOfService,
                (PreferenceStore) component.preferenceStoreProvider.get());
        NabBaseActivity_MembersInjector.injectAuthenticationManager(
                comMinoniaAndroidUiApplicationTermsOfService,
                (AuthSession) ((Provider) ApplicationComponentImpl.getAuthenticationManagerProvider(component))
                        .get());
        NabBaseActivity_MembersInjector.injectHuxAnalytics(
                comMinoniaAndroidUiApplicationTermsOfService,
                (HuxAnalytics) component.huxAnalyticsProvider.get());
        NabBaseActivity_MembersInjector.injectProvisioningServiceNotifier(
                comMinoniaAndroidUiApplicationTermsOfService,
                ApplicationComponentImpl.createProvisioningNotifier(component));
        // Members declared by AbstractSncConfigActivity.
        AbstractSncConfigActivity_MembersInjector.injectSncConfigRequest(
                comMinoniaAndroidUiApplicationTermsOfService,
                (SncConfigRequest) component.sncConfigRequestProvider.get());
        // The provider named fileSystemProvider yields a DispatcherProvider for the member named
        // contextPool.
        AbstractSncConfigActivity_MembersInjector.injectContextPool(
                comMinoniaAndroidUiApplicationTermsOfService,
                (DispatcherProvider) component.fileSystemProvider.get());
        // Members declared by TermsOfService itself. These are set last, after every inherited
        // member.
        TermsOfService_MembersInjector.injectMTermsOfServicesManager(
                comMinoniaAndroidUiApplicationTermsOfService,
                (TermsOfServicesManager) component.termsOfServicesManagerProvider.get());
        TermsOfService_MembersInjector.injectLocalizedUrlHelper(
                comMinoniaAndroidUiApplicationTermsOfService,
                (LegalUrlProvider) component.localizationProvider.get());
    }
}
