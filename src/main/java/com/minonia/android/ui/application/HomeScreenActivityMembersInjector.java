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
import com.bridato.syncdrive.android.ui.gui.activities.MainMenuActivityMembersInjector;
import tabs.TabViewUtils;
import androidx.lifecycle.ViewModelProvider;
import com.minonia.android.model.usage.UsageHelper;
import app.config9.ScanPathAnalyticsManager;
import app.logout.LogOutTaskFactory;
import clientsync.SyncSettingsManager;
import com.minonia.android.features.uxrefreshia.lorsavex.NavHostControllerFactory;
import com.minonia.android.features.uxrefreshia.lorsavex.HomeScreenActivity;

/**
 * Injects a HomeScreenActivity by writing its fields directly and through the static helpers of
 * the RootActivity, PlayNowActivity, AbstractLauncherActivity and BaseMainActivity injectors, in
 * that order, the same members as the BottomBarActivity injector up to HomeScreenActivity's own.
 */
final class HomeScreenActivityMembersInjector implements dagger.android.AndroidInjector<HomeScreenActivity> {
  private final ApplicationComponentImpl componentImpl;

  /**
   * The constructor only keeps the component; every dependency is read from it during inject, not
   * here.
   */
  HomeScreenActivityMembersInjector(ApplicationComponentImpl componentImpl) {
    this.componentImpl = componentImpl;
  }

