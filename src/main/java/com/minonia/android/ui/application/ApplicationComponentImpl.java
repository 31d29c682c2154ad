/*
 * Injects the application object and the views, lists, dialogs and screens that ask this component
 * for their dependencies, drawing every value from binding fields it inherits from
 * ComponentBindings. Each inject method does one of three things: it writes the target's fields
 * directly, it calls a static members-injector helper once per member, or it builds a small
 * per-type injector around this component and lets that injector do the work. Both
 * inject(InjectionTarget) and injectApplication set the application's members, and
 * putInjectorFactories adds the application's entry to the Android injector map once the
 * superclass has added its own. The image retriever factory binding is the one binding declared in
 * this class.
 */
package com.minonia.android.ui.application;

import app.backup.sync.BackupSyncView;
import app.injector.UiMembersInjector;
import app.glide.remote.ImageLoader;
import app.imageeditor2.ImageEditorScreen;
import app.media.list.MovieList;
import app.media.list.PictureList;
import app.media.list.SongList;

import belnolor.SlideShowControlDialog;
import belnolor.SlideShowControlDialogMembersInjector;

import com.bridato.syncdrive.android.model.gui.description.dto.AbstractDescriptionItem;
import com.bridato.syncdrive.android.ui.application.AbstractSyncDriveActivity;
import com.bridato.syncdrive.android.ui.application.ApplicationMembersInjector;
import com.bridato.syncdrive.android.ui.application.SyncDriveMembersInjector;
import com.bridato.syncdrive.android.ui.application.InjectionTarget;
import com.bridato.syncdrive.android.ui.customViews.FontButtonView;
import com.bridato.syncdrive.android.ui.gui.activities.GalleryViewActivity;
import com.bridato.syncdrive.android.ui.gui.activities.SearchGalleryViewActivity;
import com.bridato.syncdrive.android.ui.gui.fragments.FlashbacksFragment;
import com.bridato.syncdrive.android.ui.gui.fragments.StoriesGridFragment;
import com.bridato.syncdrive.android.ui.gui.widget.AutoScrollViewPager;
import com.bridato.syncdrive.android.ui.gui.widget.AutoScrollViewPagerInjector;
import com.bridato.syncdrive.android.ui.gui.widget.BackupActionView;
import com.bridato.syncdrive.android.ui.gui.widget.promocard.PromoCardContainer;
import com.bridato.syncdrive.android.ui.pulltoRefresh.indexable.RecycleIndelibleListView;
import com.minonia.android.features.stories.model.AbstractCursorDescriptionItem;
import com.minonia.mobilecomponents.android.common.ux.customViews.FontTextView;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.CommonAlertDialog;
import com.minonia.mobilecomponents.android.common.ux.gui.widget.DialogButtons;
import com.minonia.mobilecomponents.android.common.ux.gui.widget.DialogTitle;

import dagger.android.AndroidInjector;

import java.util.Map;

/**
 * The application component: it builds every binding once and injects the application and, through the
 * Android injectors of this package, each activity, service, receiver, content provider and fragment.
 */
abstract class ApplicationComponentImpl extends ComponentBindings {

    // ---- The application. ----

    /**
     * Injects the application: the only {@link InjectionTarget}.
     */
    public void inject(InjectionTarget target) {
        // A null target also fails this check, because instanceof is false for null. So
        // inject(null) throws IllegalArgumentException with a message ending in "null", not
        // NullPointerException.
        if (!(target instanceof AbstractSyncDriveActivity)) {
            throw new IllegalArgumentException("Not an injection target of the application component: " + target);
        }
        // The cast cannot fail after the check above. Delegating to injectApplication means this
        // path and any other caller of that method set exactly the same members.
        injectApplication((AbstractSyncDriveActivity) target);
    }

    /**
     * The application's own entry in the Android injector map, after those of the binding classes.
     */
    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    void putInjectorFactories(Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> map) {
        // The superclass entries go in first. Map.put replaces any value already stored under
        // WlSyncDrive.class, so if the superclass ever adds that key, calling super after the put
        // would let the superclass entry override the application's.
        super.putInjectorFactories(map);
        // The raw Provider cast, with its unchecked and rawtypes warnings suppressed, lets the
        // provider be stored in a map typed for factories of any kind. The provider receives this
        // component as its only argument.
        map.put(WlSyncDrive.class, (javax.inject.Provider) new ApplicationInjectorFactoryProvider(this));
    }

