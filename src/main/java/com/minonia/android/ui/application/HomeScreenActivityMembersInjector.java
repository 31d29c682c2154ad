/*
 * Wires a HomeScreenActivity in one pass down its class hierarchy. The inherited members of the
 * root, play-now, launcher, base-main and main-menu layers come first, and the home screen's own
 * fields come last. Fields reachable from this package are written directly. The others go through
 * static setters of each layer's members injector. Almost every value comes from the
 * ApplicationComponentImpl captured at construction. Some providers are read more than once, so
 * whether those fields share one object depends on each provider's scope.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.cast.CastSessionController;
import com.bridato.syncdrive.android.ui.gui.activities.AbstractLauncherActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.RootActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.fragments.AppModeListenerRegistry;
import com.minonia.android.features.appfeedback.config.RatingConfigManager;
import com.minonia.android.features.uxrefreshia.lorsavex.topbaractions.TopBarActionCapabilitiesHelper;
import com.minonia.android.features.uxrefreshia.privatefolder.screens.PrivateFolderEventBus;
import app.analytics5.AnalyticsService;
import app.capability.CapabilityRegistry;
import dagger.android.AndroidInjector;
import app.activity2.ActivityIntentHandler;
import app.producers.IntentFactory;
import app.di.factory2.PrintServiceUtil;
import app.restore.scan.RestoreContentTaskFactory;
import app.session.ActivityLifecycleTracker;
import com.bridato.syncdrive.android.ui.gui.activities.BaseMainActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.MainMenuActivityMembersInjector;
import tabs.TabViewUtils;
import com.minonia.android.model.usage.UsageHelper;
import com.minonia.android.features.uxrefreshia.lorsavex.NavHostControllerFactory;
import com.minonia.android.features.uxrefreshia.lorsavex.HomeScreenActivity;

/**
 * Injects a HomeScreenActivity by writing its fields directly and through the static helpers of
 * the RootActivity, PlayNowActivity, AbstractLauncherActivity and BaseMainActivity injectors, in
 * that order, the same members as the BottomBarActivity injector up to HomeScreenActivity's own.
 */
final class HomeScreenActivityMembersInjector implements dagger.android.AndroidInjector<HomeScreenActivity> {
  /**
   * This is the only state: the component owns all the providers, and nothing is kept per
   * activity.
   */
  private final ApplicationComponentImpl componentImpl;

  HomeScreenActivityMembersInjector(ApplicationComponentImpl componentImpl) {
    this.componentImpl = componentImpl;
  }

