/*
 * Adds bindings to the component and registers injector factories for this part's screens,
 * services and receivers. Each new binding is either scoped, keeping the first instance its
 * supplier makes, or unscoped, calling the supplier again on every get(). A field assigned
 * straight from another binding is that same object, so every alias yields what the original
 * yields and shares its scope. Field initializers run after FeatureBindings' and then in textual
 * order, so the aliases of fields declared later in this class read their target inside a lambda
 * at get() time. putInjectorFactories adds the superclass's entries first and then this class's,
 * keyed by target class.
 */
package com.minonia.android.ui.application;

/**
 * Bindings that the injectors of views and the remaining injection targets read: the component's self-references
 * under the names the injector factory providers use, the members these injectors read (mostly one-line aliases of
 * the bindings above, typed with what their callers accept), the few types only these injectors need, and this
 * part's entries of the Android injector map.
 */
abstract class ComponentBindings extends FeatureBindings {

    // The component itself, under the names the injector factory providers read it by.
    final ApplicationComponent applicationComponent = (ApplicationComponent) this;
    /**
     * All of these names hold the same object, this. A concrete subclass that is not an
     * ApplicationComponent fails the cast with ClassCastException during construction.
     */
    final ApplicationComponent appComponent = (ApplicationComponent) this;
    final ApplicationComponent applicationComponentImpl = (ApplicationComponent) this;
    final ApplicationComponent component = (ApplicationComponent) this;
    final ApplicationComponent parentComponent = (ApplicationComponent) this;
    final ApplicationComponent injectorRegistry = (ApplicationComponent) this;
    final ApplicationComponent applicationInstance = (ApplicationComponent) this;

    /**
     * Makes the list adapters of the data fragments (DataViewFragment, AllSectionFragment): list rows bound by a
     * description binder, grid cells by a description item binder (each adapter gets its own), family-share rows by the
     * family-share binder.
     */
    final Binding<app.flashback2.AdapterFactory> adapterFactoryBinding = Binding.scoped(() -> {
        // This is built once, on the first get() of adapterFactoryBinding, and every adapter
        // shares it. The supplier further down calls binderFactory.get() each time the adapter
        // factory needs a grid binder. The last argument is a supplier that wraps a fresh context
        // on each call.
        final app.thumbnails.DescriptionItemBinder_Factory binderFactory = new app.thumbnails.DescriptionItemBinder_Factory(contextProvider, loggerBinding,
                sncConfigManagerBinding, thumbnailCacheManagerBinding, gridSizeResolverBinding, resourceHelperBinding, activityHelperBinding,
                dataConverterBinding, heroImageLoaderBinding, imageLoaderBinding, albumArtCacheBinding, fileContentMapperBinding, coroutinesUtilsBinding,
                thumbnailmanagerThumbnailLoaderBinding, deviceMemoryInfoBinding, () -> new app.bitmap.AppContextHolder(contextProvider.get()), localContentManagerBinding);
        // Most dependencies go in as bindings or suppliers, so the adapter factory resolves them
        // when it builds an adapter, not now. The DescriptionBinder and ObtaZoDescriptionBinder
        // suppliers resolve their bindings and make a new binder with its own AppContextHolder on
        // each call. TextVisibilityUpdaterProvider.getInstance() is evaluated once, while this
        // factory is built, and its get is called whenever the supplier is used.
        return new app.flashback2.AdapterFactory(contextProvider::get, loggerBinding, featureCheckerBinding, deviceMemoryInfoBinding,
                pagingMechanismFactoryBinding, ramDescriptionContainerHandlerBinding, () -> new app.thumbnails.DescriptionBinder(contextProvider.get(),
                        loggerBinding.get(), sncConfigManagerBinding.get(), thumbnailCacheManagerBinding, dataConverterBinding.get(),
                        deviceInfoProviderBinding.get(), resourceHelperBinding.get(), activityHelperBinding.get(), windowManagerProvider.get(),
                        imageLoaderBinding.get(), fileContentMapperBinding.get(), thumbnailmanagerThumbnailLoaderBinding.get(),
                        new app.bitmap.AppContextHolder(contextProvider.get())),
                () -> (app.thumbnails.DescriptionItemBinder) binderFactory.get(), resourceHelperBinding, activityHelperBinding,
                ui.visibility.TextVisibilityUpdaterProvider.getInstance()::get, fontUtilBinding, accessibilityAnnouncerBinding,
                () -> new app.thumbnails.ObtaZoDescriptionBinder(contextProvider.get(), loggerBinding.get(), sncConfigManagerBinding.get(), thumbnailCacheManagerBinding,
                        gridSizeResolverBinding.get(), resourceHelperBinding.get(), activityHelperBinding.get(), dataConverterBinding.get(), heroImageLoaderBinding.get(),
                        imageLoaderBinding.get(), albumArtCacheBinding.get(), fileContentMapperBinding.get(), coroutinesUtilsBinding.get(), thumbnailmanagerThumbnailLoaderBinding.get(),
                        deviceMemoryInfoBinding.get(), new app.bitmap.AppContextHolder(contextProvider.get())),
                lowMemoryCheckerBinding, uploadStatusStorageBinding);
    });

