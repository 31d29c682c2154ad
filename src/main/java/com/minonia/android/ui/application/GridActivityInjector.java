/*
 * Fills every dependency of a GridActivity from one shared application component. The constructor
 * stores the component, and each call to inject pulls values from the component's providers and
 * factory methods. It writes them into the activity either by direct field assignment or through
 * static helpers grouped by class: RootActivityMembersInjector, PlayNowActivityMembersInjector,
 * AbstractLauncherActivityMembersInjector, then GridActivityMembersInjector for the grid-specific
 * members. Nothing is cached here, so injecting a second activity repeats every lookup. Whether
 * two activities share an object therefore depends only on how each provider is scoped in the
 * component.
 */
package com.minonia.android.ui.application;

import android.app.SearchManager;

import apiconfig.SncConfigManager;
import javax.inject.Provider;
import offlinemode.auth.AuthController;
import app.stories.StoriesComponent;
import tabs.TabViewUtils;
import permission.PermissionManager;
import features.StoryDescriptionCache;
import com.bridato.syncdrive.android.ui.gui.activities.AbstractLauncherActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.GridActivity;
import com.bridato.syncdrive.android.ui.gui.activities.GridActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.RootActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.fragments.AppModeListenerRegistry;
import com.minonia.android.features.stories.builder.StoryBuilder;
import com.minonia.android.features.stories.tasks.GetStoryTask;

import dagger.android.AndroidInjector;

import java.util.concurrent.ThreadFactory;

final class GridActivityInjector implements AndroidInjector<GridActivity> {

    /**
     * Source of every provider and factory used below. It is set once in the constructor and never
     * replaced, so all activities injected by this instance draw from the same component.
     */
    private final ApplicationComponentImpl component;

    /**
     * No null check is done here. A null component shows up only later, as a NullPointerException
     * once inject dereferences a provider field.
     */
    GridActivityInjector(ApplicationComponentImpl applicationComponentImpl) {
        this.component = applicationComponentImpl;
    }

