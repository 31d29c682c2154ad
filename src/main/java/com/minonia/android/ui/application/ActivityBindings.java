/*
 * Builds the app's object graph as Binding fields, each lambda constructing its object when get()
 * is first called (Binding.scoped) or on every call (Binding.unscoped). Lambdas name bindings
 * declared further down through this., because Java rejects a simple-name forward reference in a
 * field initializer. Since lookups run only inside get(), textual order matters mainly for the
 * plain alias fields that copy another field's value. putInjectorFactories maps each screen class
 * to a provider of its injector factory. Retrofit APIs come from retrofitApi, which first
 * registers network build services once through apiNetworkManager.
 */
package com.minonia.android.ui.application;

/**
 * Bindings that the injectors of the screens in ui/gui/activities read: first the block that almost every
 * activity injector reads (the RootActivity, BaseActivity and PlayNowActivity members), under the names the
 * injectors use, then one binding per type, named after the type, for the types those need, built from the
 * constructors and factories of the tree.
 */
abstract class ActivityBindings extends ApplicationBindings {

    // ---- One binding per type, named after it; built from the tree's constructors and factories. ----
    final Binding<android.os.Bundle> bundleBinding = Binding.unscoped(android.os.Bundle::new);
    /**
     * The one LogImpl of the graph, tagged "SyncDrive". threadUtilsBinding is declared further
     * down and so is named through this.; contextProvider is inherited, and inherited fields are
     * initialized before this class's.
     */
    final Binding<com.bridato.syncdrive.android.model.util.LogImpl> logImplBinding = Binding.scoped(() -> new com.bridato.syncdrive.android.model.util.LogImpl(this.threadUtilsBinding.get(), contextProvider.get(), "SyncDrive"));
    /**
     * loggerBinding, retrofitLoggerBinding and logBinding each return logImplBinding's object, so
     * the app logger, the Retrofit logger and the salt Log are one LogImpl; swapping
     * logImplBinding swaps all three.
     */
    final Binding<com.minonia.android.util.Logger> loggerBinding = Binding.scoped(() -> logImplBinding.get());
    final Binding<app.retrofit.Logger> retrofitLoggerBinding = Binding.scoped(() -> logImplBinding.get());
    final Binding<com.minonia.salt.util.Log> logBinding = Binding.scoped(() -> logImplBinding.get());
    /**
     * R.string.ok goes in as a resource id while the warning and app-name strings are resolved at
     * once. The warning string is passed twice. Since the binding is scoped, the factory keeps
     * those strings from its first get() and does not follow a later locale change.
     */
    final Binding<com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory> dialogFactoryBinding = Binding.scoped(() -> new com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory(loggerBinding.get(), this.toastHelperBinding.get(), com.minonia.pcloud.android.syncdrive.R.string.ok, resourcesProvider.get().getString(com.minonia.pcloud.android.syncdrive.R.string.warning), resourcesProvider.get().getString(com.minonia.pcloud.android.syncdrive.R.string.app_name), resourcesProvider.get().getString(com.minonia.pcloud.android.syncdrive.R.string.warning)));
    /**
     * The launcher's twelve collaborators are resolved on its first get().
     * deleteAccountAppFeatureProvider is read through impl() because this class does not declare
     * it, and the action_settings label is captured as a string at that moment.
     */
    final Binding<com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher> activityLauncherBinding = Binding.scoped(() -> new com.bridato.syncdrive.android.ui.nab.util.ActivityLauncherImpl(this.syncPreferenceStoreBinding.get(), this.intentFactoryBinding.get(), this.appInfoProviderBinding.get(), this.storageManagementIntentsBinding.get(), impl().deleteAccountAppFeatureProvider.get(), resourcesProvider.get().getString(com.minonia.pcloud.android.syncdrive.R.string.action_settings), this.bottomBarAppFeatureBinding.get(), loggerBinding.get(), this.signatureVerifierBinding.get(), this.toastHelperBinding.get(), this.featureCheckerBinding.get(), this.sncConfigManagerBinding.get()));
    /**
     * FeatureMatcher is served by the very FeatureChecker object featureCheckerBinding builds, so
     * matching and checking features go through one object.
     */
    final Binding<app.feature.id.FeatureMatcher> featureMatcherBinding = Binding.scoped(() -> this.featureCheckerBinding.get());
    /**
     * ThumbnailSourceFactory is a provider over appModule and three bindings; its get() result is
     * cast to LocalThumbnailSource, so a product of another type fails with ClassCastException on
     * the first get(). thumbnailLocalFileDaoBinding then hands out that same object under the
     * ThumbnailLocalFileDao interface.
     */
    final Binding<com.bridato.syncdrive.android.model.thumbnails.LocalThumbnailSource> localThumbnailSourceBinding = Binding.scoped(() -> (com.bridato.syncdrive.android.model.thumbnails.LocalThumbnailSource) new com.minonia.android.di.ThumbnailSourceFactory(appModule, this.sncConfigManagerBinding, this.mediaStoreThumbnailSourceBinding, this.localFileHashDatabaseBinding).get());
    final Binding<com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailLocalFileDao> thumbnailLocalFileDaoBinding = Binding.scoped(() -> localThumbnailSourceBinding.get());
    /**
     * The factory receives bindings, not values, so building it constructs none of its
     * collaborators. The cache file name comes from a supplier that builds a
     * LocalFileCacheNameProvider over appModule each time it is called and casts the result to
     * String.
     */
    final Binding<com.bridato.syncdrive.android.model.thumbnails.LocalFileHashDatabase> localFileHashDatabaseBinding = Binding.scoped(() -> (com.bridato.syncdrive.android.model.thumbnails.LocalFileHashDatabase) new com.bridato.syncdrive.android.model.thumbnails.LocalFileHashDatabaseFactory(contextProvider, loggerBinding, this.placeholderBinding, () -> (String) new com.minonia.android.di.LocalFileCacheNameProvider(appModule).get(), this.excludePathsHelperBinding, localBroadcastManagerProvider, this.intentFactoryBinding, this.preferenceStoreBinding, this.downloadTransportBinding, this.fileCacheBinding).get());
    /**
     * fileNodeServiceBinding and remoteServiceBinding both resolve dvFileDataSourceBinding, so
     * FileNodeService and RemoteService callers reach one DvFileDataSource.
     */
    final Binding<app.features.FileNodeService> fileNodeServiceBinding = Binding.scoped(() -> this.dvFileDataSourceBinding.get());
    final Binding<remote.RemoteService> remoteServiceBinding = Binding.scoped(() -> this.dvFileDataSourceBinding.get());
    /**
     * Under the SearchQueryFactory interface this returns the FolderQueryDataSource object itself,
     * which reads through the client sync repository and the file node mapper.
     */
    final Binding<app.features.SearchQueryFactory> searchQueryFactoryBinding = Binding.scoped(() -> this.folderQueryDataSourceBinding.get());
    // The list queries (gallery, summaries) search the vault cache; searchQueryFactoryBinding (all items of the local store) serves the restore check.
    final Binding<app.features.SearchQueryFactory> syncItemQueryHandlerBinding = Binding.scoped(() -> new app.query.SyncItemQueryHandler(this.queryTranslatorBinding.get()));
    /**
     * RepositoryProvider is answered by RepositoryDataSource. The repository query controller,
     * description list builder, ChildPresenterFactory, DVT user API provider and item repository
     * factory hold this interface binding, so changing the data source here reaches all of them.
     */
    final Binding<app.features.RepositoryProvider> repositoryProviderBinding = Binding.scoped(() -> this.repositoryDataSourceBinding.get());
    /**
     * DownloadTransport is the app.download.FileDownloader; the hash database, private folder
     * thumbnail loader, remote description factory, file controllers and transfer controller reach
     * that one downloader through this interface.
     */
    final Binding<app.download.DownloadTransport> downloadTransportBinding = Binding.scoped(() -> this.fileDownloaderBinding.get());
    /**
     * MessageStateStore resolves the MessageStateStoreImpl binding; logoutHelperBinding receives
     * this interface binding four times.
     */
    final Binding<com.minonia.mobilecomponents.android.minevan.MessageStateStore> messageStateStoreBinding = Binding.scoped(() -> this.messageStateStoreImplBinding.get());
    /**
     * saltModuleWrapperBinding and mediaUrlHolderBinding forward to the Basic salt bindings
     * further down. mediaUrlHolder's object is built from SncConfigManager's absolute media URL,
     * so SncConfigManager itself receives mediaUrlHolderBinding unresolved; passing its value
     * would call back into SncConfigManager while it is being built.
     */
    final Binding<com.minonia.salt.configuration.modules.SaltModuleWrapper> saltModuleWrapperBinding = Binding.scoped(() -> this.basicSaltModuleWrapperBinding.get());
    final Binding<app.media.request.MediaUrlHolder> mediaUrlHolderBinding = Binding.scoped(() -> this.basicSaltConfigurationImplBinding.get());
    final Binding<pik.PlateformeSpecificImageReader> plateformeSpecificImageReaderBinding = Binding.scoped(() -> this.bitmapImageReaderBinding.get());
    /**
     * The MediaTableObserver listener is the PhotoVideoAssetScanner; the auto photo-video scanner
     * factory and the auto scanner factory both receive this binding.
     */
    final Binding<mediaobserver.MediaTableObserver.Listener> mediaTableObserverListenerBinding = Binding.scoped(() -> this.photoVideoAssetScannerBinding.get());
    /**
     * BackUpListener is the logging listener and TransferListener the download transfer listener;
     * transferListenerBinding goes to the upload action factories and the restore task factory as
     * a binding.
     */
    final Binding<app.backup2.BackUpListener> backUpListenerBinding = Binding.scoped(() -> this.backUpLogListenerBinding.get());
    final Binding<transfer2.TransferListener> transferListenerBinding = Binding.scoped(() -> this.downloadTransferListenerBinding.get());
    /**
     * Resettable is the inherited thumbnailCacheHolder field, read when get() first runs;
     * logoutHelperBinding receives this binding.
     */
    final Binding<app.logout.Resettable> resettableBinding = Binding.scoped(() -> thumbnailCacheHolder);
    /**
     * A bound method reference evaluates its receiver when the reference is created, so the first
     * get() of this binding already builds the SyncBackupManager; each later stop then calls
     * stopSyncService on that instance.
     */
    final Binding<app.logout.ServiceStopper> serviceStopperBinding = Binding.scoped(() -> this.syncBackupManagerBinding.get()::stopSyncService);
    /**
     * Room builds the story database, story.db, for the scoped binding; storyDbHelperBinding
     * resolves it, and every later get() returns that same database object.
     */
    final Binding<com.minonia.android.stories.sharalike.db.StoryDb> storyDbBinding = Binding.scoped(() -> androidx.room.Room.databaseBuilder(contextProvider.get(), com.minonia.android.stories.sharalike.db.StoryDb.class, "story.db").build());
    /**
     * The search database, search.db, is built the same way; searchCleanManagerBinding is its one
     * reader here.
     */
    final Binding<com.minonia.android.search.ui.db.SearchDatabase> searchDatabaseBinding = Binding.scoped(() -> androidx.room.Room.databaseBuilder(contextProvider.get(), com.minonia.android.search.ui.db.SearchDatabase.class, "search.db").build());
    /**
     * ModelUtilHolder keeps the signature verifier binding rather than its value, so the verifier
     * is built when the holder first resolves it.
     */
    final Binding<app.logout.ModelUtilHolder> modelUtilHolderBinding = Binding.scoped(() -> new app.logout.ModelUtilHolder(this.signatureVerifierBinding));
    /**
     * Unscoped, so every get() builds a new WebViewFragment with a fresh argument Bundle. The
     * title comes from home_btn_support and the URL from LegalUrlProvider's help URL at that
     * moment, under the keys web_view_title and web_view_url.
     */
    final Binding<androidx.fragment.app.Fragment> fragmentBinding = Binding.unscoped(() -> { final android.os.Bundle page = new android.os.Bundle(); page.putString("web_view_title", resourcesProvider.get().getString(com.minonia.pcloud.android.syncdrive.R.string.home_btn_support)); page.putString("web_view_url", this.legalUrlProviderBinding.get().getHelpUrl()); final com.bridato.syncdrive.android.ui.gui.fragments.WebViewFragment support = new com.bridato.syncdrive.android.ui.gui.fragments.WebViewFragment(); support.setArguments(page); return support; }) /* the support screen: the service's help page in the app's web page fragment */;
    final Binding<androidx.fragment.app.Fragment> contactsContentFragmentBinding = Binding.unscoped(app.prisadex.ContactBackupFragment::new) /* the connections screen's contacts tab once contacts were backed up: the backed-up accounts with their counts */;
    /**
     * The array comes from DefaultSelteVexSourceModelsProvider.getSourceModels() on the first
     * get(); the scoped binding then returns that same array to selteVexControllerBinding, its
     * reader.
     */
    final Binding<com.minonia.android.seltevex.model.SelteVexSourceModel[]> selteVexSourceModelsBinding = Binding.scoped(() -> this.defaultSelteVexSourceModelsProviderBinding.get().getSourceModels());
    /**
     * SncConfigManager is this binding's only reader in this class and receives its value through
     * get().
     */
    final Binding<java.lang.Integer> integerBinding = Binding.scoped(() -> Integer.valueOf(0));
    final Binding<app.feature.SystemHelper> systemHelperBinding = Binding.scoped(() -> new app.feature.DefaultSystemHelper());
    /**
     * The monitor is a lambda: each error code goes to LargeFileWarningIntentFactory.onError, and
     * that factory is looked up when the error happens, not when the monitor is created.
     * dataStorageBinding and syncBackupManagerBinding resolve this monitor.
     */
    final Binding<network.NetworkStateMonitor> networkStateMonitorBinding = Binding.scoped(() -> (network.NetworkStateMonitor) errorCode -> this.largeFileWarningIntentFactoryBinding.get().onError(errorCode));
    /**
     * ConfigProperties reads debug.properties through the file factory and stream opener.
     * FeatureFlags, BackupTimerManager, the thumbnail session info and SncConfigManager all
     * resolve this one instance, and the DVT user API provider receives the binding.
     */
    final Binding<apiconfig.ConfigProperties> configPropertiesBinding = Binding.scoped(() -> new apiconfig.ConfigProperties(loggerBinding.get(), this.fileFactoryBinding.get(), this.fileStreamOpenerBinding.get(), "debug.properties", this.storageHandlerBinding.get(), this.toastHelperBinding.get(), this.dispatcherProviderBinding.get()));
    /**
     * appConfigLoaderBinding and appConfigFileLoaderBinding both resolve this binding, so the
     * loader and the file loader see the same AppConfig object.
     */
    final Binding<app.config5.AppConfig> appConfigBinding = Binding.scoped(() -> new app.config5.AppConfig(contextProvider.get(), loggerBinding.get(), true, true));
    final Binding<encryption.EncryptionConfig> encryptionConfigBinding = Binding.scoped(() -> new encryption.DefaultEncryptionConfig(true));
    /**
     * The flag is true on API 23 (VERSION_CODES.M) and later; it is evaluated on the first get()
     * and stays fixed for the binding's life.
     */
    final Binding<app.device.DeviceInfo> deviceInfoBinding = Binding.scoped(() -> new app.device.DeviceInfo(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M));
    /**
     * Most dependencies are passed as values, but permissionManagerBinding and
     * mediaUrlHolderBinding stay unresolved: the permission manager and the salt configuration
     * each call sncConfigManagerBinding.get() while being built, so their values here would
     * recurse. Feature flags, device info, memory info, network manager, pin store and service
     * helper are also passed as bindings.
     */
    final Binding<apiconfig.SncConfigManager> sncConfigManagerBinding = Binding.scoped(() -> new apiconfig.SncConfigManager(contextProvider.get(), resourcesProvider.get(), this.dataStorageBinding.get(), this.storageHandlerBinding.get(), this.preferenceStoreBinding.get(), loggerBinding.get(), this.featureFlagsBinding, configPropertiesBinding.get(), this.authenticationStorageBinding.get(), contentResolverProvider.get(), this.permissionManagerBinding, integerBinding.get(), this.textComparatorBinding.get(), this.appConfigLoaderBinding.get(), this.systemSessionStoreBinding.get(), systemHelperBinding.get(), this.syncManagerServiceUtilsBinding.get(), this.syncPreferenceStoreBinding.get(), this.deviceInfoProviderBinding, this.deviceMemoryInfoBinding, this.networkManagerBinding, this.pinStoreBinding, this.sncConfigProviderBinding.get(), this.appVersionUpdaterBinding.get(), this.serviceHelperBinding, mediaUrlHolderBinding, this.apiConfigHelperBinding.get()));
    /**
     * FeatureChecker resolves SncConfigManager and the analytics inbox manager now but keeps
     * featureFlagsBinding unresolved. Many other bindings pass featureCheckerBinding itself, so
     * their objects can be built without forcing the checker.
     */
    final Binding<apiconfig.FeatureChecker> featureCheckerBinding = Binding.scoped(() -> new apiconfig.FeatureChecker(sncConfigManagerBinding.get(), this.textComparatorBinding.get(), this.featureFlagsBinding, this.analyticsInboxManagerBinding.get()));
    /**
     * NotificationFacade joins the logger, the system notification manager and the three
     * notification service objects built further down; notificationManagerProvider and
     * notificationFacadeProvider alias it.
     */
    final Binding<app.notification.NotificationFacade> notificationFacadeBinding = Binding.scoped(() -> new app.notification.NotificationFacade(loggerBinding.get(), notificationManagerServiceProvider.get(), this.notificationComponentBinding.get(), this.notificationBuildServicesBinding.get(), this.notificationActionServicesBinding.get()));
    /**
     * ActivityRuntimeState is shared by RootActivity's mActivityRuntimeState, the auth controller
     * and the activityProvider and activityRuntimeStateProvider aliases.
     */
    final Binding<com.bridato.syncdrive.android.ui.gui.activities.ActivityRuntimeState> activityRuntimeStateBinding = Binding.scoped(() -> new com.bridato.syncdrive.android.ui.gui.activities.ActivityRuntimeState(loggerBinding.get()));
    final Binding<com.bridato.syncdrive.android.model.util.AppInfoProvider> appInfoProviderBinding = Binding.scoped(() -> new com.bridato.syncdrive.android.model.util.AppInfoProvider(loggerBinding.get(), contextProvider.get()));
    /**
     * analyticsServiceBinding is the AnalyticsTagger, built with the error report builder, SIP
     * event reporter and event store. The SIP event reporter also resolves eventStoreBinding, so
     * tagger and reporter use one EventStore.
     */
    final Binding<app.analytics5.AnalyticsService> analyticsServiceBinding = Binding.scoped(() -> new app.analytics.AnalyticsTagger(loggerBinding.get(), this.errorReportBuilderBinding.get(), contextProvider.get(), this.sipEventReporterBinding.get(), this.eventStoreBinding.get()));
    final Binding<app.analytics5.CampaignService> campaignServiceBinding = Binding.scoped(() -> new com.minonia.android.analytics.service.localytics.LocalyticsCampaignService(contextProvider.get(), loggerBinding.get()));
    /**
     * The session manager resolves the analytics configurations, which keep authSessionBinding
     * unresolved, so resolving it does not build the auth session.
     */
    final Binding<app.analytics5.AnalyticsSessionManager> analyticsSessionManagerBinding = Binding.scoped(() -> new com.minonia.android.analytics.service.localytics.LocalyticsSessionManager(loggerBinding.get(), this.analyticsConfigurationsBinding.get()));
    /**
     * PermissionManager resolves thirteen values on its first get(), among them
     * SyncSettingsManager, which builds SyncBackupManager and DataStorage. Those two keep
     * permissionManagerBinding unresolved, so construction does not loop back here.
     */
    final Binding<permission.PermissionManager> permissionManagerBinding = Binding.scoped(() -> new permission.PermissionManager(this.syncSettingsManagerBinding.get(), this.permissionRequestsBinding.get(), deviceInfoBinding.get(), this.permissionRequesterBinding.get(), this.handlerFactoryBinding.get(), contextProvider.get(), this.placeholderBinding.get(), loggerBinding.get(), appInfoProviderBinding.get(), notificationFacadeBinding.get(), featureCheckerBinding.get(), sncConfigManagerBinding.get(), this.versionChecksBinding.get()));
    /**
     * FileFormatHelper and the sync preference store it is given both hold the one
     * KeyStoreEncryption that stringCipherBinding returns.
     */
    final Binding<com.bridato.syncdrive.android.ui.util.FileFormatHelper> fileFormatHelperBinding = Binding.scoped(() -> new com.bridato.syncdrive.android.ui.util.FileFormatHelper(this.syncPreferenceStoreBinding.get(), this.stringCipherBinding.get(), loggerBinding.get()));
    /**
     * NabUtil keeps permissionManagerBinding and featureCheckerBinding unresolved. Building the
     * permission manager reaches NabUtil through SyncBackupManager, so an eager permission manager
     * value here would recurse.
     */
    final Binding<com.bridato.syncdrive.android.model.nab.utils.NabUtil> nabUtilBinding = Binding.scoped(() -> new com.bridato.syncdrive.android.model.nab.utils.NabUtil(contextProvider.get(), sncConfigManagerBinding.get(), this.textComparatorBinding.get(), this.androidAccountHelperBinding.get(), this.intentFactoryBinding.get(), assetManagerProvider.get(), loggerBinding.get(), packageManagerProvider.get(), this.versionChecksBinding.get(), permissionManagerBinding, appInfoProviderBinding.get(), this.androidSystemInfoBinding.get(), this.authenticationStorageBinding.get(), threadFactoryProvider.get(), featureCheckerBinding, this.tokenStoreBinding.get()));
    /**
     * NabUiUtils combines NabUtil, the dialog factory, the account helper and label helpers;
     * RootActivity members receive it through nabUiUtilsBinding.get().
     */
    final Binding<com.bridato.syncdrive.android.ui.nab.util.NabUiUtils> nabUiUtilsBinding = Binding.scoped(() -> new com.bridato.syncdrive.android.ui.nab.util.NabUiUtils(contextProvider.get(), dialogFactoryBinding.get(), this.fileFactoryBinding.get(), nabUtilBinding.get(), this.androidAccountHelperBinding.get(), sncConfigManagerBinding.get(), loggerBinding.get(), this.primaryUserCheckerBinding.get(), this.appLabelReplacerBinding.get(), this.linkTextHelperBinding.get(), this.service2PreferenceStoreBinding.get()));
    /**
     * IntentFactory has no collaborators; one instance serves the launchers, auth controller,
     * intent builders and injectors, including under the alias analyticsHelperProvider.
     */
    final Binding<app.producers.IntentFactory> intentFactoryBinding = Binding.scoped(() -> new app.producers.IntentFactory());
    /**
     * appPreferencesBinding calls this same constructor with the same arguments but is a separate
     * binding, so the graph holds two SyncPreferenceStore objects; readers of the two bindings
     * never get the same instance.
     */
    final Binding<com.bridato.syncdrive.android.model.util.SyncPreferenceStore> syncPreferenceStoreBinding = Binding.scoped(() -> new com.bridato.syncdrive.android.model.util.SyncPreferenceStore(loggerBinding.get(), contextProvider.get(), this.stringCipherBinding.get()));
    /**
     * Every collaborator goes in as a binding, so this lambda resolves nothing else.
     * errorHelper(), createErrorDisplayerFactory(), createErrorHelper() and
     * errorDisplayerFactory() all return this one object.
     */
    final Binding<com.bridato.syncdrive.android.ui.nab.util.ErrorDisplayerFactory> errorDisplayerFactoryBinding = Binding.scoped(() -> new com.bridato.syncdrive.android.ui.nab.util.ErrorDisplayerFactory(dialogFactoryBinding, analyticsServiceBinding, loggerBinding, this.uiUtilsBinding, this.apiConfigManagerBinding, nabUtilBinding, this.appLabelReplacerBinding, activityLauncherBinding));
    final Binding<com.bridato.syncdrive.android.model.nab.utils.AccountPropertiesManager> accountPropertiesManagerBinding = Binding.scoped(() -> new app.account.NoOpAccountPropertiesManager());
    /**
     * Unscoped: each get() builds a new SncConfigRequest, so RootActivity injection, AtpHelper and
     * the endpoint device info each work with their own request while sharing its scoped
     * collaborators.
     */
    final Binding<com.minonia.android.snc.SncConfigRequest> sncConfigRequestBinding = Binding.unscoped(() -> new com.minonia.android.snc.SncConfigRequest(loggerBinding.get(), sncConfigManagerBinding.get(), featureCheckerBinding, this.globalSncConfigurationBinding.get(), this.localSncConfigurationBinding.get(), this.dispatcherProviderBinding.get(), this.configurationFacadeBinding.get(), this.dataConverterBinding.get(), this.authenticationStorageBinding.get(), analyticsServiceBinding.get(), this.appPreferencesBinding.get()));
    /**
     * GroupDescriptionItemManager has no collaborators; search, logout and description code share
     * one instance, and logoutHelper and searchShareOptionsHelper hold it as a binding.
     */
    final Binding<remote.description.GroupDescriptionItemManager> groupDescriptionItemManagerBinding = Binding.scoped(() -> new remote.description.GroupDescriptionItemManager());
    /**
     * OfflineModeManager and the auth controller need each other: AuthIntentManager resolves
     * offlineModeManagerBinding, and this manager keeps authControllerBinding unresolved, which
     * lets construction finish without looping.
     */
    final Binding<offlinemode.auth.OfflineModeManager> offlineModeManagerBinding = Binding.scoped(() -> new offlinemode.auth.OfflineModeManager(contextProvider.get(), this.authControllerBinding, this.searchSessionBinding.get(), this.authenticationStorageBinding.get(), loggerBinding.get(), syncPreferenceStoreBinding.get(), this.placeholderBinding.get(), this.handlerFactoryBinding.get(), this.versionChecksBinding.get()));
    /**
     * The SearchSession binding is a DefaultNetworkReachability over the connectivity manager; the
     * download and upload queues, cast presenter, dialogs and sync code all resolve this one
     * object.
     */
    final Binding<app.search.session.SearchSession> searchSessionBinding = Binding.scoped(() -> new network.reachability.DefaultNetworkReachability(connectivityManagerProvider.get(), loggerBinding.get(), this.reachabilityEventPublisherBinding.get(), this.reachabilityHelperBinding.get()));
    final Binding<com.bridato.syncdrive.android.ui.gui.dialogs.NetworkSwitchingDialogs> networkSwitchingDialogsBinding = Binding.scoped(() -> new com.bridato.syncdrive.android.ui.gui.dialogs.NetworkSwitchingDialogs(loggerBinding.get(), this.placeholderBinding.get(), searchSessionBinding.get(), this.toastHelperBinding.get()));
    /**
     * ActivityHelper gets the large-file warning factory as a binding; it is the object behind
     * mBaseActivityUtils on activities and fragments.
     */
    final Binding<com.bridato.syncdrive.android.ui.gui.activities.ActivityHelper> activityHelperBinding = Binding.scoped(() -> new com.bridato.syncdrive.android.ui.gui.activities.ActivityHelper(contextProvider.get(), sncConfigManagerBinding.get(), loggerBinding.get(), this.largeFileWarningIntentFactoryBinding));
    final Binding<app.dialog2.LargeFileWarningIntentFactory> largeFileWarningIntentFactoryBinding = Binding.scoped(() -> new app.dialog2.LargeFileWarningIntentFactory(contextProvider.get(), loggerBinding.get(), sncConfigManagerBinding.get()));
    /**
     * AuthenticationStorage is built over syncPreferenceStoreBinding's object, not over the second
     * SyncPreferenceStore that appPreferencesBinding builds.
     */
    final Binding<com.bridato.syncdrive.android.model.util.AuthenticationStorage> authenticationStorageBinding = Binding.scoped(() -> new com.bridato.syncdrive.android.model.util.AuthenticationStorage(syncPreferenceStoreBinding.get(), loggerBinding.get()));
    final Binding<typeface.CustomTypefaceSpan> customTypefaceSpanBinding = Binding.scoped(() -> new typeface.CustomTypefaceSpan(this.fontUtilBinding.get()));
    final Binding<app.feature.BundleFactory> bundleFactoryBinding = Binding.scoped(() -> new app.feature.BundleFactory());
    final Binding<app.singleton2.TermsOfServicesManager> termsOfServicesManagerBinding = Binding.scoped(() -> new app.singleton2.TermsOfServicesManager(contextProvider.get()));
    /**
     * Unscoped, so each BaseActivity's castInteractionManager is a new CastPresenter, while the
     * cast session controller, slideshow manager and permission manager it uses are shared scoped
     * objects.
     */
    final Binding<com.bridato.syncdrive.android.ui.cast.CastPresenter> castPresenterBinding = Binding.unscoped(() -> new com.bridato.syncdrive.android.ui.cast.CastPresenter(this.castSessionControllerBinding.get(), dialogFactoryBinding.get(), this.contextMenuManagerBinding.get(), featureCheckerBinding, searchSessionBinding.get(), this.slideshowManagerBinding.get(), this.analyticsTrackerBinding.get(), permissionManagerBinding.get()));
    /**
     * JsonStoreImpl is built over the inherited SharedPreferences and Gson providers.
     */
    final Binding<com.bridato.syncdrive.android.model.nab.utils.JsonStore> jsonStoreBinding = Binding.scoped(() -> new com.bridato.syncdrive.android.model.nab.utils.JsonStoreImpl(sharedPreferencesProvider.get(), gsonProvider.get()));
    /**
     * AuthIntentManager takes sixteen arguments, among them endpointDeviceInfoBinding's
     * ConfigAuthTask, which keeps authControllerBinding unresolved; playNowStoreBinding and
     * featureCheckerBinding are passed unresolved.
     */
    final Binding<offlinemode.auth.AuthController> authControllerBinding = Binding.scoped(() -> new auth.intent.AuthIntentManager(contextProvider.get(), this.authStateManagerBinding.get(), this.endpointDeviceInfoBinding.get(), sncConfigManagerBinding.get(), loggerBinding.get(), syncPreferenceStoreBinding.get(), offlineModeManagerBinding.get(), largeFileWarningIntentFactoryBinding.get(), activityRuntimeStateBinding.get(), this.playNowStoreBinding, bundleFactoryBinding.get(), intentFactoryBinding.get(), activityLauncherBinding.get(), this.intentComposeHostBinding.get(), featureCheckerBinding, this.bottomBarAppFeatureBinding.get()));
    final Binding<com.bridato.syncdrive.android.ui.nab.model.DataClassUtils> dataClassUtilsBinding = Binding.scoped(() -> new com.bridato.syncdrive.android.ui.nab.model.DataClassUtils(contextProvider.get(), sncConfigManagerBinding.get(), nabUtilBinding.get(), activityHelperBinding.get(), authenticationStorageBinding.get(), jsonStoreBinding.get(), this.settingsAnalyticsBinding.get(), permissionManagerBinding.get(), loggerBinding.get(), this.dataClassHelperBinding.get(), featureCheckerBinding.get()));
    /**
     * NavigationMenuTrackerFactory is given the analytics service binding and its get() result is
     * cast to NavigationMenuTracker; the dialogBuilderFactory alias exposes it.
     */
    final Binding<app.session.NavigationMenuTracker> navigationMenuTrackerBinding = Binding.scoped(() -> (app.session.NavigationMenuTracker) new app.session.NavigationMenuTrackerFactory(analyticsServiceBinding).get());
    /**
     * StorageFeaturesImpl keeps featureCheckerBinding unresolved; the storage management intents
     * and BaseActivity's storageInfoUpdateController resolve it.
     */
    final Binding<storage.meter.StorageFeatures> storageFeaturesBinding = Binding.scoped(() -> new storage.meter.StorageFeaturesImpl(featureCheckerBinding));
    final Binding<app.di.providers.LoggingHelper> loggingHelperBinding = Binding.scoped(() -> new app.di.providers.LoggingHelper());
    /**
     * BetaLabFeatureConfiguration is answered by an EmptyCallback object; BaseActivity members
     * receive it through injectBetaLabFeatureConfiguration.
     */
    final Binding<app.defaults.BetaLabFeatureConfiguration> betaLabFeatureConfigurationBinding = Binding.scoped(() -> new app.defaults.EmptyCallback());
    /**
     * ObtaZoCopyReceiver is scoped, so every BaseActivity's obtaZoCopyResultHandler and every
     * accessor returning the receiver share one object over the local broadcast manager.
     */
    final Binding<com.minonia.android.features.obtazo.ui.ObtaZoCopyReceiver> obtaZoCopyReceiverBinding = Binding.scoped(() -> new com.minonia.android.features.obtazo.ui.ObtaZoCopyReceiver(localBroadcastManagerProvider.get(), this.producedObjectBinding.get(), this.toastHelperBinding.get(), this.uiUtilsBinding.get(), loggerBinding.get(), resourcesProvider.get(), this.obtaZoAnalyticsReporterBinding.get()));
    final Binding<app.analytics.backup.FeatureFlaggedHowToBackUpTracker> featureFlaggedHowToBackUpTrackerBinding = Binding.scoped(() -> new app.analytics.backup.FeatureFlaggedHowToBackUpTracker(analyticsServiceBinding.get(), this.featureFlagsBinding.get()));
    final Binding<app.context.factories.HowToBackUpSettingHelper> howToBackUpSettingHelperBinding = Binding.scoped(() -> new app.context.factories.HowToBackUpSettingHelper(contextProvider.get()));
    /**
     * ActivityLauncher2 and restoreScreenBinding's RestoreScreen take the same nine arguments in
     * the same order; they are separate objects of separate classes.
     */
    final Binding<com.bridato.syncdrive.android.ui.gui.activities.ActivityLauncher2> activityLauncher2Binding = Binding.scoped(() -> new com.bridato.syncdrive.android.ui.gui.activities.ActivityLauncher2(loggerBinding.get(), contextProvider.get(), activityHelperBinding.get(), this.transportClientBinding.get(), this.downloadQueueBinding.get(), sncConfigManagerBinding.get(), resourcesProvider.get(), this.downloadDescriptionItemHolderBinding.get(), this.itemLabelSourceBinding.get()));
    /**
     * PrintServiceUtil resolves requestBuilderBinding once; that binding is unscoped, but this
     * scoped util keeps the instance it got. The externalAuthorityUri string is read at that
     * moment.
     */
    final Binding<app.di.factory2.PrintServiceUtil> printServiceUtilBinding = Binding.scoped(() -> new app.di.factory2.PrintServiceUtil(this.requestBuilderBinding.get(), dialogFactoryBinding.get(), loggerBinding.get(), sncConfigManagerBinding.get(), this.downloadControllerBinding.get(), this.authSessionBinding.get(), analyticsServiceBinding.get(), this.clientSyncRepositoryBinding.get(), this.placeholderBinding.get(), authenticationStorageBinding.get(), intentFactoryBinding.get(), this.preferenceStoreBinding.get(), appInfoProviderBinding.get(), resourcesProvider.get().getString(com.minonia.pcloud.android.syncdrive.R.string.externalAuthorityUri), this.activityHookBinding.get(), featureCheckerBinding, this.appLabelReplacerBinding.get()));
    /**
     * AppUpdateHandler keeps digitalVaultBackUpServiceBinding unresolved and resolves the file
     * cleanup, a NoOpSettingsAction.
     */
    final Binding<com.bridato.syncdrive.android.ui.util.AppUpdateHandler> appUpdateHandlerBinding = Binding.scoped(() -> new com.bridato.syncdrive.android.ui.util.AppUpdateHandler(nabUtilBinding.get(), appInfoProviderBinding.get(), loggerBinding.get(), this.digitalVaultBackUpServiceBinding, intentFactoryBinding.get(), sncConfigManagerBinding.get(), notificationFacadeBinding.get(), this.dataConverterBinding.get(), this.fileCleanupBinding.get(), syncPreferenceStoreBinding.get()));
    /**
     * PrivateFolderActions is the PrivateFolderPresenter, built from sixteen arguments with
     * featureCheckerBinding unresolved; launcher activities and all private-folder accessors
     * return this instance.
     */
    final Binding<com.minonia.android.features.privatefolder.PrivateFolderActions> privateFolderActionsBinding = Binding.scoped(() -> new com.minonia.android.privatefolder.PrivateFolderPresenter(intentFactoryBinding.get(), this.privateFolderAnalyticsBinding.get(), this.privateFolderModelBinding.get(), loggerBinding.get(), sharedPreferencesProvider.get(), this.cloudForLifeRouterBinding.get(), sncConfigManagerBinding.get(), dialogFactoryBinding.get(), this.privateFolderDropOffRateAnalyticsBinding.get(), this.appPreferencesBinding.get(), this.privateFolderAuthorizationManagerBinding.get(), this.privateFolderAuthSessionBinding.get(), this.toastHelperBinding.get(), this.privateFolderItemConverterBinding.get(), this.privateFolderRepositoryBinding.get(), featureCheckerBinding));
    /**
     * Unscoped, so each get() wraps the one CastSessionController in a new
     * CastSlideshowController; the dataHelper alias and data fragments' injectSlideshowController
     * each receive their own.
     */
    final Binding<slideshow.SlideshowController> slideshowControllerBinding = Binding.unscoped(() -> new slideshow.CastSlideshowController(this.castSessionControllerBinding.get()));
    /**
     * DescriptionIntents gets playlistPathStoreBinding's object, the same PlaylistPathStore that
     * playlistPathStoreProvider hands to injectors.
     */
    final Binding<app.gallery.DescriptionIntents> descriptionIntentsBinding = Binding.scoped(() -> new app.gallery.DescriptionIntents(intentFactoryBinding.get(), sncConfigManagerBinding.get(), bundleFactoryBinding.get(), this.textComparatorBinding.get(), this.playlistPathStoreBinding.get()));
    final Binding<app.listener.OnResultListener> onResultListenerBinding = Binding.scoped(() -> new app.consent.EmptyConsentSdkApi());
    /**
     * HeroImageLoader combines the story description helper, image loader, content mapper and
     * thumbnail loader with resources and SncConfigManager, all resolved on its first get().
     */
    final Binding<com.minonia.android.features.flashbacks.HeroImageLoader> heroImageLoaderBinding = Binding.scoped(() -> new com.minonia.android.features.flashbacks.HeroImageLoader(loggerBinding.get(), resourcesProvider.get(), sncConfigManagerBinding.get(), this.storyDescriptionHelperBinding.get(), this.imageLoaderBinding.get(), this.fileContentMapperBinding.get(), this.thumbnailLoaderBinding.get()));
    /**
     * GridFragmentFactory receives featureCheckerBinding unresolved; the this. prefix is not
     * required here since the field is declared above, and it names the same field.
     */
    final Binding<app.gallery4.FragmentFactory> fragmentFactoryBinding = Binding.scoped(() -> new fragmentfactory.GridFragmentFactory(this.featureCheckerBinding));
    /**
     * NoDimensionImageProcessor keeps fileNodeServiceBinding and ixvaVioBinding as bindings and
     * resolves the rest, including the vault sync manager and client sync repository.
     */
    final Binding<app.elroren.NoDimensionImageProcessor> noDimensionImageProcessorBinding = Binding.scoped(() -> new app.elroren.NoDimensionImageProcessor(contextProvider.get(), loggerBinding.get(), fileNodeServiceBinding, this.authSessionBinding.get(), this.dataConverterBinding.get(), this.apiConfigManagerBinding.get(), this.vaultSyncManagerBinding.get(), this.ixvaVioBinding, this.requestRequestBuilderBinding.get(), this.clientSyncRepositoryBinding.get()));
    final Binding<app.description.factory2.LocalUriCursorFactory> localUriCursorFactoryBinding = Binding.scoped(() -> new app.description.factory2.LocalUriCursorFactory(this.mediaItemQueryBinding.get(), loggerBinding.get(), this.storageHandlerBinding.get()));
    final Binding<app.gallery.PlaylistPathStore> playlistPathStoreBinding = Binding.scoped(() -> new app.gallery.PlaylistPathStore());
    final Binding<features.StoryDescriptionCache> storyDescriptionCacheBinding = Binding.scoped(() -> new features.StoryDescriptionCache());
    /**
     * The restore callback holds the scan callback, auto-restore service and analytics, with
     * featureCheckerBinding unresolved; the restoreTaskFactoryProvider alias exposes this
     * callback.
     */
    final Binding<com.minonia.mobilecomponents.android.restore.RestoreTask.RestoreCallback> restoreTaskRestoreCallbackBinding = Binding.scoped(() -> new app.task.RestoreTaskListenerImpl(loggerBinding.get(), contextProvider.get(), this.mmNotificationHandlerFactoryBinding.get(), this.restoreScreenBinding.get(), this.appFeedbackHandlerBinding.get(), this.analytics2Binding.get(), this.toastHelperBinding.get(), featureCheckerBinding, this.scanCallbackBinding.get(), this.autoRestoreServiceBinding.get(), syncPreferenceStoreBinding.get()));
    /**
     * One StoryDescriptionBuilder is built and shared by the item query controller, the query
     * controller and StoryActionProviderImpl, so each path converts stories the same way.
     * ActionProviderSelector gets the legacy StoryActionsHandler, StoryActionProviderImpl and the
     * ClientHighlightsMigrator; the legacy handler takes itemDaoBinding unresolved and two values
     * through impl().
     */
    final Binding<app.stories.StoriesManagerProvider> storiesManagerProviderBinding = Binding.scoped(() -> { final app.inject.clientsync.StoryDescriptionBuilder storyConverter = new app.inject.clientsync.StoryDescriptionBuilder(this.clientSyncManagerFactoryBinding.get(), this.remoteDescriptionFactoryBinding.get(), this.queryTranslatorBinding.get(), this.fileNodeMapperBinding.get(), this.localThumbnailSourceBinding.get(), resourcesProvider.get(), this.loggerBinding.get(), new app.localization.helper.LocalizedStringProvider(this.localizationManagerBinding.get())); return new app.stories8.ActionProviderSelector(new app.factories.StoryActionsHandler(this.intentFactoryBinding.get(), this.storyPlaybackControllerBinding.get(), this.descriptionSelectionListenerBinding.get(), impl().groupPickerHelperBinding.get(), impl().copyrightWarningDialogBinding.get(), this.queryLogicHelperBinding.get(), this.shareProviderBinding.get(), this.downloadControllerBinding.get(), this.printServiceUtilBinding.get(), this.albumIntentFactoryProviderBinding.get(), this.storyDescriptionHelperBinding.get(), this.storyBuilderBinding.get(), this.fileFormatHelperBinding.get(), this.loggerBinding.get(), this.dispatcherProviderBinding.get(), this.itemDaoBinding), new com.minonia.android.features.stories.collections.controllers.StoryActionProviderImpl(new com.minonia.android.features.stories.collections.controllers.StoryItemQueryControllerImpl(this.collectionManagerServiceBinding, storyConverter, this.dispatcherProviderBinding.get()), storyConverter, new com.minonia.android.features.stories.collections.controllers.StoryQueryControllerImpl(this.loggerBinding.get(), this.collectionManagerServiceBinding, new app.localization.helper.CollectionPageFetcher(this.collectionManagerServiceBinding), storyConverter, this.dispatcherProviderBinding.get(), this.featureCheckerBinding), this.shareProviderBinding.get(), this.downloadControllerBinding.get(), this.printServiceUtilBinding.get(), this.storyPlaybackControllerBinding.get(), this.storyBuilderBinding.get(), this.fileFormatHelperBinding.get(), this.dispatcherProviderBinding.get(), this.loggerBinding.get()), this.clientHighlightsMigratorBinding.get()); }) /* legacy or migrated story actions, as ClientHighlightsMigrator says */;
    /**
     * StoryBuilder resolves MediaItemBuilder, which reads phone copies through the media store
     * thumbnail source, and the client sync repository.
     */
    final Binding<com.minonia.android.features.stories.builder.StoryBuilder> storyBuilderBinding = Binding.scoped(() -> new com.minonia.android.features.stories.builder.StoryBuilder(loggerBinding.get(), this.mediaItemBuilderBinding.get(), this.clientSyncRepositoryBinding.get()));
    /**
     * UploadStatusUiUpdater resolves the transport client and the backup service on its first
     * get().
     */
    final Binding<app.actions2.UploadStatusUiUpdater> uploadStatusUiUpdaterBinding = Binding.scoped(() -> new app.actions2.UploadStatusUiUpdater(loggerBinding.get(), this.transportClientBinding.get(), this.dataConverterBinding.get(), this.digitalVaultBackUpServiceBinding.get()));
    /**
     * AppLabelReplacer is built twice with the same arguments, here and as stringProviderBinding,
     * so placeholder helpers and ShareOptionsHelper's string provider hold different instances.
     */
    final Binding<com.bridato.syncdrive.android.ui.util.AppLabelReplacer> appLabelReplacerBinding = Binding.scoped(() -> new com.bridato.syncdrive.android.ui.util.AppLabelReplacer(resourcesProvider.get(), loggerBinding.get()));
    final Binding<app.feature.Placeholder> placeholderBinding = Binding.scoped(() -> new app.feature.Placeholder());
    final Binding<preferences.PreferenceStore> preferenceStoreBinding = Binding.scoped(() -> new preferences.SharedPreferenceStore(contextProvider.get()));
    final Binding<app.toast.ToastHelper> toastHelperBinding = Binding.scoped(() -> new app.toast.ToastHelper(contextProvider.get()));
    /**
     * CastSessionController resolves the device router singleton and the description mapper; the
     * cast presenter, slideshow manager, cast manager and cast slideshow controller are all built
     * over this one controller.
     */
    final Binding<com.bridato.syncdrive.android.ui.cast.CastSessionController> castSessionControllerBinding = Binding.scoped(() -> new com.bridato.syncdrive.android.ui.cast.CastSessionController(loggerBinding.get(), this.deviceRouterBinding.get(), this.descriptionMapperBinding.get(), sncConfigManagerBinding.get(), intentFactoryBinding.get(), contextProvider.get(), activityManagerProvider.get(), this.serviceHelperBinding.get(), fileFormatHelperBinding.get()));
    /**
     * SlideshowManager is the object behind castSessionProvider, dataContainerProvider and
     * launcher activities' setDataContainer.
     */
    final Binding<com.bridato.syncdrive.android.ui.cast.SlideshowManager> slideshowManagerBinding = Binding.scoped(() -> new com.bridato.syncdrive.android.ui.cast.SlideshowManager(sncConfigManagerBinding.get(), loggerBinding.get(), castSessionControllerBinding.get(), preferenceStoreBinding.get(), resourcesProvider.get()));
    final Binding<demo.DemoProvider> demoProviderBinding = Binding.scoped(() -> new demo.DemoProvider() { }) /* DemoProvider declares no member: StoryDemoActivity only requires it injected (non-null) */;
    final Binding<com.bridato.syncdrive.android.ui.util.UiUtils> uiUtilsBinding = Binding.scoped(() -> new com.bridato.syncdrive.android.ui.util.UiUtils());
    /**
     * CastManager is returned by both createSearchGlue() and getSearchGlue(); it is built on the
     * one CastSessionController and ActivityHelper.
     */
    final Binding<com.bridato.syncdrive.android.ui.cast.CastManager> castManagerBinding = Binding.scoped(() -> new com.bridato.syncdrive.android.ui.cast.CastManager(loggerBinding.get(), castSessionControllerBinding.get(), sncConfigManagerBinding.get(), intentFactoryBinding.get(), activityHelperBinding.get(), contextProvider.get()));
    final Binding<app.ui.LinkTextHelper> linkTextHelperBinding = Binding.scoped(() -> new app.ui.LinkTextHelper());
    /**
     * All sixteen collaborators go in as bindings, so this lambda resolves none of them;
     * access$8000() resolves the factory and coroutineContextProvider aliases it.
     */
    final Binding<app.flashback2.PagingMechanismFactory> pagingMechanismFactoryBinding = Binding.scoped(() -> new app.flashback2.PagingMechanismFactory(loggerBinding, this.deleteFileProviderBinding, this.secondaryDataSourceBinding, this.descriptionListQueryBinding, offlineModeManagerBinding, this.pageSizeResolverBinding, dialogFactoryBinding, toastHelperBinding, largeFileWarningIntentFactoryBinding, activityHelperBinding, this.ramDescriptionContainerHandlerBinding, this.vaultSyncManagerBinding, appLabelReplacerBinding, this.quaroZaSessionStoreBinding, this.localMediaManagerBinding, this.coroutinesUtilsBinding));
    final Binding<app.addcollection.AddCollectionToPlayNowState> addCollectionToPlayNowStateBinding = Binding.scoped(() -> new app.addcollection.AddCollectionToPlayNowState(loggerBinding.get()));
    /**
     * ServiceHelper is the shared helper behind the serviceHelper and playlistManagerProvider
     * aliases, used by cast, stories, sync and restore objects alike.
     */
    final Binding<com.minonia.android.common.service.ServiceHelper> serviceHelperBinding = Binding.scoped(() -> new com.minonia.android.common.service.ServiceHelper(loggerBinding.get(), contextProvider.get(), this.dispatcherProviderBinding.get()));
    /**
     * Unscoped: each get() builds a new BackUpServiceTask over the shared backup service and sync
     * state. LogOutTaskFactory holds the binding, so it gets a fresh task whenever it calls get(),
     * and access$35000() returns a new task on each call.
     */
    final Binding<com.bridato.syncdrive.android.model.util.BackUpServiceTask> backUpServiceTaskBinding = Binding.unscoped(() -> new com.bridato.syncdrive.android.model.util.BackUpServiceTask(this.digitalVaultBackUpServiceBinding.get(), this.syncStateBinding.get(), this.dispatcherProviderBinding.get()));
    /**
     * CancelAllTask is unscoped too; the batch download controller and the logout task factory
     * receive the binding and get a new task on every get().
     */
    final Binding<app.download3.CancelAllTask> cancelAllTaskBinding = Binding.unscoped(() -> new app.download3.CancelAllTask(loggerBinding.get(), placeholderBinding.get(), this.downloadQueueBinding.get()));
    /**
     * The batch DownloadController resolves eleven values and keeps
     * descriptionBundleBuilderBinding and cancelAllTaskBinding as bindings; the main Looper comes
     * from the inherited mainLooperProvider.
     */
    final Binding<sync.download.batch.DownloadController> downloadControllerBinding = Binding.scoped(() -> new sync.download.batch.DownloadController(this.downloadDescriptionItemHolderBinding.get(), this.descriptionBundleBuilderBinding, this.itemFactoryBinding.get(), this.playlistQueryBinding.get(), this.fileControllerBinding.get(), notificationFacadeBinding.get(), this.downloadQueueBinding.get(), loggerBinding.get(), cancelAllTaskBinding, contextProvider.get(), sncConfigManagerBinding.get(), this.threadUtilsBinding.get(), mainLooperProvider.get()));
    /**
     * The queue holds fileDownloadTaskBinding unresolved; each FileDownloadTask resolves
     * downloadQueueBinding, which returns this queue once it is built, so queue and tasks refer to
     * each other without building the queue twice, as long as the queue asks for no task while
     * being constructed.
     */
    final Binding<app.download3.DownloadQueue> downloadQueueBinding = Binding.scoped(() -> new app.download3.DownloadQueue(contextProvider.get(), loggerBinding.get(), this.clockProviderBinding.get(), this.fileDownloadTaskBinding, searchSessionBinding.get(), this.telephonyStateBinding.get(), this.batteryStateBinding.get(), powerManagerProvider.get(), this.fileTaskFactoryBinding.get(), this.dvtUserApiBinding.get(), this.dVTRestoreObserverStoreBinding.get(), this.folderItemTransferObserverStoreBinding.get(), this.wakeLockManagerBinding.get(), this.transferRequestBinding.get()));
    /**
     * TransportClient keeps the upload queue and upload manager as bindings. Both resolve
     * serviceUnavailableHandler, which keeps transportClientBinding unresolved, so the client can
     * be built before its queues.
     */
    final Binding<com.minonia.mobilecomponents.android.dvtransfer.upload.transport.TransportClient> transportClientBinding = Binding.scoped(() -> new com.minonia.mobilecomponents.android.dvtransfer.upload.transport.TransportClient(loggerBinding.get(), this.uploadQueueBinding, this.uploadManagerImplBinding, featureMatcherBinding.get()));
    /**
     * The AuthSession is an AtpAuthenticationManager; apiNetworkManager casts
     * authSessionBinding.get() back to that class. The auth lifecycle stays a binding, and the
     * refresher it resolves looks up the token refresher only when a refresh runs.
     */
    final Binding<auth2.AuthSession> authSessionBinding = Binding.scoped(() -> new auth2.AtpAuthenticationManager(this.atpHelperBinding.get(), sncConfigManagerBinding.get(), loggerBinding.get(), this.authLifecycleBinding, authenticationStorageBinding.get(), this.textComparatorBinding.get(), this.threadUtilsBinding.get(), this.authFallbackBinding.get(), this.authenticationManagerWrapperBinding.get(), this.featureViewBinding.get(), this.refresherBinding.get(), this.componentActivity2Binding.get(), analyticsServiceBinding.get(), featureCheckerBinding));
    final Binding<app.accessibility.factory.HapticFeedbackController> hapticFeedbackControllerBinding = Binding.scoped(() -> new app.accessibility.factory.HapticFeedbackController(contextProvider.get(), loggerBinding.get(), this.accessibilityManagerBinding.get(), this.versionChecksBinding.get()));
    final Binding<prefs.PreferenceHandler> preferenceHandlerBinding = Binding.scoped(() -> new prefs.PreferenceHandler());
    /**
     * The UI factory receives twenty-eight arguments, all bindings except one supplier, and the
     * adapter wraps it as an upload.action.UploadFileActionFactory. That supplier returns
     * featureCheckerBinding itself, so reaching the checker takes two get() calls.
     */
    final Binding<upload.action.UploadFileActionFactory> uploadFileActionFactoryBinding = Binding.scoped(() -> new download.action.UiUploadFileActionAdapter(new app.dialog3.UiUploadFileActionFactory(this.loggerBinding, this.placeholderBinding, this.syncBackupManagerBinding, this.preferenceStoreBinding, this.clockProviderBinding, this.syncPreferenceStoreBinding, this.sncConfigManagerBinding, this.syncStateBinding, this.transportClientBinding, this.digitalVaultBackUpServiceBinding, this.notificationFacadeBinding, this.mediaItemQueryBinding, this.uploadStatusUiUpdaterBinding, this.usageHelperBinding, this.download2DownloadControllerBinding, this.searchSessionBinding, this.toastHelperBinding, this.largeFileWarningIntentFactoryBinding, this.activityLauncher2Binding, this.appFeedbackHandlerBinding, this.folderItemTransferListenerBinding, resourcesProvider, this.transferListenerBinding, this.backUpManagerProxyBinding, this.thumbnailCacheManagerBinding, this.backUpSkipAnalyticsProviderBinding, () -> this.featureCheckerBinding, this.intentFactoryBinding)));
    /**
     * SyncSettingsManager resolves SyncBackupManager at once; SyncBackupManager keeps
     * syncSettingsManagerBinding unresolved, which lets this one be built first.
     */
    final Binding<clientsync.SyncSettingsManager> syncSettingsManagerBinding = Binding.scoped(() -> new clientsync.SyncSettingsManager(contextProvider.get(), sncConfigManagerBinding.get(), loggerBinding.get(), this.syncBackupManagerBinding.get(), this.backupTimerManagerBinding.get(), placeholderBinding.get()));
    final Binding<media.query.MediaItemQuery> mediaItemQueryBinding = Binding.scoped(() -> new media.query.MediaItemQuery(this.descriptionItemFactoryBinding.get(), this.storageHandlerBinding.get(), loggerBinding.get()));
    /**
     * Three layers are built once: the copy job operation factory (each job type made by a
     * supplier when first needed), ObtaZoCopyManager over it, and the ObtaZoPicker returned. The
     * share label is read through a supplier at each use, so a renewed label is seen;
     * quaroZaClientBinding's value is cast to ObtaZoManager, failing at the first get() if it is
     * another type.
     */
    final Binding<com.minonia.android.features.obtazo.ObtaZoActionHandler> obtaZoActionHandlerBinding = Binding.scoped(() -> { final app.obtazo.ObtaZoManager obtaZo = (app.obtazo.ObtaZoManager) impl().quaroZaClientBinding.get(); final com.minonia.android.features.obtazo.CopyFileAndMonitorJobOperationFactory copyJobs = new com.minonia.android.features.obtazo.CopyFileAndMonitorJobOperationFactory(() -> new app.copy.IxvaVioTaskFactory(() -> new app.xml.DvJobParserFactory(this.dataConverterBinding, this.loggerBinding, this.fileNodeParserFactoryBinding), this.authHeaderBuilderBinding, this.downloadRequestFactoryBinding, () -> new app.sync.metadata.ErrorCodeParser(this.networkManagerBinding.get()), this.loggerBinding, this.sncConfigManagerBinding, this.authSessionBinding, this.threadUtilsBinding), () -> new com.minonia.android.features.obtazo.CopyFileJobOperationFactory(this.authHeaderBuilderBinding, this.downloadRequestFactoryBinding, this.loggerBinding, this.sncConfigManagerBinding, this.threadUtilsBinding), this.loggerBinding, this.bundleFactoryBinding, this.taskRunnerBinding, this.threadUtilsBinding, this.dispatcherProviderBinding); final com.minonia.android.features.obtazo.ObtaZoCopyManager copyManager = new com.minonia.android.features.obtazo.ObtaZoCopyManager(copyJobs, this.loggerBinding.get(), obtaZo, this.ixvaVioBinding, this.sncConfigManagerBinding.get(), this.authSessionBinding.get(), localBroadcastManagerProvider.get(), this.intentFactoryBinding.get(), this.bundleFactoryBinding.get(), impl().vaultSyncRequestFactoryBinding.get(), new app.checksum.ClientSyncChecksumLookup(this.clientSyncRepositoryBinding.get(), this.loggerBinding.get()), () -> obtaZo.getShareLabel(), this.shortLivedTokenBinding, this.ixvaVioBinding, this.obtaZoAnalyticsReporterBinding.get(), this.dispatcherProviderBinding.get()); return new com.minonia.android.features.obtazo.ui.ObtaZoPicker(this.activityLauncherBinding.get(), new com.minonia.android.features.obtazo.ui.ObtaZoUiProvider(this.intentFactoryBinding, this.uiUtilsBinding, this.preferenceStoreBinding).get(), new com.minonia.android.features.obtazo.ui.ObtaZoCopyDialog(this.intentFactoryBinding.get(), this.uiUtilsBinding.get()), this.loggerBinding.get(), copyManager, this.obtaZoSelectionControllerBinding.get(), this.sncConfigManagerBinding.get(), this.uiUtilsBinding.get(), this.dataConverterBinding.get(), this.obtaZoAnalyticsReporterBinding.get(), this.toastHelperBinding.get(), this.searchSessionBinding.get(), this.errorDialogHelperBinding.get(), this.dispatcherProviderBinding.get()); }) /* the family-share picker: copies between the share (token: ObtaZoManager.shareLabel) and the user's cloud (short-lived token) */;
    /**
     * The delete handler is ObtaZoDeleteHandler over the pair callback, which is the
     * ObtaZoDeleteManager that pairCallbackBinding builds.
     */
    final Binding<com.minonia.android.features.obtazo.ui.RemoveItemListener> removeItemListenerBinding = Binding.scoped(() -> new com.minonia.android.features.obtazo.ui.ObtaZoDeleteHandler(this.pairCallbackBinding.get(), uiUtilsBinding.get(), toastHelperBinding.get(), loggerBinding.get(), intentFactoryBinding.get(), this.errorDialogHelperBinding.get(), searchSessionBinding.get(), dialogFactoryBinding.get(), this.dispatcherProviderBinding.get()));
    final Binding<com.bridato.syncdrive.android.model.util.SignatureVerifier> signatureVerifierBinding = Binding.scoped(() -> new com.bridato.syncdrive.android.model.util.SignatureVerifier(contextProvider.get(), loggerBinding.get()));
    final Binding<com.bridato.syncdrive.android.ui.util.AlbumIntentFactoryProvider> albumIntentFactoryProviderBinding = Binding.scoped(() -> new com.bridato.syncdrive.android.ui.util.AlbumIntentFactoryProvider(this.descriptionBundleBuilderBinding, this.activityDialogFactoryBinding, this.playlistAlbumUpdaterFactoryBinding, this.welbeVikNavigatorBinding));
    /**
     * ItemDao is served by StoriesManagerImpl; the story repository, the stories DAO aliases, the
     * legacy story converter and the DVT user API provider reach it, several through the
     * unresolved binding.
     */
    final Binding<app.service2.ItemDao> itemDaoBinding = Binding.scoped(() -> new com.minonia.android.stories.sharalike.StoriesManagerImpl(loggerBinding.get(), contextProvider.get(), this.storyDbHelperBinding.get(), this.service2PreferenceStoreBinding.get(), this.storyBroadcasterBinding.get(), this.serviceHelperBinding.get(), this.plateformeSpecificImageReaderBinding, false /* the stories date check stays on */));
    /**
     * DescriptionBundleBuilder is handed over unresolved in three places (data fragments'
     * mBundleHelperProvider, the batch download controller, the album intent factory provider),
     * while createDataSource() and createDialogHelper() resolve it.
     */
    final Binding<app.bundle.DescriptionBundleBuilder> descriptionBundleBuilderBinding = Binding.scoped(() -> new app.bundle.DescriptionBundleBuilder(sncConfigManagerBinding.get(), groupDescriptionItemManagerBinding.get(), loggerBinding.get(), bundleFactoryBinding.get()));
    final Binding<app.resources.LabelProvider> labelProviderBinding = Binding.scoped(() -> new app.resources.StorageUpgradeStrings(resourcesProvider.get()));
    /**
     * CachedDescriptionLoader is held only as a binding by the local contents task factory, so the
     * sync service checker and its dependency chain are built when that factory first resolves it.
     */
    final Binding<app.description.factory2.CachedDescriptionLoader> cachedDescriptionLoaderBinding = Binding.scoped(() -> new app.description.factory2.CachedDescriptionLoader(this.syncServiceCheckerBinding.get(), this.cachedDescriptionLoaderStatsSinkBinding.get()));
    /**
     * DataConverter uses the SNC converter; many factories, such as the file node parser and
     * stream item factories, hold dataConverterBinding rather than its value.
     */
    final Binding<com.bridato.syncdrive.android.model.util.DataConverter> dataConverterBinding = Binding.scoped(() -> new com.bridato.syncdrive.android.model.util.DataConverter(contextProvider.get(), loggerBinding.get(), this.sncConverterBinding.get()));
    final Binding<com.bridato.syncdrive.android.model.util.sync.SyncState> syncStateBinding = Binding.scoped(() -> new com.bridato.syncdrive.android.model.util.sync.SyncState(loggerBinding.get()));
    final Binding<app.analytics5.AbTestProvider> abTestProviderBinding = Binding.scoped(() -> new com.minonia.android.analytics.service.localytics.LocalyticsAbTestingProvider(this.abTestingStoreBinding.get()));
    /**
     * ActivityWireframe is SearchManagerImpl over the tagging opt-in and the most-used-tags
     * handler, the latter read through impl().
     */
    final Binding<navigation.ActivityWireframe> activityWireframeBinding = Binding.scoped(() -> new com.minonia.android.search.glue.SearchManagerImpl(this.taggingOptInBinding.get(), featureCheckerBinding, impl().mostUsedTagsHandlerBinding.get()));
    /**
     * The first get() builds one EnrollmentAnalytics over the analytics service for the opt-in
     * manager; the opt-in API and repository it resolves are the same objects the logout cleaner
     * and the opt-in model resolve.
     */
    final Binding<app.factory.TaggingOptIn> taggingOptInBinding = Binding.scoped(() -> new app.factory.TaggingOptInManager(loggerBinding.get(), this.intentFactoryBinding.get(), this.taggingOptInApiBinding.get(), this.taggingConfigurationBinding.get(), new com.minonia.android.tagging.spm.model.EnrollmentAnalytics(this.analyticsServiceBinding.get()), this.taggingOptInRepositoryBinding.get()));
    /**
     * ContextMenuManager resolves the stories, puzzle and NAB collaborators now but keeps
     * obtaZoFeatureCheckerBinding unresolved; data fragments receive it as menuHelper and
     * dialogHelperProvider aliases it.
     */
    final Binding<com.bridato.syncdrive.android.ui.util.ContextMenuManager> contextMenuManagerBinding = Binding.scoped(() -> new com.bridato.syncdrive.android.ui.util.ContextMenuManager(this.queryLogicHelperBinding.get(), this.fileCacheBinding.get(), contextProvider.get(), sncConfigManagerBinding.get(), this.storiesFeatureFlagBinding.get(), this.storiesComponentBinding.get(), this.puzzleEnabledCheckBinding.get(), this.vzNabUtilBinding.get(), loggerBinding.get(), this.obtaZoFeatureCheckerBinding));
    final Binding<app.snc2.GeniusProvider> geniusProviderBinding = Binding.scoped(() -> new app.snc2.GeniusProviderImpl(this.configurationFacadeBinding.get()));
    /**
     * SelteVexController takes the source model array and keeps itemDeleterBinding unresolved, so
     * the delete task and its client sync dependencies are built when the controller first
     * resolves it.
     */
    final Binding<com.minonia.android.seltevex.model.SelteVexController> selteVexControllerBinding = Binding.scoped(() -> new com.minonia.android.seltevex.model.SelteVexController(selteVexSourceModelsBinding.get(), this.itemDeleterBinding));
    final Binding<app.seltevex.analytics.SelteVexAnalytics> selteVexAnalyticsBinding = Binding.scoped(() -> new app.seltevex.analytics.SelteVexAnalytics(analyticsServiceBinding.get()));
    final Binding<app.print.folder.SelveTroHeader> selveTroHeaderBinding = Binding.scoped(() -> new app.print.folder.SelveTroHeader(intentFactoryBinding.get(), this.searchResultActionsBinding.get(), analyticsServiceBinding.get(), loggerBinding.get()));
    /**
     * SearchResultActions is a SelveTroAlbumLauncher; SelveTroHeader, declared above, names this
     * binding through this. because it is a forward reference.
     */
    final Binding<app.auth5.SearchResultActions> searchResultActionsBinding = Binding.scoped(() -> new com.bridato.syncdrive.android.ui.util.SelveTroAlbumLauncher(this.privateFolderDataCheckerBinding.get(), this.vaultSyncManagerBinding.get(), loggerBinding.get(), this.deleteFileProviderBinding, contextProvider.get(), this.thumbnailLoaderBinding.get(), this.gridSizeResolverBinding.get(), this.fileContentMapperBinding.get(), this.selveTroIntentProviderBinding.get(), this.vaultUrisFileSelveTroTableBinding.get(), this.apiConfigManagerBinding.get(), intentFactoryBinding.get()));
    /**
     * LegalUrlProvider supplies the help URL that fragmentBinding reads on every get() and is
     * resolved by the tagging configuration.
     */
    final Binding<app.help.urls.LegalUrlProvider> legalUrlProviderBinding = Binding.scoped(() -> new app.help.urls.LegalUrlProvider(loggerBinding.get(), this.localizationManagerBinding.get(), resourcesProvider.get(), this.textComparatorBinding.get(), this.sncConfigProviderBinding.get()));
    /**
     * ShareLauncher receives twelve collaborators with featureCheckerBinding unresolved; data
     * fragments get it through injectShareProvider and the story action providers through their
     * constructors.
     */
    final Binding<app.share.ShareProvider> shareProviderBinding = Binding.scoped(() -> new share2.ShareLauncher(loggerBinding.get(), toastHelperBinding.get(), sncConfigManagerBinding.get(), featureCheckerBinding, uiUtilsBinding.get(), preferenceStoreBinding.get(), this.shareModelImplBinding.get(), this.shareOptionsHelperBinding.get(), this.activityCallbackBinding.get(), this.shareUtilBinding.get(), this.shareServiceBinding.get(), this.quaroZaRequestConfigBinding.get()));
    final Binding<app.permissions.PermissionCallbacks> permissionCallbacksBinding = Binding.scoped(() -> new app.restore.scan.PermissionResultHandler(permissionManagerBinding));
    /**
     * activityHostBinding and scanCallbackBinding each build a DefaultSmsAppHelper with the same
     * arguments, so there are two. Each keeps defaultSmsAppCheckerBinding unresolved, while
     * DefaultSmsAppChecker resolves activityHostBinding, so the checker and its host are built
     * without looping.
     */
    final Binding<app.permissions.ActivityHost> activityHostBinding = Binding.scoped(() -> new app.restore.scan.DefaultSmsAppHelper(this.defaultSmsAppCheckerBinding, preferenceStoreBinding.get(), appLabelReplacerBinding.get(), analyticsSessionManagerBinding.get()));
    final Binding<com.minonia.android.util.ClockProvider> clockProviderBinding = Binding.scoped(() -> new com.minonia.android.util.ClockProvider(contextProvider.get()));
    final Binding<app.permissions.DefaultSmsAppChecker> defaultSmsAppCheckerBinding = Binding.scoped(() -> new app.permissions.DefaultSmsAppChecker(loggerBinding.get(), contextProvider.get(), packageManagerProvider.get(), activityHostBinding.get(), this.booleanBinding));
    final Binding<app.fonts.FontNames> fontNamesBinding = Binding.scoped(() -> new app.fonts.FontNames(this.fontUtilBinding.get()));
    /**
     * Every argument is read through impl() rather than this class's fields; a
     * PlaylistDescriptionRetriever is built inline for it, so no other binding shares that
     * retriever.
     */
    final Binding<search.ui.SearchShareOptionsHelper> searchShareOptionsHelperBinding = Binding.scoped(() -> new com.minonia.android.search.glue.SearchUiThumbnailsProviderImpl(impl().loggerBinding.get(), impl().contextProvider.get(), impl().bundleFactoryBinding.get(), impl().intentFactoryBinding.get(), impl().imageLoaderBinding.get(), impl().gridSizeResolverBinding.get(), impl().linkBuilderBinding.get(), impl().fileContentMapperBinding.get(), impl().pictureDescriptionRetrieverBinding.get(), impl().fileFormatHelperBinding.get(), impl().localThumbnailSourceBinding.get(), impl().thumbnailPresenterFactoryBinding.get(), impl().thumbnailTaskFactoryBinding.get(), impl().descriptionIntentsBinding.get(), impl().groupDescriptionItemManagerBinding, new com.minonia.android.features.search.model.PlaylistDescriptionRetriever(impl().loggerBinding.get(), impl().playlistDefinitionRemoteBinding.get(), impl().playlistDefinitionDataSourceBinding.get(), impl().dataConverterBinding.get(), impl().dispatcherProviderBinding.get()), impl().remoteDescriptionFactoryBinding.get(), impl().dispatcherProviderBinding.get(), impl().thumbnailLoaderBinding.get(), impl().deviceMemoryInfoBinding.get()));
    final Binding<compat.ContextCompatWrapper> contextCompatWrapperBinding = Binding.scoped(() -> new compat.ContextCompatWrapper());
    final Binding<app.analytics2.Analytics2> analytics2Binding = Binding.scoped(() -> new app.analytics2.RestoreRunAnalytics(loggerBinding.get(), sncConfigManagerBinding.get(), this.analyticsServiceBinding));
    /**
     * ObtaZoUxServiceProvider serves as ObtaZoSelectionController and, through a cast in
     * logoutHelperBinding, as quaroza.ObtaZoFeature; that cast throws ClassCastException if this
     * object does not implement the interface.
     */
    final Binding<com.minonia.android.features.obtazo.ObtaZoSelectionController> obtaZoSelectionControllerBinding = Binding.scoped(() -> new com.minonia.android.features.obtazo.ObtaZoUxServiceProvider(this.intentFactoryBinding.get(), this.authControllerBinding.get(), impl().quaroZaClientBinding.get(), impl().cachedItemsSourceBinding.get(), impl().userProfileLauncherBinding.get(), this.dispatcherProviderBinding.get(), this.searchSessionBinding.get(), this.authSessionBinding.get(), this.queryTranslatorBinding.get(), this.loggerBinding.get()));
    final Binding<com.minonia.android.userprofilesdk.ProfileAnalytics> profileAnalyticsBinding = Binding.scoped(() -> new com.minonia.android.userprofilesdk.ProfileAnalytics(analyticsServiceBinding.get()));
    final Binding<com.minonia.mockable.java.lang.ThreadUtils> threadUtilsBinding = Binding.scoped(() -> new com.minonia.mockable.java.lang.ThreadUtils());
    final Binding<storage.meter.StorageManagementIntents> storageManagementIntentsBinding = Binding.scoped(() -> new storage.meter.StorageManagementIntents(storageFeaturesBinding.get(), intentFactoryBinding.get()));
    final Binding<com.minonia.android.features.uxrefreshia.lorsavex.BottomBarAppFeature> bottomBarAppFeatureBinding = Binding.scoped(() -> new com.minonia.android.features.uxrefreshia.lorsavex.BottomBarAppFeature(intentFactoryBinding.get()));
    final Binding<com.bridato.syncdrive.android.model.thumbnails.MediaStoreThumbnailSource> mediaStoreThumbnailSourceBinding = Binding.scoped(() -> new com.bridato.syncdrive.android.model.thumbnails.MediaStoreThumbnailSource(contextProvider.get(), this.fileDigesterBinding.get(), loggerBinding.get(), this.mediaFileHelperBinding.get()));
    /**
     * DvFileDataSource takes nineteen arguments and keeps the transport factory, IxvaVio, HTTP
     * API, DVT user API, short-lived token, header builder, request builder and upload operations
     * as bindings; fileNodeService and remoteService resolve to it.
     */
    final Binding<com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.DvFileDataSource> dvFileDataSourceBinding = Binding.scoped(() -> new com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.DvFileDataSource(loggerBinding.get(), sncConfigManagerBinding.get(), authSessionBinding.get(), this.transportFactoryBinding, this.downloadRequestFactoryBinding.get(), this.fileNodeParserFactoryBinding.get(), threadUtilsBinding.get(), this.ixvaVioBinding, this.transportCallbackBinding.get(), this.httpApiBinding, this.authHeaderBuilderBinding.get(), this.dvtUserApiBinding, this.shortLivedTokenBinding, this.mediaFileAccessBinding.get(), this.customFileInputStreamFactoryBinding.get(), this.headerBuilderBinding, this.dvRequestBuilderBinding, this.uploadOperationsBinding, featureMatcherBinding.get()));
    final Binding<com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.FolderQueryDataSource> folderQueryDataSourceBinding = Binding.scoped(() -> new com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.FolderQueryDataSource(this.clientSyncRepositoryBinding.get(), this.fileNodeMapperBinding.get()));
    /**
     * RepositoryDataSource gets a new empty HashMap, made once with the scoped binding, so that
     * map lives as long as the data source.
     */
    final Binding<com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.RepositoryDataSource> repositoryDataSourceBinding = Binding.scoped(() -> new com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.RepositoryDataSource(loggerBinding.get(), authSessionBinding.get(), this.vaultUrlBuilderBinding.get(), sncConfigManagerBinding.get(), this.ixvaVioBinding, new java.util.HashMap<>()));
    /**
     * This FileDownloader writes through DataStorage and the tracked output and random-access
     * factories; downloadTransportBinding exposes it.
     */
    final Binding<app.download.FileDownloader> fileDownloaderBinding = Binding.scoped(() -> new app.download.FileDownloader(this.versionChecksBinding.get(), loggerBinding.get(), this.dataStorageBinding.get(), this.storageHandlerBinding.get(), this.trackedFileOutputFactoryBinding.get(), this.trackedRandomAccessFileFactoryBinding.get(), sncConfigManagerBinding.get()));
    final Binding<com.minonia.mobilecomponents.android.minevan.MessageStateStoreImpl> messageStateStoreImplBinding = Binding.scoped(() -> new com.minonia.mobilecomponents.android.minevan.MessageStateStoreImpl(loggerBinding.get(), this.messageStateDbHelperBinding.get(), this.mineVanServiceBinding.get(), this.contentValuesBinding));
    /**
     * The wrapper gets the recipe's name, or null when SncConfigManager has no recipe; getRecipe()
     * is called twice, and the name comes from the second call.
     */
    final Binding<com.bridato.syncdrive.android.model.salt.config.BasicSaltModuleWrapper> basicSaltModuleWrapperBinding = Binding.scoped(() -> new com.bridato.syncdrive.android.model.salt.config.BasicSaltModuleWrapper(mediaUrlHolderBinding.get(), sncConfigManagerBinding.get().getRecipe() != null ? sncConfigManagerBinding.get().getRecipe().getName() : null));
    /**
     * The absolute media URL is read once, on the first get(); a later change of that URL in
     * SncConfigManager does not reach this configuration object or mediaUrlHolderBinding, which
     * forwards here.
     */
    final Binding<com.bridato.syncdrive.android.model.salt.config.BasicSaltConfigurationImpl> basicSaltConfigurationImplBinding = Binding.scoped(() -> new com.bridato.syncdrive.android.model.salt.config.BasicSaltConfigurationImpl(sncConfigManagerBinding.get().getAbsMediaUrl()));
    final Binding<app.highlights2.BitmapImageReader> bitmapImageReaderBinding = Binding.scoped(() -> new app.highlights2.BitmapImageReader(loggerBinding.get(), contextProvider.get()));
    /**
     * The scanner gets a new AssetScannerObservers from the unscoped assetScannerObserversBinding,
     * distinct from the generic and music scanners' ones.
     */
    final Binding<com.minonia.mobilecomponents.android.assetscanner.manager.PhotoVideoAssetScanner> photoVideoAssetScannerBinding = Binding.scoped(() -> new com.minonia.mobilecomponents.android.assetscanner.manager.PhotoVideoAssetScanner(this.assetScannerObserversBinding.get(), contextProvider.get(), this.autoPhotoVideoScannerFactoryBinding.get(), this.localItemsLoaderBinding.get()));
    final Binding<app.backup.sync.BackUpLogListener> backUpLogListenerBinding = Binding.scoped(() -> new app.backup.sync.BackUpLogListener(loggerBinding.get()));
    /**
     * The download transfer listener keeps privateFolderThumbnailLoaderBinding unresolved and
     * resolves the rest; transferListenerBinding exposes it.
     */
    final Binding<app.folderitems2.DownloadTransferListener> downloadTransferListenerBinding = Binding.scoped(() -> new app.folderitems2.DownloadTransferListener(loggerBinding.get(), this.utilDataStorageBinding.get(), this.downloadDescriptionItemHolderBinding.get(), this.privateFolderThumbnailLoaderBinding, this.mediaTypeClassifierBinding.get(), this.thumbnailCacheManagerBinding.get()));
    final Binding<app.logout.LogoutCallbackAdapter> logoutCallbackAdapterBinding = Binding.unscoped(() -> new app.logout.LogoutCallbackAdapter(this.objectBinding.get()));
    final Binding<com.minonia.android.seltevex.model.DefaultSelteVexSourceModelsProvider> defaultSelteVexSourceModelsProviderBinding = Binding.scoped(() -> new com.minonia.android.seltevex.model.DefaultSelteVexSourceModelsProvider(contextProvider.get(), this.clientSyncManagerFactoryBinding.get(), this.dispatcherProviderBinding.get()));
    final Binding<app.providers.FileFactory> fileFactoryBinding = Binding.scoped(() -> new app.providers.FileFactory());
    final Binding<com.bridato.syncdrive.android.model.util.FileStreamOpener> fileStreamOpenerBinding = Binding.scoped(() -> new com.bridato.syncdrive.android.model.util.DefaultFileStreamOpener());
    final Binding<com.minonia.mobilecomponents.android.storage.StorageHandler> storageHandlerBinding = Binding.scoped(() -> new com.minonia.mobilecomponents.android.storage.StorageHandler(this.handsetStorageHandlerBinding.get()));
    final Binding<app.concurrency.DispatcherProvider> dispatcherProviderBinding = Binding.scoped(() -> new app.concurrency.DispatcherProvider());
    /**
     * DataStorage keeps permissionManagerBinding unresolved because the permission manager's
     * chain, through SyncSettingsManager and SyncBackupManager, resolves dataStorageBinding while
     * it is being built.
     */
    final Binding<com.bridato.syncdrive.android.model.util.DataStorage> dataStorageBinding = Binding.scoped(() -> {
        // The cache (temp, preview) and config files' paths are set once, when the storage is made (the storage fallback sets them again).
        final com.bridato.syncdrive.android.model.util.DataStorage storage = new com.bridato.syncdrive.android.model.util.DataStorage(loggerBinding.get(), storageHandlerBinding.get(), dataConverterBinding.get(), this.pMarkerBinding.get(), fileFactoryBinding.get(), this.trackedFileOutputFactoryBinding.get(), contextProvider.get(), networkStateMonitorBinding.get(), this.sncConfigProviderBinding.get(), permissionManagerBinding, appInfoProviderBinding.get());
        storage.resetCachePaths();
        storage.initConfigPaths(contextProvider.get());
        return storage;
    });
    /**
     * ResourceFeatureFlags reads debug properties and resources. setServerFeatures gets a
     * supplier, so the server feature list is fetched from sncConfigProviderBinding each time it
     * is asked for, not copied when the flags are built.
     */
    final Binding<app.featureflags.FeatureFlags> featureFlagsBinding = Binding.scoped(() -> {
        app.featureflags.FeatureFlags flags = new app.featureflags.ResourceFeatureFlags(configPropertiesBinding.get(), resourcesProvider.get(), contextProvider.get());
        // Flags without a default follow the server configuration's feature switches.
        flags.setServerFeatures(() -> this.sncConfigProviderBinding.get().getFeatures());
        return flags;
    });
    final Binding<clock.TextComparator> textComparatorBinding = Binding.scoped(() -> new clock.TextComparator());
    /**
     * AppConfigLoader and AppConfigFileLoader resolve the same JsonSerializer2 and AppConfig
     * objects.
     */
    final Binding<app.config3.AppConfigLoader> appConfigLoaderBinding = Binding.scoped(() -> new app.config3.AppConfigLoader(loggerBinding.get(), this.jsonSerializer2Binding.get(), this.appConfigStoreBinding.get(), this.appConfigFileLoaderBinding.get(), appConfigBinding.get()));
    final Binding<app.session4.SystemSessionStore> systemSessionStoreBinding = Binding.scoped(() -> new app.session4.SharedPreferencesSessionStore(contextProvider.get()));
    final Binding<com.bridato.syncdrive.android.model.nab.SyncManagerServiceUtils> syncManagerServiceUtilsBinding = Binding.scoped(() -> new com.bridato.syncdrive.android.model.nab.WlSyncManagerServiceUtils());
    final Binding<device.DeviceInfoProvider> deviceInfoProviderBinding = Binding.scoped(() -> new app.di.factory3.AndroidSystemInfo(contextProvider.get(), loggerBinding.get(), this.versionChecksBinding.get(), telephonyManagerProvider.get(), this.subscriptionHelperBinding.get(), textComparatorBinding.get()));
    final Binding<apiconfig.DeviceMemoryInfo> deviceMemoryInfoBinding = Binding.scoped(() -> new apiconfig.DeviceMemoryInfoImpl(loggerBinding.get(), this.defaultHelperBinding.get(), this.pMarkerBinding.get(), windowManagerProvider.get(), activityManagerProvider.get(), resourcesProvider.get().getConfiguration().screenLayout));
    /**
     * NetworkManagerFactory is built over the Retrofit logger and four service factories, each
     * wrapped by via() so its raw get() runs when needed; the result is cast to NetworkManager.
     * apiNetworkManager() later registers extra build services on this same object.
     */
    final Binding<com.minonia.android.network.NetworkManager> networkManagerBinding = Binding.scoped(() -> (com.minonia.android.network.NetworkManager) new com.minonia.android.network.NetworkManagerFactory(retrofitLoggerBinding, (javax.inject.Provider) via(new com.minonia.android.network.NetworkBuildServicesFactory(retrofitLoggerBinding)), (javax.inject.Provider) via(new com.minonia.android.network.OkHttpClientServicesFactory(retrofitLoggerBinding)), (javax.inject.Provider) via(new com.minonia.android.network.RetrofitServicesFactory(retrofitLoggerBinding)), (javax.inject.Provider) via(new com.minonia.android.network.RetrofitApiServicesFactory(retrofitLoggerBinding))).get());
    final Binding<pin.PinStore> pinStoreBinding = unbuilt("pin.PinStore");
    final Binding<com.minonia.android.snc.provider.SncConfigProvider> sncConfigProviderBinding = Binding.scoped(() -> new com.minonia.android.snc.provider.SncConfigProvider(this.configurationFacadeBinding.get(), loggerBinding.get(), gsonProvider.get()));
    final Binding<com.bridato.syncdrive.android.model.util.AppVersionUpdater> appVersionUpdaterBinding = Binding.scoped(() -> new com.bridato.syncdrive.android.model.util.AppVersionUpdater(this.appPreferencesBinding.get(), appInfoProviderBinding.get()));
    final Binding<apiconfig.ApiConfigHelper> apiConfigHelperBinding = Binding.scoped(() -> new apiconfig.ApiConfigHelper());
    /**
     * The inbox manager factory receives suppliers that build a new AbTestingCampaignFilter and a
     * new campaign manager with an EmptyInboxListener each time they are called.
     */
    final Binding<app.analytics5.AnalyticsInboxManager> analyticsInboxManagerBinding = Binding.scoped(() -> new com.minonia.android.analytics.service.localytics.LocalyticsInboxManagerFactory(loggerBinding, () -> new com.minonia.android.analytics.service.localytics.AbTestingCampaignFilter(this.abTestingStoreBinding.get()), () -> new com.minonia.android.analytics.service.localytics.LocalyticsCampaignManager(loggerBinding.get(), new app.analytics2.EmptyInboxListener())).get());
    final Binding<app.notification6.NotificationComponent> notificationComponentBinding = Binding.scoped(() -> new app.notification6.NotificationComponent(contextProvider.get(), this.versionChecksBinding.get(), loggerBinding.get()));
    final Binding<com.minonia.android.notification.buildservice.NotificationBuildServices> notificationBuildServicesBinding = Binding.scoped(() -> new com.minonia.android.notification.buildservice.NotificationBuildServices());
    final Binding<com.minonia.android.notification.actionservice.NotificationActionServices> notificationActionServicesBinding = Binding.scoped(() -> new com.minonia.android.notification.actionservice.NotificationActionServices());
    final Binding<app.analytics5.ErrorReportBuilder> errorReportBuilderBinding = Binding.scoped(() -> new app.analytics5.ErrorReportBuilder(this.analyticsConfigurationsBinding.get()));
    final Binding<app.stories.factories.SipEventReporter> sipEventReporterBinding = Binding.scoped(() -> new app.stories.factories.SipEventReporter(this.sipCallFactoryBinding.get(), this.eventStoreBinding.get(), this.analyticsSettingsBinding.get(), this.analyticsConfigurationsBinding.get(), loggerBinding.get()));
    final Binding<app.stories.factories.EventStore> eventStoreBinding = Binding.scoped(() -> new app.stories.factories.EventStore(loggerBinding.get()));
    /**
     * SncAnalyticsConfigurations keeps authSessionBinding unresolved: the auth session resolves
     * the analytics service, whose error report builder resolves this configuration, so an eager
     * auth session here would loop.
     */
    final Binding<app.analytics5.AnalyticsConfigurations> analyticsConfigurationsBinding = Binding.scoped(() -> new app.analytics5.SncAnalyticsConfigurations(contextProvider.get(), sncConfigProviderBinding.get(), sncConfigManagerBinding.get(), authSessionBinding));
    final Binding<permission.PermissionRequests> permissionRequestsBinding = Binding.scoped(() -> new permission.PermissionRequests(resourcesProvider.get()));
    final Binding<app.permissions.PermissionRequester> permissionRequesterBinding = Binding.scoped(() -> new app.permissions.PermissionRequester());
    final Binding<app.feature.HandlerFactory> handlerFactoryBinding = Binding.scoped(() -> new app.feature.HandlerFactory());
    final Binding<app.feature.VersionChecks> versionChecksBinding = Binding.scoped(() -> new app.feature.VersionChecks());
    /**
     * KeyStoreEncryption is the one StringCipher behind both SyncPreferenceStore objects, the file
     * format helper and the token store.
     */
    final Binding<app.security.StringCipher> stringCipherBinding = Binding.scoped(() -> new app.security.KeyStoreEncryption(loggerBinding.get(), contextProvider.get(), encryptionConfigBinding.get()));
    final Binding<account3.AndroidAccountHelper> androidAccountHelperBinding = Binding.scoped(() -> new account3.AndroidAccountHelper(loggerBinding.get(), resourcesProvider.get(), accountManagerProvider.get(), this.accountRemoveCallbackFactoryBinding.get()));
    /**
     * androidSystemInfoBinding and deviceInfoProviderBinding each construct an AndroidSystemInfo
     * from the same six values, so SncConfigManager holds a different instance from NabUtil,
     * VzNabUtil, the sync manager and the feedback module.
     */
    final Binding<app.di.factory3.AndroidSystemInfo> androidSystemInfoBinding = Binding.scoped(() -> new app.di.factory3.AndroidSystemInfo(contextProvider.get(), loggerBinding.get(), versionChecksBinding.get(), telephonyManagerProvider.get(), this.subscriptionHelperBinding.get(), textComparatorBinding.get()));
    final Binding<session.TokenStore> tokenStoreBinding = Binding.scoped(() -> new session.SharedPrefsTokenStore(contextProvider.get(), stringCipherBinding.get()));
    final Binding<com.bridato.syncdrive.android.ui.util.PrimaryUserChecker> primaryUserCheckerBinding = Binding.scoped(() -> new com.bridato.syncdrive.android.ui.util.PrimaryUserChecker(contextProvider.get(), this.nMarkerBinding.get()));
    final Binding<app.service2.PreferenceStore> service2PreferenceStoreBinding = Binding.scoped(() -> new features.StoryPreferences(contextProvider.get()));
    /**
     * ApiConfigManager resolves to the same SncConfigManager object, so readers of either binding
     * see one configuration.
     */
    final Binding<apiconfig.ApiConfigManager> apiConfigManagerBinding = Binding.scoped(() -> sncConfigManagerBinding.get());
    /**
     * The global and local SNC configurations take the same five collaborators and the global one
     * also the feature checker; SncConfigRequest resolves both.
     */
    final Binding<com.minonia.android.snc.GlobalSncConfiguration> globalSncConfigurationBinding = Binding.scoped(() -> new com.minonia.android.snc.GlobalSncConfiguration(sncConfigManagerBinding.get(), this.userAgentProviderBinding.get(), resourcesProvider.get(), authenticationStorageBinding.get(), this.authHeaderBuilderBinding.get(), featureCheckerBinding.get()));
    final Binding<com.minonia.android.snc.LocalSncConfiguration> localSncConfigurationBinding = Binding.scoped(() -> new com.minonia.android.snc.LocalSncConfiguration(sncConfigManagerBinding.get(), this.userAgentProviderBinding.get(), resourcesProvider.get(), authenticationStorageBinding.get(), this.authHeaderBuilderBinding.get()));
    /**
     * ConfigurationFacade pairs the configuration manager with the SNC config store; the SNC
     * config provider, genius provider, DV config and localization manager read through it.
     */
    final Binding<com.minonia.mobilecomponents.android.snc.manager.ConfigurationFacade> configurationFacadeBinding = Binding.scoped(() -> new com.minonia.mobilecomponents.android.snc.manager.ConfigurationFacade(this.configurationManagerBinding.get(), this.sncConfigStoreBinding.get()));
    /**
     * A second SyncPreferenceStore with the same logger, context and cipher; AppPreferences
     * readers use this one, and logoutHelperBinding casts it back to SyncPreferenceStore, which
     * holds because this lambda builds that class.
     */
    final Binding<com.bridato.syncdrive.android.model.util.AppPreferences> appPreferencesBinding = Binding.scoped(() -> new com.bridato.syncdrive.android.model.util.SyncPreferenceStore(loggerBinding.get(), contextProvider.get(), stringCipherBinding.get()));
    final Binding<com.minonia.android.networkmanager.reachability.utils.ReachabilityEventPublisher> reachabilityEventPublisherBinding = Binding.scoped(() -> new com.minonia.android.networkmanager.reachability.utils.ReachabilityEventPublisher(dispatcherProviderBinding.get()));
    final Binding<com.minonia.android.networkmanager.reachability.utils.ReachabilityHelper> reachabilityHelperBinding = Binding.scoped(() -> new com.minonia.android.networkmanager.reachability.utils.ReachabilityHelper());
    final Binding<app.fonts.FontUtil> fontUtilBinding = Binding.scoped(() -> new app.fonts.FontUtil(contextProvider.get()));
    final Binding<analytics.AnalyticsTracker> analyticsTrackerBinding = Binding.scoped(() -> new analytics.AnalyticsTracker(analyticsServiceBinding.get()));
    /**
     * AuthenticationHelper resolves twenty-three values on its first get(), including the offline
     * mode manager, endpoint device info and authentication callback, each of which keeps
     * authControllerBinding unresolved; since the auth controller resolves this binding, none of
     * these may resolve it eagerly.
     */
    final Binding<auth.AuthStateManager> authStateManagerBinding = Binding.scoped(() -> new auth.AuthenticationHelper(loggerBinding.get(), contextProvider.get(), this.atpHelperBinding.get(), authenticationStorageBinding.get(), textComparatorBinding.get(), analyticsServiceBinding.get(), this.contactSyncServiceBinding.get(), appInfoProviderBinding.get(), this.endpointDeviceInfoBinding.get(), sncConfigManagerBinding.get(), searchSessionBinding.get(), syncPreferenceStoreBinding.get(), dataStorageBinding.get(), fileFactoryBinding.get(), offlineModeManagerBinding.get(), this.usageHelperBinding.get(), this.vaultSyncManagerBinding.get(), this.authenticationCallbackBinding.get(), localThumbnailSourceBinding.get(), this.localMediaManagerBinding.get(), this.localDocumentsHandlerBinding.get(), appVersionUpdaterBinding.get(), this.notifierActionsBinding.get()));
    /**
     * ConfigAuthTask is built over a ChildPresenterFactory of bindings and keeps
     * authControllerBinding unresolved, which breaks the loop with AuthIntentManager; only the
     * logger and a fresh SncConfigRequest are resolved.
     */
    final Binding<endpoint.DeviceInfo> endpointDeviceInfoBinding = Binding.scoped(() -> new remotedata.ConfigAuthTask(new presenter.ChildPresenterFactory(this.loggerBinding, this.authenticationStorageBinding, this.nabUtilBinding, this.authSessionBinding, this.preferenceStoreBinding, this.repositoryProviderBinding, this.dispatcherProviderBinding), this.authControllerBinding, this.loggerBinding.get(), this.sncConfigRequestBinding.get()));
    /**
     * PlayNowStore gets the output stream and object reader factories; musicProvider and
     * playNowRepositoryProvider alias it, and the auth controller holds it as a binding.
     */
    final Binding<com.minonia.android.features.music.PlayNowStore> playNowStoreBinding = Binding.scoped(() -> new com.minonia.android.features.music.PlayNowStore(contextProvider.get(), loggerBinding.get(), this.outputStreamFactoryBinding.get(), this.objectReaderFactoryBinding.get()));
    /**
     * IntentComposeHost is a TrashCanLauncher over the intent factory, resolved by the auth
     * controller.
     */
    final Binding<app.api.session.IntentComposeHost> intentComposeHostBinding = Binding.scoped(() -> new com.minonia.android.trash.ui.TrashCanLauncher(intentFactoryBinding.get()));
    final Binding<app.activity2.ActivityIntentHandler> activityIntentHandlerBinding = Binding.scoped(app.singleton.NoOpFeatureHook::new) /* the tree's hook for a screen feature this build does not have (not supported, not available); the same one ActivityLauncher gets */;
    final Binding<app.session.SettingsAnalytics> settingsAnalyticsBinding = Binding.scoped(() -> new app.session.SettingsAnalytics(analyticsServiceBinding.get(), this.userAttributesReporterBinding.get()));
    final Binding<com.bridato.syncdrive.android.ui.nab.model.DataClassHelper> dataClassHelperBinding = Binding.scoped(() -> new com.bridato.syncdrive.android.ui.nab.model.DefaultDataClassHelper());
    /**
     * FactoryProvider's get() result is cast to ProducedObject; the local media manager, telephony
     * state and client sync manager factory share that one object.
     */
    final Binding<app.producers.ProducedObject> producedObjectBinding = Binding.scoped(() -> (app.producers.ProducedObject) new app.producers.FactoryProvider().get());
    final Binding<com.minonia.android.features.obtazo.ObtaZoAnalyticsReporter> obtaZoAnalyticsReporterBinding = Binding.scoped(() -> new com.minonia.android.features.obtazo.ObtaZoAnalyticsReporter(analyticsServiceBinding.get()));
    final Binding<com.bridato.syncdrive.android.model.transport.DownloadDescriptionItemHolder> downloadDescriptionItemHolderBinding = Binding.scoped(() -> new com.bridato.syncdrive.android.model.transport.DownloadDescriptionItemHolder(loggerBinding.get(), dataConverterBinding.get(), syncPreferenceStoreBinding.get()));
    final Binding<app.slideshow.ItemLabelSource> itemLabelSourceBinding = Binding.scoped(() -> new app.datahelper.BroadcastActionNames(appInfoProviderBinding.get()));
    /**
     * Unscoped: each get() builds a new print service object over a new PrintServiceNabDataSource;
     * PrintServiceUtil, being scoped, resolves it once and keeps that instance.
     */
    final Binding<app.auth5.RequestBuilder> requestBuilderBinding = Binding.unscoped(() -> new com.minonia.print.service.fuji.FujiPrintService(new com.minonia.android.features.printservice.sdk.PrintServiceNabDataSource(this.sncConfigManagerBinding.get(), this.featureCheckerBinding, this.vzNabUtilBinding.get()), this.loggerBinding.get()));
    final Binding<clientsync.ClientSyncRepository> clientSyncRepositoryBinding = Binding.scoped(() -> new clientsync.ClientSyncRepository(loggerBinding.get(), this.clientSyncManagerFactoryBinding.get(), this.fileNodeMapperBinding.get()));
    final Binding<app.lifecycle.ActivityHook> activityHookBinding = Binding.scoped(() -> new app.print.campaign.FloatingPanelPresenter());
    /**
     * The four DataClassTransferObservers hold 32, 64, 16 and 4, summing to the 116 that
     * digitalVaultRestoreServiceBinding passes as one observer. Arrays.asList gives a fixed-size
     * list, so add or remove on it throws UnsupportedOperationException.
     */
    final Binding<com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultBackUpService> digitalVaultBackUpServiceBinding = Binding.scoped(() -> new com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultBackUpService(transportClientBinding.get(), dispatcherProviderBinding.get(), this.dVTBackUpObserverStoreBinding.get(), this.dvtUserApiBinding.get(), loggerBinding.get(), placeholderBinding.get(), this.folderItemTransferObserverStoreBinding.get(), java.util.Arrays.asList(new app.transfer.DataClassTransferObservers(32, 0), new app.transfer.DataClassTransferObservers(64, 0), new app.transfer.DataClassTransferObservers(16, 0), new app.transfer.DataClassTransferObservers(4, 0)) /* the four media data classes, as the tree's BackUpServiceProvider makes them */));
    final Binding<ui.settings.noop.FileCleanup> fileCleanupBinding = Binding.scoped(() -> new ui.settings.noop.NoOpSettingsAction());
    final Binding<app.analytics.privatefolder.PrivateFolderAnalytics> privateFolderAnalyticsBinding = Binding.scoped(() -> new app.analytics.privatefolder.PrivateFolderAnalytics(analyticsServiceBinding.get(), loggerBinding.get()));
    /**
     * PrivateFolderModelImpl keeps featureMatcherBinding unresolved and resolves the private
     * folder repository, which builds its copy and task chain on first use.
     */
    final Binding<com.minonia.mobilecomponents.android.privatefolder.model.PrivateFolderModel> privateFolderModelBinding = Binding.scoped(() -> new com.minonia.mobilecomponents.android.privatefolder.model.PrivateFolderModelImpl(loggerBinding.get(), syncPreferenceStoreBinding.get(), this.privateFolderRepositoryBinding.get(), dispatcherProviderBinding.get(), featureMatcherBinding));
    final Binding<compose.injection.CloudForLifeRouter> cloudForLifeRouterBinding = Binding.scoped(() -> new compose.injection.PlanOfferRouterStandIn(loggerBinding.get()));
    final Binding<app.analytics.privatefolder.PrivateFolderDropOffRateAnalytics> privateFolderDropOffRateAnalyticsBinding = Binding.scoped(() -> new app.analytics.privatefolder.PrivateFolderDropOffRateAnalytics(sharedPreferencesProvider.get(), privateFolderAnalyticsBinding.get(), loggerBinding.get()));
    /**
     * The authorization manager resolves privateFolderAuthSessionBinding, the same session object
     * PrivateFolderPresenter resolves, so both see one private folder session.
     */
    final Binding<app.privatefolder.PrivateFolderAuthorizationManager> privateFolderAuthorizationManagerBinding = Binding.scoped(() -> new app.privatefolder.PrivateFolderAuthorizationManager(this.userValidatorBinding.get(), this.configProviderBinding.get(), syncPreferenceStoreBinding.get(), this.id3ConfigurableBinding.get(), toastHelperBinding.get(), this.id3AuthenticatorApiBinding.get(), privateFolderDropOffRateAnalyticsBinding.get(), loggerBinding.get(), this.privateFolderAuthSessionBinding.get()));
    final Binding<app.privatefolder.PrivateFolderAuthSession> privateFolderAuthSessionBinding = Binding.scoped(() -> new app.privatefolder.PrivateFolderAuthSession(this.configProviderBinding.get(), loggerBinding.get()));
    final Binding<injection2.PrivateFolderItemConverter> privateFolderItemConverterBinding = Binding.scoped(() -> new injection2.PrivateFolderItemConverter(loggerBinding.get(), sncConfigManagerBinding.get(), authSessionBinding.get(), this.emptyHolderBinding.get()));
    /**
     * The copy-then-delete factory gets suppliers at two levels: each () ->
     * this.ixvaVioBinding::get returns a method reference, so IxvaVio, the vault database, the
     * short-lived token and the DVT user API are resolved only when the factory calls the inner
     * provider. Its IxvaVioTaskFactory reads impl().mockableThreadUtilsProvider, where the ObtaZo
     * copy chain uses threadUtilsBinding.
     */
    final Binding<com.minonia.mobilecomponents.android.privatefolder.model.PrivateFolderRepository> privateFolderRepositoryBinding = Binding.scoped(() -> new com.minonia.android.privatefolder.configuration.PrivateFolderRepositoryImpl(contextProvider.get(),
            new com.minonia.android.features.privatefolder.CopyThenDeleteOperationFactory(
                    () -> new app.copy.IxvaVioTaskFactory(() -> new app.xml.DvJobParserFactory(this.dataConverterBinding, this.loggerBinding, this.fileNodeParserFactoryBinding), this.authHeaderBuilderBinding, this.downloadRequestFactoryBinding,
                            () -> new app.sync.metadata.ErrorCodeParser(this.networkManagerBinding.get()), this.loggerBinding, this.sncConfigManagerBinding, this.authSessionBinding, impl().mockableThreadUtilsProvider),
                    this.fileNodeServiceBinding, this.repositoryProviderBinding, this.loggerBinding, this.bundleFactoryBinding, this.sncConfigManagerBinding, this.dispatcherProviderBinding,
                    () -> this.ixvaVioBinding::get, () -> this.vaultDatabaseBinding::get, () -> this.shortLivedTokenBinding::get, () -> this.dvtUserApiBinding::get),
            new app.privatefolder2.TaskFactory(this.privateRepositorySyncHelperBinding, this.apiConfigManagerBinding, this.albumArtCacheBinding, this.preferenceStoreBinding, impl().privateFolderProvider, this.mediaTypeClassifierBinding, this.localThumbnailSourceBinding, this.thumbnailCacheManagerBinding),
            impl().vaultSyncRequestFactoryBinding.get(), this.uploadFileActionFactoryBinding.get(), this.fileNodeServiceBinding.get(), this.privateFolderItemConverterBinding.get(), this.loggerBinding.get(), this.sncConfigManagerBinding.get(), this.dispatcherProviderBinding.get(),
            new com.bridato.syncdrive.android.ui.util.AndroidClassesProvider()));
    /**
     * StoryDescriptionHelper resolves storiesComponentBinding and legacyStoryProviderBinding, two
     * LegacyStoryProvider instances built from the same arguments by different bindings.
     */
    final Binding<app.gallery.StoryDescriptionHelper> storyDescriptionHelperBinding = Binding.scoped(() -> new app.gallery.StoryDescriptionHelper(this.storiesComponentBinding.get(), this.legacyStoryProviderBinding.get(), bundleFactoryBinding.get(), intentFactoryBinding.get()));
    /**
     * The ImageLoader is a GlideHelper over the drawable converter and dispatcher provider;
     * thumbnails, hero images, search thumbnails and notifications share it.
     */
    final Binding<app.image.ImageLoader> imageLoaderBinding = Binding.scoped(() -> new com.minonia.syncdrive.android.image.util.GlideHelper(loggerBinding.get(), this.drawableBitmapConverterBinding.get(), this.dispatcherProviderBinding.get()));
    final Binding<com.minonia.syncdrive.android.image.util.FileContentMapper> fileContentMapperBinding = Binding.scoped(() -> new com.minonia.syncdrive.android.image.util.FileContentMapper(loggerBinding.get()));
    final Binding<com.bridato.syncdrive.android.model.thumbnails.ThumbnailLoader> thumbnailLoaderBinding = Binding.scoped(() -> new com.bridato.syncdrive.android.model.thumbnails.ThumbnailLoader(loggerBinding.get(), this.thumbnailmanagerThumbnailLoaderBinding.get()));
    /**
     * VaultSyncManager resolves thirteen of its fourteen arguments, leaving featureCheckerBinding
     * unresolved; itemActionHelperProvider and vaultSyncManagerProvider alias it.
     */
    final Binding<app.query.VaultSyncManager> vaultSyncManagerBinding = Binding.scoped(() -> new app.query.VaultSyncManager(loggerBinding.get(), contextProvider.get(), preferenceStoreBinding.get(), appPreferencesBinding.get(), placeholderBinding.get(), threadFactoryProvider.get(), sncConfigManagerBinding.get(), androidAccountHelperBinding.get(), this.clientSyncManagerFactoryBinding.get(), textComparatorBinding.get(), this.apiRequestHeadersBinding.get(), authSessionBinding.get(), featureCheckerBinding, analyticsServiceBinding.get()));
    /**
     * IxvaVio comes from retrofitApi: IxvaVioProvider gets impl().textFieldUtils and a
     * NetworkManager binding whose get() first registers the build services, and a null API makes
     * the first get() throw IllegalStateException naming IxvaVio.
     */
    final Binding<com.minonia.mobilecomponents.android.ixvavio.interfaces.dv.IxvaVio> ixvaVioBinding = retrofitApi("IxvaVio", nm -> new di.providers.IxvaVioProvider(impl().textFieldUtils, nm));
    final Binding<request.RequestBuilder> requestRequestBuilderBinding = Binding.scoped(() -> new request.RequestBuilder(loggerBinding.get(), this.authHeaderBuilderBinding.get(), authSessionBinding.get()));
    /**
     * The handler factory keeps the restore screen, logger, context, notifications and
     * auto-restore service as bindings; the restore task callback resolves it at once.
     */
    final Binding<app.task.MmNotificationHandlerFactory> mmNotificationHandlerFactoryBinding = Binding.scoped(() -> new app.task.MmNotificationHandlerFactory(this.restoreScreenBinding, loggerBinding, contextProvider, notificationFacadeBinding, this.autoRestoreServiceBinding));
    final Binding<com.bridato.syncdrive.android.ui.gui.activities.RestoreScreen> restoreScreenBinding = Binding.scoped(() -> new com.bridato.syncdrive.android.ui.gui.activities.RestoreScreen(loggerBinding.get(), contextProvider.get(), activityHelperBinding.get(), transportClientBinding.get(), downloadQueueBinding.get(), sncConfigManagerBinding.get(), resourcesProvider.get(), downloadDescriptionItemHolderBinding.get(), itemLabelSourceBinding.get()));
    /**
     * AppFeedbackManagerFactory receives an EventTracker2 supplier, a resend store factory and a
     * feedback API from retrofitApi. The AppFeedbackApiModule supplier, only when called, creates
     * a lenient Gson converter and resolves its collaborators through this and impl(). The
     * factory's get() result is cast to AppFeedbackHandler.
     */
    final Binding<com.minonia.android.features.appfeedback.AppFeedbackHandler> appFeedbackHandlerBinding = Binding.scoped(() -> (com.minonia.android.features.appfeedback.AppFeedbackHandler) new com.minonia.android.features.appfeedback.AppFeedbackManagerFactory(
            () -> new app.feedback.EventTracker2(impl().appFeedbackSettingsProvider.get(), impl().feedbackParamsHelperBinding.get()), impl().appFeedbackSettingsProvider,
            new app.feedback2.FeedbackResendStoreFactory(impl().appFeedbackSettingsProvider), loggerBinding,
            retrofitApi("AppFeedbackApi", nm -> new di.providers.AppFeedbackApiProvider(impl().textFieldUtils, nm)), threadFactoryProvider,
            this.networkManagerBinding, this.appConfigLoaderBinding, this.sncConfigProviderBinding,
            () -> new app.feedback.api.AppFeedbackApiModule(this.retrofitLoggerBinding.get(), this.featureCheckerBinding, this.sncConfigManagerBinding.get(),
                    retrofit2.converter.gson.GsonConverterFactory.create(new com.google.gson.GsonBuilder().setLenient().create()),
                    (auth.AuthorizationProvider) new auth.AuthorizationProviderFactory(loggerBinding).get(), impl().utilitiesBinding.get(), contextProvider.get(),
                    this.authenticationStorageBinding.get(), this.userAgentProviderBinding.get(), this.androidSystemInfoBinding.get(), impl().installationIdBinding.get(),
                    this.networkRequestHelperBinding.get(), this.appFeedbackHandlerBinding.get())).get());
    final Binding<app.restore.scan.ScanCallback> scanCallbackBinding = Binding.scoped(() -> new app.restore.scan.DefaultSmsAppHelper(defaultSmsAppCheckerBinding, preferenceStoreBinding.get(), appLabelReplacerBinding.get(), analyticsSessionManagerBinding.get()));
    /**
     * AutoRestoreService resolves the restore scanner manager, message looper thread and restore
     * task factory; the SyncBackupManager it resolves is the one access$6900() returns.
     */
    final Binding<app.autorestore.AutoRestoreService> autoRestoreServiceBinding = Binding.scoped(() -> new app.autorestore.AutoRestoreService(loggerBinding.get(), contextProvider.get(), featureCheckerBinding, appPreferencesBinding.get(), notificationFacadeBinding.get(), nabUtilBinding.get(), downloadDescriptionItemHolderBinding.get(), this.messageLooperThreadBinding.get(), this.restoreScannerManagerBinding.get(), this.syncBackupManagerBinding.get(), this.restoreTaskFactoryBinding.get()));
    final Binding<com.minonia.android.features.stories.builder.MediaItemBuilder> mediaItemBuilderBinding = Binding.scoped(() -> new com.minonia.android.features.stories.builder.MediaItemBuilder(this.storyThumbnailLinksBinding.get(), this.objectFactoryBinding.get(), loggerBinding.get(), authSessionBinding.get(), this.urlCodecBinding.get(), this.productBinding.get(), this.storiesFeatureFlagBinding.get(), this.fileMenuCallbackBinding.get(), this.mediaStoreThumbnailSourceBinding.get(), featureCheckerBinding)) /* the stories find the phone's copy of a photo in the media store (the hash database keeps the scoped-storage relative path, which no file resolves) */;
    /**
     * DeviceRouter.getInstance returns the router for the context; the scoped binding calls it
     * once and keeps that object.
     */
    final Binding<app.cast.DeviceRouter> deviceRouterBinding = Binding.scoped(() -> app.cast.DeviceRouter.getInstance(contextProvider.get()));
    final Binding<app.media.list.DescriptionMapper> descriptionMapperBinding = Binding.scoped(() -> new app.media.list.DescriptionMapper(contextProvider.get()));
    /**
     * DeleteFileProvider is RemoteDataEndPoint over the file controller, playlist definition task
     * factory and selection handler; the paging mechanism factory and the SelveTro launcher hold
     * it as a binding.
     */
    final Binding<endpoints.DeleteFileProvider> deleteFileProviderBinding = Binding.scoped(() -> new remotedata.RemoteDataEndPoint(this.fileControllerBinding.get(), loggerBinding.get(), nabUtilBinding.get(), placeholderBinding.get(), vaultSyncManagerBinding.get(), this.playlistDefinitionTaskFactoryBinding.get(), this.selectionHandlerBinding.get()));
    final Binding<java.lang.Object> objectBinding = unbuilt("java.lang.Object");
    /**
     * DvConfigProvider is built here and again, independently, inside
     * batchFileCreationFactoryBinding; the playlist request builder and playlist manager use this
     * one.
     */
    final Binding<com.minonia.mobilecomponents.android.ixvavio.model.network.DvConfigurable> dvConfigurableBinding = Binding.scoped(() -> new ixvavio.configimpl.DvConfigProvider(sncConfigManagerBinding.get(), this.userAgentProviderBinding.get(), this.featureAvailabilityBinding.get(), this.authHeaderBuilderBinding.get(), authenticationStorageBinding.get(), this.authSessionBinding.get()));
    /**
     * PlayListApi comes from retrofitApi; the playlist managers and definition sources hold this
     * binding unresolved.
     */
    final Binding<com.minonia.mobilecomponents.android.ixvavio.interfaces.dv_ext.PlayListApi> playListApiBinding = retrofitApi("PlayListApi", nm -> new di.providers.PlayListApiProvider(impl().textFieldUtils, nm));
    final Binding<request.PlaylistApiRequestBuilder> playlistApiRequestBuilderBinding = Binding.scoped(() -> new request.PlaylistApiRequestBuilder(this.dvConfigurableBinding.get()));
    final Binding<com.minonia.mobilecomponents.android.playlist.util.PlaylistUtil> playlistUtilBinding = Binding.scoped(() -> (com.minonia.mobilecomponents.android.playlist.util.PlaylistUtil) new com.minonia.mobilecomponents.android.playlist.util.PlaylistUtilProvider(loggerBinding).get());
    /**
     * pathsTaskFactory is made once and passed twice, so both path task slots of PlaylistManager
     * share it. PlaylistsBuilder receives this.playlistManagerBinding, the binding being built,
     * which works only because it is resolved later, never inside this lambda; the nested
     * Binding.scoped wraps that builder for FetchPlaylistsTaskFactory.
     */
    final Binding<app.playlist.PlaylistManager> playlistManagerBinding = Binding.scoped(() -> { final com.minonia.mobilecomponents.android.playlist.tasks.PlaylistTaskFactory pathsTaskFactory = (com.minonia.mobilecomponents.android.playlist.tasks.PlaylistTaskFactory) new com.minonia.mobilecomponents.android.playlist.tasks.PlaylistTaskFactoryProvider(loggerBinding, this.playListApiBinding, this.dvConfigurableBinding, this.playlistApiRequestBuilderBinding).get(); return new app.playlist.PlaylistManager(loggerBinding.get(), this.dvConfigurableBinding.get(), this.playListApiBinding, this.dispatcherProviderBinding.get(), this.playlistApiRequestBuilderBinding.get(), new com.minonia.mobilecomponents.android.playlist.tasks.CreatePlaylistTaskFactory(loggerBinding, this.playListApiBinding, this.dvConfigurableBinding, this.playlistApiRequestBuilderBinding, this.clientSyncManagerFactoryBinding, this.clockProviderBinding), new com.minonia.mobilecomponents.android.playlist.tasks.DeletePlaylistTaskFactory(loggerBinding, this.playListApiBinding, this.dvConfigurableBinding, this.playlistApiRequestBuilderBinding), new com.minonia.mobilecomponents.android.playlist.tasks.FetchPlaylistsTaskFactory(this.playListApiBinding, loggerBinding, this.dvConfigurableBinding, this.playlistApiRequestBuilderBinding, this.clientSyncManagerFactoryBinding, this.clockProviderBinding, Binding.scoped(() -> new com.minonia.mobilecomponents.android.playlist.models.PlaylistsBuilder(this.playlistManagerBinding))), new com.minonia.mobilecomponents.android.playlist.tasks.UpdatePlaylistMetadataTaskFactory(loggerBinding, this.playListApiBinding, this.dvConfigurableBinding, this.playlistApiRequestBuilderBinding, this.clientSyncManagerFactoryBinding, this.clockProviderBinding), pathsTaskFactory, pathsTaskFactory, this.playlistUtilBinding.get()); });
    /**
     * Typed as Object, so readers see only what they cast it to; the paging mechanism factory is
     * its one reader here and holds it as a binding.
     */
    final Binding<java.lang.Object> secondaryDataSourceBinding = Binding.scoped(() -> new com.bridato.syncdrive.android.ui.datalayer.gui.endpoints.impl.LocalDataEndPointImpl(this.loggerBinding.get(), new descriptionquery.NoOpDescriptionQueryHandler(), new app.description.query.DescriptionLoaderFactory(this.loggerBinding, this.placeholderBinding, this.playNowStoreBinding))) /* the local play-now / gallery-map end point; the query handler is the app module's NoOp one (ApplicationServiceProvider id 0) */;
    final Binding<features.DescriptionListQuery> descriptionListQueryBinding = Binding.scoped(() -> new app.stories3.SmartAlbumRepository(this.loggerBinding.get(), this.descriptionSelectionListenerBinding.get(), this.taskRunnerBinding.get())) /* saved-story (smart album) lists of the paging mechanism */;
    final Binding<app.slideshow.PageSizeResolver> pageSizeResolverBinding = Binding.scoped(() -> new app.slideshow.PageSizeResolver(apiConfigManagerBinding.get()));
    final Binding<app.flashback2.RamDescriptionContainerHandler> ramDescriptionContainerHandlerBinding = Binding.scoped(() -> new app.flashback2.RamDescriptionContainerHandler(loggerBinding.get(), deviceMemoryInfoBinding.get()));
    final Binding<quaroza.QuaroZaSessionStore> quaroZaSessionStoreBinding = Binding.scoped(() -> new app.prefs.ContentOwnerFilterPrefs(preferenceStoreBinding.get()));
    /**
     * The manager is registered as a SyncSettingsManager listener and a folder item transfer
     * observer only after construction returns, so neither store can call into a half-built
     * manager; the binding is scoped, so the registration happens once.
     */
    final Binding<com.bridato.syncdrive.android.model.gui.description.local.LocalMediaManager> localMediaManagerBinding = Binding.scoped(() -> { com.bridato.syncdrive.android.model.gui.description.local.LocalMediaManager manager = new com.bridato.syncdrive.android.model.gui.description.local.LocalMediaManager(contextProvider.get(), sncConfigManagerBinding.get(), this.filePathHashSetsBinding.get(), this.excludePathsHelperBinding.get(), loggerBinding.get(), this.mediaTypeClassifierBinding.get(), this.localDocumentsHandlerBinding.get(), this.permissionManagerBinding.get(), this.producedObjectBinding.get(), this.syncSettingsManagerBinding.get(), threadFactoryProvider.get(), this.contextInjectableBinding.get(), this.descriptionItemStoreBinding.get(), this.mediaFileHelperBinding.get(), this.assetScannerSdkManagerBinding, nabUtilBinding.get()); this.syncSettingsManagerBinding.get().addListener(manager); this.folderItemTransferObserverStoreBinding.get().addObserver(manager); return manager; });
    final Binding<com.bridato.syncdrive.android.model.util.CoroutinesUtils> coroutinesUtilsBinding = Binding.scoped(() -> new com.bridato.syncdrive.android.model.util.CoroutinesUtils(dispatcherProviderBinding.get()));
    final Binding<app.providers3.ItemFactory> itemFactoryBinding = Binding.scoped(() -> new download.action.DownloadFileActionFactory(this.downloadFileActionFactoryBinding.get()));
    /**
     * PlaylistQuery reads DataSource2, a QueryMapper over the search API configuration, page size
     * resolver and converters.
     */
    final Binding<app.query2.PlaylistQuery> playlistQueryBinding = Binding.scoped(() -> new app.query2.PlaylistQuery(this.dataSource2Binding.get(), offlineModeManagerBinding.get(), loggerBinding.get(), placeholderBinding.get(), this.remoteDescriptionFactoryBinding.get(), this.playlistDefinitionDataSourceBinding.get(), this.playlistDefinitionRemoteBinding.get(), pageSizeResolverBinding.get(), textComparatorBinding.get(), this.albumHeroHelperBinding.get()));
    /**
     * fileControllerBinding and fileControllerImplBinding each construct FileControllerImpl from
     * the same eleven values, so the batch download controller and ShareUtil work with different
     * controller instances.
     */
    final Binding<app.query2.FileController> fileControllerBinding = Binding.scoped(() -> new app.query2.FileControllerImpl(loggerBinding.get(), vaultSyncManagerBinding.get(), this.summaryQueryControllerBinding.get(), this.filesQueryBinding.get(), playlistQueryBinding.get(), this.repositoryQueryControllerBinding.get(), this.descriptionListBuilderBinding.get(), fileNodeServiceBinding.get(), downloadTransportBinding.get(), this.dataSource2Binding.get(), this.clientSyncManagerFactoryBinding.get()));
    /**
     * Unscoped: every get() makes a new FileDownloadTask over the shared download2 controller and
     * queue; the download queue holds this binding to make its tasks.
     */
    final Binding<app.download3.FileDownloadTask> fileDownloadTaskBinding = Binding.unscoped(() -> new app.download3.FileDownloadTask(this.download2DownloadControllerBinding.get(), loggerBinding.get(), dispatcherProviderBinding.get(), threadUtilsBinding.get(), downloadQueueBinding.get()));
    final Binding<com.minonia.android.networkmanager.transport.listeners.TelephonyState> telephonyStateBinding = Binding.scoped(() -> new com.minonia.android.networkmanager.transport.listeners.TelephonyState(contextProvider.get(), loggerBinding.get(), telephonyManagerProvider.get(), mainLooperProvider.get(), producedObjectBinding.get(), versionChecksBinding.get()));
    final Binding<com.minonia.android.networkmanager.transport.listeners.BatteryState> batteryStateBinding = Binding.scoped(() -> new com.minonia.android.networkmanager.transport.listeners.BatteryState(contextProvider.get(), loggerBinding.get(), this.valueProviderBinding.get(), mainLooperProvider.get(), versionChecksBinding.get()));
    /**
     * FileTaskFactory keeps all four collaborators as bindings; the upload queue and upload
     * manager resolve the same factory.
     */
    final Binding<download.FileTaskFactory> fileTaskFactoryBinding = Binding.scoped(() -> new download.FileTaskFactory(this.contentHasherBinding, this.dvtUserApiBinding, this.download2DownloadControllerBinding, dispatcherProviderBinding));
    /**
     * DigitalVaultServiceFactoryProvider is given twenty-five bindings, one read through impl(),
     * and its get() result is cast to DvtUserApi.
     */
    final Binding<brabefen.DvtUserApi> dvtUserApiBinding = Binding.scoped(() -> (brabefen.DvtUserApi) new com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultServiceFactoryProvider(this.sncConfigManagerBinding, this.authSessionBinding, this.authenticationStorageBinding, this.userAgentProviderBinding, this.featureAvailabilityBinding, this.configPropertiesBinding, impl().localCacheValidatorFactoryBinding, this.localThumbnailSourceBinding, this.privateFolderThumbnailLoaderBinding, this.videoCreationDateResolverBinding, this.itemDaoBinding, this.syncStateBinding, this.deviceMemoryInfoBinding, this.analyticsServiceBinding, this.preferenceStoreBinding, this.usageProviderBinding, this.repositoryProviderBinding, this.downloadRequestFactoryBinding, this.vaultSyncManagerBinding, this.notificationFacadeBinding, this.syncSettingsManagerBinding, this.loggerBinding, this.clientSyncRepositoryBinding, this.serviceHelperBinding, this.fileCacheBinding).get());
    /**
     * DvtFileCacheManagerImpl resolves DvtUserApi and the dvtransfer DataStorage;
     * cacheManagerBinding wraps it.
     */
    final Binding<com.minonia.mobilecomponents.android.dvtransfer.manager.DvtFileCacheManagerImpl> dvtFileCacheManagerImplBinding = Binding.scoped(() -> new com.minonia.mobilecomponents.android.dvtransfer.manager.DvtFileCacheManagerImpl(loggerBinding.get(), fileFactoryBinding.get(), this.dvtUserApiBinding.get(), this.syncPreferenceStoreBinding.get(), this.textComparatorBinding.get(), this.threadUtilsBinding.get(), this.utilDataStorageBinding.get()));
    final Binding<cache.CacheManager> cacheManagerBinding = Binding.scoped(() -> new cache.CacheManager(this.dvtFileCacheManagerImplBinding.get()));
    final Binding<com.minonia.mobilecomponents.android.dvtransfer.observerstore.DVTRestoreObserverStore> dVTRestoreObserverStoreBinding = Binding.scoped(() -> new com.minonia.mobilecomponents.android.dvtransfer.observerstore.DVTRestoreObserverStore(dispatcherProviderBinding.get()));
    final Binding<com.minonia.mobilecomponents.android.dvtransfer.download.callback.FolderItemTransferObserverStore> folderItemTransferObserverStoreBinding = Binding.scoped(() -> new com.minonia.mobilecomponents.android.dvtransfer.download.callback.FolderItemTransferObserverStore(dispatcherProviderBinding.get()));
    final Binding<com.minonia.mobilecomponents.android.dvtransfer.util.WakeLockManager> wakeLockManagerBinding = Binding.scoped(() -> new com.minonia.mobilecomponents.android.dvtransfer.util.WakeLockManager(loggerBinding.get()));
    /**
     * RestoreTransferRequest keeps digitalVaultRestoreServiceBinding unresolved; that service
     * keeps downloadQueueBinding unresolved, and the queue resolves this request, so the three are
     * built without looping.
     */
    final Binding<transfer2.TransferRequest> transferRequestBinding = Binding.scoped(() -> new transfer2.RestoreTransferRequest(this.digitalVaultRestoreServiceBinding));
    /**
     * UploadQueue takes twenty-six arguments and resolves all but
     * folderItemTransferObserverStoreBinding; the service unavailable handler it resolves keeps
     * transportClientBinding unresolved, since the transport client holds this queue's binding.
     */
    final Binding<com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadQueue> uploadQueueBinding = Binding.scoped(() -> new com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadQueue(contextProvider.get(), dispatcherProviderBinding.get(), loggerBinding.get(), this.syncConfigurationBinding.get(), powerManagerProvider.get(), searchSessionBinding.get(), telephonyStateBinding.get(), batteryStateBinding.get(), this.uploadTaskFactoryBinding.get(), this.transferFlagsBinding.get(), this.queueProgressStorageBinding.get(), fileTaskFactoryBinding.get(), resourcesProvider.get(), dvtUserApiBinding.get(), folderItemTransferObserverStoreBinding, this.dVTBackUpObserverStoreBinding.get(), this.serviceUnavailableHandlerBinding.get(), this.utilDataStorageBinding.get(), wakeLockManagerBinding.get(), this.fileDetailTaskFactoryBinding.get(), storageHandlerBinding.get(), this.mediaStoreFileCheckerBinding.get(), this.checksumAssignerBinding.get(), this.batchFileCreatorHandlerFactoryBinding.get(), featureMatcherBinding.get(), this.uploadErrorHandlerFactoryBinding.get()));
    /**
     * UploadManagerImpl resolves the same scoped telephony and battery state, transfer flags,
     * queue progress store, wake lock manager and file task factory as UploadQueue, so both share
     * those objects.
     */
    final Binding<com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadManagerImpl> uploadManagerImplBinding = Binding.scoped(() -> new com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadManagerImpl(loggerBinding.get(), powerManagerProvider.get(), telephonyStateBinding.get(), resourcesProvider.get(), contextProvider.get(), this.syncConfigurationBinding.get(), searchSessionBinding.get(), batteryStateBinding.get(), this.transferFlagsBinding.get(), this.queueProgressStorageBinding.get(), fileTaskFactoryBinding.get(), dvtUserApiBinding.get(), folderItemTransferObserverStoreBinding, this.dVTBackUpObserverStoreBinding.get(), this.serviceUnavailableHandlerBinding.get(), wakeLockManagerBinding.get(), this.fileDetailTaskFactoryBinding.get(), storageHandlerBinding.get(), this.mediaStoreFileCheckerBinding.get(), this.batchFileCreatorHandlerFactoryBinding.get(), featureMatcherBinding.get(), this.uploadAsyncModelFactoryBinding.get(), this.transportUploadTaskFactoryBinding.get()));
    /**
     * AtpHelper resolves a fresh SncConfigRequest and the inherited application bridge;
     * componentActivity2Binding resolves this helper and exposes its notifyRefreshToken.
     */
    final Binding<auth2.AtpHelper> atpHelperBinding = Binding.scoped(() -> new auth2.AtpHelper(sncConfigManagerBinding.get(), loggerBinding.get(), this.fileCacheBinding.get(), applicationBridgeProvider.get(), authenticationStorageBinding.get(), textComparatorBinding.get(), appPreferencesBinding.get(), contextProvider.get(), sncConfigRequestBinding.get(), featureCheckerBinding));
    /**
     * AuthenticationListenerImpl keeps the backup service, download queue and sync settings
     * manager as bindings and resolves the logger, preferences and authentication callback.
     */
    final Binding<auth.AuthLifecycle> authLifecycleBinding = Binding.scoped(() -> new auth.AuthenticationListenerImpl(digitalVaultBackUpServiceBinding, downloadQueueBinding, loggerBinding.get(), preferenceStoreBinding.get(), this.authenticationCallbackBinding.get(), syncSettingsManagerBinding));
    final Binding<com.bridato.syncdrive.android.model.nab.AuthFallback> authFallbackBinding = Binding.scoped(() -> new com.bridato.syncdrive.android.model.nab.SignInAuthFallback(contextProvider.get(), loggerBinding.get()));
    final Binding<app.auth.AuthenticationManagerWrapper> authenticationManagerWrapperBinding = Binding.scoped(() -> new app.auth.AuthenticationManagerWrapper(this.authSdkControllerBinding.get()));
    /**
     * The FeatureView is an AuthSessionConfig; the refresher passes this same object to
     * AtpTokenRefresher.refreshToken on every refresh.
     */
    final Binding<app.feature3.FeatureView> featureViewBinding = Binding.scoped(() -> new auth2.AuthSessionConfig(this.authHeaderBuilderBinding.get(), sncConfigManagerBinding.get(), authenticationStorageBinding.get(), this.userAgentProviderBinding.get(), authFallbackBinding.get(), this.featureAvailabilityBinding.get(), featureCheckerBinding));
    final Binding<auth2.Refresher> refresherBinding = Binding.scoped(() -> (auth2.Refresher) () -> this.atpTokenRefresherBinding.get().refreshToken(this.featureViewBinding.get())) /* the ATP refresh call with the session's settings */;
    /**
     * The helper is resolved into a local before the method reference is made, so the AtpHelper is
     * built when this binding is, not when a token is refreshed.
     */
    final Binding<auth.ComponentActivity2> componentActivity2Binding = Binding.scoped(() -> { final auth2.AtpHelper atpHelper = this.atpHelperBinding.get(); return (auth.ComponentActivity2) atpHelper::notifyRefreshToken; }) /* after a refresh the stored token goes to every path item */;
    /**
     * getSystemService returns the accessibility manager, cast to its class; the scoped binding
     * keeps the first one.
     */
    final Binding<android.view.accessibility.AccessibilityManager> accessibilityManagerBinding = Binding.scoped(() -> (android.view.accessibility.AccessibilityManager) contextProvider.get().getSystemService(android.content.Context.ACCESSIBILITY_SERVICE));
    /**
     * SyncBackupManager takes thirty-seven arguments and leaves four as bindings:
     * syncSettingsManagerBinding and permissionManagerBinding, whose construction resolves this
     * binding, plus featureCheckerBinding and syncBackUpControllerBinding, whose SyncWorkerFactory
     * itself holds syncBackupManagerBinding.
     */
    final Binding<com.bridato.syncdrive.android.model.util.sync.SyncBackupManager> syncBackupManagerBinding = Binding.scoped(() -> new com.bridato.syncdrive.android.model.util.sync.SyncBackupManager(contextProvider.get(), this.nabSyncNotificationCallbackBinding.get(), this.presenterFactoryBinding.get(), loggerBinding.get(), searchSessionBinding.get(), sncConfigManagerBinding.get(), storageHandlerBinding.get(), dataStorageBinding.get(), this.backupStatusReporterBinding.get(), syncSettingsManagerBinding, transportClientBinding.get(), syncStateBinding.get(), nabUtilBinding.get(), syncPreferenceStoreBinding.get(), preferenceStoreBinding.get(), appFeedbackHandlerBinding.get(), this.nabSyncServiceHandlerFactoryBinding.get(), this.connectivityMonitorBinding.get(), this.contactAnalyticHandlerBinding.get(), activityManagerProvider.get(), accountPropertiesManagerBinding.get(), notificationFacadeBinding.get(), permissionManagerBinding, androidAccountHelperBinding.get(), this.fileUtilsBinding.get(), appConfigLoaderBinding.get(), this.reportMapperBinding.get(), this.attributeRecorderBinding.get(), this.contactServiceBinding.get(), networkStateMonitorBinding.get(), this.backupStartListenerBinding.get(), this.backUpSkipAnalyticsProviderBinding.get(), featureCheckerBinding, intentFactoryBinding.get(), serviceHelperBinding.get(), this.mediaBackupTrackerBinding.get(), this.syncBackUpControllerBinding));
    /**
     * BackupTimerManager resolves debug properties and the alarm manager; SyncSettingsManager and
     * the logout task factory reach it.
     */
    final Binding<com.bridato.syncdrive.android.model.util.BackupTimerManager> backupTimerManagerBinding = Binding.scoped(() -> new com.bridato.syncdrive.android.model.util.BackupTimerManager(contextProvider.get(), preferenceStoreBinding.get(), loggerBinding.get(), configPropertiesBinding.get(), alarmManagerProvider.get(), sncConfigManagerBinding.get(), versionChecksBinding.get()));
    /**
     * DescriptionItemFactory resolves the screenshot classifier and the scan path tagger;
     * MediaItemQuery and the asset scanner SDK manager build on it.
     */
    final Binding<app.description.factory2.DescriptionItemFactory> descriptionItemFactoryBinding = Binding.scoped(() -> new app.description.factory2.DescriptionItemFactory(loggerBinding.get(), fileFactoryBinding.get(), this.screenshotFileClassifierBinding.get(), this.scanPathSourceTaggerBinding.get(), this.mediaFileHelperBinding.get(), apiConfigManagerBinding.get(), thumbnailLoaderBinding.get(), contextProvider.get(), this.fileCacheBinding.get()));
    /**
     * The share label binding is unscoped, so every get() reads the QuaroZa client's current
     * label; the service factory also holds quaroZaClientBinding through impl() and
     * fileNodeServiceBinding unresolved.
     */
    final Binding<app.obtazo.PairCallback> pairCallbackBinding = Binding.scoped(() -> new com.minonia.android.features.obtazo.ObtaZoDeleteManager(new com.minonia.android.features.obtazo.ObtaZoServiceFactory(Binding.unscoped(() -> impl().quaroZaClientBinding.get().getShareLabel()), impl().quaroZaClientBinding, this.fileNodeServiceBinding), this.ixvaVioBinding, this.bundleFactoryBinding.get(), this.dispatcherProviderBinding.get())) /* share token: QuaroZaClient.shareLabel, as ObtaZoManager fetches and renews it */;
    final Binding<com.minonia.android.features.obtazo.ui.ErrorDialogHelper> errorDialogHelperBinding = Binding.scoped(() -> new com.minonia.android.features.obtazo.ui.ErrorDialogHelper(loggerBinding.get(), uiUtilsBinding.get(), obtaZoAnalyticsReporterBinding.get()));
    final Binding<app.actions2.ActivityDialogFactory> activityDialogFactoryBinding = Binding.scoped(() -> new app.actions2.ActivityDialogFactory(loggerBinding, toastHelperBinding, dialogFactoryBinding, this.playlistModelTaskFactoryBinding, analyticsServiceBinding));
    final Binding<app.actions2.PlaylistAlbumUpdaterFactory> playlistAlbumUpdaterFactoryBinding = Binding.scoped(() -> new app.actions2.PlaylistAlbumUpdaterFactory(loggerBinding, toastHelperBinding, dialogFactoryBinding, this.itemPathsLoadTaskFactoryBinding, activityHelperBinding, this.albumArtCacheBinding));
    final Binding<app.welbevik.WelbeVikNavigator> welbeVikNavigatorBinding = Binding.scoped(() -> new app.welbevik.WelbeVikNavigator(intentFactoryBinding.get()));
    /**
     * StoryDbHelper is built over story.db's Room database and resolves storyBroadcasterBinding,
     * the same broadcaster StoriesManagerImpl resolves, so story broadcasts come from one object.
     */
    final Binding<app.db.StoryDbHelper> storyDbHelperBinding = Binding.scoped(() -> new app.db.StoryDbHelper(loggerBinding.get(), storyDbBinding.get(), this.storyFormatterBinding.get(), this.storyBroadcasterBinding.get()));
    final Binding<app.stories7.StoryBroadcaster> storyBroadcasterBinding = Binding.scoped(() -> new app.stories7.StoryBroadcaster(contextProvider.get(), localBroadcastManagerProvider.get()));
    /**
     * SyncServiceChecker keeps syncBackupManagerBinding unresolved and resolves the message
     * controller, backup service, contact sync, permission manager and asset scanner manager.
     */
    final Binding<clientsync.SyncServiceChecker> syncServiceCheckerBinding = Binding.scoped(() -> new clientsync.SyncServiceChecker(contextProvider.get(), loggerBinding.get(), syncBackupManagerBinding, this.mineVanControllerBinding.get(), digitalVaultBackUpServiceBinding.get(), syncSettingsManagerBinding.get(), this.contactSyncServiceBinding.get(), nabUtilBinding.get(), permissionManagerBinding.get(), this.descriptionItemStoreBinding.get(), this.assetScannerSdkManagerBinding.get()));
    final Binding<app.description.factory2.CachedDescriptionLoader.StatsSink> cachedDescriptionLoaderStatsSinkBinding = Binding.scoped(() -> new app.description.factory2.ContentTypeListener());
    final Binding<app.http.util.SncConverter> sncConverterBinding = Binding.scoped(() -> new app.http.util.SncConverter(loggerBinding.get()));
    final Binding<com.minonia.android.analytics.service.localytics.AbTestingStore> abTestingStoreBinding = Binding.scoped(() -> new com.minonia.android.analytics.service.localytics.AbTestingStore(sharedPreferencesProvider.get(), gsonProvider.get(), loggerBinding.get()));
    final Binding<app.query3.QueryLogicHelper> queryLogicHelperBinding = Binding.scoped(() -> new app.query3.QueryLogicHelper(loggerBinding.get(), this.vaultUrisFileSelveTroTableBinding.get()));
    /**
     * FileCache has no collaborators; media type classification, description building and download
     * code all share the one cache.
     */
    final Binding<remote.description.FileCache> fileCacheBinding = Binding.scoped(() -> new remote.description.FileCache());
    final Binding<app.service2.StoriesFeatureFlag> storiesFeatureFlagBinding = Binding.scoped(() -> new app.service2.StoriesFeatureFlag(featureCheckerBinding.get()));
    final Binding<app.stories.StoriesComponent> storiesComponentBinding = Binding.scoped(() -> new app.factories.LegacyStoryProvider(this.storyRepositoryBinding.get(), this.descriptionSelectionListenerBinding.get()));
    final Binding<app.di3.PuzzleEnabledCheck> puzzleEnabledCheckBinding = Binding.scoped(() -> new app.di3.FeatureManagerCheck(featureCheckerBinding));
    final Binding<com.bridato.syncdrive.android.model.nab.utils.VzNabUtil> vzNabUtilBinding = Binding.scoped(() -> new com.bridato.syncdrive.android.model.nab.utils.VzNabUtil(contextProvider.get(), sncConfigManagerBinding.get(), textComparatorBinding.get(), androidAccountHelperBinding.get(), intentFactoryBinding.get(), assetManagerProvider.get(), loggerBinding.get(), packageManagerProvider.get(), versionChecksBinding.get(), permissionManagerBinding, appInfoProviderBinding.get(), androidSystemInfoBinding.get(), authenticationStorageBinding.get(), jsonStoreBinding.get(), threadFactoryProvider.get(), dataConverterBinding.get(), featureCheckerBinding, notificationFacadeBinding.get(), tokenStoreBinding.get()));
    final Binding<apiconfig.ObtaZoFeatureChecker> obtaZoFeatureCheckerBinding = Binding.scoped(() -> new apiconfig.ObtaZoFeatureChecker(sncConfigManagerBinding.get(), textComparatorBinding.get(), featureFlagsBinding, analyticsInboxManagerBinding.get(), vzNabUtilBinding.get()));
    final Binding<com.minonia.android.seltevex.tasks.ItemDeleter> itemDeleterBinding = Binding.scoped(() -> new com.minonia.android.seltevex.tasks.DeleteTaskImpl(this.clientSyncConfigurableBinding.get(), this.clientSyncManagerFactoryBinding.get(), this.ixvaVioBinding, this.dispatcherProviderBinding.get(), loggerBinding.get()));
    final Binding<com.minonia.android.features.privatefolder.PrivateFolderDataChecker> privateFolderDataCheckerBinding = Binding.scoped(() -> new com.minonia.android.features.privatefolder.PrivateFolderDataChecker(loggerBinding.get(), clientSyncRepositoryBinding.get()));
    final Binding<com.bridato.syncdrive.android.model.util.GridSizeResolver> gridSizeResolverBinding = Binding.scoped(() -> new com.bridato.syncdrive.android.model.util.GridSizeResolver());
    final Binding<selvetro.SelveTroIntentProvider> selveTroIntentProviderBinding = Binding.scoped(() -> new selvetro.SelveTroIntentProvider(intentFactoryBinding.get()));
    final Binding<com.minonia.mobilecomponents.android.clientsync.provider.VaultUris.FileSelveTroTable> vaultUrisFileSelveTroTableBinding = Binding.scoped(() -> new com.minonia.mobilecomponents.android.clientsync.provider.VaultUris.FileSelveTroTable(this.vaultUrisBinding.get()));
    final Binding<com.minonia.mobilecomponents.android.common.ux.localization.LocalizationManager> localizationManagerBinding = Binding.scoped(() -> new com.minonia.mobilecomponents.android.common.ux.localization.LocalizationManager(loggerBinding.get(), configurationFacadeBinding.get(), Binding.unscoped(() -> java.util.Locale.getDefault().toLanguageTag())));
    final Binding<com.minonia.android.share.sdk.model.ShareModelImpl> shareModelImplBinding = Binding.scoped(() -> new com.minonia.android.share.sdk.model.ShareModelImpl(loggerBinding.get()));
    final Binding<share2.ShareOptionsHelper> shareOptionsHelperBinding = Binding.scoped(() -> new share2.ShareOptionsHelper(loggerBinding.get(), contextProvider.get(), analyticsServiceBinding.get(), dialogFactoryBinding.get(), this.stringProviderBinding.get(), shareModelImplBinding.get(), this.activityCallbackBinding.get(), dispatcherProviderBinding.get()));
    final Binding<app.lifecycle2.ActivityCallback> activityCallbackBinding = Binding.scoped(() -> (app.lifecycle2.ActivityCallback) new com.minonia.android.share.ux.ShareSheetPresenterFactory(loggerBinding, intentFactoryBinding).get());
    final Binding<com.minonia.android.share.sdk.util.ShareUtil> shareUtilBinding = Binding.scoped(() -> new com.minonia.android.share.sdk.util.ShareUtil(loggerBinding.get(), contextProvider.get(), playlistQueryBinding.get(), this.fileControllerImplBinding.get(), localThumbnailSourceBinding.get(), dataConverterBinding.get(), this.fileUriHelperBinding.get(), dispatcherProviderBinding.get()));
    final Binding<app.description.factory.ShareService> shareServiceBinding = Binding.scoped(() -> new app.description.factory.ShareServiceImpl(this.shareTaskHelperBinding.get(), this.shareTaskClientBinding.get(), this.shareInfoClientBinding.get(), this.membersClientBinding.get()));
    final Binding<app.quaroza.api.QuaroZaRequestConfig> quaroZaRequestConfigBinding = Binding.scoped(() -> new app.quaroza.api.QuaroZaRequestConfig(authSessionBinding.get(), this.authHeaderBuilderBinding.get(), this.shareApiBinding, gsonProvider.get()));
    final Binding<java.lang.Boolean> booleanBinding = Binding.unscoped(() -> Boolean.FALSE) /* DefaultSmsAppChecker's force-default-SMS switch: not forced */;
    final Binding<com.bridato.syncdrive.android.model.util.FileDigester> fileDigesterBinding = Binding.scoped(() -> new com.bridato.syncdrive.android.model.util.FileDigester(this.customFileInputStreamFactoryBinding.get(), loggerBinding.get(), this.mediaFileHelperBinding.get()));
    final Binding<app.download.MediaFileHelper> mediaFileHelperBinding = Binding.scoped(() -> new app.download.MediaFileHelper(loggerBinding.get(), contextProvider.get(), dataStorageBinding.get(), storageHandlerBinding.get(), this.fileUriHelperBinding.get()));
    final Binding<app.transfer.upload.TransportFactory> transportFactoryBinding = Binding.scoped(() -> new app.transfer.upload.TransportFactory(loggerBinding, this.uploadOperationsBinding));
    final Binding<app.download2.DownloadRequestFactory> downloadRequestFactoryBinding = Binding.scoped(() -> new app.download2.DownloadRequestFactory(clockProviderBinding.get(), loggerBinding.get(), textComparatorBinding.get(), this.linkBuilderBinding.get(), this.authHeaderBuilderBinding.get(), this.featureAvailabilityBinding.get(), this.taskRunnerBinding.get()));
    final Binding<app.xml.FileNodeParserFactory> fileNodeParserFactoryBinding = Binding.scoped(() -> new app.xml.FileNodeParserFactory(dataConverterBinding, loggerBinding));
    final Binding<com.minonia.mobilecomponents.android.dvtransfer.datalayer.gui.callback.TransportCallback> transportCallbackBinding = Binding.scoped(() -> new com.minonia.mobilecomponents.android.dvtransfer.datalayer.gui.callback.LastTransferState(loggerBinding.get()));
    final Binding<com.bridato.syncdrive.android.network.interfaces.generic.HttpApi> httpApiBinding = retrofitApi("HttpApi", nm -> new di.providers.HttpApiProvider(impl().textFieldUtils, nm));
    final Binding<app.http2.AuthHeaderBuilder> authHeaderBuilderBinding = Binding.scoped(() -> new app.http2.AuthHeaderBuilder(this.userAgentProviderBinding.get(), sncConfigManagerBinding.get(), authenticationStorageBinding.get(), this.featureAvailabilityBinding.get(), featureCheckerBinding));
    final Binding<app.files2.MediaFileAccess> mediaFileAccessBinding = Binding.scoped(() -> new app.files2.MediaFileAccess(loggerBinding.get(), contextProvider.get(), this.fileUriProviderBinding.get(), this.appNameResolverBinding.get()));
    final Binding<streams.CustomFileInputStreamFactory> customFileInputStreamFactoryBinding = Binding.scoped(() -> new app.io.tracked.DefaultInputStreamOpener());
    final Binding<app.network.headers.HeaderBuilder> headerBuilderBinding = Binding.scoped(() -> new app.network.headers.HeaderBuilder(dvtUserApiBinding.get(), featureMatcherBinding.get()));
    final Binding<download.DvRequestBuilder> dvRequestBuilderBinding = Binding.scoped(() -> new download.DvRequestBuilder(clockProviderBinding.get(), loggerBinding.get(), headerBuilderBinding.get(), dvtUserApiBinding.get(), featureMatcherBinding.get(), mediaFileAccessBinding.get(), authSessionBinding.get()));
    final Binding<com.minonia.mobilecomponents.android.dvtransfer.upload.service.UploadOperations> uploadOperationsBinding = Binding.scoped(() -> new com.minonia.mobilecomponents.android.dvtransfer.upload.service.UploadOperationsImpl(loggerBinding.get(), this.fileFinalizerBinding, new app.finalize.ChunkUploader(loggerBinding.get(), contextProvider.get(), this.ixvaVioBinding, new upload.RequestFactory(this.uploadHeaderBuilderBinding.get()), this.dvtUserApiBinding.get(), this.serviceUnavailableHandlerBinding.get(), this.errorBodyParserBinding.get()), Binding.unscoped(() -> new app.finalize.ChallengeService(loggerBinding.get(), contextProvider.get(), this.contentHasherBinding.get(), this.headerBuilderBinding.get(), this.ixvaVioBinding, this.dvtUserApiBinding.get(), this.serviceUnavailableHandlerBinding.get()))));
    final Binding<app.clientsync.mapper.FileNodeMapper> fileNodeMapperBinding = Binding.scoped(() -> new app.clientsync.mapper.FileNodeMapper(loggerBinding.get()));
    final Binding<app.download2.VaultUrlBuilder> vaultUrlBuilderBinding = Binding.scoped(() -> new app.download2.VaultUrlBuilder(authHeaderBuilderBinding.get()));
    final Binding<java.util.Map> mapBinding = Binding.scoped(() -> { final app.rcs.state.MessageStateStore rcsStateStore = new app.rcs.state.MessageStateStore(loggerBinding.get(), this.messageStateDbHelperBinding.get(), this.mineVanServiceBinding.get(), this.contentValuesBinding);
        // Text messages, multimedia messages and calls: each its store and the state of what it backed up, in its own database.
        final java.util.Map<com.minonia.mobilecomponents.android.minevan.MessageType, com.minonia.mobilecomponents.android.minevan.MessageTypeBinding> stores = new java.util.EnumMap<>(com.minonia.mobilecomponents.android.minevan.MessageType.class);
        final java.util.function.Function<String, com.minonia.mobilecomponents.android.minevan.MessageStateStore> states = name -> new com.minonia.mobilecomponents.android.minevan.MessageStateStoreImpl(loggerBinding.get(), new com.minonia.mobilecomponents.android.minevan.MessageStateDbHelper(contextProvider.get(), name), this.mineVanServiceBinding.get(), this.contentValuesBinding);
        stores.put(com.minonia.mobilecomponents.android.minevan.MessageType.SMS, new com.minonia.mobilecomponents.android.minevan.MessageTypeBinding(new com.minonia.mobilecomponents.android.minevan.SmsMessageStore(loggerBinding.get(), contentResolverProvider.get(), this.objectFactoryBinding.get(), this.contentValuesBinding, this.mineVanServiceBinding.get(), (app.rcs.state.AuthenticationStorage) this.rcsFeatureFlagsBinding.get(), new com.minonia.mobilecomponents.android.minevan.ThreadIdProvider(contextProvider.get())), states.apply("sms"), () -> sncConfigManagerBinding.get().getBatchSize(), () -> sncConfigManagerBinding.get().getBatchSize()));
        stores.put(com.minonia.mobilecomponents.android.minevan.MessageType.MMS, new com.minonia.mobilecomponents.android.minevan.MessageTypeBinding(new com.minonia.mobilecomponents.android.minevan.MmsMessageStore(loggerBinding.get(), contentResolverProvider.get(), this.objectFactoryBinding.get(), this.contentValuesBinding, this.mineVanServiceBinding.get(), (app.rcs.state.AuthenticationStorage) this.rcsFeatureFlagsBinding.get(), new com.minonia.mobilecomponents.android.minevan.ThreadIdProvider(contextProvider.get())), states.apply("mms"), () -> sncConfigManagerBinding.get().getBatchSize(), () -> sncConfigManagerBinding.get().getBatchSize()));
        stores.put(com.minonia.mobilecomponents.android.minevan.MessageType.CALL, new com.minonia.mobilecomponents.android.minevan.MessageTypeBinding(new com.minonia.mobilecomponents.android.minevan.CallLogMessageStore(loggerBinding.get(), contentResolverProvider.get(), this.objectFactoryBinding.get(), this.contentValuesBinding, this.mineVanServiceBinding.get(), (app.rcs.state.AuthenticationStorage) this.rcsFeatureFlagsBinding.get()), states.apply("calls"), () -> sncConfigManagerBinding.get().getBatchSize(), () -> sncConfigManagerBinding.get().getBatchSize()));
        stores.put(com.minonia.mobilecomponents.android.minevan.MessageType.RCS, new com.minonia.mobilecomponents.android.minevan.MessageTypeBinding(new app.rcs.state.MessageSettings(loggerBinding.get(), contentResolverProvider.get(), this.objectFactoryBinding.get(), this.contentValuesBinding, this.mineVanServiceBinding.get(), new com.minonia.mobilecomponents.android.minevan.ThreadIdProvider(contextProvider.get()), (app.rcs.state.AuthenticationStorage) this.rcsFeatureFlagsBinding.get(), new app.files.FileAccessor(contextProvider.get()), new com.minonia.mobilecomponents.android.minevan.rcs.Equivalences(ActivityBindings.<javax.inject.Provider<java.util.Map<com.minonia.mobilecomponents.android.minevan.MessageType, com.minonia.mobilecomponents.android.minevan.MessageTypeBinding>>>cast(this.mapBinding)), rcsStateStore, new media.mime.MimeTypeResolver(), new app.rcs.state.RcsThreadManager(contextProvider.get(), loggerBinding.get(), this.textComparatorBinding.get())), rcsStateStore, () -> sncConfigManagerBinding.get().getBatchSize(), () -> sncConfigManagerBinding.get().getBatchSize()));
        return stores; });
    final Binding<com.bridato.syncdrive.android.model.util.TrackedFileOutputFactory> trackedFileOutputFactoryBinding = Binding.scoped(() -> new com.bridato.syncdrive.android.model.util.TrackedFileOutputFactoryImpl(this.objectStreamRegistryBinding.get()));
    final Binding<com.bridato.syncdrive.android.model.util.TrackedRandomAccessFileFactory> trackedRandomAccessFileFactoryBinding = Binding.scoped(() -> new com.bridato.syncdrive.android.model.util.FileStreamFactory(this.observerRegistryBinding.get()));
    final Binding<com.minonia.mobilecomponents.android.minevan.MessageStateDbHelper> messageStateDbHelperBinding = Binding.scoped(() -> new com.minonia.mobilecomponents.android.minevan.MessageStateDbHelper(contextProvider.get()));
    final Binding<app.cylavik.MineVanService> mineVanServiceBinding = Binding.scoped(() -> new app.minevan.MineVanConfig(this.sncConfigManagerBinding.get(), this.featureCheckerBinding, this.authSessionBinding.get(), impl().syncConfigurationPrefHelperProvider.get(), this.loggerBinding.get(), this.permissionManagerBinding.get(), this.featureAvailabilityBinding.get(), impl().analyticsEventProvider.get(), impl().debugPropertiesProvider.get(), this.userAgentProviderBinding.get(), this.dataStorageBinding.get(), this.nabUtilBinding.get(), this.preferenceStoreBinding.get()));
    final Binding<android.content.ContentValues> contentValuesBinding = Binding.unscoped(android.content.ContentValues::new);
    final Binding<app.asset2.AssetScannerObservers> assetScannerObserversBinding = Binding.unscoped(() -> new app.asset2.AssetScannerObservers()) /* each scanner tells its own observers (the module makes a store per scanner) */;
    final Binding<com.minonia.mobilecomponents.android.assetscanner.manager.AutoPhotoVideoScannerFactory> autoPhotoVideoScannerFactoryBinding = Binding.scoped(() -> new com.minonia.mobilecomponents.android.assetscanner.manager.AutoPhotoVideoScannerFactory(contextProvider, this.assetQueryRepositoryBinding, this.mediaQueryHelperBinding, loggerBinding, this.mediaTableObserverFactoryBinding, mediaTableObserverListenerBinding, this.mediaStoreHelperBinding, storageHandlerBinding));
    final Binding<app.localscan.LocalItemsLoader> localItemsLoaderBinding = Binding.scoped(() -> new app.localscan.LocalItemsLoader(loggerBinding.get(), this.assetQueryRepositoryBinding.get(), this.mediaQueryHelperBinding.get(), this.localFileBrowserFactoryBinding.get(), contextProvider.get()));
    final Binding<com.minonia.mobilecomponents.android.dvtransfer.util.DataStorage> utilDataStorageBinding = Binding.scoped(() -> new com.minonia.mobilecomponents.android.dvtransfer.util.DataStorage(loggerBinding.get(), clockProviderBinding.get(), this.pMarkerBinding.get(), fileFactoryBinding.get(), contextProvider.get(), dvtUserApiBinding.get(), storageHandlerBinding.get()));
    final Binding<com.minonia.android.features.privatefolder.PrivateFolderThumbnailLoader> privateFolderThumbnailLoaderBinding = Binding.scoped(() -> new com.minonia.android.features.privatefolder.PrivateFolderThumbnailLoader(contextProvider.get(), loggerBinding.get(), this.placeholderBinding.get(), "private_folder_thumbnail.db", this.excludePathsHelperBinding.get(), localBroadcastManagerProvider.get(), this.intentFactoryBinding.get(), this.preferenceStoreBinding.get(), this.downloadTransportBinding.get(), this.fileCacheBinding.get()));
    final Binding<com.bridato.syncdrive.android.model.util.MediaTypeClassifier> mediaTypeClassifierBinding = Binding.scoped(() -> new com.bridato.syncdrive.android.model.util.MediaTypeClassifier(fileCacheBinding.get()));
    final Binding<com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManager> thumbnailCacheManagerBinding = Binding.scoped(() -> new com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManagerImpl(loggerBinding.get(), this.sharedInstanceFactoryBinding.get(), this.memoryCacheBinding.get(), placeholderBinding.get(), this.valueLoadTaskFactoryBinding.get(), this.sessionInfoBinding.get(), fileContentMapperBinding.get(), imageLoaderBinding.get(), contextProvider.get()));
    final Binding<com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManagerFactory> clientSyncManagerFactoryBinding = Binding.scoped(() -> new com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManagerFactory(dispatcherProviderBinding, this.clientSyncVaultCacheBinding, this.deleteFilesMetaFromVaultCacheTaskBinding, this.vaultSyncRequesterBinding, this.syncAdapterHelperBinding, producedObjectBinding, this.deleteFilesMetaTaskFactoryBinding, this.clientSyncConfigurableBinding, loggerBinding, this.groupedFolderItemSourceFactoryBinding, this.deleteFilesMetaTaskFactoryBinding, this.groupedFolderItemSourceFactoryBinding));
    final Binding<com.minonia.mobilecomponents.android.storage.HandsetStorageHandler> handsetStorageHandlerBinding = Binding.scoped(() -> new com.minonia.mobilecomponents.android.storage.HandsetStorageHandler(resourcesProvider.get(), this.handsetStoragePhoneBinding.get(), this.handsetStorageSecondaryBinding.get(), this.handsetStorageRemovableBinding.get(), this.handsetStorageOtherBinding.get(), this.handsetStorageReadWriteBinding.get()));
    final Binding<app.feature.PMarker> pMarkerBinding = Binding.scoped(() -> new app.feature.PMarker());
    final Binding<app.config5.JsonSerializer2> jsonSerializer2Binding = Binding.scoped(() -> new app.config5.JsonSerializer2(gsonProvider.get()));
    final Binding<app.config3.AppConfigStore> appConfigStoreBinding = Binding.scoped(() -> new app.config3.AppConfigStore());
    final Binding<app.config3.AppConfigFileLoader> appConfigFileLoaderBinding = Binding.scoped(() -> new app.config3.AppConfigFileLoader(contextProvider.get(), loggerBinding.get(), jsonSerializer2Binding.get(), appConfigBinding.get()));
    final Binding<app.di.factory3.SubscriptionHelper> subscriptionHelperBinding = Binding.scoped(() -> new app.di.factory3.SubscriptionHelper(loggerBinding.get(), contextProvider.get(), syncPreferenceStoreBinding.get()));
    final Binding<app.feature.DefaultHelper> defaultHelperBinding = Binding.scoped(() -> new app.feature.DefaultHelper());
    final Binding<app.stories.factories.SipCallFactory> sipCallFactoryBinding = Binding.scoped(() -> new app.stories.factories.SipCallFactory(this.sipApiBinding, this.analyticsSettingsBinding.get()));
    final Binding<app.analytics.AnalyticsSettings> analyticsSettingsBinding = Binding.scoped(() -> new app.sip.SipAnalyticsConfig(resourcesProvider.get(), sncConfigManagerBinding.get(), featureCheckerBinding, authenticationStorageBinding.get(), appInfoProviderBinding.get()));
    final Binding<account3.AccountRemoveCallbackFactory> accountRemoveCallbackFactoryBinding = Binding.scoped(() -> new account3.AccountRemoveCallbackFactory(loggerBinding, contextProvider, preferenceStoreBinding));
    final Binding<app.feature.NMarker> nMarkerBinding = Binding.scoped(() -> new app.feature.NMarker());
    final Binding<apiconfig.UserAgentProvider> userAgentProviderBinding = Binding.scoped(() -> new apiconfig.UserAgentProvider(contextProvider.get(), versionChecksBinding.get(), sncConfigManagerBinding.get(), packageManagerProvider.get()));
    final Binding<com.minonia.mobilecomponents.android.snc.manager.ConfigurationManager> configurationManagerBinding = Binding.scoped(() -> new com.minonia.mobilecomponents.android.snc.manager.ConfigurationManager(this.sncSettingsBinding.get(), loggerBinding.get(), this.sncConfigStoreBinding.get(), this.mergeOrderStoreBinding.get(), dispatcherProviderBinding.get(), appPreferencesBinding.get(), this.sncNetworkManagerBinding.get()));
    final Binding<com.minonia.mobilecomponents.android.snc.store.SncConfigStore> sncConfigStoreBinding = Binding.scoped(() -> new com.minonia.mobilecomponents.android.snc.store.SncConfigStore(loggerBinding.get(), this.xmlConfigParserFactoryBinding.get(), this.configMergerBinding.get(), contextProvider.get(), gsonProvider.get(), sncConverterBinding.get(), this.httpResponseHelperBinding.get()));
    final Binding<app.contacts.sync2.ContactSyncService> contactSyncServiceBinding = Binding.scoped(() -> new app.sync7.SyncClient(contextProvider.get(), loggerBinding.get(), textComparatorBinding.get(), deviceInfoBinding.get(), this.syncClientHostBinding.get(), this.syncCredentialsBinding.get(), this.syncNotifierBinding.get(), this.fentaNorBinding, placeholderBinding.get(), networkManagerBinding.get()));
    final Binding<com.minonia.android.model.usage.UsageHelper> usageHelperBinding = Binding.scoped(() -> new com.minonia.android.model.usage.UsageHelper(this.usageProviderBinding.get(), dispatcherProviderBinding.get()));
    final Binding<auth.AuthenticationCallback> authenticationCallbackBinding = Binding.scoped(() -> new app.nab.auth.NabAuthErrorHandler(authControllerBinding, nabUtilBinding.get(), contextProvider.get()));
    final Binding<app.description.factory2.LocalDocumentsHandler> localDocumentsHandlerBinding = Binding.scoped(() -> new app.description.factory2.LocalDocumentsHandler(loggerBinding.get(), this.documentDescriptionSourceBinding.get(), contextProvider.get()));
    final Binding<com.minonia.android.features.notifier.NotifierActions> notifierActionsBinding = Binding.unscoped(() -> impl().highlightNotifierHandlerBinding.get());
    final Binding<com.bridato.syncdrive.android.model.util.OutputStreamFactory> outputStreamFactoryBinding = Binding.scoped(() -> new com.bridato.syncdrive.android.model.util.DefaultOutputStreamFactory(this.objectStreamRegistryBinding.get()));
    final Binding<streams.ObjectReaderFactory> objectReaderFactoryBinding = Binding.scoped(() -> new streams.ObjectReaderFactory());
    final Binding<app.session.UserAttributesReporter> userAttributesReporterBinding = Binding.scoped(() -> new app.session.UserAttributesReporter(loggerBinding.get(), sharedPreferencesProvider.get(), jsonStoreBinding.get(), permissionManagerBinding, nabUtilBinding.get(), contextProvider.get(), analyticsServiceBinding.get(), this.userInfoBinding.get(), analyticsInboxManagerBinding.get(), dataConverterBinding.get(), this.emptyMarkerBinding.get(), this.debugLoggerBinding.get(), userAgentProviderBinding.get(), preferenceStoreBinding.get(), nabUiUtilsBinding.get(), featureCheckerBinding));
    final Binding<com.minonia.mobilecomponents.android.dvtransfer.observerstore.DVTBackUpObserverStore> dVTBackUpObserverStoreBinding = Binding.scoped(() -> new com.minonia.mobilecomponents.android.dvtransfer.observerstore.DVTBackUpObserverStore(dispatcherProviderBinding.get()));
    final Binding<java.util.List> listBinding = Binding.scoped(() -> java.util.Arrays.asList(new app.pairs.LongPair(1L, 0L), new app.pairs.LongPair(8L, 0L)) /* the message data classes, call logs (1) and messages (8), that MessagesService.startBackUp reads */);
    final Binding<app.biometric.UserValidator> userValidatorBinding = Binding.scoped(() -> new app.biometric.UserValidatorImpl());
    final Binding<app.config8.ConfigProvider> configProviderBinding = Binding.scoped(() -> new com.minonia.android.privatefolder.configuration.UserAuthConfigProvider(contextProvider.get(), apiConfigManagerBinding.get(), authenticationStorageBinding.get()));
    final Binding<app.id3auth.Id3Configurable> id3ConfigurableBinding = Binding.scoped(() -> new com.minonia.android.privatefolder.configuration.Id3ConfigProvider(apiConfigManagerBinding.get()));
    final Binding<app.id3auth.Id3AuthenticatorApi> id3AuthenticatorApiBinding = Binding.scoped(() -> new app.id3auth.Id3AuthenticatorDelegate(this.id3AuthenticatorBinding.get()));
    final Binding<com.bridato.syncdrive.android.model.util.EmptyHolder> emptyHolderBinding = Binding.scoped(() -> new com.bridato.syncdrive.android.model.util.EmptyHolder());
    final Binding<app.factories.LegacyStoryProvider> legacyStoryProviderBinding = Binding.scoped(() -> new app.factories.LegacyStoryProvider(this.storyRepositoryBinding.get(), this.descriptionSelectionListenerBinding.get()));
    final Binding<com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailLoader> thumbnailmanagerThumbnailLoaderBinding = Binding.scoped(() -> new com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailLoader(this.sessionInfoBinding.get(), thumbnailCacheManagerBinding.get(), thumbnailLocalFileDaoBinding.get(), loggerBinding.get(), imageLoaderBinding.get(), contextProvider.get(), this.thumbnailCacheCleanerBinding.get(), this.localThumbnailCreatorBinding.get(), this.thumbnailRequestBuilderBinding.get(), logBinding.get(), fileContentMapperBinding.get(), this.thumbnailRetryHashBinding.get(), this.linkBuilderBinding.get()));
    final Binding<apirequest.ApiRequestHeaders> apiRequestHeadersBinding = Binding.scoped(() -> new apirequest.ApiRequestHeaders(authSessionBinding.get(), sncConfigManagerBinding.get(), userAgentProviderBinding.get(), this.featureAvailabilityBinding.get(), authHeaderBuilderBinding.get(), authenticationStorageBinding.get()));
    final Binding<com.bridato.syncdrive.android.model.util.MessageLooperThread> messageLooperThreadBinding = Binding.scoped(() -> new com.bridato.syncdrive.android.model.util.MessageLooperThread(loggerBinding.get()));
    final Binding<com.minonia.android.features.restore.RestoreScannerManager> restoreScannerManagerBinding = Binding.scoped(() -> new com.minonia.android.features.restore.RestoreScannerManager(this.mediaScanTaskFactoryBinding.get(), preferenceStoreBinding.get(), notificationFacadeBinding.get(), sncConfigManagerBinding.get(), loggerBinding.get(), vaultSyncManagerBinding.get(), syncPreferenceStoreBinding.get(), this.searchTaskFactoryBinding.get(), this.mineVanControllerBinding.get()));
    final Binding<com.minonia.mobilecomponents.android.restore.RestoreTaskFactory> restoreTaskFactoryBinding = Binding.scoped(() -> new com.minonia.mobilecomponents.android.restore.RestoreTaskFactory(loggerBinding, contextProvider, this.taskRunnerBinding, serviceStopperBinding, syncBackupManagerBinding, powerManagerProvider, downloadControllerBinding, downloadDescriptionItemHolderBinding, this.fileUtils2Binding, restoreTaskRestoreCallbackBinding, this.messagesServiceFactoryBinding, mineVanServiceBinding, appFeedbackHandlerBinding, this.restoreControllerBinding, analytics2Binding, this.digitalVaultRestoreServiceBinding, transferListenerBinding, serviceHelperBinding));
    final Binding<features.StoryThumbnailLinks> storyThumbnailLinksBinding = Binding.scoped(() -> new features.StoryThumbnailLinks(localThumbnailSourceBinding.get(), sncConfigManagerBinding.get(), this.linkBuilderBinding.get()));
    final Binding<app.holder2.ObjectFactory> objectFactoryBinding = Binding.scoped(() -> new app.holder2.ObjectFactory());
    final Binding<app.codec.UrlCodec> urlCodecBinding = Binding.scoped(() -> new app.codec.UrlCodec());
    final Binding<app.singleton3.Product> productBinding = Binding.scoped(() -> (app.singleton3.Product) new app.singleton3.SingletonSupplier().get());
    final Binding<app.dialogs2.FileMenuCallback> fileMenuCallbackBinding = Binding.scoped(() -> new app.dialogs2.PictureItemValidator());
    final Binding<app.cache.PlaylistDefinitionTaskFactory> playlistDefinitionTaskFactoryBinding = Binding.scoped(() -> new app.cache.PlaylistDefinitionTaskFactory(loggerBinding, placeholderBinding, this.playlistDefinitionDataSourceBinding));
    final Binding<com.bridato.syncdrive.android.model.util.SelectionHandler> selectionHandlerBinding = Binding.scoped(() -> new com.bridato.syncdrive.android.model.util.SelectionHandler(contextProvider.get(), loggerBinding.get(), dataConverterBinding.get(), outputStreamFactoryBinding.get(), objectReaderFactoryBinding.get()));
    final Binding<com.bridato.syncdrive.android.model.util.FilePathHashSets> filePathHashSetsBinding = Binding.scoped(() -> new com.bridato.syncdrive.android.model.util.FilePathHashSets());
    final Binding<com.bridato.syncdrive.android.model.configuration.ExcludePathsHelper> excludePathsHelperBinding = Binding.scoped(() -> new com.bridato.syncdrive.android.model.configuration.ExcludePathsHelper(loggerBinding.get(), apiConfigManagerBinding.get(), this.transferControllerBinding.get(), this.backupPathHelperBinding.get(), dataStorageBinding.get()));
    final Binding<mediascanner.ContextInjectable> contextInjectableBinding = Binding.scoped(() -> new mediascanner.ContextInjectable(contextProvider.get()));
    final Binding<com.bridato.syncdrive.android.model.util.DescriptionItemStore> descriptionItemStoreBinding = Binding.scoped(() -> new com.bridato.syncdrive.android.model.util.DescriptionItemStore(featureCheckerBinding, privateFolderThumbnailLoaderBinding, localThumbnailSourceBinding.get()));
    final Binding<app.dialog3.DownloadFileActionFactory> downloadFileActionFactoryBinding = Binding.scoped(() -> new app.dialog3.DownloadFileActionFactory(loggerBinding, dataConverterBinding, mediaTypeClassifierBinding, downloadDescriptionItemHolderBinding, sncConfigManagerBinding, downloadQueueBinding, dataStorageBinding, this.transferControllerBinding, thumbnailCacheManagerBinding, networkSwitchingDialogsBinding, toastHelperBinding, restoreScreenBinding, contextProvider, windowManagerProvider, notificationFacadeBinding, preferenceStoreBinding, localThumbnailSourceBinding, privateFolderThumbnailLoaderBinding, this.digitalVaultRestoreServiceBinding, this.restoreControllerBinding, permissionManagerBinding, searchSessionBinding, serviceHelperBinding, batteryStateBinding));
    final Binding<query2.DataSource2> dataSource2Binding = Binding.scoped(() -> new query2.QueryMapper(this.apiConfigurationBinding.get(), loggerBinding.get(), dataConverterBinding.get(), pageSizeResolverBinding.get()));
    final Binding<remote.description.RemoteDescriptionFactory> remoteDescriptionFactoryBinding = Binding.scoped(() -> new remote.description.RemoteDescriptionFactory(groupDescriptionItemManagerBinding.get(), sncConfigManagerBinding.get(), loggerBinding.get(), dataConverterBinding.get(), mediaItemQueryBinding.get(), authSessionBinding.get(), fileCacheBinding.get(), this.queryTranslatorBinding.get(), fileNodeServiceBinding.get(), this.linkBuilderBinding.get(), featureCheckerBinding, downloadTransportBinding.get()));
    final Binding<playlistapi.PlaylistDefinitionDataSource> playlistDefinitionDataSourceBinding = Binding.scoped(() -> new com.bridato.syncdrive.android.model.datalayer.api.dvext.user.impl.PlaylistDefinitionManagerImpl(this.apiConfigManagerBinding.get(), this.authSessionBinding.get(), this.playListApiBinding, this.authHeaderBuilderBinding.get(), loggerBinding.get(), this.playlistManagerBinding.get()));
    final Binding<playlistapi.PlaylistDefinitionRemote> playlistDefinitionRemoteBinding = Binding.scoped(() -> new com.bridato.syncdrive.android.model.datalayer.api.dvext.user.impl.PlaylistManagerImpl(sncConfigManagerBinding.get(), this.authSessionBinding.get(), loggerBinding.get(), this.dataConverterBinding.get(), new app.xml.StreamItemFactory(this.dataConverterBinding, loggerBinding, sncConfigManagerBinding, this.authSessionBinding), this.playListApiBinding, this.authHeaderBuilderBinding.get(), this.playlistManagerBinding.get(), this.clientSyncRepositoryBinding.get(), this.playlistUtilBinding.get()));
    final Binding<com.bridato.syncdrive.android.model.util.AlbumHeroHelper> albumHeroHelperBinding = Binding.scoped(() -> (com.bridato.syncdrive.android.model.util.AlbumHeroHelper) new com.bridato.syncdrive.android.model.util.AlbumHeroHelperFactory(mediaTypeClassifierBinding).get());
    final Binding<app.query2.SummaryQueryController> summaryQueryControllerBinding = Binding.scoped(() -> new app.query2.SummaryQueryController(dataSource2Binding.get(), loggerBinding.get(), placeholderBinding.get(), syncItemQueryHandlerBinding, remoteDescriptionFactoryBinding.get(), pageSizeResolverBinding.get()));
    final Binding<app.query2.FilesQuery> filesQueryBinding = Binding.scoped(() -> new app.query2.FilesQuery(dataSource2Binding.get(), loggerBinding.get(), placeholderBinding.get(), pageSizeResolverBinding.get(), this.descriptionListBuilderBinding));
    final Binding<app.query2.RepositoryQueryController> repositoryQueryControllerBinding = Binding.scoped(() -> new app.query2.RepositoryQueryController(dataSource2Binding.get(), apiConfigManagerBinding.get(), repositoryProviderBinding, loggerBinding.get(), pageSizeResolverBinding.get(), placeholderBinding.get()));
    final Binding<app.query2.DescriptionListBuilder> descriptionListBuilderBinding = Binding.scoped(() -> new app.query2.DescriptionListBuilder(remoteDescriptionFactoryBinding.get(), loggerBinding.get(), albumHeroHelperBinding.get(), dataConverterBinding.get(), apiConfigManagerBinding.get(), this.folderDetailProviderBinding, this.featuresFolderDetailProviderBinding, localThumbnailSourceBinding.get(), syncItemQueryHandlerBinding, repositoryProviderBinding, privateFolderThumbnailLoaderBinding, this.obtaZoDataSourceBinding, featureCheckerBinding));
    final Binding<download2.DownloadController> download2DownloadControllerBinding = Binding.scoped(() -> new download2.DownloadControllerImpl(loggerBinding.get(), this.textComparatorBinding.get(), this.remoteServiceBinding.get(), this.clockProviderBinding.get(), this.transportFactoryBinding.get(), this.dvtUserApiBinding.get(), this.fileCacheBinding.get(), this.contentHasherBinding.get(), new app.files2.FileDownloader(this.versionChecksBinding.get(), loggerBinding.get(), this.utilDataStorageBinding.get(), this.dvtUserApiBinding.get(), new fileio.FileWriterFactory(), new fileio.RandomAccessFactory(), this.storageHandlerBinding.get())));
    final Binding<measure.ValueProvider> valueProviderBinding = Binding.scoped(() -> new app.config7.ApiConfigAdapter(sncConfigManagerBinding.get()));
    final Binding<com.minonia.mobilecomponents.android.dvtransfer.util.ContentHasher> contentHasherBinding = Binding.scoped(() -> new com.minonia.mobilecomponents.android.dvtransfer.util.ContentHasher(customFileInputStreamFactoryBinding.get(), loggerBinding.get(), mediaFileAccessBinding.get()));
    final Binding<sync.SyncConfiguration> syncConfigurationBinding = Binding.scoped(() -> new sync.BackupUploadListener(loggerBinding.get(), this.syncBackupManagerBinding));
    final Binding<app.transfer.upload.UploadTaskFactory> uploadTaskFactoryBinding = Binding.scoped(() -> new app.transfer.upload.UploadTaskFactory(loggerBinding, transportFactoryBinding, threadUtilsBinding, ixvaVioBinding, dvtUserApiBinding, mediaFileAccessBinding, customFileInputStreamFactoryBinding, dvRequestBuilderBinding, headerBuilderBinding, uploadOperationsBinding, featureMatcherBinding));
    final Binding<com.minonia.mobilecomponents.android.dvtransfer.upload.transport.TransferFlags> transferFlagsBinding = Binding.scoped(() -> new com.minonia.mobilecomponents.android.dvtransfer.upload.transport.TransferFlags());
    final Binding<com.minonia.mobilecomponents.android.dvtransfer.upload.transport.QueueProgressStorage> queueProgressStorageBinding = Binding.scoped(() -> new com.minonia.mobilecomponents.android.dvtransfer.upload.transport.QueueProgressStorage(contextProvider.get(), loggerBinding.get()));
    final Binding<com.minonia.mobilecomponents.android.dvtransfer.util.ServiceUnavailableHandler> serviceUnavailableHandlerBinding = Binding.scoped(() -> new com.minonia.mobilecomponents.android.dvtransfer.util.ServiceUnavailableHandler(loggerBinding.get(), dvtUserApiBinding.get(), transportClientBinding, this.dateStringParserBinding.get(), alarmManagerProvider.get()));
    final Binding<app.download3.FileDetailTaskFactory> fileDetailTaskFactoryBinding = Binding.scoped(() -> new app.download3.FileDetailTaskFactory(this.availabilityCheckerBinding, dispatcherProviderBinding));
    final Binding<com.minonia.mobilecomponents.android.dvtransfer.util.MediaStoreFileChecker> mediaStoreFileCheckerBinding = Binding.scoped(() -> new com.minonia.mobilecomponents.android.dvtransfer.util.MediaStoreFileChecker(mediaFileAccessBinding.get()));
    final Binding<app.upload.ChecksumAssigner> checksumAssignerBinding = Binding.scoped(() -> new app.upload.ChecksumAssigner(loggerBinding.get(), contentHasherBinding.get(), mediaStoreFileCheckerBinding.get()));
    final Binding<com.minonia.mobilecomponents.android.dvtransfer.upload.service.BatchFileCreatorHandler.Factory> batchFileCreatorHandlerFactoryBinding = Binding.scoped(() -> com.minonia.mobilecomponents.android.dvtransfer.upload.service.BatchFileCreatorHandlerFactoryImpl.provide(this.serviceBatchFileCreatorHandlerFactoryBinding.get()).get());
    final Binding<app.upload.UploadErrorHandler.Factory> uploadErrorHandlerFactoryBinding = Binding.scoped(() -> (app.upload.UploadErrorHandler.Factory) uploadManager -> new app.upload.UploadErrorHandler(uploadManager, this.dvtUserApiBinding.get(), loggerBinding.get()));
    final Binding<com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadAsyncModelFactory> uploadAsyncModelFactoryBinding = Binding.scoped(() -> new com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadAsyncModelFactory(loggerBinding, contextProvider, this.metaDataJsonGeneratorBinding, dvRequestBuilderBinding, dvtUserApiBinding, ixvaVioBinding, serviceUnavailableHandlerBinding, dispatcherProviderBinding, this.jobManagerBinding, this.fileFinalizerBinding));
    final Binding<com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadTaskFactory> transportUploadTaskFactoryBinding = Binding.scoped(() -> new com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadTaskFactory(loggerBinding, uploadErrorHandlerFactoryBinding, dvtUserApiBinding, dispatcherProviderBinding, uploadTaskFactoryBinding));
    final Binding<app.sync.AuthSdkController> authSdkControllerBinding = Binding.scoped(() -> new app.sync.AuthSdkController(this.atpConfiguratorBinding.get(), this.authSdkCallbackWrapperBinding.get(), this.atpConfigurableWrapperBinding.get(), this.accountManagerHolderBinding.get()));
    final Binding<app.features.FeatureAvailability> featureAvailabilityBinding = Binding.scoped(() -> new com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.WlUserAccount(loggerBinding.get(), textComparatorBinding.get(), preferenceStoreBinding.get(), authSessionBinding, ixvaVioBinding, downloadRequestFactoryBinding, featureCheckerBinding, apiConfigManagerBinding.get(), analyticsServiceBinding.get(), dispatcherProviderBinding.get()));
    final Binding<app.notification.NabSyncNotificationCallback> nabSyncNotificationCallbackBinding = Binding.scoped(() -> (app.notification.NabSyncNotificationCallback) new app.notification.SyncEngineFactory(contextProvider, loggerBinding, notificationFacadeBinding, featureCheckerBinding, nabUtilBinding, syncStateBinding, this.localContentsTaskFactoryBinding, this.logOutTaskFactoryBinding, this.nabSyncServiceHandlerFactoryBinding, preferenceStoreBinding, intentFactoryBinding, localBroadcastManagerProvider, storyDescriptionHelperBinding, analyticsServiceBinding, analyticsSessionManagerBinding, jsonStoreBinding, this.drawableBitmapConverterBinding, imageLoaderBinding, this.storyAlarmSchedulerBinding, service2PreferenceStoreBinding, dataConverterBinding, autoRestoreServiceBinding, appLabelReplacerBinding).get());
    final Binding<presenter.PresenterFactory> presenterFactoryBinding = Binding.scoped(() -> new presenter.PresenterFactory(loggerBinding, syncServiceCheckerBinding, preferenceStoreBinding, sncConfigManagerBinding, authSessionBinding, syncStateBinding, dispatcherProviderBinding, sncConfigRequestBinding, syncPreferenceStoreBinding));
    final Binding<clientsync.BackupStatusReporter> backupStatusReporterBinding = Binding.scoped(() -> new clientsync.BackupStatusReporter(preferenceStoreBinding.get(), this.connectivityMonitorBinding.get()));
    final Binding<com.bridato.syncdrive.android.model.nab.NabSyncServiceHandlerFactory> nabSyncServiceHandlerFactoryBinding = Binding.scoped(() -> new sync.nab.NabSyncServiceHandlerFactoryImpl(loggerBinding.get(), this.iSyncManagerBinding, this.authenticationStorageBinding, this.tokenStoreBinding));
    final Binding<app.provisioning.ProvisioningApi> provisioningApiBinding = Binding.scoped(() -> new retrofit2.Retrofit.Builder().baseUrl("https://localhost/").client(new okhttp3.OkHttpClient())
            .addConverterFactory(retrofit2.converter.simplexml.SimpleXmlConverterFactory.createNonStrict()).build().create(app.provisioning.ProvisioningApi.class));
    final Binding<com.torsavio.android.sync.rpc.ISyncManager> iSyncManagerBinding = Binding.scoped(() -> {
        final com.torsavio.android.sync.service.impl.SyncManagerImpl syncManager = new com.torsavio.android.sync.service.impl.SyncManagerImpl(contextProvider.get(), loggerBinding.get(),
                () -> this.provisioningApiBinding.get(),
                analyticsServiceBinding.get(), stringCipherBinding.get(), androidSystemInfoBinding.get(),
                () -> loggerBinding.get().d("SyncManager", "duplicate contacts found"), apiConfigManagerBinding.get(), searchSessionBinding.get(), threadUtilsBinding.get(), tokenStoreBinding.get());
        syncManager.initSystemRegistrationServices();
        return syncManager;
    });
    final Binding<app.analytics2.ConnectivityMonitor> connectivityMonitorBinding = Binding.scoped(() -> this.backupRunAnalyticsBinding.get());
    final Binding<com.bridato.syncdrive.android.model.nab.utils.ContactAnalyticHandler> contactAnalyticHandlerBinding = Binding.scoped(() -> new com.bridato.syncdrive.android.model.nab.utils.ContactAnalyticHandler(contextProvider.get(), analyticsServiceBinding.get(), androidAccountHelperBinding.get(), loggerBinding.get()));
    final Binding<com.bridato.syncdrive.android.model.util.FileUtils> fileUtilsBinding = Binding.scoped(() -> new com.bridato.syncdrive.android.model.util.FileUtils(contextProvider.get(), loggerBinding.get(), usageHelperBinding.get(), preferenceStoreBinding.get(), sncConfigManagerBinding.get(), notificationFacadeBinding.get(), this.progressListenerBinding.get(), featureCheckerBinding));
    final Binding<app.sync.factories.ReportMapper> reportMapperBinding = Binding.scoped(() -> new app.sync.factories.ReportMapper());
    final Binding<clientsync.AttributeRecorder> attributeRecorderBinding = Binding.scoped(() -> new clientsync.AttributeRecorder(sncConfigManagerBinding.get(), searchSessionBinding.get()));
    final Binding<app.contacts.sync2.ContactService> contactServiceBinding = Binding.scoped(() -> new app.contacts.sync2.ContactService(contactSyncServiceBinding.get(), this.weakReferenceBinding.get()));
    final Binding<clientsync.BackupStartListener> backupStartListenerBinding = Binding.scoped(() -> this.backupRunAnalyticsBinding.get());
    final Binding<com.minonia.android.backupskip.BackUpSkipAnalyticsProvider> backUpSkipAnalyticsProviderBinding = Binding.scoped(() -> new com.minonia.android.backupskip.BackUpSkipAnalyticsProvider(contextProvider.get(), loggerBinding.get(), analyticsServiceBinding, preferenceStoreBinding.get()));
    final Binding<app.analytics2.MediaBackupTracker> mediaBackupTrackerBinding = Binding.scoped(() -> new app.analytics2.MediaBackupTracker(analyticsServiceBinding, preferenceStoreBinding.get()));
    final Binding<com.bridato.syncdrive.android.model.util.sync.SyncBackUpController> syncBackUpControllerBinding = Binding.scoped(() -> (com.bridato.syncdrive.android.model.util.sync.SyncBackUpController) new com.bridato.syncdrive.android.model.util.sync.SyncWorkerFactory(transportClientBinding, digitalVaultBackUpServiceBinding, preferenceStoreBinding, sncConfigManagerBinding, authSessionBinding, syncBackupManagerBinding, descriptionItemStoreBinding, storageHandlerBinding, mediaItemQueryBinding, fileControllerBinding, threadFactoryProvider, nabSyncNotificationCallbackBinding, syncSettingsManagerBinding, loggerBinding, syncStateBinding, powerManagerProvider, this.fileUtils2Binding, connectivityMonitorBinding, this.rcsFeatureFlagsBinding, this.uploadActionFactoryBinding, attributeRecorderBinding, this.assetScannerSdkManagerBinding, this.messagesServiceFactoryBinding, mineVanServiceBinding, backUpSkipAnalyticsProviderBinding, permissionManagerBinding, searchSessionBinding, sncConfigRequestBinding, backUpListenerBinding, contextProvider, (javax.inject.Provider) via(new com.bridato.syncdrive.android.model.util.sync.ComparatorFactory())).get());
    final Binding<com.minonia.android.features.lornetro.ScreenshotFileClassifier> screenshotFileClassifierBinding = Binding.scoped(() -> new com.minonia.android.features.lornetro.ScreenshotFileClassifier(loggerBinding.get(), sncConfigManagerBinding.get()));
    final Binding<scanpath.ScanPathSourceTagger> scanPathSourceTaggerBinding = Binding.scoped(() -> new scanpath.ScanPathSourceTagger(loggerBinding.get(), featureCheckerBinding, this.backupPathHelperBinding.get()));
    final Binding<app.cache.PlaylistModelTaskFactory> playlistModelTaskFactoryBinding = Binding.scoped(() -> new app.cache.PlaylistModelTaskFactory(loggerBinding, placeholderBinding, playlistDefinitionRemoteBinding));
    final Binding<app.cache.ItemPathsLoadTaskFactory> itemPathsLoadTaskFactoryBinding = Binding.scoped(() -> new app.cache.ItemPathsLoadTaskFactory(loggerBinding, placeholderBinding, playlistDefinitionRemoteBinding, dataSource2Binding, descriptionListBuilderBinding, selectionHandlerBinding));
    final Binding<app.gallery.AlbumArtCache> albumArtCacheBinding = Binding.scoped(() -> new app.gallery.AlbumArtCache(loggerBinding.get(), textComparatorBinding.get(), playlistDefinitionRemoteBinding.get(), remoteDescriptionFactoryBinding.get(), dataStorageBinding.get(), fileContentMapperBinding.get()));
    final Binding<app.stories7.StoryFormatter> storyFormatterBinding = Binding.scoped(() -> new app.stories7.StoryFormatter(resourcesProvider.get()));
    final Binding<app.minevan.MineVanController> mineVanControllerBinding = Binding.scoped(() -> new app.minevan.MineVanController(this.messagesServiceFactoryBinding.get(), loggerBinding.get(), mineVanServiceBinding.get()));
    final Binding<com.minonia.android.assetscanner.integration.AssetScannerSdkManager> assetScannerSdkManagerBinding = Binding.scoped(() -> new com.minonia.android.assetscanner.integration.AssetScannerSdkManager(loggerBinding.get(), contextProvider.get(), photoVideoAssetScannerBinding.get(), this.genericAssetScannerBinding.get(), this.musicAssetScannerBinding.get(), descriptionItemFactoryBinding.get(), storageHandlerBinding.get(), this.syncableItemFilterBinding.get(), mediaFileHelperBinding.get(), sncConfigManagerBinding.get(), mediaItemQueryBinding.get(), this.photoVideoScanListenerBinding.get(), this.musicScanListenerBinding.get(), localMediaManagerBinding.get(), syncSettingsManagerBinding.get()));
    final Binding<app.stories3.StoryRepository> storyRepositoryBinding = Binding.scoped(() -> new app.stories3.StoryRepository(loggerBinding.get(), dispatcherProviderBinding.get(), this.descriptionSelectionListenerBinding.get(), itemDaoBinding));
    final Binding<app.playlist2.DescriptionSelectionListener> descriptionSelectionListenerBinding = Binding.scoped(() -> new app.playlist2.LegacyStoryToDescriptionItemConverter(this.loggerBinding.get(), this.itemDaoBinding, this.clientSyncManagerFactoryBinding, this.mediaItemBuilderBinding, this.queryTranslatorBinding, this.fileNodeMapperBinding, this.remoteDescriptionFactoryBinding, this.localThumbnailSourceBinding, this.storyFormatterBinding));
    final Binding<com.minonia.mobilecomponents.android.clientsync.provider.VaultUris> vaultUrisBinding = Binding.scoped(() -> new com.minonia.mobilecomponents.android.clientsync.provider.VaultUris(contextProvider.get(), objectFactoryBinding.get()));
    final Binding<com.bridato.syncdrive.android.ui.util.StringProvider> stringProviderBinding = Binding.scoped(() -> new com.bridato.syncdrive.android.ui.util.AppLabelReplacer(resourcesProvider.get(), loggerBinding.get()));
    final Binding<app.query2.FileControllerImpl> fileControllerImplBinding = Binding.scoped(() -> new app.query2.FileControllerImpl(loggerBinding.get(), vaultSyncManagerBinding.get(), summaryQueryControllerBinding.get(), filesQueryBinding.get(), playlistQueryBinding.get(), repositoryQueryControllerBinding.get(), descriptionListBuilderBinding.get(), fileNodeServiceBinding.get(), downloadTransportBinding.get(), dataSource2Binding.get(), clientSyncManagerFactoryBinding.get()));
    final Binding<com.bridato.syncdrive.android.model.util.FileUriHelper> fileUriHelperBinding = Binding.scoped(() -> new com.bridato.syncdrive.android.model.util.FileUriHelper(contextProvider.get(), intentFactoryBinding.get(), fileFactoryBinding.get(), loggerBinding.get()));
    final Binding<app.quaroza.ShareTaskHelper> shareTaskHelperBinding = Binding.scoped(() -> new app.quaroza.ShareTaskHelper(loggerBinding.get()));
    final Binding<app.quaroza.ShareTaskClient> shareTaskClientBinding = Binding.scoped(() -> new app.quaroza.ShareTaskClient(loggerBinding.get()));
    final Binding<app.quaroza.ShareInfoClient> shareInfoClientBinding = Binding.scoped(() -> new app.quaroza.ShareInfoClient(loggerBinding.get()));
    final Binding<app.quaroza.MembersClient> membersClientBinding = Binding.scoped(() -> new app.quaroza.MembersClient(loggerBinding.get()));
    final Binding<app.share.api.ShareApi> shareApiBinding = retrofitApi("ShareApi", nm -> () -> (app.share.api.ShareApi) nm.get().getOrCreateRetrofitApi(285409280));
    final Binding<com.minonia.salt.LinkBuilder> linkBuilderBinding = Binding.scoped(() -> new com.minonia.salt.LinkBuilder(logBinding.get(), saltModuleWrapperBinding.get()));
    final Binding<app.factory2.TaskRunner> taskRunnerBinding = Binding.scoped(() -> new app.factory2.TaskRunner());
    final Binding<com.minonia.mobilecomponents.android.dvtransfer.util.FileUriProvider> fileUriProviderBinding = Binding.scoped(() -> new com.minonia.mobilecomponents.android.dvtransfer.util.FileUriProvider(versionChecksBinding.get(), objectFactoryBinding.get(), contextProvider.get()));
    final Binding<com.minonia.mobilecomponents.android.dvtransfer.util.AppNameResolver> appNameResolverBinding = Binding.scoped(() -> new com.minonia.mobilecomponents.android.dvtransfer.util.AppNameResolver(loggerBinding.get(), contextProvider.get()));
    final Binding<com.bridato.syncdrive.android.model.util.ObjectStreamRegistry> objectStreamRegistryBinding = Binding.scoped(() -> new com.bridato.syncdrive.android.model.util.ObjectStreamRegistry(loggerBinding.get()));
    final Binding<com.bridato.syncdrive.android.model.util.ObserverRegistry> observerRegistryBinding = Binding.scoped(() -> new com.bridato.syncdrive.android.model.util.ObserverRegistry());
    final Binding<assetquery.AssetQueryRepository> assetQueryRepositoryBinding = Binding.scoped(() -> new app.localdescription.LocalDescriptionFactoryImpl(contextProvider.get(), this.uriSetCacheBinding.get(), this.mediaQueryHelperBinding.get(), loggerBinding.get(), storageHandlerBinding.get(), this.mediaStoreHelperBinding.get(), this.mediaCursorMapperBinding.get()));
    final Binding<app.media.query.MediaQueryHelper> mediaQueryHelperBinding = Binding.scoped(() -> new app.media.query.MediaQueryHelper(storageHandlerBinding.get()));
    final Binding<mediaobserver.MediaTableObserverFactory> mediaTableObserverFactoryBinding = Binding.scoped(() -> new mediaobserver.MediaTableObserverFactory(contextProvider, assetQueryRepositoryBinding, mediaQueryHelperBinding, loggerBinding, this.mediaStoreHelperBinding, this.storagePathProviderBinding));
    final Binding<app.media.query.MediaStoreHelper> mediaStoreHelperBinding = Binding.scoped(() -> new app.media.query.MediaStoreHelper(loggerBinding.get(), contextProvider.get()));
    final Binding<app.localdescription.LocalFileBrowserFactory> localFileBrowserFactoryBinding = Binding.scoped(() -> new app.localdescription.LocalFileBrowserFactory(loggerBinding, this.storagePathProviderBinding, contentResolverProvider, storageHandlerBinding, this.mediaCursorMapperBinding, mediaStoreHelperBinding));
    final Binding<app.backup.sync.SharedInstanceFactory> sharedInstanceFactoryBinding = Binding.scoped(() -> new app.backup.sync.SharedInstanceFactory());
    final Binding<cache.MemoryCache> memoryCacheBinding = Binding.scoped(() -> new cache.MemoryCache());
    final Binding<com.minonia.mobilecomponents.android.thumbnailmanager.ValueLoadTaskFactory> valueLoadTaskFactoryBinding = Binding.scoped(() -> new com.minonia.mobilecomponents.android.thumbnailmanager.ValueLoadTaskFactory(threadUtilsBinding, this.localThumbnailCreatorBinding, loggerBinding));
    final Binding<app.session2.SessionInfo> sessionInfoBinding = Binding.scoped(() -> new com.bridato.syncdrive.android.model.thumbnails.ThumbnailRequestConfig(sncConfigManagerBinding.get(), featureCheckerBinding, deviceMemoryInfoBinding.get(), dataStorageBinding.get(), configPropertiesBinding.get(), userAgentProviderBinding.get(), featureAvailabilityBinding.get(), authenticationStorageBinding.get()));
    final Binding<com.minonia.mobilecomponents.android.clientsync.ClientSyncVaultCache> clientSyncVaultCacheBinding = Binding.scoped(() -> new com.minonia.mobilecomponents.android.clientsync.ClientSyncVaultCache(loggerBinding.get(), contentResolverProvider.get(), this.vaultUrisVaultPathUrisBinding.get(), this.calendarBinding, this.clockProviderBinding.get(), this.clientSyncConfigurableBinding.get(), resourcesProvider.get().getString(com.minonia.pcloud.android.syncdrive.R.string.unknown_timeline_date_text), resourcesProvider.get().getString(com.minonia.pcloud.android.syncdrive.R.string.local_assets_date_text), this.vaultUrisFileSelveTroTableBinding.get(), this.vaultUrisScreenshotsTableBinding.get(), this.vaultUrisScanPathAlbumsTableBinding.get(), this.vaultUrisObtaZoFileTableBinding.get(), this.clientSyncCursorMapperBinding.get(), this.vaultManagerBinding.get(), this.vaultUrisRepositoryClientAttributesUrisBinding.get(), this.elvoTixDatabaseBinding.get(), this.vaultDatabaseBinding.get(), this.vaultDatabaseHelperBinding.get(), this.dispatcherProviderBinding.get()));
    final Binding<com.minonia.mobilecomponents.android.clientsync.features.delete.DeleteFilesMetaFromVaultCacheTask> deleteFilesMetaFromVaultCacheTaskBinding = Binding.unscoped(() -> new com.minonia.mobilecomponents.android.clientsync.features.delete.DeleteFilesMetaFromVaultCacheTask(loggerBinding.get(), dispatcherProviderBinding.get(), this.vaultDatabaseHelperBinding.get(), this.elvoTixDatabaseBinding.get(), this.syncEnvironmentBinding.get(), clockProviderBinding.get()));
    final Binding<app.viewmodel.VaultSyncRequester> vaultSyncRequesterBinding = Binding.scoped(() -> new app.viewmodel.VaultSyncRequester(loggerBinding.get(), contextProvider.get(), intentFactoryBinding.get()));
    final Binding<com.minonia.mobilecomponents.android.clientsync.SyncAdapterHelper> syncAdapterHelperBinding = Binding.scoped(() -> new com.minonia.mobilecomponents.android.clientsync.SyncAdapterHelper(contentResolverProvider.get(), this.clientSyncConfigurableBinding.get(), loggerBinding.get(), this.vaultDatabaseHelperBinding.get(), this.elvoTixDatabaseBinding, this.vaultDatabaseBinding, vaultUrisBinding.get(), intentFactoryBinding.get(), textComparatorBinding.get(), syncPreferenceStoreBinding.get(), ixvaVioBinding, this.recoveryManagerBinding.get(), this.privateRepositorySyncHelperBinding.get(), this.privateRepositoryUsageBinding.get(), defaultHelperBinding.get(), contextProvider.get(), this.shortLivedTokenBinding, featureMatcherBinding, this.syncRequestBuilderBinding.get(), this.authenticationStorageFactoryBinding.get(), this.insertStatementsBinding.get(), this.updateStatementsBinding.get(), this.repositoryDaoBinding.get(), this.clientSyncServiceBuilderBinding.get()));
    final Binding<com.minonia.mobilecomponents.android.clientsync.DeleteFilesMetaTaskFactory> deleteFilesMetaTaskFactoryBinding = Binding.scoped(() -> new com.minonia.mobilecomponents.android.clientsync.DeleteFilesMetaTaskFactory(this.vaultDatabaseHelperBinding, loggerBinding, this.clientSyncConfigurableBinding, this.vaultManagerBinding, deleteFilesMetaFromVaultCacheTaskBinding));
    final Binding<app.config6.ClientSyncConfigurable> clientSyncConfigurableBinding = Binding.scoped(() -> new apirequest.ApiRequestHeaders(authSessionBinding.get(), sncConfigManagerBinding.get(), userAgentProviderBinding.get(), featureAvailabilityBinding.get(), authHeaderBuilderBinding.get(), authenticationStorageBinding.get()));
    final Binding<com.minonia.mobilecomponents.android.clientsync.models.GroupedFolderItemSourceFactory> groupedFolderItemSourceFactoryBinding = Binding.scoped(() -> new com.minonia.mobilecomponents.android.clientsync.models.GroupedFolderItemSourceFactory(clientSyncVaultCacheBinding, loggerBinding, dispatcherProviderBinding));
    final Binding<com.minonia.mobilecomponents.android.storage.HandsetStoragePhone> handsetStoragePhoneBinding = Binding.scoped(() -> new com.minonia.mobilecomponents.android.storage.HandsetStoragePhone(loggerBinding.get(), contextProvider.get()));
    final Binding<com.minonia.mobilecomponents.android.storage.HandsetStorageSecondary> handsetStorageSecondaryBinding = Binding.scoped(() -> new com.minonia.mobilecomponents.android.storage.HandsetStorageSecondary(loggerBinding.get(), contextProvider.get()));
    final Binding<com.minonia.mobilecomponents.android.storage.HandsetStorageRemovable> handsetStorageRemovableBinding = Binding.scoped(() -> new com.minonia.mobilecomponents.android.storage.HandsetStorageRemovable(loggerBinding.get(), contextProvider.get()));
    final Binding<com.minonia.mobilecomponents.android.storage.HandsetStorageOther> handsetStorageOtherBinding = Binding.scoped(() -> new com.minonia.mobilecomponents.android.storage.HandsetStorageOther(loggerBinding.get(), defaultHelperBinding.get(), contextProvider.get(), storageManagerProvider.get()));
    final Binding<com.minonia.mobilecomponents.android.storage.HandsetStorageReadWrite> handsetStorageReadWriteBinding = Binding.scoped(() -> new com.minonia.mobilecomponents.android.storage.HandsetStorageReadWrite(loggerBinding.get(), contextProvider.get()));
    final Binding<app.stories.factories.SipApi> sipApiBinding = retrofitApi("SipApi", nm -> () -> (app.stories.factories.SipApi) nm.get().getOrCreateRetrofitApi(369098752));
    final Binding<snc.settings.SncSettings> sncSettingsBinding = Binding.scoped(() -> new snc.settings.SncSettings(loggerBinding.get(), sncConfigStoreBinding.get(), gsonProvider.get()));
    final Binding<com.minonia.mobilecomponents.android.snc.store.MergeOrderStore> mergeOrderStoreBinding = Binding.scoped(() -> new com.minonia.mobilecomponents.android.snc.store.MergeOrderStore(gsonProvider.get(), appPreferencesBinding.get()));
    final Binding<app.snc.SncNetworkManager> sncNetworkManagerBinding = Binding.scoped(() -> new app.snc.SncNetworkManager(contextProvider.get(), loggerBinding.get(), textComparatorBinding.get(), placeholderBinding.get(), this.sncApiBinding, sncConfigStoreBinding.get(), this.configVerifierBinding.get(), this.columnDescriptorBinding.get(), this.httpResponseHelperBinding.get(), networkManagerBinding));
    final Binding<sncparser.XmlConfigParserFactory> xmlConfigParserFactoryBinding = Binding.scoped(() -> new sncparser.XmlConfigParserFactory(dataConverterBinding.get(), loggerBinding.get()));
    final Binding<com.minonia.mobilecomponents.android.snc.store.ConfigMerger> configMergerBinding = Binding.scoped(() -> new com.minonia.mobilecomponents.android.snc.store.ConfigMerger(loggerBinding.get()));
    final Binding<app.http.util.HttpResponseHelper> httpResponseHelperBinding = Binding.scoped(() -> new app.http.util.HttpResponseHelper());
    final Binding<app.sync7.SyncClientHost> syncClientHostBinding = Binding.scoped(() -> new app.sync7.SessionSyncClientHost(contextProvider.get(), sncConfigManagerBinding.get(), authenticationStorageBinding.get(), authSessionBinding, this.userAgentProviderBinding.get()));
    final Binding<app.sync7.SyncCredentials> syncCredentialsBinding = Binding.scoped(() -> new app.sync7.SessionSyncCredentials(authenticationStorageBinding.get(), authSessionBinding));
    final Binding<app.contacts.sync2.SyncNotifier> syncNotifierBinding = Binding.scoped(() -> new app.contacts.sync2.SyncNotifier(placeholderBinding.get()));
    final Binding<fentanor.FentaNor> fentaNorBinding = retrofitApi("FentaNor", nm -> new di.providers.NabRestApiProvider(impl().compatUtils, nm));
    final Binding<app.features.UsageProvider> usageProviderBinding = Binding.scoped(() -> new com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.UsageDataSource(contextProvider.get(), authSessionBinding.get(), serviceUnavailableHandlerBinding.get(), loggerBinding.get(), preferenceStoreBinding.get(), dispatcherProviderBinding.get(), this.uploadHeaderBuilderBinding.get(), ixvaVioBinding));
    final Binding<app.description.factory2.DocumentDescriptionSource> documentDescriptionSourceBinding = Binding.scoped(() -> new app.description.factory2.MediaStoreDocumentSource(contentResolverProvider.get(), excludePathsHelperBinding.get(), sncConfigManagerBinding.get(), syncBackupManagerBinding.get(), loggerBinding.get(), storageHandlerBinding.get(), dataStorageBinding.get(), preferenceStoreBinding.get(), mediaStoreHelperBinding.get()));
    final Binding<com.bridato.syncdrive.android.model.nab.model.UserInfo> userInfoBinding = Binding.scoped(() -> new com.bridato.syncdrive.android.model.nab.model.UserInfo(nabUtilBinding.get()));
    final Binding<com.bridato.syncdrive.android.model.util.EmptyMarker> emptyMarkerBinding = Binding.scoped(() -> new com.bridato.syncdrive.android.model.util.EmptyMarker());
    final Binding<app.session.DebugLogger> debugLoggerBinding = Binding.scoped(() -> new app.session.DebugLogger(loggerBinding.get()));
    final Binding<app.id3auth.Id3Authenticator> id3AuthenticatorBinding = Binding.scoped(() -> new app.id3auth.Id3AuthenticatorImpl(loggerBinding.get(), this.id3AuthRestServiceBinding.get()));
    final Binding<thumbnailcache.ThumbnailCacheCleaner> thumbnailCacheCleanerBinding = Binding.scoped(() -> (thumbnailcache.ThumbnailCacheCleaner) () -> this.thumbnailCacheManagerBinding.get().clear()) /* empties the byte and memory caches of the thumbnail manager */;
    final Binding<com.minonia.mobilecomponents.android.thumbnailmanager.LocalThumbnailCreator> localThumbnailCreatorBinding = Binding.scoped(() -> new com.minonia.mobilecomponents.android.thumbnailmanager.LocalThumbnailCreator(loggerBinding.get(), contextProvider.get(), this.bitmapDecoderBinding.get(), this.bitmapRotatorBinding.get(), this.storageHandlerBinding.get(), android.provider.MediaStore.Images.Thumbnails.MINI_KIND, android.provider.MediaStore.Video.Thumbnails.MINI_KIND));
    final Binding<com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailRequestBuilder> thumbnailRequestBuilderBinding = Binding.scoped(() -> new com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailRequestBuilder(fileContentMapperBinding.get()));
    final Binding<com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailRetryHash> thumbnailRetryHashBinding = Binding.scoped(() -> new com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailRetryHash(contextProvider.get(), loggerBinding.get()));
    final Binding<app.restore.scan.MediaScanTaskFactory> mediaScanTaskFactoryBinding = Binding.scoped(() -> new app.restore.scan.MediaScanTaskFactory(loggerBinding, placeholderBinding, sncConfigManagerBinding, folderQueryDataSourceBinding, remoteDescriptionFactoryBinding, thumbnailCacheManagerBinding, mediaTypeClassifierBinding, Binding.unscoped(() -> sncConfigManagerBinding.get().getDefaultRepoName()), localThumbnailSourceBinding, assetScannerSdkManagerBinding));
    final Binding<app.restore.scan.SearchTaskFactory> searchTaskFactoryBinding = Binding.scoped(() -> new app.restore.scan.SearchTaskFactory(loggerBinding, this.rcsFeatureFlagsBinding, featureCheckerBinding));
    final Binding<com.bridato.syncdrive.android.model.util.FileUtils2> fileUtils2Binding = Binding.scoped(() -> new com.bridato.syncdrive.android.model.util.FileUtils2(loggerBinding.get()));
    final Binding<com.minonia.mobilecomponents.android.minevan.MessagesServiceFactory> messagesServiceFactoryBinding = Binding.scoped(() -> new com.minonia.mobilecomponents.android.minevan.MessagesServiceFactory(this.messageManagerBinding, this.mmBackUpObserverStoreBinding, this.mmRestoreObserverStoreBinding, this.rcsFeatureFlagsBinding, mineVanServiceBinding, loggerBinding, dispatcherProviderBinding, ActivityBindings.<Binding<java.util.List<app.transfer.DataClassTransferObservers>>>cast(this.listBinding), this.dataClassTransferObserversBinding));
    final Binding<restore.manager.RestoreController> restoreControllerBinding = Binding.scoped(() -> new restore.manager.RestoreController(loggerBinding.get(), this.restoreObserverRegistryBinding.get()));
    final Binding<com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultRestoreService> digitalVaultRestoreServiceBinding = Binding.scoped(() -> new com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultRestoreService(downloadQueueBinding, dispatcherProviderBinding.get(), dVTRestoreObserverStoreBinding.get(), loggerBinding.get(), dvtUserApiBinding.get(), new app.transfer.DataClassTransferObservers(116L, 1L) /* the restore data classes, as the tree's IntentStringsFactory makes them */, folderItemTransferObserverStoreBinding.get()));
    final Binding<app.query2.TransferController> transferControllerBinding = Binding.scoped(() -> new app.query2.FileDownloadController(sncConfigManagerBinding.get(), loggerBinding.get(), textComparatorBinding.get(), downloadTransportBinding.get(), fileNodeServiceBinding.get(), fileCacheBinding.get(), dataConverterBinding.get(), thumbnailRetryHashBinding.get()));
    final Binding<com.minonia.android.features.melvilin.BackupPathHelper> backupPathHelperBinding = Binding.scoped(() -> new com.minonia.android.features.melvilin.BackupPathHelper(sncConfigManagerBinding.get(), featureCheckerBinding, loggerBinding.get(), preferenceStoreBinding.get(), gsonProvider.get(), contextProvider.get(), dataStorageBinding.get(), dispatcherProviderBinding.get(), permissionManagerBinding, versionChecksBinding.get()));
    final Binding<apiconfig.ApiConfiguration> apiConfigurationBinding = Binding.scoped(apiconfig.DvSearchApiConfiguration::new);
    final Binding<app.query.QueryTranslator> queryTranslatorBinding = Binding.scoped(() -> new app.query.QueryTranslator(loggerBinding.get(), dataConverterBinding.get(), this.calendarBinding, textComparatorBinding.get(), clientSyncManagerFactoryBinding.get(), clientSyncVaultCacheBinding.get(), fileNodeMapperBinding.get(), this.threadHelperBinding.get(), sncConfigManagerBinding.get()));
    final Binding<playlistapi.FolderDetailProvider> folderDetailProviderBinding = Binding.scoped(() -> new app.query.FolderDetailUseCase(queryTranslatorBinding.get()));
    final Binding<app.features.FolderDetailProvider> featuresFolderDetailProviderBinding = Binding.scoped(() -> new app.query.FolderDetailRepository(queryTranslatorBinding.get()));
    final Binding<com.minonia.android.features.obtazo.ObtaZoDataSource> obtaZoDataSourceBinding = unbuilt("com.minonia.android.features.obtazo.ObtaZoDataSource");
    final Binding<com.minonia.mobilecomponents.android.dvtransfer.util.DateStringParser> dateStringParserBinding = Binding.scoped(() -> new com.minonia.mobilecomponents.android.dvtransfer.util.DateStringParser());
    final Binding<download2.AvailabilityChecker> availabilityCheckerBinding = Binding.scoped(() -> new download2.LocalAvailabilityChecker(loggerBinding.get(), remoteServiceBinding.get(), fileFactoryBinding.get()));
    final Binding<com.minonia.mobilecomponents.android.dvtransfer.upload.service.BatchFileCreatorHandlerFactory> serviceBatchFileCreatorHandlerFactoryBinding = Binding.scoped(() -> new com.minonia.mobilecomponents.android.dvtransfer.upload.service.BatchFileCreatorHandlerFactory(loggerBinding, checksumAssignerBinding, this.batchFileCreationFactoryBinding));
    final Binding<com.minonia.mobilecomponents.android.dvtransfer.util.MetaDataJsonGenerator> metaDataJsonGeneratorBinding = Binding.scoped(() -> new com.minonia.mobilecomponents.android.dvtransfer.util.MetaDataJsonGenerator(loggerBinding.get(), dvtUserApiBinding.get(), this.mediaFileAccessBinding.get(), this.clockProviderBinding.get(), true /* capture dates are sent */));
    final Binding<com.minonia.mobilecomponents.android.dvtransfer.upload.transport.JobManager> jobManagerBinding = Binding.scoped(() -> new com.minonia.mobilecomponents.android.dvtransfer.upload.transport.JobManager(loggerBinding.get(), dvtUserApiBinding.get(), ixvaVioBinding, dvRequestBuilderBinding.get(), clientSyncManagerFactoryBinding.get(), dispatcherProviderBinding.get(), serviceUnavailableHandlerBinding.get(), this.fileFinalizerBinding, folderItemTransferObserverStoreBinding));
    final Binding<app.finalize.FileFinalizer> fileFinalizerBinding = Binding.scoped(() -> new app.finalize.FileFinalizer(loggerBinding.get(), contextProvider.get(), dvtUserApiBinding.get(), this.dvRequestBuilderBinding.get(), this.xmlMetadataGeneratorBinding.get(), this.errorBodyParserBinding.get(), this.threadUtilsBinding.get(), this.serviceUnavailableHandlerBinding.get(), ixvaVioBinding, false /* the current, not the legacy, metadata format */));
    final Binding<app.presenter.AtpConfigurator> atpConfiguratorBinding = Binding.scoped(() -> new app.presenter.AtpConfigurator(this.atpTokenRefresherBinding.get()));
    final Binding<app.auth.AuthSdkCallbackWrapper> authSdkCallbackWrapperBinding = Binding.scoped(() -> new app.auth.AuthSdkCallbackWrapper(loggerBinding.get()));
    final Binding<app.auth.AtpConfigurableWrapper> atpConfigurableWrapperBinding = Binding.scoped(() -> new app.auth.AtpConfigurableWrapper(loggerBinding.get()));
    final Binding<accountmanager.AccountManagerHolder> accountManagerHolderBinding = Binding.scoped(() -> new accountmanager.AccountManagerHolder(this.silentSignOnPresenterBinding.get()));
    final Binding<com.bridato.syncdrive.android.ui.nab.util.LocalContentsTaskFactory> localContentsTaskFactoryBinding = Binding.scoped(() -> new com.bridato.syncdrive.android.ui.nab.util.LocalContentsTaskFactory(loggerBinding, placeholderBinding, cachedDescriptionLoaderBinding, jsonStoreBinding, apiConfigManagerBinding));
    final Binding<app.logout.LogOutTaskFactory> logOutTaskFactoryBinding = Binding.scoped(() -> new app.logout.LogOutTaskFactory(loggerBinding, contextProvider, placeholderBinding, backupTimerManagerBinding, sncConfigManagerBinding, authenticationStorageBinding, authControllerBinding, vaultSyncManagerBinding, transportClientBinding, backUpServiceTaskBinding, cancelAllTaskBinding, toastHelperBinding, serviceUnavailableHandlerBinding, notificationFacadeBinding, nabUtilBinding, contactSyncServiceBinding, this.logoutHelperBinding, this.favoritesTrackerBinding, this.clearableBinding, notifierActionsBinding));
    final Binding<app.story.alarm.StoryAlarmScheduler> storyAlarmSchedulerBinding = Binding.scoped(() -> new app.story.alarm.StoryAlarmScheduler(alarmManagerProvider.get(), this.storageUpgradeIntentsBinding.get(), nabUtilBinding.get(), loggerBinding.get(), sncConfigManagerBinding.get()));
    final Binding<app.drawable.DrawableBitmapConverter> drawableBitmapConverterBinding = Binding.scoped(() -> new app.drawable.DrawableBitmapConverter());
    final Binding<app.notification.ProgressListener> progressListenerBinding = Binding.scoped(() -> (app.notification.ProgressListener) new app.notification.SyncEngineFactory(contextProvider, loggerBinding, notificationFacadeBinding, featureCheckerBinding, nabUtilBinding, syncStateBinding, localContentsTaskFactoryBinding, logOutTaskFactoryBinding, nabSyncServiceHandlerFactoryBinding, preferenceStoreBinding, intentFactoryBinding, localBroadcastManagerProvider, storyDescriptionHelperBinding, analyticsServiceBinding, analyticsSessionManagerBinding, jsonStoreBinding, drawableBitmapConverterBinding, imageLoaderBinding, storyAlarmSchedulerBinding, service2PreferenceStoreBinding, dataConverterBinding, autoRestoreServiceBinding, appLabelReplacerBinding).get());
    final Binding<java.lang.ref.WeakReference> weakReferenceBinding = Binding.unscoped(() -> new app.contacts.sync2.WeakSyncProvider(syncModule, this.syncListenerBinding).get());
    final Binding<app.rcs.state.RcsFeatureFlags> rcsFeatureFlagsBinding = Binding.scoped(() -> new app.rcs.state.AuthenticationStorage(mineVanServiceBinding.get()));
    final Binding<upload.UploadActionFactory> uploadActionFactoryBinding = Binding.scoped(() -> new upload.UploadActionFactory(loggerBinding, placeholderBinding, syncBackupManagerBinding, preferenceStoreBinding, clockProviderBinding, syncPreferenceStoreBinding, sncConfigManagerBinding, syncStateBinding, digitalVaultBackUpServiceBinding, mediaItemQueryBinding, usageHelperBinding, download2DownloadControllerBinding, appFeedbackHandlerBinding, this.folderItemTransferListenerBinding, transferListenerBinding, this.backUpManagerProxyBinding, thumbnailCacheManagerBinding, backUpSkipAnalyticsProviderBinding, Binding.scoped(() -> featureCheckerBinding)));
    final Binding<com.minonia.mobilecomponents.android.assetscanner.manager.GenericAssetScanner> genericAssetScannerBinding = Binding.scoped(() -> new com.minonia.mobilecomponents.android.assetscanner.manager.GenericAssetScanner(assetScannerObserversBinding.get(), localItemsLoaderBinding.get(), this.storagePathProviderBinding.get()));
    final Binding<com.minonia.mobilecomponents.android.assetscanner.manager.MusicAssetScanner> musicAssetScannerBinding = Binding.scoped(() -> new com.minonia.mobilecomponents.android.assetscanner.manager.MusicAssetScanner(assetScannerObserversBinding.get(), contextProvider.get(), this.autoScannerFactoryBinding.get(), localItemsLoaderBinding.get(), this.storagePathProviderBinding.get()));
    final Binding<app.exclude.SyncableItemFilter> syncableItemFilterBinding = Binding.scoped(() -> new app.exclude.SyncableItemFilter(excludePathsHelperBinding.get(), sncConfigManagerBinding.get()));
    final Binding<com.minonia.android.assetscanner.integration.PhotoVideoScanListener> photoVideoScanListenerBinding = Binding.scoped(() -> new com.minonia.android.assetscanner.integration.PhotoVideoScanListener(this.assetScannerListenerBinding, loggerBinding.get(), mediaItemQueryBinding.get()));
    final Binding<com.minonia.android.assetscanner.integration.MusicScanListener> musicScanListenerBinding = Binding.scoped(() -> new com.minonia.android.assetscanner.integration.MusicScanListener(this.assetScannerListenerBinding, loggerBinding.get(), mediaItemQueryBinding.get()));
    final Binding<app.localscan.UriSetCache> uriSetCacheBinding = Binding.scoped(() -> new app.localscan.UriSetCache());
    final Binding<app.localscan.MediaCursorMapper> mediaCursorMapperBinding = Binding.scoped(() -> new app.localscan.MediaCursorMapper(loggerBinding.get(), fileFactoryBinding.get(), storageHandlerBinding.get(), mediaStoreHelperBinding.get()));
    final Binding<assetquery.StoragePathProvider> storagePathProviderBinding = Binding.scoped(() -> new app.sync3.SyncCallbacks(loggerBinding.get(), sncConfigManagerBinding.get(), syncStateBinding.get(), dataStorageBinding.get(), syncBackupManagerBinding.get(), this.mediaNewFolderHandlerBinding.get()));
    final Binding<com.minonia.mobilecomponents.android.clientsync.provider.VaultUris.VaultPathUris> vaultUrisVaultPathUrisBinding = Binding.scoped(() -> new com.minonia.mobilecomponents.android.clientsync.provider.VaultUris.VaultPathUris(vaultUrisBinding.get()));
    final Binding<java.util.Calendar> calendarBinding = Binding.unscoped(java.util.Calendar::getInstance);
    final Binding<com.minonia.mobilecomponents.android.clientsync.provider.VaultUris.ScreenshotsTable> vaultUrisScreenshotsTableBinding = Binding.scoped(() -> new com.minonia.mobilecomponents.android.clientsync.provider.VaultUris.ScreenshotsTable(vaultUrisBinding.get()));
    final Binding<com.minonia.mobilecomponents.android.clientsync.provider.VaultUris.ScanPathAlbumsTable> vaultUrisScanPathAlbumsTableBinding = Binding.scoped(() -> new com.minonia.mobilecomponents.android.clientsync.provider.VaultUris.ScanPathAlbumsTable(vaultUrisBinding.get()));
    final Binding<com.minonia.mobilecomponents.android.clientsync.provider.VaultUris.ObtaZoFileTable> vaultUrisObtaZoFileTableBinding = Binding.scoped(() -> new com.minonia.mobilecomponents.android.clientsync.provider.VaultUris.ObtaZoFileTable(vaultUrisBinding.get()));
    final Binding<app.clientsync.cursor.ClientSyncCursorMapper> clientSyncCursorMapperBinding = Binding.scoped(() -> new app.clientsync.cursor.ClientSyncCursorMapper());
    final Binding<app.factory.provider.VaultManager> vaultManagerBinding = Binding.scoped(() -> new app.factory.provider.VaultManager(this.vaultDatabaseHelperBinding.get(), this.elvoTixDatabaseBinding.get(), this.obtaZoDatabaseBinding.get()));
    final Binding<com.minonia.mobilecomponents.android.clientsync.provider.VaultUris.RepositoryClientAttributesUris> vaultUrisRepositoryClientAttributesUrisBinding = Binding.scoped(() -> new com.minonia.mobilecomponents.android.clientsync.provider.VaultUris.RepositoryClientAttributesUris(vaultUrisBinding.get()));
    final Binding<app.elvotix.ElvoTixDatabase> elvoTixDatabaseBinding = Binding.scoped(() -> new app.elvotix.ElvoTixDatabase(contextProvider.get(), syncPreferenceStoreBinding.get(), loggerBinding.get(), this.vaultDatabaseHelperVaultDatabaseUpgraderBinding.get()));
    final Binding<app.clientsync.VaultDatabase> vaultDatabaseBinding = Binding.scoped(() -> new app.clientsync.VaultDatabase(contextProvider.get(), syncPreferenceStoreBinding.get(), loggerBinding.get(), this.vaultDatabaseHelperVaultDatabaseUpgraderBinding.get()));
    final Binding<com.minonia.mobilecomponents.android.clientsync.provider.VaultDatabaseHelper> vaultDatabaseHelperBinding = Binding.scoped(() -> new com.minonia.mobilecomponents.android.clientsync.provider.VaultDatabaseHelper(contextProvider.get(), this.syncPreferenceStoreBinding.get(), loggerBinding.get(), this.vaultDatabaseHelperVaultDatabaseUpgraderBinding.get()));
    final Binding<sync.db.SyncEnvironment> syncEnvironmentBinding = Binding.scoped(() -> new sync.db.SyncEnvironment() { });
    final Binding<app.recovery.finalize.RecoveryManager> recoveryManagerBinding = Binding.scoped(() -> new app.recovery.finalize.RecoveryManager(loggerBinding.get(), this.repoRecoveryProcessorBinding.get(), this.finalizeRequestTaskBinding.get(), this.recoveryDatabaseManagerBinding.get()));
    final Binding<app.elvotix.PrivateRepositorySyncHelper> privateRepositorySyncHelperBinding = Binding.scoped(() -> new app.elvotix.PrivateRepositorySyncHelper(this.repositoryFactoryBinding, clientSyncConfigurableBinding.get(), ixvaVioBinding, elvoTixDatabaseBinding.get(), vaultDatabaseBinding.get(), featureMatcherBinding, loggerBinding.get()));
    final Binding<app.elvotix.PrivateRepositoryUsage> privateRepositoryUsageBinding = Binding.scoped(() -> new app.elvotix.PrivateRepositoryUsage(privateRepositorySyncHelperBinding.get()));
    final Binding<app.lanmetra.SyncRequestBuilder> syncRequestBuilderBinding = Binding.scoped(() -> new app.lanmetra.SyncRequestBuilder(loggerBinding.get(), clientSyncConfigurableBinding.get(), clockProviderBinding.get()));
    final Binding<syncrepository.AuthenticationStorageFactory> authenticationStorageFactoryBinding = Binding.scoped(() -> new syncrepository.AuthenticationStorageFactory(loggerBinding, deleteFilesMetaFromVaultCacheTaskBinding, clockProviderBinding, vaultManagerBinding, defaultHelperBinding, this.repositoryDaoBinding, clientSyncConfigurableBinding, productBinding, this.insertStatementsBinding, this.updateStatementsBinding));
    final Binding<sync.db.InsertStatements> insertStatementsBinding = Binding.scoped(() -> new sync.db.InsertStatements(loggerBinding.get()));
    final Binding<sync.db.UpdateStatements> updateStatementsBinding = Binding.scoped(() -> new sync.db.UpdateStatements(loggerBinding.get()));
    final Binding<sync.db.RepositoryDao> repositoryDaoBinding = Binding.scoped(() -> new sync.db.RepositoryDao(loggerBinding.get(), this.localRepositoryMapperBinding.get()));
    final Binding<com.minonia.mobilecomponents.android.clientsync.sync.ClientSyncServiceBuilder> clientSyncServiceBuilderBinding = Binding.scoped(() -> new com.minonia.mobilecomponents.android.clientsync.sync.ClientSyncServiceBuilder(loggerBinding.get(), this.digitalVaultConfigBinding.get(), this.legacyClientSyncServiceBuilderFactoryBinding.get(), this.lanmeTraServiceBuilderBinding.get(), featureMatcherBinding));
    final Binding<app.snc.SncApi> sncApiBinding = retrofitApi("SncApi", nm -> new di.providers.SncConfigApiProvider(impl().textFieldUtils, nm));
    final Binding<verification.ConfigVerifier> configVerifierBinding = Binding.scoped(() -> new verification.ConfigVerifier());
    final Binding<app.snc.ColumnDescriptor> columnDescriptorBinding = Binding.scoped(() -> new app.snc.ColumnDescriptor());
    final Binding<app.download2.UploadHeaderBuilder> uploadHeaderBuilderBinding = Binding.scoped(() -> new app.download2.UploadHeaderBuilder(sncConfigManagerBinding.get(), authSessionBinding.get(), authHeaderBuilderBinding.get()));
    final Binding<app.id3auth.Id3AuthRestService> id3AuthRestServiceBinding = Binding.scoped(() -> new app.id3auth.Id3AuthRestService(networkManagerBinding.get()));
    final Binding<app.bitmap.BitmapDecoder> bitmapDecoderBinding = Binding.scoped(() -> new app.bitmap.BufferedBitmapDecoder(loggerBinding.get()));
    final Binding<com.minonia.mobilecomponents.android.thumbnailmanager.BitmapRotator> bitmapRotatorBinding = Binding.scoped(() -> new com.minonia.mobilecomponents.android.thumbnailmanager.BitmapRotator());
    final Binding<com.minonia.mobilecomponents.android.minevan.MessageManager> messageManagerBinding = Binding.scoped(() -> new com.minonia.mobilecomponents.android.minevan.MessageManagerImpl(mineVanServiceBinding.get(), loggerBinding.get(), this.messagesApiBinding, mapBinding.get(), contextProvider.get(), searchSessionBinding.get(), telephonyStateBinding.get(), batteryStateBinding.get(), this.clientInfoBinding, this.connectionPolicyBinding.get(), rcsFeatureFlagsBinding.get(), localBroadcastManagerProvider.get(), this.messageHeaderBuilderBinding.get(), this.mmBackUpObserverStoreBinding.get(), this.mmRestoreObserverStoreBinding.get(), this.rcsMessageHelperBinding.get()));
    final Binding<com.minonia.mobilecomponents.android.minevan.observerstore.MmBackUpObserverStore> mmBackUpObserverStoreBinding = Binding.scoped(() -> new com.minonia.mobilecomponents.android.minevan.observerstore.MmBackUpObserverStore(dispatcherProviderBinding.get()));
    final Binding<com.minonia.mobilecomponents.android.minevan.observerstore.MmRestoreObserverStore> mmRestoreObserverStoreBinding = Binding.scoped(() -> new com.minonia.mobilecomponents.android.minevan.observerstore.MmRestoreObserverStore(dispatcherProviderBinding.get()));
    final Binding<app.transfer.DataClassTransferObservers> dataClassTransferObserversBinding = Binding.scoped(() -> new app.transfer.DataClassTransferObservers(9L, 0L) /* call logs and messages together (1 + 8), as the restore state of the media classes is 116 = 4 + 16 + 32 + 64 */);
    final Binding<restore.manager.RestoreObserverRegistry> restoreObserverRegistryBinding = Binding.scoped(() -> new restore.manager.RestoreObserverRegistry());
    final Binding<com.bridato.syncdrive.android.model.util.ThreadHelper> threadHelperBinding = Binding.scoped(() -> new com.bridato.syncdrive.android.model.util.ThreadHelper(loggerBinding.get()));
    final Binding<com.minonia.mobilecomponents.android.dvtransfer.upload.batch.BatchFileCreation.Factory> batchFileCreationFactoryBinding = Binding.scoped(() -> { final javax.inject.Provider<com.minonia.mobilecomponents.android.ixvavio.model.network.DvConfigurable> dvConfigurable = Binding.scoped(() -> new ixvavio.configimpl.DvConfigProvider(sncConfigManagerBinding.get(), this.userAgentProviderBinding.get(), this.featureAvailabilityBinding.get(), this.authHeaderBuilderBinding.get(), authenticationStorageBinding.get(), this.authSessionBinding.get())); final javax.inject.Provider<com.minonia.mobilecomponents.android.ixvavio.apis.base.data.BaseBrowserParams> browserParams = new com.minonia.mobilecomponents.android.ixvavio.apis.base.data.BaseBrowserParams_Factory(Binding.scoped(() -> new com.minonia.mobilecomponents.android.ixvavio.DvConnectivityImpl(this.apiConfigManagerBinding.get(), this.networkManagerBinding.get(), new com.minonia.mobilecomponents.android.ixvavio.IxvaVioRequestInterceptor(this.authHeaderBuilderBinding.get()))), retrofitLoggerBinding); final javax.inject.Provider<com.minonia.mobilecomponents.android.ixvavio.apis.IxvaVioBrowser> browser = new com.minonia.mobilecomponents.android.ixvavio.apis.IxvaVioBrowser_Factory(new com.minonia.mobilecomponents.android.ixvavio.apis.file.FileApiBrowser_Factory(browserParams, com.minonia.mobilecomponents.android.ixvavio.apis.file.create.FileCreateRequest_Factory_Impl.create(new com.minonia.mobilecomponents.android.ixvavio.apis.file.create.FileCreateRequest_Factory(dvConfigurable, com.minonia.mobilecomponents.android.ixvavio.apis.file.create.body.FileCreateBody_Factory_Impl.create(new com.minonia.mobilecomponents.android.ixvavio.apis.file.create.body.FileCreateBody_Factory(new com.minonia.mobilecomponents.android.ixvavio.apis.base.request.body.xml.XmlBodyArguments_Factory(dvConfigurable, com.minonia.mobilecomponents.android.ixvavio.helpers.OkHttpInstantiator::new)))))), new com.minonia.mobilecomponents.android.ixvavio.apis.job.JobApiBrowser_Factory(browserParams, com.minonia.mobilecomponents.android.ixvavio.apis.job.get.JobStatusRequest_Factory_Impl.create(new com.minonia.mobilecomponents.android.ixvavio.apis.job.get.JobStatusRequest_Factory(dvConfigurable)))); final com.minonia.mobilecomponents.android.dvtransfer.upload.job.BatchFileJobMonitor.Factory jobMonitorFactory = com.minonia.mobilecomponents.android.dvtransfer.upload.job.BatchFileJobMonitorFactoryImpl.provide(new com.minonia.mobilecomponents.android.dvtransfer.upload.job.BatchFileJobMonitorFactory(browser, this.dvtUserApiBinding)).get(); final com.minonia.mobilecomponents.android.dvtransfer.upload.batch.utils.BatchFileCreateExecutor.Factory executorFactory = com.minonia.mobilecomponents.android.dvtransfer.upload.batch.utils.BatchFileCreateExecutorFactoryImpl.provide(new com.minonia.mobilecomponents.android.dvtransfer.upload.batch.utils.BatchFileCreateExecutorFactory(() -> new app.dvt.upload.FileCreateModelBuilder(resourcesProvider.get(), this.dvtUserApiBinding.get(), this.contentHasherBinding.get(), this.clockProviderBinding.get(), loggerBinding.get(), this.mediaFileAccessBinding.get(), true), browser, this.dvtUserApiBinding)).get(); return (com.minonia.mobilecomponents.android.dvtransfer.upload.batch.BatchFileCreation.Factory) delegate -> new com.minonia.mobilecomponents.android.dvtransfer.upload.batch.BatchFileCreation(delegate, this.dispatcherProviderBinding.get(), jobMonitorFactory, this.dvtUserApiBinding.get(), new com.minonia.mobilecomponents.android.dvtransfer.upload.batch.utils.ErrorMapper(), executorFactory); });
    final Binding<com.minonia.mobilecomponents.android.dvtransfer.util.XmlMetadataGenerator> xmlMetadataGeneratorBinding = Binding.scoped(() -> new com.minonia.mobilecomponents.android.dvtransfer.util.XmlMetadataGenerator(utilDataStorageBinding.get(), loggerBinding.get(), contentHasherBinding.get(), trackedFileOutputFactoryBinding.get(), clockProviderBinding.get(), mediaFileAccessBinding.get(), dvtUserApiBinding.get()));
    final Binding<com.minonia.mobilecomponents.android.dvtransfer.util.ErrorBodyParser> errorBodyParserBinding = Binding.scoped(() -> new com.minonia.mobilecomponents.android.dvtransfer.util.ErrorBodyParser(networkManagerBinding.get()));
    final Binding<app.atp.auth.AtpTokenRefresher> atpTokenRefresherBinding = Binding.scoped(() -> new app.atp.auth.AtpTokenRefresher(this.tokenRefreshServiceBinding, this.atpAuthHandlerBinding.get(), loggerBinding.get(), textComparatorBinding.get()));
    final Binding<sso.SilentSignOnPresenter> silentSignOnPresenterBinding = Binding.unscoped(() -> new sso.SilentSignOnPresenter(loggerBinding.get(), this.silentSignOnApiBinding, textComparatorBinding.get(), this.authSdkInitializerBaseBinding.get()));
    final Binding<app.logout.LogoutHelper> logoutHelperBinding = Binding.scoped(() -> new app.logout.WlLogoutHelper(loggerBinding.get(), contextProvider.get(), sncConfigManagerBinding.get(), fileCacheBinding, syncSettingsManagerBinding.get(), preferenceStoreBinding.get(), (com.bridato.syncdrive.android.model.util.SyncPreferenceStore) appPreferencesBinding.get(), dataStorageBinding, localThumbnailSourceBinding.get(), resettableBinding, groupDescriptionItemManagerBinding, queryTranslatorBinding.get(), itemDaoBinding, privateFolderThumbnailLoaderBinding, rcsFeatureFlagsBinding.get(), messageStateStoreBinding, messageStateStoreBinding, messageStateStoreBinding, sharedPreferencesProvider.get(), messageStateStoreBinding, nabSyncServiceHandlerFactoryBinding, localBroadcastManagerProvider.get(), textComparatorBinding.get(), usageProviderBinding.get(), (quaroza.ObtaZoFeature) obtaZoSelectionControllerBinding.get(), thumbnailmanagerThumbnailLoaderBinding.get(), featureCheckerBinding));
    final Binding<app.favorites.FavoritesTracker> favoritesTrackerBinding = Binding.scoped(() -> new app.favorites.FavoritesTracker(loggerBinding.get(), contextProvider.get(), analyticsServiceBinding.get(), clientSyncManagerFactoryBinding.get()));
    final Binding<app.logout.Clearable> clearableBinding = Binding.scoped(() -> new com.minonia.android.search.glue.TaggingOptInCleaner(this.taggingOptInApiBinding.get()));
    final Binding<app.alarm.StorageUpgradeIntents> storageUpgradeIntentsBinding = Binding.scoped(() -> new app.alarm.StorageUpgradeIntents(contextProvider.get(), this.notificationFactoryBinding.get(), intentFactoryBinding.get(), this.notificationIntentsBinding.get()));
    final Binding<app.folder.transfer.FolderItemTransferListener> folderItemTransferListenerBinding = Binding.scoped(() -> new app.folder.transfer.FolderItemTransferListener(localThumbnailSourceBinding.get(), thumbnailCacheManagerBinding.get(), privateFolderThumbnailLoaderBinding, textComparatorBinding.get(), loggerBinding.get(), syncStateBinding.get(), remoteDescriptionFactoryBinding.get()));
    final Binding<app.service3.BackUpManagerProxy> backUpManagerProxyBinding = Binding.scoped(() -> new app.service3.BackUpManagerProxy(this.backUpManagerBinding.get()));
    final Binding<com.minonia.mobilecomponents.android.assetscanner.manager.AutoScannerFactory> autoScannerFactoryBinding = Binding.scoped(() -> new com.minonia.mobilecomponents.android.assetscanner.manager.AutoScannerFactory(contextProvider, assetQueryRepositoryBinding, mediaQueryHelperBinding, loggerBinding, mediaTableObserverFactoryBinding, mediaTableObserverListenerBinding, mediaStoreHelperBinding, storageHandlerBinding));
    final Binding<com.minonia.android.assetscanner.integration.AssetScannerListener> assetScannerListenerBinding = Binding.scoped(() -> this.localMediaManagerBinding.get());
    final Binding<com.minonia.android.features.melvilin.MediaNewFolderHandler> mediaNewFolderHandlerBinding = Binding.scoped(() -> new com.minonia.android.features.melvilin.MediaNewFolderHandler(loggerBinding.get(), notificationFacadeBinding.get(), gsonProvider.get(), preferenceStoreBinding.get(), contextProvider.get(), syncSettingsManagerBinding.get(), featureCheckerBinding, backupPathHelperBinding.get(), dispatcherProviderBinding.get()));
    final Binding<app.factory.provider.ObtaZoDatabase> obtaZoDatabaseBinding = Binding.scoped(() -> new app.factory.provider.ObtaZoDatabase(contextProvider.get(), syncPreferenceStoreBinding.get(), loggerBinding.get(), this.vaultDatabaseHelperVaultDatabaseUpgraderBinding.get()));
    final Binding<com.minonia.mobilecomponents.android.clientsync.provider.VaultDatabaseHelper.VaultDatabaseUpgrader> vaultDatabaseHelperVaultDatabaseUpgraderBinding = Binding.scoped(() -> new app.database.DatabaseUpgrader(loggerBinding.get(), sncConfigManagerBinding.get()));
    final Binding<app.recovery.finalize.RepoRecoveryProcessor> repoRecoveryProcessorBinding = Binding.scoped(() -> new app.recovery.finalize.RepoRecoveryProcessor(this.finalizeTaskFactoryBinding.get(), loggerBinding.get(), this.recoveryDatabaseManagerBinding.get(), this.batchRecoveryCallbackBinding.get()));
    final Binding<app.recovery.finalize.FinalizeRequestTask> finalizeRequestTaskBinding = Binding.unscoped(() -> new app.recovery.finalize.FinalizeRequestTask(this.finalizeApiBinding, clientSyncConfigurableBinding.get(), this.languageCodeProviderBinding.get()));
    final Binding<app.sync2.RecoveryDatabaseManager> recoveryDatabaseManagerBinding = Binding.scoped(() -> new app.sync2.RecoveryDatabaseManager(this.outputStreamOpenerBinding.get(), this.inputStreamOpenerBinding.get(), clientSyncConfigurableBinding.get(), vaultDatabaseHelperBinding.get(), contextProvider.get(), loggerBinding.get()));
    final Binding<app.dvtransfer.repository.RepositoryFactory> repositoryFactoryBinding = Binding.scoped(() -> new app.inject.datalayer.ItemRepositoryFactory(repositoryProviderBinding.get()));
    final Binding<app.clientsync.storage.LocalRepositoryMapper> localRepositoryMapperBinding = Binding.scoped(() -> new app.clientsync.storage.LocalRepositoryMapper(loggerBinding.get()));
    final Binding<app.config6.DigitalVaultConfig> digitalVaultConfigBinding = Binding.scoped(() -> new app.config6.DigitalVaultConfig(configurationFacadeBinding.get()));
    final Binding<legacysync.LegacyClientSyncServiceBuilderFactory> legacyClientSyncServiceBuilderFactoryBinding = Binding.scoped(() -> new legacysync.LegacyClientSyncServiceBuilderFactory(loggerBinding, intentFactoryBinding, localBroadcastManagerProvider, this.receiverFactoryBinding, this.listenerFactoryBinding, authenticationStorageFactoryBinding, repositoryDaoBinding));
    final Binding<app.sync4.LanmeTraServiceBuilder> lanmeTraServiceBuilderBinding = Binding.scoped(() -> new app.sync4.LanmeTraServiceBuilder(loggerBinding.get(), intentFactoryBinding.get(), localBroadcastManagerProvider.get(), this.receiverFactoryBinding.get(), this.listenerFactoryBinding.get(), authenticationStorageFactoryBinding.get(), repositoryDaoBinding.get(), this.syncRetryHandlerBinding.get()));
    final Binding<com.minonia.mobilecomponents.android.minevan.MessagesApi> messagesApiBinding = retrofitApi("MessagesApi", nm -> new di.providers.MineVanApiProvider(impl().textFieldUtils, nm));
    final Binding<client.ClientInfo> clientInfoBinding = retrofitApi("ClientInfo", nm -> new di.providers.OsgApiProvider(impl().textFieldUtils, nm));
    final Binding<com.minonia.mobilecomponents.android.minevan.ConnectionPolicy> connectionPolicyBinding = Binding.scoped(() -> new com.minonia.mobilecomponents.android.minevan.ConnectionPolicyImpl(searchSessionBinding.get(), mineVanServiceBinding.get()));
    final Binding<app.messaging.headers.MessageHeaderBuilder> messageHeaderBuilderBinding = Binding.scoped(() -> new app.messaging.headers.MessageHeaderBuilder(mineVanServiceBinding.get()));
    final Binding<app.rcs.state.RcsMessageHelper> rcsMessageHelperBinding = Binding.scoped(() -> new app.rcs.state.RcsMessageHelper(rcsFeatureFlagsBinding.get(), loggerBinding.get(), contentResolverProvider.get(), objectFactoryBinding.get()));
    final Binding<app.auth6.TokenRefreshService> tokenRefreshServiceBinding = retrofitApi("TokenRefreshService", nm -> new di.providers.AtpApiProvider(impl().textFieldUtils, nm));
    final Binding<app.atp.auth.AtpAuthHandler> atpAuthHandlerBinding = Binding.scoped(() -> new app.atp.auth.AtpAuthHandler(loggerBinding.get(), textComparatorBinding.get(), this.featureListenerBinding.get(), networkManagerBinding.get()));
    final Binding<sso.SilentSignOnApi> silentSignOnApiBinding = Binding.scoped(() -> new retrofit2.Retrofit.Builder() // the ATP service's client; its build service makes only TokenRefreshService
            .baseUrl(sncConfigManagerBinding.get().getAtpAddress()).client(apiNetworkManager().getOrCreateOkHttpClient(0x12001000))
            .build().create(sso.SilentSignOnApi.class));
    final Binding<authsdk.AuthSdkInitializerBase> authSdkInitializerBaseBinding = Binding.scoped(() -> new app.auth.AuthSdkInitializer(authSdkCallbackWrapperBinding.get(), atpConfigurableWrapperBinding.get()));
    final Binding<com.minonia.android.tagging.spm.model.TaggingOptInApi> taggingOptInApiBinding = Binding.scoped(() -> new com.minonia.android.tagging.spm.model.TaggingOptInModel(loggerBinding.get(), this.taggingConfigurationBinding.get(), this.taggingApiClientBinding.get(), this.searchCleanManagerBinding.get(), dispatcherProviderBinding.get(), this.taggingStoreBinding.get(), this.taggingOptInRepositoryBinding.get()));
    final Binding<notifications.NotificationFactory> notificationFactoryBinding = Binding.scoped(() -> new notifications.NotificationFactory());
    final Binding<features.NotificationIntents> notificationIntentsBinding = Binding.scoped(() -> new features.NotificationIntentFactory(contextProvider.get(), intentFactoryBinding.get(), appInfoProviderBinding.get(), notificationFactoryBinding.get()));
    final Binding<app.service3.BackUpManager> backUpManagerBinding = Binding.scoped(() -> new app.service3.BackUpManager());
    final Binding<app.recovery.finalize.FinalizeTaskFactory> finalizeTaskFactoryBinding = Binding.scoped(() -> new app.recovery.finalize.FinalizeTaskFactory(this.fileCreateSenderBinding));
    final Binding<app.recovery.finalize.BatchRecoveryCallback> batchRecoveryCallbackBinding = Binding.scoped(() -> (app.recovery.finalize.BatchRecoveryCallback) new app.recovery.finalize.BatchRecoveryCallbackFactory(loggerBinding, recoveryDatabaseManagerBinding, finalizeTaskFactoryBinding, clientSyncConfigurableBinding).get());
    final Binding<app.recovery.finalize.FinalizeApi> finalizeApiBinding = retrofitApi("FinalizeApi", nm -> new di.providers.RecoveryApiProvider(impl().textFieldUtils, nm));
    final Binding<language.LanguageCodeProvider> languageCodeProviderBinding = Binding.scoped(() -> new app.nab.NabLanguageProvider(contextProvider.get(), nabUtilBinding.get()));
    final Binding<app.io.tracked.OutputStreamOpener> outputStreamOpenerBinding = Binding.scoped(() -> new app.io.tracked.TrackedOutputStreamOpener(this.openStreamRegistryBinding.get()));
    final Binding<app.io.tracked.InputStreamOpener> inputStreamOpenerBinding = Binding.scoped(() -> new app.io.tracked.DefaultInputStreamOpener());
    final Binding<app.lanmetra.ReceiverFactory> receiverFactoryBinding = Binding.scoped(() -> new app.lanmetra.ReceiverFactory(loggerBinding, syncRequestBuilderBinding, this.errorParserBinding));
    final Binding<app.lanmetra.ListenerFactory> listenerFactoryBinding = Binding.scoped(() -> new app.lanmetra.ListenerFactory(loggerBinding, syncRequestBuilderBinding));
    final Binding<app.provider4.SyncRetryHandler> syncRetryHandlerBinding = Binding.scoped(() -> new app.provider4.SyncRetryHandler());
    final Binding<app.feature3.FeatureListener> featureListenerBinding = Binding.scoped(() -> new app.auth.AuthSdkCallbackAdapter(authSdkCallbackWrapperBinding.get()));
    final Binding<app.factory.TaggingConfiguration> taggingConfigurationBinding = Binding.scoped(() -> new com.minonia.android.search.glue.SearchConfigProvider(gsonProvider.get(), authSessionBinding.get(), sncConfigManagerBinding.get(), featureCheckerBinding, this.taggingEnrollmentApiBinding, authHeaderBuilderBinding.get(), legalUrlProviderBinding.get(), loggerBinding.get()));
    final Binding<app.storage.provider.TaggingApiClient> taggingApiClientBinding = Binding.scoped(() -> new app.storage.provider.TaggingApiClient(this.taggingServiceProviderBinding.get()));
    final Binding<com.minonia.android.search.ui.manager.SearchCleanManager> searchCleanManagerBinding = Binding.scoped(() -> new com.minonia.android.search.ui.manager.SearchCleanManagerImpl(searchDatabaseBinding.get(), this.search2DispatcherProviderBinding.get()));
    final Binding<app.storage.provider.TaggingStore> taggingStoreBinding = Binding.scoped(() -> new app.storage.provider.TaggingPreferencesStore(contextProvider.get()));
    final Binding<app.factory.TaggingOptInRepository> taggingOptInRepositoryBinding = Binding.scoped(() -> new app.factory.SharedPrefsTaggingRepository(contextProvider.get()));
    final Binding<app.sync2.FileCreateSender> fileCreateSenderBinding = Binding.scoped(() -> (app.sync2.FileCreateSender) new app.sync2.FileCreateSenderFactory(loggerBinding, clientSyncConfigurableBinding, this.dvFileApiBinding).get());
    final Binding<app.io.tracked.OpenStreamRegistry> openStreamRegistryBinding = Binding.scoped(() -> new app.io.tracked.OpenStreamRegistry());
    final Binding<app.sync6.ErrorParser> errorParserBinding = Binding.scoped(() -> new app.sync6.ErrorParser(networkManagerBinding.get(), clientSyncConfigurableBinding.get()));
    final Binding<tagging.api.TaggingEnrollmentApi> taggingEnrollmentApiBinding = retrofitApi("TaggingEnrollmentApi", nm -> () -> (tagging.api.TaggingEnrollmentApi) nm.get().getOrCreateRetrofitApi(285343744));
    final Binding<app.storage.provider.TaggingServiceProvider> taggingServiceProviderBinding = Binding.scoped(() -> new com.minonia.android.search.glue.SpmApiProvider(authSessionBinding.get(), taggingEnrollmentApiBinding, authHeaderBuilderBinding.get()));
    final Binding<app.search2.DispatcherProvider> search2DispatcherProviderBinding = Binding.scoped(() -> new app.search2.DispatcherProvider());
    final Binding<app.ixvavio.DvFileApi> dvFileApiBinding = Binding.scoped(() -> new app.inject.datalayer.DvRemoteFileAdapter(this.dvFileDataSourceFactoryBinding.get(), this.metadataXmlWriterBinding.get(), sncConfigManagerBinding.get(), authSessionBinding.get(), downloadRequestFactoryBinding.get()));
    final Binding<com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.DvFileDataSourceFactory> dvFileDataSourceFactoryBinding = Binding.scoped(() -> new com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.DvFileDataSourceFactory(loggerBinding, sncConfigManagerBinding, authSessionBinding, transportFactoryBinding, downloadRequestFactoryBinding, fileNodeParserFactoryBinding, threadUtilsBinding, ixvaVioBinding, httpApiBinding, authHeaderBuilderBinding, dvtUserApiBinding, this.shortLivedTokenBinding, mediaFileAccessBinding, customFileInputStreamFactoryBinding, headerBuilderBinding, dvRequestBuilderBinding, uploadOperationsBinding, featureMatcherBinding));
    final Binding<app.sync.metadata.MetadataXmlWriter> metadataXmlWriterBinding = Binding.scoped(() -> new app.sync.metadata.MetadataXmlWriter(dataStorageBinding.get(), loggerBinding.get(), trackedFileOutputFactoryBinding.get()));