    // ---- The members the injectors of this part read, under their names: aliases of the bindings above. ----
    static Binding<apiconfig.SncConfigManager> sncConfigProvider(final ApplicationComponentImpl component) {
        // This returns the binding itself, unresolved, and the caller decides when to call get().
        // The other static accessors here that return a Binding work the same way, while those
        // returning an instance resolve it on every call.
        return component.sncConfigManagerBinding;
    }
    /**
     * getSyncSettingsManagerProvider and getSyncConfigProvider further down return this same
     * syncSettingsManagerBinding, so all three give one object.
     */
    static Binding<clientsync.SyncSettingsManager> syncConfigProvider(final ApplicationComponentImpl component) {
        return component.syncSettingsManagerBinding;
    }
    /**
     * autoRestoreProvider, getAutoRestoreServiceProvider and getAutoRestoreProvider all return
     * autoRestoreServiceBinding.
     */
    static Binding<app.autorestore.AutoRestoreService> autoRestoreProvider(final ApplicationComponentImpl component) {
        return component.autoRestoreServiceBinding;
    }
    /** The locale of the resources' configuration, for the search screens' dates. */
    final Binding<search.ui.LocaleProvider> searchLocaleProvider = Binding.scoped(
            () -> resources -> resources.getConfiguration().getLocales().get(0));
    /**
     * dradaVoLauncherBinding is declared further down in this class, so it is read inside the
     * lambda when get() runs. A direct alias here would copy null. The unscoped wrapper makes no
     * instances of its own: each get() returns what the scoped launcher binding holds.
     */
    final Binding<dradavo.DradaVoLauncher> dradaVoProvider = Binding.unscoped(() -> this.dradaVoLauncherBinding.get());
    /**
     * This uses the same deferred read for selteVexBinding, which is declared further down. Every
     * get() yields the one SelteVex that binding caches.
     */
    final Binding<com.minonia.android.seltevex.SelteVex> selteVexProvider = Binding.unscoped(() -> this.selteVexBinding.get());
    /**
     * Each get() delegates to contextCompatWrapperBinding and returns whatever that binding
     * returns. The wrapper is a separate Binding object, not an alias.
     */
    final Binding<compat.ContextCompatWrapper> contextCompatWrapperProvider = Binding.unscoped(() -> this.contextCompatWrapperBinding.get());
    /**
     * Resolves searchProvidersManagerBinding on every call and returns the instance, not the
     * binding.
     */
    com.minonia.android.search.ui.manager.SearchProvidersManager searchFragmentHelper() {
        return searchProvidersManagerBinding.get();
    }
    /**
     * Both names are the same object as itemDaoBinding, as is baseStoriesManagerProvider further
     * down, so all of them share its scope.
     */
    final Binding<app.service2.ItemDao> ltCProvider = itemDaoBinding;
    final Binding<app.service2.ItemDao> queryProvider = itemDaoBinding;
    /**
     * linkHandlerProvider and navigationMenuTrackerProvider are both navigationMenuTrackerBinding
     * itself.
     */
    final Binding<app.session.NavigationMenuTracker> linkHandlerProvider = navigationMenuTrackerBinding;
    /**
     * storageMeterHelperBinding is declared further down, so it is read at get() time. Each get()
     * returns that binding's single cached StorageMeterHelper.
     */
    final Binding<storage.StorageMeterHelper> storageMeterHelperProvider = Binding.unscoped(() -> this.storageMeterHelperBinding.get());
    /**
     * This is a separate Binding object, but each get() delegates to abTestProviderBinding, so it
     * yields whatever that binding yields.
     */
    final Binding<app.analytics5.AbTestProvider> analyticsTrackerFactory = Binding.unscoped(() -> this.abTestProviderBinding.get());
    /**
     * navigator2Binding is declared further down, so it is read when get() runs. The result is the
     * one NoOpNavigator that navigator2Binding caches.
     */
    final Binding<navigation2.Navigator2> appsUsingCloudProvider = Binding.unscoped(() -> this.navigator2Binding.get());
    /**
     * A plain alias like this is the binding on the right, not a copy or wrapper. Only fields
     * built with Binding.scoped or Binding.unscoped are new objects.
     */
    final Binding<app.config3.AppConfigStore> configStoreProvider = appConfigStoreBinding;
    final Binding<com.bridato.syncdrive.android.model.util.SignatureVerifier> signatureVerifierProvider = signatureVerifierBinding;
    final Binding<app.session.NavigationMenuTracker> navigationMenuTrackerProvider = navigationMenuTrackerBinding;
    /**
     * Resolves obtaZoCopyReceiverBinding on each call.
     */
    com.minonia.android.features.obtazo.ui.ObtaZoCopyReceiver provideHighlightsMigratorProvider() {
        return obtaZoCopyReceiverBinding.get();
    }
    final Binding<com.bridato.syncdrive.android.ui.gui.activities.ActivityRuntimeState> uiStateProvider = activityRuntimeStateBinding;
    final Binding<com.bridato.syncdrive.android.model.util.AppInfoProvider> appInfoProviderProvider = appInfoProviderBinding;
    final Binding<com.bridato.syncdrive.android.ui.util.FileFormatHelper> printShopDataHelperProvider = fileFormatHelperBinding;
    final Binding<app.producers.IntentFactory> intentFactoryProvider = intentFactoryBinding;
    final Binding<com.bridato.syncdrive.android.model.util.SyncPreferenceStore> preferenceManagerProvider = syncPreferenceStoreBinding;
    final Binding<app.dialog2.LargeFileWarningIntentFactory> largeFileWarningIntentFactoryProvider = largeFileWarningIntentFactoryBinding;
    final Binding<com.bridato.syncdrive.android.ui.cast.CastPresenter> castInteractionManagerProvider = castPresenterBinding;
    final Binding<storage.meter.StorageFeatures> storageInfoUpdateControllerProvider = storageFeaturesBinding;
    final Binding<app.di.providers.LoggingHelper> loggingHelperProvider = loggingHelperBinding;
    final Binding<app.defaults.BetaLabFeatureConfiguration> betaLabFeatureConfigurationProvider = betaLabFeatureConfigurationBinding;
    final Binding<app.fonts.FontUtil> fontUtilProvider = fontUtilBinding;
    final Binding<app.contacts.sync2.ContactSyncService> contactSyncServiceProvider = contactSyncServiceBinding;
    final Binding<app.inject.MessagingDispatcher> messagingDispatcherProvider = messagingDispatcherBinding;
    final Binding<app.alarm.StorageUpgradeIntents> storageUpgradeIntentsProvider = storageUpgradeIntentsBinding;
    /**
     * The name bundleHelperProvider appears three times: this field, the static method taking a
     * component and the instance method with no arguments. All three give
     * descriptionBundleBuilderBinding, and so does getBundleHelperProvider.
     */
    final Binding<app.bundle.DescriptionBundleBuilder> bundleHelperProvider = descriptionBundleBuilderBinding;
    /**
     * The name privateFolderProvider likewise appears as this field, a static method and an
     * instance method. All of them, and getPrivateFolderProvider, give
     * privateFolderThumbnailLoaderBinding.
     */
    final Binding<com.minonia.android.features.privatefolder.PrivateFolderThumbnailLoader> privateFolderProvider = privateFolderThumbnailLoaderBinding;
    final Binding<clock.TextComparator> alertProvider = textComparatorBinding;
    final Binding<app.help.urls.LegalUrlProvider> localizationProvider = legalUrlProviderBinding;
    /**
     * getSyncBackupManagerProvider and getSyncBackupProvider further down both return
     * syncBackupManagerBinding.
     */
    static Binding<com.bridato.syncdrive.android.model.util.sync.SyncBackupManager> getSyncBackupManagerProvider(final ApplicationComponentImpl component) {
        return component.syncBackupManagerBinding;
    }
    static Binding<clientsync.SyncSettingsManager> getSyncSettingsManagerProvider(final ApplicationComponentImpl component) {
        return component.syncSettingsManagerBinding;
    }
    /**
     * getAuthSessionProvider, getAuthenticationManagerProvider and getAuthenticationProvider all
     * return authSessionBinding.
     */
    static Binding<auth2.AuthSession> getAuthSessionProvider(final ApplicationComponentImpl component) {
        return component.authSessionBinding;
    }
    /**
     * Eight fields alias activityIntentHandlerBinding directly, so they all yield the same
     * handler: this one, playerFactory, fourthActivityIntentHandlerProvider, uiNodeProvider,
     * mainActivityFactory, mergeAccountsAppFeatureProvider, invalidateNabTokenAppFeatureProvider
     * and commonConfigProvider. The scoped ActivityIntentHandler fields further down are separate
     * bindings.
     */
    final Binding<app.activity2.ActivityIntentHandler> secondActivityIntentHandlerProvider = activityIntentHandlerBinding;
    final Binding<app.activity2.ActivityIntentHandler> playerFactory = activityIntentHandlerBinding;
    static Binding<app.autorestore.AutoRestoreService> getAutoRestoreServiceProvider(final ApplicationComponentImpl component) {
        return component.autoRestoreServiceBinding;
    }
    final Binding<app.feature.HandlerFactory> fragmentNavigatorProvider = handlerFactoryBinding;
    final Binding<app.concurrency.DispatcherProvider> fileSystemProvider = dispatcherProviderBinding;
    final Binding<app.activity2.ActivityIntentHandler> fourthActivityIntentHandlerProvider = activityIntentHandlerBinding;
    /**
     * Returns featureCheckerBinding unresolved. Many bindings in this class take that same binding
     * and query it later.
     */
    static Binding<apiconfig.FeatureChecker> featureManager(final ApplicationComponentImpl component) {
        return component.featureCheckerBinding;
    }
    static Binding<app.bundle.DescriptionBundleBuilder> bundleHelperProvider(final ApplicationComponentImpl component) {
        return component.descriptionBundleBuilderBinding;
    }
    static Binding<com.minonia.android.features.privatefolder.PrivateFolderThumbnailLoader> privateFolderProvider(final ApplicationComponentImpl component) {
        return component.privateFolderThumbnailLoaderBinding;
    }
    Binding<app.bundle.DescriptionBundleBuilder> bundleHelperProvider() {
        return descriptionBundleBuilderBinding;
    }
    Binding<com.minonia.android.features.privatefolder.PrivateFolderThumbnailLoader> privateFolderProvider() {
        return privateFolderThumbnailLoaderBinding;
    }
    static Binding<app.bundle.DescriptionBundleBuilder> getBundleHelperProvider(final ApplicationComponentImpl component) {
        return component.descriptionBundleBuilderBinding;
    }
    final Binding<app.service2.ItemDao> baseStoriesManagerProvider = itemDaoBinding;
    static Binding<com.minonia.android.features.privatefolder.PrivateFolderThumbnailLoader> getPrivateFolderProvider(final ApplicationComponentImpl component) {
        return component.privateFolderThumbnailLoaderBinding;
    }
    final Binding<app.dialog2.LargeFileWarningIntentFactory> largeFileWarningProvider = largeFileWarningIntentFactoryBinding;
    final Binding<app.activity2.ActivityIntentHandler> uiNodeProvider = activityIntentHandlerBinding;
    /**
     * The first get() caches what storageManagementIntentsBinding returns, and later gets return
     * that value without asking storageManagementIntentsBinding again.
     */
    final Binding<app.activity2.ActivityIntentHandler> quotaManagementAppFeatureProvider = Binding.scoped(() -> storageManagementIntentsBinding.get());
    final Binding<com.bridato.syncdrive.android.model.nab.utils.VzNabUtil> vzNabUtilProvider = vzNabUtilBinding;
    /**
     * dataClassesAccountProvider, getDataClassesContextProvider, access$76100,
     * getDataClassesProvider and the static contextProvider method all return usageHelperBinding.
     * createUsageManager and getUploadService return its resolved instance instead.
     */
    static Binding<com.minonia.android.model.usage.UsageHelper> dataClassesAccountProvider(final ApplicationComponentImpl component) {
        return component.usageHelperBinding;
    }
    final Binding<app.analytics5.AnalyticsConfigurations> analyticsConfigurationsProvider = analyticsConfigurationsBinding;
    final Binding<auth2.AtpHelper> atpHelperProvider = atpHelperBinding;
    final Binding<app.feature.Placeholder> looperUtilsProvider = placeholderBinding;
    final Binding<app.session.UserAttributesReporter> userAttributesReporterProvider = userAttributesReporterBinding;
    /**
     * Returns the result of createEnvironment(component) on every call. The String is not stored
     * here.
     */
    static java.lang.String getAnalyticsConfig(final ApplicationComponentImpl component) {
        return createEnvironment(component);
    }
    final Binding<app.activity2.ActivityIntentHandler> mainActivityFactory = activityIntentHandlerBinding;
    final Binding<app.di.factory3.AndroidSystemInfo> androidSystemInfoProvider = androidSystemInfoBinding;
    final Binding<account3.AndroidAccountHelper> androidAccountHelperProvider = androidAccountHelperBinding;
    /**
     * Resolves notifierActionsBinding on every call.
     */
    static com.minonia.android.features.notifier.NotifierActions provideFeatureNotifier(final ApplicationComponentImpl component) {
        return component.notifierActionsBinding.get();
    }
    /**
     * featureFlagProvider, dataClassesSettingsProvider and dataClassesDataProvider are all
     * featureFlagsBinding.
     */
    final Binding<app.featureflags.FeatureFlags> featureFlagProvider = featureFlagsBinding;
    static Binding<com.minonia.android.model.usage.UsageHelper> getDataClassesContextProvider(final ApplicationComponentImpl component) {
        return component.usageHelperBinding;
    }
    static Binding<auth2.AuthSession> getAuthenticationManagerProvider(final ApplicationComponentImpl component) {
        return component.authSessionBinding;
    }
    static Binding<com.bridato.syncdrive.android.model.gui.description.local.LocalMediaManager> getLocalMediaManagerProvider(final ApplicationComponentImpl component) {
        return component.localMediaManagerBinding;
    }
    final Binding<app.logout.LogoutHelper> logOutHelperProvider = logoutHelperBinding;
    final Binding<apiconfig.ConfigProperties> debugPropertiesProvider = configPropertiesBinding;
    final Binding<app.di.factory3.SubscriptionHelper> subscriptionHelperProvider = subscriptionHelperBinding;
    final Binding<app.playlist2.DescriptionSelectionListener> contentRepositoryProvider = descriptionSelectionListenerBinding;
    final Binding<app.di3.PuzzleEnabledCheck> fileTransferProvider = puzzleEnabledCheckBinding;
    /**
     * userAttributesReporterProvider, analyticsProfileExtrasProvider and userAttributesProvider
     * are all userAttributesReporterBinding.
     */
    final Binding<app.session.UserAttributesReporter> analyticsProfileExtrasProvider = userAttributesReporterBinding;
    static Binding<com.minonia.android.model.usage.UsageHelper> access$76100(final ApplicationComponentImpl component) {
        return component.usageHelperBinding;
    }
    final Binding<com.minonia.android.common.service.ServiceHelper> serviceHelperProvider = serviceHelperBinding;
    /**
     * fontUtilProvider and notifierProvider are both fontUtilBinding.
     */
    final Binding<app.fonts.FontUtil> notifierProvider = fontUtilBinding;
    final Binding<com.bridato.syncdrive.android.ui.util.AppLabelReplacer> uiUtilsProvider = appLabelReplacerBinding;
    /**
     * Resolves searchDatabaseBinding on each call rather than returning the binding.
     */
    static com.minonia.android.search.ui.db.SearchDatabase searchDatabase(final ApplicationComponentImpl component) {
        return component.searchDatabaseBinding.get();
    }
    final Binding<preferences.PreferenceStore> pepProvider = preferenceStoreBinding;
    /**
     * Resolves fileUriHelperBinding on each call.
     */
    com.bridato.syncdrive.android.model.util.FileUriHelper fileProviderHandler() {
        return fileUriHelperBinding.get();
    }
    final Binding<app.activity2.ActivityIntentHandler> mergeAccountsAppFeatureProvider = activityIntentHandlerBinding;
    /**
     * On the first get() a ServiceFactory is built over featureCheckerBinding and its get() result
     * is cast to ActivityIntentHandler. A result of another type throws ClassCastException.
     * Nothing is cached in that case, so the next get() runs the supplier again.
     */
    final Binding<app.activity2.ActivityIntentHandler> myAccountAppFeatureProvider = Binding.scoped(() -> (app.activity2.ActivityIntentHandler) new app.myaccount.ServiceFactory(featureCheckerBinding).get());
    final Binding<app.activity2.ActivityIntentHandler> invalidateNabTokenAppFeatureProvider = activityIntentHandlerBinding;
    /**
     * Caches the first value of activityWireframeBinding, cast to ActivityIntentHandler. A value
     * of another type throws ClassCastException on that first get().
     */
    final Binding<app.activity2.ActivityIntentHandler> taggingOptInManagerProvider = Binding.scoped(() -> (app.activity2.ActivityIntentHandler) activityWireframeBinding.get());
    /**
     * SharedStorageFactory receives both bindings unresolved. Its get() result is cast and cached
     * on the first get() of this field.
     */
    final Binding<app.activity2.ActivityIntentHandler> sharedStorageAppFeatureProvider = Binding.scoped(() -> (app.activity2.ActivityIntentHandler) new com.minonia.android.features.sharedstorage.SharedStorageFactory(intentFactoryBinding, featureCheckerBinding).get());
    final Binding<com.minonia.android.network.NetworkManager> networkManagerProvider = networkManagerBinding;
    final Binding<app.session.SettingsAnalytics> settingsAnalyticsProvider = settingsAnalyticsBinding;
    static Binding<com.minonia.android.model.usage.UsageHelper> getDataClassesProvider(final ApplicationComponentImpl component) {
        return component.usageHelperBinding;
    }
    final Binding<app.session.UserAttributesReporter> userAttributesProvider = userAttributesReporterBinding;
    /**
     * Resolves usageHelperBinding on every call.
     */
    static com.minonia.android.model.usage.UsageHelper createUsageManager(final ApplicationComponentImpl component) {
        return component.usageHelperBinding.get();
    }
    final Binding<app.features.UsageProvider> analyticsEventProvider = usageProviderBinding;
    final Binding<remote.description.FileCache> fileCacheProvider = fileCacheBinding;
    final Binding<app.factory.TaggingConfiguration> taggingConfigurationProvider = taggingConfigurationBinding;
    final Binding<com.minonia.mobilecomponents.android.dvtransfer.upload.transport.TransferFlags> uploadTransferProvider = transferFlagsBinding;
    final Binding<com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadQueue> uploadQueueProvider = uploadQueueBinding;
    final Binding<app.activity2.ActivityIntentHandler> commonConfigProvider = activityIntentHandlerBinding;
    /**
     * Returns mineVanControllerBinding unresolved.
     */
    static Binding<app.minevan.MineVanController> getSchedulerProvider(final ApplicationComponentImpl component) {
        return component.mineVanControllerBinding;
    }
    final Binding<app.featureflags.FeatureFlags> dataClassesSettingsProvider = featureFlagsBinding;
    /**
     * configDownloadProvider, sncTaskConfigProvider, configTaskSettingsProvider and
     * sncConfigSettingsProvider are all tokenStoreBinding.
     */
    final Binding<session.TokenStore> configDownloadProvider = tokenStoreBinding;
    final Binding<app.featureflags.FeatureFlags> dataClassesDataProvider = featureFlagsBinding;
    final Binding<session.TokenStore> sncTaskConfigProvider = tokenStoreBinding;
    final Binding<session.TokenStore> configTaskSettingsProvider = tokenStoreBinding;
    final Binding<session.TokenStore> sncConfigSettingsProvider = tokenStoreBinding;
    final Binding<app.id3auth.Id3Authenticator> searchModuleProvider = id3AuthenticatorBinding;
    final Binding<com.minonia.android.applogs.LogWriter> logWriterProvider = logWriterBinding;
    /**
     * Resolves privateFolderActionsBinding on each call.
     */
    com.minonia.android.features.privatefolder.PrivateFolderActions getPrivateFolderManagerApi() {
        return privateFolderActionsBinding.get();
    }
    static Binding<app.features.SearchQueryFactory> getSearchProvider(final ApplicationComponentImpl component) {
        return component.searchQueryFactoryBinding;
    }
    final Binding<compose.injection.CloudForLifeRouter> vobsProvider = cloudForLifeRouterBinding;
    final Binding<startup.StartUpController> startUpControllerProvider = startUpControllerBinding;
    /**
     * Resolves localContentsTaskFactoryBinding on each call.
     */
    static com.bridato.syncdrive.android.ui.nab.util.LocalContentsTaskFactory createLocalContentsTaskFactory(final ApplicationComponentImpl component) {
        return component.localContentsTaskFactoryBinding.get();
    }
    /**
     * createLogOutTaskFactory and getDependencyComponent both resolve logOutTaskFactoryBinding on
     * every call.
     */
    static app.logout.LogOutTaskFactory createLogOutTaskFactory(final ApplicationComponentImpl component) {
        return component.logOutTaskFactoryBinding.get();
    }
    /**
     * This and the next two methods resolve their bindings on each call and return instances.
     */
    app.thumbnails.ThumbnailTaskFactory sharalikeProvider2() {
        return thumbnailTaskFactoryBinding.get();
    }
    app.share.ui.ThumbnailPresenterFactory localyticsEventProvider() {
        return thumbnailPresenterFactoryBinding.get();
    }
    thumbnails.validation.LocalCacheValidatorFactory movieOpenerProvider() {
        return localCacheValidatorFactoryBinding.get();
    }
    final Binding<com.minonia.android.applogs.ClientLoggingUtils> clientLoggingUtilsProvider = clientLoggingUtilsBinding;
    /**
     * The same labelProviderBinding that BackupActionActivityMembersInjector reads for the
     * activity's storageString.
     */
    final Binding<app.resources.LabelProvider> storageStringProvider = labelProviderBinding;
    app.uipreferences.UiPreferencesSettingController createBiometricHelper() {
        return uiPreferencesSettingControllerBinding.get();
    }