    /**
     * Sets each member of the application through static members-injector helpers, one binding per
     * member. The ApplicationMembersInjector calls run first, then the SyncDriveMembersInjector
     * calls, then the Android injector. Each get() is called when its line runs, so any binding
     * that creates its instance on first use does so in this order.
     */
    void injectApplication(AbstractSyncDriveActivity application) {
        ApplicationMembersInjector.injectNotificationFacade(application, notificationFacadeBinding.get());
        ApplicationMembersInjector.injectDatabaseCleaner(application, databaseCleanerBinding.get());
        ApplicationMembersInjector.injectThreadFactory(application, threadFactoryProvider.get());
        ApplicationMembersInjector.injectMltThread(application, fileUtils2Binding.get());
        ApplicationMembersInjector.injectAsyncExecutor(application, asyncExecutorBinding.get());
        ApplicationMembersInjector.injectDataConverter(application, dataConverterBinding.get());
        ApplicationMembersInjector.injectAppInfoProvider(application, appInfoProviderBinding.get());
        ApplicationMembersInjector.injectNabUtil(application, nabUtilBinding.get());
        ApplicationMembersInjector.injectConfigProperties(application, configPropertiesBinding.get());
        ApplicationMembersInjector.injectNabUiUtils(application, nabUiUtilsBinding.get());
        ApplicationMembersInjector.injectThreadUtils(application, threadUtilsBinding.get());
        ApplicationMembersInjector.injectSystemSessionStore(application, systemSessionStoreBinding.get());
        ApplicationMembersInjector.injectLogger(application, loggerBinding.get());
        ApplicationMembersInjector.injectNetworkStatusManager(application, networkManagerBinding.get());
        ApplicationMembersInjector.injectNetworkSession(application, networkSessionBinding.get());
        // For this member and the other Provider-named members below, the binding itself is passed
        // instead of its get() result. The application therefore receives something it can ask for
        // an instance later, and no instance is requested during injection.
        ApplicationMembersInjector.injectNabSyncServiceHandlerFactoryProvider(application, nabSyncServiceHandlerFactoryBinding);
        ApplicationMembersInjector.injectHibernationRegistrar(application, hibernationRegistrarBinding.get());
        ApplicationMembersInjector.injectStorageAlarmManager(application, alarmSchedulerBinding.get());
        ApplicationMembersInjector.injectSyncPreferenceStore(application, syncPreferenceStoreBinding.get());
        ApplicationMembersInjector.injectLoginProvider(application, authControllerBinding);
        ApplicationMembersInjector.injectPreferenceStore(application, preferenceStoreBinding.get());
        ApplicationMembersInjector.injectDigitalVaultBackUpServiceProvider(application, digitalVaultBackUpServiceBinding);
        ApplicationMembersInjector.injectSyncBackupManagerProvider(application, syncBackupManagerBinding);
        ApplicationMembersInjector.injectSyncConditionListener(application, syncConditionListenerBinding.get());
        ApplicationMembersInjector.injectAccountPropertiesManager(application, accountPropertiesManagerBinding.get());
        ApplicationMembersInjector.injectPackageManager(application, packageManagerProvider.get());
        ApplicationMembersInjector.injectCapabilityProvider(application, capabilityProviderBinding.get());
        ApplicationMembersInjector.injectAnalyticsSessionManager(application, analyticsSessionManagerBinding.get());
        ApplicationMembersInjector.injectDownloadManagerProvider(application, downloadQueueBinding);
        ApplicationMembersInjector.injectActivityNotificationHelper(application, activityNotificationHelperBinding.get());
        ApplicationMembersInjector.injectAppLogsManager(application, clientLoggingUtilsBinding.get());
        ApplicationMembersInjector.injectAppFeedbackProvider(application, appFeedbackHandlerBinding);
        ApplicationMembersInjector.injectSubscriptionHelper(application, subscriptionHelperBinding.get());
        ApplicationMembersInjector.injectAtpHelper(application, atpHelperBinding.get());
        ApplicationMembersInjector.injectAnalyticsService(application, localyticsServiceBinding.get()); // the lifecycle manager the application sets up at start: the marketing SDK's service, which registers the push handler
        ApplicationMembersInjector.injectTelemetryInitializer(application, capabilityListenerBinding.get());
        ApplicationMembersInjector.injectActivityLifecycleTracker(application, activityLifecycleTrackerBinding.get());
        ApplicationMembersInjector.injectLocalContentManager(application, localContentManagerBinding.get());
        ApplicationMembersInjector.injectFlashbacksManager(application, flashbacksManagerBinding.get());
        ApplicationMembersInjector.injectConnectivityReceiver(application, featureFlaggedHowToBackUpTrackerBinding.get());
        ApplicationMembersInjector.injectHowToBackUpNotifier(application, howToBackUpNotifierBinding.get());
        ApplicationMembersInjector.injectHowToBackUpAnalyticsTracker(application, howToBackUpAnalyticsTrackerBinding.get());
        ApplicationMembersInjector.injectUiPreferencesCornerApplier(application, uiPreferencesCornerApplierBinding.get());
        ApplicationMembersInjector.injectFeatureFlagsProvider(application, featureCheckerBinding);
        ApplicationMembersInjector.injectHousekeeper(application, deepLinkPolicyRunnerBinding.get());
        ApplicationMembersInjector.injectStartupTasks(application, startupTasksBinding.get());
        ApplicationMembersInjector.injectDownloadMigrator(application, downloadMigratorBinding.get());
        ApplicationMembersInjector.injectFeatureNotificationScheduler(application, featureNotificationSchedulerBinding.get());
        ApplicationMembersInjector.injectBackUpSkipAppLaunchListener(application, backUpSkipAppLaunchListenerBinding.get());
        ApplicationMembersInjector.injectBackUpSkipAnalytics(application, backUpSkipAnalyticsProviderBinding.get());
        ApplicationMembersInjector.injectReferrerTracker(application, referrerTrackerBinding.get());
        ApplicationMembersInjector.injectNetworkSwitchingDialogs(application, networkSwitchingDialogsBinding.get());
        ApplicationMembersInjector.injectLogOutTaskFactoryProvider(application, logOutTaskFactoryBinding);
        ApplicationMembersInjector.injectMediaAccessProvider(application, syncSettingsManagerBinding);
        ApplicationMembersInjector.injectFavoritesTracker(application, favoritesTrackerBinding.get());
        ApplicationMembersInjector.injectUiPreferencesNotifier(application, uiPreferencesNotifierBinding.get());
        ApplicationMembersInjector.injectPermissionProvider(application, permissionManagerBinding);
        ApplicationMembersInjector.injectUiPreferencesSettingController(application, uiPreferencesSettingControllerBinding.get());
        ApplicationMembersInjector.injectSyncControl(application, authenticationStorageBinding.get());
        ApplicationMembersInjector.injectHuxManager(application, huxManagerBinding.get());
        ApplicationMembersInjector.injectLoginSession(application, vaultSyncManagerBinding.get());
        ApplicationMembersInjector.injectAppUpdateHandler(application, appUpdateHandlerBinding.get());
        ApplicationMembersInjector.injectAndroidAccountHelper(application, androidAccountHelperBinding.get());
        ApplicationMembersInjector.injectLocalMediaManager(application, localMediaManagerBinding.get());
        ApplicationMembersInjector.injectStoriesFlashbackGenerator(application, storiesFlashbackGeneratorBinding.get());
        ApplicationMembersInjector.injectDataStorageProvider(application, dataStorageBinding);
        ApplicationMembersInjector.injectAppConfig(application, sncConfigManagerBinding.get());
        ApplicationMembersInjector.injectDataClassUtils(application, dataClassUtilsBinding.get());
        ApplicationMembersInjector.injectSncConfigRequest(application, sncConfigRequestBinding.get());
        ApplicationMembersInjector.injectTextUtilsWrapper(application, textUtilsWrapperBinding.get());
        ApplicationMembersInjector.injectMigrationConfig(application, migrationConfigBinding.get());
        ApplicationMembersInjector.injectFeatureAnalytics(application, featureAnalyticsBinding.get());
        ApplicationMembersInjector.injectStartupComponent(application, startupComponentBinding.get());
        SyncDriveMembersInjector.injectUiConfigurator(application, uiConfiguratorBinding.get());
        SyncDriveMembersInjector.injectWorkerFactory(application, taskWorkerFactoryBinding.get());
        SyncDriveMembersInjector.injectPrintServiceProvider(application, printServiceProviderBinding.get());
        SyncDriveMembersInjector.injectMigrationHelper(application, migrationHelperBinding.get());
        SyncDriveMembersInjector.injectNotifierHandler(application, notifierActionsBinding.get());
        SyncDriveMembersInjector.injectPrintService(application, authCallbackBinding.get());
        // sncConfigManagerBinding is asked a second time here, after injectAppConfig above.
        // Whether both members get the same object depends on how that binding is scoped.
        SyncDriveMembersInjector.injectApiConfigManager(application, sncConfigManagerBinding.get());
        // The dispatching Android injector is set last, once every other member of the application
        // is in place.
        UiMembersInjector.injectAndroidInjector(application, dispatchingAndroidInjectorProvider.get());
    }

