package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.model.nab.NabSyncServiceHandlerFactory;
import com.bridato.syncdrive.android.model.nab.utils.AccountPropertiesManager;
import com.bridato.syncdrive.android.model.nab.utils.JsonStore;
import com.bridato.syncdrive.android.model.nab.utils.VzNabUtil;
import com.bridato.syncdrive.android.ui.nab.AbstractSncConfigActivity_MembersInjector;
import com.bridato.syncdrive.android.ui.nab.NabBaseActivity_MembersInjector;
import com.bridato.syncdrive.android.ui.nab.PrivacyPolicyActivity;
import com.bridato.syncdrive.android.ui.nab.PrivacyPolicyActivity_MembersInjector;
import com.bridato.syncdrive.android.ui.nab.adapters.SelectDataClassesAdapterFactory;
import com.bridato.syncdrive.android.ui.nab.model.DataClassUtils;
import com.bridato.syncdrive.android.ui.nab.model.DataClassesDataImplFactory;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils;
import com.minonia.android.snc.SncConfigRequest;
import com.minonia.android.util.Logger;
import clock.TextComparator;
import apiconfig.SncConfigManager;
import javax.inject.Provider;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityHelper;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityRuntimeState;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;
import app.analytics5.AnalyticsService;
import app.analytics5.CampaignService;
import app.analytics5.AnalyticsSessionManager;
import app.analytics5.AnalyticsConfigurations;
import preferences.PreferenceStore;
import app.singleton2.TermsOfServicesManager;
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import com.bridato.syncdrive.android.ui.util.FileFormatHelper;
import com.bridato.syncdrive.android.model.util.DataConverter;
import com.bridato.syncdrive.android.model.util.EmptyMarker;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;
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
import app.concurrency.DispatcherProvider;
import typeface.CustomTypefaceSpan;
import app.fonts.FontNames;
import app.help.urls.LegalUrlProvider;
import dagger.android.AndroidInjector;

/**
 * Fills every injected field of a PrivacyPolicyActivity from the application component. The
 * NabBaseActivity fields are set first, then the AbstractSncConfigActivity fields, then the
 * activity's own fields.
 */
final class PrivacyPolicyActivityInjector implements AndroidInjector {
    /**
     * The only state this injector holds, so one instance can inject any number of activities.
     */
    private final ApplicationComponentImpl component;