    final Binding<com.minonia.android.features.appfeedback.config.RatingConfigManager> appFeedbackSettingsProvider = ratingConfigManagerBinding;
    final Binding<app.gallery.DescriptionIntents> ixdaRixListenerProvider = descriptionIntentsBinding;
    static app.logout.LogOutTaskFactory getDependencyComponent(final ApplicationComponentImpl component) {
        return component.logOutTaskFactoryBinding.get();
    }
    static com.minonia.android.model.usage.UsageHelper getUploadService(final ApplicationComponentImpl component) {
        return component.usageHelperBinding.get();
    }
    /**
     * Resolves scanPathAnalyticsManagerBinding on each call.
     */
    static app.config9.ScanPathAnalyticsManager getAnalyticsManager(final ApplicationComponentImpl component) {
        return component.scanPathAnalyticsManagerBinding.get();
    }
    final Binding<offlinemode.auth.AuthController> viewProvider5 = authControllerBinding;
    static Binding<com.bridato.syncdrive.android.model.util.sync.SyncBackupManager> getSyncBackupProvider(final ApplicationComponentImpl component) {
        return component.syncBackupManagerBinding;
    }
    static Binding<clientsync.SyncSettingsManager> getSyncConfigProvider(final ApplicationComponentImpl component) {
        return component.syncSettingsManagerBinding;
    }
    /**
     * Returns permissionManagerBinding unresolved.
     */
    static Binding<permission.PermissionManager> getPermissionProvider(final ApplicationComponentImpl component) {
        return component.permissionManagerBinding;
    }
    static Binding<app.autorestore.AutoRestoreService> getAutoRestoreProvider(final ApplicationComponentImpl component) {
        return component.autoRestoreServiceBinding;
    }
    static Binding<auth2.AuthSession> getAuthenticationProvider(final ApplicationComponentImpl component) {
        return component.authSessionBinding;
    }