  /**
   * There are no null checks. A null instance fails with a NullPointerException at the first
   * write. An exception from any get() stops injection and leaves the fields set before it in
   * place.
   */
  @Override
  public void inject(HomeScreenActivity instance) {
    instance.mApiConfigManager = (SncConfigManager) componentImpl.sncConfigProvider.get();
    // Stores the provider itself, so the activity resolves the feature manager when it
    // needs it.
    instance.featureManagerProvider = componentImpl.featureManagerProvider;
    // Every cast here is checked at run time. A provider yielding another type fails
    // during injection, not at compile time.
    instance.notificationManager = (NotificationFacade) componentImpl.notificationFacadeProvider.get();
    instance.mActivityRuntimeState = (ActivityRuntimeState) componentImpl.activityProvider.get();
    // The same provider is fetched again for PlayNow's injectAppInfoProvider. Both get one
    // object only if it is scoped.
    RootActivityMembersInjector.injectMPackageNameHelper(instance, (AppInfoProvider) componentImpl.packageNameHelperProvider.get());
    instance.analytics = (AnalyticsService) componentImpl.analyticsServiceProvider.get();
    instance.campaignService = (CampaignService) componentImpl.campaignService.get();
    instance.analyticsSessionManager = (AnalyticsSessionManager) componentImpl.analyticsSessionManagerProvider.get();
    instance.mPermissionManager = (PermissionManager) componentImpl.permissionManagerProvider.get();
    instance.mActivityLauncher = (ActivityLauncher) componentImpl.activityLauncherProvider.get();
    RootActivityMembersInjector.injectUtils(instance, (FileFormatHelper) componentImpl.dialogProvider.get());
    instance.mNabUtil = (NabUtil) componentImpl.nabUtilProvider.get();
    instance.nabUiUtils = (NabUiUtils) componentImpl.nabUiUtilsProvider.get();
    // analyticsHelperProvider supplies this IntentFactory and, through a separate get(),
    // intentFactory further down.
    instance.mIntentFactory = (IntentFactory) componentImpl.analyticsHelperProvider.get();
    instance.log = (Logger) componentImpl.utilProvider.get();
    instance.preferenceManager = (SyncPreferenceStore) componentImpl.configProvider2.get();
    instance.errorDisplayerFactory = componentImpl.errorHelper();
    RootActivityMembersInjector.injectAccountPropertiesManager(instance, (AccountPropertiesManager) componentImpl.accountPropertiesManagerProvider.get());
    RootActivityMembersInjector.injectLocalBroadcastManager(instance, (LocalBroadcastManager) componentImpl.clockProvider.get());
    RootActivityMembersInjector.injectSncConfigRequest(instance, (SncConfigRequest) componentImpl.sncConfigRequestProvider.get());
    PlayNowActivityMembersInjector.injectPackageNameHelper(instance, (AppInfoProvider) componentImpl.packageNameHelperProvider.get());
    // Providers are matched by the cast type, not by field name. Check the cast when
    // moving or changing a line.
    PlayNowActivityMembersInjector.injectGroupDescriptionItemManager(instance, (GroupDescriptionItemManager) componentImpl.analyticsProvider6.get());
    PlayNowActivityMembersInjector.injectOfflineModeManager(instance, (OfflineModeManager) componentImpl.accountProvider2.get());
    PlayNowActivityMembersInjector.injectReachability(instance, (SearchSession) componentImpl.preferencesProvider2.get());
    PlayNowActivityMembersInjector.injectNetworkSwitchingDialogs(instance, (NetworkSwitchingDialogs) componentImpl.networkSwitchingDialogsProvider.get());
    instance.mBaseActivityUtils = (ActivityHelper) componentImpl.baseActivityUtilsProvider.get();
    PlayNowActivityMembersInjector.injectWarningFactory(instance, (LargeFileWarningIntentFactory) componentImpl.alertProvider2.get());
    instance.mAuthenticationStorage = (AuthenticationStorage) componentImpl.authStorageProvider.get();
    instance.mCustomTypefaceSpan = (CustomTypefaceSpan) componentImpl.customTypefaceSpanProvider.get();
    // playNowDependency and selectionHelper are component fields passed as they stand,
    // without a get().
    PlayNowActivityMembersInjector.injectBundleProvider(instance, componentImpl.playNowDependency);
    instance.dialogFactory = (DialogFactory) componentImpl.dialogFactoryProvider.get();
    instance.mBundleFactory = (BundleFactory) componentImpl.analyticsProvider5.get();
    instance.tosManger = (TermsOfServicesManager) componentImpl.termsOfServicesManagerProvider.get();
    instance.castInteractionManager = (CastPresenter) componentImpl.castController.get();
    PlayNowActivityMembersInjector.injectPackageSignatureHelperProvider(instance, componentImpl.selectionHelper);
    PlayNowActivityMembersInjector.injectLogoutUtil(instance, (ModelUtilHolder) componentImpl.modelUtilHolderProvider.get());
    instance.jsonStore = (JsonStore) componentImpl.jsonStoreProvider.get();
    instance.intentActivityManager = (AuthController) componentImpl.intentActivityManagerProvider.get();
    PlayNowActivityMembersInjector.injectDataClassUtils(instance, (DataClassUtils) componentImpl.dataClassUtilsProvider.get());
    PlayNowActivityMembersInjector.injectAnalyticsNavigationMenu(instance, (NavigationMenuTracker) componentImpl.dialogBuilderFactory.get());
    instance.storageInfoUpdateController = (StorageFeatures) componentImpl.storageInfoController.get();
    PlayNowActivityMembersInjector.injectLoggingHelper(instance, (LoggingHelper) componentImpl.connectivityFactory.get());
    PlayNowActivityMembersInjector.injectBetaLabFeatureConfiguration(instance, (BetaLabFeatureConfiguration) componentImpl.featureFlagsProvider.get());
    // The same AnalyticsService provider also filled analytics above, through a separate
    // get().
    PlayNowActivityMembersInjector.injectAnalyticsService(instance, (AnalyticsService) componentImpl.analyticsServiceProvider.get());
    // A new AppModeListenerRegistry is made on each injection, so no two activities share
    // one.
    PlayNowActivityMembersInjector.injectAppModeChangedObservable(instance, new AppModeListenerRegistry());
    instance.obtaZoCopyResultHandler = componentImpl.highlightsMigratorProvider();
    PlayNowActivityMembersInjector.injectHowToBackUpSettingProfile(instance, (FeatureFlaggedHowToBackUpTracker) componentImpl.uiEventProvider.get());
    PlayNowActivityMembersInjector.injectHowToBackUpSettingHelper(instance, (HowToBackUpSettingHelper) componentImpl.howToBackUpSettingHelperProvider.get());
    // AbstractLauncherActivity, through the setters of its members injector.
    AbstractLauncherActivityMembersInjector.setToastFactory(instance, (ToastHelper) componentImpl.toastHelperProvider.get());
    AbstractLauncherActivityMembersInjector.setPreferencesEndPoint(instance, (PreferenceStore) componentImpl.preferenceStoreProvider.get());
    AbstractLauncherActivityMembersInjector.setVaultSyncManager(instance, (VaultSyncManager) componentImpl.vaultSyncManagerProvider.get());
    AbstractLauncherActivityMembersInjector.setIntentsBuilder(instance, (StorageUpgradeIntents) componentImpl.imageLoaderProvider.get());
    AbstractLauncherActivityMembersInjector.setNoDimensionImageScanner(instance, (NoDimensionImageProcessor) componentImpl.highlightHelper.get());
    AbstractLauncherActivityMembersInjector.setThreadFactory(instance, (ThreadFactory) componentImpl.threadFactoryProvider.get());
    AbstractLauncherActivityMembersInjector.setPrivateFolderManagerApi(instance, componentImpl.privateFolderModule());
    AbstractLauncherActivityMembersInjector.setApiConfigManager(instance, (SncConfigManager) componentImpl.sncConfigProvider.get());
    AbstractLauncherActivityMembersInjector.setDataContainer(instance, (SlideshowManager) componentImpl.castSessionProvider.get());
    AbstractLauncherActivityMembersInjector.setIntentBuilder(instance, (DescriptionIntents) componentImpl.descriptionIntentsProvider.get());
    AbstractLauncherActivityMembersInjector.setCastController(instance, (CastSessionController) componentImpl.castManagerProvider.get());
    instance.intentFactory = (IntentFactory) componentImpl.analyticsHelperProvider.get();
    AbstractLauncherActivityMembersInjector.setPlaceholderHelper(instance, (AppLabelReplacer) componentImpl.placeholderHelperProvider.get());
    AbstractLauncherActivityMembersInjector.setFontUtil(instance, (FontUtil) componentImpl.assetLoaderProvider.get());
    // A new TabViewUtils is made for each activity.
    AbstractLauncherActivityMembersInjector.setTabViewUtils(instance, new TabViewUtils());
    // This is the only BaseMainActivity step; the MainMenuActivity steps follow it.
    BaseMainActivityMembersInjector.injectSyncSettings(instance, (DataStorage) componentImpl.dataStorageProvider.get());
    // requested from the provider but not injected
    CastSessionController castController = (CastSessionController) componentImpl.castManagerProvider.get();
    MainMenuActivityMembersInjector.injectSyncBackupManager(instance, (SyncBackupManager) componentImpl.syncBackupManagerProvider.get());
    MainMenuActivityMembersInjector.injectSyncSettingsManager(instance, (SyncSettingsManager) componentImpl.syncSettingsManagerProvider.get());
    MainMenuActivityMembersInjector.injectDependencyComponent(instance, (LogOutTaskFactory) componentImpl.logOutActionsProvider.get());
    MainMenuActivityMembersInjector.injectUploadService(instance, componentImpl.usageHelper());
    MainMenuActivityMembersInjector.injectBaInstalledHelper(instance, (BaInstalledHelper) componentImpl.baInstalledHelper.get());
    MainMenuActivityMembersInjector.injectNabSyncServiceHandlerFactory(instance, (NabSyncServiceHandlerFactory) componentImpl.nabSyncHandlerFactoryProvider.get());
    MainMenuActivityMembersInjector.injectAppFeedbackHandler(instance, (AppFeedbackHandler) componentImpl.appFeedbackHandlerProvider.get());
    MainMenuActivityMembersInjector.injectRatingManager(instance, (RatingManager) componentImpl.ratingManager.get());
    MainMenuActivityMembersInjector.injectAuthSession(instance, (AuthSession) componentImpl.authSessionProvider.get());
    MainMenuActivityMembersInjector.injectNabUiUtils(instance, (NabUiUtils) componentImpl.nabUiUtilsProvider.get());
    MainMenuActivityMembersInjector.injectActivityLauncher(instance, (ActivityLauncher) componentImpl.activityLauncherProvider.get());
    MainMenuActivityMembersInjector.injectBundleFactory(instance, (BundleFactory) componentImpl.analyticsProvider5.get());
    // requested from the provider but not injected
    PrintServiceUtil printServiceUtil = (PrintServiceUtil) componentImpl.printServiceUtilProvider.get();
    MainMenuActivityMembersInjector.injectHuxManager(instance, (HuxManager) componentImpl.huxManagerProvider.get());
    // Four ActivityIntentHandler slots come from four providers. Swapping two still compiles,
    // because the type is the same.
    MainMenuActivityMembersInjector.injectActivityIntentHandler(instance, (ActivityIntentHandler) componentImpl.intentHandlerProvider.get());
    MainMenuActivityMembersInjector.injectSecondActivityIntentHandler(instance, (ActivityIntentHandler) componentImpl.alternateIntentHandlerProvider.get());
    MainMenuActivityMembersInjector.injectDeepLinkTagger(instance, (DeepLinkTagger) componentImpl.deepLinkTaggerProvider.get());
    MainMenuActivityMembersInjector.injectActivityWireframe(instance, (ActivityWireframe) componentImpl.cursorLoaderProvider.get());
    MainMenuActivityMembersInjector.injectThirdActivityIntentHandler(instance, (ActivityIntentHandler) componentImpl.playerFactory.get());
    MainMenuActivityMembersInjector.injectAutoRestoreService(instance, (AutoRestoreService) componentImpl.autoRestoreServiceProvider.get());
    MainMenuActivityMembersInjector.injectHandlerFactory(instance, (HandlerFactory) componentImpl.fragmentNavigatorProvider.get());
    MainMenuActivityMembersInjector.injectAnalyticsManager(instance, (ScanPathAnalyticsManager) componentImpl.analyticsFactory.get());
    MainMenuActivityMembersInjector.injectHibernationRegistrar(instance, (HibernationRegistrar) componentImpl.hibernationRegistrarProvider.get());
    // RestoreContentTaskFactory is built per activity and handed the seven providers themselves,
    // not their values, so none of them is resolved here.
    MainMenuActivityMembersInjector.injectRestoreContentTaskFactory(instance, new RestoreContentTaskFactory(componentImpl.utilProvider, componentImpl.fileSystemProvider, componentImpl.schedulerProvider, componentImpl.searchProvider, componentImpl.preferenceStoreProvider, componentImpl.notificationFacadeProvider, componentImpl.contactSourceProvider));
    MainMenuActivityMembersInjector.injectFourthActivityIntentHandler(instance, (ActivityIntentHandler) componentImpl.followUpIntentHandlerProvider.get());
    MainMenuActivityMembersInjector.injectSectionNotifier(instance, (SectionNotifier) componentImpl.sectionNotifierProvider.get());
    // cloudForLifeRouterProvider also supplies cloudForLifeRoutable below. Each use calls get()
    // separately, so whether they share an object depends on the provider's scope.
    MainMenuActivityMembersInjector.injectCloudForLifeRouter(instance, (CloudForLifeRouter) componentImpl.cloudForLifeRouterProvider.get());
    // The remaining fields are assigned directly on the instance, after all the static helper
    // steps.
    instance.localFileDao = (LocalThumbnailSource) componentImpl.thumbnailCacheProvider.get();
    instance.filesFactory = componentImpl.createFilesFactory();
    instance.intentBuilder = (DescriptionIntents) componentImpl.descriptionIntentsProvider.get();
    instance.recentsFactory = (ViewModelProvider.Factory) componentImpl.homeCardFactory.get();
    instance.backupStatusViewModelFactory = (ViewModelProvider.Factory) componentImpl.homeViewModelFactory.get();
    instance.cloudForLifeRoutable = (CloudForLifeRouter) componentImpl.cloudForLifeRouterProvider.get();
    instance.flashbackViewModelFactory = (ViewModelProvider.Factory) componentImpl.flashbackViewModelFactory.get();
    instance.homeScreenViewModelFactory = (ViewModelProvider.Factory) componentImpl.viewModelFactoryProvider.get();
    // This is a third get() on the config manager provider, after mApiConfigManager and
    // setApiConfigManager; whether all three hold one object depends on that provider's scope.
    instance.apiConfigManager = (SncConfigManager) componentImpl.sncConfigProvider.get();
    instance.cloudNotificationServices = (FeatureNotificationScheduler) componentImpl.featureNotificationSchedulerProvider.get();
  }
}