    // ---- The shared activity block, under the names the injectors read. ----
    static Binding<apiconfig.SncConfigManager> access$14400(final ApplicationComponentImpl component) {
        return component.sncConfigManagerBinding;
    }
    static Binding<apiconfig.FeatureChecker> access$16400(final ApplicationComponentImpl component) {
        return component.featureCheckerBinding;
    }
    final Binding<app.notification.NotificationFacade> notificationManagerProvider = notificationFacadeBinding;
    final Binding<com.bridato.syncdrive.android.ui.gui.activities.ActivityRuntimeState> activityProvider = activityRuntimeStateBinding;
    final Binding<com.bridato.syncdrive.android.model.util.AppInfoProvider> modelUtilSecondProvider = appInfoProviderBinding;
    final Binding<app.analytics5.AnalyticsService> analyticsServiceProvider = analyticsServiceBinding;
    final Binding<app.analytics5.CampaignService> campaignService = campaignServiceBinding;
    final Binding<app.analytics5.AnalyticsSessionManager> analyticsSessionManagerProvider = analyticsSessionManagerBinding;
    static Binding<permission.PermissionManager> access$43600(final ApplicationComponentImpl component) {
        return component.permissionManagerBinding;
    }
    final Binding<com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher> activityLauncherProvider = activityLauncherBinding;
    final Binding<com.bridato.syncdrive.android.ui.util.FileFormatHelper> dialogProvider = fileFormatHelperBinding;
    final Binding<com.bridato.syncdrive.android.model.nab.utils.NabUtil> nabUtilProvider = nabUtilBinding;
    final Binding<com.bridato.syncdrive.android.ui.nab.util.NabUiUtils> nabUiUtilsProvider = nabUiUtilsBinding;
    final Binding<app.producers.IntentFactory> analyticsHelperProvider = intentFactoryBinding;
    final Binding<com.minonia.android.util.Logger> utilProvider = loggerBinding;
    final Binding<com.bridato.syncdrive.android.model.util.SyncPreferenceStore> configProvider2 = syncPreferenceStoreBinding;
    com.bridato.syncdrive.android.ui.nab.util.ErrorDisplayerFactory errorHelper() {
        return errorDisplayerFactoryBinding.get();
    }
    final Binding<com.bridato.syncdrive.android.model.nab.utils.AccountPropertiesManager> accountPropertiesManagerProvider = accountPropertiesManagerBinding;
    final Binding<androidx.localbroadcastmanager.content.LocalBroadcastManager> clockProvider = localBroadcastManagerProvider;
    final Binding<com.minonia.android.snc.SncConfigRequest> sncConfigRequestProvider = sncConfigRequestBinding;
    final Binding<remote.description.GroupDescriptionItemManager> analyticsProvider6 = groupDescriptionItemManagerBinding;
    final Binding<offlinemode.auth.OfflineModeManager> accountProvider2 = offlineModeManagerBinding;
    final Binding<app.search.session.SearchSession> preferencesProvider2 = searchSessionBinding;
    final Binding<com.bridato.syncdrive.android.ui.gui.dialogs.NetworkSwitchingDialogs> networkSwitchingDialogsProvider = networkSwitchingDialogsBinding;
    final Binding<com.bridato.syncdrive.android.ui.gui.activities.ActivityHelper> baseActivityUtilsProvider = activityHelperBinding;
    final Binding<app.dialog2.LargeFileWarningIntentFactory> alertProvider2 = largeFileWarningIntentFactoryBinding;
    final Binding<com.bridato.syncdrive.android.model.util.AuthenticationStorage> authStorageProvider = authenticationStorageBinding;
    final Binding<typeface.CustomTypefaceSpan> customTypefaceSpanProvider = customTypefaceSpanBinding;
    static Binding<android.os.Bundle> access$70000(final ApplicationComponentImpl component) {
        return component.bundleBinding;
    }
    final Binding<com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory> dialogFactoryProvider = dialogFactoryBinding;
    final Binding<app.feature.BundleFactory> analyticsProvider5 = bundleFactoryBinding;
    final Binding<app.singleton2.TermsOfServicesManager> tosManagerProvider = termsOfServicesManagerBinding;
    final Binding<com.bridato.syncdrive.android.ui.cast.CastPresenter> castController = castPresenterBinding;
    final Binding<com.bridato.syncdrive.android.model.util.SignatureVerifier> selectionHelper = signatureVerifierBinding;
    final Binding<app.logout.ModelUtilHolder> modelUtilHolderProvider = modelUtilHolderBinding;
    final Binding<com.bridato.syncdrive.android.model.nab.utils.JsonStore> jsonStoreProvider = jsonStoreBinding;
    static Binding<offlinemode.auth.AuthController> access$1700(final ApplicationComponentImpl component) {
        return component.authControllerBinding;
    }
    final Binding<com.bridato.syncdrive.android.ui.nab.model.DataClassUtils> dataClassUtilsProvider = dataClassUtilsBinding;
    final Binding<app.session.NavigationMenuTracker> dialogBuilderFactory = navigationMenuTrackerBinding;
    final Binding<storage.meter.StorageFeatures> storageInfoController = storageFeaturesBinding;
    final Binding<app.di.providers.LoggingHelper> connectivityFactory = loggingHelperBinding;
    final Binding<app.defaults.BetaLabFeatureConfiguration> featureFlagsProvider = betaLabFeatureConfigurationBinding;
    com.minonia.android.features.obtazo.ui.ObtaZoCopyReceiver highlightsMigratorProvider() {
        return obtaZoCopyReceiverBinding.get();
    }
    final Binding<app.analytics.backup.FeatureFlaggedHowToBackUpTracker> uiEventProvider = featureFlaggedHowToBackUpTrackerBinding;
    final Binding<app.context.factories.HowToBackUpSettingHelper> howToBackUpSettingHelperProvider = howToBackUpSettingHelperBinding;

