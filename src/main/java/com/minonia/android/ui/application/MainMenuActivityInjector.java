/*
 * Fills the dependency fields of a MainMenuActivity from the shared ApplicationComponentImpl
 * graph, as the AndroidInjector that dagger.android calls for this activity. The constructor keeps
 * the component, and inject reads each value from it and writes that value into the activity.
 * Values come from a provider field followed by get, from a component method, or from a static
 * accessor that takes the component. Each value is written either by direct assignment or through
 * a static helper on one of the MembersInjector classes: RootActivity, PlayNowActivity,
 * AbstractLauncherActivity, BaseMainActivity and MainMenuActivity. This class caches nothing, so
 * each call to inject queries the component's providers again.
 */
package com.minonia.android.ui.application;

import apiconfig.SncConfigManager;
import com.bridato.syncdrive.android.ui.cast.CastSessionController;
import com.bridato.syncdrive.android.ui.gui.activities.AbstractLauncherActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.BaseMainActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.MainMenuActivity;
import com.bridato.syncdrive.android.ui.gui.activities.MainMenuActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.RootActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.fragments.AppModeListenerRegistry;
import com.minonia.android.features.appfeedback.config.RatingConfigManager;
import dagger.android.AndroidInjector;
import app.autorestore.AutoRestoreService;
import app.restore.scan.RestoreContentTaskFactory;
import tabs.TabViewUtils;

import java.util.concurrent.ThreadFactory;

/**
 * Package-private and final, so only code in this package can create it, and it holds no state
 * beyond the component reference.
 */
final class MainMenuActivityInjector implements AndroidInjector {
    /**
     * All values handed to the activity are read from this component, and it is never reassigned
     * after construction.
     */
    private final ApplicationComponentImpl component;

    /**
     * There is no null check, so a null component is only noticed when inject first dereferences
     * it and throws a NullPointerException.
     */
    MainMenuActivityInjector(ApplicationComponentImpl applicationComponentImpl) {
        this.component = applicationComponentImpl;
    }