    // ---- One binding per type, for the types only this part reads. ----
    /** The contacts tab's content fragment of the connections screen: a new one each time, from the tree's factory. */
    final Binding<androidx.fragment.app.Fragment> contactBackupFragmentProvider = Binding.unscoped(
            () -> (androidx.fragment.app.Fragment) new app.contacts.ContactSettingsFragmentFactory(textQ2).get());
    /**
     * Returns the unscoped binding, so each get() on it makes a new ContactSettingsFragmentFactory
     * and a new fragment from it.
     */
    static Binding<androidx.fragment.app.Fragment> access$43300(final ApplicationComponentImpl component) {
        return component.contactBackupFragmentProvider;
    }
    /** The print shop screen's scan preview adapter, a new one per screen, made by the tree's presenter factory. */
    // (ScanPreviewAdapter is package-private in its package: the factory hands it out as an Object.)
    final Binding<Object> rawProvider = Binding.unscoped(
            () -> new com.bridato.syncdrive.android.ui.printshop.PrintShopPresenterFactory(fileUriHelperBinding,
                    imageLoaderBinding, loggerBinding).get());
    /**
     * One SyncServiceFactory for the component's life. It receives bindings, not instances, so
     * building it resolves none of its dependencies; each is resolved when the factory calls get()
     * on it. The this.-prefixed fields are read when the lambda first runs, after construction has
     * finished, not when this field is initialized.
     */
    final Binding<app.dialog3.SyncServiceFactory> syncServiceFactoryBinding = Binding.scoped(() -> new app.dialog3.SyncServiceFactory(this.loggerBinding, this.placeholderBinding, this.syncBackupManagerBinding, this.preferenceStoreBinding, this.clockProviderBinding, this.syncPreferenceStoreBinding, this.sncConfigManagerBinding, this.syncStateBinding, this.transportClientBinding, this.digitalVaultBackUpServiceBinding, this.notificationFacadeBinding, this.mediaItemQueryBinding, this.uploadStatusUiUpdaterBinding, this.usageHelperBinding, this.download2DownloadControllerBinding, this.searchSessionBinding, this.toastHelperBinding, this.largeFileWarningIntentFactoryBinding, this.activityLauncher2Binding, this.networkSwitchingDialogsBinding, this.appFeedbackHandlerBinding, this.folderItemTransferListenerBinding, this.resourcesProvider, this.transferListenerBinding, this.backUpManagerProxyBinding, this.thumbnailCacheManagerBinding, this.backUpSkipAnalyticsProviderBinding, this.featureCheckerBinding, this.intentFactoryBinding));
    /**
     * Only loggerBinding and fileDigesterBinding go in as bindings. The other six are resolved on
     * the first get(), and the one scanner provider keeps those instances from then on.
     */
    final Binding<com.bridato.syncdrive.android.ui.printshop.CloudPrintScannerProvider> cloudPrintScannerProviderBinding = Binding.scoped(
            () -> new com.bridato.syncdrive.android.ui.printshop.CloudPrintScannerProvider(loggerBinding, fileDigesterBinding,
                    clientSyncRepositoryBinding.get(), mediaItemQueryBinding.get(), sncConfigManagerBinding.get(),
                    contextProvider.get(), dataStorageBinding.get(), mediaFileHelperBinding.get()));
    // Types the fragment part reads from here (FragmentBindings delegates to these members).
    final Binding<app.fonts.FontNames> provideAppStateProvider = Binding.scoped(
            () -> new app.fonts.FontNames(this.fontUtilBinding.get()));
    /**
     * Scoped around the no-argument constructor, so there is one KeyboardHelper for the
     * component's life.
     */
    final Binding<app.ui.KeyboardHelper> keyboardHelperProvider = Binding.scoped(app.ui.KeyboardHelper::new);
    /** The print options' switch: enabled and shown while the print service feature is on. */
    final Binding<app.auth5.BooleanStateProvider> featureFlagApiProvider = Binding.scoped(
            () -> new app.auth5.BooleanStateProvider() {
                @Override
                public boolean isEnabled() {
                    // featureCheckerBinding is asked on every call, so the answer follows the
                    // checker's current value even though this provider object is made once.
                    return featureCheckerBinding.get().isPrintServiceEnabled();
                }

                @Override
                public boolean isVisible() {
                    // Visibility uses a different feature check than enablement. This code does
                    // not tie the two answers to each other.
                    return featureCheckerBinding.get().isPrintOptionsFloatingPanelEnabled();
                }
            });
    /**
     * Makes a new PrintOptionsProvider on each get(). Every one receives the same scoped
     * BooleanStateProvider from featureFlagApiProvider.
     */
    final Binding<app.print.panel.PrintOptionsProvider> printOptionsFactoryProvider = Binding.unscoped(
            () -> new app.print.panel.PrintOptionsProvider(contextProvider.get(), loggerBinding.get(),
                    this.featureFlagApiProvider.get()));
    /**
     * descriptionBundleBuilderBinding goes in as a binding, and the rest are resolved on the first
     * get(). The one picker keeps those instances for the component's life.
     */
    final Binding<app.auth5.ActivityActions> activityActionsProvider = Binding.scoped(
            () -> new app.print.gallery.SelveTroGalleryPickerImpl(loggerBinding.get(), intentFactoryBinding.get(),
                    descriptionBundleBuilderBinding, downloadControllerBinding.get(), listDialogFactoryBinding.get(),
                    authSessionBinding.get(), dataConverterBinding.get(), requestRequestBuilderBinding.get(),
                    sncConfigManagerBinding.get(), analyticsServiceBinding.get(), dialogFactoryBinding.get(),
                    selveTroHelperBinding.get()));
    /**
     * Resolves intentFactoryBinding and loggerBinding once, on the first get(), and keeps the
     * resulting SelteVex.
     */
    final Binding<com.minonia.android.seltevex.SelteVex> selteVexBinding = Binding.scoped(() -> new com.minonia.android.seltevex.SelteVex(this.intentFactoryBinding.get(), this.loggerBinding.get()));
    /**
     * Like selteVexBinding, and also resolves analyticsServiceBinding on the first get().
     */
    final Binding<dradavo.DradaVoLauncher> dradaVoLauncherBinding = Binding.scoped(() -> new dradavo.DradaVoLauncher(this.intentFactoryBinding.get(), this.loggerBinding.get(), this.analyticsServiceBinding.get()));
    final Binding<navigation2.NoOpNavigator> noOpNavigatorBinding = Binding.scoped(() -> new navigation2.NoOpNavigator());
    /**
     * Caches the first result of noOpNavigatorBinding, which is itself scoped, so both bindings
     * yield the one NoOpNavigator.
     */
    final Binding<navigation2.Navigator2> navigator2Binding = Binding.scoped(() -> this.noOpNavigatorBinding.get());
    /**
     * Resolves storageFeaturesBinding once, on the first get(). That binding is also exposed here
     * as storageInfoUpdateControllerProvider.
     */
    final Binding<storage.StorageMeterHelper> storageMeterHelperBinding = Binding.scoped(() -> new storage.StorageMeterHelper(this.storageFeaturesBinding.get()));
    /**
     * getSelectionProvider and accountProvider both return backupPathHelperBinding.
     */
    static Binding<com.minonia.android.features.melvilin.BackupPathHelper> getSelectionProvider(final ApplicationComponentImpl component) {
        return component.backupPathHelperBinding;
    }
    static Binding<com.minonia.android.features.melvilin.BackupPathHelper> accountProvider(final ApplicationComponentImpl component) {
        return component.backupPathHelperBinding;
    }
    final Binding<com.minonia.android.features.flashbacks.FlashbackImagePicker> flashbacksProvider = flashbackImagePickerBinding;
    /**
     * This static method returns usageHelperBinding. Calls written as contextProvider.get() in
     * this class's lambdas read the field named contextProvider, not this method.
     */
    static Binding<com.minonia.android.model.usage.UsageHelper> contextProvider(final ApplicationComponentImpl component) {
        return component.usageHelperBinding;
    }

