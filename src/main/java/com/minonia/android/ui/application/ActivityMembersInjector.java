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
import com.bridato.syncdrive.android.ui.gui.activities.DataStorageActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.MainMenuActivityMembersInjector;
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
import com.minonia.android.features.uxrefreshia.lorsavex.LorsavexManager;
import com.minonia.android.features.uxrefreshia.lorsavex.topbaractions.TopBarActionCapabilitiesHelper;
import com.minonia.android.features.uxrefreshia.privatefolder.screens.PrivateFolderEventBus;
import com.minonia.android.snc.SncConfigRequest;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;

import app.analytics5.AnalyticsService;
import app.analytics5.AnalyticsSessionManager;
import app.analytics5.CampaignService;
import appstate.IntentActivityManager;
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
import deferred.LazyDependency;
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
import launcher.LauncherHelper;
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
            // The field is cast to LazyDependency and resolved at once, and another provider type
            // would throw ClassCastException. The same provider is resolved again for
            // injectSncConfigManager and sncConfigManager, so those three match only if it returns
            // one object.
            target.mApiConfigManager = (SncConfigManager) ((LazyDependency) this.component.sncConfigProvider).get();
            // Stores the provider itself, so the activity resolves the feature manager when it
            // needs it.
            target.featureManagerProvider = this.component.featureManagerProvider;
            // Every cast here is checked at run time. A provider yielding another type fails
            // during injection, not at compile time.
            target.notificationManager = (NotificationFacade) this.component.notificationFacadeProvider.get();
            target.mActivityRuntimeState = (ActivityRuntimeState) this.component.activityProvider.get();
            // The same provider is fetched again for PlayNow's injectAppInfoProvider. Both get one
            // object only if it is scoped.
            RootActivityMembersInjector.injectPackageNameHelper(target, (AppInfoProvider) this.component.packageNameHelperProvider.get());
            target.analytics = (AnalyticsService) this.component.analyticsServiceProvider.get();
            target.campaignService = (CampaignService) this.component.campaignService.get();
            target.analyticsSessionManager = (AnalyticsSessionManager) this.component.analyticsSessionManagerProvider.get();
            target.mPermissionManager = (PermissionManager) ((LazyDependency) this.component.permissionManagerProvider).get();
            target.mActivityLauncher = (ActivityLauncher) this.component.activityLauncherProvider.get();
            RootActivityMembersInjector.injectUtils(target, (FileFormatHelper) this.component.dialogProvider.get());
            target.mNabUtil = (NabUtil) this.component.nabUtilProvider.get();
            target.nabUiUtils = (NabUiUtils) this.component.nabUiUtilsProvider.get();
            // analyticsHelperProvider supplies this IntentFactory and, through a separate get(),
            // intentFactory further down.
            target.mIntentFactory = (IntentFactory) this.component.analyticsHelperProvider.get();
            target.log = (Logger) this.component.utilProvider.get();
            target.preferenceManager = (SyncPreferenceStore) this.component.configProvider2.get();
            target.errorDisplayerFactory = this.component.errorHelper();
            RootActivityMembersInjector.injectAccountPropertiesManager(target, (AccountPropertiesManager) this.component.accountPropertiesManagerProvider.get());
            RootActivityMembersInjector.injectLocalBroadcastManager(target, (LocalBroadcastManager) this.component.clockProvider.get());
            RootActivityMembersInjector.injectSncConfigRequest(target, (SncConfigRequest) this.component.sncConfigRequestProvider.get());
            PlayNowActivityMembersInjector.injectAppInfoProvider(target, (AppInfoProvider) this.component.packageNameHelperProvider.get());
            // Providers are matched by the cast type, not by field name. Check the cast when
            // moving or changing a line.
            PlayNowActivityMembersInjector.injectGroupDescriptionItemManager(target, (GroupDescriptionItemManager) this.component.analyticsProvider6.get());
            PlayNowActivityMembersInjector.injectOfflineModeManager(target, (OfflineModeManager) this.component.accountProvider2.get());
            PlayNowActivityMembersInjector.injectSearchSession(target, (SearchSession) this.component.preferencesProvider2.get());
            PlayNowActivityMembersInjector.injectNetworkSwitchingDialogs(target, (NetworkSwitchingDialogs) this.component.networkSwitchingDialogsProvider.get());
            target.mBaseActivityUtils = (ActivityHelper) this.component.baseActivityUtilsProvider.get();
            PlayNowActivityMembersInjector.injectLargeFileWarningIntentFactory(target, (LargeFileWarningIntentFactory) this.component.alertProvider2.get());
            target.mAuthenticationStorage = (AuthenticationStorage) this.component.authStorageProvider.get();
            target.mCustomTypefaceSpan = (CustomTypefaceSpan) this.component.customTypefaceSpanProvider.get();
            // playNowDependency and selectionHelper are component fields passed as they stand,
            // without a get().
            PlayNowActivityMembersInjector.injectPlayNowDependency(target, this.component.playNowDependency);
            target.dialogFactory = (DialogFactory) this.component.dialogFactoryProvider.get();
            target.mBundleFactory = (BundleFactory) this.component.analyticsProvider5.get();
            target.tosManger = (TermsOfServicesManager) this.component.termsOfServicesManagerProvider.get();
            target.castInteractionManager = (CastPresenter) this.component.castController.get();
            PlayNowActivityMembersInjector.injectSelectionHelper(target, this.component.selectionHelper);
            PlayNowActivityMembersInjector.injectModelUtilHolder(target, (ModelUtilHolder) this.component.modelUtilHolderProvider.get());
            target.jsonStore = (JsonStore) this.component.jsonStoreProvider.get();
            target.intentActivityManager = (IntentActivityManager) ((LazyDependency) this.component.intentActivityManagerProvider).get();
            PlayNowActivityMembersInjector.injectDataClassUtils(target, (DataClassUtils) this.component.dataClassUtilsProvider.get());
            PlayNowActivityMembersInjector.injectNavigationMenuTracker(target, (NavigationMenuTracker) this.component.dialogBuilderFactory.get());
            target.storageInfoUpdateController = (StorageFeatures) this.component.storageInfoController.get();
            PlayNowActivityMembersInjector.injectLoggingHelper(target, (LoggingHelper) this.component.connectivityFactory.get());
            PlayNowActivityMembersInjector.injectBetaLabFeatureConfiguration(target, (BetaLabFeatureConfiguration) this.component.featureFlagsProvider.get());
            // The same AnalyticsService provider also filled analytics above, through a separate
            // get().
            PlayNowActivityMembersInjector.injectAnalyticsService(target, (AnalyticsService) this.component.analyticsServiceProvider.get());
            // A new AppModeListenerRegistry is made on each injection, so no two activities share
            // one.
            PlayNowActivityMembersInjector.injectAppModeListenerRegistry(target, new AppModeListenerRegistry());
            target.obtaZoCopyResultHandler = this.component.highlightsMigratorProvider();
            PlayNowActivityMembersInjector.injectHowToBackUpTracker(target, (FeatureFlaggedHowToBackUpTracker) this.component.uiEventProvider.get());
            PlayNowActivityMembersInjector.injectHowToBackUpSettingHelper(target, (HowToBackUpSettingHelper) this.component.howToBackUpSettingHelperProvider.get());
            AbstractLauncherActivityMembersInjector.injectToastHelper(target, (ToastHelper) this.component.toastHelperProvider.get());
            AbstractLauncherActivityMembersInjector.injectPreferenceStore(target, (PreferenceStore) this.component.preferenceStoreProvider.get());
            AbstractLauncherActivityMembersInjector.injectVaultSyncManager(target, (VaultSyncManager) this.component.vaultSyncManagerProvider.get());
            AbstractLauncherActivityMembersInjector.injectStorageUpgradeIntents(target, (StorageUpgradeIntents) this.component.imageLoaderProvider.get());
            AbstractLauncherActivityMembersInjector.injectImageProcessor(target, (NoDimensionImageProcessor) this.component.highlightHelper.get());
            AbstractLauncherActivityMembersInjector.injectThreadFactory(target, (ThreadFactory) this.component.threadFactoryProvider.get());
            AbstractLauncherActivityMembersInjector.injectPrivateFolderModule(target, this.component.privateFolderModule());
            AbstractLauncherActivityMembersInjector.injectSncConfigManager(target, (SncConfigManager) ((LazyDependency) this.component.sncConfigProvider).get());
            AbstractLauncherActivityMembersInjector.injectSlideshowManager(target, (SlideshowManager) this.component.castSessionProvider.get());
            AbstractLauncherActivityMembersInjector.injectDescriptionIntents(target, (DescriptionIntents) this.component.descriptionIntentsProvider.get());
            AbstractLauncherActivityMembersInjector.injectCastSessionController(target, (CastSessionController) this.component.castManagerProvider.get());
            target.intentFactory = (IntentFactory) this.component.analyticsHelperProvider.get();
            AbstractLauncherActivityMembersInjector.injectAppLabelReplacer(target, (AppLabelReplacer) this.component.placeholderHelperProvider.get());
            AbstractLauncherActivityMembersInjector.injectFontUtil(target, (FontUtil) this.component.assetLoaderProvider.get());
            // Like AppModeListenerRegistry, a new LauncherHelper is made for each activity.
            AbstractLauncherActivityMembersInjector.injectLauncherHelper(target, new LauncherHelper());
            // dataStorageProvider is unwrapped from LazyDependency and resolved during injection
            // rather than on first use by the activity.
            DataStorageActivityMembersInjector.injectDataStorage(target, (DataStorage) ((LazyDependency) this.component.dataStorageProvider).get());
            // Resolved but not assigned to the activity.
            CastSessionController castSessionController = (CastSessionController) this.component.castManagerProvider.get();
            MainMenuActivityMembersInjector.injectSyncBackupManager(target, (SyncBackupManager) ((LazyDependency) this.component.syncBackupManagerProvider).get());
            MainMenuActivityMembersInjector.injectSyncSettingsManager(target, (clientsync.SyncSettingsManager) ((LazyDependency) this.component.syncSettingsManagerProvider).get());
            // These static accessors take the component explicitly. Their result is stored as
            // returned, with no provider in between; getAnalyticsManager and browserModule work
            // the same way.
            MainMenuActivityMembersInjector.injectMainMenuComponent(target, ApplicationComponentImpl.mainMenuComponent(this.component));
            MainMenuActivityMembersInjector.injectUploadService(target, ApplicationComponentImpl.uploadService(this.component));
            MainMenuActivityMembersInjector.injectBaInstalledHelper(target, (BaInstalledHelper) this.component.baInstalledHelper.get());
            MainMenuActivityMembersInjector.injectNabSyncServiceHandlerFactory(target, (NabSyncServiceHandlerFactory) this.component.nabSyncHandlerFactoryProvider.get());
            MainMenuActivityMembersInjector.injectAppFeedbackHandler(target, (AppFeedbackHandler) ((LazyDependency) this.component.appFeedbackHandlerProvider).get());
            MainMenuActivityMembersInjector.injectRatingManager(target, (RatingManager) this.component.ratingManager.get());
            MainMenuActivityMembersInjector.injectAuthSession(target, (AuthSession) ((LazyDependency) this.component.authSessionProvider).get());
            // nabUiUtils was already resolved into a field above. This is another get(), into
            // MainMenu's setter.
            MainMenuActivityMembersInjector.injectNabUiUtils(target, (NabUiUtils) this.component.nabUiUtilsProvider.get());
            MainMenuActivityMembersInjector.injectActivityLauncher(target, (ActivityLauncher) this.component.activityLauncherProvider.get());
            // This is the second get() from analyticsProvider5, after mBundleFactory.
            MainMenuActivityMembersInjector.injectBundleFactory(target, (BundleFactory) this.component.analyticsProvider5.get());
            // Resolved but not assigned to the activity.
            PrintServiceUtil printServiceUtil = (PrintServiceUtil) this.component.analyticsProvider3.get();
            RatingConfigManager ratingConfigManager = (RatingConfigManager) this.component.appFeedbackSettingsProvider.get();
            MainMenuActivityMembersInjector.injectHuxManager(target, (HuxManager) this.component.huxManagerProvider.get());
            MainMenuActivityMembersInjector.injectIntentHandler(target, (ActivityIntentHandler) this.component.intentHandlerProvider.get());
            // Four ActivityIntentHandler slots come from four providers: intent, alternate, player
            // and follow-up. Swapping two still compiles, because the cast type is the same.
            MainMenuActivityMembersInjector.injectAlternateIntentHandler(target, (ActivityIntentHandler) this.component.alternateIntentHandlerProvider.get());
            MainMenuActivityMembersInjector.injectDeepLinkTagger(target, (DeepLinkTagger) this.component.deepLinkTaggerProvider.get());
            MainMenuActivityMembersInjector.injectActivityWireframe(target, (ActivityWireframe) this.component.cursorLoaderProvider.get());
            MainMenuActivityMembersInjector.injectPlayerIntentHandler(target, (ActivityIntentHandler) this.component.playerFactory.get());
            // Like syncBackupManager, authSession and appFeedbackHandler, this LazyDependency is
            // resolved now, during injection, not when the activity first uses it.
            MainMenuActivityMembersInjector.injectAutoRestoreService(target, (AutoRestoreService) ((LazyDependency) this.component.autoRestoreServiceProvider).get());
            MainMenuActivityMembersInjector.injectHandlerFactory(target, (HandlerFactory) this.component.fragmentNavigatorProvider.get());
            MainMenuActivityMembersInjector.injectAnalyticsManager(target, ApplicationComponentImpl.getAnalyticsManager(this.component));
            MainMenuActivityMembersInjector.injectHibernationRegistrar(target, (HibernationRegistrar) this.component.hibernationRegistrarProvider.get());
            // A new factory is built per injection and given seven providers, not values. The
            // arguments are positional, so their order must match the constructor: utilProvider
            // (the one cast to Logger for log), file system, scheduler, search, preference store,
            // notification facade, contact source.
            MainMenuActivityMembersInjector.injectRestoreContentTaskFactory(target, new RestoreContentTaskFactory(this.component.utilProvider, this.component.fileSystemProvider, this.component.schedulerProvider, this.component.searchProvider, this.component.preferenceStoreProvider, this.component.notificationFacadeProvider, this.component.contactSourceProvider));
            MainMenuActivityMembersInjector.injectFollowUpIntentHandler(target, (ActivityIntentHandler) this.component.followUpIntentHandlerProvider.get());
            MainMenuActivityMembersInjector.injectSectionNotifier(target, (SectionNotifier) this.component.sectionNotifierProvider.get());
            MainMenuActivityMembersInjector.injectCloudForLifeRouter(target, (CloudForLifeRouter) this.component.cloudForLifeRouterProvider.get());
            target.localThumbnailSource = (LocalThumbnailSource) this.component.thumbnailCacheProvider.get();
            target.localyticsEventProvider = this.component.localyticsEventProvider();
            // descriptionIntentsProvider feeds both injectDescriptionIntents and this field
            // through separate get() calls.
            target.descriptionIntents = (DescriptionIntents) this.component.descriptionIntentsProvider.get();
            target.browserModule = ApplicationComponentImpl.browserModule(this.component);
            target.homeViewModelFactory = (androidx.lifecycle.ViewModelProvider.Factory) this.component.homeViewModelFactory.get();
            // cloudForLifeRouterProvider was already fetched for injectCloudForLifeRouter. This is
            // a separate get().
            target.cloudForLifeRouter = (CloudForLifeRouter) this.component.cloudForLifeRouterProvider.get();
            target.flashbackViewModelFactory = (androidx.lifecycle.ViewModelProvider.Factory) this.component.flashbackViewModelFactory.get();
            target.homeCardFactory = (androidx.lifecycle.ViewModelProvider.Factory) this.component.homeCardFactory.get();
            target.sncConfigManager = (SncConfigManager) ((LazyDependency) this.component.sncConfigProvider).get();
            target.featureNotificationScheduler = (FeatureNotificationScheduler) this.component.featureNotificationSchedulerProvider.get();
            target.viewModelFactory = (androidx.lifecycle.ViewModelProvider.Factory) this.component.viewModelFactoryProvider.get();
            target.privateFolderViewModelFactory = (androidx.lifecycle.ViewModelProvider.Factory) this.component.privateFolderViewModelFactory.get();
            target.bottomBarViewModelFactory = (androidx.lifecycle.ViewModelProvider.Factory) this.component.bottomBarViewModelFactoryProvider.get();
            target.capabilityRegistry = (CapabilityRegistry) this.component.cacheProvider.get();
            target.lorsavexManager = (LorsavexManager) this.component.lorsavexProvider.get();
            // preferenceStoreProvider is also fetched for injectPreferenceStore and is handed
            // unresolved to RestoreContentTaskFactory.
            target.preferenceStore = (PreferenceStore) this.component.preferenceStoreProvider.get();
            target.topBarActionCapabilitiesHelper = (TopBarActionCapabilitiesHelper) this.component.topBarActionCapabilitiesHelper.get();
            this.component.privateFolderModule();
            target.activityLifecycleTracker = (ActivityLifecycleTracker) this.component.activityLifecycleTrackerProvider.get();
            // This get() from dialogFactoryProvider is separate from the one for dialogFactory.
            // The two match only if that provider is scoped.
            target.bottomBarDialogFactory = (DialogFactory) this.component.dialogFactoryProvider.get();
            // accountProvider3 is stored as a provider, and the activity resolves it on use.
            target.accountProvider = this.component.accountProvider3;
            target.privateFolderEventBus = (PrivateFolderEventBus) this.component.privateFolderProvider2.get();
            // This is the third get() from activityLauncherProvider, after mActivityLauncher and
            // injectActivityLauncher.
            target.activityLauncher = (ActivityLauncher) this.component.activityLauncherProvider.get();
        }
}
