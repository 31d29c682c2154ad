/*
 * Fills the injectable fields of a BottomBarActivity from the shared ApplicationComponentImpl. The
 * fields are set in groups that follow the members injectors the code uses: RootActivity,
 * PlayNowActivity and BaseActivity, then AbstractLauncherActivity, BaseMainActivity,
 * MainMenuActivity, HomeScreenActivity and finally the activity's own fields. Most values are
 * resolved with get() during injection. A few component fields are handed over as is, and a few
 * values come from component methods rather than provider fields. Several providers are resolved
 * more than once into different slots. The only write back into the component is a weak reference
 * to the activity, made partway through.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.ui.gui.activities.AbstractLauncherActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.RootActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.fragments.AppModeListenerRegistry;
import com.minonia.android.features.appfeedback.config.RatingConfigManager;
import com.minonia.android.features.uxrefreshia.lorsavex.BottomBarActivity;

import app.analytics5.AnalyticsService;
import dagger.android.AndroidInjector;
import app.activity2.ActivityIntentHandler;
import app.producers.IntentFactory;
import app.di.factory2.PrintServiceUtil;
import app.restore.scan.RestoreContentTaskFactory;

import com.bridato.syncdrive.android.ui.gui.activities.BaseMainActivityMembersInjector;
import tabs.TabViewUtils;
import com.minonia.android.model.usage.UsageHelper;


/**
 * Keeps no state of its own beyond the component, so one instance can inject any number of
 * BottomBarActivity objects in turn.
 */
final class ActivityMembersInjector implements AndroidInjector {
    /**
     * The source of every value and provider set below; being final, it stays the same for the
     * life of this injector.
     */
    private final ApplicationComponentImpl component;

    ActivityMembersInjector(ApplicationComponentImpl component) {
        this.component = component;
    }

