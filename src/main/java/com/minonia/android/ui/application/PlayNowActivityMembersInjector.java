package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.gui.activities.BaseActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.ContentActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.MediaActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivity;
import com.bridato.syncdrive.android.ui.gui.fragments.AppModeListenerRegistry;
import dagger.android.AndroidInjector;
import display.DisplayHelper;

/**
 * Fills the fields of a PlayNowActivity. Base activity fields come first, then content activity
 * fields, then media activity fields.
 */
final class PlayNowActivityMembersInjector implements AndroidInjector {
    private final ApplicationComponentImpl component;

    PlayNowActivityMembersInjector(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public void inject(Object o) {
        // Any other type fails here with ClassCastException, before any field is written.
        PlayNowActivity instance = (PlayNowActivity) o;
        instance.mApiConfigManager = ApplicationComponentImpl.getProvideApiConfigManagerProvider(component).get();
        // Gets the provider itself, so feature lookups are resolved when the activity uses them.
        instance.featureManagerProvider = ApplicationComponentImpl.getProvideFeatureManagerProvider(component);
        instance.notificationManager = component.notificationManagerProvider.get();
        instance.mActivityRuntimeState = component.activityProvider.get();
        // modelUtilSecondProvider is called again for the content-activity model util below, with
        // a separate get().
        BaseActivityMembersInjector.injectModelUtil(instance, component.modelUtilSecondProvider.get());
        // analyticsServiceProvider is read again for
        // ContentActivityMembersInjector.injectAnalyticsService.
        instance.analytics = component.analyticsServiceProvider.get();
        instance.campaignService = component.campaignService.get();
        instance.analyticsSessionManager = component.analyticsSessionManagerProvider.get();
        instance.mPermissionManager = ApplicationComponentImpl.getProvidePermissionManagerProvider(component).get();
        instance.mActivityLauncher = component.activityLauncherProvider.get();
        BaseActivityMembersInjector.injectFileFormatHelper(instance, component.dialogProvider.get());
        instance.mNabUtil = component.nabUtilProvider.get();
        instance.nabUiUtils = component.nabUiUtilsProvider.get();
        instance.mIntentFactory = component.analyticsHelperProvider.get();
        instance.log = component.provideUtilProvider.get();
        instance.preferenceManager = component.configProvider2.get();
        instance.errorDisplayerFactory = component.createErrorHelper();
        BaseActivityMembersInjector.injectAccountPropertiesManager(instance, component.accountPropertiesManagerProvider.get());
        BaseActivityMembersInjector.injectClock(instance, component.clockProvider.get());
        BaseActivityMembersInjector.injectSncConfigRequest(instance, component.sncConfigRequestProvider.get());
        ContentActivityMembersInjector.injectModelUtil(instance, component.modelUtilSecondProvider.get());
        ContentActivityMembersInjector.injectAnalytics(instance, component.analyticsProvider6.get());
        ContentActivityMembersInjector.injectAccountHelper(instance, component.accountProvider2.get());
        ContentActivityMembersInjector.injectPreferences(instance, component.preferencesProvider2.get());
        ContentActivityMembersInjector.injectNetworkSwitchingDialogs(instance, component.networkSwitchingDialogsProvider.get());
        instance.mBaseActivityUtils = component.provideBaseActivityUtilsProvider.get();
        ContentActivityMembersInjector.injectAlertHelper(instance, component.alertProvider2.get());
        instance.mAuthenticationStorage = component.provideAuthStorageProvider.get();
        instance.mCustomTypefaceSpan = component.customTypefaceSpanProvider.get();
        // The play-now provider is passed unresolved, as is the activity helper provider below.
        ContentActivityMembersInjector.injectPlayNowProvider(instance, ApplicationComponentImpl.getProvidePlayNowProvider(component));
        instance.dialogFactory = component.dialogFactoryProvider.get();
        instance.mBundleFactory = component.analyticsProvider5.get();
        instance.tosManger = component.tosManagerProvider.get();
        instance.castInteractionManager = component.castController.get();
        ContentActivityMembersInjector.injectActivityHelperProvider(instance, component.activityHelperProvider);
        ContentActivityMembersInjector.injectMediaPlayerHelper(instance, component.mediaPlayerHelperProvider.get());
        instance.jsonStore = component.jsonStoreProvider.get();
        instance.intentActivityManager = ApplicationComponentImpl.getProvideIntentActivityManagerProvider(component).get();
        ContentActivityMembersInjector.injectDataClassUtils(instance, component.dataClassUtilsProvider.get());
        ContentActivityMembersInjector.injectNavigationMenuTracker(instance, component.dialogBuilderFactory.get());
        instance.storageInfoUpdateController = component.storageInfoController.get();
        ContentActivityMembersInjector.injectConnectivityFactory(instance, component.connectivityFactory.get());
        ContentActivityMembersInjector.injectFeatureFlags(instance, component.featureFlagsProvider.get());
        ContentActivityMembersInjector.injectAnalyticsService(instance, component.analyticsServiceProvider.get());
        // Each activity gets its own new AppModeListenerRegistry.
        ContentActivityMembersInjector.injectAppModeListenerRegistry(instance, new AppModeListenerRegistry());

        instance.obtaZoCopyResultHandler = component.createObtaZoCopyResultHandler();

        ContentActivityMembersInjector.injectUiEventHandler(instance, component.uiEventProvider.get());
        ContentActivityMembersInjector.injectShareHelper(instance, component.shareHelperProvider.get());
        MediaActivityMembersInjector.injectSessionHelper(instance, component.sessionHelperProvider.get());
        MediaActivityMembersInjector.injectEventTracker(instance, component.eventTrackerProvider.get());
        MediaActivityMembersInjector.injectItemActionHelper(instance, component.itemActionHelperProvider.get());
        MediaActivityMembersInjector.injectImageLoader(instance, component.imageLoaderProvider.get());
        MediaActivityMembersInjector.injectHighlightHelper(instance, component.highlightHelper.get());
        MediaActivityMembersInjector.injectThreadFactory(instance, component.threadFactoryProvider.get());
        MediaActivityMembersInjector.injectPrivateFolderHelper(instance, component.createPrivateFolderHelper());
        // This is a second get() on the API config provider; mApiConfigManager was already set
        // from it at the top.
        MediaActivityMembersInjector.injectApiConfigManager(instance, ApplicationComponentImpl.getProvideApiConfigManagerProvider(component).get());
        MediaActivityMembersInjector.injectCastSession(instance, component.castSessionProvider.get());
        MediaActivityMembersInjector.injectPlayerController(instance, component.playerControllerProvider.get());
        MediaActivityMembersInjector.injectCastManager(instance, component.castManagerProvider.get());
        // intentFactory and mIntentFactory are both filled from analyticsHelperProvider, each with
        // its own get().
        instance.intentFactory = component.analyticsHelperProvider.get();
        MediaActivityMembersInjector.injectPlaceholderHelper(instance, component.provideAppLabelHolderProvider.get());
        MediaActivityMembersInjector.injectAssetLoader(instance, component.assetLoaderProvider.get());
        // Each injection creates a new DisplayHelper.
        MediaActivityMembersInjector.injectDisplayHelper(instance, new DisplayHelper());
        // The event tracker is set for both the media and the content layer, with separate get()
        // calls.
        ContentActivityMembersInjector.injectEventTracker(instance, component.eventTrackerProvider.get());
        ContentActivityMembersInjector.injectDialogHelper(instance, component.dialogHelperProvider.get());
        ContentActivityMembersInjector.injectSearchGlue(instance, component.createSearchGlue());
        ContentActivityMembersInjector.injectSyncScheduler(instance, component.createSyncScheduler());
        // createPrivateFolderHelper is called a second time here; the media layer got its own
        // result above.
        ContentActivityMembersInjector.injectPrivateFolderHelper(instance, component.createPrivateFolderHelper());

        ContentActivityMembersInjector.injectObtaZoCopyHelper(instance, component.obtaZoCopyProvider2.get());

        ContentActivityMembersInjector.injectObtaZoDeleteHandler(instance, component.createObtaZoDeleteHandler());
    }
}
