package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.model.nab.NabSyncServiceHandlerFactory;
import com.bridato.syncdrive.android.model.nab.utils.AccountPropertiesManager;
import com.bridato.syncdrive.android.model.nab.utils.JsonStore;
import com.bridato.syncdrive.android.model.nab.utils.VzNabUtil;
import com.bridato.syncdrive.android.ui.nab.NabBaseActivity_MembersInjector;
import com.bridato.syncdrive.android.ui.nab.SignUpFlowPromotionActivity;
import com.bridato.syncdrive.android.ui.nab.SignUpFlowPromotionActivity_MembersInjector;
import com.bridato.syncdrive.android.ui.nab.adapters.SelectDataClassesAdapterFactory;
import com.bridato.syncdrive.android.ui.nab.model.DataClassUtils;
import com.bridato.syncdrive.android.ui.nab.model.DataClassesDataImplFactory;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityHelper;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityRuntimeState;
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import com.bridato.syncdrive.android.ui.util.FileFormatHelper;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.model.util.DataConverter;
import com.bridato.syncdrive.android.model.util.EmptyMarker;
import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;
import dagger.android.AndroidInjector;
import clock.TextComparator;
import javax.inject.Provider;
import apiconfig.SncConfigManager;
import app.analytics5.AnalyticsService;
import app.analytics5.AnalyticsConfigurations;
import app.analytics5.AnalyticsSessionManager;
import app.analytics5.CampaignService;
import preferences.PreferenceStore;
import app.singleton2.TermsOfServicesManager;
import clientsync.SyncSettingsManager;
import auth2.AtpHelper;
import app.feature.Placeholder;
import app.producers.IntentFactory;
import app.notification.NotificationFacade;
import app.session.UserAttributesReporter;
import app.di.HuxManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.activity2.ActivityIntentHandler;
import app.di.factory3.AndroidSystemInfo;
import account3.AndroidAccountHelper;
import app.di5.UserPreferencesService;
import permission.PermissionManager;
import app.config10.ConfigDownloadTaskFactory;
import app.singletons2.AutoProvisionAnalytics;
import app.autorestore.AutoRestoreService;
import session.lifecycle.Lifecycle2;
import app.defaults.BetaLabFeatureConfiguration;
import auth2.AuthSession;
import app.singleton.provider.HuxAnalytics;

/**
 * Injector for SignUpFlowPromotionActivity. It fills every dependency declared on NabBaseActivity,
 * then the one declared on the activity itself, all from the shared application component.
 */
final class SignUpFlowPromotionActivityInjector implements AndroidInjector<Object>
{
    /**
     * This is the application-wide component that owns every provider used here. The injector
     * keeps no state of its own.
     */
    private final ApplicationComponentImpl component;

    /**
     * Only the component reference is stored here. No provider is resolved until inject runs.
     */
    SignUpFlowPromotionActivityInjector(ApplicationComponentImpl applicationComponent)
    {
        super();
        component = applicationComponent;
    }