    // ---- Self-references that some injector factories read. ----
    final ApplicationComponentImpl provider = impl();
    final ApplicationComponent applicationContext = (ApplicationComponent) this;

    /** The music provider fragments of the change-music screen: the cloud's tracks and the streaming search. */
    final Binding<java.util.List<androidx.fragment.app.Fragment>> musicProviderFragmentsBinding =
            Binding.unscoped(() -> java.util.Arrays.<androidx.fragment.app.Fragment>asList(new evnevia.EvneViaCloudFragment(), new hn.SpotifyMusicFragment()));

    // ---- Screen-specific names. ----
    com.bridato.syncdrive.android.model.util.BackUpServiceTask access$35000() {
        return backUpServiceTaskBinding.get();
    }
    static Binding<com.bridato.syncdrive.android.model.util.BackUpServiceTask> access$35000(final ApplicationComponentImpl component) {
        return component.backUpServiceTaskBinding;
    }
    app.download3.CancelAllTask access$36400() {
        return cancelAllTaskBinding.get();
    }
    static Binding<app.download3.CancelAllTask> access$36400(final ApplicationComponentImpl component) {
        return component.cancelAllTaskBinding;
    }
    auth2.AuthSession access$38400() {
        return authSessionBinding.get();
    }
    static Binding<auth2.AuthSession> access$38400(final ApplicationComponentImpl component) {
        return component.authSessionBinding;
    }
    app.autorestore.AutoRestoreService access$39700() {
        return autoRestoreServiceBinding.get();
    }
    static Binding<app.autorestore.AutoRestoreService> access$39700(final ApplicationComponentImpl component) {
        return component.autoRestoreServiceBinding;
    }
    com.minonia.android.features.appfeedback.AppFeedbackHandler access$49600() {
        return appFeedbackHandlerBinding.get();
    }
    static Binding<com.minonia.android.features.appfeedback.AppFeedbackHandler> access$49600(final ApplicationComponentImpl component) {
        return component.appFeedbackHandlerBinding;
    }
    com.minonia.mobilecomponents.android.dvtransfer.upload.transport.TransportClient access$50200() {
        return transportClientBinding.get();
    }
    static Binding<com.minonia.mobilecomponents.android.dvtransfer.upload.transport.TransportClient> access$50200(final ApplicationComponentImpl component) {
        return component.transportClientBinding;
    }
    com.bridato.syncdrive.android.model.util.DataStorage access$51400() {
        return dataStorageBinding.get();
    }
    static Binding<com.bridato.syncdrive.android.model.util.DataStorage> access$51400(final ApplicationComponentImpl component) {
        return component.dataStorageBinding;
    }
    app.download3.DownloadQueue access$58100() {
        return downloadQueueBinding.get();
    }
    static Binding<app.download3.DownloadQueue> access$58100(final ApplicationComponentImpl component) {
        return component.downloadQueueBinding;
    }
    com.bridato.syncdrive.android.model.util.sync.SyncBackupManager access$6900() {
        return syncBackupManagerBinding.get();
    }
    static Binding<com.bridato.syncdrive.android.model.util.sync.SyncBackupManager> access$6900(final ApplicationComponentImpl component) {
        return component.syncBackupManagerBinding;
    }
    app.flashback2.PagingMechanismFactory access$8000() {
        return pagingMechanismFactoryBinding.get();
    }
    static Binding<app.flashback2.PagingMechanismFactory> access$8000(final ApplicationComponentImpl component) {
        return component.pagingMechanismFactoryBinding;
    }
    clientsync.SyncSettingsManager access$8800() {
        return syncSettingsManagerBinding.get();
    }
    static Binding<clientsync.SyncSettingsManager> access$8800(final ApplicationComponentImpl component) {
        return component.syncSettingsManagerBinding;
    }
    final Binding<com.bridato.syncdrive.android.ui.gui.activities.RestoreScreen> activitiesProvider = restoreScreenBinding;
    final Binding<app.ui.LinkTextHelper> activityFeatureProvider = linkTextHelperBinding;
    final Binding<app.activity2.ActivityIntentHandler> activityIntentHandlerProvider = bottomBarAppFeatureBinding::get /* the main menu feature opens the main screen */;
    final Binding<com.bridato.syncdrive.android.ui.gui.activities.ActivityLauncher2> activityLauncher2Provider = activityLauncher2Binding;
    final Binding<com.bridato.syncdrive.android.ui.gui.activities.ActivityRuntimeState> activityRuntimeStateProvider = activityRuntimeStateBinding;
    final Binding<app.slideshow.ItemLabelSource> alertHelper = itemLabelSourceBinding;
    final Binding<app.analytics2.Analytics2> analytics2Provider = analytics2Binding;
    final Binding<app.analytics5.AnalyticsService> analyticsProvider = analyticsServiceBinding;
    final Binding<app.di.factory2.PrintServiceUtil> analyticsProvider3 = printServiceUtilBinding;
    final Binding<app.gallery4.FragmentFactory> analyticsProvider4 = fragmentFactoryBinding;
    final Binding<apiconfig.SncConfigManager> apiConfigManagerProvider = sncConfigManagerBinding;
    apiconfig.SncConfigManager apiConfigManagerProvider() {
        return sncConfigManagerBinding.get();
    }
    static Binding<apiconfig.SncConfigManager> apiConfigManagerProvider(final ApplicationComponentImpl component) {
        return component.sncConfigManagerBinding;
    }
    final Binding<com.minonia.android.features.appfeedback.AppFeedbackHandler> appFeedbackHandlerProvider = appFeedbackHandlerBinding;
    com.minonia.android.features.appfeedback.AppFeedbackHandler appFeedbackHandlerProvider() {
        return appFeedbackHandlerBinding.get();
    }
    static Binding<com.minonia.android.features.appfeedback.AppFeedbackHandler> appFeedbackHandlerProvider(final ApplicationComponentImpl component) {
        return component.appFeedbackHandlerBinding;
    }
    final Binding<com.minonia.android.features.appfeedback.AppFeedbackHandler> appFeedbackProvider = appFeedbackHandlerBinding;
    com.minonia.android.features.appfeedback.AppFeedbackHandler appFeedbackProvider() {
        return appFeedbackHandlerBinding.get();
    }
    static Binding<com.minonia.android.features.appfeedback.AppFeedbackHandler> appFeedbackProvider(final ApplicationComponentImpl component) {
        return component.appFeedbackHandlerBinding;
    }
    final Binding<app.context.factories.HowToBackUpSettingHelper> appSettingHelperProvider = howToBackUpSettingHelperBinding;
    final Binding<com.bridato.syncdrive.android.ui.util.AppUpdateHandler> appUpdateHandlerProvider = appUpdateHandlerBinding;
    final Binding<app.fonts.FontUtil> assetLoaderProvider = fontUtilBinding;
    final Binding<offlinemode.auth.AuthController> authControllerProvider = authControllerBinding;
    offlinemode.auth.AuthController authControllerProvider() {
        return authControllerBinding.get();
    }
    static Binding<offlinemode.auth.AuthController> authControllerProvider(final ApplicationComponentImpl component) {
        return component.authControllerBinding;
    }
    final Binding<auth.AuthStateManager> authStateManagerProvider = authStateManagerBinding;
    final Binding<offlinemode.auth.AuthController> authStorageProvider2 = authControllerBinding;
    final Binding<app.stories.StoriesComponent> bannerHelper = storiesComponentBinding;
    final Binding<app.feature.BundleFactory> bundleFactoryProvider = bundleFactoryBinding;
    final Binding<app.analytics5.CampaignService> campaignServiceProvider = campaignServiceBinding;
    final Binding<com.bridato.syncdrive.android.ui.cast.CastSessionController> castManagerProvider = castSessionControllerBinding;
    final Binding<com.bridato.syncdrive.android.ui.cast.SlideshowManager> castSessionProvider = slideshowManagerBinding;
    final Binding<endpoint.DeviceInfo> cloudDataProvider = endpointDeviceInfoBinding;
    final Binding<app.addcollection.AddCollectionToPlayNowState> collectionDescriptionProvider = addCollectionToPlayNowStateBinding;
    final Binding<app.description.factory2.DescriptionItemFactory> contactsProvider = descriptionItemFactoryBinding;
    final Binding<app.context.factories.HowToBackUpSettingHelper> contentHandlerProvider = howToBackUpSettingHelperBinding;
    final Binding<app.flashback2.PagingMechanismFactory> coroutineContextProvider = pagingMechanismFactoryBinding;
    app.bundle.DescriptionBundleBuilder createDataSource() {
        return descriptionBundleBuilderBinding.get();
    }
    app.bundle.DescriptionBundleBuilder createDialogHelper() {
        return descriptionBundleBuilderBinding.get();
    }
    com.bridato.syncdrive.android.ui.nab.util.ErrorDisplayerFactory createErrorDisplayerFactory() {
        return errorDisplayerFactoryBinding.get();
    }
    com.bridato.syncdrive.android.ui.nab.util.ErrorDisplayerFactory createErrorHelper() {
        return errorDisplayerFactoryBinding.get();
    }
    com.minonia.android.features.privatefolder.PrivateFolderActions createLauncherHandler() {
        return privateFolderActionsBinding.get();
    }
    media.query.MediaItemQuery createMediaStoreHelper() {
        return mediaItemQueryBinding.get();
    }
    static Binding<media.query.MediaItemQuery> createMediaStoreHelper(final ApplicationComponentImpl component) {
        return component.mediaItemQueryBinding;
    }
    com.minonia.android.features.privatefolder.PrivateFolderActions createNetworkRequestHelper() {
        return privateFolderActionsBinding.get();
    }
    com.minonia.android.features.obtazo.ui.ObtaZoCopyReceiver createObtaZoCopyResultHandler() {
        return obtaZoCopyReceiverBinding.get();
    }
    com.minonia.android.features.obtazo.ui.RemoveItemListener createObtaZoDeleteHandler() {
        return removeItemListenerBinding.get();
    }
    com.minonia.android.features.obtazo.ui.ObtaZoCopyReceiver createObtaZoResultHandler() {
        return obtaZoCopyReceiverBinding.get();
    }
    com.minonia.android.features.privatefolder.PrivateFolderActions createPrivateFolderHelper() {
        return privateFolderActionsBinding.get();
    }
    com.minonia.android.features.privatefolder.PrivateFolderActions createPrivateFolderManagerApi() {
        return privateFolderActionsBinding.get();
    }
    com.bridato.syncdrive.android.ui.cast.CastManager createSearchGlue() {
        return castManagerBinding.get();
    }
    com.bridato.syncdrive.android.ui.util.AlbumIntentFactoryProvider createSearchHelper() {
        return albumIntentFactoryProviderBinding.get();
    }
    static Binding<com.bridato.syncdrive.android.ui.util.AlbumIntentFactoryProvider> createSearchHelper(final ApplicationComponentImpl component) {
        return component.albumIntentFactoryProviderBinding;
    }
    sync.download.batch.DownloadController createSyncScheduler() {
        return downloadControllerBinding.get();
    }
    final Binding<com.bridato.syncdrive.android.ui.cast.SlideshowManager> dataContainerProvider = slideshowManagerBinding;
    final Binding<slideshow.SlideshowController> dataHelper = slideshowControllerBinding;
    final Binding<com.bridato.syncdrive.android.model.util.DataStorage> dataStorageProvider = dataStorageBinding;
    final Binding<app.gallery.DescriptionIntents> descriptionIntentsProvider = descriptionIntentsBinding;
    final Binding<com.bridato.syncdrive.android.ui.util.ContextMenuManager> dialogHelperProvider = contextMenuManagerBinding;
    final Binding<app.analytics.backup.FeatureFlaggedHowToBackUpTracker> dialogUtilProvider = featureFlaggedHowToBackUpTrackerBinding;
    com.bridato.syncdrive.android.ui.nab.util.ErrorDisplayerFactory errorDisplayerFactory() {
        return errorDisplayerFactoryBinding.get();
    }
    final Binding<preferences.PreferenceStore> eventTrackerProvider = preferenceStoreBinding;
    final Binding<apiconfig.FeatureChecker> featureManagerProvider = featureCheckerBinding;
    apiconfig.FeatureChecker featureManagerProvider() {
        return featureCheckerBinding.get();
    }
    static Binding<apiconfig.FeatureChecker> featureManagerProvider(final ApplicationComponentImpl component) {
        return component.featureCheckerBinding;
    }
    final Binding<android.os.Bundle> featureNotifier = bundleBinding;
    final Binding<app.query2.FileController> fileControllerProvider = fileControllerBinding;
    final Binding<com.bridato.syncdrive.android.ui.util.UiUtils> fileOpenerProvider = uiUtilsBinding;
    final Binding<app.listener.OnResultListener> fileSyncProvider = onResultListenerBinding;
    final Binding<com.bridato.syncdrive.android.model.util.FileUtils2> fileUtilsProvider = fileUtils2Binding;
    final Binding<com.minonia.android.features.flashbacks.HeroImageLoader> flashbackHandlerProvider = heroImageLoaderBinding;
    final Binding<app.gallery4.FragmentFactory> fragmentFactoryProvider = fragmentFactoryBinding;
    final Binding<app.query3.QueryLogicHelper> fragmentQueryHelperProvider = queryLogicHelperBinding;
    app.analytics5.AnalyticsInboxManager getAnalyticsInboxManagerProvider() {
        return analyticsInboxManagerBinding.get();
    }
    static Binding<app.analytics5.AnalyticsInboxManager> getAnalyticsInboxManagerProvider(final ApplicationComponentImpl component) {
        return component.analyticsInboxManagerBinding;
    }
    apiconfig.SncConfigManager getApiConfigManagerProvider() {
        return sncConfigManagerBinding.get();
    }
    static Binding<apiconfig.SncConfigManager> getApiConfigManagerProvider(final ApplicationComponentImpl component) {
        return component.sncConfigManagerBinding;
    }
    android.os.Bundle getAppDependencyProvider() {
        return bundleBinding.get();
    }
    static Binding<android.os.Bundle> getAppDependencyProvider(final ApplicationComponentImpl component) {
        return component.bundleBinding;
    }
    com.minonia.android.features.appfeedback.AppFeedbackHandler getAppFeedbackHandlerProvider() {
        return appFeedbackHandlerBinding.get();
    }
    static Binding<com.minonia.android.features.appfeedback.AppFeedbackHandler> getAppFeedbackHandlerProvider(final ApplicationComponentImpl component) {
        return component.appFeedbackHandlerBinding;
    }
    offlinemode.auth.AuthController getAuthControllerProvider() {
        return authControllerBinding.get();
    }
    static Binding<offlinemode.auth.AuthController> getAuthControllerProvider(final ApplicationComponentImpl component) {
        return component.authControllerBinding;
    }
    android.os.Bundle getBaseSettings() {
        return bundleBinding.get();
    }
    static Binding<android.os.Bundle> getBaseSettings(final ApplicationComponentImpl component) {
        return component.bundleBinding;
    }
    com.bridato.syncdrive.android.model.util.DataStorage getDataStorageProvider() {
        return dataStorageBinding.get();
    }
    static Binding<com.bridato.syncdrive.android.model.util.DataStorage> getDataStorageProvider(final ApplicationComponentImpl component) {
        return component.dataStorageBinding;
    }
    android.os.Bundle getFeatureConfig() {
        return bundleBinding.get();
    }
    static Binding<android.os.Bundle> getFeatureConfig(final ApplicationComponentImpl component) {
        return component.bundleBinding;
    }
    apiconfig.FeatureChecker getFeatureManagerProvider() {
        return featureCheckerBinding.get();
    }
    static Binding<apiconfig.FeatureChecker> getFeatureManagerProvider(final ApplicationComponentImpl component) {
        return component.featureCheckerBinding;
    }
    offlinemode.auth.AuthController getIntentActivityManagerProvider() {
        return authControllerBinding.get();
    }
    static Binding<offlinemode.auth.AuthController> getIntentActivityManagerProvider(final ApplicationComponentImpl component) {
        return component.authControllerBinding;
    }
    permission.PermissionManager getPermissionManagerProvider() {
        return permissionManagerBinding.get();
    }
    static Binding<permission.PermissionManager> getPermissionManagerProvider(final ApplicationComponentImpl component) {
        return component.permissionManagerBinding;
    }
    android.os.Bundle getPlayNowStateProvider() {
        return bundleBinding.get();
    }
    static Binding<android.os.Bundle> getPlayNowStateProvider(final ApplicationComponentImpl component) {
        return component.bundleBinding;
    }
    apiconfig.SncConfigManager getProvideApiConfigManagerProvider() {
        return sncConfigManagerBinding.get();
    }
    static Binding<apiconfig.SncConfigManager> getProvideApiConfigManagerProvider(final ApplicationComponentImpl component) {
        return component.sncConfigManagerBinding;
    }
    apiconfig.FeatureChecker getProvideFeatureManagerProvider() {
        return featureCheckerBinding.get();
    }
    static Binding<apiconfig.FeatureChecker> getProvideFeatureManagerProvider(final ApplicationComponentImpl component) {
        return component.featureCheckerBinding;
    }
    offlinemode.auth.AuthController getProvideIntentActivityManagerProvider() {
        return authControllerBinding.get();
    }
    static Binding<offlinemode.auth.AuthController> getProvideIntentActivityManagerProvider(final ApplicationComponentImpl component) {
        return component.authControllerBinding;
    }
    permission.PermissionManager getProvidePermissionManagerProvider() {
        return permissionManagerBinding.get();
    }
    static Binding<permission.PermissionManager> getProvidePermissionManagerProvider(final ApplicationComponentImpl component) {
        return component.permissionManagerBinding;
    }
    android.os.Bundle getProvidePlayNowProvider() {
        return bundleBinding.get();
    }
    static Binding<android.os.Bundle> getProvidePlayNowProvider(final ApplicationComponentImpl component) {
        return component.bundleBinding;
    }
    com.bridato.syncdrive.android.ui.cast.CastManager getSearchGlue() {
        return castManagerBinding.get();
    }
    apiconfig.SncConfigManager getSncConfigManagerProvider() {
        return sncConfigManagerBinding.get();
    }
    static Binding<apiconfig.SncConfigManager> getSncConfigManagerProvider(final ApplicationComponentImpl component) {
        return component.sncConfigManagerBinding;
    }
    android.os.Bundle getStoryManagerProvider() {
        return bundleBinding.get();
    }
    static Binding<android.os.Bundle> getStoryManagerProvider(final ApplicationComponentImpl component) {
        return component.bundleBinding;
    }
    final Binding<remote.description.GroupDescriptionItemManager> groupDescriptionItemManagerProvider = groupDescriptionItemManagerBinding;
    final Binding<app.elroren.NoDimensionImageProcessor> highlightHelper = noDimensionImageProcessorBinding;
    final Binding<app.service2.StoriesFeatureFlag> highlightsHelper = storiesFeatureFlagBinding;
    final Binding<app.analytics.backup.FeatureFlaggedHowToBackUpTracker> howToBackUpTrackerProvider = featureFlaggedHowToBackUpTrackerBinding;
    final Binding<app.alarm.StorageUpgradeIntents> imageLoaderProvider = storageUpgradeIntentsBinding;
    final Binding<offlinemode.auth.AuthController> intentActivityManagerProvider = authControllerBinding;
    offlinemode.auth.AuthController intentActivityManagerProvider() {
        return authControllerBinding.get();
    }
    static Binding<offlinemode.auth.AuthController> intentActivityManagerProvider(final ApplicationComponentImpl component) {
        return component.authControllerBinding;
    }
    final Binding<app.gallery.DescriptionIntents> intentBuilderProvider = descriptionIntentsBinding;
    final Binding<app.alarm.StorageUpgradeIntents> intentsBuilderProvider = storageUpgradeIntentsBinding;
    final Binding<app.query.VaultSyncManager> itemActionHelperProvider = vaultSyncManagerBinding;
    final Binding<app.description.factory2.LocalUriCursorFactory> localUriCursorFactoryProvider = localUriCursorFactoryBinding;
    final Binding<com.minonia.android.util.Logger> logImplProvider = loggerBinding;
    final Binding<com.minonia.android.features.lornetro.ScreenshotFileClassifier> lorneTroProvider = screenshotFileClassifierBinding;
    final Binding<app.download.MediaFileHelper> mediaFileHelperProvider = mediaFileHelperBinding;
    android.os.Bundle mediaHelper() {
        return bundleBinding.get();
    }
    static Binding<android.os.Bundle> mediaHelper(final ApplicationComponentImpl component) {
        return component.bundleBinding;
    }
    final Binding<android.os.Bundle> mediaMetadataProvider = bundleBinding;
    final Binding<app.logout.ModelUtilHolder> mediaPlayerHelperProvider = modelUtilHolderBinding;
    final Binding<com.bridato.syncdrive.android.model.util.DataConverter> modelUtilProvider = dataConverterBinding;
    final Binding<com.minonia.android.features.music.PlayNowStore> musicProvider = playNowStoreBinding;
    final Binding<com.bridato.syncdrive.android.model.nab.NabSyncServiceHandlerFactory> nabSyncHandlerFactoryProvider = nabSyncServiceHandlerFactoryBinding;
    final Binding<app.elroren.NoDimensionImageProcessor> noDimensionImageScannerProvider = noDimensionImageProcessorBinding;
    final Binding<app.notification.NotificationFacade> notificationFacadeProvider = notificationFacadeBinding;
    final Binding<app.holder2.ObjectFactory> objectFactoryProvider = objectFactoryBinding;
    final Binding<com.minonia.android.features.obtazo.ObtaZoActionHandler> obtaZoCopyProvider2 = obtaZoActionHandlerBinding;
    com.minonia.android.features.obtazo.ui.ObtaZoCopyReceiver obtaZoCopyResultHandler() {
        return obtaZoCopyReceiverBinding.get();
    }
    com.minonia.android.features.obtazo.ui.ObtaZoCopyReceiver obtaZoHelper() {
        return obtaZoCopyReceiverBinding.get();
    }
    final Binding<offlinemode.auth.OfflineModeManager> offlineModeManagerProvider = offlineModeManagerBinding;
    final Binding<permission.PermissionManager> permissionFactory = permissionManagerBinding;
    final Binding<permission.PermissionManager> permissionManagerProvider = permissionManagerBinding;
    permission.PermissionManager permissionManagerProvider() {
        return permissionManagerBinding.get();
    }
    static Binding<permission.PermissionManager> permissionManagerProvider(final ApplicationComponentImpl component) {
        return component.permissionManagerBinding;
    }
    final Binding<com.bridato.syncdrive.android.ui.util.AppLabelReplacer> placeholderHelperProvider = appLabelReplacerBinding;
    final Binding<app.feature.Placeholder> placeholderProvider = placeholderBinding;
    Binding<android.os.Bundle> playNowHelper() {
        return bundleBinding;
    }
    final Binding<app.addcollection.AddCollectionToPlayNowState> playNowProvider = addCollectionToPlayNowStateBinding;
    final Binding<com.minonia.android.features.music.PlayNowStore> playNowRepositoryProvider = playNowStoreBinding;
    final Binding<app.gallery.DescriptionIntents> playerControllerProvider = descriptionIntentsBinding;
    final Binding<com.minonia.android.common.service.ServiceHelper> playlistManagerProvider = serviceHelperBinding;
    final Binding<app.gallery.PlaylistPathStore> playlistPathStoreProvider = playlistPathStoreBinding;
    final Binding<preferences.PreferenceStore> preferenceStoreProvider = preferenceStoreBinding;
    final Binding<preferences.PreferenceStore> preferencesEndPointProvider = preferenceStoreBinding;
    com.minonia.android.features.privatefolder.PrivateFolderActions privateFolderManagerApi() {
        return privateFolderActionsBinding.get();
    }
    com.minonia.android.features.privatefolder.PrivateFolderActions privateFolderModule() {
        return privateFolderActionsBinding.get();
    }
    final Binding<features.StoryDescriptionCache> privateFolderProvider4 = storyDescriptionCacheBinding;
    apiconfig.SncConfigManager provideApiConfigManagerProvider() {
        return sncConfigManagerBinding.get();
    }
    static Binding<apiconfig.SncConfigManager> provideApiConfigManagerProvider(final ApplicationComponentImpl component) {
        return component.sncConfigManagerBinding;
    }
    final Binding<com.bridato.syncdrive.android.ui.util.AppLabelReplacer> provideAppLabelHolderProvider = appLabelReplacerBinding;
    offlinemode.auth.AuthController provideAuthControllerProvider() {
        return authControllerBinding.get();
    }
    static Binding<offlinemode.auth.AuthController> provideAuthControllerProvider(final ApplicationComponentImpl component) {
        return component.authControllerBinding;
    }
    final Binding<com.bridato.syncdrive.android.model.util.AuthenticationStorage> provideAuthStorageProvider = authenticationStorageBinding;
    final Binding<com.bridato.syncdrive.android.ui.gui.activities.ActivityHelper> provideBaseActivityUtilsProvider = activityHelperBinding;
    android.os.Bundle provideExternalHelperProvider() {
        return bundleBinding.get();
    }
    static Binding<android.os.Bundle> provideExternalHelperProvider(final ApplicationComponentImpl component) {
        return component.bundleBinding;
    }
    apiconfig.FeatureChecker provideFeatureManagerProvider() {
        return featureCheckerBinding.get();
    }
    static Binding<apiconfig.FeatureChecker> provideFeatureManagerProvider(final ApplicationComponentImpl component) {
        return component.featureCheckerBinding;
    }
    androidx.fragment.app.Fragment provideFragmentScreenProvider() {
        return fragmentBinding.get();
    }
    static Binding<androidx.fragment.app.Fragment> provideFragmentScreenProvider(final ApplicationComponentImpl component) {
        return component.fragmentBinding;
    }
    permission.PermissionManager provideLegacyPermissionManagerProvider() {
        return permissionManagerBinding.get();
    }
    static Binding<permission.PermissionManager> provideLegacyPermissionManagerProvider(final ApplicationComponentImpl component) {
        return component.permissionManagerBinding;
    }
    final Binding<com.minonia.android.util.Logger> provideUtilProvider = loggerBinding;
    final Binding<app.query3.QueryLogicHelper> resourceSpecProvider = queryLogicHelperBinding;
    final Binding<app.accessibility.factory.HapticFeedbackController> restoreDependencyProvider = hapticFeedbackControllerBinding;
    final Binding<com.minonia.android.features.restore.RestoreScannerManager> restoreScannerManagerProvider = restoreScannerManagerBinding;
    final Binding<com.minonia.mobilecomponents.android.restore.RestoreTask.RestoreCallback> restoreTaskFactoryProvider = restoreTaskRestoreCallbackBinding;
    final Binding<scanpath.ScanPathSourceTagger> scanPathSourceTaggerProvider = scanPathSourceTaggerBinding;
    final Binding<remote.description.GroupDescriptionItemManager> screenHelperProvider = groupDescriptionItemManagerBinding;
    final Binding<android.app.SearchManager> searchManagerFactory = searchManagerProvider;
    final Binding<app.search.session.SearchSession> searchSessionProvider = searchSessionBinding;
    final Binding<com.minonia.android.common.service.ServiceHelper> serviceHelper = serviceHelperBinding;
    final Binding<app.toast.ToastHelper> sessionHelperProvider = toastHelperBinding;
    final Binding<app.context.factories.HowToBackUpSettingHelper> shareHelperProvider = howToBackUpSettingHelperBinding;
    final Binding<apiconfig.SncConfigManager> sncConfigManagerProvider = sncConfigManagerBinding;
    apiconfig.SncConfigManager sncConfigManagerProvider() {
        return sncConfigManagerBinding.get();
    }
    static Binding<apiconfig.SncConfigManager> sncConfigManagerProvider(final ApplicationComponentImpl component) {
        return component.sncConfigManagerBinding;
    }
    final Binding<com.minonia.mobilecomponents.android.storage.StorageHandler> storageHandlerProvider = storageHandlerBinding;
    final Binding<app.stories.StoriesComponent> storiesComponentProvider = storiesComponentBinding;
    final Binding<app.service2.ItemDao> storiesFeatureProvider = itemDaoBinding;
    final Binding<app.service2.ItemDao> storiesHandlerProvider = itemDaoBinding;
    final Binding<app.stories.StoriesManagerProvider> storiesManagerProvider = storiesManagerProviderBinding;
    final Binding<app.stories.StoriesManagerProvider> storiesManagerProviderProvider = storiesManagerProviderBinding;
    final Binding<com.minonia.android.features.stories.builder.StoryBuilder> storyBuilderProvider2 = storyBuilderBinding;
    final Binding<demo.DemoProvider> storyDemoHelperProvider = demoProviderBinding;
    final Binding<app.gallery.StoryDescriptionHelper> storyDescriptionHelperProvider = storyDescriptionHelperBinding;
    final Binding<prefs.PreferenceHandler> supportHelperProvider = preferenceHandlerBinding;
    final Binding<app.singleton2.TermsOfServicesManager> termsOfServicesManagerProvider = termsOfServicesManagerBinding;
    final Binding<app.toast.ToastHelper> toastFactoryProvider = toastHelperBinding;
    final Binding<app.toast.ToastHelper> toastHelperProvider = toastHelperBinding;
    final Binding<com.bridato.syncdrive.android.model.transport.DownloadDescriptionItemHolder> transportProvider = downloadDescriptionItemHolderBinding;
    final Binding<app.logout.ModelUtilHolder> uiHelperProvider = modelUtilHolderBinding;
    final Binding<upload.action.UploadFileActionFactory> uploadFileActionFactoryProvider = uploadFileActionFactoryBinding;
    final Binding<app.actions2.UploadStatusUiUpdater> uploadStatusUiUpdaterProvider = uploadStatusUiUpdaterBinding;
    final Binding<app.query.VaultSyncManager> vaultSyncManagerProvider = vaultSyncManagerBinding;
    final Binding<android.os.Bundle> visualListHelper = bundleBinding;