    /**
     * Fills an image editor screen recreated from a parcel with its logger and analytics again.
     */
    public void register(ImageEditorScreen screen) {
        // Both fields are written directly. Calling this again replaces both with whatever the
        // bindings return at that moment and touches nothing else on the screen.
        screen.log = loggerBinding.get();
        screen.imageEditorAnalytics = imageEditorListenerBinding.get();
    }

    // ---- Views, lists, dialogs and the screens that reach the application for their dependencies. ----

    public void injectSearchGalleryView(SearchGalleryViewActivity target) {
        // Shares the static GalleryViewInjector helper with injectGalleryView and passes this
        // component, so both gallery activities draw on the same bindings.
        GalleryViewInjector.inject(this, target);
    }

    public void injectCursorFragment(StoriesGridFragment<AbstractCursorDescriptionItem> target) {
        // A new StoriesGridFragmentInjector is built around this component on each call; the same
        // pattern is used for the flashbacks fragment below.
        new StoriesGridFragmentInjector(this).inject(target);
    }

    public void injectGalleryView(GalleryViewActivity<AbstractDescriptionItem> target) {
        GalleryViewInjector.inject(this, target);
    }

    public void injectCursorListFragment(FlashbacksFragment<AbstractCursorDescriptionItem> target) {
        new FlashbacksFragmentInjector(this).inject(target);
    }

