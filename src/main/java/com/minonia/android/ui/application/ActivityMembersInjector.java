package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.model.nab.NabSyncServiceHandlerFactory;
import com.bridato.syncdrive.android.model.nab.utils.AccountPropertiesManager;
import com.bridato.syncdrive.android.model.nab.utils.JsonStore;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.thumbnails.LocalThumbnailSource;
import com.bridato.syncdrive.android.model.util.AppInfoProvider;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;
import com.bridato.syncdrive.android.model.util.sync.SyncBackupManager;
import com.bridato.syncdrive.android.ui.appfeedback.RatingManager;
import com.bridato.syncdrive.android.ui.cast.CastPresenter;
import com.bridato.syncdrive.android.ui.cast.CastSessionController;
import com.bridato.syncdrive.android.ui.cast.SlideshowManager;
import com.bridato.syncdrive.android.ui.gui.activities.AbstractLauncherActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityHelper;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityRuntimeState;
import com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.RootActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.dialogs.NetworkSwitchingDialogs;
import com.bridato.syncdrive.android.ui.gui.fragments.AppModeListenerRegistry;
import com.bridato.syncdrive.android.ui.nab.model.DataClassUtils;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils;
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import com.bridato.syncdrive.android.ui.util.BaInstalledHelper;
import com.bridato.syncdrive.android.ui.util.FileFormatHelper;
import com.minonia.android.features.appfeedback.AppFeedbackHandler;
import com.minonia.android.features.appfeedback.config.RatingConfigManager;
import com.minonia.android.features.uxrefreshia.lorsavex.BottomBarActivity;
import com.minonia.android.features.uxrefreshia.lorsavex.topbaractions.TopBarActionCapabilitiesHelper;
import com.minonia.android.features.uxrefreshia.privatefolder.screens.PrivateFolderEventBus;
import com.minonia.android.snc.SncConfigRequest;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;

import app.analytics5.AnalyticsService;
import app.analytics5.AnalyticsSessionManager;
import app.analytics5.CampaignService;
import offlinemode.auth.AuthController;
import offlinemode.auth.OfflineModeManager;
import auth2.AuthSession;
import app.autorestore.AutoRestoreService;
import app.context.factories.HowToBackUpSettingHelper;
import app.defaults.BetaLabFeatureConfiguration;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.capability.CapabilityRegistry;
import compose.injection.CloudForLifeRouter;
import apiconfig.SncConfigManager;
import dagger.android.AndroidInjector;
import app.deeplink3.DeepLinkTagger;
import app.gallery.DescriptionIntents;
import app.feature.BundleFactory;
import app.feature.HandlerFactory;
import remote.description.GroupDescriptionItemManager;
import app.dispatch.HibernationRegistrar;
import app.analytics.backup.FeatureFlaggedHowToBackUpTracker;
import app.di.HuxManager;
import app.elroren.NoDimensionImageProcessor;
import app.activity2.ActivityIntentHandler;
import app.producers.IntentFactory;
import app.dialog2.LargeFileWarningIntentFactory;
import app.di.providers.LoggingHelper;
import app.logout.ModelUtilHolder;
import app.notification.FeatureNotificationScheduler;
import app.notification.NotificationFacade;
import permission.PermissionManager;
import preferences.PreferenceStore;
import app.di.factory2.PrintServiceUtil;
import app.restore.scan.RestoreContentTaskFactory;
import app.search.session.SearchSession;
import gallery.section.SectionNotifier;
import storage.meter.StorageFeatures;
import app.alarm.StorageUpgradeIntents;
import app.toast.ToastHelper;
import app.singleton2.TermsOfServicesManager;
import app.session.ActivityLifecycleTracker;
import app.session.NavigationMenuTracker;
import typeface.CustomTypefaceSpan;
import app.fonts.FontUtil;
import app.query.VaultSyncManager;
import navigation.ActivityWireframe;