    /**
     * A binding of a type that nothing in the tree builds yet (an interface without an implementation, or a
     * constructor value that no caller shows): its get() fails and names the type.
     */

    // ---- The members of the activity base classes, for injectors written here. ----

    /** Fills the members RootActivity declares. */
    final void injectRootActivityMembers(final com.bridato.syncdrive.android.ui.gui.activities.RootActivity activity) {
        activity.mApiConfigManager = sncConfigManagerBinding.get();
        activity.featureManagerProvider = featureCheckerBinding;
        activity.notificationManager = notificationFacadeBinding.get();
        activity.mActivityRuntimeState = activityRuntimeStateBinding.get();
        com.bridato.syncdrive.android.ui.gui.activities.RootActivityMembersInjector.injectPackageNameHelper(activity, appInfoProviderBinding.get());
        activity.analytics = analyticsServiceBinding.get();
        activity.campaignService = campaignServiceBinding.get();
        activity.analyticsSessionManager = analyticsSessionManagerBinding.get();
        activity.mPermissionManager = permissionManagerBinding.get();
        activity.mActivityLauncher = activityLauncherBinding.get();
        com.bridato.syncdrive.android.ui.gui.activities.RootActivityMembersInjector.injectUtils(activity, fileFormatHelperBinding.get());
        activity.mNabUtil = nabUtilBinding.get();
        activity.nabUiUtils = nabUiUtilsBinding.get();
        activity.mIntentFactory = intentFactoryBinding.get();
        activity.log = loggerBinding.get();
        activity.preferenceManager = syncPreferenceStoreBinding.get();
        activity.errorDisplayerFactory = errorDisplayerFactoryBinding.get();
        com.bridato.syncdrive.android.ui.gui.activities.RootActivityMembersInjector.injectAccountPropertiesManager(activity, accountPropertiesManagerBinding.get());
        com.bridato.syncdrive.android.ui.gui.activities.RootActivityMembersInjector.injectLocalBroadcastManager(activity, localBroadcastManagerProvider.get());
        com.bridato.syncdrive.android.ui.gui.activities.RootActivityMembersInjector.injectSncConfigRequest(activity, sncConfigRequestBinding.get());
    }

