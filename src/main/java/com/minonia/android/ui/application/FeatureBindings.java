/*
 * Declares, as final fields, the bindings that the feature screens' injectors read, and adds those
 * screens' injector factories to the Android injector map. Each binding wraps a lambda or factory
 * that builds its object from other bindings' get() results, so building one object pulls its
 * whole dependency chain through this class and its superclasses. Many fields only give a second
 * name to an existing binding, so several names reach one source. Field initializers run top to
 * bottom while the component is constructed. A field copied directly may only read fields assigned
 * before it, while code inside a lambda runs later, at get(). putInjectorFactories lets the
 * superclass fill the map first, then adds one factory source per feature screen.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.util.AndroidClassesProvider;
import dagger.android.AndroidInjector;
import com.minonia.android.notification.actionservice.NotificationActionServices;
import com.minonia.android.tagging.spm.presenters.EnableTaggingPresenter;
import com.minonia.android.tagging.spm.presenters.EnableTaggingPresenterContract;
import com.minonia.android.tagging.spm.presenters.TaggingSettingPresenter;
import com.minonia.android.tagging.spm.presenters.TaggingSettingPresenterContract;
import com.minonia.android.tagging.spm.model.EnrollmentAnalytics;
import com.minonia.android.util.ClockProvider;

import app.analytics.privatefolder.PrivateFolderAnalytics;
import app.biometric.UserValidator;
import app.di3.PuzzleAnalytics;
import app.nameditem.ValidatorFactory;
import app.tallavio.PuzzleResultListener;
import app.ui.LinkTextHelper;
import singleton.DeepLinkPolicies;
import zenvara.ZenvaRaLauncher;

/**
 * Bindings that the injectors of the feature screens (search, messaging, music, tagging, stories, flashbacks,
 * trash, private folder, print, account and the rest) read.
 */
abstract class FeatureBindings extends FragmentBindings {

    // ---- The component under the names some injector factory providers read. ----

    final ApplicationComponent selfReference = (ApplicationComponent) this;
    /**
     * Like selfReference, these names all hold this. Each cast runs during construction, so an
     * instance that is not an ApplicationComponent fails with ClassCastException before any later
     * field is set.
     */
    final ApplicationComponent componentHolder = (ApplicationComponent) this;
    /**
     * It never differs from selfReference or componentHolder, since all three are this.
     */
    final ApplicationComponent subcomponentFactory = (ApplicationComponent) this;

    // ---- The types the feature screens need that no class above builds, each from its constructor (an interface
    // from its implementing class), and the feature screens' names for bindings declared above. The lines between
    // the markers are written from a list of (name, type) pairs by resolving each type against all binding
    // classes, so that a binding someone declares above replaces the one here. ----

