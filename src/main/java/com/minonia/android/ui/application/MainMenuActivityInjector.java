package com.minonia.android.ui.application;

import app.gallery.DescriptionIntents;
import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;
import com.minonia.android.util.Logger;
import app.analytics5.AnalyticsService;
import app.analytics5.AnalyticsSessionManager;
import app.analytics5.CampaignService;
import apiconfig.SncConfigManager;
import auth2.AuthSession;
import app.context.factories.HowToBackUpSettingHelper;
import app.defaults.BetaLabFeatureConfiguration;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import compose.injection.CloudForLifeRouter;
import com.bridato.syncdrive.android.model.nab.NabSyncServiceHandlerFactory;
import com.bridato.syncdrive.android.model.nab.utils.AccountPropertiesManager;
import com.bridato.syncdrive.android.model.nab.utils.JsonStore;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.util.AppInfoProvider;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.sync.SyncBackupManager;
import com.bridato.syncdrive.android.ui.appfeedback.RatingManager;
import com.bridato.syncdrive.android.ui.cast.CastPresenter;
import com.bridato.syncdrive.android.ui.cast.CastSessionController;
import com.bridato.syncdrive.android.ui.cast.SlideshowManager;
import com.bridato.syncdrive.android.ui.gui.activities.AbstractLauncherActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityRuntimeState;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityHelper;
import com.bridato.syncdrive.android.ui.gui.activities.BaseMainActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.MainMenuActivity;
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
import com.minonia.android.snc.SncConfigRequest;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;
import dagger.android.AndroidInjector;
import app.deeplink3.DeepLinkTagger;
import app.feature.BundleFactory;
import app.feature.HandlerFactory;
import typeface.CustomTypefaceSpan;
import app.fonts.FontUtil;
import remote.description.GroupDescriptionItemManager;
import app.dispatch.HibernationRegistrar;
import app.logout.ModelUtilHolder;
import app.analytics.backup.FeatureFlaggedHowToBackUpTracker;
import app.di.HuxManager;
import app.elroren.NoDimensionImageProcessor;
import app.activity2.ActivityIntentHandler;
import app.producers.IntentFactory;
import app.dialog2.LargeFileWarningIntentFactory;
import app.di.providers.LoggingHelper;
import app.session.NavigationMenuTracker;
import app.notification.NotificationFacade;
import offlinemode.auth.AuthController;
import offlinemode.auth.OfflineModeManager;
import permission.PermissionManager;
import preferences.PreferenceStore;
import app.autorestore.AutoRestoreService;
import app.restore.scan.RestoreContentTaskFactory;
import app.search.session.SearchSession;
import gallery.section.SectionNotifier;
import storage.meter.StorageFeatures;
import clientsync.SyncSettingsManager;
import tabs.TabViewUtils;
import app.toast.ToastHelper;
import app.singleton2.TermsOfServicesManager;
import app.alarm.StorageUpgradeIntents;
import app.query.VaultSyncManager;
import navigation.ActivityWireframe;

import java.util.concurrent.ThreadFactory;

/**
 * Fills the dependencies of one MainMenuActivity from the application component. It keeps no state
 * beyond the component, so one instance can inject any number of activities.
 */
final class MainMenuActivityInjector implements AndroidInjector {
    private final ApplicationComponentImpl component;

    /**
     * The component is stored unchecked. A null here only shows up later, as a
     * NullPointerException on the first inject call.
     */
    MainMenuActivityInjector(ApplicationComponentImpl applicationComponentImpl) {
        this.component = applicationComponentImpl;
    }