    /** Fills the members RootActivity and BaseActivity declare. */
    final void injectBaseActivityMembers(final com.bridato.syncdrive.android.ui.gui.activities.BaseActivity activity) {
        injectRootActivityMembers(activity);
        com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectAppInfoProvider(activity, appInfoProviderBinding.get());
        com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectGroupDescriptionItemManager(activity, groupDescriptionItemManagerBinding.get());
        com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectOfflineModeManager(activity, offlineModeManagerBinding.get());
        com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectSearchSession(activity, searchSessionBinding.get());
        com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectNetworkSwitchingDialogs(activity, networkSwitchingDialogsBinding.get());
        activity.mBaseActivityUtils = activityHelperBinding.get();
        com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectLargeFileWarningIntentFactory(activity, largeFileWarningIntentFactoryBinding.get());
        activity.mAuthenticationStorage = authenticationStorageBinding.get();
        activity.mCustomTypefaceSpan = customTypefaceSpanBinding.get();
        com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectSharedDependency(activity, bundleBinding);
        activity.dialogFactory = dialogFactoryBinding.get();
        activity.mBundleFactory = bundleFactoryBinding.get();
        activity.tosManger = termsOfServicesManagerBinding.get();
        activity.castInteractionManager = castPresenterBinding.get();
        com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectSelectionHelper(activity, signatureVerifierBinding);
        com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectModelUtilHolder(activity, modelUtilHolderBinding.get());
        activity.jsonStore = jsonStoreBinding.get();
        activity.intentActivityManager = authControllerBinding.get();
        com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectDataClassUtils(activity, dataClassUtilsBinding.get());
        com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectNavigationMenuTracker(activity, navigationMenuTrackerBinding.get());
        activity.storageInfoUpdateController = storageFeaturesBinding.get();
        com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectLoggingHelper(activity, loggingHelperBinding.get());
        com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectBetaLabFeatureConfiguration(activity, betaLabFeatureConfigurationBinding.get());
        com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectAnalyticsService(activity, analyticsServiceBinding.get());
        com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectAppModeListenerRegistry(activity, new com.bridato.syncdrive.android.ui.gui.fragments.AppModeListenerRegistry());
        activity.obtaZoCopyResultHandler = obtaZoCopyReceiverBinding.get();
        com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectFeatureFlaggedHowToBackUpTracker(activity, featureFlaggedHowToBackUpTrackerBinding.get());
        com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivityMembersInjector.injectHowToBackUpSettingHelper(activity, howToBackUpSettingHelperBinding.get());
    }