    // ---- BEGIN generated bindings ----
    final Binding<app.dispatch.HibernationRegistrar> hibernationRegistrarBinding = Binding.scoped(() -> new app.dispatch.HibernationRegistrar(loggerBinding.get(), contextProvider.get(), analyticsServiceBinding.get(), preferenceStoreBinding.get(), contactServiceBinding.get(), digitalVaultBackUpServiceBinding.get(), messagesServiceFactoryBinding.get(), sncConfigManagerBinding.get(), intentFactoryBinding.get(), notificationFacadeBinding.get(), featureCheckerBinding.get(), fileCleanupBinding.get()));
    /**
     * The interface is bound to the BackupSourceGrouper class. The scan-path analytics manager on
     * the next line takes its value when that manager is built.
     */
    final Binding<app.backup3.BackupSourceMapper> backupSourceMapperBinding = Binding.scoped(() -> new app.backup3.BackupSourceGrouper(loggerBinding.get(), contextProvider.get(), backupPathHelperBinding.get()));
    /**
     * Four values are read together when the lambda runs, one of them the back-up source mapper
     * above, so resolving this also resolves that mapper and its back-up path helper.
     */
    final Binding<app.config9.ScanPathAnalyticsManager> scanPathAnalyticsManagerBinding = Binding.scoped(() -> new com.bridato.syncdrive.android.ui.scanpaths.ScanPathAnalyticsManagerImpl(analyticsServiceBinding.get(), backupSourceMapperBinding.get(), sncConfigManagerBinding.get(), dispatcherProviderBinding.get()));
    final Binding<app.deeplink3.DeepLinkTagger> deepLinkTaggerBinding = Binding.scoped(() -> new app.deeplink3.DeepLinkTagger(nabUtilBinding.get(), loggerBinding.get()));
    /**
     * Takes the package manager value when built, and is exposed below under the alias
     * baInstalledHelper.
     */
    final Binding<com.bridato.syncdrive.android.ui.util.BaInstalledHelper> baInstalledHelperBinding = Binding.scoped(() -> new com.bridato.syncdrive.android.ui.util.BaInstalledHelper(loggerBinding.get(), packageManagerProvider.get()));
    /**
     * Two classes share the simple name TaggingSearchIntentFactory. The outer glue class wraps a
     * new inner search.inject2 one and receives featureCheckerBinding itself, not its value.
     */
    final Binding<navigation.IntentFactory> navigationIntentFactoryBinding = Binding.scoped(() -> new com.minonia.android.search.glue.TaggingSearchIntentFactory(new search.inject2.TaggingSearchIntentFactory(contextProvider.get(), intentFactoryBinding.get(), searchProviderBinding.get()), featureCheckerBinding));
    /**
     * SectionNotifier is served by SearchEntryLauncher, which takes the navigation intent factory
     * from the line above, so building it builds both intent factories.
     */
    final Binding<gallery.section.SectionNotifier> sectionNotifierBinding = Binding.scoped(() -> new com.minonia.android.search.glue.SearchEntryLauncher(navigationIntentFactoryBinding.get(), analyticsServiceBinding.get(), featureCheckerBinding));
    /**
     * Built with no arguments. InstallationId below is its only reader in this class.
     */
    final Binding<filestorage.PhoneStorageHandler> phoneStorageHandlerBinding = Binding.scoped(() -> new filestorage.PhoneStorageHandler());
    /**
     * The logger goes in as the binding itself while the other arguments are values, so
     * InstallationId gets a source to call instead of a logger instance.
     */
    final Binding<com.minonia.android.features.appfeedback.InstallationId> installationIdBinding = Binding.scoped(() -> new com.minonia.android.features.appfeedback.InstallationId(contextProvider.get(), loggerBinding, fileFactoryBinding.get(), phoneStorageHandlerBinding.get(), trackedFileOutputFactoryBinding.get()));
    /**
     * Reads the app info and user agent values. The app-feedback DeviceInfo on the next line is
     * its only reader here.
     */
    final Binding<appinfo.Utilities> utilitiesBinding = Binding.scoped(() -> new appinfo.Utilities(appInfoProviderBinding.get(), userAgentProviderBinding.get()));
    /**
     * This DeviceInfo depends on the installation id and utilities above. RatingConfigManager and
     * RatingManager both read this one binding.
     */
    final Binding<com.minonia.android.features.appfeedback.DeviceInfo> appfeedbackDeviceInfoBinding = Binding.scoped(() -> new com.minonia.android.features.appfeedback.DeviceInfo(sncConfigManagerBinding.get(), installationIdBinding.get(), utilitiesBinding.get()));
    final Binding<com.minonia.android.features.appfeedback.config.ConfigStorage> configStorageBinding = Binding.scoped(() -> new com.minonia.android.features.appfeedback.config.ConfigStorage(contextProvider.get(), loggerBinding.get()));
    /**
     * ConfigStore wraps the ConfigStorage value from the line above. RatingConfigManager on the
     * next line combines it with DeviceInfo.
     */
    final Binding<com.minonia.android.features.appfeedback.config.ConfigStore> configStoreBinding = Binding.scoped(() -> new com.minonia.android.features.appfeedback.config.ConfigStore(configStorageBinding.get()));
    final Binding<com.minonia.android.features.appfeedback.config.RatingConfigManager> ratingConfigManagerBinding = Binding.scoped(() -> new com.minonia.android.features.appfeedback.config.RatingConfigManager(appfeedbackDeviceInfoBinding.get(), configStoreBinding.get()));
    final Binding<app.feedback3.ParamsStore> paramsStoreBinding = Binding.scoped(() -> new app.feedback3.ParamsStore(contextProvider.get(), loggerBinding.get()));
    /**
     * The parameter helper only reads ParamsStore, and RatingManager below reads the helper.
     */
    final Binding<app.feedback3.FeedbackParamsHelper> feedbackParamsHelperBinding = Binding.scoped(() -> new app.feedback3.FeedbackParamsHelper(paramsStoreBinding.get()));
    /**
     * RatingManager is the only reader of this presenter factory in this class.
     */
    final Binding<app.factory3.PresenterFactory> factory3PresenterFactoryBinding = Binding.scoped(() -> new app.factory3.PresenterFactory(loggerBinding.get(), analyticsServiceBinding.get(), appLabelReplacerBinding.get()));
    /**
     * Resolving the rating manager builds the whole feedback chain above: device info with its
     * installation id and utilities, the rating config manager with its store and storage, the
     * parameter helper and the presenter factory. It is reachable below as ratingManager.
     */
    final Binding<com.bridato.syncdrive.android.ui.appfeedback.RatingManager> ratingManagerBinding = Binding.scoped(() -> new com.bridato.syncdrive.android.ui.appfeedback.RatingManager(appfeedbackDeviceInfoBinding.get(), ratingConfigManagerBinding.get(), feedbackParamsHelperBinding.get(), appFeedbackHandlerBinding.get(), loggerBinding.get(), analyticsServiceBinding.get(), factory3PresenterFactoryBinding.get(), dialogFactoryBinding.get()));
    /**
     * The cast applies to the factory's get() result, and the factory object is used only to
     * produce it. The this. qualifiers are needed because highlightNotifierHandlerBinding,
     * highlightNotificationParserPolicyBinding and deepLinkRouterBinding are declared further
     * down, and Java rejects a simple-name forward reference in a field initializer even inside a
     * lambda. Both suppliers read the external-authority string from resources at each call. The
     * last one returns the whole string; the other returns only the host that Uri.parse finds in
     * it.
     */
    final Binding<app.notification.FeatureNotificationScheduler> featureNotificationSchedulerBinding = Binding.scoped(() -> (app.notification.FeatureNotificationScheduler) new app.notification.HighlightNotifierFactory(contextProvider, loggerBinding, impl().intentFactoryProvider, notificationFactoryBinding, notificationFacadeBinding, sncConfigManagerBinding, dataClassesConfigProvider,
            ActivityBindings.via(new app.background.ActionHandlerFactory(contextProvider, impl().intentFactoryProvider, bundleFactoryBinding, loggerBinding, versionChecksBinding, this.deepLinkRouterBinding, impl().signatureVerifierProvider, impl().largeFileWarningIntentFactoryProvider, drawableBitmapConverterBinding, collectEmailNicknameAppFeatureProvider)),
            ActivityBindings.via(new app.notification.NotificationIntentBuilderFactory(contextProvider, impl().intentFactoryProvider, bundleFactoryBinding, loggerBinding, versionChecksBinding, this.deepLinkRouterBinding, () -> android.net.Uri.parse(resourcesProvider.get().getString(com.minonia.pcloud.android.syncdrive.R.string.externalAuthorityUri)).getHost(), activityLauncherBinding, analyticsServiceBinding, pushIntentHandlerBinding)),
            ActivityBindings.via(new app.background.NotificationActionsFactory(contextProvider, analyticsServiceBinding, storyAlarmSchedulerProvider, accountProvider5, activityLauncherBinding, impl().intentFactoryProvider, castSessionControllerBinding, backgroundActionHandlerBinding, nabUtilBinding, impl().vobsProvider, impl().pepProvider)),
            analyticsServiceBinding, activityLauncherBinding, impl().pepProvider, impl().preferenceManagerProvider, impl().uiUtilsProvider, impl().vzNabUtilProvider, notifierActionsBinding, bundleFactoryBinding, obtaZoFeatureCheckerBinding, quotaCheckerProvider, versionChecksBinding,
            this.highlightNotifierHandlerBinding, this.highlightNotificationParserPolicyBinding, collectEmailNicknameAppFeatureProvider,
            () -> resourcesProvider.get().getString(com.minonia.pcloud.android.syncdrive.R.string.externalAuthorityUri), jsonStoreBinding).get());
    /**
     * The policy is the factory's get() result. Its suppliers create a new CollectionPageFetcher
     * or StoryDescriptionBuilder each time they are called, and the builder reads its values at
     * that call.
     */
    final Binding<com.minonia.android.features.highlights.HighlightNotificationParserPolicy> highlightNotificationParserPolicyBinding = Binding.scoped(() -> new com.minonia.android.features.highlights.HighlightNotificationParserPolicy_Factory(loggerBinding, notificationFacadeBinding, gsonProvider, analyticsServiceBinding, featureCheckerBinding,
            () -> new app.localization.helper.CollectionPageFetcher(collectionManagerServiceBinding),
            () -> new app.inject.clientsync.StoryDescriptionBuilder(clientSyncManagerFactoryBinding.get(), remoteDescriptionFactoryBinding.get(), queryTranslatorBinding.get(), fileNodeMapperBinding.get(), localThumbnailSourceBinding.get(), resourcesProvider.get(), loggerBinding.get(), new app.localization.helper.LocalizedStringProvider(localizationProvider2.get())),
            thumbnailLoaderBinding).get());
    /**
     * This one dispatcher binding feeds both the analytics SDK service and the highlights notifier
     * handler below, which each take messagingDispatcherBinding.
     */
    final Binding<app.inject.MessagingDispatcher> messagingDispatcherBinding = Binding.scoped(() -> new app.inject.MessagingDispatcher(loggerBinding.get(), dispatcherProviderBinding.get()));
    /** The marketing SDK's analytics service: its set-up at the application's start registers the push messages' handler (PushCallback) with the messaging dispatcher. */
    final Binding<com.minonia.android.analytics.service.localytics.LocalyticsService> localyticsServiceBinding = Binding.scoped(() -> new com.minonia.android.analytics.service.localytics.LocalyticsServiceFactory(contextProvider, loggerBinding, errorReportBuilderBinding, analyticsConfigurationsBinding, sharedPreferencesProvider, textComparatorBinding, messagingDispatcherBinding,
            () -> new app.push.PushCallback(contextProvider.get(), loggerBinding.get(), analyticsConfigurationsBinding.get(), new com.bridato.syncdrive.android.ui.analytics.push.PushActionHandler(contextProvider.get(), notificationFacadeBinding.get(), appUpdateHandlerBinding.get(), loggerBinding.get(), authSessionBinding.get(), this.deepLinkRouterBinding.get(), intentFactoryBinding.get(), objectFactoryBinding.get(), resourcesProvider.get().getString(com.minonia.pcloud.android.syncdrive.R.string.externalAuthorityUri), pushIntentHandlerBinding.get(), activityLauncherBinding.get()), campaignServiceBinding.get())).get());
    /** The highlights notifier: registers the device with the notification service at the configuration's base address. */
    final Binding<com.minonia.android.features.notifier.HighlightNotifierHandler> highlightNotifierHandlerBinding = Binding.scoped(() -> new com.minonia.android.features.notifier.HighlightNotifierHandler(featureCheckerBinding, loggerBinding.get(),
            (com.minonia.android.features.notifier.NotifierRegister<remotenotification.RegistrationResponseModel>) new com.minonia.android.features.notifier.NotificationHandlerFactory(androidSystemInfoBinding, userAgentProviderBinding, loggerBinding,
                    () -> new app.network.provider.NotifierRepository(() -> new app.hints.factory.NotifierApiWrapper(retrofitApi("NotifierApi", nm -> () -> (app.hints.factory.NotifierApi) nm.get().getOrCreateRetrofitApi(285213696))),
                            loggerBinding.get(), gsonProvider.get(), new app.config2.RemoteNotificationConfig(() -> authSessionBinding.get().getUserUid(),
                                    () -> authHeaderBuilderBinding.get().buildDefaultAuthHeaders(), () -> sncConfigManagerBinding.get().getBaseUrl())),
                    preferenceStoreBinding, messagingDispatcherBinding, () -> new com.minonia.android.features.notifier.NotifierRegisterCallbackProvider(loggerBinding.get())).get(),
            messagingDispatcherBinding.get(), highlightNotificationParserPolicyBinding.get(), () -> sncConfigManagerBinding.get().getBaseUrl(), dispatcherProviderBinding.get()));
    /**
     * The lifecycle tracker a few fields down reads its value together with the session timer's.
     */
    final Binding<app.session.AppLaunchReporter> appLaunchReporterBinding = Binding.scoped(() -> new app.session.AppLaunchReporter(analyticsServiceBinding.get(), descriptionSelectionListenerBinding.get(), packageManagerProvider.get(), authControllerBinding.get(), loggerBinding.get(), searchSessionBinding.get(), contextProvider.get(), nabUtilBinding.get(), featureCheckerBinding));
    /**
     * Executors.newSingleThreadScheduledExecutor has one worker thread, so whatever the session
     * timer schedules on it runs one task at a time.
     */
    final Binding<java.util.concurrent.ScheduledExecutorService> scheduledExecutorServiceBinding = Binding.scoped(java.util.concurrent.Executors::newSingleThreadScheduledExecutor);
    /**
     * The lifecycle tracker on the next line is the timer's only reader in this class.
     */
    final Binding<app.session.SessionTimer> sessionTimerBinding = Binding.scoped(() -> new app.session.SessionTimer(analyticsServiceBinding.get(), scheduledExecutorServiceBinding.get(), sncConfigManagerBinding.get()));
    /**
     * Resolving the tracker reads all nineteen of its arguments at once, including the launch
     * reporter and session timer above. It is exposed below as activityLifecycleTrackerProvider.
     */
    final Binding<app.session.ActivityLifecycleTracker> activityLifecycleTrackerBinding = Binding.scoped(() -> new app.session.ActivityLifecycleTracker(appLaunchReporterBinding.get(), termsOfServicesManagerBinding.get(), nabSyncServiceHandlerFactoryBinding.get(), nabUtilBinding.get(), userAttributesReporterBinding.get(), sessionTimerBinding.get(), analyticsServiceBinding.get(), sncConfigManagerBinding.get(), authenticationStorageBinding.get(), preferenceStoreBinding.get(), networkManagerBinding.get(), appUpdateHandlerBinding.get(), threadFactoryProvider.get(), jsonStoreBinding.get(), loggerBinding.get(), actionCallbacksBinding.get(), fileCleanupBinding.get(), sncConfigRequestBinding.get(), syncPreferenceStoreBinding.get()));
    /**
     * The top-bar helper, the home-screen composable, the tabbed view-model factory, and the
     * library, more and registrar objects in capabilityProviderBinding all read the registry
     * through this binding. It is also exposed as cacheProvider.
     */
    final Binding<app.capability.CapabilityRegistry> capabilityRegistryBinding = Binding.scoped(() -> new app.capability.CapabilityRegistry());
    final Binding<com.minonia.android.features.uxrefreshia.lorsavex.NavHostControllerFactory> navHostControllerFactoryBinding = Binding.scoped(() -> new com.minonia.android.features.uxrefreshia.lorsavex.NavHostControllerFactory());
    /**
     * Built with no arguments and reached below through privateFolderProvider2.
     */
    final Binding<com.minonia.android.features.uxrefreshia.privatefolder.screens.PrivateFolderEventBus> privateFolderEventBusBinding = Binding.scoped(() -> new com.minonia.android.features.uxrefreshia.privatefolder.screens.PrivateFolderEventBus());
    /**
     * Needs only the context and the shared capability registry from above.
     */
    final Binding<com.minonia.android.features.uxrefreshia.lorsavex.topbaractions.TopBarActionCapabilitiesHelper> topBarActionCapabilitiesHelperBinding = Binding.scoped(() -> new com.minonia.android.features.uxrefreshia.lorsavex.topbaractions.TopBarActionCapabilitiesHelper(contextProvider.get(), capabilityRegistryBinding.get()));
    /**
     * SearchLocaleProvider serves as the tagging configuration. It receives the TagApi as the
     * binding that retrofitApi returns and the feature checker as a binding. The rest are values
     * read when the lambda runs.
     */
    final Binding<tagging3.TaggingConfiguration> tagging3TaggingConfigurationBinding = Binding.scoped(() -> new com.minonia.android.search.glue.SearchLocaleProvider(authSessionBinding.get(), retrofitApi("TagApi", nm -> () -> (tagging.TagApi) nm.get().getOrCreateRetrofitApi(285278208)), authHeaderBuilderBinding.get(), featureCheckerBinding, contextProvider.get(), textHelperProvider.get()));
    final Binding<com.minonia.android.tagging.retrofit.cache.TaggingDatabase> taggingDatabaseBinding = Binding.scoped(() -> new com.minonia.android.tagging.retrofit.cache.TaggingDatabase(contextProvider.get(), loggerBinding.get()));
    final Binding<com.minonia.android.tagging.retrofit.cache.TagsByFileDao> tagsByFileDaoBinding = Binding.scoped(() -> new com.minonia.android.tagging.retrofit.cache.TagsByFileDao(loggerBinding.get()));
    final Binding<com.minonia.android.tagging.retrofit.cache.TaggingCache> taggingCacheBinding = Binding.scoped(() -> new com.minonia.android.tagging.retrofit.cache.TaggingCache(loggerBinding.get(), taggingDatabaseBinding.get(), tagsByFileDaoBinding.get(), gsonProvider.get(), dispatcherProviderBinding.get()));
    /**
     * The tagging provider joins the configuration with the cache. The cache in turn combines the
     * tagging database, the tags-by-file DAO, Gson and the dispatcher provider. The
     * settings-tagging presenter reads this provider through an alias.
     */
    final Binding<com.minonia.android.tagging.api.TaggingProvider> taggingProviderBinding = Binding.scoped(() -> new tagging3.RetrofitTaggingProvider(loggerBinding.get(), tagging3TaggingConfigurationBinding.get(), taggingCacheBinding.get()));
    /**
     * Built the same way as the tagging configuration, with the EnhancedSearchApi arriving as a
     * binding. The search client on the next line is this config's only reader here.
     */
    final Binding<app.di.dependency.EnhancedSearchConfig> enhancedSearchConfigBinding = Binding.scoped(() -> new com.minonia.android.search.glue.EnhancedSearchClientConfig(gsonProvider.get(), authSessionBinding.get(), retrofitApi("EnhancedSearchApi", nm -> () -> (com.minonia.android.search.enhanced.api.retrofit.EnhancedSearchApi) nm.get().getOrCreateRetrofitApi(285474816)), authHeaderBuilderBinding.get(), featureCheckerBinding, contextProvider.get()));
    /**
     * via runs during construction, not inside a lambda, so DependencyFactory is created right
     * here. It can therefore take only bindings assigned before it, as loggerBinding and
     * enhancedSearchConfigBinding are.
     */
    final Binding<app.search3.SearchClient> searchClientBinding = via(new app.di.dependency.DependencyFactory(loggerBinding, enhancedSearchConfigBinding));
    /**
     * The same binding is exposed below under the name screenshotsProcessingProvider.
     */
    final Binding<smartscan.SmartScanApi> smartScanApiBinding = unbuilt("smartscan.SmartScanApi");
    final Binding<app.share.ui.MenuHelper> menuHelperBinding = Binding.scoped(() -> new app.share.ui.MenuHelper());
    /**
     * All fifteen arguments are passed as bindings, so no get() is called on any of them here.
     * menuHelperBinding from the line above is one of them.
     */
    final Binding<app.share.ui.ThumbnailPresenterFactory> thumbnailPresenterFactoryBinding = Binding.scoped(() -> new app.share.ui.ThumbnailPresenterFactory(loggerBinding, thumbnailCacheManagerBinding, fileCacheBinding, mediaTypeClassifierBinding, adHocDownloaderBinding, menuHelperBinding, dialogFactoryBinding, toastHelperBinding, sncConfigManagerBinding, dataConverterBinding, analyticsServiceBinding, fileUriHelperBinding, dataStorageBinding, permissionManagerBinding, downloadTransportBinding));
    /**
     * Both homeScreenCapabilityBinding and the capability registrar get this composable through
     * this one binding.
     */
    final Binding<com.minonia.android.features.uxrefreshia.screens.homescreen.WlHomeScreenCapabilityComposable> wlHomeScreenCapabilityComposableBinding = Binding.scoped(() -> new com.minonia.android.features.uxrefreshia.screens.homescreen.WlHomeScreenCapabilityComposable(contextProvider.get(), sncConfigManagerBinding.get(), analyticsServiceBinding.get(), capabilityRegistryBinding.get(), capabilityListenerBinding.get()));
    /**
     * Its thirteen values are read together when the lambda runs. The home media view-model
     * factory is the reader of this model.
     */
    final Binding<com.minonia.android.features.uxrefreshia.lorsavex.screens.homescreen.RecentsModel> recentsModelBinding = Binding.scoped(() -> new com.minonia.android.features.uxrefreshia.lorsavex.screens.homescreen.RecentsModel(contextProvider.get(), clientSyncRepositoryBinding.get(), thumbnailLoaderBinding.get(), dataConverterBinding.get(), loggerBinding.get(), apiConfigManagerBinding.get(), fileNodeMapperBinding.get(), remoteDescriptionFactoryBinding.get(), localThumbnailSourceBinding.get(), analyticsServiceBinding.get(), dispatcherProviderBinding.get(), resourcesProvider.get(), gridSizeResolverBinding.get()));
    /**
     * This interface binding has no object of its own: get() returns whatever the composable
     * binding returns.
     */
    final Binding<com.minonia.android.features.uxrefreshia.lorsavex.screens.homescreen.HomeScreenCapability> homeScreenCapabilityBinding = Binding.scoped(() -> wlHomeScreenCapabilityComposableBinding.get());
    /**
     * FolderItemRenderer is served by FileItemDecoratorComposable, which needs only the clock. The
     * folder item factory and the home media factory both read it.
     */
    final Binding<com.minonia.mobilecomponents.android.common.ux.folderitem.FolderItemRenderer> folderItemRendererBinding = Binding.scoped(() -> new com.minonia.android.features.uxrefreshia.decorators.FileItemDecoratorComposable(clockProviderBinding.get()));
    final Binding<com.minonia.mobilecomponents.android.common.ux.folderitem.CloudFolderItemModelFactory> cloudFolderItemModelFactoryBinding = Binding.scoped(() -> new com.minonia.mobilecomponents.android.common.ux.folderitem.CloudFolderItemModelFactory(loggerBinding, thumbnailmanagerThumbnailLoaderBinding));
    /**
     * The folder item factory receives the model factory, renderer and clock as bindings. The
     * model factory in turn holds the logger and thumbnail-manager loader as bindings.
     */
    final Binding<com.minonia.mobilecomponents.android.common.ux.folderitem.FolderItemFactory> folderItemFactoryBinding = Binding.scoped(() -> new com.minonia.mobilecomponents.android.common.ux.folderitem.FolderItemFactory(cloudFolderItemModelFactoryBinding, folderItemRendererBinding, clockProviderBinding));
    /**
     * Collects the recents model, the home-screen capability, the folder renderer and the folder
     * item factory above. homeCardFactory reaches it through the alias
     * homeMediaViewModelFactoryProvider.
     */
    final Binding<app.homescreen.WlHomeMediaViewModelFactory> wlHomeMediaViewModelFactoryBinding = Binding.scoped(() -> new app.homescreen.WlHomeMediaViewModelFactory(recentsModelBinding.get(), homeScreenCapabilityBinding.get(), loggerBinding.get(), dispatcherProviderBinding.get(), vaultSyncManagerBinding.get(), folderItemRendererBinding.get(), folderItemFactoryBinding.get(), sncConfigManagerBinding.get()));
    /** The main screen that shows the back-up card (set by its injector); a back-up the card starts runs with it, so a manual one asks there for the phone's permissions. */
    java.lang.ref.WeakReference<android.app.Activity> backUpCardScreen = new java.lang.ref.WeakReference<>(null);
    /**
     * The listener holds no service. Each callback asks backUpService() for a new
     * BackUpServiceImpl, so it works with the screen stored in backUpCardScreen at that moment,
     * not the one present when the listener was made.
     */
    final Binding<app.ui.state.ToggleListener> toggleListenerBinding = Binding.scoped(() -> new app.ui.state.ToggleListener() {
        @Override public void onVisibilityChanged(boolean visible) { backUpService().onVisibilityChanged(visible); }
        @Override public void onReset() { backUpService().onReset(); }
    });
    /**
     * Makes a new service on every call. Its context is the stored main screen while that screen
     * is alive, and the application context otherwise. For example, once the screen has called
     * finish(), isFinishing() is true and the service gets contextProvider's value.
     */
    final com.minonia.android.features.backup.model.BackUpServiceImpl backUpService() {
        // The weak reference is read once into a local, so the null check and the use see the same
        // object even if the referent is cleared between them. get() returns null before any
        // screen is stored and after the screen has been garbage collected.
        android.app.Activity screen = backUpCardScreen.get();
        return new com.minonia.android.features.backup.model.BackUpServiceImpl(loggerBinding.get(), screen != null && !screen.isFinishing() ? screen : contextProvider.get(), nabUtilBinding.get(), syncBackupManagerBinding.get());
    }
    /**
     * The status card model is the contacts variant. It is the only reader of
     * toggleListenerBinding in this class.
     */
    final Binding<com.minonia.android.features.uxrefreshia.lorsavex.screens.homescreen.backupstatus.model.BackUpStatusCardModel> backUpStatusCardModelBinding = Binding.scoped(() -> new app.sync8.ContactsBackUpStatusCardModel(loggerBinding.get(), toggleListenerBinding.get(), contextProvider.get(), syncSettingsManagerBinding.get(), activityLauncherBinding.get(), localMediaManagerBinding.get(), cachedDescriptionLoaderBinding.get(), contactSyncServiceBinding.get(), sncConfigManagerBinding.get(), connectivityMonitorBinding.get(), analyticsServiceBinding.get(), activityManagerProvider.get(), networkStateMonitorBinding.get(), searchSessionBinding.get(), nabUtilBinding.get(), preferenceStoreBinding.get(), rcsFeatureFlagsBinding.get(), mineVanControllerBinding.get(), dispatcherProviderBinding.get(), placeholderBinding.get(), deviceInfoBinding.get()));
    /**
     * The creator gets every dependency as a binding, including the card model above, so nothing
     * is resolved when the creator is built. backUpStatusCardViewModelBinding takes one view model
     * from it.
     */
    final Binding<com.minonia.android.features.uxrefreshia.lorsavex.screens.homescreen.backupstatus.viewmodel.BackUpStatusCardViewModelCreator> backUpStatusCardViewModelCreatorBinding = Binding.scoped(() -> new com.minonia.android.features.uxrefreshia.lorsavex.screens.homescreen.backupstatus.viewmodel.BackUpStatusCardViewModelCreator(loggerBinding, sharedPreferenceStoreBinding, syncPreferenceStoreBinding, digitalVaultBackUpServiceBinding, backUpStatusCardModelBinding, localMediaManagerBinding, dataConverterBinding, resourcesProvider, dispatcherProviderBinding));
    /**
     * itemDaoBinding goes in as a binding, while the logger and selection listener are read now.
     * The flashback formatter, model and view-model factory below all read this source.
     */
    final Binding<app.stories4.StoryDescriptionSource> storyDescriptionSourceBinding = Binding.scoped(() -> new app.stories4.StoryDescriptionProvider(loggerBinding.get(), descriptionSelectionListenerBinding.get(), itemDaoBinding));
    final Binding<app.flashback3.FlashbackDateFormatter> flashbackDateFormatterBinding = Binding.scoped(() -> new app.flashback3.FlashbackDateFormatter(appPreferencesBinding.get(), resourcesProvider.get(), storyDescriptionSourceBinding.get()));
    /**
     * Receives the feature checker as a binding and seven values, among them the story description
     * source and the thumbnail-manager loader.
     */
    final Binding<com.minonia.android.features.uxrefreshia.lorsavex.screens.homescreen.flashback.model.FlashbackModel> flashbackModelBinding = Binding.scoped(() -> new com.minonia.android.features.uxrefreshia.lorsavex.screens.homescreen.flashback.model.FlashbackModel(loggerBinding.get(), featureCheckerBinding, storiesComponentBinding.get(), storyDescriptionSourceBinding.get(), thumbnailmanagerThumbnailLoaderBinding.get(), sncConfigManagerBinding.get(), analyticsServiceBinding.get(), dispatcherProviderBinding.get()));
    /**
     * Needs only the resources. The flashback factory and the Photos and Albums capabilities read
     * it.
     */
    final Binding<com.minonia.android.features.uxrefreshia.lorsavex.screens.PhotosAndVideosCapabilityHelper> photosAndVideosCapabilityHelperBinding = Binding.scoped(() -> new com.minonia.android.features.uxrefreshia.lorsavex.screens.PhotosAndVideosCapabilityHelper(resourcesProvider.get()));
    /**
     * Every argument is a binding, as with the back-up creator. flashbackViewModelFactory takes a
     * view model from it through the alias flashbackViewModelCreatorProvider.
     */
    final Binding<com.minonia.android.features.uxrefreshia.lorsavex.screens.homescreen.flashback.viewmodel.FlashbackViewModelFactory> flashbackViewModelFactoryBinding = Binding.scoped(() -> new com.minonia.android.features.uxrefreshia.lorsavex.screens.homescreen.flashback.viewmodel.FlashbackViewModelFactory(loggerBinding, appInfoProviderBinding, storyDescriptionSourceBinding, localBroadcastManagerProvider, resourcesProvider, flashbackDateFormatterBinding, storiesFeatureFlagBinding, flashbackModelBinding, photosAndVideosCapabilityHelperBinding, featureCheckerBinding, dispatcherProviderBinding));
    /**
     * TopBarModel is served by ActionBarTitleState, built from the resources alone. The tabbed
     * view-model factory reads it.
     */
    final Binding<com.minonia.android.features.uxrefreshia.lorsavex.uxcapabilities.TopBarModel> topBarModelBinding = Binding.scoped(() -> new app.provider6.ActionBarTitleState(resourcesProvider.get()));
    /**
     * The font family is Compose's default, taken from FontFamily.Companion. The tabs, the more
     * screen and the library capabilities all read this one binding.
     */
    final Binding<androidx.compose.ui.text.font.FontFamily> fontFamilyBinding = Binding.scoped(androidx.compose.ui.text.font.FontFamily.Companion::getDefault);
    /**
     * Combines the top bar model, the shared capability registry, analytics and the font family.
     * bottomBarViewModelFactoryProvider hands it out through the alias
     * tabbedViewModelFactoryProvider.
     */
    final Binding<com.minonia.android.features.uxrefreshia.lorsavex.uxcapabilities.TabbedViewModelFactory> tabbedViewModelFactoryBinding = Binding.scoped(() -> new com.minonia.android.features.uxrefreshia.lorsavex.uxcapabilities.TabbedViewModelFactory(topBarModelBinding.get(), capabilityRegistryBinding.get(), analyticsServiceBinding.get(), fontFamilyBinding.get()));
    final Binding<com.minonia.android.features.uxrefreshia.lorsavex.models.MessageCenterViewModelFactory> messageCenterViewModelFactoryBinding = Binding.scoped(() -> new com.minonia.android.features.uxrefreshia.lorsavex.models.MessageCenterViewModelFactory(analyticsInboxManagerBinding.get()));
    /**
     * The web sign-in result handler, also reachable as authServiceProvider in the alias block.
     */
    final Binding<auth.AuthResultHandler> authResultHandlerBinding = Binding.scoped(() -> new auth.WebAuthResultHandler(contextProvider.get(), loggerBinding.get(), authenticationStorageBinding.get(), sncConfigManagerBinding.get(), refresherBinding.get(), activityLauncherBinding.get()));
    /**
     * This binding has no object of its own: it casts the featureView value. That value must
     * implement auth.AuthConfig, or this get() throws ClassCastException.
     */
    final Binding<auth.AuthConfig> authConfigBinding = Binding.scoped(() -> (auth.AuthConfig) featureViewBinding.get());
    /**
     * ActivityCallback is served by ErrorDialogPresenter, built from the dialog factory, intent
     * factory and label replacer values.
     */
    final Binding<activity.callback.ActivityCallback> callbackActivityCallbackBinding = Binding.scoped(() -> new app.dialogs.ErrorDialogPresenter(dialogFactoryBinding.get(), intentFactoryBinding.get(), appLabelReplacerBinding.get()));
    /**
     * The deep link router below reads this controller when the router is built.
     */
    final Binding<backup.BackupFlowController> backupFlowControllerBinding = Binding.scoped(() -> new backup.BackupFlowController(bundleFactoryBinding.get(), intentFactoryBinding.get(), lifecycle2Binding.get(), dialogFactoryBinding.get(), jsonStoreBinding.get(), nabUtilBinding.get()));
    /**
     * SlideShowView is served by LorneTroManager. deleteFileProviderBinding goes in as a binding,
     * and the cursor provider is read at once.
     */
    final Binding<app.slideshow.ui.SlideShowView> slideShowViewBinding = Binding.scoped(() -> new com.minonia.android.screenshots.LorneTroManager(loggerBinding.get(), intentFactoryBinding.get(), deleteFileProviderBinding, clientSyncCursorProvider.get(), vaultSyncManagerBinding.get(), contextProvider.get(), thumbnailLoaderBinding.get(), appPreferencesBinding.get(), gridSizeResolverBinding.get(), fileContentMapperBinding.get(), analyticsServiceBinding.get(), deviceMemoryInfoBinding.get()));
    /**
     * The router reads eighteen values and one binding when built, several through impl(). They
     * include the back-up flow controller and slide show above and the external-authority string,
     * which is read from resources once here rather than per call.
     */
    final Binding<app.deeplink3.DeepLinkRouter> deepLinkRouterBinding = Binding.scoped(() -> new app.deeplink3.PushDeepLinkRouter(intentFactoryBinding.get(), bundleFactoryBinding.get(), sncConfigManagerBinding.get(), vzNabUtilBinding.get(), authenticationStorageBinding.get(), loggerBinding.get(), cloudForLifeRouterBinding.get(), analyticsServiceBinding.get(), resourcesProvider.get().getString(com.minonia.pcloud.android.syncdrive.R.string.externalAuthorityUri), impl().myAccountAppFeatureProvider.get(), bottomBarAppFeatureBinding.get(), backupFlowControllerBinding.get(), impl().quotaManagementAppFeatureProvider.get(), impl().deleteAccountAppFeatureProvider.get(), activityLauncherBinding.get(), searchResultActionsBinding.get(), slideShowViewBinding.get(), intentComposeHostBinding.get(), obtaZoFeatureCheckerBinding));
    /**
     * DialogSettings resolves to the activity helper's value, so no new object is made here.
     */
    final Binding<app.backup3.DialogSettings> dialogSettingsBinding = Binding.scoped(() -> activityHelperBinding.get());
    /**
     * Every argument is a binding. MoveFilesControllerFactory on the next line receives this
     * factory as a binding too.
     */
    final Binding<app.move.MoveFileHandlerFactory> moveFileHandlerFactoryBinding = Binding.scoped(() -> new app.move.MoveFileHandlerFactory(loggerBinding, toastHelperBinding, dialogFactoryBinding, appFeedbackHandlerBinding, authSessionBinding, downloadRequestFactoryBinding, sncConfigManagerBinding, ixvaVioBinding, authHeaderBuilderBinding));
    /**
     * As with the notification scheduler, the factory is built inside the lambda and its get()
     * result, cast to MoveFilesController, is returned.
     */
    final Binding<app.move2.MoveFilesController> moveFilesControllerBinding = Binding.scoped(() -> (app.move2.MoveFilesController) new app.move2.MoveFilesControllerFactory(loggerBinding, downloadControllerBinding, vaultSyncManagerBinding, fileUtils2Binding, preferenceStoreBinding, moveFileHandlerFactoryBinding, toastHelperBinding, analyticsServiceBinding).get());
    final Binding<app.typeface.TypefaceResolver> typefaceResolverBinding = Binding.scoped(() -> new app.typeface.TypefaceResolver());
    /**
     * AccessTokenProvider is served by AnalyticsSessionProvider. PwaModel on the next line reads
     * it, and it is also exposed as pwaConfigProvider.
     */
    final Binding<app.auth7.AccessTokenProvider> accessTokenProviderBinding = Binding.scoped(() -> new app.analytics4.AnalyticsSessionProvider(authSessionBinding.get(), analyticsConfigurationsBinding.get()));
    final Binding<com.minonia.mobilecomponents.android.pwalauncher.ui.PwaModel> pwaModelBinding = Binding.scoped(() -> new com.minonia.mobilecomponents.android.pwalauncher.ui.PwaModel(loggerBinding.get(), accessTokenProviderBinding.get()));
    /**
     * Every argument comes through impl(). Four helpers are created inside the lambda (print
     * results, photo editor, puzzle launcher and playlist description retriever), so no other
     * binding here shares them. The play-now store, description bundle builder and intent handler
     * go in as bindings.
     */
    final Binding<search.ui.SearchFileActions> searchFileActionsBinding = Binding.scoped(() -> new com.minonia.android.search.glue.SearchItemActionProviderImpl(impl().loggerBinding.get(), impl().copyrightWarningDialogBinding.get(), impl().sncConfigManagerBinding.get(), impl().featureCheckerBinding, impl().shareProviderBinding.get(), impl().contextMenuManagerBinding.get(), impl().pictureDescriptionRetrieverBinding.get(), impl().downloadControllerBinding.get(), impl().descriptionBundleBuilderBinding, impl().deleteFileDialogFactoryBinding.get(), impl().favoriteFileActionFactoryBinding.get(), impl().authSessionBinding.get(), impl().toastHelperBinding.get(), impl().dataConverterBinding.get(), impl().requestRequestBuilderBinding.get(), impl().queryLogicHelperBinding.get(), impl().groupPickerHelperBinding.get(), impl().albumIntentFactoryProviderBinding.get(), impl().intentFactoryBinding.get(), impl().vaultSyncManagerBinding.get(), impl().preferenceStoreBinding.get(), impl().storiesFeatureFlagBinding.get(), impl().storyBuilderBinding.get(), impl().dialogFactoryBinding.get(), impl().intentHandlerBinding, impl().albumLauncherBinding.get(), impl().storyDescriptionCacheBinding.get(), impl().storageUpgradeIntentsBinding.get(), impl().localBroadcastManagerProvider.get(), impl().appFeedbackHandlerBinding.get(), impl().privateFolderActionsBinding.get(), impl().collageDialogControllerBinding.get(), new com.minonia.android.search.glue.PrintSearchResults(impl().printServiceUtilBinding.get(), impl().featureCheckerBinding), new com.minonia.android.search.glue.PhotoEditorLauncher(impl().imageEditLauncherBinding.get(), impl().featureCheckerBinding), new com.minonia.android.search.glue.PuzzleLauncher(impl().sncConfigManagerBinding.get(), impl().puzzleHostBinding.get(), impl().puzzleEnabledCheckBinding.get()), impl().playNowStoreBinding, impl().detailsDialogFactoryBinding.get(), impl().addCollectionToPlayNowStateBinding.get(), impl().playlistDeleteDialogFactoryBinding.get(), new com.minonia.android.features.search.model.PlaylistDescriptionRetriever(impl().loggerBinding.get(), impl().playlistDefinitionRemoteBinding.get(), impl().playlistDefinitionDataSourceBinding.get(), impl().dataConverterBinding.get(), impl().dispatcherProviderBinding.get()), impl().remoteDescriptionFactoryBinding.get(), impl().storyPlaybackControllerBinding.get(), impl().addCollectionToPlayNowTaskFactoryBinding.get(), impl().castSessionControllerBinding.get(), impl().castPresenterBinding.get(), impl().slideshowManagerBinding.get(), impl().descriptionIntentsBinding.get(), impl().slideCastHelperBinding.get(), impl().listDialogFactoryBinding.get(), impl().bundleFactoryBinding.get(), impl().selveTroHelperBinding.get(), impl().vaultSyncRequestFactoryBinding.get(), impl().dispatcherProviderBinding.get(), impl().appLabelReplacerBinding.get()));
    /**
     * StoryImageListener is served by NabSyncNotifier. The log-out task factory, sync handler
     * factory and auto-restore service go in as bindings, and the rest as values.
     */
    final Binding<app.stories.notification.StoryImageListener> storyImageListenerBinding = Binding.scoped(() -> new app.notification.NabSyncNotifier(contextProvider.get(), loggerBinding.get(), notificationFacadeBinding.get(), featureCheckerBinding, nabUtilBinding.get(), syncStateBinding.get(), localContentsTaskFactoryBinding.get(), logOutTaskFactoryBinding, nabSyncServiceHandlerFactoryBinding, preferenceStoreBinding.get(), intentFactoryBinding.get(), localBroadcastManagerProvider.get(), storyDescriptionHelperBinding.get(), analyticsServiceBinding.get(), analyticsSessionManagerBinding.get(), jsonStoreBinding.get(), imageLoaderBinding.get(), storyAlarmSchedulerBinding.get(), service2PreferenceStoreBinding.get(), drawableBitmapConverterBinding.get(), dataConverterBinding.get(), autoRestoreServiceBinding, appLabelReplacerBinding.get()));
    final Binding<puzzle2.ResultCallback2> resultCallback2Binding = Binding.scoped(() -> new app.di3.PuzzleImageListener(puzzleImageResizeTaskBinding.get()));
    /**
     * The puzzle controller takes the result callback from the line above, which wraps the image
     * resize task. It is exposed below as shareLinkProvider.
     */
    final Binding<app.tallavio.PuzzleController> puzzleControllerBinding = Binding.scoped(() -> new app.tallavio.PuzzleLauncherImpl(resultCallback2Binding.get(), loggerBinding.get()));
    /**
     * Built from sncConfigProviderBinding, the configuration facade and the logger. The back-up
     * path store on the next line is its only reader here.
     */
    final Binding<app.config9.AllowedListProvider> allowedListProviderBinding = Binding.scoped(() -> new com.bridato.syncdrive.android.ui.scanpaths.ScanPathsProviderImpl(sncConfigProviderBinding.get(), configurationFacadeBinding.get(), loggerBinding.get()));
    /**
     * The path store combines preferences, the back-up path helper, Gson and the allowed list.
     * createSourcesSelection and backupPathStoreProvider both return it.
     */
    final Binding<app.melvilin.BackupPathStore> backupPathStoreBinding = Binding.scoped(() -> new app.melvilin.PreferencesBackupPathStore(loggerBinding.get(), preferenceStoreBinding.get(), backupPathHelperBinding.get(), gsonProvider.get(), allowedListProviderBinding.get()));
    /**
     * ShareModel and the share link and files models below all start from shareModelImplBinding's
     * value.
     */
    final Binding<com.minonia.android.share.sdk.model.ShareModel> shareModelBinding = Binding.scoped(() -> shareModelImplBinding.get());
    /**
     * AppConfig resolves to the request config value, and the share link model reads it.
     */
    final Binding<config.AppConfig> configAppConfigBinding = Binding.scoped(() -> quaroZaRequestConfigBinding.get());
    /**
     * The link model reads the share model value, share util, the AppConfig from the line above,
     * the share service, the logger and the dispatcher.
     */
    final Binding<com.minonia.android.share.sdk.model.ShareLinkModel> shareLinkModelBinding = Binding.scoped(() -> new com.minonia.android.share.sdk.model.ShareLinkModelImpl(shareModelImplBinding.get(), shareUtilBinding.get(), configAppConfigBinding.get(), shareServiceBinding.get(), loggerBinding.get(), dispatcherProviderBinding.get()));
    final Binding<com.minonia.android.share.sdk.model.ShareDownloadHelper> shareDownloadHelperBinding = Binding.scoped(() -> new com.minonia.android.share.sdk.model.ShareDownloadHelper(adHocDownloaderBinding.get(), descriptionBundleBuilderBinding.get(), loggerBinding.get()));
    /**
     * The files model adds the context, share util, the download helper from the line above, the
     * file cache and the dispatcher to the share model value.
     */
    final Binding<com.minonia.android.share.sdk.model.ShareFilesModel> shareFilesModelBinding = Binding.scoped(() -> new com.minonia.android.share.sdk.model.ShareFilesModelImpl(shareModelImplBinding.get(), contextProvider.get(), loggerBinding.get(), shareUtilBinding.get(), shareDownloadHelperBinding.get(), fileCacheBinding.get(), dispatcherProviderBinding.get()));
    /**
     * The presenter reads fifteen values and the feature checker binding at once when built.
     */
    final Binding<com.minonia.android.privatefolder.PrivateFolderPresenter> privateFolderPresenterBinding = Binding.scoped(() -> new com.minonia.android.privatefolder.PrivateFolderPresenter(intentFactoryBinding.get(), privateFolderAnalyticsBinding.get(), privateFolderModelBinding.get(), loggerBinding.get(), sharedPreferencesProvider.get(), cloudForLifeRouterBinding.get(), sncConfigManagerBinding.get(), dialogFactoryBinding.get(), privateFolderDropOffRateAnalyticsBinding.get(), appPreferencesBinding.get(), privateFolderAuthorizationManagerBinding.get(), privateFolderAuthSessionBinding.get(), toastHelperBinding.get(), privateFolderItemConverterBinding.get(), privateFolderRepositoryBinding.get(), featureCheckerBinding));
    final Binding<injection2.PhotoCapturer> photoCapturerBinding = Binding.scoped(() -> new injection2.PhotoCapturer(permissionManagerBinding.get(), appInfoProviderBinding.get(), searchSessionBinding.get()));
    final Binding<compat.ComposeHelpers> composeHelpersBinding = Binding.scoped(() -> new compat.ComposeHelpers());
    final Binding<app.userprofile.UserProfileDialogHelper> userProfileDialogHelperBinding = Binding.scoped(() -> new app.userprofile.UserProfileDialogHelper(dialogFactoryBinding.get(), profileAnalyticsBinding.get()));
    /**
     * The dialogs2 factory is the get() result of UserProfileUxConfigurationFactory, which
     * receives the profile dialog helper as a binding. The profile launcher reads it.
     */
    final Binding<dialogs2.DialogFactory> dialogs2DialogFactoryBinding = Binding.scoped(() -> new app.userprofile.di.UserProfileUxConfigurationFactory(composeHelpersBinding.get(), userProfileDialogHelperBinding).get());
    final Binding<analytics.GeniusModule> geniusModuleBinding = Binding.scoped(() -> new analytics.GeniusModule());
    /**
     * retrofitApi is called while the fields are initialized. geniusModuleBinding.get() sits
     * inside the lambda it receives, so the module is read only when that lambda is invoked with
     * nm.
     */
    final Binding<app.profile.network.UserProfileApi> userProfileApiBinding = retrofitApi("UserProfileApi", nm -> new app.userprofile.di.UserProfileApiFactory(geniusModuleBinding.get(), nm));
    /**
     * The profile session receives the API as a binding and four values. The repository and the
     * service manager both read this session binding.
     */
    final Binding<app.profile.network.UserProfileSession> userProfileSessionBinding = Binding.scoped(() -> new app.userprofile.UserProfileApiClient(authSessionBinding.get(), sncConfigManagerBinding.get(), authHeaderBuilderBinding.get(), userProfileApiBinding, searchSessionBinding.get()));
    final Binding<app.profile.network.UserProfileRepository> userProfileRepositoryBinding = Binding.scoped(() -> new app.profile.network.UserProfileRepository(userProfileSessionBinding.get(), loggerBinding.get()));
    final Binding<app.userprofile4.UserProfileDbHelper> userProfileDbHelperBinding = Binding.scoped(() -> new app.userprofile4.UserProfileDbHelper(contextProvider.get(), loggerBinding.get()));
    final Binding<app.userprofile4.UserProfileDao> userProfileDaoBinding = Binding.scoped(() -> new app.userprofile4.UserProfileDaoImpl(userProfileDbHelperBinding.get(), loggerBinding.get()));
    /**
     * The cache sits on the DAO, which sits on the database helper, and each level reads the one
     * below when it is built.
     */
    final Binding<com.minonia.android.userprofilesdk.cache.UserProfileCache> userProfileCacheBinding = Binding.scoped(() -> new com.minonia.android.userprofilesdk.cache.UserProfileCacheManager(loggerBinding.get(), contextProvider.get(), userProfileDaoBinding.get(), dispatcherProviderBinding.get()));
    /**
     * CloudApi is served by UserProfileServiceManager, which joins the repository, the cache and
     * the session.
     */
    final Binding<app.cloud3.CloudApi> cloudApiBinding = Binding.scoped(() -> new com.minonia.android.userprofilesdk.UserProfileServiceManager(loggerBinding.get(), userProfileRepositoryBinding.get(), userProfileCacheBinding.get(), userProfileSessionBinding.get(), contextProvider.get(), dispatcherProviderBinding.get()));
    /**
     * CachedItemsSource adapts the CloudApi value, and the profile launcher reads it.
     */
    final Binding<app.cloud3.CachedItemsSource> cachedItemsSourceBinding = Binding.scoped(() -> new com.minonia.android.userprofilesdk.UserProfileServiceAdapter(cloudApiBinding.get()));
    /**
     * Resolving the launcher builds the whole profile chain above plus the dialogs2 factory. It is
     * exposed below as userProfileLauncherProvider.
     */
    final Binding<app.userprofile.UserProfileLauncher> userProfileLauncherBinding = Binding.scoped(() -> new app.userprofile.UserProfileLauncher(intentFactoryBinding.get(), bundleFactoryBinding.get(), loggerBinding.get(), authControllerBinding.get(), dialogs2DialogFactoryBinding.get(), cachedItemsSourceBinding.get()));
    /**
     * From here to the end marker, each field gives another name to an existing binding: no object
     * is created, and either name reaches the same source. Each right-hand side is read during
     * construction, so it must already be assigned. Superclass fields are, and fields above in
     * this class are too, because initializers run in declaration order.
     */
    final Binding<apiconfig.SncConfigManager> sncConfigProvider = sncConfigManagerBinding;
    final Binding<com.bridato.syncdrive.android.model.util.AppInfoProvider> packageNameHelperProvider = appInfoProviderBinding;
    final Binding<com.bridato.syncdrive.android.model.util.sync.SyncBackupManager> syncBackupManagerProvider = syncBackupManagerBinding;
    final Binding<clientsync.SyncSettingsManager> syncSettingsManagerProvider = syncSettingsManagerBinding;
    final Binding<auth2.AuthSession> authSessionProvider = authSessionBinding;
    final Binding<app.logout.LogOutTaskFactory> logOutActionsProvider = logOutTaskFactoryBinding;
    final Binding<app.autorestore.AutoRestoreService> autoRestoreServiceProvider = autoRestoreServiceBinding;
    final Binding<com.bridato.syncdrive.android.model.thumbnails.LocalThumbnailSource> thumbnailCacheProvider = localThumbnailSourceBinding;
    final Binding<app.permissions.DefaultSmsAppChecker> defaultSmsAppCheckerProvider = defaultSmsAppCheckerBinding;
    final Binding<app.permissions.ActivityHost> activityHostProvider = activityHostBinding;
    final Binding<com.bridato.syncdrive.android.model.util.sync.SyncState> syncStateProvider = syncStateBinding;
    final Binding<app.feature.VersionChecks> versionChecksProvider = versionChecksBinding;
    final Binding<app.providers.FileFactory> fileFactoryProvider = fileFactoryBinding;
    /**
     * A second name for activityHostBinding, which activityHostProvider above also names.
     */
    final Binding<app.permissions.ActivityHost> eventBusProvider2 = activityHostBinding;
    /**
     * A second name for defaultSmsAppCheckerBinding, which defaultSmsAppCheckerProvider above also
     * names.
     */
    final Binding<app.permissions.DefaultSmsAppChecker> contentProvider = defaultSmsAppCheckerBinding;
    final Binding<com.minonia.salt.util.Log> logProvider = logBinding;
    /**
     * The aliases from here on name bindings declared earlier in this class, which are already
     * assigned when this line runs.
     */
    final Binding<app.dispatch.HibernationRegistrar> hibernationRegistrarProvider = hibernationRegistrarBinding;
    final Binding<app.config9.ScanPathAnalyticsManager> analyticsFactory = scanPathAnalyticsManagerBinding;
    final Binding<app.deeplink3.DeepLinkTagger> deepLinkTaggerProvider = deepLinkTaggerBinding;
    final Binding<com.bridato.syncdrive.android.ui.util.BaInstalledHelper> baInstalledHelper = baInstalledHelperBinding;
    final Binding<gallery.section.SectionNotifier> sectionNotifierProvider = sectionNotifierBinding;
    final Binding<com.bridato.syncdrive.android.ui.appfeedback.RatingManager> ratingManager = ratingManagerBinding;
    final Binding<navigation.ActivityWireframe> cursorLoaderProvider = activityWireframeBinding;
    final Binding<app.notification.FeatureNotificationScheduler> featureNotificationSchedulerProvider = featureNotificationSchedulerBinding;
    final Binding<app.session.ActivityLifecycleTracker> activityLifecycleTrackerProvider = activityLifecycleTrackerBinding;
    final Binding<app.capability.CapabilityRegistry> cacheProvider = capabilityRegistryBinding;
    final Binding<com.minonia.android.features.uxrefreshia.lorsavex.NavHostControllerFactory> navigationHelperProvider = navHostControllerFactoryBinding;
    final Binding<com.minonia.android.features.uxrefreshia.privatefolder.screens.PrivateFolderEventBus> privateFolderProvider2 = privateFolderEventBusBinding;
    final Binding<com.minonia.android.features.uxrefreshia.lorsavex.topbaractions.TopBarActionCapabilitiesHelper> topBarActionCapabilitiesHelper = topBarActionCapabilitiesHelperBinding;
    final Binding<compose.injection.CloudForLifeRouter> cloudForLifeRouterProvider = cloudForLifeRouterBinding;
    final Binding<com.minonia.android.tagging.api.TaggingProvider> taggingProviderProvider = taggingProviderBinding;
    final Binding<smartscan.SmartScanApi> screenshotsProcessingProvider = smartScanApiBinding;
    final Binding<app.minevan.MineVanController> schedulerProvider = mineVanControllerBinding;
    final Binding<app.features.SearchQueryFactory> searchProvider = searchQueryFactoryBinding;
    final Binding<app.rcs.state.RcsFeatureFlags> contactSourceProvider = rcsFeatureFlagsBinding;
    final Binding<app.accessibility.factory.HapticFeedbackController> viewModelProvider = hapticFeedbackControllerBinding;
    final Binding<auth.AuthResultHandler> authServiceProvider = authResultHandlerBinding;
    final Binding<auth.AuthConfig> authConfigProvider = authConfigBinding;
    final Binding<activity.callback.ActivityCallback> authUiServiceProvider = callbackActivityCallbackBinding;
    final Binding<app.deeplink3.DeepLinkRouter> deepLinkRouterProvider = deepLinkRouterBinding;
    final Binding<app.backup3.DialogSettings> dialogSettingsProvider = dialogSettingsBinding;
    final Binding<app.move2.MoveFilesController> moveFilesControllerProvider = moveFilesControllerBinding;
    final Binding<app.typeface.TypefaceResolver> highlightsProvider2 = typefaceResolverBinding;
    final Binding<com.minonia.mobilecomponents.android.pwalauncher.ui.PwaModel> pwaModelProvider = pwaModelBinding;
    final Binding<search.ui.SearchFileActions> searchFileActionsProvider = searchFileActionsBinding;
    final Binding<app.stories.notification.StoryNotificationPresenter> storiesControllerProvider = storyNotificationPresenterBinding;
    final Binding<app.auth7.AccessTokenProvider> pwaConfigProvider = accessTokenProviderBinding;
    final Binding<app.tallavio.PuzzleController> shareLinkProvider = puzzleControllerBinding;
    final Binding<app.analytics5.CampaignService> analyticsService = campaignServiceBinding;
    final Binding<com.bridato.syncdrive.android.ui.util.FileFormatHelper> fileFormatHelperProvider = fileFormatHelperBinding;
    final Binding<app.search.session.SearchSession> searchProvider3 = searchSessionBinding;
    final Binding<com.bridato.syncdrive.android.model.util.AuthenticationStorage> provideAuthenticationStorageProvider = authenticationStorageBinding;
    final Binding<app.logout.ModelUtilHolder> castHelperProvider = modelUtilHolderBinding;
    final Binding<app.context.factories.HowToBackUpSettingHelper> copyResultListenerProvider = howToBackUpSettingHelperBinding;
    final Binding<app.features.UsageProvider> usageProvider = usageProviderBinding;
    final Binding<apiconfig.UserAgentProvider> userAgentProvider = userAgentProviderBinding;
    final Binding<clock.TextComparator> textComparatorProvider = textComparatorBinding;
    final Binding<app.concurrency.DispatcherProvider> dispatcherProviderProvider = dispatcherProviderBinding;
    final Binding<com.bridato.syncdrive.android.model.configuration.ExcludePathsHelper> excludePathsHelperProvider = excludePathsHelperBinding;
    final Binding<com.bridato.syncdrive.android.ui.util.AppLabelReplacer> appLabelReplacerProvider = appLabelReplacerBinding;
    final Binding<com.minonia.android.share.sdk.model.ShareModel> shareLinkProvider2 = shareModelBinding;
    final Binding<share2.ShareOptionsHelper> shareUtilsProvider = shareOptionsHelperBinding;
    final Binding<com.minonia.android.share.sdk.model.ShareFilesModel> shareConfigProvider = shareFilesModelBinding;
    final Binding<apiconfig.DeviceMemoryInfo> deviceMemoryInfoProvider = deviceMemoryInfoBinding;
    final Binding<com.bridato.syncdrive.android.model.util.GridSizeResolver> gridSizeResolverProvider = gridSizeResolverBinding;
    final Binding<com.minonia.android.share.sdk.util.ShareUtil> shareUtilProvider = shareUtilBinding;
    final Binding<app.gallery.AlbumArtCache> albumArtCacheProvider = albumArtCacheBinding;
    final Binding<com.bridato.syncdrive.android.model.thumbnails.ThumbnailLoader> thumbnailLoaderProvider = thumbnailLoaderBinding;
    final Binding<com.bridato.syncdrive.android.ui.util.UiUtils> alertDialogBuilderFactoryProvider = uiUtilsBinding;
    final Binding<com.minonia.android.features.uxrefreshia.lorsavex.screens.homescreen.backupstatus.viewmodel.BackUpStatusCardViewModelCreator> backUpStatusCardViewModelCreatorProvider = backUpStatusCardViewModelCreatorBinding;
    final Binding<app.melvilin.BackupPathStore> backupPathStoreProvider = backupPathStoreBinding;
    final Binding<com.minonia.android.features.uxrefreshia.lorsavex.screens.homescreen.flashback.viewmodel.FlashbackViewModelFactory> flashbackViewModelCreatorProvider = flashbackViewModelFactoryBinding;
    final Binding<com.minonia.android.features.uxrefreshia.lorsavex.models.MessageCenterViewModelFactory> messageCenterViewModelFactoryProvider = messageCenterViewModelFactoryBinding;
    final Binding<com.minonia.android.features.privatefolder.PrivateFolderActions> privateFolderActionsProvider = privateFolderActionsBinding;
    final Binding<app.analytics.privatefolder.PrivateFolderAnalytics> privateFolderAnalyticsProvider = privateFolderAnalyticsBinding;
    final Binding<com.minonia.android.share.sdk.model.ShareLinkModel> shareLinkModelProvider = shareLinkModelBinding;
    final Binding<com.minonia.android.features.uxrefreshia.lorsavex.uxcapabilities.TabbedViewModelFactory> tabbedViewModelFactoryProvider = tabbedViewModelFactoryBinding;
    final Binding<app.share.ui.ThumbnailPresenterFactory> thumbnailPresenterFactoryProvider = thumbnailPresenterFactoryBinding;
    final Binding<app.homescreen.WlHomeMediaViewModelFactory> homeMediaViewModelFactoryProvider = wlHomeMediaViewModelFactoryBinding;
    final Binding<com.minonia.mobilecomponents.android.privatefolder.model.PrivateFolderModel> privateFolderModelProvider = privateFolderModelBinding;
    final Binding<app.analytics.privatefolder.PrivateFolderDropOffRateAnalytics> privateFolderDropOffRateAnalyticsProvider = privateFolderDropOffRateAnalyticsBinding;
    final Binding<com.minonia.android.privatefolder.PrivateFolderPresenter> privateFolderManagerProvider = privateFolderPresenterBinding;
    final Binding<injection2.PhotoCapturer> photoCapturerProvider = photoCapturerBinding;
    final Binding<app.privatefolder.PrivateFolderAuthSession> privateFolderAuthSessionProvider = privateFolderAuthSessionBinding;
    final Binding<quaroza.QuaroZaSessionStore> quaroZaSessionStoreProvider = quaroZaSessionStoreBinding;
    final Binding<com.minonia.android.features.obtazo.ObtaZoSelectionController> obtaZoSelectionControllerProvider = obtaZoSelectionControllerBinding;
    final Binding<app.userprofile.UserProfileLauncher> userProfileLauncherProvider = userProfileLauncherBinding;
    /**
     * authSessionBinding again, also named authSessionProvider above, so the two names are
     * interchangeable.
     */
    final Binding<auth2.AuthSession> obtaZoAuthSessionProvider = authSessionBinding;
    final Binding<com.minonia.android.features.notifier.NotifierActions> notifierActionsProvider = notifierActionsBinding;
    final Binding<com.minonia.android.userprofilesdk.ProfileAnalytics> profileAnalyticsProvider = profileAnalyticsBinding;
    final Binding<com.minonia.android.features.obtazo.ObtaZoAnalyticsReporter> obtaZoAnalyticsReporterProvider = obtaZoAnalyticsReporterBinding;
    // ---- END generated bindings ----

