package com.minonia.android.ui.application;

import android.app.SearchManager;

import apiconfig.SncConfigManager;
import app.analytics5.AnalyticsService;
import app.analytics5.AnalyticsSessionManager;
import app.analytics5.CampaignService;
import app.analytics.backup.FeatureFlaggedHowToBackUpTracker;
import app.alarm.StorageUpgradeIntents;
import app.context.factories.HowToBackUpSettingHelper;
import app.defaults.BetaLabFeatureConfiguration;
import javax.inject.Provider;
import app.di.providers.LoggingHelper;
import app.dialog2.LargeFileWarningIntentFactory;
import app.elroren.NoDimensionImageProcessor;
import app.feature.BundleFactory;
import app.feature.Placeholder;
import typeface.CustomTypefaceSpan;
import app.fonts.FontUtil;
import app.gallery.DescriptionIntents;
import app.gallery.PlaylistPathStore;
import app.gallery.StoryDescriptionHelper;
import app.gallery4.FragmentFactory;
import app.producers.IntentFactory;
import app.logout.ModelUtilHolder;
import app.notification.NotificationFacade;
import offlinemode.auth.AuthController;
import offlinemode.auth.OfflineModeManager;
import app.query.VaultSyncManager;
import app.service2.StoriesFeatureFlag;
import app.session.NavigationMenuTracker;
import app.singleton2.TermsOfServicesManager;
import slideshow.SlideshowController;
import app.stories.StoriesComponent;
import app.stories.StoriesManagerProvider;
import app.toast.ToastHelper;
import app.di.factory2.PrintServiceUtil;
import app.search.session.SearchSession;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import tabs.TabViewUtils;
import remote.description.GroupDescriptionItemManager;
import preferences.PreferenceStore;
import permission.PermissionManager;
import storage.meter.StorageFeatures;
import features.StoryDescriptionCache;
import com.bridato.syncdrive.android.model.nab.utils.AccountPropertiesManager;
import com.bridato.syncdrive.android.model.nab.utils.JsonStore;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityHelper;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityRuntimeState;
import com.bridato.syncdrive.android.ui.gui.activities.AbstractLauncherActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.GridActivity;
import com.bridato.syncdrive.android.ui.gui.activities.GridActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.RootActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.dialogs.NetworkSwitchingDialogs;
import com.bridato.syncdrive.android.ui.gui.fragments.AppModeListenerRegistry;
import com.bridato.syncdrive.android.ui.nab.model.DataClassUtils;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils;
import com.minonia.android.features.stories.builder.StoryBuilder;
import com.minonia.android.features.stories.tasks.GetStoryTask;
import com.minonia.android.snc.SncConfigRequest;
import com.minonia.android.util.Logger;
import com.minonia.android.features.flashbacks.HeroImageLoader;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.model.util.AppInfoProvider;
import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import com.bridato.syncdrive.android.ui.util.FileFormatHelper;
import com.bridato.syncdrive.android.ui.cast.CastPresenter;
import com.bridato.syncdrive.android.ui.cast.CastSessionController;
import com.bridato.syncdrive.android.ui.cast.SlideshowManager;

import dagger.android.AndroidInjector;

import java.util.concurrent.ThreadFactory;

/**
 * Dagger AndroidInjector for GridActivity. It fills the members of GridActivity and of the
 * activity types above it from one shared ApplicationComponentImpl. It keeps no state besides the
 * component, so one injector can serve any number of GridActivity instances.
 */
final class GridActivityInjector implements AndroidInjector<GridActivity> {

    private final ApplicationComponentImpl component;

    /**
     * The component is stored as given, with no null check. A null component shows up only as a
     * NullPointerException once inject runs.
     */
    GridActivityInjector(ApplicationComponentImpl applicationComponentImpl) {
        this.component = applicationComponentImpl;
    }