    public void injectIndelibleList(RecycleIndelibleListView target) {
        // These are plain field writes with no helper. gestureFactory is set before logger, but
        // neither value depends on the other here.
        target.gestureFactory = gestureFactoryBinding.get();
        target.logger = loggerBinding.get();
    }

    public void injectFontButton(FontButtonView target) {
        // typefaceLoader gets the typeface resolver and fontConfig gets the custom typeface span
        // binding. The field names differ from the binding names, so change both together with the
        // view.
        target.typefaceLoader = typefaceResolverBinding.get();
        target.fontConfig = customTypefaceSpanBinding.get();
    }

    public void injectAutoScrollPager(AutoScrollViewPager target) {
        // Only the logger is injected, through the static helper of AutoScrollViewPagerInjector.
        AutoScrollViewPagerInjector.injectHelper(target, loggerBinding.get());
    }

    public void injectSlideShowControlDialog(SlideShowControlDialog target) {
        // The dialog gets two separate collaborators: the slideshow manager becomes its session
        // manager and the cast session controller becomes its slideshow controller.
        SlideShowControlDialogMembersInjector.injectSessionManager(target, slideshowManagerBinding.get());
        SlideShowControlDialogMembersInjector.injectSlideShowController(target, castSessionControllerBinding.get());
    }

    public void injectSongList(SongList target) {
        // The shared description-builder members are set first, then the list's own itemUtil and
        // featureAvailability. itemUtil comes from authenticationStorageBinding, the same binding
        // injectDescriptionBuilder uses for the session member.
        injectDescriptionBuilder(target);
        target.itemUtil = authenticationStorageBinding.get();
        target.featureAvailability = featureAvailabilityBinding.get();
    }