    final Binding<apiconfig.FeatureChecker> featureManagerProvider = featureCheckerBinding;

    /**
     * Static, so the caller supplies the component. It returns the binding object, not a value,
     * and calls no get().
     */
    static Binding<apiconfig.SncConfigManager> provideApiConfigManagerProvider(final ApplicationComponentImpl component) {
        return component.sncConfigManagerBinding;
    }

    /**
     * The instance counterpart, returning the same binding from this object.
     */
    Binding<apiconfig.SncConfigManager> getApiConfigProvider() {
        return sncConfigManagerBinding;
    }

    static Binding<permission.PermissionManager> provideLegacyPermissionManagerProvider(final ApplicationComponentImpl component) {
        return component.permissionManagerBinding;
    }

    /**
     * This and provideExternalHelperProvider both return bundleBinding. So do getSettingsProvider
     * and the fields playNowDependency, baseActivityProvider and activityHelperProvider.
     */
    static Binding<android.os.Bundle> featureTogglesProvider(final ApplicationComponentImpl component) {
        return component.bundleBinding;
    }

    static Binding<android.os.Bundle> provideExternalHelperProvider(final ApplicationComponentImpl component) {
        return component.bundleBinding;
    }

    /**
     * Only delegates: the result is errorHelper()'s, unchanged.
     */
    com.bridato.syncdrive.android.ui.nab.util.ErrorDisplayerFactory getErrorHelper() {
        return errorHelper();
    }