    /**
     * Every field set here stays null until this method has run, so it must finish before the
     * activity reads any of them. Fields are written one at a time, in the order below.
     */
    @Override
    public final void inject(Object obj) {
        // obj must be a MainMenuActivity. Any other type throws ClassCastException before a single
        // field is written. A null obj passes the cast and then throws NullPointerException at the
        // first field write.
        MainMenuActivity mainMenuActivity = (MainMenuActivity) obj;
        // Each get() result is cast to the type of the field it fills. A provider bound to an
        // unrelated type throws ClassCastException partway through, which leaves the earlier
        // fields set and the later ones still null.
        mainMenuActivity.mApiConfigManager = (SncConfigManager) ApplicationComponentImpl.getSncConfigManagerProvider(this.component).get();
        // Stores the provider rather than one result from it. The activity fetches the feature
        // manager each time it needs one, and nothing is fetched here.
        mainMenuActivity.featureManagerProvider = ApplicationComponentImpl.getFeatureManagerProvider(this.component);
        mainMenuActivity.notificationManager = (NotificationFacade) this.component.notificationFacadeProvider.get();
        mainMenuActivity.mActivityRuntimeState = (ActivityRuntimeState) this.component.activityProvider.get();
        RootActivityMembersInjector.injectMPackageNameHelper(mainMenuActivity, (AppInfoProvider) this.component.modelUtilSecondProvider.get());
        mainMenuActivity.analytics = (AnalyticsService) this.component.analyticsServiceProvider.get();
        mainMenuActivity.campaignService = (CampaignService) this.component.campaignService.get();
        mainMenuActivity.analyticsSessionManager = (AnalyticsSessionManager) this.component.analyticsSessionManagerProvider.get();
        mainMenuActivity.mPermissionManager = (PermissionManager) ApplicationComponentImpl.getPermissionManagerProvider(this.component).get();
        mainMenuActivity.mActivityLauncher = (ActivityLauncher) this.component.activityLauncherProvider.get();
        RootActivityMembersInjector.injectUtils(mainMenuActivity, (FileFormatHelper) this.component.dialogProvider.get());
        mainMenuActivity.mNabUtil = (NabUtil) this.component.nabUtilProvider.get();
        ((com.bridato.syncdrive.android.ui.gui.activities.RootActivity) mainMenuActivity).nabUiUtils = (NabUiUtils) this.component.nabUiUtilsProvider.get();
        mainMenuActivity.mIntentFactory = (IntentFactory) this.component.analyticsHelperProvider.get();
        mainMenuActivity.log = (Logger) this.component.utilProvider.get();
        mainMenuActivity.preferenceManager = (SyncPreferenceStore) this.component.configProvider2.get();
        // getErrorHelper is called again on every injection. Whether each activity gets its own
        // object depends on the component method.
        mainMenuActivity.errorDisplayerFactory = this.component.getErrorHelper();
        RootActivityMembersInjector.injectAccountPropertiesManager(mainMenuActivity, (AccountPropertiesManager) this.component.accountPropertiesManagerProvider.get());
        RootActivityMembersInjector.injectLocalBroadcastManager(mainMenuActivity, (LocalBroadcastManager) this.component.clockProvider.get());
        RootActivityMembersInjector.injectSncConfigRequest(mainMenuActivity, (SncConfigRequest) this.component.sncConfigRequestProvider.get());
        // modelUtilSecondProvider was already queried for the package name helper above, and is
        // called again here.
        PlayNowActivityMembersInjector.injectPackageNameHelper(mainMenuActivity, (AppInfoProvider) this.component.modelUtilSecondProvider.get());
        PlayNowActivityMembersInjector.injectGroupDescriptionItemManager(mainMenuActivity, (GroupDescriptionItemManager) this.component.analyticsProvider6.get());
        PlayNowActivityMembersInjector.injectOfflineModeManager(mainMenuActivity, (OfflineModeManager) this.component.accountProvider2.get());
        PlayNowActivityMembersInjector.injectReachability(mainMenuActivity, (SearchSession) this.component.preferencesProvider2.get());
        PlayNowActivityMembersInjector.injectNetworkSwitchingDialogs(mainMenuActivity, (NetworkSwitchingDialogs) this.component.networkSwitchingDialogsProvider.get());
        mainMenuActivity.mBaseActivityUtils = (ActivityHelper) this.component.baseActivityUtilsProvider.get();
        PlayNowActivityMembersInjector.injectWarningFactory(mainMenuActivity, (LargeFileWarningIntentFactory) this.component.alertProvider2.get());
        mainMenuActivity.mAuthenticationStorage = (AuthenticationStorage) this.component.authStorageProvider.get();
        mainMenuActivity.mCustomTypefaceSpan = (CustomTypefaceSpan) this.component.customTypefaceSpanProvider.get();
        PlayNowActivityMembersInjector.injectBundleProvider(mainMenuActivity, ApplicationComponentImpl.access$70000(this.component));
        mainMenuActivity.dialogFactory = (DialogFactory) this.component.dialogFactoryProvider.get();
        mainMenuActivity.mBundleFactory = (BundleFactory) this.component.analyticsProvider5.get();
        mainMenuActivity.tosManger = (TermsOfServicesManager) this.component.termsOfServicesManagerProvider.get();
        mainMenuActivity.castInteractionManager = (CastPresenter) this.component.castController.get();
        // selectionHelper is handed over as the component holds it, with no get() call. Every
        // activity this component injects therefore receives that same reference.
        PlayNowActivityMembersInjector.injectPackageSignatureHelperProvider(mainMenuActivity, this.component.selectionHelper);
        PlayNowActivityMembersInjector.injectLogoutUtil(mainMenuActivity, (ModelUtilHolder) this.component.modelUtilHolderProvider.get());
        mainMenuActivity.jsonStore = (JsonStore) this.component.jsonStoreProvider.get();
        mainMenuActivity.intentActivityManager = (AuthController) ApplicationComponentImpl.getAuthControllerProvider(this.component).get();
        PlayNowActivityMembersInjector.injectDataClassUtils(mainMenuActivity, (DataClassUtils) this.component.dataClassUtilsProvider.get());
        PlayNowActivityMembersInjector.injectAnalyticsNavigationMenu(mainMenuActivity, (NavigationMenuTracker) this.component.dialogBuilderFactory.get());
        mainMenuActivity.storageInfoUpdateController = (StorageFeatures) this.component.storageInfoController.get();
        PlayNowActivityMembersInjector.injectLoggingHelper(mainMenuActivity, (LoggingHelper) this.component.connectivityFactory.get());
        PlayNowActivityMembersInjector.injectBetaLabFeatureConfiguration(mainMenuActivity, (BetaLabFeatureConfiguration) this.component.featureFlagsProvider.get());
        // This provider was already queried for the analytics field above. The two fields hold one
        // object only if analyticsServiceProvider hands back a single instance.
        PlayNowActivityMembersInjector.injectAnalyticsService(mainMenuActivity, (AnalyticsService) this.component.analyticsServiceProvider.get());
        // A fresh registry is created per injected activity. Listeners added through one activity
        // are never seen by another.
        PlayNowActivityMembersInjector.injectAppModeChangedObservable(mainMenuActivity, new AppModeListenerRegistry());
        // Like the other component getters used here, this runs once per injection, not once per
        // component.
        mainMenuActivity.obtaZoCopyResultHandler = this.component.getObtaZoCopyResultHandler();
        PlayNowActivityMembersInjector.injectHowToBackUpSettingProfile(mainMenuActivity, (FeatureFlaggedHowToBackUpTracker) this.component.uiEventProvider.get());
        PlayNowActivityMembersInjector.injectHowToBackUpSettingHelper(mainMenuActivity, (HowToBackUpSettingHelper) this.component.howToBackUpSettingHelperProvider.get());
        // From here on, fields go through the setters of AbstractLauncherActivityMembersInjector
        // rather than through direct assignment.
        AbstractLauncherActivityMembersInjector.setToastFactory(mainMenuActivity, (ToastHelper) this.component.toastHelperProvider.get());
        AbstractLauncherActivityMembersInjector.setPreferencesEndPoint(mainMenuActivity, (PreferenceStore) this.component.preferenceStoreProvider.get());
        AbstractLauncherActivityMembersInjector.setVaultSyncManager(mainMenuActivity, (VaultSyncManager) this.component.vaultSyncManagerProvider.get());
        AbstractLauncherActivityMembersInjector.setIntentsBuilder(mainMenuActivity, (StorageUpgradeIntents) this.component.imageLoaderProvider.get());
        AbstractLauncherActivityMembersInjector.setNoDimensionImageScanner(mainMenuActivity, (NoDimensionImageProcessor) this.component.highlightHelper.get());
        // The activity gets whatever ThreadFactory the component binds. Any threads it creates
        // through this field take their settings from that factory.
        AbstractLauncherActivityMembersInjector.setThreadFactory(mainMenuActivity, (ThreadFactory) this.component.threadFactoryProvider.get());
        AbstractLauncherActivityMembersInjector.setPrivateFolderManagerApi(mainMenuActivity, this.component.getPrivateFolderManagerApi());
        // This asks the same SncConfigManager provider as mApiConfigManager above. Whether both
        // hold one object rests on that provider's binding, not on this method.
        AbstractLauncherActivityMembersInjector.setApiConfigManager(mainMenuActivity, (SncConfigManager) ApplicationComponentImpl.getSncConfigManagerProvider(this.component).get());
        AbstractLauncherActivityMembersInjector.setDataContainer(mainMenuActivity, (SlideshowManager) this.component.castSessionProvider.get());
        AbstractLauncherActivityMembersInjector.setIntentBuilder(mainMenuActivity, (DescriptionIntents) this.component.ixdaRixListenerProvider.get());
        AbstractLauncherActivityMembersInjector.setCastController(mainMenuActivity, (CastSessionController) this.component.castManagerProvider.get());
        // This is the same provider that filled mIntentFactory above, queried a second time.
        mainMenuActivity.intentFactory = (IntentFactory) this.component.analyticsHelperProvider.get();
        AbstractLauncherActivityMembersInjector.setPlaceholderHelper(mainMenuActivity, (AppLabelReplacer) this.component.placeholderHelperProvider.get());
        AbstractLauncherActivityMembersInjector.setFontUtil(mainMenuActivity, (FontUtil) this.component.assetLoaderProvider.get());
        // A new TabViewUtils is created on every injection and is not shared between activities.
        AbstractLauncherActivityMembersInjector.setTabViewUtils(mainMenuActivity, new TabViewUtils());
        BaseMainActivityMembersInjector.injectSyncSettings(mainMenuActivity, (DataStorage) ApplicationComponentImpl.getDataStorageProvider(this.component).get());
        CastSessionController castSessionController = (CastSessionController) this.component.castManagerProvider.get();
        MainMenuActivityMembersInjector.injectSyncBackupManager(mainMenuActivity, (SyncBackupManager) ApplicationComponentImpl.getSyncBackupManagerProvider(this.component).get());
        MainMenuActivityMembersInjector.injectSyncSettingsManager(mainMenuActivity, (SyncSettingsManager) ApplicationComponentImpl.getSyncSettingsManagerProvider(this.component).get());
        // The dependency component is passed as returned by the component accessor, not through a
        // provider.
        MainMenuActivityMembersInjector.injectDependencyComponent(mainMenuActivity, ApplicationComponentImpl.getDependencyComponent(this.component));
        MainMenuActivityMembersInjector.injectUploadService(mainMenuActivity, ApplicationComponentImpl.getUploadService(this.component));
        MainMenuActivityMembersInjector.injectBaInstalledHelper(mainMenuActivity, (BaInstalledHelper) this.component.baInstalledHelper.get());
        MainMenuActivityMembersInjector.injectNabSyncServiceHandlerFactory(mainMenuActivity, (NabSyncServiceHandlerFactory) this.component.nabSyncHandlerFactoryProvider.get());
        MainMenuActivityMembersInjector.injectAppFeedbackHandler(mainMenuActivity, (AppFeedbackHandler) ApplicationComponentImpl.getAppFeedbackHandlerProvider(this.component).get());
        MainMenuActivityMembersInjector.injectRatingManager(mainMenuActivity, (RatingManager) this.component.ratingManager.get());
        MainMenuActivityMembersInjector.injectAuthSession(mainMenuActivity, (AuthSession) ApplicationComponentImpl.getAuthSessionProvider(this.component).get());
        // nabUiUtils, the activity launcher and the bundle factory were already fetched above from
        // these same providers. They are fetched again here for the MainMenu injector.
        MainMenuActivityMembersInjector.injectNabUiUtils(mainMenuActivity, (NabUiUtils) this.component.nabUiUtilsProvider.get());
        MainMenuActivityMembersInjector.injectActivityLauncher(mainMenuActivity, (ActivityLauncher) this.component.activityLauncherProvider.get());
        MainMenuActivityMembersInjector.injectBundleFactory(mainMenuActivity, (BundleFactory) this.component.analyticsProvider5.get());
        RatingConfigManager ratingConfigManager = (RatingConfigManager) this.component.appFeedbackSettingsProvider.get();
        MainMenuActivityMembersInjector.injectHuxManager(mainMenuActivity, (HuxManager) this.component.huxManagerProvider.get());
        MainMenuActivityMembersInjector.injectActivityIntentHandler(mainMenuActivity, (ActivityIntentHandler) this.component.activityIntentHandlerProvider.get());
        MainMenuActivityMembersInjector.injectSecondActivityIntentHandler(mainMenuActivity, (ActivityIntentHandler) this.component.secondActivityIntentHandlerProvider.get());
        MainMenuActivityMembersInjector.injectDeepLinkTagger(mainMenuActivity, (DeepLinkTagger) this.component.deepLinkTaggerProvider.get());
        MainMenuActivityMembersInjector.injectActivityWireframe(mainMenuActivity, (ActivityWireframe) this.component.cursorLoaderProvider.get());
        MainMenuActivityMembersInjector.injectThirdActivityIntentHandler(mainMenuActivity, (ActivityIntentHandler) this.component.playerFactory.get());
        // AutoRestoreService is resolved at injection time, so its provider runs once for each
        // activity injected.
        MainMenuActivityMembersInjector.injectAutoRestoreService(mainMenuActivity, (AutoRestoreService) ApplicationComponentImpl.getAutoRestoreServiceProvider(this.component).get());
        MainMenuActivityMembersInjector.injectHandlerFactory(mainMenuActivity, (HandlerFactory) this.component.fragmentNavigatorProvider.get());
        MainMenuActivityMembersInjector.injectAnalyticsManager(mainMenuActivity, ApplicationComponentImpl.getAnalyticsManager(this.component));
        MainMenuActivityMembersInjector.injectHibernationRegistrar(mainMenuActivity, (HibernationRegistrar) this.component.hibernationRegistrarProvider.get());
        // A new factory is built on every injection and is given the seven providers themselves,
        // not values taken from them. Their objects are therefore fetched only when the factory
        // asks for them, not during injection.
        MainMenuActivityMembersInjector.injectRestoreContentTaskFactory(mainMenuActivity, new RestoreContentTaskFactory(this.component.utilProvider, this.component.fileSystemProvider, ApplicationComponentImpl.getSchedulerProvider(this.component), ApplicationComponentImpl.getSearchProvider(this.component), this.component.preferenceStoreProvider, this.component.notificationFacadeProvider, this.component.contactSourceProvider));
        MainMenuActivityMembersInjector.injectFourthActivityIntentHandler(mainMenuActivity, (ActivityIntentHandler) this.component.fourthActivityIntentHandlerProvider.get());
        MainMenuActivityMembersInjector.injectSectionNotifier(mainMenuActivity, (SectionNotifier) this.component.sectionNotifierProvider.get());
        MainMenuActivityMembersInjector.injectCloudForLifeRouter(mainMenuActivity, (CloudForLifeRouter) this.component.cloudForLifeRouterProvider.get());
    }
}
