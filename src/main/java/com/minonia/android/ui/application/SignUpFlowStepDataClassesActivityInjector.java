package com.minonia.android.ui.application;

import account3.AndroidAccountHelper;
import app.analytics5.AnalyticsConfigurations;
import app.analytics5.AnalyticsService;
import app.analytics5.AnalyticsSessionManager;
import app.analytics5.CampaignService;
import apiconfig.SncConfigManager;
import auth2.AtpHelper;
import app.defaults.BetaLabFeatureConfiguration;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import dagger.android.AndroidInjector;
import javax.inject.Provider;
import app.di.HuxManager;
import app.singleton.provider.HuxAnalytics;
import app.producers.IntentFactory;
import permission.PermissionManager;
import preferences.PreferenceStore;
import app.singletons2.AutoProvisionAnalytics;
import app.autorestore.AutoRestoreService;
import app.config10.ConfigDownloadTaskFactory;
import com.bridato.syncdrive.android.model.util.EmptyMarker;
import app.di.factory3.AndroidSystemInfo;
import app.feature.Placeholder;
import app.singleton2.TermsOfServicesManager;
import app.di5.UserPreferencesService;

import com.bridato.syncdrive.android.model.nab.NabSyncServiceHandlerFactory;
import com.bridato.syncdrive.android.model.nab.utils.AccountPropertiesManager;
import com.bridato.syncdrive.android.model.nab.utils.JsonStore;
import com.bridato.syncdrive.android.model.nab.utils.VzNabUtil;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.model.util.DataConverter;
import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityHelper;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityRuntimeState;
import com.bridato.syncdrive.android.ui.nab.NabBaseActivity_MembersInjector;
import com.bridato.syncdrive.android.ui.nab.SignUpFlowStepDataClassesActivity;
import com.bridato.syncdrive.android.ui.nab.SignUpFlowStepDataClassesActivity_MembersInjector;
import com.bridato.syncdrive.android.ui.nab.adapters.SelectDataClassesAdapterFactory;
import com.bridato.syncdrive.android.ui.nab.fragments.SignUpFlowSelectDataClassesListener;
import com.bridato.syncdrive.android.ui.nab.model.DataClassUtils;
import com.bridato.syncdrive.android.ui.nab.model.DataClassesDataImplFactory;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils;
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;

// Fills the injected members of a SignUpFlowStepDataClassesActivity from the application component.
final class SignUpFlowStepDataClassesActivityInjector implements AndroidInjector {
    private final ApplicationComponentImpl component;

    /**
     * Keeps the component so every inject call resolves from one graph. The final field is never
     * reassigned.
     */
    SignUpFlowStepDataClassesActivityInjector(ApplicationComponentImpl component) {
        this.component = component;
    }