    /**
     * Only delegates, returning highlightsMigratorProvider()'s result with no cast.
     */
    com.minonia.android.features.obtazo.ui.ObtaZoCopyReceiver getObtaZoCopyResultHandler() {
        return highlightsMigratorProvider();
    }

    // ---- The main screen (BottomBarActivity and the HomeScreenActivity and MainMenuActivity it extends). ----

    final Binding<android.os.Bundle> playNowDependency = bundleBinding;
    /** The home screen's recent media. */
    final Binding<androidx.lifecycle.ViewModelProvider.Factory> homeCardFactory = Binding.scoped(() -> homeMediaViewModelFactoryProvider.get());
    /** The home screen's back-up status card. */
    final Binding<androidx.lifecycle.ViewModelProvider.Factory> homeViewModelFactory = Binding.scoped(
            () -> viewModelFactory(() -> this.backUpStatusCardViewModelBinding.get()));
    /** The one back-up status card model: the home screen registers its listeners, the card shows its state. */
    final Binding<com.minonia.android.features.uxrefreshia.lorsavex.screens.homescreen.backupstatus.viewmodel.BackUpStatusCardViewModel> backUpStatusCardViewModelBinding = Binding.scoped(
            () -> (com.minonia.android.features.uxrefreshia.lorsavex.screens.homescreen.backupstatus.viewmodel.BackUpStatusCardViewModel) backUpStatusCardViewModelCreatorProvider.get().get());
    /** The home screen's flashback card. */
    final Binding<androidx.lifecycle.ViewModelProvider.Factory> flashbackViewModelFactory = Binding.scoped(
            () -> viewModelFactory(() -> (androidx.lifecycle.ViewModel) flashbackViewModelCreatorProvider.get().get()));
    /** The home screen itself. */
    final Binding<androidx.lifecycle.ViewModelProvider.Factory> viewModelFactoryProvider = Binding.scoped(
            () -> viewModelFactory(() -> new com.minonia.android.features.uxrefreshia.lorsavex.homescreen.HomeScreenViewModel(loggerBinding.get())));
    /** The tabs of the main screen. */
    final Binding<androidx.lifecycle.ViewModelProvider.Factory> bottomBarViewModelFactoryProvider = Binding.scoped(() -> tabbedViewModelFactoryProvider.get());
    /** The message center of the main screen. */
    final Binding<androidx.lifecycle.ViewModelProvider.Factory> privateFolderViewModelFactory = Binding.scoped(() -> messageCenterViewModelFactoryProvider.get());

