package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.cast.CastController;
import com.bridato.syncdrive.android.ui.gui.fragments.AppModeListenerRegistry;
import com.minonia.android.features.appfeedback.config.AppFeedbackConfig;
import com.minonia.android.features.uxrefreshia.lorsavex.HomeScreenActivity;
import app.di.factory2.PrintServiceUtil;
import app.restore.scan.RestoreContentTaskFactory;
import tabs.TabViewUtils;

/**
 * Injects a HomeScreenActivity by writing its fields directly and through the static helpers of
 * the RootActivity, PlayNowActivity, AbstractLauncherActivity, BaseMainActivity and
 * MainMenuActivity injectors, in that order.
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
    // The cast to DaggerProvider is checked only for the raw type. A provider that yields the
    // wrong object type fails with a ClassCastException at this assignment, not at compile time.
    // The same holds for every DaggerProvider cast below.
    instance.mApiConfigManager =
        ((injection.DaggerProvider<apiconfig.SncConfigManager>) componentImpl.getApiConfigManagerProvider()).get();
    // Stores the provider itself, not a value, so the feature manager is not resolved at injection
    // time, unlike mApiConfigManager above.
    instance.featureManagerProvider = componentImpl.getFeatureManagerProvider();
    instance.notificationManager = componentImpl.notificationFacadeProvider.get();
    instance.mActivityRuntimeState = componentImpl.activityProvider.get();
    // The Root steps from here through injectSncConfigRequest, and the PlayNow steps after them,
    // match MyAccountActivityMembersInjector one for one; change both injectors together.
    com.bridato.syncdrive.android.ui.gui.activities.RootActivityMembersInjector.injectPackageNameHelper(
        instance, componentImpl.modelUtilSecondProvider.get());
    // analyticsServiceProvider is read again for injectAnalyticsService below; whether both
    // receive the same object depends on how that provider is scoped.
    instance.analytics = componentImpl.analyticsServiceProvider.get();
    instance.campaignService = componentImpl.campaignService.get();
    instance.analyticsSessionManager = componentImpl.analyticsSessionManagerProvider.get();
    instance.mPermissionManager =
        ((injection.DaggerProvider<permission.PermissionManager>) componentImpl.getPermissionManagerProvider()).get();
    instance.mActivityLauncher = componentImpl.activityLauncherProvider.get();
    com.bridato.syncdrive.android.ui.gui.activities.RootActivityMembersInjector.injectUtils(
        instance, componentImpl.dialogProvider.get());
    instance.mNabUtil = componentImpl.nabUtilProvider.get();
    instance.nabUiUtils = componentImpl.nabUiUtilsProvider.get();
    // mIntentFactory here and intentFactory further down both come from analyticsHelperProvider.
    instance.mIntentFactory = componentImpl.analyticsHelperProvider.get();
    instance.log = componentImpl.utilProvider.get();
    instance.preferenceManager = componentImpl.configProvider2.get();
    // Built through a component method rather than a provider field, once per inject call.
    instance.errorDisplayerFactory = componentImpl.createErrorHelper();
    com.bridato.syncdrive.android.ui.gui.activities.RootActivityMembersInjector.injectAccountPropertiesManager(
        instance, componentImpl.accountPropertiesManagerProvider.get());
    com.bridato.syncdrive.android.ui.gui.activities.RootActivityMembersInjector.injectLocalBroadcastManager(
        instance, componentImpl.clockProvider.get());
    com.bridato.syncdrive.android.ui.gui.activities.RootActivityMembersInjector.injectSncConfigRequest(
        instance, componentImpl.sncConfigRequestProvider.get());
    com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectAppInfoProvider(
        instance, componentImpl.modelUtilSecondProvider.get());
    com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectGroupDescriptionItemManager(
        instance, componentImpl.analyticsProvider6.get());
    com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectOfflineModeManager(
        instance, componentImpl.accountProvider2.get());
    com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectSearchSession(
        instance, componentImpl.preferencesProvider2.get());
    com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectNetworkSwitchingDialogs(
        instance, componentImpl.networkSwitchingDialogsProvider.get());
    instance.mBaseActivityUtils = componentImpl.baseActivityUtilsProvider.get();
    com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectLargeFileWarningIntentFactory(
        instance, componentImpl.alertProvider2.get());
    instance.mAuthenticationStorage = componentImpl.authStorageProvider.get();
    instance.mCustomTypefaceSpan = componentImpl.customTypefaceSpanProvider.get();
    com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectAppFeedbackProvider(
        instance, componentImpl.getAppFeedbackProvider());
    // This is the same dialogFactoryProvider that FileDetailsView is given.
    instance.dialogFactory = componentImpl.dialogFactoryProvider.get();
    instance.mBundleFactory = componentImpl.analyticsProvider5.get();
    instance.tosManger = componentImpl.tosManagerProvider.get();
    instance.castInteractionManager = componentImpl.castInteractionManagerProvider.get();
    // selectionHelper is passed as the component holds it, with no get() call.
    com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectSelectionHelper(
        instance, componentImpl.selectionHelper);
    com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectModelUtilHolder(
        instance, componentImpl.modelUtilHolderProvider.get());
    instance.jsonStore = componentImpl.jsonStoreProvider.get();
    instance.intentActivityManager =
        ((injection.DaggerProvider<appstate.IntentActivityManager>) componentImpl.getAuthControllerProvider()).get();
    com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectDataClassUtils(
        instance, componentImpl.dataClassUtilsProvider.get());
    com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectNavigationMenuTracker(
        instance, componentImpl.dialogBuilderFactory.get());
    instance.storageInfoUpdateController = componentImpl.storageInfoController.get();
    com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectLoggingHelper(
        instance, componentImpl.connectivityFactory.get());
    com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectBetaLabFeatureConfiguration(
        instance, componentImpl.featureFlagsProvider.get());
    com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectAnalyticsService(
        instance, componentImpl.analyticsServiceProvider.get());
    // Each injected activity gets its own registry object, not one held by the component.
    com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectAppModeListenerRegistry(
        instance, new AppModeListenerRegistry());
    instance.obtaZoCopyResultHandler = componentImpl.createObtaZoCopyResultHandler();
    com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectFeatureFlaggedHowToBackUpTracker(
        instance, componentImpl.uiEventProvider.get());
    com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectHowToBackUpSettingHelper(
        instance, componentImpl.howToBackUpSettingHelperProvider.get());
    // The AbstractLauncherActivity steps start here. setApiConfigManager below resolves the config
    // manager provider a second time.
    com.bridato.syncdrive.android.ui.gui.activities.AbstractLauncherActivityMembersInjector.setToastFactory(
        instance, componentImpl.toastFactoryProvider.get());
    com.bridato.syncdrive.android.ui.gui.activities.AbstractLauncherActivityMembersInjector.setPreferencesEndPoint(
        instance, componentImpl.preferencesEndPointProvider.get());
    com.bridato.syncdrive.android.ui.gui.activities.AbstractLauncherActivityMembersInjector.setVaultSyncManager(
        instance, componentImpl.vaultSyncManagerProvider.get());
    com.bridato.syncdrive.android.ui.gui.activities.AbstractLauncherActivityMembersInjector.setIntentsBuilder(
        instance, componentImpl.imageLoaderProvider.get());
    com.bridato.syncdrive.android.ui.gui.activities.AbstractLauncherActivityMembersInjector.setNoDimensionImageScanner(
        instance, componentImpl.highlightHelper.get());
    com.bridato.syncdrive.android.ui.gui.activities.AbstractLauncherActivityMembersInjector.setThreadFactory(
        instance, componentImpl.threadFactoryProvider.get());
    com.bridato.syncdrive.android.ui.gui.activities.AbstractLauncherActivityMembersInjector.setPrivateFolderManagerApi(
        instance, componentImpl.getPrivateFolderManagerApi());
    com.bridato.syncdrive.android.ui.gui.activities.AbstractLauncherActivityMembersInjector.setApiConfigManager(
        instance, ((injection.DaggerProvider<apiconfig.SncConfigManager>) componentImpl.getApiConfigManagerProvider()).get());
    com.bridato.syncdrive.android.ui.gui.activities.AbstractLauncherActivityMembersInjector.setDataContainer(
        instance, componentImpl.castDataContainerProvider.get());
    com.bridato.syncdrive.android.ui.gui.activities.AbstractLauncherActivityMembersInjector.setIntentBuilder(
        instance, componentImpl.descriptionIntentsProvider.get());
    com.bridato.syncdrive.android.ui.gui.activities.AbstractLauncherActivityMembersInjector.setCastController(
        instance, componentImpl.castControllerProvider.get());
    instance.intentFactory = componentImpl.analyticsHelperProvider.get();
    com.bridato.syncdrive.android.ui.gui.activities.AbstractLauncherActivityMembersInjector.setPlaceholderHelper(
        instance, componentImpl.placeholderHelperProvider.get());
    // This is the same assetLoaderProvider that FileDetailsView hands to its FileDetailsDialog.
    com.bridato.syncdrive.android.ui.gui.activities.AbstractLauncherActivityMembersInjector.setFontUtil(
        instance, componentImpl.assetLoaderProvider.get());
    // TabViewUtils is constructed here rather than taken from the component, so each activity gets
    // its own.
    com.bridato.syncdrive.android.ui.gui.activities.AbstractLauncherActivityMembersInjector.setTabViewUtils(
        instance, new TabViewUtils());
    // This is the only BaseMainActivity step; the MainMenuActivity steps follow it.
    com.bridato.syncdrive.android.ui.gui.activities.BaseMainActivityMembersInjector.injectDataStorage(
        instance, ((injection.DaggerProvider<com.bridato.syncdrive.android.model.util.DataStorage>) componentImpl.getDataStorageProvider()).get());
    // requested from the provider but not injected
    CastController castController = componentImpl.castControllerProvider.get();
    com.bridato.syncdrive.android.ui.gui.activities.MainMenuActivityMembersInjector.injectSyncBackupManager(
        instance, ((injection.DaggerProvider<com.bridato.syncdrive.android.model.util.sync.SyncBackupManager>) componentImpl.getSyncBackupManagerProvider()).get());
    com.bridato.syncdrive.android.ui.gui.activities.MainMenuActivityMembersInjector.injectSyncSettingsManager(
        instance, ((injection.DaggerProvider<clientsync.SyncSettingsManager>) componentImpl.getSyncSettingsManagerProvider()).get());
    com.bridato.syncdrive.android.ui.gui.activities.MainMenuActivityMembersInjector.injectDiComponent(
        instance, componentImpl.getDiComponent());
    com.bridato.syncdrive.android.ui.gui.activities.MainMenuActivityMembersInjector.injectUploadService(
        instance, componentImpl.getUploadService());
    com.bridato.syncdrive.android.ui.gui.activities.MainMenuActivityMembersInjector.injectBaInstalledHelper(
        instance, componentImpl.baInstalledHelper.get());
    com.bridato.syncdrive.android.ui.gui.activities.MainMenuActivityMembersInjector.injectNabSyncServiceHandlerFactory(
        instance, componentImpl.nabSyncHandlerFactoryProvider.get());
    com.bridato.syncdrive.android.ui.gui.activities.MainMenuActivityMembersInjector.injectAppFeedbackHandler(
        instance, ((injection.DaggerProvider<com.minonia.android.features.appfeedback.AppFeedbackHandler>) componentImpl.getAppFeedbackHandlerProvider()).get());
    com.bridato.syncdrive.android.ui.gui.activities.MainMenuActivityMembersInjector.injectRatingManager(
        instance, componentImpl.ratingManager.get());
    com.bridato.syncdrive.android.ui.gui.activities.MainMenuActivityMembersInjector.injectAuthSession(
        instance, ((injection.DaggerProvider<auth2.AuthSession>) componentImpl.getAuthSessionProvider()).get());
    com.bridato.syncdrive.android.ui.gui.activities.MainMenuActivityMembersInjector.injectNabUiUtils(
        instance, componentImpl.nabUiUtilsProvider.get());
    com.bridato.syncdrive.android.ui.gui.activities.MainMenuActivityMembersInjector.injectActivityLauncher(
        instance, componentImpl.activityLauncherProvider.get());
    com.bridato.syncdrive.android.ui.gui.activities.MainMenuActivityMembersInjector.injectBundleFactory(
        instance, componentImpl.analyticsProvider5.get());
    // requested from the providers but not injected
    PrintServiceUtil printServiceUtil = componentImpl.printServiceUtilProvider.get();
    AppFeedbackConfig appFeedbackConfig = componentImpl.appFeedbackConfigProvider.get();
    com.bridato.syncdrive.android.ui.gui.activities.MainMenuActivityMembersInjector.injectHuxManager(
        instance, componentImpl.huxManagerProvider.get());
    com.bridato.syncdrive.android.ui.gui.activities.MainMenuActivityMembersInjector.injectActivityIntentHandler(
        instance, componentImpl.activityIntentHandlerProvider.get());
    com.bridato.syncdrive.android.ui.gui.activities.MainMenuActivityMembersInjector.injectActivityIntentHandler2(
        instance, componentImpl.activityIntentHandler2Provider.get());
    com.bridato.syncdrive.android.ui.gui.activities.MainMenuActivityMembersInjector.injectDeepLinkTagger(
        instance, componentImpl.deepLinkTaggerProvider.get());
    com.bridato.syncdrive.android.ui.gui.activities.MainMenuActivityMembersInjector.injectActivityWireframe(
        instance, componentImpl.activityWireframeProvider.get());
    com.bridato.syncdrive.android.ui.gui.activities.MainMenuActivityMembersInjector.injectActivityIntentHandler3(
        instance, componentImpl.activityIntentHandler3Provider.get());
    com.bridato.syncdrive.android.ui.gui.activities.MainMenuActivityMembersInjector.injectAutoRestoreService(
        instance, ((injection.DaggerProvider<app.autorestore.AutoRestoreService>) componentImpl.getAutoRestoreServiceProvider()).get());
    com.bridato.syncdrive.android.ui.gui.activities.MainMenuActivityMembersInjector.injectHandlerFactory(
        instance, componentImpl.fragmentNavigatorProvider.get());
    com.bridato.syncdrive.android.ui.gui.activities.MainMenuActivityMembersInjector.injectAnalyticsManager(
        instance, componentImpl.getAnalyticsManager());
    com.bridato.syncdrive.android.ui.gui.activities.MainMenuActivityMembersInjector.injectHibernationRegistrar(
        instance, componentImpl.hibernationRegistrarProvider.get());
    // RestoreContentTaskFactory is built per activity and handed the seven providers themselves,
    // not their values, so none of them is resolved here.
    com.bridato.syncdrive.android.ui.gui.activities.MainMenuActivityMembersInjector.injectRestoreContentTaskFactory(
        instance, new RestoreContentTaskFactory(componentImpl.utilProvider, componentImpl.fileSystemProvider, componentImpl.getSchedulerProvider(), componentImpl.getSearchProvider(), componentImpl.preferencesEndPointProvider, componentImpl.notificationFacadeProvider, componentImpl.contactSourceProvider));
    com.bridato.syncdrive.android.ui.gui.activities.MainMenuActivityMembersInjector.injectActivityIntentHandler4(
        instance, componentImpl.activityIntentHandler4Provider.get());
    com.bridato.syncdrive.android.ui.gui.activities.MainMenuActivityMembersInjector.injectSectionNotifier(
        instance, componentImpl.sectionNotifierProvider.get());
    // cloudForLifeRouterProvider also supplies viewModelRouter below. Each use calls get()
    // separately, so whether they share an object depends on the provider's scope.
    com.bridato.syncdrive.android.ui.gui.activities.MainMenuActivityMembersInjector.injectCloudForLifeRouter(
        instance, componentImpl.cloudForLifeRouterProvider.get());
    // The remaining fields are assigned directly on the instance, after all the static helper
    // steps.
    instance.playlistThumbnailSource = componentImpl.playlistThumbnailSourceProvider.get();
    instance.filesFactory = componentImpl.createFilesFactory();
    instance.descriptionIntents = componentImpl.descriptionIntentsProvider.get();
    instance.browserModule = componentImpl.getBrowserModule();
    instance.folderBackupViewModelFactory = componentImpl.folderBackupViewModelFactoryProvider.get();
    instance.viewModelRouter = componentImpl.cloudForLifeRouterProvider.get();
    instance.aiDetailsM = componentImpl.aiDetailsViewModelFactoryProvider.get();
    instance.aiOnboardingtM = componentImpl.aiOnboardingViewModelFactoryProvider.get();
    // This is a third get() on the config manager provider, after mApiConfigManager and
    // setApiConfigManager; whether all three hold one object depends on that provider's scope.
    instance.apiConfigManager =
        ((injection.DaggerProvider<apiconfig.SncConfigManager>) componentImpl.getApiConfigManagerProvider()).get();
    instance.featureNotificationScheduler = componentImpl.featureNotificationSchedulerProvider.get();
  }
}