    /**
     * Writes go through the helper injectors in order: RootActivityMembersInjector,
     * PlayNowActivityMembersInjector, AbstractLauncherActivityMembersInjector, and
     * GridActivityMembersInjector last. Direct field writes are mixed in between. If a member is
     * written twice, the later write wins. Each get() is a separate request, and the binding's
     * scope in the component decides whether two requests return the same object. A provider that
     * yields the wrong type fails its cast here with ClassCastException, before the activity can
     * use anything.
     */
    @Override
    public final void inject(GridActivity gridActivity) {
        gridActivity.mApiConfigManager = (SncConfigManager) ((Provider) ApplicationComponentImpl.getSncConfigManagerProvider(this.component)).get();
        // The provider itself is stored, not an instance. The activity resolves the feature
        // manager only when it calls get(), and each call follows the binding's scope.
        gridActivity.featureManagerProvider = ApplicationComponentImpl.getFeatureManagerProvider(this.component);
        gridActivity.notificationManager = (NotificationFacade) this.component.notificationFacadeProvider.get();
        gridActivity.mActivityRuntimeState = (ActivityRuntimeState) this.component.activityProvider.get();
        RootActivityMembersInjector.injectPackageNameHelper(gridActivity, (AppInfoProvider) this.component.modelUtilSecondProvider.get());
        gridActivity.analytics = (AnalyticsService) this.component.analyticsServiceProvider.get();
        gridActivity.campaignService = (CampaignService) this.component.campaignService.get();
        gridActivity.analyticsSessionManager = (AnalyticsSessionManager) this.component.analyticsSessionManagerProvider.get();
        gridActivity.mPermissionManager = (PermissionManager) ((Provider) ApplicationComponentImpl.getPermissionManagerProvider(this.component)).get();
        gridActivity.mActivityLauncher = (ActivityLauncher) this.component.activityLauncherProvider.get();
        RootActivityMembersInjector.injectUtils(gridActivity, (FileFormatHelper) this.component.dialogProvider.get());
        gridActivity.mNabUtil = (NabUtil) this.component.nabUtilProvider.get();
        gridActivity.nabUiUtils = (NabUiUtils) this.component.nabUiUtilsProvider.get();
        gridActivity.mIntentFactory = (IntentFactory) this.component.analyticsHelperProvider.get();
        gridActivity.log = (Logger) this.component.utilProvider.get();
        gridActivity.preferenceManager = (SyncPreferenceStore) this.component.configProvider2.get();
        // This comes from a component factory method, not from a provider field.
        gridActivity.errorDisplayerFactory = this.component.createErrorHelper();
        RootActivityMembersInjector.injectAccountPropertiesManager(gridActivity, (AccountPropertiesManager) this.component.accountPropertiesManagerProvider.get());
        RootActivityMembersInjector.injectLocalBroadcastManager(gridActivity, (LocalBroadcastManager) this.component.clockProvider.get());
        RootActivityMembersInjector.injectSncConfigRequest(gridActivity, (SncConfigRequest) this.component.sncConfigRequestProvider.get());
        PlayNowActivityMembersInjector.injectAppInfoProvider(gridActivity, (AppInfoProvider) this.component.modelUtilSecondProvider.get());
        PlayNowActivityMembersInjector.injectGroupDescriptionItemManager(gridActivity, (GroupDescriptionItemManager) this.component.analyticsProvider6.get());
        PlayNowActivityMembersInjector.injectOfflineModeManager(gridActivity, (OfflineModeManager) this.component.accountProvider2.get());
        PlayNowActivityMembersInjector.injectSearchSession(gridActivity, (SearchSession) this.component.preferencesProvider2.get());
        PlayNowActivityMembersInjector.injectNetworkSwitchingDialogs(gridActivity, (NetworkSwitchingDialogs) this.component.networkSwitchingDialogsProvider.get());
        gridActivity.mBaseActivityUtils = (ActivityHelper) this.component.baseActivityUtilsProvider.get();
        PlayNowActivityMembersInjector.injectLargeFileWarningIntentFactory(gridActivity, (LargeFileWarningIntentFactory) this.component.alertProvider2.get());
        gridActivity.mAuthenticationStorage = (AuthenticationStorage) this.component.authStorageProvider.get();
        gridActivity.mCustomTypefaceSpan = (CustomTypefaceSpan) this.component.customTypefaceSpanProvider.get();
        PlayNowActivityMembersInjector.injectFeatureConfig(gridActivity, ApplicationComponentImpl.getFeatureConfig(this.component));
        gridActivity.dialogFactory = (DialogFactory) this.component.dialogFactoryProvider.get();
        gridActivity.mBundleFactory = (BundleFactory) this.component.analyticsProvider5.get();
        gridActivity.tosManger = (TermsOfServicesManager) this.component.termsOfServicesManagerProvider.get();
        gridActivity.castInteractionManager = (CastPresenter) this.component.castController.get();
        // The component's field is passed with no get() call, so the activity receives whatever
        // object that field holds.
        PlayNowActivityMembersInjector.injectSelectionHelper(gridActivity, this.component.selectionHelper);
        PlayNowActivityMembersInjector.injectModelUtilHolder(gridActivity, (ModelUtilHolder) this.component.modelUtilHolderProvider.get());
        gridActivity.jsonStore = (JsonStore) this.component.jsonStoreProvider.get();
        gridActivity.intentActivityManager = (AuthController) ((Provider) ApplicationComponentImpl.getAuthControllerProvider(this.component)).get();
        PlayNowActivityMembersInjector.injectDataClassUtils(gridActivity, (DataClassUtils) this.component.dataClassUtilsProvider.get());
        PlayNowActivityMembersInjector.injectNavigationMenuTracker(gridActivity, (NavigationMenuTracker) this.component.dialogBuilderFactory.get());
        gridActivity.storageInfoUpdateController = (StorageFeatures) this.component.storageInfoController.get();
        PlayNowActivityMembersInjector.injectLoggingHelper(gridActivity, (LoggingHelper) this.component.connectivityFactory.get());
        PlayNowActivityMembersInjector.injectBetaLabFeatureConfiguration(gridActivity, (BetaLabFeatureConfiguration) this.component.featureFlagsProvider.get());
        PlayNowActivityMembersInjector.injectAnalyticsService(gridActivity, (AnalyticsService) this.component.analyticsServiceProvider.get());
        // A new registry is made on every inject call, so listeners registered on one GridActivity
        // are never seen by another instance.
        PlayNowActivityMembersInjector.injectAppModeListenerRegistry(gridActivity, new AppModeListenerRegistry());
        gridActivity.obtaZoCopyResultHandler = this.component.createObtaZoResultHandler();
        PlayNowActivityMembersInjector.injectFeatureFlaggedHowToBackUpTracker(gridActivity, (FeatureFlaggedHowToBackUpTracker) this.component.uiEventProvider.get());
        PlayNowActivityMembersInjector.injectHowToBackUpSettingHelper(gridActivity, (HowToBackUpSettingHelper) this.component.howToBackUpSettingHelperProvider.get());
        AbstractLauncherActivityMembersInjector.setToastFactory(gridActivity, (ToastHelper) this.component.toastHelperProvider.get());
        AbstractLauncherActivityMembersInjector.setPreferencesEndPoint(gridActivity, (PreferenceStore) this.component.preferenceStoreProvider.get());
        AbstractLauncherActivityMembersInjector.setVaultSyncManager(gridActivity, (VaultSyncManager) this.component.vaultSyncManagerProvider.get());
        AbstractLauncherActivityMembersInjector.setIntentsBuilder(gridActivity, (StorageUpgradeIntents) this.component.imageLoaderProvider.get());
        AbstractLauncherActivityMembersInjector.setNoDimensionImageScanner(gridActivity, (NoDimensionImageProcessor) this.component.highlightHelper.get());
        AbstractLauncherActivityMembersInjector.setThreadFactory(gridActivity, (ThreadFactory) this.component.threadFactoryProvider.get());
        AbstractLauncherActivityMembersInjector.setPrivateFolderManagerApi(gridActivity, this.component.createPrivateFolderManagerApi());
        // This uses the same provider as the mApiConfigManager write at the top, this time through
        // the launcher-level setter. Both members end up set.
        AbstractLauncherActivityMembersInjector.setApiConfigManager(gridActivity, (SncConfigManager) ((Provider) ApplicationComponentImpl.getSncConfigManagerProvider(this.component)).get());
        AbstractLauncherActivityMembersInjector.setDataContainer(gridActivity, (SlideshowManager) this.component.castSessionProvider.get());
        AbstractLauncherActivityMembersInjector.setIntentBuilder(gridActivity, (DescriptionIntents) this.component.descriptionIntentsProvider.get());
        AbstractLauncherActivityMembersInjector.setCastController(gridActivity, (CastSessionController) this.component.castManagerProvider.get());
        // This uses the same provider as mIntentFactory above, so both intent factory members are
        // written.
        gridActivity.intentFactory = (IntentFactory) this.component.analyticsHelperProvider.get();
        AbstractLauncherActivityMembersInjector.setPlaceholderHelper(gridActivity, (AppLabelReplacer) this.component.placeholderHelperProvider.get());
        AbstractLauncherActivityMembersInjector.setFontUtil(gridActivity, (FontUtil) this.component.assetLoaderProvider.get());
        // Each inject call makes a new TabViewUtils rather than taking one from the component.
        AbstractLauncherActivityMembersInjector.setTabViewUtils(gridActivity, new TabViewUtils());
        GridActivityMembersInjector.injectViewUtils(gridActivity, ApplicationComponentImpl.createSearchHelper(this.component).get());
        // Obtained but not injected.
        SearchManager searchManager = (SearchManager) this.component.searchManagerProvider.get();
        GridActivityMembersInjector.injectStoryArgsHolder(gridActivity, (BundleFactory) this.component.analyticsProvider5.get());
        GridActivityMembersInjector.injectNavigator(gridActivity, (IntentFactory) this.component.analyticsHelperProvider.get());
        GridActivityMembersInjector.injectStoryTitleFormatter(gridActivity, (StoryDescriptionHelper) this.component.storyDescriptionHelperProvider.get());
        // Obtained but not injected.
        StoryDescriptionCache storyDescriptionCache = (StoryDescriptionCache) this.component.privateFolderProvider4.get();
        GridActivityMembersInjector.injectAlbumRepository(gridActivity, (GroupDescriptionItemManager) this.component.analyticsProvider6.get());
        // The provider is handed over instead of an instance, so the stories handler is resolved
        // only when the activity asks for it.
        GridActivityMembersInjector.injectStoryDataSource(gridActivity, this.component.storiesHandlerProvider);
        // Obtained but not injected.
        ThreadFactory threadFactory = (ThreadFactory) this.component.threadFactoryProvider.get();
        GridActivityMembersInjector.injectTaskExecutor(gridActivity, (Placeholder) this.component.placeholderProvider.get());
        GridActivityMembersInjector.injectFlashbackImageLoader(gridActivity, (HeroImageLoader) this.component.flashbackHandlerProvider.get());
        GridActivityMembersInjector.injectStoryPlayerHolder(gridActivity, (StoriesComponent) this.component.storiesComponentProvider.get());
        GridActivityMembersInjector.injectStoriesFeatureFlag(gridActivity, (StoriesFeatureFlag) this.component.highlightsHelper.get());
        // Obtained but not injected.
        StoryBuilder storyBuilder = (StoryBuilder) this.component.storyBuilderProvider2.get();
        GridActivityMembersInjector.injectSlideshowController(gridActivity, (SlideshowController) this.component.dataHelper.get());
        GridActivityMembersInjector.injectStickyPanelController(gridActivity, (PrintServiceUtil) this.component.analyticsProvider3.get());
        GridActivityMembersInjector.injectSelectionHolder(gridActivity, (PlaylistPathStore) this.component.playlistPathStoreProvider.get());
        GridActivityMembersInjector.injectStoryBundleProvider(gridActivity, this.component.createDialogHelper());
        GridActivityMembersInjector.injectScenesFragmentFactory(gridActivity, (FragmentFactory) this.component.fragmentFactoryProvider.get());
        GridActivityMembersInjector.injectStoryPlaybackController(gridActivity, (StoriesManagerProvider) this.component.storiesManagerProviderProvider.get());
        // The task makes its own get() calls on privateFolderProvider4 and
        // storiesComponentProvider. Its StoriesComponent is the same object injected earlier only
        // if that binding is scoped.
        GridActivityMembersInjector.injectStoryRequest(gridActivity, new GetStoryTask((StoryDescriptionCache) this.component.privateFolderProvider4.get(), (StoriesComponent) this.component.storiesComponentProvider.get()));
    }
}