    public void injectMovieList(MovieList target) {
        // Same steps as injectSongList, so keep the two methods matching when either changes.
        injectDescriptionBuilder(target);
        target.itemUtil = authenticationStorageBinding.get();
        target.featureAvailability = featureAvailabilityBinding.get();
    }

    public void injectPictureList(PictureList target) {
        // A picture list gets only the shared description-builder members, with no itemUtil or
        // featureAvailability.
        injectDescriptionBuilder(target);
    }

    /** The members that every cast builder inherits: the configuration, the session that refreshes the token, the token's store and the log. */
    private void injectDescriptionBuilder(app.media.list.DescriptionBuilder<?> target) {
        // Four calls, one per inherited member, each from its own binding.
        // authenticationStorageBinding backs the session member here, and the song and movie lists
        // ask that binding again for itemUtil.
        app.media.list.DescriptionBuilderMembersInjector.injectRequestItem(target, apiConfigManagerBinding.get());
        app.media.list.DescriptionBuilderMembersInjector.injectUserSession(target, authSessionBinding.get());
        app.media.list.DescriptionBuilderMembersInjector.injectSession(target, authenticationStorageBinding.get());
        app.media.list.DescriptionBuilderMembersInjector.injectLogger(target, loggerBinding.get());
    }

    public void injectPromoCard(PromoCardContainer target) {
        // sessionState is filled from sncConfigManagerBinding, the same binding injectApplication
        // uses for the app config and the API config manager.
        target.log = loggerBinding.get();
        target.sessionState = sncConfigManagerBinding.get();
        target.jsonStore = jsonStoreBinding.get();
    }

    /** The remote image loader's retriever factory, from the thumbnail manager's factory provider. */
    final Binding<app.glide.remote.ImageRetrieverFactory> imageRetrieverFactoryBinding = Binding.scoped(() ->
            (app.glide.remote.ImageRetrieverFactory) new com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailRequestFactoryProvider(
                    loggerBinding,
                    () -> new app.thumbnail.request.ThumbnailRequestFactory(clockProviderBinding),
                    () -> new app.thumbnail.request.RequestBuilder(loggerBinding.get(),
                            new headers.RequestHeaderAppender(sessionInfoBinding.get()), sessionInfoBinding.get()),
                    decoder.StreamDecoder::new,
                    searchSessionBinding,
                    networkManagerBinding,
                    () -> (com.bridato.syncdrive.android.model.thumbnails.ThumbnailRequestConfig) sessionInfoBinding.get()).get());

    public void injectRemoteImageLoader(ImageLoader target) {
        // The factory comes from imageRetrieverFactoryBinding, which builds a
        // ThumbnailRequestFactoryProvider and keeps its get() result cast to
        // ImageRetrieverFactory. The request factory, request builder and stream decoder are
        // handed to that provider as suppliers, so they are created only when the provider calls
        // them. Each request builder asks sessionInfoBinding twice.
        target.setImageRetrieverFactory(imageRetrieverFactoryBinding.get());
        target.setLog(loggerBinding.get());
    }

    /**
     * A null target throws NullPointerException; any other target returns with the view unchanged.
     */
    public void injectBackupSyncView(BackupSyncView target) {
        // The backup sync view declares no injected members: it only checks that the application injects it.
        java.util.Objects.requireNonNull(target);
    }

    public void injectBackupAction(BackupActionView target) {
        // Only fontProvider is set, from fontUtilBinding.
        target.fontProvider = fontUtilBinding.get();
    }

    public void injectDialogFactory(CommonAlertDialog target) {
        // This method and the three below each build a fresh per-type injector around this
        // component on every call and hand it the target, instead of writing the target's fields
        // here.
        new DialogFactoryInjector(this).inject(target);
    }

    public void injectDialogButtons(DialogButtons target) {
        new DialogButtonsMembersInjector(this).inject(target);
    }

    public void injectFontTextView(FontTextView target) {
        new FontTextViewInjector(this).inject(target);
    }

    public void injectDialogTitle(DialogTitle target) {
        new DialogTitleMembersInjector(this).inject(target);
    }
}