    /**
     * Reads through the alias thumbnailPresenterFactoryProvider, so it returns what
     * thumbnailPresenterFactoryBinding returns.
     */
    app.share.ui.ThumbnailPresenterFactory createFilesFactory() {
        return thumbnailPresenterFactoryProvider.get();
    }

    /**
     * A view-model factory over a provider of one view model: every create() returns a view model from the
     * provider, whatever class is asked for, as the screens ask each such factory for its one class only.
     */
    static androidx.lifecycle.ViewModelProvider.Factory viewModelFactory(
            final javax.inject.Provider<? extends androidx.lifecycle.ViewModel> viewModels) {
        // The returned factory keeps only the provider and holds no view model, so each create
        // call asks the provider again.
        return new androidx.lifecycle.ViewModelProvider.Factory() {
            @Override
            public <T extends androidx.lifecycle.ViewModel> T create(final Class<T> modelClass) {
                // Class.cast checks at run time: if the provider's view model is not an instance
                // of modelClass, create throws ClassCastException. Asking for a superclass or
                // interface of that view model still works.
                return modelClass.cast(viewModels.get());
            }
        };
    }

    // ---- Dialogs, deep links, sign-in, print, tagging, stories and the web views. ----

    /** The "more" tab's view models: WlMoreIndexViewModel and its factory are not in the build yet. */
    final Binding<androidx.lifecycle.ViewModelProvider.Factory> moreViewModelFactoryProvider = Binding.unscoped(() -> (androidx.lifecycle.ViewModelProvider.Factory) new com.minonia.android.features.uxrefreshia.screens.morescreen.MoreScreenCapabilityProvider(logBinding, nabUtilBinding, fontFamilyBinding, ActivityBindings.via(new com.minonia.android.features.uxrefreshia.lorsavex.screens.morescreen.MoreIndexViewComposableProvider(appLabelReplacerBinding)), printServiceUtilBinding, sncConfigManagerBinding, featureCheckerBinding, intentFactoryBinding, impl().dradaVoProvider, impl().selteVexProvider, largeFileWarningIntentFactoryBinding, downloadDescriptionItemHolderBinding, downloadQueueBinding, signatureVerifierBinding, analyticsServiceBinding).get());