import java.util.concurrent.ThreadFactory;
import com.bridato.syncdrive.android.ui.gui.activities.BaseMainActivityMembersInjector;
import tabs.TabViewUtils;
import androidx.lifecycle.ViewModelProvider;
import com.minonia.android.model.usage.UsageHelper;
import app.config9.ScanPathAnalyticsManager;
import app.logout.LogOutTaskFactory;
import clientsync.SyncSettingsManager;
import com.minonia.android.features.uxrefreshia.lorsavex.NavHostControllerFactory;


/**
 * Injects one BottomBarActivity, field by field, from the application component.
 */
final class ActivityMembersInjector implements AndroidInjector {
    private final ApplicationComponentImpl component;

    ActivityMembersInjector(ApplicationComponentImpl component) {
        this.component = component;
    }

    /**
     * Fields are set in groups through the helper named for each: Root, PlayNow, AbstractLauncher,
     * DataStorage, then MainMenu, mixed with direct field writes. Each get() runs in this order,
     * so moving a line changes which dependencies are built first. If any get() throws, injection
     * stops there: fields set before it stay set and later ones keep their defaults.
     */
    @Override
    public final void inject(Object instance) {
            // Any other type fails here with ClassCastException. Null passes the cast and throws
            // NullPointerException at the first field write.
            BottomBarActivity target = (BottomBarActivity) instance;
            // The config manager is resolved at once. The same provider is resolved again for
            // setApiConfigManager and apiConfigManager, so those three match only if it returns
            // one object.
            target.mApiConfigManager = (SncConfigManager) this.component.sncConfigProvider.get();
            // Stores the provider itself, so the activity resolves the feature manager when it
            // needs it.
            target.featureManagerProvider = this.component.featureManagerProvider;
            // Every cast here is checked at run time. A provider yielding another type fails
            // during injection, not at compile time.
            target.notificationManager = (NotificationFacade) this.component.notificationFacadeProvider.get();
            target.mActivityRuntimeState = (ActivityRuntimeState) this.component.activityProvider.get();
            // The same provider is fetched again for PlayNow's injectAppInfoProvider. Both get one
            // object only if it is scoped.
            RootActivityMembersInjector.injectMPackageNameHelper(target, (AppInfoProvider) this.component.packageNameHelperProvider.get());
            target.analytics = (AnalyticsService) this.component.analyticsServiceProvider.get();
            target.campaignService = (CampaignService) this.component.campaignService.get();
            target.analyticsSessionManager = (AnalyticsSessionManager) this.component.analyticsSessionManagerProvider.get();
            target.mPermissionManager = (PermissionManager) this.component.permissionManagerProvider.get();
            target.mActivityLauncher = (ActivityLauncher) this.component.activityLauncherProvider.get();
            RootActivityMembersInjector.injectUtils(target, (FileFormatHelper) this.component.dialogProvider.get());
            target.mNabUtil = (NabUtil) this.component.nabUtilProvider.get();
            ((com.bridato.syncdrive.android.ui.gui.activities.RootActivity) target).nabUiUtils = (NabUiUtils) this.component.nabUiUtilsProvider.get();
            // analyticsHelperProvider supplies this IntentFactory and, through a separate get(),
            // intentFactory further down.
            target.mIntentFactory = (IntentFactory) this.component.analyticsHelperProvider.get();
            target.log = (Logger) this.component.utilProvider.get();
            target.preferenceManager = (SyncPreferenceStore) this.component.configProvider2.get();
            target.errorDisplayerFactory = this.component.errorHelper();
            RootActivityMembersInjector.injectAccountPropertiesManager(target, (AccountPropertiesManager) this.component.accountPropertiesManagerProvider.get());
            RootActivityMembersInjector.injectLocalBroadcastManager(target, (LocalBroadcastManager) this.component.clockProvider.get());
            RootActivityMembersInjector.injectSncConfigRequest(target, (SncConfigRequest) this.component.sncConfigRequestProvider.get());
            PlayNowActivityMembersInjector.injectPackageNameHelper(target, (AppInfoProvider) this.component.packageNameHelperProvider.get());
            // Providers are matched by the cast type, not by field name. Check the cast when
            // moving or changing a line.
            PlayNowActivityMembersInjector.injectGroupDescriptionItemManager(target, (GroupDescriptionItemManager) this.component.analyticsProvider6.get());
            PlayNowActivityMembersInjector.injectOfflineModeManager(target, (OfflineModeManager) this.component.accountProvider2.get());
            PlayNowActivityMembersInjector.injectReachability(target, (SearchSession) this.component.preferencesProvider2.get());
            PlayNowActivityMembersInjector.injectNetworkSwitchingDialogs(target, (NetworkSwitchingDialogs) this.component.networkSwitchingDialogsProvider.get());
            target.mBaseActivityUtils = (ActivityHelper) this.component.baseActivityUtilsProvider.get();
            PlayNowActivityMembersInjector.injectWarningFactory(target, (LargeFileWarningIntentFactory) this.component.alertProvider2.get());
            target.mAuthenticationStorage = (AuthenticationStorage) this.component.authStorageProvider.get();
            target.mCustomTypefaceSpan = (CustomTypefaceSpan) this.component.customTypefaceSpanProvider.get();
            // playNowDependency and selectionHelper are component fields passed as they stand,
            // without a get().
            PlayNowActivityMembersInjector.injectBundleProvider(target, this.component.playNowDependency);
            ((com.bridato.syncdrive.android.ui.gui.activities.BaseActivity) target).dialogFactory = (DialogFactory) this.component.dialogFactoryProvider.get();
            target.mBundleFactory = (BundleFactory) this.component.analyticsProvider5.get();
            target.tosManger = (TermsOfServicesManager) this.component.termsOfServicesManagerProvider.get();
            target.castInteractionManager = (CastPresenter) this.component.castController.get();
            PlayNowActivityMembersInjector.injectPackageSignatureHelperProvider(target, this.component.selectionHelper);
            PlayNowActivityMembersInjector.injectLogoutUtil(target, (ModelUtilHolder) this.component.modelUtilHolderProvider.get());
            target.jsonStore = (JsonStore) this.component.jsonStoreProvider.get();
            target.intentActivityManager = (AuthController) this.component.intentActivityManagerProvider.get();
            PlayNowActivityMembersInjector.injectDataClassUtils(target, (DataClassUtils) this.component.dataClassUtilsProvider.get());
            PlayNowActivityMembersInjector.injectAnalyticsNavigationMenu(target, (NavigationMenuTracker) this.component.dialogBuilderFactory.get());
            target.storageInfoUpdateController = (StorageFeatures) this.component.storageInfoController.get();
            PlayNowActivityMembersInjector.injectLoggingHelper(target, (LoggingHelper) this.component.connectivityFactory.get());
            PlayNowActivityMembersInjector.injectBetaLabFeatureConfiguration(target, (BetaLabFeatureConfiguration) this.component.featureFlagsProvider.get());
            // The same AnalyticsService provider also filled analytics above, through a separate
            // get().
            PlayNowActivityMembersInjector.injectAnalyticsService(target, (AnalyticsService) this.component.analyticsServiceProvider.get());
            // A new AppModeListenerRegistry is made on each injection, so no two activities share
            // one.
            PlayNowActivityMembersInjector.injectAppModeChangedObservable(target, new AppModeListenerRegistry());
            target.obtaZoCopyResultHandler = this.component.highlightsMigratorProvider();
            PlayNowActivityMembersInjector.injectHowToBackUpSettingProfile(target, (FeatureFlaggedHowToBackUpTracker) this.component.uiEventProvider.get());
            PlayNowActivityMembersInjector.injectHowToBackUpSettingHelper(target, (HowToBackUpSettingHelper) this.component.howToBackUpSettingHelperProvider.get());
            // AbstractLauncherActivity, through the setters of its members injector.
            AbstractLauncherActivityMembersInjector.setToastFactory(target, (ToastHelper) this.component.toastHelperProvider.get());
            AbstractLauncherActivityMembersInjector.setPreferencesEndPoint(target, (PreferenceStore) this.component.preferenceStoreProvider.get());
            AbstractLauncherActivityMembersInjector.setVaultSyncManager(target, (VaultSyncManager) this.component.vaultSyncManagerProvider.get());
            AbstractLauncherActivityMembersInjector.setIntentsBuilder(target, (StorageUpgradeIntents) this.component.imageLoaderProvider.get());
            AbstractLauncherActivityMembersInjector.setNoDimensionImageScanner(target, (NoDimensionImageProcessor) this.component.highlightHelper.get());
            AbstractLauncherActivityMembersInjector.setThreadFactory(target, (ThreadFactory) this.component.threadFactoryProvider.get());
            AbstractLauncherActivityMembersInjector.setPrivateFolderManagerApi(target, this.component.privateFolderModule());
            AbstractLauncherActivityMembersInjector.setApiConfigManager(target, (SncConfigManager) this.component.sncConfigProvider.get());
            AbstractLauncherActivityMembersInjector.setDataContainer(target, (SlideshowManager) this.component.castSessionProvider.get());
            AbstractLauncherActivityMembersInjector.setIntentBuilder(target, (DescriptionIntents) this.component.descriptionIntentsProvider.get());
            AbstractLauncherActivityMembersInjector.setCastController(target, (CastSessionController) this.component.castManagerProvider.get());
            target.intentFactory = (IntentFactory) this.component.analyticsHelperProvider.get();
            AbstractLauncherActivityMembersInjector.setPlaceholderHelper(target, (AppLabelReplacer) this.component.placeholderHelperProvider.get());
            AbstractLauncherActivityMembersInjector.setFontUtil(target, (FontUtil) this.component.assetLoaderProvider.get());
            // A new TabViewUtils is made for each activity.
            AbstractLauncherActivityMembersInjector.setTabViewUtils(target, new TabViewUtils());
            // BaseMainActivity: the data storage is resolved during injection.
            BaseMainActivityMembersInjector.injectSyncSettings(target, (DataStorage) this.component.dataStorageProvider.get());
            // MainMenuActivity: its injected properties are written directly.
            target.syncController = (SyncBackupManager) this.component.syncBackupManagerProvider.get();
            target.backupStatusChecker = (SyncSettingsManager) this.component.syncSettingsManagerProvider.get();
            target.startupHelper = (HibernationRegistrar) this.component.hibernationRegistrarProvider.get();
            target.appFeedbackHelper = (AppFeedbackHandler) this.component.appFeedbackHandlerProvider.get();
            // A new factory is built per injection and given seven providers, not values, in the
            // order of its constructor: logger, file system, scheduler, search, preference store,
            // notification facade, contact source.
            target.restoreNotificationTask = new RestoreContentTaskFactory(this.component.utilProvider, this.component.fileSystemProvider, this.component.schedulerProvider, this.component.searchProvider, this.component.preferenceStoreProvider, this.component.notificationFacadeProvider, this.component.contactSourceProvider);
            target.feedbackHelper = (CloudForLifeRouter) this.component.cloudForLifeRouterProvider.get();
            target.activityLauncher = (ActivityLauncher) this.component.activityLauncherProvider.get();
            target.storageMeter = this.component.usageHelper();
            target.nabUiUtils = (NabUiUtils) this.component.nabUiUtilsProvider.get();
            target.mediaSizeTagger = (ScanPathAnalyticsManager) this.component.analyticsFactory.get();
            target.shortLivedTokenProvider = (AuthSession) this.component.authSessionProvider.get();
            target.logoutHelper = (LogOutTaskFactory) this.component.logOutActionsProvider.get();
            target.whatsNewHelper = (ActivityIntentHandler) this.component.intentHandlerProvider.get();
            target.smartLinkHandler = (DeepLinkTagger) this.component.deepLinkTaggerProvider.get();
            target.installedHelper = (BaInstalledHelper) this.component.baInstalledHelper.get();
            target.serviceHandlerFactory = (NabSyncServiceHandlerFactory) this.component.nabSyncHandlerFactoryProvider.get();
            target.appStateTracker = (SectionNotifier) this.component.sectionNotifierProvider.get();
            target.stateStore = (BundleFactory) this.component.analyticsProvider5.get();
            target.ratingManager = (RatingManager) this.component.ratingManager.get();
            // Four ActivityIntentHandler slots come from four providers. Swapping two still
            // compiles, because the type is the same.
            target.memberFlowHelper = (ActivityIntentHandler) this.component.alternateIntentHandlerProvider.get();
            target.navigationHelper = (ActivityIntentHandler) this.component.playerFactory.get();
            target.launchHandler = (ActivityIntentHandler) this.component.followUpIntentHandlerProvider.get();
            target.pendingLinkState = (HandlerFactory) this.component.fragmentNavigatorProvider.get();
            target.initialSyncChecker = (AutoRestoreService) this.component.autoRestoreServiceProvider.get();
            target.backupGate = (HuxManager) this.component.huxManagerProvider.get();
            target.sessionManager = (ActivityWireframe) this.component.cursorLoaderProvider.get();
            // HomeScreenActivity.
            target.recentsFactory = (ViewModelProvider.Factory) this.component.homeCardFactory.get();
            target.backupStatusViewModelFactory = (ViewModelProvider.Factory) this.component.homeViewModelFactory.get();
            this.component.backUpCardScreen = new java.lang.ref.WeakReference<>(target);
            target.flashbackViewModelFactory = (ViewModelProvider.Factory) this.component.flashbackViewModelFactory.get();
            target.homeScreenViewModelFactory = (ViewModelProvider.Factory) this.component.viewModelFactoryProvider.get();
            target.cloudForLifeRoutable = (CloudForLifeRouter) this.component.cloudForLifeRouterProvider.get();
            target.apiConfigManager = (SncConfigManager) this.component.sncConfigProvider.get();
            target.cloudNotificationServices = (FeatureNotificationScheduler) this.component.featureNotificationSchedulerProvider.get();
            target.filesFactory = this.component.createFilesFactory();
            target.localFileDao = (LocalThumbnailSource) this.component.thumbnailCacheProvider.get();
            target.intentBuilder = (DescriptionIntents) this.component.descriptionIntentsProvider.get();
            // BottomBarActivity.
            target.appLaunchEventHelper = (ActivityLifecycleTracker) this.component.activityLifecycleTrackerProvider.get();
            target.capabilityManager = (CapabilityRegistry) this.component.cacheProvider.get();
            target.mainViewModelFactory = (ViewModelProvider.Factory) this.component.bottomBarViewModelFactoryProvider.get();
            target.navHostControllerFactory = (NavHostControllerFactory) this.component.navigationHelperProvider.get();
            target.messageCenterViewModelFactory = (ViewModelProvider.Factory) this.component.privateFolderViewModelFactory.get();
            target.moreViewModelFactory = (ViewModelProvider.Factory) this.component.moreViewModelFactoryProvider.get();
            target.smartScanApiProvider = this.component.screenshotsProcessingProvider;
            // The screen's own dialog factory hides the one of BaseActivity, which is set above
            // through a cast.
            target.dialogFactory = (DialogFactory) this.component.dialogFactoryProvider.get();
            target.preferencesEndPoint = (PreferenceStore) this.component.preferenceStoreProvider.get();
            target.privateFolderComposeObserver = (PrivateFolderEventBus) this.component.privateFolderProvider2.get();
            target.topBarActionCapabilitiesHelper = (TopBarActionCapabilitiesHelper) this.component.topBarActionCapabilitiesHelper.get();
        }
}