    PrivacyPolicyActivityInjector(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public final void inject(Object instance) {
        // An argument that is not a PrivacyPolicyActivity fails here with ClassCastException,
        // before any field is set.
        PrivacyPolicyActivity target = (PrivacyPolicyActivity) instance;
        // The casts follow what each provider yields, not the provider's field name. For example,
        // alertProvider supplies the TextComparator below. A provider that returns another type
        // throws ClassCastException part way through, and the fields set before it stay set.
        NabBaseActivity_MembersInjector.injectMLog(target, (Logger) this.component.utilProvider.get());
        NabBaseActivity_MembersInjector.injectTextUtils(target, (TextComparator) this.component.alertProvider.get());
        // Some providers are reached through static accessors on the component. They must be cast
        // to Provider before get() can be called.
        NabBaseActivity_MembersInjector.injectMApiConfigManager(target, (SncConfigManager) ((Provider) ApplicationComponentImpl.access$14400(this.component)).get());
        // This passes the provider itself rather than its value, so the activity resolves it only
        // when it asks. The same accessor feeds the adapter factory further down.
        NabBaseActivity_MembersInjector.injectFeatureManagerProvider(target, ApplicationComponentImpl.access$16400(this.component));
        NabBaseActivity_MembersInjector.injectMNabUtil(target, (VzNabUtil) this.component.vzNabUtilProvider.get());
        NabBaseActivity_MembersInjector.injectMNabUiUtils(target, (NabUiUtils) this.component.nabUiUtilsProvider.get());
        NabBaseActivity_MembersInjector.injectMBaseActivityUtils(target, (ActivityHelper) this.component.baseActivityUtilsProvider.get());
        NabBaseActivity_MembersInjector.injectMActivityLauncher(target, (ActivityLauncher) this.component.activityLauncherProvider.get());
        NabBaseActivity_MembersInjector.injectMActivityRuntimeState(target, (ActivityRuntimeState) this.component.activityProvider.get());
        NabBaseActivity_MembersInjector.injectMDialogFactory(target, (DialogFactory) this.component.dialogFactoryProvider.get());
        NabBaseActivity_MembersInjector.injectAnalytics(target, (AnalyticsService) this.component.analyticsServiceProvider.get());
        NabBaseActivity_MembersInjector.injectCampaignService(target, (CampaignService) this.component.campaignService.get());
        NabBaseActivity_MembersInjector.injectAnalyticsSessionManager(target, (AnalyticsSessionManager) this.component.analyticsSessionManagerProvider.get());
        NabBaseActivity_MembersInjector.injectAnalyticsConfigurations(target, (AnalyticsConfigurations) this.component.analyticsConfigurationsProvider.get());
        NabBaseActivity_MembersInjector.injectJsonStore(target, (JsonStore) this.component.jsonStoreProvider.get());
        // preferenceStoreProvider also feeds injectPreferencesEndPoint below. Whether both fields
        // get one instance depends on that provider's scope.
        NabBaseActivity_MembersInjector.injectMPreferencesEndPoint(target, (PreferenceStore) this.component.preferenceStoreProvider.get());
        NabBaseActivity_MembersInjector.injectTermsOfServicesManager(target, (TermsOfServicesManager) this.component.termsOfServicesManagerProvider.get());
        // errorHelper(), getAnalyticsConfig, provideFeatureNotifier and createProvisioningNotifier
        // are called again on every injection instead of being read from a provider.
        NabBaseActivity_MembersInjector.injectMErrorDisplayerFactory(target, this.component.errorHelper());
        NabBaseActivity_MembersInjector.injectMNabSyncServiceHandlerFactory(target, (NabSyncServiceHandlerFactory) this.component.nabSyncHandlerFactoryProvider.get());
        NabBaseActivity_MembersInjector.injectUtils(target, (FileFormatHelper) this.component.dialogProvider.get());
        NabBaseActivity_MembersInjector.injectAuthenticationStorage(target, (AuthenticationStorage) this.component.authStorageProvider.get());
        NabBaseActivity_MembersInjector.injectSyncConfigurationPrefHelper(target, (SyncSettingsManager) ((Provider) ApplicationComponentImpl.access$8800(this.component)).get());
        NabBaseActivity_MembersInjector.injectAtpHelper(target, (AtpHelper) this.component.atpHelperProvider.get());
        NabBaseActivity_MembersInjector.injectLooperUtils(target, (Placeholder) this.component.looperUtilsProvider.get());
        // analyticsHelperProvider also supplies the activity's own mIntentFactory, which is set
        // near the end.
        NabBaseActivity_MembersInjector.injectMIntentFactory(target, (IntentFactory) this.component.analyticsHelperProvider.get());
        NabBaseActivity_MembersInjector.injectNotificationManager(target, (NotificationFacade) this.component.notificationFacadeProvider.get());
        NabBaseActivity_MembersInjector.injectAnalyticsProfileExtras(target, (UserAttributesReporter) this.component.analyticsProfileExtrasProvider.get());
        NabBaseActivity_MembersInjector.injectHuxManager(target, (HuxManager) this.component.huxManagerProvider.get());
        NabBaseActivity_MembersInjector.injectLocalBroadcastManager(target, (LocalBroadcastManager) this.component.clockProvider.get());
        NabBaseActivity_MembersInjector.injectEnvironment(target, ApplicationComponentImpl.getAnalyticsConfig(this.component));
        NabBaseActivity_MembersInjector.injectOffersAppFeature(target, (ActivityIntentHandler) this.component.mainActivityFactory.get());
        NabBaseActivity_MembersInjector.injectCollectEmailNicknameAppFeature(target, (ActivityIntentHandler) this.component.playerFactory.get());
        NabBaseActivity_MembersInjector.injectAccountPropertiesManager(target, (AccountPropertiesManager) this.component.accountPropertiesManagerProvider.get());
        NabBaseActivity_MembersInjector.injectAndroidSystemInfo(target, (AndroidSystemInfo) this.component.androidSystemInfoProvider.get());
        NabBaseActivity_MembersInjector.injectAndroidAccountHelper(target, (AndroidAccountHelper) this.component.androidAccountHelperProvider.get());
        NabBaseActivity_MembersInjector.injectPlaceholderHelper(target, (AppLabelReplacer) this.component.placeholderHelperProvider.get());
        NabBaseActivity_MembersInjector.injectConverter(target, (DataConverter) this.component.modelUtilProvider.get());
        // Each activity gets a fresh EmptyMarker that does not come from the component.
        NabBaseActivity_MembersInjector.injectUserTypeUtils(target, new EmptyMarker());
        NabBaseActivity_MembersInjector.injectNotifierHandler(target, ApplicationComponentImpl.provideFeatureNotifier(this.component));
        NabBaseActivity_MembersInjector.injectUserPreferencesService(target, (UserPreferencesService) this.component.sessionFactory.get());
        // This factory and the ones on the next line and at injectSncConfigTaskFactory are built
        // anew per injection. They receive providers rather than values, so their dependencies are
        // resolved only when the factory is used.
        NabBaseActivity_MembersInjector.injectDataClassesDataImplFactory(target, new DataClassesDataImplFactory(ApplicationComponentImpl.access$76100(this.component), this.component.preferenceStoreProvider, this.component.dataClassesDataProvider, this.component.jsonStoreProvider, this.component.vzNabUtilProvider, this.component.alertProvider, this.component.modelUtilProvider));
        NabBaseActivity_MembersInjector.injectSelectDataClassesAdapterFactory(target, new SelectDataClassesAdapterFactory(this.component.preferencesProvider2, this.component.modelUtilProvider, ApplicationComponentImpl.access$16400(this.component), this.component.mapProvider, this.component.imageFactoryProvider, ApplicationComponentImpl.access$6200(this.component), this.component.dataClassHelperProvider, this.component.placeholderHelperProvider));
        NabBaseActivity_MembersInjector.injectDataClassUtils(target, (DataClassUtils) this.component.dataClassUtilsProvider.get());
        NabBaseActivity_MembersInjector.injectPermissionManager(target, (PermissionManager) ((Provider) ApplicationComponentImpl.access$43600(this.component)).get());
        NabBaseActivity_MembersInjector.injectSncConfigTaskFactory(target, new ConfigDownloadTaskFactory(this.component.utilProvider, this.component.looperUtilsProvider, this.component.atpHelperProvider, this.component.nabUtilProvider, this.component.sncTaskConfigProvider));
        NabBaseActivity_MembersInjector.injectAutoProvisionAnalytics(target, (AutoProvisionAnalytics) this.component.autoProvisionAnalyticsProvider.get());
        NabBaseActivity_MembersInjector.injectAutoRestoreService(target, (AutoRestoreService) ((Provider) ApplicationComponentImpl.access$39700(this.component)).get());
        NabBaseActivity_MembersInjector.injectPreferenceManager(target, (SyncPreferenceStore) this.component.configProvider2.get());
        NabBaseActivity_MembersInjector.injectPasswordManagerService(target, (Lifecycle2) this.component.passwordManagerServiceProvider.get());
        NabBaseActivity_MembersInjector.injectBetaLabFeatureConfiguration(target, (BetaLabFeatureConfiguration) this.component.featureFlagsProvider.get());
        NabBaseActivity_MembersInjector.injectPreferencesEndPoint(target, (PreferenceStore) this.component.preferenceStoreProvider.get());
        NabBaseActivity_MembersInjector.injectAuthenticationManager(target, (AuthSession) ((Provider) ApplicationComponentImpl.access$38400(this.component)).get());
        NabBaseActivity_MembersInjector.injectHuxAnalytics(target, (HuxAnalytics) this.component.billingFactory.get());
        NabBaseActivity_MembersInjector.injectProvisioningServiceNotifier(target, ApplicationComponentImpl.createProvisioningNotifier(this.component));
        // Fields declared lower in the type hierarchy are set after the NabBaseActivity ones. This
        // group covers AbstractSncConfigActivity, and the activity's own fields follow.
        AbstractSncConfigActivity_MembersInjector.injectSncConfigRequest(target, (SncConfigRequest) this.component.sncConfigRequestProvider.get());
        AbstractSncConfigActivity_MembersInjector.injectContextPool(target, (DispatcherProvider) this.component.fileSystemProvider.get());
        PrivacyPolicyActivity_MembersInjector.injectMCustomTypefaceSpan(target, (CustomTypefaceSpan) this.component.customTypefaceSpanProvider.get());
        PrivacyPolicyActivity_MembersInjector.injectMIntentFactory(target, (IntentFactory) this.component.analyticsHelperProvider.get());
        PrivacyPolicyActivity_MembersInjector.injectFontNames(target, (FontNames) this.component.customViewProvider.get());
        PrivacyPolicyActivity_MembersInjector.injectLocalizedUrlHelper(target, (LegalUrlProvider) this.component.localizationProvider.get());
    }
}