    /**
     * Returns the component's binding itself. Like the other static providers, it calls no get().
     */
    static Binding<com.minonia.android.features.appfeedback.AppFeedbackHandler> provideAppFeedbackHandlerProvider(
            final ApplicationComponentImpl component) {
        return component.appFeedbackHandlerBinding;
    }

    /** The settings screen's entries. */
    static com.minonia.android.features.uxrefreshia.lorsavex.screens.settings.SettingsCapabilityInitializer createSettingsScreen(
            final ApplicationComponentImpl component) {
        // Each call makes a new EmptySettingsCapabilityList, so no two screens share one.
        return new app.lorsavex.factory.EmptySettingsCapabilityList();
    }

    /** A new top bar state for each screen that shows one. */
    static com.minonia.mobilecomponents.android.common.ux.topbar.TopAppBarData createTopbarScreen(
            final ApplicationComponentImpl component) {
        return new com.minonia.mobilecomponents.android.common.ux.topbar.TopAppBarState();
    }

    // ---- The UI preferences screen's names for bindings of the shared activity block. ----

    Binding<android.os.Bundle> getSettingsProvider() {
        // Another name for bundleBinding, like featureTogglesProvider and
        // provideExternalHelperProvider.
        return bundleBinding;
    }

    // ---- Storage management. ----