    /** The sort screens' stored sort choice, kept in the preference store. */
    final Binding<app.inject.context.SortPreferences> sortPreferencesBinding = Binding.scoped(
            () -> new app.inject.context.SortPreferencesImpl(contextProvider.get(), preferenceStoreBinding.get()));
    /**
     * sortPreferencesBinding is declared above, so this direct alias is that same, already set
     * object. The same holds for filterModelProvider and selectedSourcesStoreProvider.
     */
    final Binding<app.inject.context.SortPreferences> sortModelProvider = sortPreferencesBinding;

    /** The filter screen's file types and their selection, kept in the preference store. */
    final Binding<app.filter.FilterPreferences> filterPreferencesBinding = Binding.scoped(
            () -> (app.filter.FilterPreferences) new app.filter.ResourcesProviderFactory(resourcesProvider, preferenceStoreBinding,
                    featureCheckerBinding, storiesFeatureFlagBinding).get());
    final Binding<app.filter.FilterPreferences> filterModelProvider = filterPreferencesBinding;

    /** The sources filter's chosen sources, kept in the preference store. */
    final Binding<app.config4.SelectedSourcesStore> selectedSourcesStoreBinding = Binding.scoped(
            () -> new app.config4.SelectedSourcesStoreImpl(loggerBinding.get(), queryTranslatorBinding.get(),
                    preferenceStoreBinding.get(), featureCheckerBinding));
    final Binding<app.config4.SelectedSourcesStore> selectedSourcesStoreProvider = selectedSourcesStoreBinding;

    /** The back-up setting screens' store: the stored setting, and its observers told of a change. */
    final Binding<app.context.factories.HowToBackUpSettingStore> howToBackUpSettingStoreBinding = Binding.scoped(
            () -> new app.context.factories.HowToBackUpSettingRepository(howToBackUpSettingHelperBinding.get(),
                    howToBackUpNotifierBinding.get()));
    /** The print service's analytics events, mapped from the print SDK's broadcasts. */
    final Binding<app.analytics3.EventMapping> eventMappingBinding = Binding.scoped(
            () -> new app.analytics3.EventMapping(loggerBinding.get()));

    /** The private folder's storage usage, from the account's usage and the contacts sync state. */
    final Binding<app.privatefolder.PrivateFolderUsageSource> privateFolderUsageSourceBinding = Binding.scoped(
            () -> new com.minonia.android.privatefolder.WlStorageQuotaProtocol(vzNabUtilBinding.get(), usageProviderBinding.get(),
                    clockProviderBinding.get(), dispatcherProviderBinding.get()));