    /**
     * Throws ClassCastException for anything but a SignUpFlowStepDataClassesActivity. All
     * NabBaseActivity members are set before the SignUpFlowStepDataClassesActivity ones, matching
     * Dagger's superclass-first order. A repeated call overwrites every member.
     */
    @Override
    public final void inject(Object paramT) {
        SignUpFlowStepDataClassesActivity instance = (SignUpFlowStepDataClassesActivity) paramT;
        NabBaseActivity_MembersInjector.injectMLog(instance, (Logger) component.utilProvider.get());
        NabBaseActivity_MembersInjector.injectTextUtils(instance, (clock.TextComparator) component.textHelperProvider.get());
        // The accessor's result is cast to Provider before get(). A provider of another type
        // throws ClassCastException here.
        NabBaseActivity_MembersInjector.injectMApiConfigManager(instance,
                (SncConfigManager) ((Provider) ApplicationComponentImpl.getApiConfigManagerProvider(component)).get());
        // The provider is stored instead of an instance, so the feature manager is resolved lazily
        // by the activity.
        NabBaseActivity_MembersInjector.injectFeatureManagerProvider(instance, ApplicationComponentImpl.getFeatureManagerProvider(component));
        NabBaseActivity_MembersInjector.injectMNabUtil(instance, (VzNabUtil) component.vzNabUtilProvider.get());
        NabBaseActivity_MembersInjector.injectMNabUiUtils(instance, (NabUiUtils) component.nabUiUtilsProvider.get());
        NabBaseActivity_MembersInjector.injectMBaseActivityUtils(instance,
                (ActivityHelper) component.baseActivityUtilsProvider.get());
        NabBaseActivity_MembersInjector.injectMActivityLauncher(instance, (ActivityLauncher) component.activityLauncherProvider.get());
        NabBaseActivity_MembersInjector.injectMActivityRuntimeState(instance,
                (ActivityRuntimeState) component.activityRuntimeStateProvider.get());
        NabBaseActivity_MembersInjector.injectMDialogFactory(instance,
                (DialogFactory) component.dialogFactoryProvider.get());
        NabBaseActivity_MembersInjector.injectAnalytics(instance, (AnalyticsService) component.analyticsServiceProvider.get());
        NabBaseActivity_MembersInjector.injectCampaignService(instance, (CampaignService) component.campaignServiceProvider.get());
        NabBaseActivity_MembersInjector.injectAnalyticsSessionManager(instance, (AnalyticsSessionManager) component.analyticsSessionManagerProvider.get());
        NabBaseActivity_MembersInjector.injectAnalyticsConfigurations(instance, (AnalyticsConfigurations) component.analyticsConfigurationsProvider.get());
        NabBaseActivity_MembersInjector.injectJsonStore(instance, (JsonStore) component.jsonStoreProvider.get());
        // The preference store is injected again further down through injectPreferencesEndPoint,
        // each time with its own get().
        NabBaseActivity_MembersInjector.injectMPreferencesEndPoint(instance, (PreferenceStore) component.preferenceStoreProvider.get());
        NabBaseActivity_MembersInjector.injectTermsOfServicesManager(instance, (TermsOfServicesManager) component.termsOfServicesManagerProvider.get());
        NabBaseActivity_MembersInjector.injectMErrorDisplayerFactory(instance, component.createErrorDisplayerFactory());
        NabBaseActivity_MembersInjector.injectMNabSyncServiceHandlerFactory(instance,
                (NabSyncServiceHandlerFactory) component.nabSyncServiceHandlerFactoryProvider.get());
        NabBaseActivity_MembersInjector.injectUtils(instance, (com.bridato.syncdrive.android.ui.util.FileFormatHelper) component.dialogProvider.get());
        NabBaseActivity_MembersInjector.injectAuthenticationStorage(instance,
                (AuthenticationStorage) component.authStorageProvider.get());
        NabBaseActivity_MembersInjector.injectSyncConfigurationPrefHelper(instance,
                (clientsync.SyncSettingsManager) ((Provider) ApplicationComponentImpl.getSyncConfigurationPrefHelperProvider(component)).get());
        NabBaseActivity_MembersInjector.injectAtpHelper(instance, (AtpHelper) component.atpHelperProvider.get());
        NabBaseActivity_MembersInjector.injectLooperUtils(instance, (Placeholder) component.looperUtilsProvider.get());
        NabBaseActivity_MembersInjector.injectMIntentFactory(instance, (IntentFactory) component.intentFactoryProvider.get());
        NabBaseActivity_MembersInjector.injectNotificationManager(instance, (app.notification.NotificationFacade) component.notificationFacadeProvider.get());
        NabBaseActivity_MembersInjector.injectAnalyticsProfileExtras(instance, (app.session.UserAttributesReporter) component.analyticsProfileExtrasProvider.get());
        NabBaseActivity_MembersInjector.injectHuxManager(instance, (HuxManager) component.huxManagerProvider.get());
        NabBaseActivity_MembersInjector.injectLocalBroadcastManager(instance, (LocalBroadcastManager) component.localBroadcastHelperProvider.get());
        // The environment comes from a static factory call made on every injection, not from a
        // stored provider.
        NabBaseActivity_MembersInjector.injectEnvironment(instance, ApplicationComponentImpl.createEnvironment(component));
        NabBaseActivity_MembersInjector.injectOffersAppFeature(instance, (app.activity2.ActivityIntentHandler) component.offersAppFeatureProvider.get());
        NabBaseActivity_MembersInjector.injectCollectEmailNicknameAppFeature(instance, (app.activity2.ActivityIntentHandler) component.collectEmailNicknameAppFeatureProvider.get());
        NabBaseActivity_MembersInjector.injectAccountPropertiesManager(instance, (AccountPropertiesManager) component.accountPropertiesManagerProvider.get());
        NabBaseActivity_MembersInjector.injectAndroidSystemInfo(instance, (AndroidSystemInfo) component.androidSystemInfoProvider.get());
        NabBaseActivity_MembersInjector.injectAndroidAccountHelper(instance, (AndroidAccountHelper) component.androidAccountHelperProvider.get());
        NabBaseActivity_MembersInjector.injectPlaceholderHelper(instance,
                (AppLabelReplacer) component.placeholderHelperProvider.get());
        NabBaseActivity_MembersInjector.injectConverter(instance,
                (DataConverter) component.modelUtilProvider.get());
        // A fresh UserTypeUtils is created with new on every injection, so no two activities share
        // one through this path.
        NabBaseActivity_MembersInjector.injectUserTypeUtils(instance,
                new EmptyMarker());
        NabBaseActivity_MembersInjector.injectNotifierHandler(instance, ApplicationComponentImpl.createNotifierHandler(component));
        NabBaseActivity_MembersInjector.injectUserPreferencesService(instance, (UserPreferencesService) component.userPreferencesServiceProvider.get());
        // createDataClassesDataImplFactory builds a new object per call. The base-class member and
        // the subclass member set below therefore hold two distinct factories.
        NabBaseActivity_MembersInjector.injectDataClassesDataImplFactory(instance, createDataClassesDataImplFactory());
        // The adapter factory is created per injection and given providers, not values. Its
        // dependencies are resolved only when the factory itself calls get().
        NabBaseActivity_MembersInjector.injectSelectDataClassesAdapterFactory(instance,
                new SelectDataClassesAdapterFactory(component.preferencesProvider2, component.modelUtilProvider,
                ApplicationComponentImpl.getFeatureManagerProvider(component), component.dataClassesStorageProvider,
                component.dataClassesFeatureProvider, ApplicationComponentImpl.getDataClassesResourcesProvider(component),
                component.dataClassesSelectionProvider, component.placeholderHelperProvider));
        NabBaseActivity_MembersInjector.injectDataClassUtils(instance, (DataClassUtils) component.dataClassUtilsProvider.get());
        NabBaseActivity_MembersInjector.injectPermissionManager(instance,
                (PermissionManager) ((Provider) ApplicationComponentImpl.getPermissionManagerProvider(component)).get());
        // Like the adapter factory, this task factory is new per injection and holds providers, so
        // config, looper and ATP objects are fetched when tasks are made.
        NabBaseActivity_MembersInjector.injectSncConfigTaskFactory(instance, new ConfigDownloadTaskFactory(component.utilProvider,
                component.looperUtilsProvider, component.atpHelperProvider, component.nabUtilProvider, component.configTaskSupportProvider));
        NabBaseActivity_MembersInjector.injectAutoProvisionAnalytics(instance, (AutoProvisionAnalytics) component.autoProvisionAnalyticsProvider.get());
        NabBaseActivity_MembersInjector.injectAutoRestoreService(instance,
                (AutoRestoreService) ((Provider) ApplicationComponentImpl.getAutoRestoreServiceProvider(component)).get());
        NabBaseActivity_MembersInjector.injectPreferenceManager(instance,
                (SyncPreferenceStore) component.syncPreferenceStoreProvider.get());
        NabBaseActivity_MembersInjector.injectPasswordManagerService(instance, (session.lifecycle.Lifecycle2) component.passwordManagerServiceProvider.get());
        NabBaseActivity_MembersInjector.injectBetaLabFeatureConfiguration(instance, (BetaLabFeatureConfiguration) component.betaLabFeatureConfigurationProvider.get());
        NabBaseActivity_MembersInjector.injectPreferencesEndPoint(instance, (PreferenceStore) component.preferenceStoreProvider.get());
        NabBaseActivity_MembersInjector.injectAuthenticationManager(instance,
                (auth2.AuthSession) ((Provider) ApplicationComponentImpl.getAuthenticationManagerProvider(component)).get());
        NabBaseActivity_MembersInjector.injectHuxAnalytics(instance, (HuxAnalytics) component.huxAnalyticsProvider.get());
        NabBaseActivity_MembersInjector.injectProvisioningServiceNotifier(instance, ApplicationComponentImpl.createProvisioningServiceNotifier(component));
        // The permission manager is injected into both the base-class and subclass members. Each
        // one uses a separate provider lookup and get().
        SignUpFlowStepDataClassesActivity_MembersInjector.injectMPermissionManager(instance,
                (PermissionManager) ((Provider) ApplicationComponentImpl.getPermissionManagerProvider(component)).get());
        SignUpFlowStepDataClassesActivity_MembersInjector.injectSelectDataClassesListener(instance,
                (SignUpFlowSelectDataClassesListener) component.selectDataClassesListenerProvider.get());
        SignUpFlowStepDataClassesActivity_MembersInjector.injectDataclassesDataImplFactory(instance, createDataClassesDataImplFactory());
        // Same placeholder binding as the base-class injectPlaceholderHelper, fetched with another
        // get().
        SignUpFlowStepDataClassesActivity_MembersInjector.injectPlaceholderHelper(instance,
                (AppLabelReplacer) component.placeholderHelperProvider.get());
    }

    /**
     * Returns a new factory on every call. It hands over providers so the factory can resolve
     * context, preferences, config, JSON store and utilities on demand.
     */
    private DataClassesDataImplFactory createDataClassesDataImplFactory() {
        return new DataClassesDataImplFactory(ApplicationComponentImpl.getDataClassesContextProvider(component),
                component.preferenceStoreProvider, component.dataClassesConfigProvider, component.jsonStoreProvider,
                component.vzNabUtilProvider, component.textHelperProvider, component.modelUtilProvider);
    }
}