    /**
     * The caller must pass a MainMenuActivity, and must call this before the activity reads any of
     * these fields, because they stay at their defaults until this method has finished.
     */
    @Override
    public final void inject(Object obj) {
        // The cast comes before any assignment, so passing any other type throws
        // ClassCastException and leaves nothing half-injected.
        MainMenuActivity mainMenuActivity = (MainMenuActivity) obj;
        // getSncConfigManagerProvider is a static accessor that takes the component; the same
        // provider is read again further down to fill the launcher-level config manager through
        // setApiConfigManager.
        mainMenuActivity.mApiConfigManager = ApplicationComponentImpl.getSncConfigManagerProvider(this.component).get();
        mainMenuActivity.featureManagerProvider = ApplicationComponentImpl.getFeatureManagerProvider(this.component);
        mainMenuActivity.notificationManager = this.component.notificationFacadeProvider.get();
        mainMenuActivity.mActivityRuntimeState = this.component.activityProvider.get();
        // Some fields are filled through RootActivityMembersInjector static methods that take the
        // activity and the value, rather than by assignment, and these calls are mixed with the
        // direct assignments.
        RootActivityMembersInjector.injectMPackageNameHelper(mainMenuActivity, this.component.modelUtilSecondProvider.get());
        // analyticsServiceProvider is read again later for injectAnalyticsService, so the activity
        // gets a value from this provider in two places.
        mainMenuActivity.analytics = this.component.analyticsServiceProvider.get();
        mainMenuActivity.campaignService = this.component.campaignService.get();
        mainMenuActivity.analyticsSessionManager = this.component.analyticsSessionManagerProvider.get();
        mainMenuActivity.mPermissionManager = ApplicationComponentImpl.getPermissionManagerProvider(this.component).get();
        mainMenuActivity.mActivityLauncher = this.component.activityLauncherProvider.get();
        RootActivityMembersInjector.injectUtils(mainMenuActivity, this.component.dialogProvider.get());
        mainMenuActivity.mNabUtil = this.component.nabUtilProvider.get();
        ((com.bridato.syncdrive.android.ui.gui.activities.RootActivity) mainMenuActivity).nabUiUtils = this.component.nabUiUtilsProvider.get();
        // analyticsHelperProvider is read here for mIntentFactory and again for intentFactory
        // further down.
        mainMenuActivity.mIntentFactory = this.component.analyticsHelperProvider.get();
        mainMenuActivity.log = this.component.utilProvider.get();
        mainMenuActivity.preferenceManager = this.component.configProvider2.get();
        // getErrorHelper is a component method, not a provider field, so its result is fetched on
        // each call to inject.
        mainMenuActivity.errorDisplayerFactory = this.component.getErrorHelper();
        RootActivityMembersInjector.injectAccountPropertiesManager(mainMenuActivity, this.component.accountPropertiesManagerProvider.get());
        RootActivityMembersInjector.injectLocalBroadcastManager(mainMenuActivity, this.component.clockProvider.get());
        RootActivityMembersInjector.injectSncConfigRequest(mainMenuActivity, this.component.sncConfigRequestProvider.get());
        // modelUtilSecondProvider also fed injectMPackageNameHelper above, so the Root-level and
        // PlayNow-level package helpers both come from it.
        PlayNowActivityMembersInjector.injectPackageNameHelper(mainMenuActivity, this.component.modelUtilSecondProvider.get());
        PlayNowActivityMembersInjector.injectGroupDescriptionItemManager(mainMenuActivity, this.component.analyticsProvider6.get());
        PlayNowActivityMembersInjector.injectOfflineModeManager(mainMenuActivity, this.component.accountProvider2.get());
        PlayNowActivityMembersInjector.injectReachability(mainMenuActivity, this.component.preferencesProvider2.get());
        PlayNowActivityMembersInjector.injectNetworkSwitchingDialogs(mainMenuActivity, this.component.networkSwitchingDialogsProvider.get());
        mainMenuActivity.mBaseActivityUtils = this.component.baseActivityUtilsProvider.get();
        PlayNowActivityMembersInjector.injectWarningFactory(mainMenuActivity, this.component.alertProvider2.get());
        mainMenuActivity.mAuthenticationStorage = this.component.authStorageProvider.get();
        mainMenuActivity.mCustomTypefaceSpan = this.component.customTypefaceSpanProvider.get();
        // The bundle value comes from the component's static accessor access$70000, called with
        // the component like the other static getters.
        PlayNowActivityMembersInjector.injectBundleProvider(mainMenuActivity, ApplicationComponentImpl.access$70000(this.component));
        mainMenuActivity.dialogFactory = this.component.dialogFactoryProvider.get();
        mainMenuActivity.mBundleFactory = this.component.analyticsProvider5.get();
        mainMenuActivity.tosManger = this.component.termsOfServicesManagerProvider.get();
        mainMenuActivity.castInteractionManager = this.component.castController.get();
        // selectionHelper is passed as it is, without get, unlike the neighbouring lines, so the
        // activity receives that object itself rather than a value taken from it.
        PlayNowActivityMembersInjector.injectPackageSignatureHelperProvider(mainMenuActivity, this.component.selectionHelper);
        PlayNowActivityMembersInjector.injectLogoutUtil(mainMenuActivity, this.component.modelUtilHolderProvider.get());
        mainMenuActivity.jsonStore = this.component.jsonStoreProvider.get();
        // The value comes from getAuthControllerProvider through get and is stored in the field
        // intentActivityManager.
        mainMenuActivity.intentActivityManager = ApplicationComponentImpl.getAuthControllerProvider(this.component).get();
        PlayNowActivityMembersInjector.injectDataClassUtils(mainMenuActivity, this.component.dataClassUtilsProvider.get());
        PlayNowActivityMembersInjector.injectAnalyticsNavigationMenu(mainMenuActivity, this.component.dialogBuilderFactory.get());
        mainMenuActivity.storageInfoUpdateController = this.component.storageInfoController.get();
        PlayNowActivityMembersInjector.injectLoggingHelper(mainMenuActivity, this.component.connectivityFactory.get());
        PlayNowActivityMembersInjector.injectBetaLabFeatureConfiguration(mainMenuActivity, this.component.featureFlagsProvider.get());
        PlayNowActivityMembersInjector.injectAnalyticsService(mainMenuActivity, this.component.analyticsServiceProvider.get());
        // A new AppModeListenerRegistry is created on each call, so every activity instance gets
        // its own registry and its listeners are not shared with other instances.
        PlayNowActivityMembersInjector.injectAppModeChangedObservable(mainMenuActivity, new AppModeListenerRegistry());
        mainMenuActivity.obtaZoCopyResultHandler = this.component.getObtaZoCopyResultHandler();
        PlayNowActivityMembersInjector.injectHowToBackUpSettingProfile(mainMenuActivity, this.component.uiEventProvider.get());
        PlayNowActivityMembersInjector.injectHowToBackUpSettingHelper(mainMenuActivity, this.component.howToBackUpSettingHelperProvider.get());
        // The AbstractLauncherActivityMembersInjector setters below fill the launcher-level fields
        // in the same way, each taking the activity and one value.
        AbstractLauncherActivityMembersInjector.setToastFactory(mainMenuActivity, this.component.toastHelperProvider.get());
        AbstractLauncherActivityMembersInjector.setPreferencesEndPoint(mainMenuActivity, this.component.preferenceStoreProvider.get());
        AbstractLauncherActivityMembersInjector.setVaultSyncManager(mainMenuActivity, this.component.vaultSyncManagerProvider.get());
        AbstractLauncherActivityMembersInjector.setIntentsBuilder(mainMenuActivity, this.component.imageLoaderProvider.get());
        AbstractLauncherActivityMembersInjector.setNoDimensionImageScanner(mainMenuActivity, this.component.highlightHelper.get());
        AbstractLauncherActivityMembersInjector.setThreadFactory(mainMenuActivity, this.component.threadFactoryProvider.get());
        AbstractLauncherActivityMembersInjector.setPrivateFolderManagerApi(mainMenuActivity, this.component.getPrivateFolderManagerApi());
        // Reads the same provider as the mApiConfigManager assignment at the top, this time for
        // the launcher-level setter.
        AbstractLauncherActivityMembersInjector.setApiConfigManager(mainMenuActivity, ApplicationComponentImpl.getSncConfigManagerProvider(this.component).get());
        // setDataContainer gets its value from castSessionProvider, while setCastController below
        // reads castManagerProvider.
        AbstractLauncherActivityMembersInjector.setDataContainer(mainMenuActivity, this.component.castSessionProvider.get());
        AbstractLauncherActivityMembersInjector.setIntentBuilder(mainMenuActivity, this.component.ixdaRixListenerProvider.get());
        AbstractLauncherActivityMembersInjector.setCastController(mainMenuActivity, this.component.castManagerProvider.get());
        mainMenuActivity.intentFactory = this.component.analyticsHelperProvider.get();
        AbstractLauncherActivityMembersInjector.setPlaceholderHelper(mainMenuActivity, this.component.placeholderHelperProvider.get());
        AbstractLauncherActivityMembersInjector.setFontUtil(mainMenuActivity, this.component.assetLoaderProvider.get());
        // As with the registry above, a new TabViewUtils is built on each injection, not taken
        // from the component.
        AbstractLauncherActivityMembersInjector.setTabViewUtils(mainMenuActivity, new TabViewUtils());
        // The only BaseMainActivity-level value; it comes from the component's data storage
        // accessor.
        BaseMainActivityMembersInjector.injectSyncSettings(mainMenuActivity, ApplicationComponentImpl.getDataStorageProvider(this.component).get());
        CastSessionController castSessionController = this.component.castManagerProvider.get();
        // From here on the values go into MainMenuActivity's own slots through
        // MainMenuActivityMembersInjector, mostly one provider read for each slot.
        MainMenuActivityMembersInjector.injectSyncBackupManager(mainMenuActivity, ApplicationComponentImpl.getSyncBackupManagerProvider(this.component).get());
        MainMenuActivityMembersInjector.injectSyncSettingsManager(mainMenuActivity, ApplicationComponentImpl.getSyncSettingsManagerProvider(this.component).get());
        // The dependency component, the upload service and, further down, the analytics manager
        // are returned directly by static accessors, with no get call.
        MainMenuActivityMembersInjector.injectDependencyComponent(mainMenuActivity, ApplicationComponentImpl.getDependencyComponent(this.component));
        MainMenuActivityMembersInjector.injectUploadService(mainMenuActivity, ApplicationComponentImpl.getUploadService(this.component));
        MainMenuActivityMembersInjector.injectBaInstalledHelper(mainMenuActivity, this.component.baInstalledHelper.get());
        MainMenuActivityMembersInjector.injectNabSyncServiceHandlerFactory(mainMenuActivity, this.component.nabSyncHandlerFactoryProvider.get());
        MainMenuActivityMembersInjector.injectAppFeedbackHandler(mainMenuActivity, ApplicationComponentImpl.getAppFeedbackHandlerProvider(this.component).get());
        MainMenuActivityMembersInjector.injectRatingManager(mainMenuActivity, this.component.ratingManager.get());
        MainMenuActivityMembersInjector.injectAuthSession(mainMenuActivity, ApplicationComponentImpl.getAuthSessionProvider(this.component).get());
        MainMenuActivityMembersInjector.injectNabUiUtils(mainMenuActivity, this.component.nabUiUtilsProvider.get());
        // activityLauncherProvider and analyticsProvider5 (on the next line) were already read for
        // mActivityLauncher and mBundleFactory, so each is read again here for the
        // MainMenuActivity-level slots.
        MainMenuActivityMembersInjector.injectActivityLauncher(mainMenuActivity, this.component.activityLauncherProvider.get());
        MainMenuActivityMembersInjector.injectBundleFactory(mainMenuActivity, this.component.analyticsProvider5.get());
        RatingConfigManager ratingConfigManager = this.component.appFeedbackSettingsProvider.get();
        MainMenuActivityMembersInjector.injectHuxManager(mainMenuActivity, this.component.huxManagerProvider.get());
        MainMenuActivityMembersInjector.injectActivityIntentHandler(mainMenuActivity, this.component.activityIntentHandlerProvider.get());
        MainMenuActivityMembersInjector.injectSecondActivityIntentHandler(mainMenuActivity, this.component.secondActivityIntentHandlerProvider.get());
        MainMenuActivityMembersInjector.injectDeepLinkTagger(mainMenuActivity, this.component.deepLinkTaggerProvider.get());
        MainMenuActivityMembersInjector.injectActivityWireframe(mainMenuActivity, this.component.cursorLoaderProvider.get());
        MainMenuActivityMembersInjector.injectThirdActivityIntentHandler(mainMenuActivity, this.component.playerFactory.get());
        MainMenuActivityMembersInjector.injectAutoRestoreService(mainMenuActivity, ApplicationComponentImpl.getAutoRestoreServiceProvider(this.component).get());
        MainMenuActivityMembersInjector.injectHandlerFactory(mainMenuActivity, this.component.fragmentNavigatorProvider.get());
        MainMenuActivityMembersInjector.injectAnalyticsManager(mainMenuActivity, ApplicationComponentImpl.getAnalyticsManager(this.component));
        MainMenuActivityMembersInjector.injectHibernationRegistrar(mainMenuActivity, this.component.hibernationRegistrarProvider.get());
        // The restore task factory is built on each call and is given seven provider objects
        // instead of values from get, so the factory holds the providers themselves; three of them
        // (util, preference store and notification facade) are the same providers read earlier in
        // this method.
        MainMenuActivityMembersInjector.injectRestoreContentTaskFactory(mainMenuActivity, new RestoreContentTaskFactory(this.component.utilProvider, this.component.fileSystemProvider, ApplicationComponentImpl.getSchedulerProvider(this.component), ApplicationComponentImpl.getSearchProvider(this.component), this.component.preferenceStoreProvider, this.component.notificationFacadeProvider, this.component.contactSourceProvider));
        MainMenuActivityMembersInjector.injectFourthActivityIntentHandler(mainMenuActivity, this.component.fourthActivityIntentHandlerProvider.get());
        MainMenuActivityMembersInjector.injectSectionNotifier(mainMenuActivity, this.component.sectionNotifierProvider.get());
        // This is the last injection; when inject returns, every slot named in this method has
        // been written once or, where a provider feeds two slots, twice from the same provider.
        MainMenuActivityMembersInjector.injectCloudForLifeRouter(mainMenuActivity, this.component.cloudForLifeRouterProvider.get());
    }
}
