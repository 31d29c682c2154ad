package com.minonia.android.ui.application;

import android.app.SearchManager;

import app.analytics5.AnalyticsService;
import app.analytics5.AnalyticsSessionManager;
import app.analytics5.CampaignService;
import apiconfig.SncConfigManager;
import app.analytics.backup.FeatureFlaggedHowToBackUpTracker;
import app.context.factories.HowToBackUpSettingHelper;
import app.defaults.BetaLabFeatureConfiguration;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.bridato.syncdrive.android.model.nab.utils.AccountPropertiesManager;
import com.bridato.syncdrive.android.model.nab.utils.JsonStore;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.util.AppInfoProvider;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;
import com.bridato.syncdrive.android.ui.cast.CastPresenter;
import com.bridato.syncdrive.android.ui.cast.CastSessionController;
import com.bridato.syncdrive.android.ui.cast.SlideshowManager;
import com.bridato.syncdrive.android.ui.gui.activities.AbstractLauncherActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityHelper;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityRuntimeState;
import com.bridato.syncdrive.android.ui.gui.activities.PickerGridActivityFieldInjector;
import com.bridato.syncdrive.android.ui.gui.activities.GridActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.PickerGridActivity;
import com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.RootActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.dialogs.NetworkSwitchingDialogs;
import com.bridato.syncdrive.android.ui.gui.fragments.AppModeListenerRegistry;
import com.bridato.syncdrive.android.ui.nab.model.DataClassUtils;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils;
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import com.bridato.syncdrive.android.ui.util.FileFormatHelper;
import com.minonia.android.features.appfeedback.AppFeedbackHandler;
import com.minonia.android.features.flashbacks.HeroImageLoader;
import com.minonia.android.features.stories.builder.StoryBuilder;
import com.minonia.android.features.stories.tasks.GetStoryTask;
import com.minonia.android.snc.SncConfigRequest;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;
import dagger.android.AndroidInjector;
import remote.description.GroupDescriptionItemManager;
import app.feature.BundleFactory;
import app.feature.Placeholder;
import app.gallery4.FragmentFactory;
import app.gallery.DescriptionIntents;
import app.gallery.PlaylistPathStore;
import app.gallery.StoryDescriptionHelper;
import app.elroren.NoDimensionImageProcessor;
import javax.inject.Provider;
import app.producers.IntentFactory;
import app.dialog2.LargeFileWarningIntentFactory;
import app.di.providers.LoggingHelper;
import app.logout.ModelUtilHolder;
import app.session.NavigationMenuTracker;
import app.notification.NotificationFacade;
import offlinemode.auth.AuthController;
import offlinemode.auth.OfflineModeManager;
import permission.PermissionManager;
import preferences.PreferenceStore;
import app.di.factory2.PrintServiceUtil;
import app.search.session.SearchSession;
import slideshow.SlideshowController;
import storage.meter.StorageFeatures;
import app.stories.StoriesComponent;
import app.stories.StoriesManagerProvider;
import app.service2.StoriesFeatureFlag;
import features.StoryDescriptionCache;
import tabs.TabViewUtils;
import app.toast.ToastHelper;
import app.singleton2.TermsOfServicesManager;
import typeface.CustomTypefaceSpan;
import app.fonts.FontUtil;
import app.alarm.StorageUpgradeIntents;
import app.query.VaultSyncManager;

import java.util.concurrent.ThreadFactory;

/**
 * Members injector for PickerGridActivity. It keeps only the application component and resolves
 * every dependency at injection time, so one instance can inject many activities.
 */
final class PickerGridActivityMembersInjector implements AndroidInjector{
	private final ApplicationComponentImpl component;

	PickerGridActivityMembersInjector(ApplicationComponentImpl applicationcomponentimpl) 
	{
		this.component = applicationcomponentimpl;
	}