    @Override
    public final void inject(final Object instance)
    {
        // Any object other than a SignUpFlowPromotionActivity, or a subclass of it, makes this
        // cast throw ClassCastException. The Object type parameter means a wrong registration is
        // only caught at runtime.
        SignUpFlowPromotionActivity signupflowpromotionactivity = (SignUpFlowPromotionActivity)instance;
        // Base-class members are injected first and the subclass member last. Both injectors write
        // into the same instance, so the subclass value is set after all base values.
        NabBaseActivity_MembersInjector.injectMLog(signupflowpromotionactivity, (Logger)component.utilProvider.get());
        NabBaseActivity_MembersInjector.injectTextUtils(signupflowpromotionactivity, (TextComparator)component.alertProvider.get());
        // Some providers are reached through static accessors, cast to Provider and then
        // cast again to the field type. A provider bound to another type fails here with
        // ClassCastException.
        NabBaseActivity_MembersInjector.injectMApiConfigManager(signupflowpromotionactivity, (SncConfigManager)((Provider)ApplicationComponentImpl.getApiConfigProvider(component)).get());
        // The provider itself is injected, not a value from it. The activity resolves the feature
        // manager each time it calls get(), not once at injection.
        NabBaseActivity_MembersInjector.injectFeatureManagerProvider(signupflowpromotionactivity, ApplicationComponentImpl.getFeatureManagerProvider(component));
        NabBaseActivity_MembersInjector.injectMNabUtil(signupflowpromotionactivity, (VzNabUtil)component.vzNabUtilProvider.get());
        NabBaseActivity_MembersInjector.injectMNabUiUtils(signupflowpromotionactivity, (NabUiUtils)component.nabUiUtilsProvider.get());
        NabBaseActivity_MembersInjector.injectMBaseActivityUtils(signupflowpromotionactivity, (ActivityHelper)component.baseActivityUtilsProvider.get());
        NabBaseActivity_MembersInjector.injectMActivityLauncher(signupflowpromotionactivity, (ActivityLauncher)component.activityLauncherProvider.get());
        NabBaseActivity_MembersInjector.injectMActivityRuntimeState(signupflowpromotionactivity, (ActivityRuntimeState)component.activityProvider.get());
        NabBaseActivity_MembersInjector.injectMDialogFactory(signupflowpromotionactivity, (DialogFactory)component.dialogFactoryProvider.get());
        NabBaseActivity_MembersInjector.injectAnalytics(signupflowpromotionactivity, (AnalyticsService)component.analyticsServiceProvider.get());
        NabBaseActivity_MembersInjector.injectCampaignService(signupflowpromotionactivity, (CampaignService)component.campaignService.get());
        NabBaseActivity_MembersInjector.injectAnalyticsSessionManager(signupflowpromotionactivity, (AnalyticsSessionManager)component.analyticsSessionManagerProvider.get());
        NabBaseActivity_MembersInjector.injectAnalyticsConfigurations(signupflowpromotionactivity, (AnalyticsConfigurations)component.analyticsConfigurationsProvider.get());
        NabBaseActivity_MembersInjector.injectJsonStore(signupflowpromotionactivity, (JsonStore)component.jsonStoreProvider.get());
        // preferenceStoreProvider also feeds PreferencesEndPoint further down. Whether both fields
        // hold the same instance depends on that provider's scope.
        NabBaseActivity_MembersInjector.injectMPreferencesEndPoint(signupflowpromotionactivity, (PreferenceStore)component.preferenceStoreProvider.get());
        NabBaseActivity_MembersInjector.injectTermsOfServicesManager(signupflowpromotionactivity, (TermsOfServicesManager)component.termsOfServicesManagerProvider.get());
        // The error displayer factory comes from a component method, not from a provider field.
        NabBaseActivity_MembersInjector.injectMErrorDisplayerFactory(signupflowpromotionactivity, component.errorHelper());
        NabBaseActivity_MembersInjector.injectMNabSyncServiceHandlerFactory(signupflowpromotionactivity, (NabSyncServiceHandlerFactory)component.nabSyncHandlerFactoryProvider.get());
        NabBaseActivity_MembersInjector.injectUtils(signupflowpromotionactivity, (FileFormatHelper)component.dialogProvider.get());
        NabBaseActivity_MembersInjector.injectAuthenticationStorage(signupflowpromotionactivity, (AuthenticationStorage)component.authStorageProvider.get());
        NabBaseActivity_MembersInjector.injectSyncConfigurationPrefHelper(signupflowpromotionactivity, (SyncSettingsManager)((Provider)ApplicationComponentImpl.getSyncConfigProvider(component)).get());
        NabBaseActivity_MembersInjector.injectAtpHelper(signupflowpromotionactivity, (AtpHelper)component.atpHelperProvider.get());
        NabBaseActivity_MembersInjector.injectLooperUtils(signupflowpromotionactivity, (Placeholder)component.looperUtilsProvider.get());
        NabBaseActivity_MembersInjector.injectMIntentFactory(signupflowpromotionactivity, (IntentFactory)component.analyticsHelperProvider.get());
        NabBaseActivity_MembersInjector.injectNotificationManager(signupflowpromotionactivity, (NotificationFacade)component.notificationManagerProvider.get());
        NabBaseActivity_MembersInjector.injectAnalyticsProfileExtras(signupflowpromotionactivity, (UserAttributesReporter)component.userAttributesReporterProvider.get());
        NabBaseActivity_MembersInjector.injectHuxManager(signupflowpromotionactivity, (HuxManager)component.huxManagerProvider.get());
        NabBaseActivity_MembersInjector.injectLocalBroadcastManager(signupflowpromotionactivity, (LocalBroadcastManager)component.clockProvider.get());
        NabBaseActivity_MembersInjector.injectEnvironment(signupflowpromotionactivity, ApplicationComponentImpl.getAnalyticsConfig(component));
        NabBaseActivity_MembersInjector.injectOffersAppFeature(signupflowpromotionactivity, (ActivityIntentHandler)component.mainActivityFactory.get());
        NabBaseActivity_MembersInjector.injectCollectEmailNicknameAppFeature(signupflowpromotionactivity, (ActivityIntentHandler)component.playerFactory.get());
        NabBaseActivity_MembersInjector.injectAccountPropertiesManager(signupflowpromotionactivity, (AccountPropertiesManager)component.accountPropertiesManagerProvider.get());
        NabBaseActivity_MembersInjector.injectAndroidSystemInfo(signupflowpromotionactivity, (AndroidSystemInfo)component.androidSystemInfoProvider.get());
        NabBaseActivity_MembersInjector.injectAndroidAccountHelper(signupflowpromotionactivity, (AndroidAccountHelper)component.androidAccountHelperProvider.get());
        NabBaseActivity_MembersInjector.injectPlaceholderHelper(signupflowpromotionactivity, (AppLabelReplacer)component.placeholderHelperProvider.get());
        NabBaseActivity_MembersInjector.injectConverter(signupflowpromotionactivity, (DataConverter)component.modelUtilProvider.get());
        // A new EmptyMarker is built on every injection, so no two activities share it.
        NabBaseActivity_MembersInjector.injectUserTypeUtils(signupflowpromotionactivity, new EmptyMarker());
        NabBaseActivity_MembersInjector.injectNotifierHandler(signupflowpromotionactivity, ApplicationComponentImpl.provideFeatureNotifier(component));
        NabBaseActivity_MembersInjector.injectUserPreferencesService(signupflowpromotionactivity, (UserPreferencesService)component.sessionFactory.get());
        // The factory is given providers rather than resolved values. Its dependencies are fetched
        // when the factory builds something, not during this inject call.
        NabBaseActivity_MembersInjector.injectDataClassesDataImplFactory(signupflowpromotionactivity, new DataClassesDataImplFactory(ApplicationComponentImpl.getDataClassesProvider(component), component.preferenceStoreProvider, component.dataClassesSettingsProvider, component.jsonStoreProvider, component.vzNabUtilProvider, component.alertProvider, component.modelUtilProvider));
        // A fresh adapter factory is created per injection and wired with providers, so selection,
        // image and helper dependencies are resolved lazily.
        NabBaseActivity_MembersInjector.injectSelectDataClassesAdapterFactory(signupflowpromotionactivity, new SelectDataClassesAdapterFactory(component.preferencesProvider2, component.modelUtilProvider, ApplicationComponentImpl.getFeatureManagerProvider(component), component.mapProvider, component.imageFactoryProvider, ApplicationComponentImpl.getSelectionProvider(component), component.dataClassHelperProvider, component.placeholderHelperProvider));
        NabBaseActivity_MembersInjector.injectDataClassUtils(signupflowpromotionactivity, (DataClassUtils)component.dataClassUtilsProvider.get());
        NabBaseActivity_MembersInjector.injectPermissionManager(signupflowpromotionactivity, (PermissionManager)((Provider)ApplicationComponentImpl.getPermissionProvider(component)).get());
        // Each injection gets its own ConfigDownloadTaskFactory. Logger, looper, ATP and NAB
        // dependencies reach it as providers.
        NabBaseActivity_MembersInjector.injectSncConfigTaskFactory(signupflowpromotionactivity, new ConfigDownloadTaskFactory(component.utilProvider, component.looperUtilsProvider, component.atpHelperProvider, component.nabUtilProvider, component.configTaskSettingsProvider));
        NabBaseActivity_MembersInjector.injectAutoProvisionAnalytics(signupflowpromotionactivity, (AutoProvisionAnalytics)component.autoProvisionAnalyticsProvider.get());
        NabBaseActivity_MembersInjector.injectAutoRestoreService(signupflowpromotionactivity, (AutoRestoreService)((Provider)ApplicationComponentImpl.getAutoRestoreProvider(component)).get());
        NabBaseActivity_MembersInjector.injectPreferenceManager(signupflowpromotionactivity, (SyncPreferenceStore)component.configProvider2.get());
        NabBaseActivity_MembersInjector.injectPasswordManagerService(signupflowpromotionactivity, (Lifecycle2)component.passwordManagerServiceProvider.get());
        NabBaseActivity_MembersInjector.injectBetaLabFeatureConfiguration(signupflowpromotionactivity, (BetaLabFeatureConfiguration)component.featureFlagsProvider.get());
        NabBaseActivity_MembersInjector.injectPreferencesEndPoint(signupflowpromotionactivity, (PreferenceStore)component.preferenceStoreProvider.get());
        NabBaseActivity_MembersInjector.injectAuthenticationManager(signupflowpromotionactivity, (AuthSession)((Provider)ApplicationComponentImpl.getAuthenticationProvider(component)).get());
        NabBaseActivity_MembersInjector.injectHuxAnalytics(signupflowpromotionactivity, (HuxAnalytics)component.billingFactory.get());
        NabBaseActivity_MembersInjector.injectProvisioningServiceNotifier(signupflowpromotionactivity, ApplicationComponentImpl.createProvisioningNotifier(component));
        // This reads the same placeholderHelperProvider used for the base PlaceholderHelper field.
        // The subclass field and the base field may or may not share an instance, depending on
        // scope.
        SignUpFlowPromotionActivity_MembersInjector.injectPlaceholderHelper(signupflowpromotionactivity, (AppLabelReplacer)component.placeholderHelperProvider.get());
    }
}
