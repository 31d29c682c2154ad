/*
 * Fills the dependencies of a PickerGridActivity from the application component. inject casts its
 * argument, then sets values in a fixed sequence. Direct field writes are mixed with static helper
 * calls grouped by helper: RootActivityMembersInjector and PlayNowActivityMembersInjector first,
 * then AbstractLauncherActivityMembersInjector and GridActivityMembersInjector, and
 * PickerGridActivityFieldInjector last. Values come from the component's provider fields, its
 * static accessors and its create methods, or are built here with new. The component reference is
 * the only stored state, so one injector can serve many activities, and each inject call repeats
 * all of its get calls.
 */
package com.minonia.android.ui.application;

import android.app.SearchManager;

import apiconfig.SncConfigManager;
import com.bridato.syncdrive.android.model.util.AppInfoProvider;
import com.bridato.syncdrive.android.ui.gui.activities.AbstractLauncherActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.PickerGridActivityFieldInjector;
import com.bridato.syncdrive.android.ui.gui.activities.GridActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.PickerGridActivity;
import com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.RootActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.fragments.AppModeListenerRegistry;
import com.minonia.android.features.appfeedback.AppFeedbackHandler;
import com.minonia.android.features.stories.builder.StoryBuilder;
import com.minonia.android.features.stories.tasks.GetStoryTask;
import dagger.android.AndroidInjector;
import javax.inject.Provider;
import app.producers.IntentFactory;
import offlinemode.auth.AuthController;
import permission.PermissionManager;
import app.stories.StoriesComponent;
import features.StoryDescriptionCache;
import tabs.TabViewUtils;

import java.util.concurrent.ThreadFactory;

final class PickerGridActivityMembersInjector implements AndroidInjector{
	/**
	 * Set once in the constructor. Nearly every injected value is fetched through it.
	 */
	private final ApplicationComponentImpl component;

	PickerGridActivityMembersInjector(ApplicationComponentImpl applicationcomponentimpl) 
	{
		this.component = applicationcomponentimpl;
	}