	/**
	 * Fields are filled in a fixed order: direct fields and root helpers first, then the PlayNow,
	 * launcher, grid and feedback helpers. If any provider throws, the earlier fields stay set and
	 * the later ones are left untouched.
	 */
	@Override
	public final void inject(Object obj)
	{
		// Any other type throws ClassCastException here. A null argument passes the cast and fails
		// with NullPointerException at the first field write.
		PickerGridActivity pickeractivity = (PickerGridActivity)obj;
		// The accessor's result is cast to Provider to reach get(). The same manager is read
		// again further down for the launcher-level setter.
		pickeractivity.mApiConfigManager = (SncConfigManager)((Provider)ApplicationComponentImpl.getSncConfigManagerProvider(component)).get();
		// This hands over the provider itself, not an instance, so the activity decides when the
		// feature manager is resolved.
		pickeractivity.featureManagerProvider = ApplicationComponentImpl.getFeatureManagerProvider(component);
		pickeractivity.notificationManager = (NotificationFacade)component.notificationFacadeProvider.get();
		pickeractivity.mActivityRuntimeState = (ActivityRuntimeState)component.activityProvider.get();
		// The same AppInfoProvider provider also feeds the PlayNow helper below. Whether both
		// calls return one object depends on that provider's scope.
		RootActivityMembersInjector.injectPackageNameHelper(pickeractivity, (AppInfoProvider)component.modelUtilSecondProvider.get());
		pickeractivity.analytics = (AnalyticsService)component.analyticsServiceProvider.get();
		pickeractivity.campaignService = (CampaignService)component.campaignService.get();
		pickeractivity.analyticsSessionManager = (AnalyticsSessionManager)component.analyticsSessionManagerProvider.get();
		pickeractivity.mPermissionManager = (PermissionManager)((Provider)ApplicationComponentImpl.getPermissionManagerProvider(component)).get();
		pickeractivity.mActivityLauncher = (ActivityLauncher)component.activityLauncherProvider.get();
		RootActivityMembersInjector.injectUtils(pickeractivity, (FileFormatHelper)component.dialogProvider.get());
		pickeractivity.mNabUtil = (NabUtil)component.nabUtilProvider.get();
		pickeractivity.nabUiUtils = (NabUiUtils)component.nabUiUtilsProvider.get();
		// analyticsHelperProvider supplies an IntentFactory here and twice more below: for the
		// intentFactory field and for the grid helper.
		pickeractivity.mIntentFactory = (IntentFactory)component.analyticsHelperProvider.get();
		pickeractivity.log = (Logger)component.utilProvider.get();
		pickeractivity.preferenceManager = (SyncPreferenceStore)component.configProvider2.get();
		// This comes from a component method rather than a provider. So do the family-share
		// handler, the network request helper and the data source below.
		pickeractivity.errorDisplayerFactory = component.createErrorDisplayerFactory();
		RootActivityMembersInjector.injectAccountPropertiesManager(pickeractivity, (AccountPropertiesManager)component.accountPropertiesManagerProvider.get());
		RootActivityMembersInjector.injectLocalBroadcastManager(pickeractivity, (LocalBroadcastManager)component.clockProvider.get());
		RootActivityMembersInjector.injectSncConfigRequest(pickeractivity, (SncConfigRequest)component.sncConfigRequestProvider.get());
		PlayNowActivityMembersInjector.injectPackageNameHelper(pickeractivity, (AppInfoProvider)component.modelUtilSecondProvider.get());
		PlayNowActivityMembersInjector.injectGroupDescriptionItemManager(pickeractivity, (GroupDescriptionItemManager)component.analyticsProvider6.get());
		PlayNowActivityMembersInjector.injectOfflineModeManager(pickeractivity, (OfflineModeManager)component.accountProvider2.get());
		PlayNowActivityMembersInjector.injectSearchSession(pickeractivity, (SearchSession)component.preferencesProvider2.get());
		PlayNowActivityMembersInjector.injectNetworkSwitchingDialogs(pickeractivity, (NetworkSwitchingDialogs)component.networkSwitchingDialogsProvider.get());
		pickeractivity.mBaseActivityUtils = (ActivityHelper)component.baseActivityUtilsProvider.get();
		PlayNowActivityMembersInjector.injectLargeFileWarningIntentFactory(pickeractivity, (LargeFileWarningIntentFactory)component.alertProvider2.get());
		pickeractivity.mAuthenticationStorage = (AuthenticationStorage)component.authStorageProvider.get();
		pickeractivity.mCustomTypefaceSpan = (CustomTypefaceSpan)component.customTypefaceSpanProvider.get();
		PlayNowActivityMembersInjector.injectSharedDependency(pickeractivity, ApplicationComponentImpl.getBaseSettings(component));
		pickeractivity.dialogFactory = (DialogFactory)component.dialogFactoryProvider.get();
		pickeractivity.mBundleFactory = (BundleFactory)component.analyticsProvider5.get();
		pickeractivity.tosManger = (TermsOfServicesManager)component.termsOfServicesManagerProvider.get();
		pickeractivity.castInteractionManager = (CastPresenter)component.castController.get();
		// selectionHelper is passed exactly as the component holds it, with no get() call, unlike
		// the entries around it.
		PlayNowActivityMembersInjector.injectSelectionHelper(pickeractivity, component.selectionHelper);
		PlayNowActivityMembersInjector.injectModelUtilHolder(pickeractivity, (ModelUtilHolder)component.modelUtilHolderProvider.get());
		pickeractivity.jsonStore = (JsonStore)component.jsonStoreProvider.get();
		pickeractivity.intentActivityManager = (AuthController)((Provider)ApplicationComponentImpl.getAuthControllerProvider(component)).get();
		PlayNowActivityMembersInjector.injectDataClassUtils(pickeractivity, (DataClassUtils)component.dataClassUtilsProvider.get());
		PlayNowActivityMembersInjector.injectNavigationMenuTracker(pickeractivity, (NavigationMenuTracker)component.dialogBuilderFactory.get());
		pickeractivity.storageInfoUpdateController = (StorageFeatures)component.storageInfoController.get();
		PlayNowActivityMembersInjector.injectLoggingHelper(pickeractivity, (LoggingHelper)component.connectivityFactory.get());
		PlayNowActivityMembersInjector.injectBetaLabFeatureConfiguration(pickeractivity, (BetaLabFeatureConfiguration)component.featureFlagsProvider.get());
		PlayNowActivityMembersInjector.injectAnalyticsService(pickeractivity, (AnalyticsService)component.analyticsServiceProvider.get());
		// A new registry is created for each injected activity, so no registry instance is shared
		// between activities injected here.
		PlayNowActivityMembersInjector.injectAppModeListenerRegistry(pickeractivity, new AppModeListenerRegistry());
		pickeractivity.obtaZoCopyResultHandler = component.createObtaZoCopyResultHandler();
		PlayNowActivityMembersInjector.injectFeatureFlaggedHowToBackUpTracker(pickeractivity, (FeatureFlaggedHowToBackUpTracker)component.uiEventProvider.get());
		PlayNowActivityMembersInjector.injectHowToBackUpSettingHelper(pickeractivity, (HowToBackUpSettingHelper)component.howToBackUpSettingHelperProvider.get());
		AbstractLauncherActivityMembersInjector.setToastFactory(pickeractivity, (ToastHelper)component.toastHelperProvider.get());
		AbstractLauncherActivityMembersInjector.setPreferencesEndPoint(pickeractivity, (PreferenceStore)component.preferenceStoreProvider.get());
		AbstractLauncherActivityMembersInjector.setVaultSyncManager(pickeractivity, (VaultSyncManager)component.vaultSyncManagerProvider.get());
		AbstractLauncherActivityMembersInjector.setIntentsBuilder(pickeractivity, (StorageUpgradeIntents)component.imageLoaderProvider.get());
		AbstractLauncherActivityMembersInjector.setNoDimensionImageScanner(pickeractivity, (NoDimensionImageProcessor)component.highlightHelper.get());
		AbstractLauncherActivityMembersInjector.setThreadFactory(pickeractivity, (ThreadFactory)component.threadFactoryProvider.get());
		AbstractLauncherActivityMembersInjector.setPrivateFolderManagerApi(pickeractivity, component.createNetworkRequestHelper());
		// This is a second get() on the SncConfigManager provider, for the launcher-level setter.
		// The direct field at the top was set from its own call.
		AbstractLauncherActivityMembersInjector.setApiConfigManager(pickeractivity, (SncConfigManager)((Provider)ApplicationComponentImpl.getSncConfigManagerProvider(component)).get());
		AbstractLauncherActivityMembersInjector.setDataContainer(pickeractivity, (SlideshowManager)component.castSessionProvider.get());
		AbstractLauncherActivityMembersInjector.setIntentBuilder(pickeractivity, (DescriptionIntents)component.descriptionIntentsProvider.get());
		AbstractLauncherActivityMembersInjector.setCastController(pickeractivity, (CastSessionController)component.castManagerProvider.get());
		pickeractivity.intentFactory = (IntentFactory)component.analyticsHelperProvider.get();
		AbstractLauncherActivityMembersInjector.setPlaceholderHelper(pickeractivity, (AppLabelReplacer)component.placeholderHelperProvider.get());
		AbstractLauncherActivityMembersInjector.setFontUtil(pickeractivity, (FontUtil)component.assetLoaderProvider.get());
		// A new TabViewUtils is created on every injection, like the listener registry above.
		AbstractLauncherActivityMembersInjector.setTabViewUtils(pickeractivity, new TabViewUtils());
		GridActivityMembersInjector.injectViewUtils(pickeractivity, ApplicationComponentImpl.createSearchHelper(component).get());
		SearchManager searchManager = (SearchManager)component.searchManagerFactory.get();
		GridActivityMembersInjector.injectStoryArgsHolder(pickeractivity, (BundleFactory)component.analyticsProvider5.get());
		GridActivityMembersInjector.injectNavigator(pickeractivity, (IntentFactory)component.analyticsHelperProvider.get());
		GridActivityMembersInjector.injectStoryTitleFormatter(pickeractivity, (StoryDescriptionHelper)component.storyDescriptionHelperProvider.get());
		StoryDescriptionCache storyDescriptionCache = (StoryDescriptionCache)component.privateFolderProvider4.get();
		GridActivityMembersInjector.injectAlbumRepository(pickeractivity, (GroupDescriptionItemManager)component.analyticsProvider6.get());
		// This is passed without get(), so the grid helper receives the component's
		// storiesFeatureProvider as it stands.
		GridActivityMembersInjector.injectStoryDataSource(pickeractivity, component.storiesFeatureProvider);
		ThreadFactory threadFactory = (ThreadFactory)component.threadFactoryProvider.get();
		GridActivityMembersInjector.injectTaskExecutor(pickeractivity, (Placeholder)component.placeholderProvider.get());
		GridActivityMembersInjector.injectFlashbackImageLoader(pickeractivity, (HeroImageLoader)component.flashbackHandlerProvider.get());
		GridActivityMembersInjector.injectStoryPlayerHolder(pickeractivity, (StoriesComponent)component.bannerHelper.get());
		GridActivityMembersInjector.injectStoriesFeatureFlag(pickeractivity, (StoriesFeatureFlag)component.highlightsHelper.get());
		StoryBuilder storyBuilder = (StoryBuilder)component.storyBuilderProvider2.get();
		GridActivityMembersInjector.injectSlideshowController(pickeractivity, (SlideshowController)component.dataHelper.get());
		GridActivityMembersInjector.injectStickyPanelController(pickeractivity, (PrintServiceUtil)component.analyticsProvider3.get());
		GridActivityMembersInjector.injectSelectionHolder(pickeractivity, (PlaylistPathStore)component.playlistPathStoreProvider.get());
		GridActivityMembersInjector.injectStoryBundleProvider(pickeractivity, component.createDataSource());
		GridActivityMembersInjector.injectScenesFragmentFactory(pickeractivity, (FragmentFactory)component.analyticsProvider4.get());
		GridActivityMembersInjector.injectStoryPlaybackController(pickeractivity, (StoriesManagerProvider)component.storiesManagerProvider.get());
		// A new task is built on every injection, from a StoryDescriptionCache and a
		// StoriesComponent read from their providers at this point.
		GridActivityMembersInjector.injectStoryRequest(pickeractivity, new GetStoryTask((StoryDescriptionCache)component.privateFolderProvider4.get(), (StoriesComponent)component.bannerHelper.get()));
		// This is the last step. It runs only if every earlier provider and factory call returned
		// without throwing.
		PickerGridActivityFieldInjector.injectAppFeedbackHandler(pickeractivity, (AppFeedbackHandler)((Provider)ApplicationComponentImpl.getAppFeedbackHandlerProvider(component)).get());
	}
}
