package com.minonia.android.ui.application;

/**
 * Bindings that the injectors of the other sync-drive activities (nab splash and settings, permission screens,
 * connecting), the services, receivers and content providers read. The members come first, under the names the
 * injectors read; each names the one binding of its type (declared above, further down the chain through
 * {@link #impl()}, or here), so two names of one type deliver the same object.
 */
abstract class SyncDriveBindings extends ActivityBindings {

    // ---- Types that no other binding class builds, one binding each. ----
    final Binding<com.bridato.syncdrive.android.model.transport.AdHocDownloader> adHocDownloaderBinding = Binding.scoped(() -> new com.bridato.syncdrive.android.model.transport.AdHocDownloader(mediaTypeClassifierBinding.get(), transferControllerBinding, thumbnailCacheManagerBinding.get(), fileContentMapperBinding.get(), searchSessionBinding.get(), telephonyStateBinding.get(), batteryStateBinding.get(), loggerBinding.get(), windowManagerProvider.get(), localThumbnailSourceBinding.get()));
    final Binding<java.util.Map<java.lang.String,app.settings.DataClassSetting>> mapW3Binding = Binding.scoped(() -> java.util.Collections.<java.lang.String, app.settings.DataClassSetting>singletonMap("contacts.sync", new app.contacts.ContactSettingsEntry(contextProvider.get())));
    final Binding<accessibility.AccessibilityAnnouncer> accessibilityAnnouncerBinding = Binding.scoped(() -> new accessibility.AccessibilityAnnouncer(contextProvider.get(), loggerBinding.get()));
    final Binding<app.notification.AnalyticsChannelReporter> analyticsChannelReporterBinding = Binding.scoped(() -> new app.notification.AnalyticsChannelReporter(contextProvider.get(), analyticsServiceBinding.get()));
    final Binding<platform.Registrar> registrarBinding = Binding.scoped(() -> new platform.LocalBroadcastRegistrar(localBroadcastManagerProvider.get()));
    final Binding<com.minonia.android.features.music.AudioBecomingNoisyReceiver> audioBecomingNoisyReceiverBinding = Binding.scoped(() -> new com.minonia.android.features.music.AudioBecomingNoisyReceiver(contextProvider.get(), loggerBinding.get(), mainLooperProvider.get(), registrarBinding.get()));
    final Binding<app.singletons2.AutoProvisionAnalytics> autoProvisionAnalyticsBinding = Binding.scoped(() -> new app.singletons2.AutoProvisionAnalytics(analyticsServiceBinding.get()));
    final Binding<app.feature.SyncFlagsPolicy> syncFlagsPolicyBinding = Binding.scoped(() -> new app.feature.SyncFlagsPolicy());
    final Binding<app.singleton.provider.HuxAnalytics> huxAnalyticsBinding = Binding.scoped(() -> new app.singleton.provider.HuxAnalytics());
    final Binding<com.minonia.mobilecomponents.android.clientsync.ClientSyncAdapter> clientSyncAdapterBinding = Binding.scoped(() -> new com.minonia.mobilecomponents.android.clientsync.ClientSyncAdapter(contextProvider.get(), syncAdapterHelperBinding.get()));
    final Binding<com.minonia.mobilecomponents.android.clientsync.provider.VaultUris.RepositoryClientAttributesTable> repositoryClientAttributesTableBinding = Binding.scoped(() -> new com.minonia.mobilecomponents.android.clientsync.provider.VaultUris.RepositoryClientAttributesTable(vaultUrisBinding.get()));
    final Binding<com.minonia.android.features.printservice.sdk.CloudInterfaceHandlerHolder> cloudInterfaceHandlerHolderBinding = Binding.scoped(() -> new com.minonia.android.features.printservice.sdk.CloudInterfaceHandlerHolder(thumbnailLoaderBinding.get()));
    final Binding<app.analytics5.PushIntentHandler> pushIntentHandlerBinding = Binding.scoped(() -> new com.minonia.android.analytics.service.localytics.LocalyticsPushMessage(loggerBinding.get(), contextProvider.get(), textComparatorBinding.get()));
    final Binding<thumbnails.validation.LocalCacheValidatorFactory> localCacheValidatorFactoryBinding = Binding.scoped(() -> new thumbnails.validation.LocalCacheValidatorFactory(loggerBinding, threadUtilsBinding, dataStorageBinding, mediaTypeClassifierBinding, thumbnailCacheManagerBinding, downloadTransportBinding));
    final Binding<app.content.ItemDetailsRetriever> itemDetailsRetrieverBinding = Binding.scoped(() -> new app.content.ItemDetailsRetriever(loggerBinding.get(), dataSource2Binding.get(), mediaItemQueryBinding.get(), sncConfigManagerBinding.get(), dispatcherProviderBinding.get(), remoteDescriptionFactoryBinding.get(), fileNodeServiceBinding, featuresFolderDetailProviderBinding));
    final Binding<app.actions2.DescriptionItemLoaderFactory> descriptionItemLoaderFactoryBinding = Binding.scoped(() -> new app.actions2.DescriptionItemLoaderFactory(fileCacheBinding, sncConfigManagerBinding, itemDetailsRetrieverBinding, dialogFactoryBinding));
    final Binding<app.obtazo.AccessTokenSource> accessTokenSourceBinding = Binding.scoped(() -> new com.minonia.android.features.obtazo.ObtaZoAccessTokenProvider(sncConfigManagerBinding.get(), authenticationStorageBinding.get()));
    final Binding<app.obtazo.QuaroZaCache> quaroZaCacheBinding = Binding.scoped(() -> new app.obtazo.QuaroZaCacheImpl(stringCipherBinding.get()));
    final Binding<app.obtazo.PollingIntervalConfiguration> pollingIntervalConfigurationBinding = Binding.scoped(() -> new com.minonia.android.features.obtazo.ObtaZoConfigProvider(sncConfigManagerBinding.get()));
    final Binding<quaroza.QuaroZaClient> quaroZaClientBinding = Binding.scoped(() -> new app.obtazo.ObtaZoManager(loggerBinding.get(), accessTokenSourceBinding.get(), quaroZaCacheBinding.get(), shareApiBinding, shareServiceBinding.get(), pollingIntervalConfigurationBinding.get()));
    final Binding<com.bridato.syncdrive.android.ui.nab.provisioning.ProvisioningServiceNotifier> provisioningServiceNotifierBinding = Binding.scoped(() -> new app.singleton.NoOpProvisioningNotifier());
    final Binding<intents.IntentLauncher> intentLauncherBinding = Binding.scoped(() -> new intents.ContextIntentLauncher(loggerBinding.get()));
    final Binding<app.store.DataclassesStore> dataclassesStoreBinding = Binding.scoped(() -> new app.noop.NoOpRunnable());
    final Binding<monitor.ExternalStorageMonitor> externalStorageMonitorBinding = Binding.scoped(() -> new monitor.ExternalStorageMonitor(loggerBinding.get(), transportClientBinding.get()));
    final Binding<app.di.HuxManager> huxManagerBinding = Binding.scoped(() -> new app.di.HuxManager());
    final Binding<sdcard.SdCardNotifier> sdCardNotifierBinding = Binding.scoped(() -> new com.bridato.syncdrive.android.ui.util.SdCardEventListener(loggerBinding.get(), toastHelperBinding.get()));
    final Binding<app.analytics2.MessageCenterCountHandler> messageCenterCountHandlerBinding = Binding.scoped(() -> new app.analytics2.MessageCenterCountHandler(analyticsInboxManagerBinding.get(), preferenceStoreBinding.get(), notificationFacadeBinding.get(), loggerBinding.get()));
    final Binding<notification.MmsNotifier> mmsNotifierBinding = Binding.scoped(() -> new notification.MmsNotifier(contextProvider.get(), loggerBinding.get(), notificationFacadeBinding.get(), activityHostBinding.get()));
    final Binding<preferences.SharedPreferenceStore> sharedPreferenceStoreBinding = Binding.scoped(() -> new preferences.SharedPreferenceStore(contextProvider.get()));
    final Binding<session.lifecycle.Lifecycle2> lifecycle2Binding = Binding.scoped(() -> new session.lifecycle.PasswordManagerSession(sharedPreferencesProvider.get()));
    final Binding<com.bridato.syncdrive.android.model.thumbnails.ThumbnailLinkProvider> thumbnailLinkProviderBinding = Binding.scoped(() -> new com.bridato.syncdrive.android.model.thumbnails.ThumbnailLinkProvider(localThumbnailSourceBinding.get(), apiConfigManagerBinding.get(), authSessionBinding.get(), linkBuilderBinding.get()));
    final Binding<app.ixvavio.PathBuilder> pathBuilderBinding = Binding.scoped(() -> new app.inject.datalayer.ThumbnailUrlProvider(thumbnailLinkProviderBinding.get()));
    final Binding<app.background.BackgroundActionHandler> backgroundActionHandlerBinding = Binding.scoped(() -> new app.background.BackgroundActionHandler(loggerBinding.get(), syncSettingsManagerBinding.get(), syncBackupManagerBinding.get(), campaignServiceBinding.get(), settingsAnalyticsBinding.get(), permissionManagerBinding, activityLauncherBinding.get(), sncConfigManagerBinding.get(), mainHandlerProvider.get()));
    final Binding<app.analytics5.ActionCallbacks> actionCallbacksBinding = Binding.scoped(() -> new com.minonia.android.analytics.service.localytics.LocalyticsSessionPauseHandler(loggerBinding.get()));
    final Binding<com.bridato.syncdrive.android.ui.nab.fragments.SignUpFlowSelectDataClassesListener> signUpFlowSelectDataClassesListenerBinding = Binding.scoped(() -> new com.bridato.syncdrive.android.ui.nab.fragments.SignUpFlowFinishedListener(activityLauncherBinding.get(), loggerBinding.get(), autoRestoreServiceBinding.get()));
    final Binding<app.ixvavio.ServiceProvider> serviceProviderBinding = Binding.scoped(() -> new app.inject.datalayer.NotificationServiceProvider(notificationFacadeBinding.get()));
    final Binding<com.bridato.syncdrive.android.model.util.Callback2> callback2Binding = Binding.scoped(() -> (com.bridato.syncdrive.android.model.util.Callback2) startupTasksBinding.get()::run);
    final Binding<com.minonia.android.features.flashbacks.FlashbackImagePicker> flashbackImagePickerBinding = Binding.scoped(() -> new com.minonia.android.features.flashbacks.FlashbackImagePicker());
    final Binding<com.minonia.android.features.stories.tasks.StoryDetailsTaskFactory> storyDetailsTaskFactoryBinding = Binding.scoped(() -> new com.minonia.android.features.stories.tasks.StoryDetailsTaskFactory(loggerBinding, itemDaoBinding, storyDescriptionCacheBinding, descriptionSelectionListenerBinding, dispatcherProviderBinding));
    final Binding<app.stories.notification.StoryNotificationPresenter> storyNotificationPresenterBinding = Binding.scoped(() -> new app.stories.notification.StoryNotificationPresenter(service2PreferenceStoreBinding.get(), loggerBinding.get(), itemDaoBinding, flashbackImagePickerBinding.get(), sncConfigManagerBinding.get(), clientSyncRepositoryBinding.get(), thumbnailLoaderBinding.get(), storyAlarmSchedulerBinding.get(), storyDetailsTaskFactoryBinding.get(), descriptionSelectionListenerBinding.get(), progressListenerBinding.get(), featureCheckerBinding, impl().storyImageListenerBinding.get(), notificationFacadeBinding.get()));
    final Binding<app.stories.notification.StoryLoadListener> storyLoadListenerBinding = Binding.scoped(() -> storyNotificationPresenterBinding.get());
    final Binding<stories.api.StoryConverter> storyConverterBinding = Binding.scoped(() -> new app.story.SmartStoryConverter(loggerBinding.get(), new app.story.StorySelector(loggerBinding.get(), contextProvider.get(), storyFormatterBinding.get(), plateformeSpecificImageReaderBinding), deviceInfoProviderBinding.get(), new app.story.StorySaver(loggerBinding.get(), storyDbHelperBinding.get(), (Integer) new com.minonia.android.stories.sharalike.MaxStoriesCountFactory(sharalikeModule, resourcesProvider).get()), (Integer) new com.minonia.android.stories.sharalike.MinimumImagesCountFactory(sharalikeModule, resourcesProvider).get()));
    final Binding<config.HighlightsConfigurable> highlightsConfigurableBinding = Binding.scoped(() -> new app.highlights2.StoriesConfig(deviceInfoProviderBinding.get(), resourcesProvider.get().getInteger(com.minonia.pcloud.android.syncdrive.R.integer.stories_sharalike_recently_uploaded_images_count), resourcesProvider.get().getInteger(com.minonia.pcloud.android.syncdrive.R.integer.stories_sharalike_days_count), resourcesProvider.get().getInteger(com.minonia.pcloud.android.syncdrive.R.integer.stories_sharalike_minimum_images_count), resourcesProvider.get().getString(com.minonia.pcloud.android.syncdrive.R.string.stories_sharalike_date_format_month_day), resourcesProvider.get().getString(com.minonia.pcloud.android.syncdrive.R.string.stories_sharalike_date_format_month_day_year), resourcesProvider.get().getString(com.minonia.pcloud.android.syncdrive.R.string.stories_sharalike_current_locale), resourcesProvider.get().getString(com.minonia.pcloud.android.syncdrive.R.string.stories_sharalike_date_format_separator)));
    final Binding<com.minonia.android.features.highlights.HighlightsComponentFactory> highlightsComponentFactoryBinding = Binding.scoped(() -> new com.minonia.android.features.highlights.HighlightsComponentFactory(clientSyncManagerFactoryBinding, storiesFeatureFlagBinding, mediaItemBuilderBinding, itemDaoBinding, () -> new com.minonia.android.features.flashbacks.FlashbackLogHolder(loggerBinding.get()), loggerBinding, impl().storyDescriptionSourceBinding, nabUtilBinding, storyAlarmSchedulerBinding));
    final Binding<stories.api.StoryLoader> storyLoaderBinding = Binding.scoped(() -> new app.highlights2.HighlightsGenerator(loggerBinding.get(), highlightsConfigurableBinding.get(), highlightsComponentFactoryBinding.get(), new app.highlights2.HighlightsSourceStore(mediaItemBuilderBinding.get(), storyConverterBinding.get(), impl().simpleDateFormatFactoryBinding.get(), clientSyncManagerFactoryBinding.get()), storyConverterBinding.get(), mediaItemBuilderBinding.get(), clientSyncManagerFactoryBinding.get(), featureCheckerBinding));
    final Binding<app.service2.ServiceRegistry> serviceRegistryBinding = Binding.scoped(() -> storyNotificationPresenterBinding.get());
    final Binding<app.feature.SyncHelper> syncHelperBinding = Binding.scoped(() -> new app.feature.SyncHelper());
    final Binding<app.di5.UserPreferencesConfigurable> userPreferencesConfigurableBinding = Binding.scoped(() -> new app.di5.NoOpConfigurable());
    final Binding<app.di5.UserPreferencesService> userPreferencesServiceBinding = Binding.scoped(() -> new app.di5.UserPreferencesService(loggerBinding.get(), contextProvider.get(), gsonProvider.get(), userPreferencesConfigurableBinding.get(), dispatcherProviderBinding.get(), appPreferencesBinding.get(), networkManagerBinding.get()));