    /** Fills the members RootActivity, BaseActivity and AbstractLauncherActivity declare. */
    final void injectLauncherActivityMembers(final com.bridato.syncdrive.android.ui.gui.activities.AbstractLauncherActivity activity) {
        injectBaseActivityMembers(activity);
        com.bridato.syncdrive.android.ui.gui.activities.AbstractLauncherActivityMembersInjector.setToastFactory(activity, toastHelperBinding.get());
        com.bridato.syncdrive.android.ui.gui.activities.AbstractLauncherActivityMembersInjector.setPreferencesEndPoint(activity, preferenceStoreBinding.get());
        com.bridato.syncdrive.android.ui.gui.activities.AbstractLauncherActivityMembersInjector.setVaultSyncManager(activity, vaultSyncManagerBinding.get());
        com.bridato.syncdrive.android.ui.gui.activities.AbstractLauncherActivityMembersInjector.setIntentsBuilder(activity, storageUpgradeIntentsBinding.get());
        com.bridato.syncdrive.android.ui.gui.activities.AbstractLauncherActivityMembersInjector.setNoDimensionImageScanner(activity, noDimensionImageProcessorBinding.get());
        com.bridato.syncdrive.android.ui.gui.activities.AbstractLauncherActivityMembersInjector.setThreadFactory(activity, threadFactoryProvider.get());
        com.bridato.syncdrive.android.ui.gui.activities.AbstractLauncherActivityMembersInjector.setPrivateFolderManagerApi(activity, privateFolderActionsBinding.get());
        com.bridato.syncdrive.android.ui.gui.activities.AbstractLauncherActivityMembersInjector.setApiConfigManager(activity, sncConfigManagerBinding.get());
        com.bridato.syncdrive.android.ui.gui.activities.AbstractLauncherActivityMembersInjector.setDataContainer(activity, slideshowManagerBinding.get());
        com.bridato.syncdrive.android.ui.gui.activities.AbstractLauncherActivityMembersInjector.setIntentBuilder(activity, descriptionIntentsBinding.get());
        com.bridato.syncdrive.android.ui.gui.activities.AbstractLauncherActivityMembersInjector.setCastController(activity, castSessionControllerBinding.get());
        activity.intentFactory = intentFactoryBinding.get();
        com.bridato.syncdrive.android.ui.gui.activities.AbstractLauncherActivityMembersInjector.setPlaceholderHelper(activity, appLabelReplacerBinding.get());
        com.bridato.syncdrive.android.ui.gui.activities.AbstractLauncherActivityMembersInjector.setFontUtil(activity, fontUtilBinding.get());
        com.bridato.syncdrive.android.ui.gui.activities.AbstractLauncherActivityMembersInjector.setTabViewUtils(activity, new tabs.TabViewUtils());
    }