    /**
     * Must run before the activity uses any of these members, since none of them is set elsewhere
     * in this class. The method assumes the component's providers are all initialised and returns
     * nothing; a provider that throws stops injection partway, leaving later members unset.
     */
    @Override
    public final void inject(GridActivity gridActivity) {
        // The getter's result is cast to the raw Provider type and the value then cast back. The
        // compiler therefore does not check the element type, and a mismatch would surface here as
        // a ClassCastException at runtime.
        gridActivity.mApiConfigManager = (SncConfigManager) ((Provider) ApplicationComponentImpl.getSncConfigManagerProvider(this.component)).get();
        // Stores what the getter returns without calling get(), so the activity receives the
        // provider-level object rather than a resolved value.
        gridActivity.featureManagerProvider = ApplicationComponentImpl.getFeatureManagerProvider(this.component);
        gridActivity.notificationManager = this.component.notificationFacadeProvider.get();
        gridActivity.mActivityRuntimeState = this.component.activityProvider.get();
        // Static helpers are used for members that are set through RootActivityMembersInjector
        // rather than by direct assignment; the effect on the activity is the same kind of field
        // write.
        RootActivityMembersInjector.injectPackageNameHelper(gridActivity, this.component.modelUtilSecondProvider.get());
        gridActivity.analytics = this.component.analyticsServiceProvider.get();
        gridActivity.campaignService = this.component.campaignService.get();
        gridActivity.analyticsSessionManager = this.component.analyticsSessionManagerProvider.get();
        gridActivity.mPermissionManager = (PermissionManager) ((Provider) ApplicationComponentImpl.getPermissionManagerProvider(this.component)).get();
        gridActivity.mActivityLauncher = this.component.activityLauncherProvider.get();
        RootActivityMembersInjector.injectUtils(gridActivity, this.component.dialogProvider.get());
        gridActivity.mNabUtil = this.component.nabUtilProvider.get();
        gridActivity.nabUiUtils = this.component.nabUiUtilsProvider.get();
        // analyticsHelperProvider is read three times in this method (here, for intentFactory, and
        // for injectNavigator). Each call is a separate get(), so the three members hold one
        // shared object only if that provider is scoped.
        gridActivity.mIntentFactory = this.component.analyticsHelperProvider.get();
        gridActivity.log = this.component.utilProvider.get();
        gridActivity.preferenceManager = this.component.configProvider2.get();
        // createErrorHelper is a factory call rather than a provider lookup, so it runs once per
        // injected activity.
        gridActivity.errorDisplayerFactory = this.component.createErrorHelper();
        RootActivityMembersInjector.injectAccountPropertiesManager(gridActivity, this.component.accountPropertiesManagerProvider.get());
        RootActivityMembersInjector.injectLocalBroadcastManager(gridActivity, this.component.clockProvider.get());
        RootActivityMembersInjector.injectSncConfigRequest(gridActivity, this.component.sncConfigRequestProvider.get());
        PlayNowActivityMembersInjector.injectAppInfoProvider(gridActivity, this.component.modelUtilSecondProvider.get());
        PlayNowActivityMembersInjector.injectGroupDescriptionItemManager(gridActivity, this.component.analyticsProvider6.get());
        PlayNowActivityMembersInjector.injectOfflineModeManager(gridActivity, this.component.accountProvider2.get());
        PlayNowActivityMembersInjector.injectSearchSession(gridActivity, this.component.preferencesProvider2.get());
        PlayNowActivityMembersInjector.injectNetworkSwitchingDialogs(gridActivity, this.component.networkSwitchingDialogsProvider.get());
        gridActivity.mBaseActivityUtils = this.component.baseActivityUtilsProvider.get();
        PlayNowActivityMembersInjector.injectLargeFileWarningIntentFactory(gridActivity, this.component.alertProvider2.get());
        gridActivity.mAuthenticationStorage = this.component.authStorageProvider.get();
        gridActivity.mCustomTypefaceSpan = this.component.customTypefaceSpanProvider.get();
        PlayNowActivityMembersInjector.injectFeatureConfig(gridActivity, ApplicationComponentImpl.getFeatureConfig(this.component));
        gridActivity.dialogFactory = this.component.dialogFactoryProvider.get();
        // The same provider is read again for injectStoryArgsHolder further down; sharing between
        // the two members again depends on its scope.
        gridActivity.mBundleFactory = this.component.analyticsProvider5.get();
        gridActivity.tosManger = this.component.termsOfServicesManagerProvider.get();
        gridActivity.castInteractionManager = this.component.castController.get();
        // selectionHelper is passed as the component holds it, without a get() call, unlike the
        // neighbouring members.
        PlayNowActivityMembersInjector.injectSelectionHelper(gridActivity, this.component.selectionHelper);
        PlayNowActivityMembersInjector.injectModelUtilHolder(gridActivity, this.component.modelUtilHolderProvider.get());
        gridActivity.jsonStore = this.component.jsonStoreProvider.get();
        gridActivity.intentActivityManager = (AuthController) ((Provider) ApplicationComponentImpl.getAuthControllerProvider(this.component)).get();
        PlayNowActivityMembersInjector.injectDataClassUtils(gridActivity, this.component.dataClassUtilsProvider.get());
        PlayNowActivityMembersInjector.injectNavigationMenuTracker(gridActivity, this.component.dialogBuilderFactory.get());
        gridActivity.storageInfoUpdateController = this.component.storageInfoController.get();
        PlayNowActivityMembersInjector.injectLoggingHelper(gridActivity, this.component.connectivityFactory.get());
        PlayNowActivityMembersInjector.injectBetaLabFeatureConfiguration(gridActivity, this.component.featureFlagsProvider.get());
        PlayNowActivityMembersInjector.injectAnalyticsService(gridActivity, this.component.analyticsServiceProvider.get());
        // A new AppModeListenerRegistry is built on each inject, so every activity gets its own
        // registry, not one from the component.
        PlayNowActivityMembersInjector.injectAppModeListenerRegistry(gridActivity, new AppModeListenerRegistry());
        // Another per-call factory method on the component.
        gridActivity.obtaZoCopyResultHandler = this.component.createObtaZoResultHandler();
        PlayNowActivityMembersInjector.injectFeatureFlaggedHowToBackUpTracker(gridActivity, this.component.uiEventProvider.get());
        PlayNowActivityMembersInjector.injectHowToBackUpSettingHelper(gridActivity, this.component.howToBackUpSettingHelperProvider.get());
        AbstractLauncherActivityMembersInjector.setToastFactory(gridActivity, this.component.toastHelperProvider.get());
        AbstractLauncherActivityMembersInjector.setPreferencesEndPoint(gridActivity, this.component.preferenceStoreProvider.get());
        AbstractLauncherActivityMembersInjector.setVaultSyncManager(gridActivity, this.component.vaultSyncManagerProvider.get());
        AbstractLauncherActivityMembersInjector.setIntentsBuilder(gridActivity, this.component.imageLoaderProvider.get());
        AbstractLauncherActivityMembersInjector.setNoDimensionImageScanner(gridActivity, this.component.highlightHelper.get());
        AbstractLauncherActivityMembersInjector.setThreadFactory(gridActivity, this.component.threadFactoryProvider.get());
        AbstractLauncherActivityMembersInjector.setPrivateFolderManagerApi(gridActivity, this.component.createPrivateFolderManagerApi());
        // Second lookup of the same SncConfigManager provider used for mApiConfigManager, going
        // through the same raw-type cast.
        AbstractLauncherActivityMembersInjector.setApiConfigManager(gridActivity, (SncConfigManager) ((Provider) ApplicationComponentImpl.getSncConfigManagerProvider(this.component)).get());
        AbstractLauncherActivityMembersInjector.setDataContainer(gridActivity, this.component.castSessionProvider.get());
        AbstractLauncherActivityMembersInjector.setIntentBuilder(gridActivity, this.component.descriptionIntentsProvider.get());
        AbstractLauncherActivityMembersInjector.setCastController(gridActivity, this.component.castManagerProvider.get());
        gridActivity.intentFactory = this.component.analyticsHelperProvider.get();
        AbstractLauncherActivityMembersInjector.setPlaceholderHelper(gridActivity, this.component.placeholderHelperProvider.get());
        AbstractLauncherActivityMembersInjector.setFontUtil(gridActivity, this.component.assetLoaderProvider.get());
        // Constructed directly, like the registry above, so each activity holds a distinct
        // TabViewUtils.
        AbstractLauncherActivityMembersInjector.setTabViewUtils(gridActivity, new TabViewUtils());
        // createSearchHelper is a static accessor taking the component; get() is then called on
        // its result to obtain the value handed to injectViewUtils.
        GridActivityMembersInjector.injectViewUtils(gridActivity, ApplicationComponentImpl.createSearchHelper(this.component).get());
        // Obtained but not injected.
        SearchManager searchManager = this.component.searchManagerProvider.get();
        GridActivityMembersInjector.injectStoryArgsHolder(gridActivity, this.component.analyticsProvider5.get());
        GridActivityMembersInjector.injectNavigator(gridActivity, this.component.analyticsHelperProvider.get());
        GridActivityMembersInjector.injectStoryTitleFormatter(gridActivity, this.component.storyDescriptionHelperProvider.get());
        // Obtained but not injected.
        StoryDescriptionCache storyDescriptionCache = this.component.privateFolderProvider4.get();
        GridActivityMembersInjector.injectAlbumRepository(gridActivity, this.component.analyticsProvider6.get());
        // storiesHandlerProvider is handed over without get(), so the activity receives the holder
        // itself and resolves any value later.
        GridActivityMembersInjector.injectStoryDataSource(gridActivity, this.component.storiesHandlerProvider);
        // Obtained but not injected.
        ThreadFactory threadFactory = this.component.threadFactoryProvider.get();
        GridActivityMembersInjector.injectTaskExecutor(gridActivity, this.component.placeholderProvider.get());
        GridActivityMembersInjector.injectFlashbackImageLoader(gridActivity, this.component.flashbackHandlerProvider.get());
        // storiesComponentProvider is read here and again for GetStoryTask below, each with its
        // own get().
        GridActivityMembersInjector.injectStoryPlayerHolder(gridActivity, this.component.storiesComponentProvider.get());
        GridActivityMembersInjector.injectStoriesFeatureFlag(gridActivity, this.component.highlightsHelper.get());
        // Obtained but not injected.
        StoryBuilder storyBuilder = this.component.storyBuilderProvider2.get();
        GridActivityMembersInjector.injectSlideshowController(gridActivity, this.component.dataHelper.get());
        GridActivityMembersInjector.injectStickyPanelController(gridActivity, this.component.analyticsProvider3.get());
        GridActivityMembersInjector.injectSelectionHolder(gridActivity, this.component.playlistPathStoreProvider.get());
        GridActivityMembersInjector.injectStoryBundleProvider(gridActivity, this.component.createDialogHelper());
        GridActivityMembersInjector.injectScenesFragmentFactory(gridActivity, this.component.fragmentFactoryProvider.get());
        GridActivityMembersInjector.injectStoryPlaybackController(gridActivity, this.component.storiesManagerProviderProvider.get());
        // A fresh GetStoryTask is built on every inject, from a new get() on
        // privateFolderProvider4 and on storiesComponentProvider. Its inputs match the activity's
        // injected story member only if those providers are scoped.
        GridActivityMembersInjector.injectStoryRequest(gridActivity, new GetStoryTask(this.component.privateFolderProvider4.get(), this.component.storiesComponentProvider.get()));
    }
}
