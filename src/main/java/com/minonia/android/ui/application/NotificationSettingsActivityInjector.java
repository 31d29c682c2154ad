package com.minonia.android.ui.application;

import app.analytics5.AnalyticsService;
import app.analytics5.AnalyticsSessionManager;
import app.analytics5.CampaignService;
import apiconfig.SncConfigManager;
import app.analytics.backup.FeatureFlaggedHowToBackUpTracker;
import app.context.factories.HowToBackUpSettingHelper;
import app.defaults.BetaLabFeatureConfiguration;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.feature.BundleFactory;
import com.bridato.syncdrive.android.model.nab.utils.AccountPropertiesManager;
import com.bridato.syncdrive.android.model.nab.utils.JsonStore;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.util.AppInfoProvider;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;
import com.bridato.syncdrive.android.ui.cast.CastPresenter;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityHelper;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityRuntimeState;
import com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.RootActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.dialogs.NetworkSwitchingDialogs;
import com.bridato.syncdrive.android.ui.gui.fragments.AppModeListenerRegistry;
import com.bridato.syncdrive.android.ui.nab.NotificationSettingsActivity;
import com.bridato.syncdrive.android.ui.nab.NotificationSettingsActivity_MembersInjector;
import com.bridato.syncdrive.android.ui.nab.model.DataClassUtils;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils;
import com.bridato.syncdrive.android.ui.util.FileFormatHelper;
import com.minonia.android.snc.SncConfigRequest;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;
import dagger.android.AndroidInjector;
import remote.description.GroupDescriptionItemManager;
import app.producers.IntentFactory;
import app.dialog2.LargeFileWarningIntentFactory;
import app.di.providers.LoggingHelper;
import app.logout.ModelUtilHolder;
import app.notification.AnalyticsChannelReporter;
import app.notification.NotificationFacade;
import offlinemode.auth.AuthController;
import offlinemode.auth.OfflineModeManager;
import permission.PermissionManager;
import app.search.session.SearchSession;
import app.session.NavigationMenuTracker;
import storage.meter.StorageFeatures;
import app.singleton2.TermsOfServicesManager;
import typeface.CustomTypefaceSpan;

/**
 * Sets every injected member of a NotificationSettingsActivity from the shared
 * ApplicationComponent. The only state it holds is that component, so one instance can inject any
 * number of activities.
 */
final class NotificationSettingsActivityInjector implements AndroidInjector {

    private final ApplicationComponent component;
    NotificationSettingsActivityInjector(ApplicationComponent component) {this.component = component;}