    /** The shared storage screen's pieces: the cloud's headered-URL API, its authorization headers and the configuration. */
    final Binding<app.network4.HeaderedUrlApi> headeredUrlApiBinding = retrofitApi("HeaderedUrlApi",
            nm -> () -> (app.network4.HeaderedUrlApi) nm.get().getOrCreateRetrofitApi(385875968));
    /**
     * The auth session and header builder are resolved on the first get() and kept by the one
     * AuthorizationHeadersProvider.
     */
    final Binding<com.minonia.android.features.sharedstorage.AuthHeadersProvider> authHeadersProviderBinding = Binding.scoped(
            () -> new com.minonia.android.features.sharedstorage.AuthorizationHeadersProvider(authSessionBinding.get(),
                    authHeaderBuilderBinding.get()));
    /**
     * configurationFacadeBinding is resolved once, when the holder is first made.
     */
    final Binding<com.minonia.android.features.sharedstorage.ui.SharedStorageConfigHolder> sharedStorageConfigHolderBinding =
            Binding.scoped(() -> new com.minonia.android.features.sharedstorage.ui.SharedStorageConfigHolder(configurationFacadeBinding.get()));

    /** The cloud music screen's pieces: the tracks' art, the slideshow's chosen music ids and the picker screens. */
    final Binding<app.music.MusicArtLoader> musicArtLoaderBinding = Binding.scoped(
            () -> new app.highlights2.MusicItemLoader(descriptionSelectionListenerBinding.get(), imageLoaderBinding.get(),
                    authenticationStorageBinding.get(), loggerBinding.get(), featureAvailabilityBinding.get()));
    /**
     * sharedPreferencesProvider is resolved once, on the first get().
     */
    final Binding<app.prefs2.SlideshowMediaIdsStore> slideshowMediaIdsStoreBinding = Binding.scoped(
            () -> new app.prefs2.SlideshowMediaIdsStore(sharedPreferencesProvider.get()));
    /**
     * Scoped around EvneViaLauncher's no-argument constructor. CloudMusicMembersInjector reads
     * this binding for every EvneViaPresenter it builds.
     */
    final Binding<app.prirotix.EvneViaWireframe> evneViaWireframeBinding = Binding.scoped(app.highlights2.EvneViaLauncher::new);

    /** The Spotify search's client credentials (from the resources) and its API builder. */
    final Binding<app.api.ApiCredentials> apiCredentialsBinding = Binding.scoped(
            () -> new app.highlights2.SpotifyConfig(resourcesProvider.get()));
    /**
     * Resolves apiCredentialsBinding, so the SpotifyConfig is made from the resources on the first
     * get() of either binding and then shared.
     */
    final Binding<app.di.factory.SpotifyApiFactory> spotifyApiFactoryBinding = Binding.scoped(
            () -> new app.di.factory.SpotifyApiFactory(loggerBinding.get(), apiCredentialsBinding.get()));

    // Members the search and print injectors read.
    final Binding<search.ui.SearchShareOptionsHelper> thumbnailsProvider = searchShareOptionsHelperBinding;
    /**
     * thumbnailsProvider, searchThumbnailsProvider and searchShareOptionsHelperProvider are all
     * searchShareOptionsHelperBinding.
     */
    final Binding<search.ui.SearchShareOptionsHelper> searchThumbnailsProvider = searchShareOptionsHelperBinding;
    final Binding<search.ui.SearchShareOptionsHelper> searchShareOptionsHelperProvider = searchShareOptionsHelperBinding;
    final Binding<app.search3.SearchClient> searchClientProvider = searchClientBinding;
    /**
     * Resolves imageLoaderBinding on each call. contextPoolProvider() returns the same binding
     * unresolved.
     */
    app.image.ImageLoader imageManager() {
        return imageLoaderBinding.get();
    }

    /** The print service's holder: a new one per service, built from the component's bindings. */
    final Binding<com.minonia.android.features.printservice.sdk.fuji.CloudInterfaceFujiHolder> fujiPrintProvider = Binding.unscoped(() -> (com.minonia.android.features.printservice.sdk.fuji.CloudInterfaceFujiHolder) new com.minonia.android.features.printservice.sdk.fuji.CloudInterfaceFujiHolderFactory(vaultUrisVaultPathUrisBinding, bundleFactoryBinding, shareProviderBinding, authSessionBinding, dataConverterBinding, textComparatorBinding, thumbnailLinkProviderBinding, loggerBinding, sncConfigManagerBinding, vaultUrisFileSelveTroTableBinding, clientSyncRepositoryBinding, thumbnailLoaderBinding, featureCheckerBinding).get());

    /** The what's-new screen's controller: whether the screen is offered, and that it was shown. */
    final Binding<whatsnew.WhatsNewController> whatsNewDataProvider = Binding.scoped(() -> (whatsnew.WhatsNewController) new whatsnew.PanelDetailsFactory(syncPreferenceStoreBinding, featureCheckerBinding).get());

    // The trash screen's presenter, model and adapter factory, under the names its injector reads.
    final Binding<trashcan.TrashCanApi> collectionItemsViewProvider = trashCanApiBinding;
    /**
     * Direct aliases of the trash bindings. fileFormatProvider is fileCacheBinding, the same
     * object as fileCacheProvider.
     */
    final Binding<com.minonia.android.trash.model.AutoTrashCleaningModel> trashModelProvider = autoTrashCleaningModelBinding;
    final Binding<remote.description.FileCache> fileFormatProvider = fileCacheBinding;
    Binding<app.image.ImageLoader> contextPoolProvider() {
        return imageLoaderBinding;
    }
    /**
     * Returns thumbnailLoaderBinding unresolved.
     */
    Binding<com.bridato.syncdrive.android.model.thumbnails.ThumbnailLoader> imageEditorProvider() {
        return thumbnailLoaderBinding;
    }
    /**
     * This and trashCanAnalytics resolve their bindings on every call.
     */
    app.query.VaultSyncRequestFactory vaultSyncRequestFactory() {
        return vaultSyncRequestFactoryBinding.get();
    }
    app.analytics.trash.TrashAnalyticsTracker trashCanAnalytics() {
        return trashAnalyticsTrackerBinding.get();
    }

    // The slideshow screen's model and locale: media type checks, saving, analytics, the show's locale.
    final Binding<com.minonia.android.slideshows.ui.slideshow.model.SlideShowLocaleHelper> slideShowLocaleHelperProvider = Binding.scoped(() -> new com.minonia.android.slideshows.ui.slideshow.model.SlideShowLocaleHelper(contextProvider.get()));
    /**
     * The factory receives three bindings unresolved. Its get() result is cast to
     * SlideShowLocaleMapper and cached on the first get().
     */
    final Binding<com.minonia.android.slideshows.ui.slideshow.model.SlideShowLocaleMapper> slideShowLocaleMapperProvider = Binding.scoped(() -> (com.minonia.android.slideshows.ui.slideshow.model.SlideShowLocaleMapper) new com.minonia.android.stories.sharalike.SaveSlideshowHelperFactory(logBinding, playlistDefinitionRemoteBinding, dispatcherProviderBinding).get());
    /**
     * Resolves the logger, resources and analytics service once, on the first get().
     */
    final Binding<app.slideshow4.SlideShowAnalytics> slideShowAnalyticsProvider = Binding.scoped(() -> new app.slideshow4.SlideShowAnalytics(loggerBinding.get(), resourcesProvider.get(), analyticsServiceBinding.get()));
    /**
     * The factory gets resourcesProvider unresolved. Its result is cast and cached on the first
     * get().
     */
    final Binding<com.minonia.android.slideshows.ui.slideshow.localization.SlideShowLocaleProvider> slideShowLocaleProvider = Binding.scoped(() -> (com.minonia.android.slideshows.ui.slideshow.localization.SlideShowLocaleProvider) new com.minonia.android.slideshows.ui.slideshow.localization.SlideShowLocaleProviderFactory(resourcesProvider).get());