  @Override
  public void inject(HomeScreenActivity instance) {
    // sncConfigProvider is read here, again for setApiConfigManager, and again for
    // apiConfigManager at the end. That is three separate get() calls.
    instance.mApiConfigManager = componentImpl.sncConfigProvider.get();
    // The provider is stored rather than resolved, so the activity fetches the feature manager
    // only when it needs it.
    instance.featureManagerProvider = componentImpl.featureManagerProvider;
    instance.notificationManager = componentImpl.notificationFacadeProvider.get();
    instance.mActivityRuntimeState = componentImpl.activityProvider.get();
    // packageNameHelperProvider is read here and again for the play-now layer's
    // injectPackageNameHelper. The two calls may or may not yield the same object.
    RootActivityMembersInjector.injectMPackageNameHelper(instance, componentImpl.packageNameHelperProvider.get());
    instance.analytics = componentImpl.analyticsServiceProvider.get();
    instance.campaignService = componentImpl.campaignService.get();
    instance.analyticsSessionManager = componentImpl.analyticsSessionManagerProvider.get();
    instance.mPermissionManager = componentImpl.permissionManagerProvider.get();
    instance.mActivityLauncher = componentImpl.activityLauncherProvider.get();
    RootActivityMembersInjector.injectUtils(instance, componentImpl.dialogProvider.get());
    instance.mNabUtil = componentImpl.nabUtilProvider.get();
    instance.nabUiUtils = componentImpl.nabUiUtilsProvider.get();
    instance.mIntentFactory = componentImpl.analyticsHelperProvider.get();
    instance.log = componentImpl.utilProvider.get();
    instance.preferenceManager = componentImpl.configProvider2.get();
    // errorHelper() is a component method, not a provider field. What it returns on each call is
    // up to the component.
    instance.errorDisplayerFactory = componentImpl.errorHelper();
    RootActivityMembersInjector.injectAccountPropertiesManager(instance, componentImpl.accountPropertiesManagerProvider.get());
    RootActivityMembersInjector.injectLocalBroadcastManager(instance, componentImpl.clockProvider.get());
    RootActivityMembersInjector.injectSncConfigRequest(instance, componentImpl.sncConfigRequestProvider.get());
    PlayNowActivityMembersInjector.injectPackageNameHelper(instance, componentImpl.packageNameHelperProvider.get());
    PlayNowActivityMembersInjector.injectGroupDescriptionItemManager(instance, componentImpl.analyticsProvider6.get());
    PlayNowActivityMembersInjector.injectOfflineModeManager(instance, componentImpl.accountProvider2.get());
    PlayNowActivityMembersInjector.injectReachability(instance, componentImpl.preferencesProvider2.get());
    PlayNowActivityMembersInjector.injectNetworkSwitchingDialogs(instance, componentImpl.networkSwitchingDialogsProvider.get());
    instance.mBaseActivityUtils = componentImpl.baseActivityUtilsProvider.get();
    PlayNowActivityMembersInjector.injectWarningFactory(instance, componentImpl.alertProvider2.get());
    instance.mAuthenticationStorage = componentImpl.authStorageProvider.get();
    instance.mCustomTypefaceSpan = componentImpl.customTypefaceSpanProvider.get();
    // playNowDependency is passed without get(), like selectionHelper below. Each setter receives
    // the component's field object itself.
    PlayNowActivityMembersInjector.injectBundleProvider(instance, componentImpl.playNowDependency);
    instance.dialogFactory = componentImpl.dialogFactoryProvider.get();
    instance.mBundleFactory = componentImpl.analyticsProvider5.get();
    instance.tosManger = componentImpl.termsOfServicesManagerProvider.get();
    instance.castInteractionManager = componentImpl.castController.get();
    PlayNowActivityMembersInjector.injectPackageSignatureHelperProvider(instance, componentImpl.selectionHelper);
    PlayNowActivityMembersInjector.injectLogoutUtil(instance, componentImpl.modelUtilHolderProvider.get());
    instance.jsonStore = componentImpl.jsonStoreProvider.get();
    instance.intentActivityManager = componentImpl.intentActivityManagerProvider.get();
    PlayNowActivityMembersInjector.injectDataClassUtils(instance, componentImpl.dataClassUtilsProvider.get());
    PlayNowActivityMembersInjector.injectAnalyticsNavigationMenu(instance, componentImpl.dialogBuilderFactory.get());
    instance.storageInfoUpdateController = componentImpl.storageInfoController.get();
    PlayNowActivityMembersInjector.injectLoggingHelper(instance, componentImpl.connectivityFactory.get());
    PlayNowActivityMembersInjector.injectBetaLabFeatureConfiguration(instance, componentImpl.featureFlagsProvider.get());
    PlayNowActivityMembersInjector.injectAnalyticsService(instance, componentImpl.analyticsServiceProvider.get());
    // A new AppModeListenerRegistry is made for each injection, so no two activities share one.
    PlayNowActivityMembersInjector.injectAppModeChangedObservable(instance, new AppModeListenerRegistry());
    // highlightsMigratorProvider() is called as a method, and its result is stored with no get().
    instance.obtaZoCopyResultHandler = componentImpl.highlightsMigratorProvider();
    PlayNowActivityMembersInjector.injectHowToBackUpSettingProfile(instance, componentImpl.uiEventProvider.get());
    PlayNowActivityMembersInjector.injectHowToBackUpSettingHelper(instance, componentImpl.howToBackUpSettingHelperProvider.get());
    // AbstractLauncherActivity, through the setters of its members injector.
    AbstractLauncherActivityMembersInjector.setToastFactory(instance, componentImpl.toastHelperProvider.get());
    AbstractLauncherActivityMembersInjector.setPreferencesEndPoint(instance, componentImpl.preferenceStoreProvider.get());
    AbstractLauncherActivityMembersInjector.setVaultSyncManager(instance, componentImpl.vaultSyncManagerProvider.get());
    AbstractLauncherActivityMembersInjector.setIntentsBuilder(instance, componentImpl.imageLoaderProvider.get());
    AbstractLauncherActivityMembersInjector.setNoDimensionImageScanner(instance, componentImpl.highlightHelper.get());
    AbstractLauncherActivityMembersInjector.setThreadFactory(instance, componentImpl.threadFactoryProvider.get());
    // privateFolderModule() is another component method. Its result goes straight to the setter.
    AbstractLauncherActivityMembersInjector.setPrivateFolderManagerApi(instance, componentImpl.privateFolderModule());
    AbstractLauncherActivityMembersInjector.setApiConfigManager(instance, componentImpl.sncConfigProvider.get());
    AbstractLauncherActivityMembersInjector.setDataContainer(instance, componentImpl.castSessionProvider.get());
    AbstractLauncherActivityMembersInjector.setIntentBuilder(instance, componentImpl.descriptionIntentsProvider.get());
    AbstractLauncherActivityMembersInjector.setCastController(instance, componentImpl.castManagerProvider.get());
    // analyticsHelperProvider already filled mIntentFactory in the root layer. This is a second
    // get() for a different field.
    instance.intentFactory = componentImpl.analyticsHelperProvider.get();
    AbstractLauncherActivityMembersInjector.setPlaceholderHelper(instance, componentImpl.placeholderHelperProvider.get());
    AbstractLauncherActivityMembersInjector.setFontUtil(instance, componentImpl.assetLoaderProvider.get());
    // A new TabViewUtils is made for each activity.
    AbstractLauncherActivityMembersInjector.setTabViewUtils(instance, new TabViewUtils());
    // The base-main layer contributes only this one member. It is set after every launcher member
    // and before any main-menu member.
    BaseMainActivityMembersInjector.injectSyncSettings(instance, componentImpl.dataStorageProvider.get());
    // requested from the provider but not injected
    CastSessionController castController = componentImpl.castManagerProvider.get();
    // The main-menu layer's setters start here and run in a fixed order up to the cloud-for-life
    // router.
    MainMenuActivityMembersInjector.injectSyncBackupManager(instance, componentImpl.syncBackupManagerProvider.get());
    MainMenuActivityMembersInjector.injectSyncSettingsManager(instance, componentImpl.syncSettingsManagerProvider.get());
    MainMenuActivityMembersInjector.injectDependencyComponent(instance, componentImpl.logOutActionsProvider.get());
    // The upload service comes from the usageHelper() component method, not from a provider field.
    MainMenuActivityMembersInjector.injectUploadService(instance, componentImpl.usageHelper());
    MainMenuActivityMembersInjector.injectBaInstalledHelper(instance, componentImpl.baInstalledHelper.get());
    MainMenuActivityMembersInjector.injectNabSyncServiceHandlerFactory(instance, componentImpl.nabSyncHandlerFactoryProvider.get());
    MainMenuActivityMembersInjector.injectAppFeedbackHandler(instance, componentImpl.appFeedbackHandlerProvider.get());
    MainMenuActivityMembersInjector.injectRatingManager(instance, componentImpl.ratingManager.get());
    MainMenuActivityMembersInjector.injectAuthSession(instance, componentImpl.authSessionProvider.get());
    MainMenuActivityMembersInjector.injectNabUiUtils(instance, componentImpl.nabUiUtilsProvider.get());
    MainMenuActivityMembersInjector.injectActivityLauncher(instance, componentImpl.activityLauncherProvider.get());
    MainMenuActivityMembersInjector.injectBundleFactory(instance, componentImpl.analyticsProvider5.get());
    // requested from the provider but not injected
    PrintServiceUtil printServiceUtil = componentImpl.printServiceUtilProvider.get();
    MainMenuActivityMembersInjector.injectHuxManager(instance, componentImpl.huxManagerProvider.get());
    // Four ActivityIntentHandler slots come from four providers. Swapping two still compiles,
    // because the type is the same.
    MainMenuActivityMembersInjector.injectActivityIntentHandler(instance, componentImpl.intentHandlerProvider.get());
    MainMenuActivityMembersInjector.injectSecondActivityIntentHandler(instance, componentImpl.alternateIntentHandlerProvider.get());
    MainMenuActivityMembersInjector.injectDeepLinkTagger(instance, componentImpl.deepLinkTaggerProvider.get());
    MainMenuActivityMembersInjector.injectActivityWireframe(instance, componentImpl.cursorLoaderProvider.get());
    // The third handler slot takes its value from playerFactory. The fourth takes its value from
    // followUpIntentHandlerProvider, further down.
    MainMenuActivityMembersInjector.injectThirdActivityIntentHandler(instance, componentImpl.playerFactory.get());
    MainMenuActivityMembersInjector.injectAutoRestoreService(instance, componentImpl.autoRestoreServiceProvider.get());
    MainMenuActivityMembersInjector.injectHandlerFactory(instance, componentImpl.fragmentNavigatorProvider.get());
    MainMenuActivityMembersInjector.injectAnalyticsManager(instance, componentImpl.analyticsFactory.get());
    MainMenuActivityMembersInjector.injectHibernationRegistrar(instance, componentImpl.hibernationRegistrarProvider.get());
    // A new RestoreContentTaskFactory is built for each activity. It receives seven providers
    // unresolved, so none of them is asked for a value here.
    MainMenuActivityMembersInjector.injectRestoreContentTaskFactory(instance, new RestoreContentTaskFactory(componentImpl.utilProvider, componentImpl.fileSystemProvider, componentImpl.schedulerProvider, componentImpl.searchProvider, componentImpl.preferenceStoreProvider, componentImpl.notificationFacadeProvider, componentImpl.contactSourceProvider));
    MainMenuActivityMembersInjector.injectFourthActivityIntentHandler(instance, componentImpl.followUpIntentHandlerProvider.get());
    MainMenuActivityMembersInjector.injectSectionNotifier(instance, componentImpl.sectionNotifierProvider.get());
    // cloudForLifeRouterProvider also supplies cloudForLifeRoutable below. Each use calls get()
    // separately, so whether they share an object depends on the provider's scope.
    MainMenuActivityMembersInjector.injectCloudForLifeRouter(instance, componentImpl.cloudForLifeRouterProvider.get());
    // The home screen's own fields begin here. All inherited layers are already filled before any
    // of these is set.
    instance.localFileDao = componentImpl.thumbnailCacheProvider.get();
    // createFilesFactory() is a component method, so the files factory is not taken from a
    // provider field.
    instance.filesFactory = componentImpl.createFilesFactory();
    instance.intentBuilder = componentImpl.descriptionIntentsProvider.get();
    instance.recentsFactory = componentImpl.homeCardFactory.get();
    instance.backupStatusViewModelFactory = componentImpl.homeViewModelFactory.get();
    instance.cloudForLifeRoutable = componentImpl.cloudForLifeRouterProvider.get();
    instance.flashbackViewModelFactory = componentImpl.flashbackViewModelFactory.get();
    instance.homeScreenViewModelFactory = componentImpl.viewModelFactoryProvider.get();
    // This is the third read of sncConfigProvider in this method, this time for the home screen's
    // own field.
    instance.apiConfigManager = componentImpl.sncConfigProvider.get();
    // This is the last assignment. When inject returns, every layer from the root to the home
    // screen has its members set.
    instance.cloudNotificationServices = componentImpl.featureNotificationSchedulerProvider.get();
  }
}