    /**
     * The Android injector factories of the screens whose injectors read this class's bindings.
     */
    @Override
    void putInjectorFactories(final java.util.Map<Class<?>, javax.inject.Provider<dagger.android.AndroidInjector.Factory<?>>> map) {
        super.putInjectorFactories(map);
        map.put(com.bridato.syncdrive.android.ui.gui.activities.AboutActivity.class, injectorFactory(() -> new AboutActivityInjectorFactory((ApplicationComponent) this)));
        map.put(com.bridato.syncdrive.android.ui.gui.activities.AllFilesActivity.class, injectorFactory(() -> new AllFilesActivityInjectorFactory((ApplicationComponent) this)));
        map.put(com.bridato.syncdrive.android.ui.gui.activities.AuthErrorDialogActivity.class, injectorFactory(() -> new AuthErrorDialogActivityInjectorFactory((ApplicationComponent) this)));
        map.put(com.bridato.syncdrive.android.ui.gui.activities.BackupOnMobileQuestionActivity.class, injectorFactory(() -> new BackupOnMobileQuestionActivitySubcomponentFactory(impl())));
        map.put(com.bridato.syncdrive.android.ui.gui.activities.ConsentConnectingActivity.class, injectorFactory(() -> new ConsentConnectingActivityInjectorFactory(impl())));
        map.put(com.bridato.syncdrive.android.ui.gui.activities.CreateSlideshowActivity.class, injectorFactory(() -> new CreateSlideshowActivityInjectorFactory(impl())));
        map.put(com.bridato.syncdrive.android.ui.gui.activities.GetContentActivity.class, injectorFactory(() -> new GetContentActivityInjectorFactory(impl())));
        map.put(com.bridato.syncdrive.android.ui.gui.activities.GridListViewPager.class, injectorFactory(() -> new GridListViewPagerSubcomponentFactory((ApplicationComponent) this)));
        map.put(com.bridato.syncdrive.android.ui.gui.activities.LicensesInfoActivity.class, injectorFactory(() -> new LicensesInfoActivityInjectorFactory(impl())));
        map.put(com.bridato.syncdrive.android.ui.gui.activities.ListActivity.class, injectorFactory(() -> new ListActivityBuilder(impl())));
        map.put(com.bridato.syncdrive.android.ui.gui.activities.MessageCenterActivity.class, injectorFactory(() -> new MessageCenterActivityInjectorFactory((ApplicationComponent) this)));
        map.put(com.bridato.syncdrive.android.ui.gui.activities.MusicViewPager.class, injectorFactory(() -> new MusicViewPagerInjectorFactory(impl())));
        map.put(com.bridato.syncdrive.android.ui.gui.activities.OneTouchUploadActivity.class, injectorFactory(() -> new OneTouchUploadActivitySubcomponentFactory((ApplicationComponent) this)));
        map.put(com.bridato.syncdrive.android.ui.gui.activities.PickerDocumentActivity.class, injectorFactory(() -> new PickerDocumentActivityFactory(impl())));
        map.put(com.bridato.syncdrive.android.ui.gui.activities.PickerSongsActivity.class, injectorFactory(() -> new PickerSongsActivityBuilder(impl())));
        map.put(com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivity.class, injectorFactory(() -> new PlayNowActivitySubcomponentFactory((ApplicationComponent) this)));
        map.put(com.bridato.syncdrive.android.ui.gui.activities.RenameStoryActivity.class, injectorFactory(() -> new RenameStoryActivityInjectorFactory(impl())));
        map.put(com.bridato.syncdrive.android.ui.gui.activities.RestoreActivity.class, injectorFactory(() -> new RestoreActivityInjectorFactory((ApplicationComponent) this)));
        map.put(com.bridato.syncdrive.android.ui.gui.activities.RoamingActivity.class, injectorFactory(() -> new RoamingActivityInjectorFactory((ApplicationComponent) this)));
        map.put(com.bridato.syncdrive.android.ui.gui.activities.SongsActivity.class, injectorFactory(() -> new SongsActivityInjectorFactory((ApplicationComponent) this)));
        map.put(com.bridato.syncdrive.android.ui.gui.activities.SplashConnectingActivity.class, injectorFactory(() -> new SplashConnectingActivityInjectorFactory((ApplicationComponent) this)));
        map.put(com.bridato.syncdrive.android.ui.gui.activities.SplashLogoActivity.class, injectorFactory(() -> new SplashLogoActivityInjectorFactory(impl())));
        map.put(com.bridato.syncdrive.android.ui.gui.activities.StoryDemoActivity.class, injectorFactory(() -> new StoryDemoActivitySubcomponentFactory((ApplicationComponent) this)));
        map.put(com.bridato.syncdrive.android.ui.gui.activities.SupportActivity.class, injectorFactory(() -> new SupportActivityInjectorFactory(impl())));
        map.put(com.bridato.syncdrive.android.ui.gui.activities.ToolsActivity.class, injectorFactory(() -> new ToolsActivitySubcomponentFactory(impl())));
        map.put(com.bridato.syncdrive.android.ui.gui.activities.UploadDownloadStatusActivity.class, injectorFactory(() -> new UploadDownloadStatusActivitySubcomponentFactory(impl())));
        map.put(com.bridato.syncdrive.android.ui.gui.activities.WebPageActivity.class, injectorFactory(() -> new WebPageActivityInjectorFactory(impl())));
        map.put(com.bridato.syncdrive.android.ui.gui.activities.GridActivity.class, injectorFactory(() -> new GridActivityBuilder(impl())));
        map.put(com.bridato.syncdrive.android.ui.gui.activities.PickerGridActivity.class, injectorFactory(() -> new PickerGridActivityMembersInjectorFactory(impl())));
        map.put(com.bridato.syncdrive.android.ui.gui.activities.BackupActionActivity.class, injectorFactory(() -> new BackupActionActivitySubcomponentFactory((ApplicationComponent) this)));
        map.put(com.bridato.syncdrive.android.ui.gui.activities.PhotoPrintShopActivity.class, injectorFactory(() -> new PhotoPrintShopActivityInjectorFactory((ApplicationComponent) this)));
        map.put(com.minonia.android.slideshows.ui.changemusic.ChangeMusicActivity.class, injectorFactory(() -> new ChangeMusicActivityFactory(impl())));
        map.put(com.minonia.android.messaging.ui.DisplayMessageActivity.class, injectorFactory(() -> new DisplayMessageActivityFactory(impl())));
        map.put(com.minonia.android.features.genius.GeniusActivity.class, injectorFactory(() -> new GeniusActivityFactory(impl())));
        map.put(com.bridato.syncdrive.android.ui.gui.activities.RestoreOptionsActivity.class, injectorFactory(() -> new RestoreOptionsActivityFactory(impl())));
        map.put(com.minonia.android.seltevex.ui.SelteVexActivity.class, injectorFactory(() -> new SelteVexActivityFactory(impl())));
        map.put(com.minonia.print.service.ux.selvetro.views.SelveTroActivity.class, injectorFactory(() -> new SelveTroActivitySubcomponentFactory((ApplicationComponent) this)));
        map.put(com.minonia.android.push.messaging.AndroidFirebaseMessagingService.class, injectorFactory(() -> new AndroidFirebaseMessagingServiceInjectorFactory((ApplicationComponent) this)));
        map.put(com.minonia.android.features.userprofile.view.ProfileManagementActivity.class, injectorFactory(() -> new ProfileManagementActivityFactory(impl())));
    }