    // The screenshots album's scan task, presenter factory and menu helper, under the names its injector reads.
    final Binding<com.minonia.android.features.lornetro.ScreenshotsProcessingTask> screenshotsProcessingTaskProvider = Binding.scoped(() -> (com.minonia.android.features.lornetro.ScreenshotsProcessingTask) new com.minonia.android.features.lornetro.ScreenshotsProcessingTaskFactory(loggerBinding, contextProvider, vaultDatabaseHelperBinding, syncPreferenceStoreBinding, clientSyncRepositoryBinding, slideShowViewBinding, dispatcherProviderBinding).get());
    /**
     * The same contextMenuManagerBinding that BackupActionActivityMembersInjector reads for the
     * activity's fragmentMenuHelper.
     */
    final Binding<com.bridato.syncdrive.android.ui.util.ContextMenuManager> fragmentMenuHelperProvider = contextMenuManagerBinding;
    /**
     * Resolves dialogPresenterFactoryBinding on every call.
     */
    app.actions2.DialogPresenterFactory dialogPresenterFactory() {
        return dialogPresenterFactoryBinding.get();
    }

    // ---- The Android injector map: this part's screens, services and receivers. ----
    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    void putInjectorFactories(final java.util.Map<Class<?>, javax.inject.Provider<dagger.android.AndroidInjector.Factory<?>>> map) {
        // The superclass's entries go in first. For a class keyed in both, the put below replaces
        // the earlier provider, because Map.put keeps the last value.
        super.putInjectorFactories(map);
        // Each raw cast only satisfies the map's declared value type. Generics are erased, so a
        // provider whose get() returns something other than an AndroidInjector.Factory fails only
        // when a caller uses the result. The injectorOf entries build an injector only when
        // create() is called.
        map.put(com.bridato.syncdrive.android.ui.gui.fragments.ConnectionsViewPagerFragment.class, (javax.inject.Provider) injectorOf(() -> new ConnectionsViewPagerFragmentMembersInjector(component)));
        // This inline injector sets the presenter from contactSyncServiceBinding and the logger
        // from loggerBinding each time it runs.
        map.put(app.prisadex.ContactBackupFragment.class, (javax.inject.Provider) injectorOf(() -> (dagger.android.AndroidInjector<app.prisadex.ContactBackupFragment>) fragment -> { app.prisadex.ContactBackupFragmentInjector.injectPresenter(fragment, component.contactSyncServiceBinding.get()); app.prisadex.ContactBackupFragmentInjector.injectLogger(fragment, component.loggerBinding.get()); }));
        map.put(com.minonia.android.appconfigs.AppConfigReceiver.class, (javax.inject.Provider) new AppConfigReceiverInjectorFactoryProvider(impl()));
        map.put(com.bridato.syncdrive.android.ui.gui.activities.AppConfigurationSetting.class, (javax.inject.Provider) new ObjectProviderB2(component));
        map.put(com.bridato.syncdrive.android.ui.gui.activities.ConnectionsViewPager.class, (javax.inject.Provider) new ConnectionsViewPagerSubcomponentFactoryProvider(component));
        map.put(com.minonia.android.features.flashbacks.FlashbackRegenerateBroadcast.class, (javax.inject.Provider) new FlashbackRegenerateBroadcastSubcomponentFactoryProvider(component));
        map.put(com.bridato.syncdrive.android.ui.gui.fragments.AppConfigurationFragment.class, (javax.inject.Provider) injectorOf(() -> new FragmentMembersInjector(component)));
        // The lambda makes a new UpgradeFragmentInjectorFactory on every lookup, so no factory is
        // shared between lookups.
        map.put(app.storage2.UpgradeFragment.class, (javax.inject.Provider) (javax.inject.Provider<Object>) () -> new UpgradeFragmentInjectorFactory(component));
        map.put(com.bridato.syncdrive.android.ui.gui.activities.HelpActivity.class, (javax.inject.Provider) injectorOf(() -> new HelpActivityInjector(component)));
        map.put(com.minonia.android.Id3Activity.class, (javax.inject.Provider) new Id3ActivitySubcomponentFactoryProvider(component));
        map.put(com.bridato.syncdrive.android.ui.gui.activities.MainMenuActivity.class, (javax.inject.Provider) new MainMenuActivityFactoryProvider(component));
        map.put(com.bridato.syncdrive.android.ui.gui.fragments.MusicViewPagerFragment.class, (javax.inject.Provider) new MusicViewPagerFragmentSubcomponentFactoryProvider(component));
        map.put(com.bridato.syncdrive.android.ui.gui.fragments.ToolsFragment.class, (javax.inject.Provider) injectorOf(() -> new NabFragmentMembersInjector(component)));
        map.put(com.bridato.syncdrive.android.ui.nab.NabSettingsActivity.class, (javax.inject.Provider) new NabSettingsActivitySubcomponentFactoryProvider(component));
        map.put(com.bridato.syncdrive.android.ui.nab.NabSplashLogoActivity.class, (javax.inject.Provider) new NabSplashLogoActivitySubcomponentFactoryProvider(component));
        map.put(com.minonia.android.features.deeplinks.ui.PhotosAndVideosDeeplinkingActivity.class, (javax.inject.Provider) (javax.inject.Provider<Object>) () -> new PhotosAndVideosDeeplinkingActivitySubcomponentFactory(component));
        map.put(com.bridato.syncdrive.android.ui.gui.fragments.PhotosAndVideosFragment.class, (javax.inject.Provider) new PhotosAndVideosFragmentSubcomponentFactoryProvider(component));
        map.put(com.bridato.syncdrive.android.ui.printshop.PrintShopCloudActivity.class, (javax.inject.Provider) new PrintShopCloudActivitySubcomponentFactoryProvider(component));
        map.put(com.bridato.syncdrive.android.ui.nab.PrivacyPolicyActivity.class, (javax.inject.Provider) new PrivacyPolicyActivitySubcomponentFactoryProvider(component));
        map.put(com.minonia.android.features.restore.RestoreForeGroundService.class, (javax.inject.Provider) new RestoreForeGroundServiceFactoryProvider(component));
        map.put(com.minonia.mobilecomponents.android.dvtransfer.util.ServiceUnavailableHandler.AlarmReceiver.class, (javax.inject.Provider) (javax.inject.Provider<Object>) () -> new AlarmReceiverSubcomponentFactory(component));
        map.put(com.bridato.syncdrive.android.ui.nab.fragments.SettingsFragment.class, (javax.inject.Provider) (javax.inject.Provider<Object>) () -> new SettingsFragmentInjectorFactory(component));
        map.put(com.bridato.syncdrive.android.ui.nab.fragments.SettingsIntervalDialog.class, (javax.inject.Provider) new SettingsIntervalDialogFactoryProvider(component));
        map.put(com.bridato.syncdrive.android.ui.nab.SignUpFlowPromotionActivity.class, (javax.inject.Provider) injectorOf(() -> new SignUpFlowPromotionActivityInjector(component)));
        map.put(com.bridato.syncdrive.android.ui.gui.fragments.SplashScreenFragment.class, (javax.inject.Provider) injectorOf(() -> new SplashScreenFragmentMembersInjector(component)));
        map.put(com.bridato.syncdrive.android.ui.sncConfiguration.SslErrorDialog.class, (javax.inject.Provider) new SslErrorDialogSubcomponentFactoryProvider(component));
        map.put(com.minonia.android.features.storage.fragments.StorageMeterFragment.class, (javax.inject.Provider) injectorOf(() -> new StorageMeterFragmentInjector(component)));
        map.put(com.minonia.android.tagging.spm.ui.fragments.TaggingDescriptionFragment.class, (javax.inject.Provider) injectorOf(() -> new TaggingDescriptionFragmentInjector(component)));
        map.put(com.bridato.syncdrive.android.ui.gui.dialogs.factory.WarningActivity.class, (javax.inject.Provider) injectorOf(() -> new WarningActivityInjector(component)));
        map.put(com.bridato.syncdrive.android.ui.analytics.push.ExternalLinkNotificationClickReceiver.class, (javax.inject.Provider) injectorOf(() -> new ExternalLinkNotificationClickReceiverInjector(component)));
        map.put(com.minonia.android.search.ui.activities.SearchActivity.class, (javax.inject.Provider) new SearchActivitySubcomponentFactoryProvider(impl()));
        map.put(com.minonia.android.search.ui.fragments.PersonSearchFragment.class, (javax.inject.Provider) (javax.inject.Provider<Object>) () -> new PersonSearchFragmentInjectorFactory(component));
        map.put(com.minonia.android.search.ui.fragments.FileSearchListFragment.class, (javax.inject.Provider) new SearchFragmentIInjectorFactoryProvider(component));
        // SearchResultsFragmentInjector runs first, and then the two fields are set. These two
        // values replace anything that injector may have put in them.
        map.put(com.minonia.android.search.ui.fragments.SearchResultsFragment.class, (javax.inject.Provider) injectorOf(() -> (dagger.android.AndroidInjector<com.minonia.android.search.ui.fragments.SearchResultsFragment>) fragment -> { new SearchResultsFragmentInjector(component).inject(fragment); fragment.enhancedSearchApi = component.searchClientBinding.get(); fragment.searchQueryAnalytics = component.searchAnalyticsBinding.get(); }));
        map.put(selvetro.SelveTroEmptyStateFragment.class, (javax.inject.Provider) new SimpleInjectorFactoryProvider(impl()));
        map.put(app.print.campaign.PrintOptionsFragment.class, (javax.inject.Provider) new PrintOptionsFragmentInjectorFactoryProvider(component));
        map.put(com.minonia.android.features.obtazo.ui.ObtaZoActivity.class, (javax.inject.Provider) (javax.inject.Provider<Object>) () -> new ObtaZoActivityInjectorFactory(component));
        map.put(app.sort.SortFragment.class, (javax.inject.Provider) new CoroutineInjectorFactoryProvider(component));
        map.put(app.filter2.FilterFragment.class, (javax.inject.Provider) new ObjectProviderA2(component));
        map.put(com.minonia.android.features.sortandfilter.view.SortAndFilterActivity.class, (javax.inject.Provider) new SortAndFilterActivityInjectorFactoryProvider(impl()));
        // Unlike injectorOf, this factory passes the instance on. It is null-checked, cast to
        // SourcesFilterFragment and handed to SourcesFragmentMembersInjector with impl() and
        // coroutinesE02. A null instance throws NullPointerException and one of another type
        // throws ClassCastException.
        map.put(app.sources.ui.SourcesFilterFragment.class, (javax.inject.Provider) (javax.inject.Provider<Object>) () -> (dagger.android.AndroidInjector.Factory<Object>) instance -> new SourcesFragmentMembersInjector(impl(), coroutinesE02, (app.sources.ui.SourcesFilterFragment) java.util.Objects.requireNonNull(instance)));
        map.put(profile.ui.UserProfileFragment.class, (javax.inject.Provider) (javax.inject.Provider<Object>) () -> new BoundArgsInjectorFactory(impl()));
        map.put(belnolor.CastUserInfoDialog.class, (javax.inject.Provider) new ContentSubcomponentFactoryProvider(component));
        map.put(belnolor.CastDialogFragment.class, (javax.inject.Provider) new TbInjectorFactoryProvider(impl()));
        map.put(app.backup.settings.HowToBackUpFragment.class, (javax.inject.Provider) (javax.inject.Provider<Object>) () -> new GjInjectorFactory(component));
        map.put(app.prisadex.PrisaDexDialog.class, (javax.inject.Provider) new JoInjectorFactoryProvider(impl()));
        map.put(app.analytics3.PrintServiceAnalyticsReceiver.class, (javax.inject.Provider) (javax.inject.Provider<Object>) () -> new InjectorBuilderFactory(impl()));
        map.put(storageusage.StorageUsageFragment.class, (javax.inject.Provider) new ExtraArgsInjectorFactoryProvider(component));
        map.put(com.minonia.android.features.sharedstorage.ui.SharedStorageActivity.class, (javax.inject.Provider) new SharedStorageActivityInjectorFactoryProvider(impl()));
        map.put(evnevia.EvneViaCloudFragment.class, (javax.inject.Provider) (javax.inject.Provider<Object>) () -> new XmInjectorFactory(component));
        map.put(hn.SpotifyMusicFragment.class, (javax.inject.Provider) new ActivityModuleSubcomponentFactoryProvider(component));
        map.put(app.slideshow.music.SpotifySearchFragment.class, (javax.inject.Provider) (javax.inject.Provider<Object>) () -> new SpotifySearchFragmentSubcomponentFactory(impl()));
        map.put(com.minonia.android.features.daterange.view.DateRangeFragment.class, (javax.inject.Provider) new DateRangeFragmentSubcomponentFactoryProvider(component));
        map.put(app.state.ThemesFragment.class, (javax.inject.Provider) (javax.inject.Provider<Object>) () -> new ThemesFragmentSubcomponentFactory(impl()));
        map.put(com.minonia.android.features.printservice.sdk.fuji.CloudInterfaceFujiService.class, (javax.inject.Provider) (javax.inject.Provider<Object>) () -> new CloudInterfaceFujiServiceInjectorFactory(component));
        map.put(com.minonia.android.myaccount.view.MyAccountActivity.class, (javax.inject.Provider) (javax.inject.Provider<Object>) () -> new MyAccountActivityInjectorFactory(component));
        map.put(com.minonia.android.whatsnew.WhatsNewActivity.class, (javax.inject.Provider) new WhatsNewActivityInjectorFactoryProvider(component));
        map.put(com.minonia.android.trash.ui.view.TrashCanFragment.class, (javax.inject.Provider) new TrashCanFragmentInjectorFactoryProvider(component));
        map.put(com.minonia.android.screenshots.view.LorneTroActivity.class, (javax.inject.Provider) new ObjectProviderM(component));
        map.put(com.minonia.android.slideshows.ui.slideshow.SlideShowActivity.class, (javax.inject.Provider) (javax.inject.Provider<Object>) () -> new SlideShowActivityInjectorFactory(component));
        map.put(com.bridato.syncdrive.android.ui.gui.activities.ArtistViewPager.class, (javax.inject.Provider) injectorOf(() -> new ArtistViewPagerInjector(component)));
        map.put(com.minonia.android.features.music.RecentlyPlayedSongsFragment.class, (javax.inject.Provider) injectorOf(() -> new RecentlyPlayedSongsFragmentInjector(impl())));
        // DetailsActivity gets only the base activity members, because its injector is
        // injectBaseActivityMembers itself.
        map.put(com.bridato.syncdrive.android.ui.gui.dialogs.filedetails.DetailsActivity.class, (javax.inject.Provider) injectorOf(() -> (dagger.android.AndroidInjector<com.bridato.syncdrive.android.ui.gui.activities.BaseActivity>) this::injectBaseActivityMembers));
    }

    /**
     * The factory provider of a target whose injector the tree builds without a factory of its own: each factory it
     * returns hands out a new injector over this component, whatever instance it is asked for.
     */
    static javax.inject.Provider<dagger.android.AndroidInjector.Factory<?>> injectorOf(
            final java.util.function.Supplier<dagger.android.AndroidInjector<?>> injector) {
        // Each get() on the returned provider makes a new factory lambda. Each create() on that
        // factory discards the instance after the null check and returns a fresh injector from the
        // supplier.
        return () -> (dagger.android.AndroidInjector.Factory<Object>) instance -> {
            // A null instance throws NullPointerException here. Its type is not checked at this
            // point.
            java.util.Objects.requireNonNull(instance);
            // The unchecked cast changes only the static type. Nothing here checks that the
            // injector matches the class it is registered under.
            return (dagger.android.AndroidInjector<Object>) injector.get();
        };
    }
}