    final Binding<android.os.Bundle> baseActivityProvider = bundleBinding;

    /**
     * Calls get() on every use rather than returning the binding, so callers receive a UsageHelper
     * value.
     */
    com.minonia.android.model.usage.UsageHelper usageHelper() {
        return usageHelperBinding.get();
    }

    // ---- Back-up sources selection. ----

    Binding<com.bridato.syncdrive.android.model.gui.description.local.LocalMediaManager> localMediaManagerProvider() {
        // Returns the binding object, and callers call get() themselves.
        return localMediaManagerBinding;
    }

    /** The store of the back-up source paths that the sources selection screen edits. */
    static app.melvilin.BackupPathStore createSourcesSelection(final ApplicationComponentImpl component) {
        // Goes through the backupPathStoreProvider alias, so each call returns what
        // backupPathStoreBinding returns.
        return component.backupPathStoreProvider.get();
    }

    // ---- The share sheet. ----

    final Binding<android.os.Bundle> activityHelperProvider = bundleBinding;

    /**
     * The same pattern for the share link model, read through its alias shareLinkModelProvider.
     */
    static com.minonia.android.share.sdk.model.ShareLinkModel createShareLinkModel(final ApplicationComponentImpl component) {
        return component.shareLinkModelProvider.get();
    }

    /** The home screen's capabilities, registered by the application at start. */
    final Binding<app.capability2.CapabilityProvider> capabilityProviderBinding = Binding.scoped(() -> new app.lorsavex.factory.HomeScreenCapabilityRegistrar(
            capabilityRegistryBinding.get(), contextProvider.get(), wlHomeScreenCapabilityComposableBinding.get(),
            new com.minonia.android.features.uxrefreshia.lorsavex.screens.PhotosCapability(photosAndVideosCapabilityHelperBinding.get()),
            new com.minonia.android.features.uxrefreshia.lorsavex.screens.AlbumsCapability(photosAndVideosCapabilityHelperBinding.get()),
            new com.minonia.android.features.uxrefreshia.lorsavex.screens.libraryscreen.LibraryScreenCapability(this.libraryScreenViewModelFactoryBinding.get(), capabilityRegistryBinding.get(), fontFamilyBinding.get(), activityIntentHandlerBinding),
            new com.minonia.android.features.uxrefreshia.lorsavex.screens.morescreen.MoreCapability(logBinding.get(), moreViewModelFactoryProvider.get(), capabilityRegistryBinding.get(), fontFamilyBinding.get(), sncConfigManagerBinding.get(), featureCheckerBinding),
            new com.minonia.android.features.uxrefreshia.lorsavex.topbaractions.TopBarActionsHolder(this.topBarActionClickHandlerBinding),
            new com.minonia.android.features.uxrefreshia.lorsavex.screens.libraryscreen.AudioLibraryIndexCapability(this.libraryScreenViewModelFactoryBinding.get(), fontFamilyBinding.get(), gridSizeResolverBinding.get()),
            new com.minonia.android.features.uxrefreshia.lorsavex.screens.libraryscreen.DocumentsLibraryIndexCapability(this.libraryScreenViewModelFactoryBinding.get(), fontFamilyBinding.get(), gridSizeResolverBinding.get()),
            new com.minonia.android.features.uxrefreshia.lorsavex.screens.libraryscreen.ConnectionsLibraryIndexCapability(this.libraryScreenViewModelFactoryBinding.get(), fontFamilyBinding.get(), gridSizeResolverBinding.get(), bundleFactoryBinding.get()),
            new com.minonia.android.features.uxrefreshia.lorsavex.screens.libraryscreen.FileManagerLibraryIndexCapability(this.libraryScreenViewModelFactoryBinding.get(), fontFamilyBinding.get(), gridSizeResolverBinding.get(), bundleFactoryBinding.get()),
            new com.minonia.android.features.uxrefreshia.lorsavex.screens.libraryscreen.PrivateFolderLibraryIndexCapability(this.libraryScreenViewModelFactoryBinding.get(), fontFamilyBinding.get(), gridSizeResolverBinding.get(), privateFolderActionsBinding.get(), new com.minonia.android.features.uxrefreshia.privatefolder.screens.PrivateFolderCapability(featureCheckerBinding.get()), contextProvider.get()),
            new com.minonia.android.features.uxrefreshia.lorsavex.screens.libraryscreen.TrashLibraryIndexCapability(this.libraryScreenViewModelFactoryBinding.get(), fontFamilyBinding.get(), gridSizeResolverBinding.get(), intentComposeHostBinding.get(), featureCheckerBinding.get()),
            new com.minonia.android.features.uxrefreshia.lorsavex.NavigationCapabilityComposable(),
            new com.minonia.android.features.uxrefreshia.lorsavex.topbaractions.SearchActionCapabilityFactory(viewSettingsProvider, activityWireframeBinding, contextProvider),
            new com.minonia.android.features.uxrefreshia.lorsavex.uxcapabilities.FavoritesHomeScreenCardCapability(),
            new com.minonia.android.features.uxrefreshia.lorsavex.uxcapabilities.RecentsHomeScreenCardCapability(),
            new com.minonia.android.features.uxrefreshia.lorsavex.uxcapabilities.FlashbackHomeScreenCardCapability(sncConfigManagerBinding.get()),
            new com.minonia.mobilecomponents.android.common.ux.components.backup.BackUpStatusCapability(this.backUpStatusProfileViewBinding.get(),
                    (com.minonia.mobilecomponents.android.common.ux.components.backup.BackUpStatusDescriptionView) new com.bridato.syncdrive.android.ui.application.BackUpStatusDescriptionViewFactory(appModuleBinding.get(), this.backUpStatusViewModelBinding,
                            () -> new com.minonia.android.features.backup.model.BackUpViewDialogsViewCapability(this.backUpStatusViewModelBinding.get())).get()),
            this.backUpStatusProfileViewBinding.get()));
    /**
     * The profile view wraps the back-up status view model. capabilityProviderBinding reads this
     * binding twice: once for BackUpStatusCapability's first argument and once for the registrar's
     * last argument.
     */
    final Binding<com.minonia.mobilecomponents.android.common.ux.components.backup.BackUpStatusProfileView> backUpStatusProfileViewBinding = Binding.scoped(() -> new com.minonia.mobilecomponents.android.common.ux.components.backup.BackUpStatusProfileView(this.backUpStatusViewModelBinding.get()));
    /**
     * Takes the top-bar click handler and the value of backUpStatusCardViewModelBinding, the same
     * binding that homeViewModelFactory serves to the home screen. The this. qualifier is needed
     * for the forward reference to topBarActionClickHandlerBinding.
     */
    final Binding<app.ui.state.ObservableState> backUpStatusViewModelBinding = Binding.scoped(() -> new com.minonia.android.features.backup.model.BackUpStatusViewModelImpl(loggerBinding.get(), resourcesProvider.get(), this.topBarActionClickHandlerBinding.get(),
            backUpStatusCardViewModelBinding.get(),
            dispatcherProviderBinding.get()));
    /**
     * Built from the context, activity launcher and analytics values. The back-up status view
     * model reads its value, and TopBarActionsHolder receives it as a binding.
     */
    final Binding<com.minonia.android.features.uxrefreshia.lorsavex.topbaractions.TopBarActionClickHandler> topBarActionClickHandlerBinding = Binding.scoped(() -> new com.minonia.android.features.uxrefreshia.lorsavex.topbaractions.TopBarActionClickHandler(contextProvider.get(), activityLauncherBinding.get(), analyticsServiceBinding.get()));
    /**
     * The factory receives a Binding.unscoped source, not a view model. Each run of that source
     * builds a new LibraryScreenViewModel with a new SessionAutoFactory, since both are created
     * inside the lambda. The this. qualifier is needed because trashCanApiBinding is declared on a
     * later line.
     */
    final Binding<com.minonia.android.features.uxrefreshia.lorsavex.screens.libraryscreen.LibraryScreenViewModelFactory> libraryScreenViewModelFactoryBinding = Binding.scoped(() -> new com.minonia.android.features.uxrefreshia.lorsavex.screens.libraryscreen.LibraryScreenViewModelFactory(
            Binding.unscoped(() -> new com.minonia.android.features.uxrefreshia.lorsavex.screens.libraryscreen.LibraryScreenViewModel(applicationProvider.get(),
                    new media.count.SessionAutoFactory(permissionManagerBinding, syncConfigurationPrefHelperProvider, impl().contactSyncServiceProvider, nabUtilBinding, loggerBinding, clientSyncRepositoryBinding),
                    vzNabUtilBinding.get(), this.trashCanApiBinding.get(), loggerBinding.get(), analyticsServiceBinding.get()))));
    /**
     * The method reference retrofitApi(...)::get evaluates retrofitApi once, when this lambda
     * runs, and binds get to the result. featureCheckerBinding::get and ixvaVioBinding::get
     * likewise give TrashCanApiImpl a way to read those bindings later instead of a value now.
     */
    final Binding<trashcan.TrashCanApi> trashCanApiBinding = Binding.scoped(() -> new com.minonia.android.trash.TrashCanApiImpl(
            retrofitApi("TrashCanApi", nm -> new di.providers.TrashCanApiProvider(impl().textFieldUtils, nm))::get,
            new app.api.session.ApiSessionProvider(sncConfigManagerBinding.get(), featureCheckerBinding::get, authSessionBinding.get(), authHeaderBuilderBinding.get(), dataConverterBinding.get()),
            loggerBinding.get(), ixvaVioBinding::get, dispatcherProviderBinding.get()));

    // ---- The app features that the main screen, the private folder and ObtaZo start. ----