    // ---- The members the injectors read. ----
    static Binding<auth2.AuthSession> access$38400(ApplicationComponentImpl c) { return c.authSessionBinding; }
    static Binding<app.autorestore.AutoRestoreService> access$39700(ApplicationComponentImpl c) { return c.autoRestoreServiceBinding; }
    static Binding<com.bridato.syncdrive.android.model.util.DataStorage> access$51400(ApplicationComponentImpl c) { return c.dataStorageBinding; }
    static Binding<com.minonia.android.features.melvilin.BackupPathHelper> access$6200(ApplicationComponentImpl c) { return c.backupPathHelperBinding; }
    static Binding<com.bridato.syncdrive.android.model.util.sync.SyncBackupManager> access$6900(ApplicationComponentImpl c) { return c.syncBackupManagerBinding; }
    static Binding<clientsync.SyncSettingsManager> access$8800(ApplicationComponentImpl c) { return c.syncSettingsManagerBinding; }
    final Binding<com.bridato.syncdrive.android.model.util.FileUtils> accountProvider5 = fileUtilsBinding;
    final Binding<com.bridato.syncdrive.android.model.transport.AdHocDownloader> adHocDownloaderProvider = adHocDownloaderBinding;
    final Binding<java.util.Map<java.lang.String,app.settings.DataClassSetting>> adapterFactoryConfigProvider = mapW3Binding;
    final Binding<com.bridato.syncdrive.android.ui.nab.model.DataClassHelper> adapterFactoryHelperProvider = dataClassHelperBinding;
    final Binding<accessibility.AccessibilityAnnouncer> adapterFactoryServiceProvider = accessibilityAnnouncerBinding;
    final Binding<com.minonia.android.features.melvilin.BackupPathHelper> adapterHelperProvider = backupPathHelperBinding;
    final Binding<app.notification.AnalyticsChannelReporter> analyticsChannelReporterProvider = analyticsChannelReporterBinding;
    static Binding<apiconfig.SncConfigManager> apiConfigManagerProvider(ApplicationComponentImpl c) { return c.sncConfigManagerBinding; }
    final Binding<com.bridato.syncdrive.android.ui.util.AppUpdateHandler> appStateProvider = appUpdateHandlerBinding;
    final Binding<com.minonia.android.features.music.AudioBecomingNoisyReceiver> audioBecomingNoisyReceiverProvider = audioBecomingNoisyReceiverBinding;
    static Binding<auth2.AuthSession> authSessionProvider(ApplicationComponentImpl c) { return c.authSessionBinding; }
    final Binding<auth2.AuthSession> authenticationManagerProvider = authSessionBinding;
    final Binding<app.singletons2.AutoProvisionAnalytics> autoProvisionAnalyticsProvider = autoProvisionAnalyticsBinding;
    final Binding<com.minonia.android.backupskip.BackUpSkipAnalyticsProvider> backUpSkipAnalyticsProvider = backUpSkipAnalyticsProviderBinding;
    final Binding<app.feature.SyncFlagsPolicy> backupStateProvider = syncFlagsPolicyBinding;
    final Binding<com.bridato.syncdrive.android.model.util.BackupTimerManager> backupTimerManagerProvider = backupTimerManagerBinding;
    final Binding<app.singleton.provider.HuxAnalytics> billingFactory = huxAnalyticsBinding;
    static app.task.MmNotificationHandlerFactory broadcasterProvider(ApplicationComponentImpl c) { return c.mmNotificationHandlerFactoryBinding.get(); }
    final Binding<app.notification.NabSyncNotificationCallback> cardDataProvider2 = nabSyncNotificationCallbackBinding;
    final Binding<com.minonia.mobilecomponents.android.clientsync.ClientSyncAdapter> clientSyncAdapterProvider = clientSyncAdapterBinding;
    final Binding<com.minonia.mobilecomponents.android.clientsync.provider.VaultUris.ScreenshotsTable> clientSyncCursorProvider = vaultUrisScreenshotsTableBinding;
    final Binding<com.minonia.mobilecomponents.android.clientsync.provider.VaultUris.FileSelveTroTable> clientSyncEntityProvider = vaultUrisFileSelveTroTableBinding;
    final Binding<com.minonia.mobilecomponents.android.clientsync.provider.VaultUris.ScanPathAlbumsTable> clientSyncPhotoProvider = vaultUrisScanPathAlbumsTableBinding;
    final Binding<com.minonia.mobilecomponents.android.clientsync.provider.VaultUris> clientSyncProvider = vaultUrisBinding;
    final Binding<com.minonia.mobilecomponents.android.clientsync.provider.VaultUris.RepositoryClientAttributesTable> clientSyncProviderFactory = repositoryClientAttributesTableBinding;
    final Binding<com.minonia.mobilecomponents.android.clientsync.provider.VaultDatabaseHelper> clientSyncRepository = vaultDatabaseHelperBinding;
    final Binding<com.minonia.mobilecomponents.android.clientsync.SyncAdapterHelper> clientSyncService = syncAdapterHelperBinding;
    final Binding<com.minonia.mobilecomponents.android.clientsync.provider.VaultUris.ObtaZoFileTable> clientSyncSettingsProvider = vaultUrisObtaZoFileTableBinding;
    final Binding<com.minonia.android.features.printservice.sdk.CloudInterfaceHandlerHolder> cloudInterfaceHandlerHolderProvider = cloudInterfaceHandlerHolderBinding;
    /** The "collect e-mail and nickname" step after sign-in: no screen in the app collects them, so the feature hook is never available. */
    final Binding<app.activity2.ActivityIntentHandler> collectEmailNicknameAppFeatureProvider = Binding.scoped(app.singleton.NoOpFeatureHook::new);
    final Binding<session.TokenStore> configDownloadHelperProvider = tokenStoreBinding;
    final Binding<com.minonia.android.features.melvilin.MediaNewFolderHandler> configProvider = mediaNewFolderHandlerBinding;
    final Binding<session.TokenStore> configTaskDependencyProvider = tokenStoreBinding;
    final Binding<session.TokenStore> configTaskSupportProvider = tokenStoreBinding;
    final Binding<app.elvotix.ElvoTixDatabase> contactsSyncTaskProvider = elvoTixDatabaseBinding;
    static app.analytics5.PushIntentHandler createAnalyticsService(ApplicationComponentImpl c) { return c.pushIntentHandlerBinding.get(); }
    thumbnails.validation.LocalCacheValidatorFactory createBaseActivityUtils() { return localCacheValidatorFactoryBinding.get(); }
    static com.minonia.mobilecomponents.android.clientsync.sync.ClientSyncServiceBuilder createClientSyncEngine(ApplicationComponentImpl c) { return c.clientSyncServiceBuilderBinding.get(); }
    /** The server environment the app is configured for (the app configuration's environment key), "production" until one is set. */
    static java.lang.String createEnvironment(ApplicationComponentImpl c) { return c.sharedPreferencesProvider.get().getString("environment_key", "production"); }
    static app.actions2.DescriptionItemLoaderFactory createMusicHelper(ApplicationComponentImpl c) { return c.descriptionItemLoaderFactoryBinding.get(); }
    static com.minonia.android.features.notifier.NotifierActions createNotifierHandler(ApplicationComponentImpl c) { return c.notifierActionsBinding.get(); }
    static quaroza.QuaroZaClient createObtaZoConfig(ApplicationComponentImpl c) { return c.quaroZaClientBinding.get(); }
    static com.bridato.syncdrive.android.ui.nab.provisioning.ProvisioningServiceNotifier createProvisioningNotifier(ApplicationComponentImpl c) { return c.provisioningServiceNotifierBinding.get(); }
    static com.bridato.syncdrive.android.ui.nab.provisioning.ProvisioningServiceNotifier createProvisioningServiceNotifier(ApplicationComponentImpl c) { return c.provisioningServiceNotifierBinding.get(); }
    static intents.IntentLauncher createTextHelper(ApplicationComponentImpl c) { return c.intentLauncherBinding.get(); }
    com.bridato.syncdrive.android.model.thumbnails.ThumbnailLoader createThumbnailCache() { return thumbnailLoaderBinding.get(); }
    static com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManager createThumbnailCacheManager(ApplicationComponentImpl c) { return c.thumbnailCacheManagerBinding.get(); }
    final Binding<app.featureflags.FeatureFlags> dataClassesConfigProvider = featureFlagsBinding;
    final Binding<app.featureflags.FeatureFlags> dataClassesConfigurationProvider = featureFlagsBinding;
    final Binding<app.featureflags.FeatureFlags> dataClassesDependencyProvider = featureFlagsBinding;
    final Binding<accessibility.AccessibilityAnnouncer> dataClassesFeatureProvider = accessibilityAnnouncerBinding;
    final Binding<com.bridato.syncdrive.android.ui.nab.model.DataClassHelper> dataClassesSelectionProvider = dataClassHelperBinding;
    final Binding<app.featureflags.FeatureFlags> dataClassesSourceProvider = featureFlagsBinding;
    final Binding<java.util.Map<java.lang.String,app.settings.DataClassSetting>> dataClassesStorageProvider = mapW3Binding;
    final Binding<app.store.DataclassesStore> dataclassesStoreProvider = dataclassesStoreBinding;
    /** The "delete account" entry of the settings screen: the my account screen, whose list holds the delete-account row (MyAccountFragment). */
    final Binding<app.activity2.ActivityIntentHandler> deleteAccountAppFeatureProvider = Binding.scoped(() -> impl().myAccountAppFeatureProvider.get());
    final Binding<com.minonia.mobilecomponents.android.clientsync.features.delete.DeleteFilesMetaFromVaultCacheTask> deleteCacheTaskFactory = deleteFilesMetaFromVaultCacheTaskBinding;
    app.bundle.DescriptionBundleBuilder eventProvider() { return descriptionBundleBuilderBinding.get(); }
    final Binding<monitor.ExternalStorageMonitor> externalStorageMonitorProvider = externalStorageMonitorBinding;
    final Binding<app.features.FeatureAvailability> featureAvailabilityProvider = featureAvailabilityBinding;
    static Binding<apiconfig.SncConfigManager> getApiConfigManagerProvider(ApplicationComponentImpl c) { return c.sncConfigManagerBinding; }
    static Binding<com.minonia.android.model.usage.UsageHelper> getContextProvider(ApplicationComponentImpl c) { return c.usageHelperBinding; }
    static Binding<com.minonia.android.features.melvilin.BackupPathHelper> getDataClassProvider(ApplicationComponentImpl c) { return c.backupPathHelperBinding; }
    static Binding<com.minonia.android.features.melvilin.BackupPathHelper> getDataClassesAdapterProvider(ApplicationComponentImpl c) { return c.backupPathHelperBinding; }
    static Binding<com.minonia.android.model.usage.UsageHelper> getDataClassesDataProvider(ApplicationComponentImpl c) { return c.usageHelperBinding; }
    static Binding<com.minonia.android.features.melvilin.BackupPathHelper> getDataClassesResourcesProvider(ApplicationComponentImpl c) { return c.backupPathHelperBinding; }
    static Binding<app.download3.DownloadQueue> getDownloadQueueProvider(ApplicationComponentImpl c) { return c.downloadQueueBinding; }
    Binding<app.contacts.sync2.ContactSyncService> getLazyPaProvider() { return contactSyncServiceBinding; }
    static com.minonia.android.features.notifier.NotifierActions getNotifierHandler(ApplicationComponentImpl c) { return c.notifierActionsBinding.get(); }
    static Binding<com.minonia.android.features.melvilin.BackupPathHelper> getSelectDataClassesContextProvider(ApplicationComponentImpl c) { return c.backupPathHelperBinding; }
    static Binding<android.os.Bundle> getSharedProvider(ApplicationComponentImpl c) { return c.bundleBinding; }
    static Binding<clientsync.SyncSettingsManager> getSyncConfigurationPrefHelperProvider(ApplicationComponentImpl c) { return c.syncSettingsManagerBinding; }
    static Binding<com.minonia.mobilecomponents.android.dvtransfer.upload.transport.TransportClient> getTransportClientProvider(ApplicationComponentImpl c) { return c.transportClientBinding; }
    final Binding<com.google.android.gms.common.GoogleApiAvailability> googleApiAvailabilityProvider = Binding.scoped(com.google.android.gms.common.GoogleApiAvailability::getInstance);
    final Binding<app.accessibility.factory.HapticFeedbackController> hapticFeedbackProvider = hapticFeedbackControllerBinding;
    final Binding<app.singleton.provider.HuxAnalytics> huxAnalyticsProvider = huxAnalyticsBinding;
    final Binding<app.di.HuxManager> huxManagerProvider = huxManagerBinding;
    final Binding<app.service2.ItemDao> itemDaoProvider = itemDaoBinding;
    static Binding<com.minonia.mobilecomponents.android.ixvavio.interfaces.dv.IxvaVio> ixvaVioProvider(ApplicationComponentImpl c) { return c.ixvaVioBinding; }
    /** The device's language and region (for example "en-US"), read on each get(). */
    final Binding<java.lang.String> languageRegionProvider = Binding.unscoped(() -> java.util.Locale.getDefault().toLanguageTag());
    final Binding<com.minonia.mobilecomponents.android.common.ux.localization.LocalizationManager> localizationProvider2 = localizationManagerBinding;
    final Binding<app.logout.LogoutHelper> logoutHelperProvider = logoutHelperBinding;
    final Binding<java.util.Map<java.lang.String,app.settings.DataClassSetting>> mapProvider = mapW3Binding;
    final Binding<sdcard.SdCardNotifier> mediaProvider = sdCardNotifierBinding;
    final Binding<app.analytics2.MessageCenterCountHandler> messageCenterCountHandlerProvider = messageCenterCountHandlerBinding;
    final Binding<notification.MmsNotifier> mmsNotifierProvider = mmsNotifierBinding;
    final Binding<com.minonia.mockable.java.lang.ThreadUtils> mockableThreadUtilsProvider = threadUtilsBinding;
    final Binding<app.bundle.DescriptionBundleBuilder> musicObserver = descriptionBundleBuilderBinding;
    /** The nab helper: made by its factory (its constructor is package-private), its members set by its injector. */
    final Binding<com.bridato.syncdrive.android.ui.nab.util.NabHelper> nabHelperProvider = Binding.scoped(() -> {
        com.bridato.syncdrive.android.ui.nab.util.NabHelper helper = com.bridato.syncdrive.android.ui.nab.util.NabHelper_Factory.newInstance();
        com.bridato.syncdrive.android.ui.nab.util.NabHelper_MembersInjector.injectActivityLauncher(helper, activityLauncherBinding.get());
        com.bridato.syncdrive.android.ui.nab.util.NabHelper_MembersInjector.injectApiConfigManager(helper, sncConfigManagerBinding.get());
        com.bridato.syncdrive.android.ui.nab.util.NabHelper_MembersInjector.injectInjectIntentActivityManager(helper, authControllerBinding.get());
        com.bridato.syncdrive.android.ui.nab.util.NabHelper_MembersInjector.injectLog(helper, loggerBinding.get());
        com.bridato.syncdrive.android.ui.nab.util.NabHelper_MembersInjector.injectLooperUtils(helper, placeholderBinding.get());
        com.bridato.syncdrive.android.ui.nab.util.NabHelper_MembersInjector.injectNabUtil(helper, nabUtilBinding.get());
        com.bridato.syncdrive.android.ui.nab.util.NabHelper_MembersInjector.injectPreferencesEndPoint(helper, sharedPreferenceStoreBinding.get());
        com.bridato.syncdrive.android.ui.nab.util.NabHelper_MembersInjector.injectSpanTokensHelper(helper, linkTextHelperBinding.get());
        return helper;
    });
    final Binding<com.bridato.syncdrive.android.model.nab.NabSyncServiceHandlerFactory> nabSyncServiceHandlerFactoryProvider = nabSyncServiceHandlerFactoryBinding;
    app.download.DownloadTransport networkSwitchingHandler() { return downloadTransportBinding.get(); }
    /** The offers entry of the nab screens: the free cloud service offer. */
    final Binding<app.activity2.ActivityIntentHandler> offersAppFeatureProvider = Binding.scoped(() -> new app.dialogs4.FreeCloudServiceFeature(loggerBinding.get(), featureCheckerBinding, dialogFactoryBinding.get(), preferenceStoreBinding.get(), sncConfigManagerBinding.get()));
    static Binding<android.os.Bundle> optionalFeatureProvider(ApplicationComponentImpl c) { return c.bundleBinding; }
    final Binding<session.lifecycle.Lifecycle2> passwordManagerServiceProvider = lifecycle2Binding;
    final Binding<app.ixvavio.PathBuilder> pathBuilderProvider = pathBuilderBinding;
    final Binding<app.background.BackgroundActionHandler> playbackProvider2 = backgroundActionHandlerBinding;
    final Binding<app.resources.LabelProvider> quotaCheckerProvider = labelProviderBinding;
    final Binding<app.analytics5.ActionCallbacks> retryHandlerProvider = actionCallbacksBinding;
    final Binding<com.bridato.syncdrive.android.ui.nab.fragments.SignUpFlowSelectDataClassesListener> selectDataClassesListenerProvider = signUpFlowSelectDataClassesListenerBinding;
    final Binding<app.ixvavio.ServiceProvider> servicesProvider = serviceProviderBinding;
    /** The dataclasses content provider's database helper (its class is package-private, so typed Object as the provider's setter takes it). */
    final Binding<Object> settingsDataProvider = Binding.scoped(() -> new com.minonia.android.settings.provider.dataclasses.DataclassesDatabaseHelperFactory(contextProvider, loggerBinding, Binding.unscoped(app.noop.NoOpCallback::new)).get());
    final Binding<preferences.SharedPreferenceStore> sharedPreferenceStoreProvider = sharedPreferenceStoreBinding;
    final Binding<com.minonia.android.snc.SncErrorReporter> sncErrorEventHandlerProvider = sncErrorReporterBinding;
    final Binding<com.bridato.syncdrive.android.model.util.Callback2> startupTasksProvider = callback2Binding;
    final Binding<app.story.alarm.StoryAlarmScheduler> storyAlarmSchedulerProvider = storyAlarmSchedulerBinding;
    final Binding<app.service2.PreferenceStore> storyEventsLoggerProvider = service2PreferenceStoreBinding;
    final Binding<app.stories7.StoryFormatter> storyFormatterProvider = storyFormatterBinding;
    final Binding<app.stories.notification.StoryLoadListener> storyLoadListenerProvider = storyLoadListenerBinding;
    final Binding<stories.api.StoryLoader> storyLoaderProvider = storyLoaderBinding;
    final Binding<app.service2.ServiceRegistry> storyRepositoryProvider = serviceRegistryBinding;
    final Binding<app.stories7.StoryBroadcaster> storyViewProvider = storyBroadcasterBinding;
    final Binding<app.di.factory3.SubscriptionHelper> subscriptionManagerProvider = subscriptionHelperBinding;
    final Binding<com.bridato.syncdrive.android.model.util.sync.SyncBackUpController> syncBackUpControllerProvider = syncBackUpControllerBinding;
    final Binding<clientsync.SyncSettingsManager> syncConfigurationPrefHelperProvider = syncSettingsManagerBinding;
    final Binding<app.feature.id.FeatureMatcher> syncDependencyProvider = featureMatcherBinding;
    final Binding<app.feature.SyncHelper> syncHelperProvider = syncHelperBinding;
    static Binding<com.bridato.syncdrive.android.model.util.sync.SyncBackupManager> syncManagerProvider(ApplicationComponentImpl c) { return c.syncBackupManagerBinding; }
    final Binding<app.factory.provider.ObtaZoDatabase> syncSessionProvider = obtaZoDatabaseBinding;
    static Binding<clientsync.SyncSettingsManager> syncSettingsManagerProvider(ApplicationComponentImpl c) { return c.syncSettingsManagerBinding; }
    final Binding<app.clientsync.VaultDatabase> syncTaskFactory = vaultDatabaseBinding;
    final Binding<com.minonia.android.networkmanager.transport.listeners.TelephonyState> telephonyStateProvider = telephonyStateBinding;
    final Binding<clock.TextComparator> textHelperProvider = textComparatorBinding;
    final Binding<com.minonia.mobilecomponents.android.dvtransfer.upload.transport.TransportClient> transportClientProvider = transportClientBinding;
    static app.logout.LogOutTaskFactory uploadService(ApplicationComponentImpl c) { return c.logOutTaskFactoryBinding.get(); }
    /** The authorization token of the signed-in user, read on each get(). */
    final Binding<java.lang.String> authorizationTokenW3Binding = Binding.unscoped(() -> impl().authSessionProvider.get().getShortLivedToken());
    static Binding<java.lang.String> userIdProvider(ApplicationComponentImpl c) { return c.authorizationTokenW3Binding; }
    final Binding<app.di5.UserPreferencesService> userPreferencesServiceProvider = userPreferencesServiceBinding;
    /** The "what's new" entry of the settings screen. */
    final Binding<app.activity2.ActivityIntentHandler> whatsNewFeatureProvider = Binding.scoped(() -> new app.whatsnew.WhatsNewLauncher(impl().whatsNewDataProvider.get(), intentFactoryBinding.get()));