    /**
     * Sets every field in one straight pass with no branches, so a provider that throws stops
     * injection at that step and leaves the later fields unset.
     */
    @Override
    public final void inject(Object instance) {
            // An argument of another type fails here with ClassCastException; null passes the cast
            // but fails with NullPointerException at the first field write, before any field is
            // set.
            BottomBarActivity target = (BottomBarActivity) instance;
            // The config manager is resolved at once. The same provider is resolved again for
            // setApiConfigManager and apiConfigManager, so those three match only if it returns
            // one object.
            target.mApiConfigManager = this.component.sncConfigProvider.get();
            // The component field is passed without get(), so nothing is resolved for this slot
            // during injection.
            target.featureManagerProvider = this.component.featureManagerProvider;
            target.notificationManager = this.component.notificationFacadeProvider.get();
            target.mActivityRuntimeState = this.component.activityProvider.get();
            // The package name helper is resolved here for RootActivity and again at the
            // PlayNowActivity step, so both slots hold one object only if the provider returns the
            // same one each time.
            RootActivityMembersInjector.injectMPackageNameHelper(target, this.component.packageNameHelperProvider.get());
            // Resolved once more for PlayNowActivity below, where the same single-object rule
            // applies.
            target.analytics = this.component.analyticsServiceProvider.get();
            target.campaignService = this.component.campaignService.get();
            target.analyticsSessionManager = this.component.analyticsSessionManagerProvider.get();
            target.mPermissionManager = this.component.permissionManagerProvider.get();
            // activityLauncherProvider is resolved again for activityLauncher in the
            // MainMenuActivity group.
            target.mActivityLauncher = this.component.activityLauncherProvider.get();
            RootActivityMembersInjector.injectUtils(target, this.component.dialogProvider.get());
            target.mNabUtil = this.component.nabUtilProvider.get();
            ((com.bridato.syncdrive.android.ui.gui.activities.RootActivity) target).nabUiUtils = this.component.nabUiUtilsProvider.get();
            // analyticsHelperProvider fills both mIntentFactory here and intentFactory in the
            // launcher group.
            target.mIntentFactory = this.component.analyticsHelperProvider.get();
            target.log = this.component.utilProvider.get();
            target.preferenceManager = this.component.configProvider2.get();
            // errorHelper() is a component method, called on every injection rather than read
            // through a provider field; highlightsMigratorProvider(), privateFolderModule(),
            // usageHelper() and createFilesFactory() below are used the same way.
            target.errorDisplayerFactory = this.component.errorHelper();
            RootActivityMembersInjector.injectAccountPropertiesManager(target, this.component.accountPropertiesManagerProvider.get());
            RootActivityMembersInjector.injectLocalBroadcastManager(target, this.component.clockProvider.get());
            RootActivityMembersInjector.injectSncConfigRequest(target, this.component.sncConfigRequestProvider.get());
            PlayNowActivityMembersInjector.injectPackageNameHelper(target, this.component.packageNameHelperProvider.get());
            PlayNowActivityMembersInjector.injectGroupDescriptionItemManager(target, this.component.analyticsProvider6.get());
            PlayNowActivityMembersInjector.injectOfflineModeManager(target, this.component.accountProvider2.get());
            PlayNowActivityMembersInjector.injectReachability(target, this.component.preferencesProvider2.get());
            PlayNowActivityMembersInjector.injectNetworkSwitchingDialogs(target, this.component.networkSwitchingDialogsProvider.get());
            target.mBaseActivityUtils = this.component.baseActivityUtilsProvider.get();
            PlayNowActivityMembersInjector.injectWarningFactory(target, this.component.alertProvider2.get());
            target.mAuthenticationStorage = this.component.authStorageProvider.get();
            target.mCustomTypefaceSpan = this.component.customTypefaceSpanProvider.get();
            // playNowDependency is passed without get(), so the value handed over is the component
            // field itself; selectionHelper below is handled the same way.
            PlayNowActivityMembersInjector.injectBundleProvider(target, this.component.playNowDependency);
            ((com.bridato.syncdrive.android.ui.gui.activities.BaseActivity) target).dialogFactory = this.component.dialogFactoryProvider.get();
            // analyticsProvider5 is resolved again for stateStore in the MainMenuActivity group.
            target.mBundleFactory = this.component.analyticsProvider5.get();
            target.tosManger = this.component.termsOfServicesManagerProvider.get();
            target.castInteractionManager = this.component.castController.get();
            PlayNowActivityMembersInjector.injectPackageSignatureHelperProvider(target, this.component.selectionHelper);
            PlayNowActivityMembersInjector.injectLogoutUtil(target, this.component.modelUtilHolderProvider.get());
            target.jsonStore = this.component.jsonStoreProvider.get();
            target.intentActivityManager = this.component.intentActivityManagerProvider.get();
            PlayNowActivityMembersInjector.injectDataClassUtils(target, this.component.dataClassUtilsProvider.get());
            PlayNowActivityMembersInjector.injectAnalyticsNavigationMenu(target, this.component.dialogBuilderFactory.get());
            target.storageInfoUpdateController = this.component.storageInfoController.get();
            PlayNowActivityMembersInjector.injectLoggingHelper(target, this.component.connectivityFactory.get());
            PlayNowActivityMembersInjector.injectBetaLabFeatureConfiguration(target, this.component.featureFlagsProvider.get());
            PlayNowActivityMembersInjector.injectAnalyticsService(target, this.component.analyticsServiceProvider.get());
            // A new registry is made on each injection, so no two activities receive the same one
            // from this line.
            PlayNowActivityMembersInjector.injectAppModeChangedObservable(target, new AppModeListenerRegistry());
            target.obtaZoCopyResultHandler = this.component.highlightsMigratorProvider();
            PlayNowActivityMembersInjector.injectHowToBackUpSettingProfile(target, this.component.uiEventProvider.get());
            PlayNowActivityMembersInjector.injectHowToBackUpSettingHelper(target, this.component.howToBackUpSettingHelperProvider.get());
            // AbstractLauncherActivity, through the setters of its members injector.
            AbstractLauncherActivityMembersInjector.setToastFactory(target, this.component.toastHelperProvider.get());
            // preferenceStoreProvider is resolved again for preferencesEndPoint at the end, and it
            // is also passed unresolved into the restore task factory.
            AbstractLauncherActivityMembersInjector.setPreferencesEndPoint(target, this.component.preferenceStoreProvider.get());
            AbstractLauncherActivityMembersInjector.setVaultSyncManager(target, this.component.vaultSyncManagerProvider.get());
            AbstractLauncherActivityMembersInjector.setIntentsBuilder(target, this.component.imageLoaderProvider.get());
            AbstractLauncherActivityMembersInjector.setNoDimensionImageScanner(target, this.component.highlightHelper.get());
            AbstractLauncherActivityMembersInjector.setThreadFactory(target, this.component.threadFactoryProvider.get());
            AbstractLauncherActivityMembersInjector.setPrivateFolderManagerApi(target, this.component.privateFolderModule());
            AbstractLauncherActivityMembersInjector.setApiConfigManager(target, this.component.sncConfigProvider.get());
            AbstractLauncherActivityMembersInjector.setDataContainer(target, this.component.castSessionProvider.get());
            // descriptionIntentsProvider also fills intentBuilder in the HomeScreenActivity group.
            AbstractLauncherActivityMembersInjector.setIntentBuilder(target, this.component.descriptionIntentsProvider.get());
            AbstractLauncherActivityMembersInjector.setCastController(target, this.component.castManagerProvider.get());
            target.intentFactory = this.component.analyticsHelperProvider.get();
            AbstractLauncherActivityMembersInjector.setPlaceholderHelper(target, this.component.placeholderHelperProvider.get());
            AbstractLauncherActivityMembersInjector.setFontUtil(target, this.component.assetLoaderProvider.get());
            // A new TabViewUtils is made for each activity.
            AbstractLauncherActivityMembersInjector.setTabViewUtils(target, new TabViewUtils());
            // BaseMainActivity: the data storage is resolved during injection.
            BaseMainActivityMembersInjector.injectSyncSettings(target, this.component.dataStorageProvider.get());
            // MainMenuActivity: its injected properties are written directly.
            target.syncController = this.component.syncBackupManagerProvider.get();
            target.backupStatusChecker = this.component.syncSettingsManagerProvider.get();
            target.startupHelper = this.component.hibernationRegistrarProvider.get();
            target.appFeedbackHelper = this.component.appFeedbackHandlerProvider.get();
            // A new factory is built per injection and given seven providers, not values, in the
            // order of its constructor: logger, file system, scheduler, search, preference store,
            // notification facade, contact source.
            target.restoreNotificationTask = new RestoreContentTaskFactory(this.component.utilProvider, this.component.fileSystemProvider, this.component.schedulerProvider, this.component.searchProvider, this.component.preferenceStoreProvider, this.component.notificationFacadeProvider, this.component.contactSourceProvider);
            // cloudForLifeRouterProvider is resolved again for cloudForLifeRoutable below, so
            // feedbackHelper and that slot share one object only if the provider returns the same
            // one each time.
            target.feedbackHelper = this.component.cloudForLifeRouterProvider.get();
            target.activityLauncher = this.component.activityLauncherProvider.get();
            target.storageMeter = this.component.usageHelper();
            target.nabUiUtils = this.component.nabUiUtilsProvider.get();
            target.mediaSizeTagger = this.component.analyticsFactory.get();
            target.shortLivedTokenProvider = this.component.authSessionProvider.get();
            target.logoutHelper = this.component.logOutActionsProvider.get();
            target.whatsNewHelper = this.component.intentHandlerProvider.get();
            target.smartLinkHandler = this.component.deepLinkTaggerProvider.get();
            target.installedHelper = this.component.baInstalledHelper.get();
            target.serviceHandlerFactory = this.component.nabSyncHandlerFactoryProvider.get();
            target.appStateTracker = this.component.sectionNotifierProvider.get();
            target.stateStore = this.component.analyticsProvider5.get();
            target.ratingManager = this.component.ratingManager.get();
            // Four ActivityIntentHandler slots come from four providers. Swapping two still
            // compiles, because the type is the same.
            target.memberFlowHelper = this.component.alternateIntentHandlerProvider.get();
            target.navigationHelper = this.component.playerFactory.get();
            target.launchHandler = this.component.followUpIntentHandlerProvider.get();
            target.pendingLinkState = this.component.fragmentNavigatorProvider.get();
            target.initialSyncChecker = this.component.autoRestoreServiceProvider.get();
            target.backupGate = this.component.huxManagerProvider.get();
            target.sessionManager = this.component.cursorLoaderProvider.get();
            // HomeScreenActivity.
            target.recentsFactory = this.component.homeCardFactory.get();
            target.backupStatusViewModelFactory = this.component.homeViewModelFactory.get();
            // Replaces whatever reference the component held, so only the most recently injected
            // activity is reachable through it. Being a weak reference, it does not stop the
            // activity from being collected, so its get() can return null once the activity is
            // gone. It is written before the remaining home screen and bottom bar fields are set,
            // so anything reading it during injection sees those fields still unset.
            this.component.backUpCardScreen = new java.lang.ref.WeakReference<>(target);
            target.flashbackViewModelFactory = this.component.flashbackViewModelFactory.get();
            target.homeScreenViewModelFactory = this.component.viewModelFactoryProvider.get();
            target.cloudForLifeRoutable = this.component.cloudForLifeRouterProvider.get();
            target.apiConfigManager = this.component.sncConfigProvider.get();
            target.cloudNotificationServices = this.component.featureNotificationSchedulerProvider.get();
            target.filesFactory = this.component.createFilesFactory();
            target.localFileDao = this.component.thumbnailCacheProvider.get();
            target.intentBuilder = this.component.descriptionIntentsProvider.get();
            // BottomBarActivity.
            target.appLaunchEventHelper = this.component.activityLifecycleTrackerProvider.get();
            target.capabilityManager = this.component.cacheProvider.get();
            target.mainViewModelFactory = this.component.bottomBarViewModelFactoryProvider.get();
            target.navHostControllerFactory = this.component.navigationHelperProvider.get();
            target.messageCenterViewModelFactory = this.component.privateFolderViewModelFactory.get();
            target.moreViewModelFactory = this.component.moreViewModelFactoryProvider.get();
            // Handed over without get(), like featureManagerProvider above.
            target.smartScanApiProvider = this.component.screenshotsProcessingProvider;
            // The screen's own dialog factory hides the one of BaseActivity, which is set above
            // through a cast.
            target.dialogFactory = this.component.dialogFactoryProvider.get();
            target.preferencesEndPoint = this.component.preferenceStoreProvider.get();
            target.privateFolderComposeObserver = this.component.privateFolderProvider2.get();
            target.topBarActionCapabilitiesHelper = this.component.topBarActionCapabilitiesHelper.get();
        }
}
