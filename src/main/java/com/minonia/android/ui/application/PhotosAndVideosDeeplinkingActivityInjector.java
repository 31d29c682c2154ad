/*
 * Fills a PhotosAndVideosDeeplinkingActivity from the shared ApplicationComponent in two stages:
 * first the inherited members, through direct field writes and the RootActivityMembersInjector and
 * PlayNowActivityMembersInjector helpers, then the activity's own members through
 * PhotosAndVideosDeeplinkingActivityMembersInjector. The inherited stage uses the same sequence
 * and sources as the settings-screen injector, without the AbstractLauncherActivity setters or
 * superclass casts. Several component values feed more than one field, each through its own get()
 * call. The injector keeps only the component, so inject() can run for any number of activity
 * instances.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.RootActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.fragments.AppModeListenerRegistry;
import com.minonia.android.features.deeplinks.ui.PhotosAndVideosDeeplinkingActivity;
import com.minonia.android.features.deeplinks.ui.PhotosAndVideosDeeplinkingActivityMembersInjector;

import dagger.android.AndroidInjector;

final class PhotosAndVideosDeeplinkingActivityInjector implements AndroidInjector {
    private final ApplicationComponent component;

    PhotosAndVideosDeeplinkingActivityInjector(ApplicationComponent applicationComponent) {
        this.component = applicationComponent;
    }

    @Override
    public void inject(Object obj) {
        // A wrong type fails this cast with ClassCastException before any field is written.
        PhotosAndVideosDeeplinkingActivity photosAndVideosDeeplinkingActivity = (PhotosAndVideosDeeplinkingActivity) obj;
        photosAndVideosDeeplinkingActivity.mApiConfigManager = ApplicationComponent.apiConfigManagerProvider(this.component).get();
        // The provider itself is stored, leaving resolution of the feature manager to the
        // activity.
        photosAndVideosDeeplinkingActivity.featureManagerProvider = ApplicationComponent.featureManagerProvider(this.component);
        // Inherited fields are written here without a cast; Java binds each name to the nearest
        // declaration visible from the static type PhotosAndVideosDeeplinkingActivity.
        photosAndVideosDeeplinkingActivity.notificationManager = this.component.notificationManagerProvider.get();
        photosAndVideosDeeplinkingActivity.mActivityRuntimeState = this.component.activityProvider.get();
        // modelUtilSecondProvider is requested here and again for the PlayNow package-name helper;
        // the two share an instance only if the provider is scoped.
        RootActivityMembersInjector.injectMPackageNameHelper(photosAndVideosDeeplinkingActivity, this.component.modelUtilSecondProvider.get());
        photosAndVideosDeeplinkingActivity.analytics = this.component.analyticsServiceProvider.get();
        photosAndVideosDeeplinkingActivity.campaignService = this.component.campaignService.get();
        photosAndVideosDeeplinkingActivity.analyticsSessionManager = this.component.analyticsSessionManagerProvider.get();
        photosAndVideosDeeplinkingActivity.mPermissionManager = ApplicationComponent.permissionManagerProvider(this.component).get();
        photosAndVideosDeeplinkingActivity.mActivityLauncher = this.component.activityLauncherProvider.get();
        RootActivityMembersInjector.injectUtils(photosAndVideosDeeplinkingActivity, this.component.dialogProvider.get());
        photosAndVideosDeeplinkingActivity.mNabUtil = this.component.nabUtilProvider.get();
        photosAndVideosDeeplinkingActivity.nabUiUtils = this.component.nabUiUtilsProvider.get();
        photosAndVideosDeeplinkingActivity.mIntentFactory = this.component.analyticsHelperProvider.get();
        photosAndVideosDeeplinkingActivity.log = this.component.utilProvider.get();
        photosAndVideosDeeplinkingActivity.preferenceManager = this.component.configProvider2.get();
        // errorHelper() is a component method, so its result is assigned without a get().
        photosAndVideosDeeplinkingActivity.errorDisplayerFactory = this.component.errorHelper();
        RootActivityMembersInjector.injectAccountPropertiesManager(photosAndVideosDeeplinkingActivity, this.component.accountPropertiesManagerProvider.get());
        RootActivityMembersInjector.injectLocalBroadcastManager(photosAndVideosDeeplinkingActivity, this.component.clockProvider.get());
        RootActivityMembersInjector.injectSncConfigRequest(photosAndVideosDeeplinkingActivity, this.component.sncConfigRequestProvider.get());
        PlayNowActivityMembersInjector.injectPackageNameHelper(photosAndVideosDeeplinkingActivity, this.component.modelUtilSecondProvider.get());
        PlayNowActivityMembersInjector.injectGroupDescriptionItemManager(photosAndVideosDeeplinkingActivity, this.component.analyticsProvider6.get());
        PlayNowActivityMembersInjector.injectOfflineModeManager(photosAndVideosDeeplinkingActivity, this.component.accountProvider2.get());
        PlayNowActivityMembersInjector.injectReachability(photosAndVideosDeeplinkingActivity, this.component.preferencesProvider2.get());
        PlayNowActivityMembersInjector.injectNetworkSwitchingDialogs(photosAndVideosDeeplinkingActivity, this.component.networkSwitchingDialogsProvider.get());
        photosAndVideosDeeplinkingActivity.mBaseActivityUtils = this.component.baseActivityUtilsProvider.get();
        PlayNowActivityMembersInjector.injectWarningFactory(photosAndVideosDeeplinkingActivity, this.component.alertProvider2.get());
        photosAndVideosDeeplinkingActivity.mAuthenticationStorage = this.component.authStorageProvider.get();
        photosAndVideosDeeplinkingActivity.mCustomTypefaceSpan = this.component.customTypefaceSpanProvider.get();
        // The optional-feature provider is passed unresolved, as is selectionHelper a few calls
        // below.
        PlayNowActivityMembersInjector.injectBundleProvider(photosAndVideosDeeplinkingActivity, ApplicationComponent.optionalFeatureProvider(this.component));
        photosAndVideosDeeplinkingActivity.dialogFactory = this.component.dialogFactoryProvider.get();
        photosAndVideosDeeplinkingActivity.mBundleFactory = this.component.analyticsProvider5.get();
        photosAndVideosDeeplinkingActivity.tosManger = this.component.tosManagerProvider.get();
        photosAndVideosDeeplinkingActivity.castInteractionManager = this.component.castController.get();
        PlayNowActivityMembersInjector.injectPackageSignatureHelperProvider(photosAndVideosDeeplinkingActivity, this.component.selectionHelper);
        PlayNowActivityMembersInjector.injectLogoutUtil(photosAndVideosDeeplinkingActivity, this.component.modelUtilHolderProvider.get());
        photosAndVideosDeeplinkingActivity.jsonStore = this.component.jsonStoreProvider.get();
        photosAndVideosDeeplinkingActivity.intentActivityManager = ApplicationComponent.authControllerProvider(this.component).get();
        PlayNowActivityMembersInjector.injectDataClassUtils(photosAndVideosDeeplinkingActivity, this.component.dataClassUtilsProvider.get());
        PlayNowActivityMembersInjector.injectAnalyticsNavigationMenu(photosAndVideosDeeplinkingActivity, this.component.dialogBuilderFactory.get());
        photosAndVideosDeeplinkingActivity.storageInfoUpdateController = this.component.storageInfoController.get();
        PlayNowActivityMembersInjector.injectLoggingHelper(photosAndVideosDeeplinkingActivity, this.component.connectivityFactory.get());
        PlayNowActivityMembersInjector.injectBetaLabFeatureConfiguration(photosAndVideosDeeplinkingActivity, this.component.featureFlagsProvider.get());
        PlayNowActivityMembersInjector.injectAnalyticsService(photosAndVideosDeeplinkingActivity, this.component.analyticsServiceProvider.get());
        // A new AppModeListenerRegistry is created on each inject call, giving each activity
        // instance its own.
        PlayNowActivityMembersInjector.injectAppModeChangedObservable(photosAndVideosDeeplinkingActivity, new AppModeListenerRegistry());
        // highlightsMigratorProvider() is called as a component method and its return value stored
        // as is.
        photosAndVideosDeeplinkingActivity.obtaZoCopyResultHandler = this.component.highlightsMigratorProvider();
        PlayNowActivityMembersInjector.injectHowToBackUpSettingProfile(photosAndVideosDeeplinkingActivity, this.component.uiEventProvider.get());
        PlayNowActivityMembersInjector.injectHowToBackUpSettingHelper(photosAndVideosDeeplinkingActivity, this.component.howToBackUpSettingHelperProvider.get());
        // The activity's own members are set last, after every inherited member has been filled.
        PhotosAndVideosDeeplinkingActivityMembersInjector.injectContentRepository(photosAndVideosDeeplinkingActivity, this.component.contentRepositoryProvider.get());
        // dialogFactoryProvider already filled the inherited dialogFactory; this second get()
        // fills the activity's own field.
        PhotosAndVideosDeeplinkingActivityMembersInjector.injectDialogFactory2(photosAndVideosDeeplinkingActivity, this.component.dialogFactoryProvider.get());
        // analyticsProvider5 also filled mBundleFactory above; the navigator receives a separate
        // get() result.
        PhotosAndVideosDeeplinkingActivityMembersInjector.injectNavigator(photosAndVideosDeeplinkingActivity, this.component.analyticsProvider5.get());
        PhotosAndVideosDeeplinkingActivityMembersInjector.injectFlashbackViewer(photosAndVideosDeeplinkingActivity, this.component.flashbackHandlerProvider.get());
        // analyticsHelperProvider also filled the inherited mIntentFactory; this get() is for the
        // activity's own intent factory.
        PhotosAndVideosDeeplinkingActivityMembersInjector.injectIntentFactory(photosAndVideosDeeplinkingActivity, this.component.analyticsHelperProvider.get());
        // sharalikeProvider2(), localyticsEventProvider() and movieOpenerProvider() are component
        // methods whose results are passed as is, with no get().
        PhotosAndVideosDeeplinkingActivityMembersInjector.injectPendingLoadFactory(photosAndVideosDeeplinkingActivity, this.component.sharalikeProvider2());
        PhotosAndVideosDeeplinkingActivityMembersInjector.injectViewSettings(photosAndVideosDeeplinkingActivity, this.component.intentBuilderProvider.get());
        PhotosAndVideosDeeplinkingActivityMembersInjector.injectContentLoaderFactory(photosAndVideosDeeplinkingActivity, this.component.localyticsEventProvider());
        // The viewer delegate comes from baseActivityUtilsProvider, the same source as
        // mBaseActivityUtils above, through a separate get().
        PhotosAndVideosDeeplinkingActivityMembersInjector.injectViewerDelegate(photosAndVideosDeeplinkingActivity, this.component.baseActivityUtilsProvider.get());
        PhotosAndVideosDeeplinkingActivityMembersInjector.injectMovieOpener(photosAndVideosDeeplinkingActivity, this.component.movieOpenerProvider());
        PhotosAndVideosDeeplinkingActivityMembersInjector.injectThumbnailCache(photosAndVideosDeeplinkingActivity, this.component.thumbnailCacheProvider.get());
    }
}