    /** Starts the main screen; the private folder and ObtaZo use it to relaunch the app as the task root. */
    final Binding<app.activity2.ActivityIntentHandler> playerFactory = Binding.scoped(() -> bottomBarAppFeatureBinding.get());
    /**
     * This and obtaZoIntentHandlerProvider are both the playerFactory binding itself, so the
     * private folder and ObtaZo reach the same main-screen feature.
     */
    final Binding<app.activity2.ActivityIntentHandler> privateFolderIntentHandlerProvider = playerFactory;
    final Binding<app.activity2.ActivityIntentHandler> obtaZoIntentHandlerProvider = playerFactory;
    /** The what's-new screen (its launcher is not in the build yet, so the feature reports itself unavailable). */
    final Binding<app.activity2.ActivityIntentHandler> intentHandlerProvider = whatsNewFeatureProvider;
    /** The member flow and the follow-up screen shown at launch: no feature of this version, so unavailable. */
    final Binding<app.activity2.ActivityIntentHandler> alternateIntentHandlerProvider = Binding.scoped(app.singleton.NoOpFeatureHook::new);
    /**
     * A separate Binding.scoped call from alternateIntentHandlerProvider, and each makes its own
     * hook with new, so the two never hand out the same NoOpFeatureHook object.
     */
    final Binding<app.activity2.ActivityIntentHandler> followUpIntentHandlerProvider = Binding.scoped(app.singleton.NoOpFeatureHook::new);

    // ---- Album picker (WelbeVik). ----

    final Binding<ValidatorFactory> albumDataSourceProvider = Binding.unscoped(ValidatorFactory::new);
    /**
     * Made by its no-argument constructor under Binding.scoped, while albumDataSourceProvider
     * above uses Binding.unscoped.
     */
    final Binding<AndroidClassesProvider> androidClassesProvider = Binding.scoped(AndroidClassesProvider::new);
    /** Only marks that the album picker may open a picker screen; the picker screens are started directly. */
    final Binding<ZenvaRaLauncher> zenvaRaLauncherProvider = Binding.scoped(() -> new ZenvaRaLauncher() { });

    // ---- Dialogs. ----

    final Binding<LinkTextHelper> activityFeatureProvider = Binding.scoped(LinkTextHelper::new);

    // ---- Tagging. ----

    final Binding<EnrollmentAnalytics> enrollmentAnalyticsProvider = Binding.scoped(
            () -> new EnrollmentAnalytics(analyticsServiceProvider.get()));
    /**
     * Binding.unscoped around another binding's get(), so this name returns whatever
     * enableTaggingPresenterBinding returns at each read.
     */
    final Binding<EnableTaggingPresenterContract> enableTaggingPresenterProvider = Binding.unscoped(
            () -> enableTaggingPresenterBinding.get());
    /**
     * The settings presenter takes the opt-in API, the analytics service and the tagging provider
     * read through impl().taggingProviderProvider. In this class that name aliases
     * taggingProviderBinding.
     */
    final Binding<TaggingSettingPresenterContract> settingTaggingPresenterProvider = Binding.scoped(
            () -> new TaggingSettingPresenter(taggingOptInApiBinding.get(), analyticsServiceProvider.get(),
                    impl().taggingProviderProvider.get()));

    // ---- Notifications, stories, deep links. ----

    final Binding<NotificationActionServices> notificationActionProvider = notificationActionServicesBinding /* the one the notification facade fills */;
    /**
     * Built from the no-argument DeepLinkPolicies constructor.
     */
    final Binding<DeepLinkPolicies> deepLinkPoliciesProvider = Binding.scoped(DeepLinkPolicies::new);

    // ---- Private folder, user validation, print. ----

    final Binding<UserValidator> playbackProvider = userValidatorBinding; /* the validator that the private folder asks, which the prompt answers */
    /**
     * PuzzleAnalytics serves as the puzzle result listener and reads the analytics service through
     * analyticsServiceProvider.
     */
    final Binding<PuzzleResultListener> puzzleAnalyticsManagerProvider = Binding.scoped(
            () -> new PuzzleAnalytics(analyticsServiceProvider.get()));

    /**
     * Returns a value, not a binding, read through the privateFolderAnalyticsProvider alias.
     */
    PrivateFolderAnalytics createPrivateFolderAnalytics() {
        return privateFolderAnalyticsProvider.get();
    }

    // ---- Web sign-in. ----

    final Binding<ClockProvider> logHelperProvider = Binding.scoped(() -> new ClockProvider(contextProvider.get()));

    // ---- The feature screens in the Android injector map. ----

    @Override
    void putInjectorFactories(final java.util.Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> map) {
        // super runs first, so the superclass entries are present before these. Map.put keeps only
        // the last value for a key, so a class put here that the superclass had also put gets this
        // entry instead.
        super.putInjectorFactories(map);
        // One cast reference that every lambda below captures. It is this, so fields read through
        // c are this class's own.
        final ApplicationComponent c = (ApplicationComponent) this;
        // Each entry stores a Provider lambda, so its factory provider is built and asked for a
        // factory only when the entry is requested. The cast to AndroidInjector.Factory is checked
        // at that time, and a result that does not implement it throws ClassCastException.
        map.put(com.minonia.auth.wl.activities.AuthWebUiActivity.class, () -> (AndroidInjector.Factory<?>) new AuthWebUiActivityInjectorFactoryProvider(c).get());
        map.put(com.minonia.android.messaging.ui.ComposeSmsActivity.class, () -> (AndroidInjector.Factory<?>) new ComposeSmsActivityFactoryProvider(c).get());
        map.put(com.minonia.android.features.deeplinks.ui.DeepLinkingActivity.class, () -> (AndroidInjector.Factory<?>) new ObjectProviderO(c).get());
        // Entries without a cast create their factory class directly, as that class already is an
        // AndroidInjector.Factory. Each request of the entry makes a new one.
        map.put(com.minonia.mobilecomponents.android.privatefolder.view.DeviceSecureWarningActivity.class, () -> new DeviceSecureWarningActivityInjectorFactory(c));
        map.put(com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.CommonAlertDialog.class, () -> (AndroidInjector.Factory<?>) new DialogFactoryActivityBuilderProvider(c).get());
        map.put(com.minonia.mobilecomponents.android.common.ux.gui.widget.DialogTitle.class, () -> (AndroidInjector.Factory<?>) new DialogTitleInjectorFactoryProvider(c).get());
        map.put(com.minonia.android.dradavo.ui.DradaVoActivity.class, () -> new DradaVoActivityInjectorFactory(c));
        map.put(com.minonia.android.tagging.spm.ui.activities.EnableTaggingActivity.class, () -> (AndroidInjector.Factory<?>) new EnableTaggingActivityBuilderProvider(c).get());
        map.put(com.minonia.android.features.assistantlink.ExternalSearchActivity.class, () -> new ExternalSearchActivityInjectorFactory(c));
        map.put(com.minonia.android.features.move.activity.FoldersAndFilesSelectionActivity.class, () -> (AndroidInjector.Factory<?>) new FoldersAndFilesSelectionActivityInjectorFactoryProvider(c).get());
        map.put(com.minonia.mobilecomponents.android.common.ux.customViews.FontTextView.class, () -> (AndroidInjector.Factory<?>) new FontTextViewInjectorFactoryProvider(c).get());
        map.put(com.minonia.android.features.hibernation.HibernationDialogActivity.class, () -> (AndroidInjector.Factory<?>) new HibernationDialogActivityInjectorFactoryProvider(c).get());
        map.put(com.minonia.android.features.uxrefreshia.lorsavex.HomeScreenActivity.class, () -> (AndroidInjector.Factory<?>) new HomeScreenActivityInjectorFactoryProvider(c).get());
        map.put(com.minonia.android.features.settings.backup.HowToBackUpActivity.class, () -> (AndroidInjector.Factory<?>) new HowToBackUpActivityInjectorFactoryProvider(c).get());
        map.put(com.minonia.android.notification.actionservice.NotificationActionActivity.class, () -> (AndroidInjector.Factory<?>) new NotificationActionActivityInjectorFactoryProvider(c).get());
        // The receiver's factory and injector are written inline. The factory ignores the instance
        // it is given, and the injector fills whichever receiver is passed to inject.
        map.put(com.minonia.android.notification.actionservice.NotificationActionReceiver.class, () -> (AndroidInjector.Factory<Object>) instance -> (AndroidInjector<Object>) receiver -> {
            // A receiver of another type fails this cast before any of the three fields is set.
            com.minonia.android.notification.actionservice.NotificationActionReceiver target = (com.minonia.android.notification.actionservice.NotificationActionReceiver) receiver;
            com.minonia.android.notification.actionservice.NotificationActionReceiverInjector.injectNotificationActionHelper(target, c.notificationFacadeProvider.get());
            com.minonia.android.notification.actionservice.NotificationActionReceiverInjector.injectThreadUtils(target, c.threadUtilsBinding.get());
            // c.notificationActionProvider is the field in this class that aliases
            // notificationActionServicesBinding.
            com.minonia.android.notification.actionservice.NotificationActionReceiverInjector.injectNotificationActionServices(target, c.notificationActionProvider.get());
        });
        map.put(com.minonia.android.tallavio.view.PrintPuzzleLaunchActivity.class, () -> (AndroidInjector.Factory<?>) new PrintPuzzleLaunchActivityInjectorFactoryProvider(c).get());
        map.put(com.minonia.android.tallavio.view.PuzzleViewActivity.class, () -> (AndroidInjector.Factory<?>) new PuzzleViewActivitySubcomponentFactoryProvider(c).get());
        map.put(com.minonia.mobilecomponents.android.pwalauncher.ui.PwaView.class, () -> (AndroidInjector.Factory<?>) new PwaViewSubcomponentFactoryProvider(c).get());
        map.put(com.minonia.android.messaging.ui.RestoreSetDefaultSmsAppQuestionActivity.class, () -> (AndroidInjector.Factory<?>) new RestoreSetDefaultSmsAppQuestionActivityInjectorFactoryProvider(c).get());
        map.put(com.minonia.android.tagging.spm.ui.activities.SettingTaggingActivity.class, () -> new SettingTaggingActivityInjectorFactory(c));
        map.put(com.minonia.android.features.uxrefreshia.lorsavex.screens.settings.SettingsComposableActivity.class, () -> (AndroidInjector.Factory<?>) new SettingsComposableActivityInjectorFactoryProvider(c).get());
        map.put(com.minonia.android.features.stories.notification.StoriesNotificationBroadCast.class, () -> (AndroidInjector.Factory<?>) new StoriesNotificationBroadCastInjectorFactoryProvider(c).get());
        map.put(com.minonia.android.trash.ui.view.TrashCanActivity.class, () -> (AndroidInjector.Factory<?>) new TrashCanActivityInjectorFactoryProvider(c).get());
        map.put(com.minonia.android.devoptions.UiDeveloperOptionsActivity.class, () -> (AndroidInjector.Factory<?>) new UiDeveloperOptionsActivityInjectorFactoryProvider(c).get());
        map.put(com.minonia.android.features.settings.uipreferences.UiPreferencesActivity.class, () -> new UiPreferencesActivityFactory(c));
        map.put(com.minonia.android.uservalidation.view.UserValidationActivity.class, () -> (AndroidInjector.Factory<?>) new UserValidationActivityInjectorFactoryProvider(c).get());
        // Created directly, with no provider class in between.
        map.put(com.minonia.android.features.welbevik.view.WelbeVikActivity.class, () -> new WelbeVikActivitySubcomponentFactory(c));
        map.put(com.minonia.android.features.melvilin.view.SourcesSelectionActivity.class, () -> (AndroidInjector.Factory<?>) new ObjectProviderN(c).get());
        map.put(com.minonia.android.features.storage.view.StorageManagementActivity.class, () -> (AndroidInjector.Factory<?>) new StorageManagementActivityInjectorFactoryProvider(c).get());
        map.put(com.minonia.android.share.ux.ShareSheetActivity.class, () -> new ShareSheetActivityInjectorFactory(c));
        map.put(com.minonia.android.privatefolder.view.PrivateFolderActivity.class, () -> (AndroidInjector.Factory<?>) new PrivateFolderActivityInjectorFactoryProvider(c).get());
        map.put(com.minonia.android.features.uxrefreshia.lorsavex.BottomBarActivity.class, () -> (AndroidInjector.Factory<?>) new BottomBarActivityMembersInjectorFactoryProvider(c).get());
    }
}