	@Override
	public final void inject(Object obj)
	{
		// Any other type fails this cast with ClassCastException. A null argument passes the cast
		// and fails at the first field write with NullPointerException.
		PickerGridActivity pickeractivity = (PickerGridActivity)obj;
		// The accessor's result is cast to Provider to reach get(). The same manager is read
		// again further down for the launcher-level setter.
		pickeractivity.mApiConfigManager = (SncConfigManager)((Provider)ApplicationComponentImpl.getSncConfigManagerProvider(component)).get();
		// This line stores the accessor's result directly, with no get call, so the activity holds
		// the provider rather than a resolved feature manager.
		pickeractivity.featureManagerProvider = ApplicationComponentImpl.getFeatureManagerProvider(component);
		pickeractivity.notificationManager = component.notificationFacadeProvider.get();
		pickeractivity.mActivityRuntimeState = component.activityProvider.get();
		// modelUtilSecondProvider is asked again below for the PlayNow-level setter. Whether both
		// calls yield the same object depends on how that provider is scoped.
		RootActivityMembersInjector.injectPackageNameHelper(pickeractivity, component.modelUtilSecondProvider.get());
		// analyticsServiceProvider is read a second time for the PlayNow-level analytics setter,
		// through a separate get call.
		pickeractivity.analytics = component.analyticsServiceProvider.get();
		pickeractivity.campaignService = component.campaignService.get();
		pickeractivity.analyticsSessionManager = component.analyticsSessionManagerProvider.get();
		// Follows the same cast pattern as the config manager: a static accessor, a raw Provider
		// cast, then a cast of the value. A mismatched type surfaces as ClassCastException during
		// inject.
		pickeractivity.mPermissionManager = (PermissionManager)((Provider)ApplicationComponentImpl.getPermissionManagerProvider(component)).get();
		pickeractivity.mActivityLauncher = component.activityLauncherProvider.get();
		RootActivityMembersInjector.injectUtils(pickeractivity, component.dialogProvider.get());
		pickeractivity.mNabUtil = component.nabUtilProvider.get();
		pickeractivity.nabUiUtils = component.nabUiUtilsProvider.get();
		// analyticsHelperProvider also supplies intentFactory and the Grid-level navigator further
		// down, each through its own get call.
		pickeractivity.mIntentFactory = component.analyticsHelperProvider.get();
		pickeractivity.log = component.utilProvider.get();
		pickeractivity.preferenceManager = component.configProvider2.get();
		// Comes from a factory method on the component rather than a provider field, and is called
		// once per inject.
		pickeractivity.errorDisplayerFactory = component.createErrorDisplayerFactory();
		RootActivityMembersInjector.injectAccountPropertiesManager(pickeractivity, component.accountPropertiesManagerProvider.get());
		RootActivityMembersInjector.injectLocalBroadcastManager(pickeractivity, component.clockProvider.get());
		RootActivityMembersInjector.injectSncConfigRequest(pickeractivity, component.sncConfigRequestProvider.get());
		PlayNowActivityMembersInjector.injectPackageNameHelper(pickeractivity, component.modelUtilSecondProvider.get());
		// analyticsProvider6 is read again later for the Grid-level album repository setter.
		PlayNowActivityMembersInjector.injectGroupDescriptionItemManager(pickeractivity, component.analyticsProvider6.get());
		PlayNowActivityMembersInjector.injectOfflineModeManager(pickeractivity, component.accountProvider2.get());
		PlayNowActivityMembersInjector.injectSearchSession(pickeractivity, component.preferencesProvider2.get());
		PlayNowActivityMembersInjector.injectNetworkSwitchingDialogs(pickeractivity, component.networkSwitchingDialogsProvider.get());
		pickeractivity.mBaseActivityUtils = component.baseActivityUtilsProvider.get();
		PlayNowActivityMembersInjector.injectLargeFileWarningIntentFactory(pickeractivity, component.alertProvider2.get());
		pickeractivity.mAuthenticationStorage = component.authStorageProvider.get();
		pickeractivity.mCustomTypefaceSpan = component.customTypefaceSpanProvider.get();
		// getBaseSettings is a static accessor that takes the component. Its result is passed on
		// as returned, with no get call.
		PlayNowActivityMembersInjector.injectSharedDependency(pickeractivity, ApplicationComponentImpl.getBaseSettings(component));
		pickeractivity.dialogFactory = component.dialogFactoryProvider.get();
		// analyticsProvider5 feeds this field and, later, the Grid-level story args holder,
		// through separate get calls.
		pickeractivity.mBundleFactory = component.analyticsProvider5.get();
		pickeractivity.tosManger = component.termsOfServicesManagerProvider.get();
		pickeractivity.castInteractionManager = component.castController.get();
		// selectionHelper is passed exactly as the component holds it, with no get call.
		PlayNowActivityMembersInjector.injectSelectionHelper(pickeractivity, component.selectionHelper);
		PlayNowActivityMembersInjector.injectModelUtilHolder(pickeractivity, component.modelUtilHolderProvider.get());
		pickeractivity.jsonStore = component.jsonStoreProvider.get();
		pickeractivity.intentActivityManager = (AuthController)((Provider)ApplicationComponentImpl.getAuthControllerProvider(component)).get();
		PlayNowActivityMembersInjector.injectDataClassUtils(pickeractivity, component.dataClassUtilsProvider.get());
		PlayNowActivityMembersInjector.injectNavigationMenuTracker(pickeractivity, component.dialogBuilderFactory.get());
		pickeractivity.storageInfoUpdateController = component.storageInfoController.get();
		PlayNowActivityMembersInjector.injectLoggingHelper(pickeractivity, component.connectivityFactory.get());
		PlayNowActivityMembersInjector.injectBetaLabFeatureConfiguration(pickeractivity, component.featureFlagsProvider.get());
		PlayNowActivityMembersInjector.injectAnalyticsService(pickeractivity, component.analyticsServiceProvider.get());
		// A new registry is created on each inject, so every PickerGridActivity gets its own
		// instead of one shared through the component.
		PlayNowActivityMembersInjector.injectAppModeListenerRegistry(pickeractivity, new AppModeListenerRegistry());
		pickeractivity.obtaZoCopyResultHandler = component.createObtaZoCopyResultHandler();
		PlayNowActivityMembersInjector.injectFeatureFlaggedHowToBackUpTracker(pickeractivity, component.uiEventProvider.get());
		PlayNowActivityMembersInjector.injectHowToBackUpSettingHelper(pickeractivity, component.howToBackUpSettingHelperProvider.get());
		AbstractLauncherActivityMembersInjector.setToastFactory(pickeractivity, component.toastHelperProvider.get());
		AbstractLauncherActivityMembersInjector.setPreferencesEndPoint(pickeractivity, component.preferenceStoreProvider.get());
		AbstractLauncherActivityMembersInjector.setVaultSyncManager(pickeractivity, component.vaultSyncManagerProvider.get());
		AbstractLauncherActivityMembersInjector.setIntentsBuilder(pickeractivity, component.imageLoaderProvider.get());
		AbstractLauncherActivityMembersInjector.setNoDimensionImageScanner(pickeractivity, component.highlightHelper.get());
		AbstractLauncherActivityMembersInjector.setThreadFactory(pickeractivity, component.threadFactoryProvider.get());
		// The private folder manager setter receives the result of a component factory method,
		// called fresh for this injection.
		AbstractLauncherActivityMembersInjector.setPrivateFolderManagerApi(pickeractivity, component.createNetworkRequestHelper());
		AbstractLauncherActivityMembersInjector.setApiConfigManager(pickeractivity, (SncConfigManager)((Provider)ApplicationComponentImpl.getSncConfigManagerProvider(component)).get());
		AbstractLauncherActivityMembersInjector.setDataContainer(pickeractivity, component.castSessionProvider.get());
		AbstractLauncherActivityMembersInjector.setIntentBuilder(pickeractivity, component.descriptionIntentsProvider.get());
		AbstractLauncherActivityMembersInjector.setCastController(pickeractivity, component.castManagerProvider.get());
		pickeractivity.intentFactory = component.analyticsHelperProvider.get();
		AbstractLauncherActivityMembersInjector.setPlaceholderHelper(pickeractivity, component.placeholderHelperProvider.get());
		AbstractLauncherActivityMembersInjector.setFontUtil(pickeractivity, component.assetLoaderProvider.get());
		// Like the registry above, a new TabViewUtils is made for each injected activity.
		AbstractLauncherActivityMembersInjector.setTabViewUtils(pickeractivity, new TabViewUtils());
		// createSearchHelper is a static accessor on the component class, and get is called on its
		// result before the value is injected.
		GridActivityMembersInjector.injectViewUtils(pickeractivity, ApplicationComponentImpl.createSearchHelper(component).get());
		SearchManager searchManager = component.searchManagerFactory.get();
		GridActivityMembersInjector.injectStoryArgsHolder(pickeractivity, component.analyticsProvider5.get());
		GridActivityMembersInjector.injectNavigator(pickeractivity, component.analyticsHelperProvider.get());
		GridActivityMembersInjector.injectStoryTitleFormatter(pickeractivity, component.storyDescriptionHelperProvider.get());
		StoryDescriptionCache storyDescriptionCache = component.privateFolderProvider4.get();
		GridActivityMembersInjector.injectAlbumRepository(pickeractivity, component.analyticsProvider6.get());
		// Passes the component's storiesFeatureProvider field itself rather than a value taken
		// from it with get.
		GridActivityMembersInjector.injectStoryDataSource(pickeractivity, component.storiesFeatureProvider);
		ThreadFactory threadFactory = component.threadFactoryProvider.get();
		GridActivityMembersInjector.injectTaskExecutor(pickeractivity, component.placeholderProvider.get());
		GridActivityMembersInjector.injectFlashbackImageLoader(pickeractivity, component.flashbackHandlerProvider.get());
		GridActivityMembersInjector.injectStoryPlayerHolder(pickeractivity, component.bannerHelper.get());
		GridActivityMembersInjector.injectStoriesFeatureFlag(pickeractivity, component.highlightsHelper.get());
		StoryBuilder storyBuilder = component.storyBuilderProvider2.get();
		GridActivityMembersInjector.injectSlideshowController(pickeractivity, component.dataHelper.get());
		GridActivityMembersInjector.injectStickyPanelController(pickeractivity, component.analyticsProvider3.get());
		GridActivityMembersInjector.injectSelectionHolder(pickeractivity, component.playlistPathStoreProvider.get());
		// The story bundle comes from createDataSource on the component, once per inject.
		GridActivityMembersInjector.injectStoryBundleProvider(pickeractivity, component.createDataSource());
		GridActivityMembersInjector.injectScenesFragmentFactory(pickeractivity, component.analyticsProvider4.get());
		GridActivityMembersInjector.injectStoryPlaybackController(pickeractivity, component.storiesManagerProvider.get());
		// A new GetStoryTask is built for each injection. privateFolderProvider4 and bannerHelper
		// are each asked again here, so the task shares objects with earlier values only if those
		// providers return the same instance.
		GridActivityMembersInjector.injectStoryRequest(pickeractivity, new GetStoryTask(component.privateFolderProvider4.get(), component.bannerHelper.get()));
		// This runs last and fills the PickerGridActivity-level field. Both casts are checked at
		// runtime, so a wrong value type throws inside inject.
		PickerGridActivityFieldInjector.injectAppFeedbackHandler(pickeractivity, (AppFeedbackHandler)((Provider)ApplicationComponentImpl.getAppFeedbackHandlerProvider(component)).get());
	}
}