    @Override
    void putInjectorFactories(java.util.Map<Class<?>, javax.inject.Provider<dagger.android.AndroidInjector.Factory<?>>> map) {
        super.putInjectorFactories(map);
        map.put(com.bridato.syncdrive.android.model.nab.AccountAuthenticatorService.class, () -> new AccountAuthenticatorServiceFactory(impl()));
        map.put(com.torsavio.android.sync.receivers.AlarmBroadcastReceiver.class, () -> receiver -> instance -> com.torsavio.android.sync.receivers.AlarmBroadcastReceiver_MembersInjector
                .injectSyncManager((com.torsavio.android.sync.receivers.AlarmBroadcastReceiver) instance, impl().iSyncManagerBinding.get()));
        map.put(com.bridato.syncdrive.android.model.util.AlarmReceiver.class, () -> new AlarmReceiverInjectorFactory((ApplicationComponent) this));
        map.put(com.bridato.syncdrive.android.ui.gui.dialogs.factory.AlertActivity.class, () -> new AlertActivitySubcomponentFactory((ApplicationComponent) this));
        map.put(com.bridato.syncdrive.android.ui.nab.AppUpdateActivity.class, (javax.inject.Provider) new AppUpdateActivityInjectorFactoryProvider((ApplicationComponent) this));
        map.put(com.minonia.mobilecomponents.android.backup.BackupService.class, () -> new BackupServiceInjectorFactory((ApplicationComponent) this));
        map.put(com.bridato.syncdrive.android.model.util.BootReceiver.class, (javax.inject.Provider) new BootReceiverInjectorFactoryProvider((ApplicationComponent) this));
        map.put(com.bridato.syncdrive.android.ui.cast.CastNotificationService.class, (javax.inject.Provider) new CastNotificationServiceInjectorFactoryProvider(impl()));
        map.put(com.minonia.android.features.printservice.sdk.CloudInterfaceService.class, (javax.inject.Provider) new CloudInterfaceServiceBuilderProvider(impl()));
        map.put(com.bridato.syncdrive.android.ui.nab.ContactSnapshotFoundActivity.class, (javax.inject.Provider) new ContactSnapshotFoundActivityInjectorFactoryProvider(impl()));
        map.put(com.minonia.android.settings.provider.dataclasses.DataclassesProvider.class, (javax.inject.Provider) new DataclassesProviderSubcomponentFactoryProvider((ApplicationComponent) this));
        map.put(com.bridato.syncdrive.android.ui.permission.activities.DisclosureActivity.class, (javax.inject.Provider) new DisclosureActivityInjectorFactoryProvider((ApplicationComponent) this));
        map.put(com.bridato.syncdrive.android.ui.nab.util.ErrorDialogActivity.class, () -> new ErrorDialogActivitySubcomponentFactory((ApplicationComponent) this));
        map.put(com.bridato.syncdrive.android.ui.analytics.push.ExternalLinkNotificationClickReceiver.class, (javax.inject.Provider) new ExternalLinkReceiverSubcomponentFactoryProvider(impl()));
        map.put(com.bridato.syncdrive.android.ui.nab.InvalidAppStateErrorActivity.class, () -> new InvalidAppStateErrorActivityInjectorFactory((ApplicationComponent) this));
        map.put(com.minonia.mobilecomponents.android.common.ux.localization.receiver.LocaleChangedBroadcastReceiver.class, (javax.inject.Provider) new LocaleChangedReceiverSubcomponentFactoryProvider(impl()));
        map.put(com.minonia.android.applogs.LoggingTimeOutReceiver.class, (javax.inject.Provider) new LoggingTimeOutReceiverSubcomponentFactoryProvider(impl()));
        map.put(com.bridato.syncdrive.android.ui.receiver.LogoutReceiver.class, () -> new LogoutReceiverInjectorFactory(impl()));
        map.put(com.minonia.mobilecomponents.android.storage.HandsetStorageOther.MicroSDCardBroadcastReceiver.class, (javax.inject.Provider) new MicroSDCardBroadcastReceiverFactoryProvider(impl()));
        map.put(com.minonia.android.features.music.MusicIntentReceiver.class, (javax.inject.Provider) new MusicIntentReceiverBuilderProvider(impl()));
        map.put(com.minonia.android.features.music.MusicService.class, () -> new MusicServiceSubcomponentFactory((ApplicationComponent) this));
        map.put(com.bridato.syncdrive.android.model.util.sync.SyncService.class, (javax.inject.Provider) new NabSyncServiceInjectorFactoryProvider(impl()));
        map.put(com.bridato.syncdrive.android.ui.nab.NotificationSettingsActivity.class, (javax.inject.Provider) new NotificationSettingsActivityFactoryProvider((ApplicationComponent) this));
        map.put(com.minonia.android.features.obtazo.service.ObtaZoSyncAdapterIntentService.class, (javax.inject.Provider) new ObtaZoSyncAdapterIntentServiceInjectorFactoryProvider((ApplicationComponent) this));
        map.put(com.bridato.syncdrive.android.ui.permission.activities.PermissionActivity.class, (javax.inject.Provider) new PermissionActivityInjectorFactoryProvider((ApplicationComponent) this));
        map.put(com.bridato.syncdrive.android.ui.permission.activities.PermissionDialogActivity.class, (javax.inject.Provider) new PermissionDialogActivityInjectorFactoryProvider(impl()));
        map.put(com.bridato.syncdrive.android.model.permission.PermissionNotificationCancelledReceiver.class, (javax.inject.Provider) new AppComponentProviderO((ApplicationComponent) this));
        map.put(com.minonia.android.messaging.ui.PushReceiver.class, (javax.inject.Provider) new PushReceiverInjectorFactoryProvider(impl()));
        map.put(com.bridato.syncdrive.android.ui.analytics.push.RichPushService.class, (javax.inject.Provider) new RichPushServiceFactoryProvider((ApplicationComponent) this));
        map.put(com.bridato.syncdrive.android.model.configuration.storage.SdCardBroadcastReceiver.class, () -> new SdCardBroadcastReceiverSubcomponentFactory((ApplicationComponent) this));
        map.put(com.bridato.syncdrive.android.model.util.SdCardMountedReadOnlyReceiver.class, (javax.inject.Provider) new SdCardReceiverSubcomponentFactoryProvider(impl()));
        map.put(com.bridato.syncdrive.android.ui.nab.SettingsDataClassesActivity.class, (javax.inject.Provider) new SettingsDataClassesActivitySubcomponentFactoryProvider((ApplicationComponent) this));
        map.put(com.minonia.android.settings.provider.settings.SettingsProvider.class, (javax.inject.Provider) new SettingsProviderInjectorFactoryProvider(impl()));
        map.put(com.bridato.syncdrive.android.ui.nab.SignUpFlowStepDataClassesActivity.class, (javax.inject.Provider) new SignUpFlowStepDataClassesActivityInjectorFactoryProvider((ApplicationComponent) this));
        map.put(com.bridato.syncdrive.android.ui.permission.activities.SinglePermissionActivity.class, (javax.inject.Provider) new SinglePermissionActivityFactoryProvider((ApplicationComponent) this));
        map.put(com.minonia.android.messaging.ui.SmsReceiver.class, () -> new SmsReceiverInjectorFactory(impl()));
        map.put(com.minonia.android.messaging.services.SmsReceiverService.class, (javax.inject.Provider) new SmsReceiverServiceSubcomponentFactoryProvider(impl()));
        map.put(com.bridato.syncdrive.android.model.util.StorageUpgradeAlarmBroadcastReceiver.class, (javax.inject.Provider) new StorageUpgradeAlarmReceiverInjectorFactoryProvider((ApplicationComponent) this));
        map.put(com.minonia.android.stories.sharalike.generation.service.StoryGenerationService.class, (javax.inject.Provider) new StoryGenerationServiceSubcomponentProvider(impl()));
        map.put(com.minonia.mobilecomponents.android.clientsync.SyncAdapterIntentService.class, (javax.inject.Provider) new SyncAdapterIntentServiceInjectorFactoryProvider(impl()));
        map.put(com.minonia.mobilecomponents.android.clientsync.SyncService.class, (javax.inject.Provider) new SyncServiceInjectorFactoryProvider((ApplicationComponent) this));
        map.put(com.bridato.syncdrive.android.ui.nab.TermsOfService.class, (javax.inject.Provider) new TermsOfServiceInjectorFactoryProvider((ApplicationComponent) this));
        map.put(com.minonia.android.messaging.services.TransactionService.class, (javax.inject.Provider) new TransactionServiceInjectorFactoryProvider(impl()));
        map.put(com.bridato.syncdrive.android.ui.receiver.UpdateInstalledReceiver.class, (javax.inject.Provider) new UpdateInstalledReceiverInjectorFactoryProvider(impl()));
        map.put(com.bridato.syncdrive.android.model.actions.UploadFileAction.UploadBroadcastReceiver.class, () -> new UploadBroadcastReceiverSubcomponentFactory((ApplicationComponent) this));
        map.put(com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadQueue.UploadQueueService.class, (javax.inject.Provider) new UploadQueueServiceSubcomponentProvider(impl()));
        map.put(com.minonia.mobilecomponents.android.clientsync.provider.VaultProvider.class, () -> new VaultProviderInjectorFactory((ApplicationComponent) this));
        map.put(com.bridato.syncdrive.android.model.util.sync.WaitForWifiService.class, (javax.inject.Provider) new WaitForWifiServiceInjectorFactoryProvider(impl()));
        map.put(com.bridato.syncdrive.android.ui.gui.dialogs.factory.WarningButtonsActivity.class, (javax.inject.Provider) new WarningButtonsActivityInjectorFactoryProvider((ApplicationComponent) this));
        map.put(com.minonia.android.features.logout.WipeService.class, (javax.inject.Provider) new WipeServiceInjectorFactoryProvider(impl()));
    }
}