    /**
     * Members are set in groups by the injector class that owns them: the RootActivity group, then
     * the PlayNow group, then this activity's own member last. If a provider throws partway, the
     * members before it stay set and the rest stay unset.
     */
    @Override
    public void inject(Object instance) {
        // Passing anything other than a NotificationSettingsActivity throws ClassCastException
        // here, before any member is touched.
        NotificationSettingsActivity notificationSettingsActivity = (NotificationSettingsActivity)instance;
        // The cast, not the provider's name, fixes what is injected; for example, clockProvider
        // supplies the LocalBroadcastManager.
        notificationSettingsActivity.mApiConfigManager = ((SncConfigManager)component.sncConfigManagerProvider.get());
        // The provider itself is stored, not an instance from it, so the activity obtains the
        // feature manager only when it calls get().
        notificationSettingsActivity.featureManagerProvider = component.featureManagerProvider;
        notificationSettingsActivity.notificationManager = ((NotificationFacade)component.notificationFacadeProvider.get());
        notificationSettingsActivity.mActivityRuntimeState = ((ActivityRuntimeState)component.activityProvider.get());
        // modelUtilSecondProvider also feeds injectAppInfo further down, through a separate get()
        // call.
        RootActivityMembersInjector.injectMPackageNameHelper(notificationSettingsActivity, (AppInfoProvider)component.modelUtilSecondProvider.get());
        // analyticsServiceProvider is asked again for injectAnalyticsService. Whether both members
        // receive one instance depends on that provider's scope.
        notificationSettingsActivity.analytics = ((AnalyticsService)component.analyticsServiceProvider.get());
        notificationSettingsActivity.campaignService = ((CampaignService)component.campaignService.get());
        notificationSettingsActivity.analyticsSessionManager = ((AnalyticsSessionManager)component.analyticsSessionManagerProvider.get());
        notificationSettingsActivity.mPermissionManager = ((PermissionManager)component.permissionManagerProvider.get());
        notificationSettingsActivity.mActivityLauncher = ((ActivityLauncher)component.activityLauncherProvider.get());
        RootActivityMembersInjector.injectUtils(notificationSettingsActivity, (FileFormatHelper)component.dialogProvider.get());
        notificationSettingsActivity.mNabUtil = ((NabUtil)component.nabUtilProvider.get());
        notificationSettingsActivity.nabUiUtils = ((NabUiUtils)component.nabUiUtilsProvider.get());
        notificationSettingsActivity.mIntentFactory = ((IntentFactory)component.analyticsHelperProvider.get());
        notificationSettingsActivity.log = ((Logger)component.utilProvider.get());
        notificationSettingsActivity.preferenceManager = ((SyncPreferenceStore)component.configProvider2.get());
        // errorHelper() is a component method, called again on every injection.
        notificationSettingsActivity.errorDisplayerFactory = component.errorHelper();
        RootActivityMembersInjector.injectAccountPropertiesManager(notificationSettingsActivity, (AccountPropertiesManager)component.accountPropertiesManagerProvider.get());
        RootActivityMembersInjector.injectLocalBroadcastManager(notificationSettingsActivity, (LocalBroadcastManager)component.clockProvider.get());
        RootActivityMembersInjector.injectSncConfigRequest(notificationSettingsActivity, (SncConfigRequest)component.sncConfigRequestProvider.get());
        PlayNowActivityMembersInjector.injectPackageNameHelper(notificationSettingsActivity, (AppInfoProvider)component.modelUtilSecondProvider.get());
        PlayNowActivityMembersInjector.injectGroupDescriptionItemManager(notificationSettingsActivity, (GroupDescriptionItemManager)component.analyticsProvider6.get());
        PlayNowActivityMembersInjector.injectOfflineModeManager(notificationSettingsActivity, (OfflineModeManager)component.accountProvider2.get());
        PlayNowActivityMembersInjector.injectReachability(notificationSettingsActivity, (SearchSession)component.preferencesProvider2.get());
        PlayNowActivityMembersInjector.injectNetworkSwitchingDialogs(notificationSettingsActivity, (NetworkSwitchingDialogs)component.networkSwitchingDialogsProvider.get());
        notificationSettingsActivity.mBaseActivityUtils = ((ActivityHelper)component.baseActivityUtilsProvider.get());
        PlayNowActivityMembersInjector.injectWarningFactory(notificationSettingsActivity, (LargeFileWarningIntentFactory)component.alertProvider2.get());
        notificationSettingsActivity.mAuthenticationStorage = ((AuthenticationStorage)component.authStorageProvider.get());
        notificationSettingsActivity.mCustomTypefaceSpan = ((CustomTypefaceSpan)component.customTypefaceSpanProvider.get());
        // mediaMetadataProvider here, and selectionHelper below, are handed over as they are,
        // without a get() call.
        PlayNowActivityMembersInjector.injectBundleProvider(notificationSettingsActivity, component.mediaMetadataProvider);
        notificationSettingsActivity.dialogFactory = ((DialogFactory)component.dialogFactoryProvider.get());
        notificationSettingsActivity.mBundleFactory = ((BundleFactory)component.analyticsProvider5.get());
        notificationSettingsActivity.tosManger = ((TermsOfServicesManager)component.termsOfServicesManagerProvider.get());
        notificationSettingsActivity.castInteractionManager = ((CastPresenter)component.castController.get());
        PlayNowActivityMembersInjector.injectPackageSignatureHelperProvider(notificationSettingsActivity, component.selectionHelper);
        PlayNowActivityMembersInjector.injectLogoutUtil(notificationSettingsActivity, (ModelUtilHolder)component.modelUtilHolderProvider.get());
        notificationSettingsActivity.jsonStore = ((JsonStore)component.jsonStoreProvider.get());
        notificationSettingsActivity.intentActivityManager = ((AuthController)component.authControllerProvider.get());
        PlayNowActivityMembersInjector.injectDataClassUtils(notificationSettingsActivity, (DataClassUtils)component.dataClassUtilsProvider.get());
        PlayNowActivityMembersInjector.injectAnalyticsNavigationMenu(notificationSettingsActivity, (NavigationMenuTracker)component.dialogBuilderFactory.get());
        notificationSettingsActivity.storageInfoUpdateController = ((StorageFeatures)component.storageInfoController.get());
        PlayNowActivityMembersInjector.injectLoggingHelper(notificationSettingsActivity, (LoggingHelper)component.connectivityFactory.get());
        PlayNowActivityMembersInjector.injectBetaLabFeatureConfiguration(notificationSettingsActivity, (BetaLabFeatureConfiguration)component.featureFlagsProvider.get());
        PlayNowActivityMembersInjector.injectAnalyticsService(notificationSettingsActivity, (AnalyticsService)component.analyticsServiceProvider.get());
        // A new registry is built on each injection, so this member is never shared between
        // activities.
        PlayNowActivityMembersInjector.injectAppModeChangedObservable(notificationSettingsActivity, new AppModeListenerRegistry());
        // highlightsMigratorProvider() is a component method, called again on every injection.
        notificationSettingsActivity.obtaZoCopyResultHandler = component.highlightsMigratorProvider();
        PlayNowActivityMembersInjector.injectHowToBackUpSettingProfile(notificationSettingsActivity, (FeatureFlaggedHowToBackUpTracker)component.uiEventProvider.get());
        PlayNowActivityMembersInjector.injectHowToBackUpSettingHelper(notificationSettingsActivity, (HowToBackUpSettingHelper)component.howToBackUpSettingHelperProvider.get());
        // This is the only member specific to NotificationSettingsActivity, and it is set after
        // all the shared ones.
        NotificationSettingsActivity_MembersInjector.injectNotificationAnalytics(notificationSettingsActivity, (AnalyticsChannelReporter)component.analyticsChannelReporterProvider.get());
    }
}