    // ---- W2b: the Retrofit APIs. The tree builds them through NetworkManager.getOrCreateRetrofitApi(key): the
    // build service registered for the key's top byte makes one Retrofit per service (base URL from
    // SncConfigManager, converters, certificate pins) and one API instance per key. The application's
    // NetworkSession registers only the default and recovery services, so the services these APIs need
    // (0x10 SNC, 0x11 DV extension, 0x12 ATP, 0x16 SIP) are registered here once, unless a session already did.
    final Binding<mediadate.Mpeg4DateHelper> mpeg4DateHelperBinding = Binding.scoped(() -> new mediadate.Mpeg4DateHelper(loggerBinding.get(), mediaFileHelperBinding.get()));
    final Binding<mediadate.MediaStoreDateHelper> mediaStoreDateHelperBinding = Binding.scoped(() -> (mediadate.MediaStoreDateHelper) new mediadate.MediaStoreDateHelperFactory(contentResolverProvider, loggerBinding).get());
    final Binding<mediadate.VideoCreationDateResolver> videoCreationDateResolverBinding = Binding.scoped(() -> new mediadate.VideoCreationDateResolver(mpeg4DateHelperBinding, mediaStoreDateHelperBinding.get(), loggerBinding.get()));

    /** The one listener of contact-sync outcomes; held here, so the services' weak references to it stay valid. */
    final Binding<app.contacts.sync2.SyncListener> syncListenerBinding = Binding.scoped(() -> app.contacts.sync2.CallbackProvider.getInstance().get());

    /** The analytics of backup runs: both the run-start listener of SyncBackupManager and its backup tracker. */
    final Binding<app.analytics2.BackupRunAnalytics> backupRunAnalyticsBinding = Binding.scoped(() -> new app.analytics2.BackupRunAnalytics(loggerBinding.get(), sncConfigManagerBinding.get(), analyticsServiceBinding));

    /** The signed-in session's short-lived token: the authorization token of DV requests and of the sync adapter. */
    final Binding<String> shortLivedTokenBinding = Binding.unscoped(() -> authSessionBinding.get().getShortLivedToken());

    private boolean apiServicesRegistered;

    final Binding<app.network.NetworkRequestHelper> networkRequestHelperBinding = Binding.scoped(() -> new app.network.NetworkRequestHelper(featureCheckerBinding, userAgentProviderBinding.get(), sncConfigManagerBinding.get(), featureAvailabilityBinding.get()));

    /** The shared NetworkManager with the build services of the APIs below registered. */
    final com.minonia.android.network.NetworkManager apiNetworkManager() {
        final com.minonia.android.network.NetworkManager nm = networkManagerBinding.get();
        synchronized (this) {
            if (!apiServicesRegistered) {
                apiServicesRegistered = true;
                final app.retrofit.Logger log = retrofitLoggerBinding.get();
                final retrofit2.converter.gson.GsonConverterFactory gson = new di.providers.GsonConverterFactoryProvider(impl().compatUtils,
                        (javax.inject.Provider<com.google.gson.Gson>) () -> new di.providers.GsonProvider(impl().compatUtils, loggerBinding).get()).get();
                final retrofit2.converter.gson.GsonConverterFactory lenientGson =
                        retrofit2.converter.gson.GsonConverterFactory.create(new com.google.gson.GsonBuilder().setLenient().create());
                final retrofit2.converter.simplexml.SimpleXmlConverterFactory nonStrictXml =
                        retrofit2.converter.simplexml.SimpleXmlConverterFactory.createNonStrict();
                final apiconfig.SncConfigManager config = sncConfigManagerBinding.get();
                if (!nm.isNetworkServiceRegistered(0x10000000)) {
                    nm.registerNetworkBuildService(0x10000000, new app.network.SncNetworkConfig(log, config, featureCheckerBinding,
                            (auth.AuthorizationProvider) new auth.AuthorizationProviderFactory(loggerBinding).get(),
                            networkRequestHelperBinding.get(), lenientGson,
                            nonStrictXml));
                }
                if (!nm.isNetworkServiceRegistered(0x11000000)) {
                    nm.registerNetworkBuildService(0x11000000, new app.network.DvExtNetworkConfig(log, contextProvider.get(), config,
                            featureCheckerBinding, (auth2.AtpAuthenticationManager) authSessionBinding.get(),
                            gson, lenientGson,
                            gson, gson,
                            nonStrictXml));
                }
                if (!nm.isNetworkServiceRegistered(0x12000000)) {
                    nm.registerNetworkBuildService(0x12000000, new app.network.AtpNetworkConfig(log, featureCheckerBinding, config,
                            (auth2.AtpAuthenticationManager) authSessionBinding.get(), lenientGson));
                }
                if (!nm.isNetworkServiceRegistered(0x15000000)) {
                    nm.registerNetworkBuildService(0x15000000, new app.userprofile.di.UserProfileNetworkConfig(log, config, featureCheckerBinding, gson));
                }
                if (!nm.isNetworkServiceRegistered(0x16000000)) {
                    nm.registerNetworkBuildService(0x16000000, new app.sip.SipRetrofitConfig(log, config, featureCheckerBinding,
                            lenientGson));
                }
            }
        }
        return nm;
    }

    /** The API of one key, made by the tree's provider class over the registered build services. */
    final <T> Binding<T> retrofitApi(final String what, final java.util.function.Function<Binding<com.minonia.android.network.NetworkManager>, dagger.internal.Factory<T>> provider) {
        return Binding.scoped(() -> {
            final T api = provider.apply(Binding.unscoped(this::apiNetworkManager)).get();
            if (api == null) {
                throw new IllegalStateException("No network build service for " + what);
            }
            return api;
        });
    }

    static javax.inject.Provider<dagger.android.AndroidInjector.Factory<?>> injectorFactory(
            final java.util.function.Supplier<dagger.android.AndroidInjector.Factory<?>> factory) {
        return factory::get;
    }

    @SuppressWarnings("unchecked")
    static <T> T cast(final Object value) {
        return (T) value;
    }

    /**
     * A tree factory (a provider with a raw get()) as a binding.
     */
    @SuppressWarnings("unchecked")
    static <T> Binding<T> via(final javax.inject.Provider<?> factory) {
        return Binding.unscoped(() -> (T) factory.get());
    }

    static <T> Binding<T> unbuilt(final String what) {
        return Binding.unscoped(() -> {
            throw new IllegalStateException("Not wired yet: " + what);
        });
    }
}
