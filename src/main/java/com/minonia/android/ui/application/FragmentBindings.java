/*
 * Builds the object graph behind the application's fragments as Binding fields, each wrapping a
 * supplier lambda that reaches its dependencies through impl() only when Binding runs that lambda,
 * so entries can name bindings declared elsewhere. Many entries construct a concrete type, often
 * through a factory object whose get result is cast, and a second binding then hands out that same
 * result under an interface type that later constructors ask for. The trailing fields, static
 * helpers and methods give these bindings, or their resolved values, under the names fragment
 * injectors read, so one Binding object often sits behind several names. putInjectorFactories
 * finishes by mapping each fragment class to a provider of its injector factory, each made from
 * this object cast to ApplicationComponent, after the superclass has added its own entries.
 */
package com.minonia.android.ui.application;

/**
 * Bindings that the injectors of the fragments read.
 */
abstract class FragmentBindings extends SyncDriveBindings {

    // ---- generated from the fragment injectors' members: the bindings (one per type), then the members under the names the injectors read. ----
    final Binding<actions.ActionDialogPresenterFactory> actionDialogPresenterFactoryBinding = Binding.scoped(() -> new actions.ActionDialogPresenterFactory());
    /**
     * TrackerFactory gets the analytics service Binding itself rather than its value, and its get
     * result is cast to TrashAnalyticsTracker, so a factory returning some other type fails with
     * ClassCastException when this supplier runs rather than when the class is built.
     * deleteAnalyticsBinding just below forwards to this binding, so the tracker made here is also
     * what the delete dialog factory receives through deleteAnalyticsBinding.
     */
    final Binding<app.analytics.trash.TrashAnalyticsTracker> trashAnalyticsTrackerBinding = Binding.scoped(() -> (app.analytics.trash.TrashAnalyticsTracker) new app.analytics.trash.TrackerFactory(impl().analyticsServiceBinding).get());
    /**
     * Adds no object of its own: the supplier returns whatever trashAnalyticsTrackerBinding.get()
     * gives, now typed as DeleteAnalytics, which compiles only because the tracker type is
     * assignable to that interface.
     */
    final Binding<app.api.session.DeleteAnalytics> deleteAnalyticsBinding = Binding.scoped(() -> impl().trashAnalyticsTrackerBinding.get());
    /**
     * Four dependencies are resolved with get() and a new ApiSessionProvider is built on each run
     * of this supplier. The trash-can API value is cast to AutoTrashCleaningApi, so its binding
     * must produce an object of that type or the cast throws. The feature checker goes in as the
     * method reference featureCheckerBinding::get, so the session provider reads it each time it
     * calls that supplier instead of receiving one value here.
     */
    final Binding<com.minonia.android.trash.model.AutoTrashCleaningModel> autoTrashCleaningModelBinding = Binding.scoped(() -> new com.minonia.android.trash.model.AutoTrashCleaningModelImpl((trashcan.AutoTrashCleaningApi) impl().trashCanApiBinding.get(), impl().contextProvider.get(), impl().loggerBinding.get(), new app.api.session.ApiSessionProvider(impl().sncConfigManagerBinding.get(), impl().featureCheckerBinding::get, impl().authSessionBinding.get(), impl().authHeaderBuilderBinding.get(), impl().dataConverterBinding.get())));
    /**
     * ActionHandlerProvider receives thirteen Binding objects unresolved and calls its own get to
     * produce the delete dialog factory, so which of these dependencies are actually built is
     * decided inside that provider. The list includes deleteAnalyticsBinding and
     * autoTrashCleaningModelBinding from just above, which is how the trash tracker and the
     * auto-clean model reach this factory.
     */
    final Binding<app.actions2.DeleteFileDialogFactory> deleteFileDialogFactoryBinding = Binding.scoped(() -> (app.actions2.DeleteFileDialogFactory) new app.actions2.ActionHandlerProvider(impl().loggerBinding, impl().usageHelperBinding, impl().toastHelperBinding, impl().deleteFileProviderBinding, impl().dialogFactoryBinding, impl().appFeedbackHandlerBinding, impl().fileUtilsBinding, impl().albumArtCacheBinding, impl().sncConfigManagerBinding, impl().deleteAnalyticsBinding, impl().autoTrashCleaningModelBinding, impl().featureCheckerBinding, impl().appLabelReplacerBinding).get());
    /**
     * No cast is needed because the provider's get already returns a FavoriteFileActionFactory;
     * createDownloadManager() further down hands out this binding's get() value.
     */
    final Binding<app.actions2.FavoriteFileActionFactory> favoriteFileActionFactoryBinding = Binding.scoped(() -> new app.actions2.FavoriteFileActionFactoryProvider(impl().loggerBinding, impl().toastHelperBinding, impl().dialogFactoryBinding, impl().favoritesTrackerBinding, impl().ixvaVioBinding, impl().intentFactoryBinding).get());
    /**
     * The factory's result is cast to ListDialogFactory; it shares the logger, toast helper and
     * dialog factory bindings with the favorite-file factory above.
     */
    final Binding<app.actions2.ListDialogFactory> listDialogFactoryBinding = Binding.scoped(() -> (app.actions2.ListDialogFactory) new app.actions2.ListDialogFactory_Factory(impl().loggerBinding, impl().toastHelperBinding, impl().dialogFactoryBinding, impl().ixvaVioBinding).get());
    /**
     * An AlbumDialogFactory produces the playlist delete dialog factory; it shares
     * deleteFileProviderBinding and appLabelReplacerBinding with the delete dialog factory above,
     * and the result is also reachable as playlistDeleteDialogFactoryProvider.
     */
    final Binding<app.actions2.PlaylistDeleteDialogFactory> playlistDeleteDialogFactoryBinding = Binding.scoped(() -> new app.actions2.AlbumDialogFactory(impl().loggerBinding, impl().deleteFileProviderBinding, impl().dialogFactoryBinding, impl().appLabelReplacerBinding).get());
    /**
     * pagingMechanismFactoryBinding fills three argument slots, so all three receive the very same
     * Binding object. The add-collection state binding passed here is the one also reached as
     * addCollectionStateProvider, addCollectionToPlayNowStateProvider and playNowHelperProvider.
     */
    final Binding<app.addcollection.AddCollectionToPlayNowTaskFactory> addCollectionToPlayNowTaskFactoryBinding = Binding.scoped(() -> (app.addcollection.AddCollectionToPlayNowTaskFactory) new app.addcollection.AddCollectionToPlayNowTaskFactoryFactory(impl().loggerBinding, impl().playNowStoreBinding, impl().pagingMechanismFactoryBinding, impl().toastHelperBinding, impl().addCollectionToPlayNowStateBinding, impl().sncConfigManagerBinding, impl().serviceHelperBinding, impl().intentFactoryBinding, impl().pagingMechanismFactoryBinding, impl().pagingMechanismFactoryBinding).get());
    /**
     * Only the logger binding feeds the picture helper; the cast result is also reached as
     * pictureHelperProvider.
     */
    final Binding<app.bitmap.PictureHelper> pictureHelperBinding = Binding.scoped(() -> (app.bitmap.PictureHelper) new app.bitmap.PictureHelperFactory(impl().loggerBinding).get());
    /**
     * The cast helper's factory takes seven unresolved bindings, among them the query translator
     * and the local thumbnail source; this binding is read again under localyticsProvider2 and
     * slideCastHelperProvider.
     */
    final Binding<app.cast.slide.SlideCastHelper> slideCastHelperBinding = Binding.scoped(() -> new app.cast.slide.SlideCastHelperFactory(impl().queryTranslatorBinding, impl().remoteDescriptionFactoryBinding, impl().loggerBinding, impl().threadUtilsBinding, impl().fileControllerImplBinding, impl().storiesComponentBinding, impl().localThumbnailSourceBinding).get());
    final Binding<androidx.compose.foundation.lazy.layout.d_2> d_2Binding = Binding.scoped(() -> impl().layoutD2);
    /**
     * Arguments come in mixed forms: six dependencies are resolved with get() when this supplier
     * runs, while featureCheckerBinding goes in as the Binding itself, so the feature checker is
     * resolved by the URI provider rather than here.
     */
    final Binding<app.imageeditor.ImageExportUriProvider> imageExportUriProviderBinding = Binding.scoped(() -> new app.imageeditor.ImageExportUriProvider(impl().loggerBinding.get(), impl().resourcesProvider.get(), impl().localThumbnailSourceBinding.get(), impl().fileUriHelperBinding.get(), impl().textComparatorBinding.get(), impl().featureCheckerBinding, impl().mediaFileHelperBinding.get()));
    /**
     * Re-exposes the ImageExportUriProvider from the line above as an ImageEditorUriMapper; the
     * photo editor launcher below depends on this binding, so obtaining the mapper runs the export
     * provider's binding.
     */
    final Binding<app.imageeditor2.ImageEditorUriMapper> imageEditorUriMapperBinding = Binding.scoped(() -> impl().imageExportUriProviderBinding.get());
    /**
     * Depends on the mapper binding above; the result is cast to ImglyPhotoEditorLauncher and
     * feeds the image editor launcher a few lines down.
     */
    final Binding<app.imageeditor2.ImglyPhotoEditorLauncher> imglyPhotoEditorLauncherBinding = Binding.scoped(() -> (app.imageeditor2.ImglyPhotoEditorLauncher) new app.imageeditor2.ComponentFactoryProvider(impl().loggerBinding, impl().imageEditorUriMapperBinding).get());
    /**
     * The picker callback is an EditedImageSaver; every dependency except
     * syncSettingsManagerBinding is resolved with get() as this supplier runs. The image editor
     * launcher below takes this binding as its picker callback.
     */
    final Binding<app.picker3.UriPickerCallback> uriPickerCallbackBinding = Binding.scoped(() -> new app.imageeditor.EditedImageSaver(impl().loggerBinding.get(), impl().syncBackupManagerBinding.get(), impl().syncSettingsManagerBinding, impl().sncConfigManagerBinding.get(), impl().dialogFactoryBinding.get(), impl().appLabelReplacerBinding.get(), impl().mediaFileHelperBinding.get()));
    /**
     * SessionDataProvider produces the editor screen from the logger and image editor listener
     * bindings, and its result is cast to ImageEditorScreen.
     */
    final Binding<app.imageeditor2.ImageEditorScreen> imageEditorScreenBinding = Binding.scoped(() -> (app.imageeditor2.ImageEditorScreen) new app.imageeditor2.SessionDataProvider(impl().loggerBinding, impl().imageEditorListenerBinding).get());
    /**
     * Joins the three image-editing bindings above (photo editor launcher, picker callback, editor
     * screen) with the context provider and toast helper into one ImgLyImageEditorLauncher, which
     * the next line hands out as the PickerListener.
     */
    final Binding<app.imageeditor2.ImgLyImageEditorLauncher> imgLyImageEditorLauncherBinding = Binding.scoped(() -> (app.imageeditor2.ImgLyImageEditorLauncher) new app.imageeditor2.ServiceFactoryProvider(impl().loggerBinding, impl().contextProvider, impl().imglyPhotoEditorLauncherBinding, impl().toastHelperBinding, impl().uriPickerCallbackBinding, impl().imageEditorScreenBinding).get());
    /**
     * Built with Binding.unscoped, unlike its source; the supplier just forwards to
     * imgLyImageEditorLauncherBinding.get(). The collage launcher and ImageEditLauncher both
     * depend on this binding rather than on the launcher directly.
     */
    final Binding<app.picker3.PickerListener> pickerListenerBinding = Binding.unscoped(() -> impl().imgLyImageEditorLauncherBinding.get());
    /**
     * The collage launcher reaches the image editor only through pickerListenerBinding, so what
     * collages open follows whatever that binding forwards to.
     */
    final Binding<app.collage.CollageLauncher> collageLauncherBinding = Binding.scoped(() -> (app.collage.CollageLauncher) new app.collage.CollageLauncherFactory(impl().loggerBinding, impl().analyticsServiceBinding, impl().pickerListenerBinding).get());
    /**
     * The editing-support checker is built from the resources provider alone and is handed out on
     * the next line as the PickerGate, which ImageEditLauncher and the collage dialog controller
     * both read.
     */
    final Binding<app.imageeditor2.ImageEditingSupportChecker> imageEditingSupportCheckerBinding = Binding.scoped(() -> (app.imageeditor2.ImageEditingSupportChecker) new app.imageeditor2.ResourceBoundProvider(impl().loggerBinding, impl().resourcesProvider).get());
    final Binding<app.picker3.PickerGate> pickerGateBinding = Binding.scoped(() -> impl().imageEditingSupportCheckerBinding.get());
    /**
     * The collage dialog controller combines the collage launcher with the picker gate, so
     * building it touches both image-editing chains above; it is also reached as
     * mediaCollectorProvider and provideMediaCollectorProvider.
     */
    final Binding<app.collage.CollageDialogController> collageDialogControllerBinding = Binding.scoped(() -> (app.collage.CollageDialogController) new app.collage.CollageDialogControllerFactory(impl().loggerBinding, impl().dialogFactoryBinding, impl().sncConfigManagerBinding, impl().collageLauncherBinding, impl().pickerGateBinding).get());
    /**
     * ServicePresenterFactory's result is cast to DetailsDialogFactory; the file cache, item
     * details retriever and data converter go in as unresolved bindings.
     */
    final Binding<app.content.DetailsDialogFactory> detailsDialogFactoryBinding = Binding.scoped(() -> (app.content.DetailsDialogFactory) new app.content.ServicePresenterFactory(impl().loggerBinding, impl().fileCacheBinding, impl().sncConfigManagerBinding, impl().itemDetailsRetrieverBinding, impl().dialogFactoryBinding, impl().dataConverterBinding, impl().analyticsServiceBinding).get());
    /**
     * The concrete formatter needs a resolved context and logger; the next line hands out the same
     * instance as LocalisedDateFormatter, the type GallerySectionProvider takes.
     */
    final Binding<app.datetime.LocalisedDateFormatterImpl> localisedDateFormatterImplBinding = Binding.scoped(() -> new app.datetime.LocalisedDateFormatterImpl(impl().contextProvider.get(), impl().loggerBinding.get()));
    final Binding<app.datetime.LocalisedDateFormatter> localisedDateFormatterBinding = Binding.scoped(() -> impl().localisedDateFormatterImplBinding.get());
    /**
     * AuthenticatorFactory, given only the analytics service binding, supplies the UI preferences
     * analytics object; a non-matching return type fails at this cast.
     */
    final Binding<app.di2.UiPreferencesAnalytics> uiPreferencesAnalyticsBinding = Binding.scoped(() -> (app.di2.UiPreferencesAnalytics) new app.di2.AuthenticatorFactory(impl().analyticsServiceBinding).get());
    /**
     * Unscoped, and the lambda calls the LocalContentWarningDialog constructor on every run;
     * createFeature, createFragmentFactory and bundleHelper() all hand out this binding's get()
     * value.
     */
    final Binding<app.dialog2.LocalContentWarningDialog> localContentWarningDialogBinding = Binding.unscoped(() -> new app.dialog2.LocalContentWarningDialog(impl().dialogFactoryBinding.get(), impl().analyticsServiceBinding.get()));
    /**
     * The binder keeps the feature checker as a Binding; the next line hands out this binder as
     * SettingsFeatureBinder.
     */
    final Binding<app.feature.settings.SettingsFeatureManagerBinder> settingsFeatureManagerBinderBinding = Binding.scoped(() -> new app.feature.settings.SettingsFeatureManagerBinder(impl().featureCheckerBinding));
    final Binding<app.feature.settings.SettingsFeatureBinder> settingsFeatureBinderBinding = Binding.scoped(() -> impl().settingsFeatureManagerBinderBinding.get());
    /**
     * DateRangeManager needs a resolved preference store; the filter manager's factory receives
     * both this binding and preferenceStoreBinding, so both objects draw on the same preference
     * store binding.
     */
    final Binding<daterange.DateRangeManager> dateRangeManagerBinding = Binding.scoped(() -> new daterange.DateRangeManager(impl().preferenceStoreBinding.get()));
    /**
     * Seven unresolved bindings feed the filter manager, and DataViewFragmentFactory later takes
     * its resolved value.
     */
    final Binding<app.gallery.filter.FilterManager> filterManagerBinding = Binding.scoped(() -> (app.gallery.filter.FilterManager) new app.gallery.filter.FilterManagerFactory(impl().loggerBinding, impl().featureCheckerBinding, impl().storiesFeatureFlagBinding, impl().resourcesProvider, impl().applicationProvider, impl().dateRangeManagerBinding, impl().preferenceStoreBinding).get());
    /**
     * The scan path albums table is the nested VaultUris type built around the resolved vaultUris
     * value; both the albums manager and the albums sources below take it.
     */
    final Binding<com.minonia.mobilecomponents.android.clientsync.provider.VaultUris.ScanPathAlbumsTable> scanPathAlbumsTableBinding = Binding.scoped(() -> new com.minonia.mobilecomponents.android.clientsync.provider.VaultUris.ScanPathAlbumsTable(impl().vaultUrisBinding.get()));
    final Binding<app.layout.CompatUtils> compatUtilsBinding = Binding.scoped(() -> impl().compatUtils);
    /**
     * Eight dependencies go into the albums manager, seven resolved now and the feature checker
     * kept as a Binding; the next line hands out this manager as the ImagePreviewRenderer.
     */
    final Binding<com.minonia.android.scanpathalbums.ScanPathAlbumsManager> scanPathAlbumsManagerBinding = Binding.scoped(() -> new com.minonia.android.scanpathalbums.ScanPathAlbumsManager(impl().intentFactoryBinding.get(), impl().scanPathAlbumsTableBinding.get(), impl().contextProvider.get(), impl().thumbnailLoaderBinding.get(), impl().gridSizeResolverBinding.get(), impl().deviceMemoryInfoBinding.get(), impl().dispatcherProviderBinding.get(), impl().featureCheckerBinding));
    final Binding<app.imagepreview.ImagePreviewRenderer> imagePreviewRendererBinding = Binding.scoped(() -> impl().scanPathAlbumsManagerBinding.get());
    /**
     * The sources depend on the table and on the renderer, which is the albums manager, so running
     * this supplier also runs both of those bindings' get; the next line re-exposes the sources as
     * ImagePreviewContract.
     */
    final Binding<com.minonia.android.scanpathalbums.view.ScanPathAlbumsSources> scanPathAlbumsSourcesBinding = Binding.scoped(() -> new com.minonia.android.scanpathalbums.view.ScanPathAlbumsSources(impl().loggerBinding.get(), impl().scanPathAlbumsTableBinding.get(), impl().deleteFileProviderBinding, impl().imagePreviewRendererBinding.get(), impl().dispatcherProviderBinding.get()));
    final Binding<app.imagepreview.ImagePreviewContract> imagePreviewContractBinding = Binding.scoped(() -> impl().scanPathAlbumsSourcesBinding.get());
    /**
     * Five resolved dependencies, including the album intent factory provider, build the
     * AlbumLauncher; it is also reached as albumLauncherProvider, cloudProvider2 and
     * obtaZoManagerProvider.
     */
    final Binding<app.playlist2.AlbumLauncher> albumLauncherBinding = Binding.scoped(() -> new app.playlist2.AlbumLauncher(impl().loggerBinding.get(), impl().albumIntentFactoryProviderBinding.get(), impl().intentFactoryBinding.get(), impl().service2PreferenceStoreBinding.get(), impl().storiesFeatureFlagBinding.get()));
    /**
     * The vault sync manager, main handler provider and logger go in unresolved; SelveTroHelper
     * and the static createAlertHelper both use this binding's get() value.
     */
    final Binding<app.query.VaultSyncRequestFactory> vaultSyncRequestFactoryBinding = Binding.scoped(() -> (app.query.VaultSyncRequestFactory) new app.query.VaultSyncRequestFactoryProvider(impl().vaultSyncManagerBinding, impl().mainHandlerProvider, impl().loggerBinding).get());
    /**
     * The label provider is built from the context provider alone and is aliased as cardProvider3
     * and itemInfoLabelProvider.
     */
    final Binding<app.selection.ItemInfoLabelProvider> itemInfoLabelProviderBinding = Binding.scoped(() -> (app.selection.ItemInfoLabelProvider) new app.selection.ItemInfoLabelProviderFactory(impl().contextProvider).get());
    /**
     * RecyclerSelectionHelper has a no-argument constructor and is bound unscoped, so the lambda
     * itself makes a new helper on every run.
     */
    final Binding<app.selection.RecyclerSelectionHelper> recyclerSelectionHelperBinding = Binding.unscoped(() -> new app.selection.RecyclerSelectionHelper());
    final Binding<slideshow.di.SlideshowModule> slideshowModuleBinding = Binding.scoped(() -> new slideshow.di.SlideshowModule());
    /**
     * The slideshow module object and the context provider feed SlideShowDatabaseFactory; the
     * repository below is produced from this database binding, and the slideshow launcher from
     * that repository.
     */
    final Binding<com.minonia.android.slideshows.database.SlideShowDatabase> slideShowDatabaseBinding = Binding.scoped(() -> new slideshow.di.SlideShowDatabaseFactory(impl().slideshowModuleBinding.get(), impl().contextProvider).get());
    final Binding<slideshow.SlideShowRepository> slideShowRepositoryBinding = Binding.scoped(() -> (slideshow.SlideShowRepository) new slideshow.SlideShowDaoProvider(impl().slideShowDatabaseBinding).get());
    /**
     * HelperFactory needs no arguments; its get result is cast to CoroutineDispatchers, and the
     * slideshow launcher factory receives this binding.
     */
    final Binding<app.dispatch3.CoroutineDispatchers> coroutineDispatchersBinding = Binding.scoped(() -> (app.dispatch3.CoroutineDispatchers) new app.dispatch3.HelperFactory().get());
    /**
     * The launcher factory's result is cast to the concrete SlideshowLauncherImpl; the next line
     * exposes it as SlideshowLauncher, which the story player depends on.
     */
    final Binding<com.minonia.android.slideshows.ui.slideshow.core.SlideshowLauncherImpl> slideshowLauncherImplBinding = Binding.scoped(() -> (com.minonia.android.slideshows.ui.slideshow.core.SlideshowLauncherImpl) new com.minonia.android.slideshows.ui.slideshow.core.SlideshowLauncherFactory(impl().slideShowRepositoryBinding, impl().coroutineDispatchersBinding).get());
    final Binding<com.minonia.android.slideshows.ui.slideshow.core.SlideshowLauncher> slideshowLauncherBinding = Binding.scoped(() -> impl().slideshowLauncherImplBinding.get());
    /**
     * Eight bindings, the slideshow launcher among them, go into the story player, which the next
     * line re-exposes as the IntentHandler aliased by storiesPlayerProvider and storiesProvider2.
     */
    final Binding<com.minonia.android.stories.sharalike.StoryPlayer> storyPlayerBinding = Binding.scoped(() -> (com.minonia.android.stories.sharalike.StoryPlayer) new com.minonia.android.stories.sharalike.StoryPlayerFactory(impl().loggerBinding, impl().descriptionSelectionListenerBinding, impl().textComparatorBinding, impl().groupDescriptionItemManagerBinding, impl().authenticationStorageBinding, impl().featureAvailabilityBinding, impl().dialogFactoryBinding, impl().slideshowLauncherBinding).get());
    final Binding<app.service2.IntentHandler> intentHandlerBinding = Binding.scoped(() -> impl().storyPlayerBinding.get());
    /**
     * Four resolved values, including the contact sync service and the nabUtilBinding value, go
     * straight into the controller's constructor.
     */
    final Binding<app.session.ConnectionsScreenController> connectionsScreenControllerBinding = Binding.scoped(() -> new app.session.ConnectionsScreenController(impl().analyticsServiceBinding.get(), impl().loggerBinding.get(), impl().contactSyncServiceBinding.get(), impl().nabUtilBinding.get()));
    /**
     * The registry's factory takes the logger, the preference store and placeholderBinding, each
     * as a Binding; shareListenerRegistryProvider aliases this binding.
     */
    final Binding<app.share.listeners.ShareListenerRegistry> shareListenerRegistryBinding = Binding.scoped(() -> (app.share.listeners.ShareListenerRegistry) new app.share.listeners.ShareListenerRegistryFactory(impl().loggerBinding, impl().preferenceStoreBinding, impl().placeholderBinding).get());
    /**
     * ThumbnailTaskFactory_Factory receives seventeen unresolved bindings and its get builds the
     * thumbnail task factory; createContentLoaderFactory() hands out that result.
     */
    final Binding<app.thumbnails.ThumbnailTaskFactory> thumbnailTaskFactoryBinding = Binding.scoped(() -> new app.thumbnails.ThumbnailTaskFactory_Factory(impl().loggerBinding, impl().groupDescriptionItemManagerBinding, impl().thumbnailCacheManagerBinding, impl().localCacheValidatorFactoryBinding, impl().sncConfigManagerBinding, impl().dataConverterBinding, impl().toastHelperBinding, impl().activityHelperBinding, impl().appFeedbackHandlerBinding, impl().authenticationStorageBinding, impl().fileUriHelperBinding, impl().imageLoaderBinding, impl().fileContentMapperBinding, impl().featureAvailabilityBinding, impl().objectFactoryBinding, impl().downloadTransportBinding, impl().dialogFactoryBinding).get());
    /**
     * Unscoped, and the lambda calls new on every run, taking only the resolved font util.
     */
    final Binding<app.ui.fileDetails.FileDetailsDialog> fileDetailsDialogBinding = Binding.unscoped(() -> new app.ui.fileDetails.FileDetailsDialog(impl().fontUtilBinding.get()));
    /**
     * The helper wraps the resolved local content manager, which the component also exposes as
     * localContentManagerProvider.
     */
    final Binding<com.bridato.syncdrive.android.ui.gui.fragments.LocalContentHelper> localContentHelperBinding = Binding.scoped(() -> new com.bridato.syncdrive.android.ui.gui.fragments.LocalContentHelper(impl().localContentManagerBinding.get()));
    /**
     * Nine dependencies feed the favorites header; only deleteFileProviderBinding stays a Binding,
     * the rest are resolved as this supplier runs.
     */
    final Binding<com.bridato.syncdrive.android.ui.gui.views.album.FavoritesHeader> favoritesHeaderBinding = Binding.scoped(() -> new com.bridato.syncdrive.android.ui.gui.views.album.FavoritesHeader(impl().contextProvider.get(), impl().loggerBinding.get(), impl().deleteFileProviderBinding, impl().thumbnailLoaderBinding.get(), impl().gridSizeResolverBinding.get(), impl().fileContentMapperBinding.get(), impl().vaultSyncManagerBinding.get(), impl().analyticsServiceBinding.get(), impl().deviceMemoryInfoBinding.get()));
    final Binding<com.bridato.syncdrive.android.ui.util.CopyrightWarningDialog> copyrightWarningDialogBinding = Binding.unscoped(() -> (com.bridato.syncdrive.android.ui.util.CopyrightWarningDialog) new com.bridato.syncdrive.android.ui.util.CopyrightWarningDialogFactory(impl().dialogFactoryBinding,
            impl().preferenceStoreBinding, impl().syncPreferenceStoreBinding, impl().fileFormatHelperBinding, impl().sncConfigManagerBinding, impl().featureCheckerBinding,
            impl().nabUtilBinding, impl().androidSystemInfoBinding).get());
    /**
     * Eight resolved values, among them the query logic helper, the private folder actions and the
     * ObtaZo action handler, build the group picker helper; createAlbumHelper() returns its get()
     * value.
     */
    final Binding<com.bridato.syncdrive.android.ui.util.GroupPickerHelper> groupPickerHelperBinding = Binding.scoped(() -> new com.bridato.syncdrive.android.ui.util.GroupPickerHelper(impl().groupDescriptionItemManagerBinding.get(), impl().loggerBinding.get(), impl().queryLogicHelperBinding.get(), impl().albumIntentFactoryProviderBinding.get(), impl().intentFactoryBinding.get(), impl().privateFolderActionsBinding.get(), impl().activityActionsProvider.get(), impl().obtaZoActionHandlerBinding.get()));
    /**
     * The picker gate goes in resolved but the picker listener as its Binding, so the image editor
     * chain behind the listener is resolved by the launcher rather than here.
     * imageEditorHelperProvider and folderProvider2 alias this binding.
     */
    final Binding<com.bridato.syncdrive.android.ui.util.ImageEditLauncher> imageEditLauncherBinding = Binding.scoped(() -> new com.bridato.syncdrive.android.ui.util.ImageEditLauncher(impl().loggerBinding.get(), impl().textComparatorBinding.get(), impl().dialogFactoryBinding.get(), impl().pickerGateBinding.get(), impl().pickerListenerBinding, impl().analyticsServiceBinding.get(), impl().localThumbnailSourceBinding.get(), impl().sncConfigManagerBinding.get(), impl().adHocDownloaderBinding.get(), impl().permissionManagerBinding.get()));
    final Binding<com.bridato.syncdrive.android.ui.util.ResourceHelper> resourceHelperBinding = Binding.scoped(() -> (com.bridato.syncdrive.android.ui.util.ResourceHelper) new com.bridato.syncdrive.android.ui.util.ResourceHelperFactory(impl().resourcesProvider).get());
    /**
     * ListHeaderHelperFactory receives the resource helper binding from the line above together
     * with the feature checker; listHeaderHelperProvider aliases the result.
     */
    final Binding<com.bridato.syncdrive.android.ui.util.ListHeaderHelper> listHeaderHelperBinding = Binding.scoped(() -> (com.bridato.syncdrive.android.ui.util.ListHeaderHelper) new com.bridato.syncdrive.android.ui.util.ListHeaderHelperFactory(impl().resourceHelperBinding, impl().featureCheckerBinding).get());
    final Binding<androidx.biometric.g_2> g_2Binding = Binding.scoped(() -> impl().biometricG2);
    /**
     * The tagging validator is built from the client sync repository binding and handed out on the
     * next line as TaggingDataValidator, the type the tagging search provider takes.
     */
    final Binding<com.minonia.android.search.glue.ClientSyncTaggingValidator> clientSyncTaggingValidatorBinding = Binding.scoped(() -> (com.minonia.android.search.glue.ClientSyncTaggingValidator) new com.minonia.android.search.glue.ClientSyncTaggingValidatorFactory(impl().clientSyncRepositoryBinding).get());
    final Binding<com.minonia.android.tagging.api.TaggingDataValidator> taggingDataValidatorBinding = Binding.scoped(() -> impl().clientSyncTaggingValidatorBinding.get());
    /**
     * TaggingFactory combines the logger, the tagging provider and the data validator; both the
     * search providers manager and searchProviderBinding hand out this one provider.
     */
    final Binding<app.tagging.TaggingSearchProvider> taggingSearchProviderBinding = Binding.scoped(() -> (app.tagging.TaggingSearchProvider) new app.tagging.TaggingFactory(impl().loggerBinding, impl().taggingProviderBinding, impl().taggingDataValidatorBinding).get());
    /**
     * The manager gets an immutable one-element list holding the tagging search provider, so it
     * sees exactly one provider; adding another means building a longer list here.
     * createSearchProviderManager() and imageProvider() both return this manager.
     */
    final Binding<com.minonia.android.search.ui.manager.SearchProvidersManager> searchProvidersManagerBinding = Binding.scoped(() -> new com.minonia.android.search.ui.manager.SearchProvidersManager(impl().contextProvider.get(), impl().loggerBinding.get(), java.util.Collections.<com.minonia.android.search.api.provider.SearchProvider>singletonList(impl().taggingSearchProviderBinding.get())));
    final Binding<tagging.TaggingModule> taggingModuleBinding = Binding.scoped(() -> new tagging.TaggingModule());
    /**
     * The tagging opt-in API, the analytics service and the enrollment analytics provider go in
     * unresolved, and the factory's result is cast to EnableTaggingPresenter.
     */
    final Binding<com.minonia.android.tagging.spm.presenters.EnableTaggingPresenter> enableTaggingPresenterBinding = Binding.scoped(() -> (com.minonia.android.tagging.spm.presenters.EnableTaggingPresenter) new com.minonia.android.tagging.spm.presenters.TaggingPresenterFactory(impl().taggingOptInApiBinding, impl().analyticsServiceBinding, impl().enrollmentAnalyticsProvider).get());
    final Binding<dataview.DataViewHelper> dataViewHelperBinding = Binding.scoped(() -> new dataview.DataViewHelper());
    /**
     * ReaderFactory yields an EmptyItemCounter, which the next line re-exposes as the gallery
     * SectionCreator.
     */
    final Binding<descriptionquery.EmptyItemCounter> emptyItemCounterBinding = Binding.scoped(() -> (descriptionquery.EmptyItemCounter) new descriptionquery.ReaderFactory().get());
    final Binding<gallery.section.SectionCreator> sectionCreatorBinding = Binding.scoped(() -> impl().emptyItemCounterBinding.get());
    /**
     * The gallery section provider joins the query translator, the section creator and the
     * localised date formatter, all resolved; the next line hands it out as SectionProvider.
     */
    final Binding<gallery.section.GallerySectionProvider> gallerySectionProviderBinding = Binding.scoped(() -> new gallery.section.GallerySectionProvider(impl().loggerBinding.get(), impl().queryTranslatorBinding.get(), impl().sectionCreatorBinding.get(), impl().localisedDateFormatterBinding.get()));
    final Binding<gallery.section.SectionProvider> sectionProviderBinding = Binding.scoped(() -> impl().gallerySectionProviderBinding.get());
    final Binding<tabs.TabViewUtils> tabViewUtilsBinding = Binding.scoped(() -> new tabs.TabViewUtils());
    /**
     * The sticky album tracker is built from the context and analytics bindings; the unscoped
     * binding on the next line hands it out as AlbumHeaderListener, which
     * albumHeaderListenerProvider and subStateProvider alias.
     */
    final Binding<app.factory6.StickyAlbumTracker> stickyAlbumTrackerBinding = Binding.scoped(() -> new app.factory6.ContextDependencyFactory(impl().contextProvider, impl().analyticsServiceBinding).get());
    final Binding<app.model2.AlbumHeaderListener> albumHeaderListenerBinding = Binding.unscoped(() -> impl().stickyAlbumTrackerBinding.get());
    /**
     * The describer takes resolved resources, logger and version checks; alertHelper() and
     * createPagerAdapter() both return its get() value.
     */
    final Binding<accessibility.MenuItemDescriber> menuItemDescriberBinding = Binding.scoped(() -> new accessibility.MenuItemDescriber(impl().resourcesProvider.get(), impl().loggerBinding.get(), impl().versionChecksBinding.get()));
    /**
     * The search UI config factory takes four bindings including the activity wireframe; the next
     * line exposes the result as AppSettings, which appSettingsProvider aliases.
     */
    final Binding<com.minonia.android.search.glue.SearchUiConfig> searchUiConfigBinding = Binding.scoped(() -> (com.minonia.android.search.glue.SearchUiConfig) new com.minonia.android.search.glue.SearchUiConfigFactory(impl().sncConfigManagerBinding, impl().featureCheckerBinding, impl().appLabelReplacerBinding, impl().activityWireframeBinding).get());
    final Binding<app.session5.AppSettings> appSettingsBinding = Binding.scoped(() -> impl().searchUiConfigBinding.get());
    /**
     * The header controller's factory receives the feature checker and both sync managers; the
     * result is reached as autoUploadHeaderControllerProvider and localUploadProvider.
     */
    final Binding<com.minonia.android.features.localcontent.upload.AutoUploadHeaderController> autoUploadHeaderControllerBinding = Binding.scoped(() -> (com.minonia.android.features.localcontent.upload.AutoUploadHeaderController) new com.minonia.android.features.localcontent.upload.UploadManagerFactory(impl().featureCheckerBinding, impl().syncBackupManagerBinding, impl().syncSettingsManagerBinding).get());
    /**
     * Six values are resolved, featureCheckerBinding stays unresolved, and the filter manager
     * built above is among them; bottomSheetProvider, dataViewFragmentFactoryProvider and
     * displayHelperProvider all share this binding.
     */
    final Binding<app.gallery4.DataViewFragmentFactory> dataViewFragmentFactoryBinding = Binding.scoped(() -> new app.gallery4.DataViewFragmentFactory(impl().contextProvider.get(), impl().loggerBinding.get(), impl().preferenceStoreBinding.get(), impl().bundleFactoryBinding.get(), impl().featureCheckerBinding, impl().fragmentFactoryBinding.get(), impl().filterManagerBinding.get()));
    /**
     * EmptyContactsUtilProvider needs no arguments; its result is cast to EmptyNabContactsUtil and
     * handed out on the next line as NabContactsUtil, which contactsUtilProvider aliases.
     */
    final Binding<mn.EmptyNabContactsUtil> emptyNabContactsUtilBinding = Binding.scoped(() -> (mn.EmptyNabContactsUtil) new mn.EmptyContactsUtilProvider().get());
    final Binding<com.bridato.syncdrive.android.ui.nab.util.NabContactsUtil> nabContactsUtilBinding = Binding.scoped(() -> impl().emptyNabContactsUtilBinding.get());
    final Binding<input.text.TextFieldUtils> textFieldUtilsBinding = Binding.scoped(() -> impl().textFieldUtils);
    /**
     * Unscoped: each run builds a new factory over eleven unresolved bindings and casts its get
     * result to FlashbackViewModel, so this supplier keeps no view model of its own between runs.
     */
    final Binding<com.minonia.android.features.uxrefreshia.lorsavex.screens.homescreen.flashback.viewmodel.FlashbackViewModel> flashbackViewModelBinding = Binding.unscoped(() -> (com.minonia.android.features.uxrefreshia.lorsavex.screens.homescreen.flashback.viewmodel.FlashbackViewModel) new com.minonia.android.features.uxrefreshia.lorsavex.screens.homescreen.flashback.viewmodel.FlashbackViewModelFactory(impl().loggerBinding, impl().appInfoProviderBinding, impl().storyDescriptionSourceBinding, impl().localBroadcastManagerProvider, impl().resourcesProvider, impl().flashbackDateFormatterBinding, impl().storiesFeatureFlagBinding, impl().flashbackModelBinding, impl().photosAndVideosCapabilityHelperBinding, impl().featureCheckerBinding, impl().dispatcherProviderBinding).get());
    /**
     * StoryVisitor calls flashbackViewModelBinding.get() while it is being built, so it keeps
     * whichever view model that one call returned; its nine other arguments are resolved the same
     * way.
     */
    final Binding<app.flashback.StoryVisitor> storyVisitorBinding = Binding.scoped(() -> new app.flashback.StoryVisitor(impl().contextProvider.get(), impl().loggerBinding.get(), impl().gridSizeResolverBinding.get(), impl().storyDescriptionHelperBinding.get(), impl().storyDescriptionSourceBinding.get(), impl().heroImageLoaderBinding.get(), impl().thumbnailLoaderBinding.get(), impl().storiesFeatureFlagBinding.get(), impl().deviceMemoryInfoBinding.get(), impl().flashbackViewModelBinding.get()));
    /**
     * Hands out the story visitor as StoryItemListener through an unscoped binding;
     * createFlashbackScreen() returns this binding's get() value.
     */
    final Binding<app.stories2.StoryItemListener> storyItemListenerBinding = Binding.unscoped(() -> impl().storyVisitorBinding.get());
    final Binding<app.flashback3.DescriptionList> descriptionListBinding = Binding.scoped(() -> (app.flashback3.DescriptionList) new app.flashback3.DescriptionListFactory().get());
    /**
     * The app module is read from impl() each time this supplier runs; the next line passes its
     * resolved value into ImageUtilsFactory, whose result is cast to LowMemoryChecker.
     */
    final Binding<com.bridato.syncdrive.android.ui.application.AppModule> appModuleBinding = Binding.scoped(() -> impl().appModule);
    final Binding<com.minonia.syncdrive.android.image.util.LowMemoryChecker> lowMemoryCheckerBinding = Binding.scoped(() -> (com.minonia.syncdrive.android.image.util.LowMemoryChecker) new com.minonia.android.di.ImageUtilsFactory(impl().appModuleBinding.get()).get());
    /**
     * Section is whatever selveTroHeaderBinding yields; sectionProvider, sharedStateProvider and
     * the static createLocationSource all lead to this binding.
     */
    final Binding<app.model2.Section> sectionBinding = Binding.scoped(() -> impl().selveTroHeaderBinding.get());
    final Binding<print.factory.SelveTroModule> selveTroModuleBinding = Binding.scoped(() -> new print.factory.SelveTroModule());
    /**
     * A no-argument DeepLinkHandler; the event logger binding further down returns this same
     * handler as its EventLogger.
     */
    final Binding<app.print.gallery.DeepLinkHandler> deepLinkHandlerBinding = Binding.scoped(() -> new app.print.gallery.DeepLinkHandler());
    /**
     * Unscoped: every run builds a new ContentHandlerFactory from six bindings and casts its get
     * to PuzzleImageResizeTask; the puzzle launcher below takes this binding rather than a task.
     */
    final Binding<app.di3.PuzzleImageResizeTask> puzzleImageResizeTaskBinding = Binding.unscoped(() -> (app.di3.PuzzleImageResizeTask) new app.di3.ContentHandlerFactory(impl().dispatcherProviderBinding, impl().loggerBinding, impl().contextProvider, impl().imageLoaderBinding, impl().linkBuilderBinding, impl().fileContentMapperBinding).get());
    /**
     * Eight bindings, including the resize task binding, the print service util and the search
     * session, feed the puzzle launcher; the next line re-exposes it as PuzzleHost, aliased by
     * dialogResolverProvider and puzzleHostProvider.
     */
    final Binding<app.di3.PuzzleLauncher> puzzleLauncherBinding = Binding.scoped(() -> (app.di3.PuzzleLauncher) new app.di3.DialogPresenterFactory(impl().puzzleControllerBinding, impl().sncConfigManagerBinding, impl().featureCheckerBinding, impl().dialogFactoryBinding, impl().loggerBinding, impl().puzzleImageResizeTaskBinding, impl().printServiceUtilBinding, impl().searchSessionBinding).get());
    final Binding<app.di3.PuzzleHost> puzzleHostBinding = Binding.scoped(() -> impl().puzzleLauncherBinding.get());
    /**
     * EventLogger gets no object of its own: it is the deep link handler built above, and
     * eventLoggerProvider aliases this binding.
     */
    final Binding<app.auth5.EventLogger> eventLoggerBinding = Binding.scoped(() -> impl().deepLinkHandlerBinding.get());
    /**
     * The resolved vault sync request factory from above and the search result actions feed this
     * helper; featureProvider aliases it.
     */
    final Binding<app.print.gallery.SelveTroHelper> selveTroHelperBinding = Binding.scoped(() -> new app.print.gallery.SelveTroHelper(impl().loggerBinding.get(), impl().vaultSyncRequestFactoryBinding.get(), impl().searchResultActionsBinding.get(), impl().analyticsServiceBinding.get()));
    /**
     * Both the no-op location view and its SearchLocationView wrapper are unscoped; the fragment
     * provider factory receives the wrapper binding, and its result is exposed as
     * FragmentProvider, aliased by fragmentProviderProvider.
     */
    final Binding<com.minonia.android.search.glue.NoopSearchLocationView> noopSearchLocationViewBinding = Binding.unscoped(() -> new com.minonia.android.search.glue.NoopSearchLocationView());
    final Binding<com.minonia.android.search.glue.SearchLocationView> searchLocationViewBinding = Binding.unscoped(() -> impl().noopSearchLocationViewBinding.get());
    final Binding<com.minonia.android.search.glue.SearchLocationFragmentProvider> searchLocationFragmentProviderBinding = Binding.scoped(() -> (com.minonia.android.search.glue.SearchLocationFragmentProvider) new com.minonia.android.search.glue.SearchLocationFragmentProviderFactory(impl().searchLocationViewBinding).get());
    final Binding<app.slideshow.fragment.FragmentProvider> fragmentProviderBinding = Binding.scoped(() -> impl().searchLocationFragmentProviderBinding.get());
    /**
     * LogoutSettingsModel_Factory takes fourteen unresolved bindings, from the navigation menu
     * tracker to the Android account helper, and its get builds the model; logoutSettingsModel
     * aliases it.
     */
    final Binding<com.bridato.syncdrive.android.ui.nab.model.LogoutSettingsModel> logoutSettingsModelBinding = Binding.scoped(() -> new com.bridato.syncdrive.android.ui.nab.model.LogoutSettingsModel_Factory(impl().navigationMenuTrackerBinding, impl().syncBackupManagerBinding, impl().appLabelReplacerBinding, impl().featureCheckerBinding, impl().apiConfigManagerBinding, impl().dialogFactoryBinding, impl().dataClassUtilsBinding, impl().preferenceStoreBinding, impl().contactSyncServiceBinding, impl().loggerBinding, impl().contactServiceBinding, impl().logOutTaskFactoryBinding, impl().logoutHelperBinding, impl().androidAccountHelperBinding).get());
    /**
     * The count handler, inbox manager, feature checker and menu tracker feed the message center
     * model; messageCenterSettingsModel aliases it.
     */
    final Binding<com.bridato.syncdrive.android.ui.nab.model.MessageCenterSettingsModel> messageCenterSettingsModelBinding = Binding.scoped(() -> new com.bridato.syncdrive.android.ui.nab.model.MessageCenterSettingsModel_Factory(impl().messageCenterCountHandlerBinding, impl().analyticsInboxManagerBinding, impl().featureCheckerBinding, impl().navigationMenuTrackerBinding).get());
    final Binding<androidx.compose.animation.core.g_2> g_2Binding2 = Binding.scoped(() -> impl().coreG2);
    /**
     * The search hint store is produced from the resolved value of g_2Binding2 and the unresolved
     * search database binding; g_2Binding2 is a separate field from g_2Binding, with a different
     * type.
     */
    final Binding<app.hints.db.SearchHintStore> searchHintStoreBinding = Binding.scoped(() -> new search.inject.SearchDaoProvider(impl().g_2Binding2.get(), impl().searchDatabaseBinding).get());
    /**
     * The same tagging search provider the providers manager lists, typed here as SearchProvider
     * for the most-used-tags handler.
     */
    final Binding<com.minonia.android.search.api.provider.SearchProvider> searchProviderBinding = Binding.scoped(() -> impl().taggingSearchProviderBinding.get());
    /**
     * The config comes from the config manager alone; the next line exposes it as
     * SearchHintConfigs, and the tag filter after that is built from those configs.
     */
    final Binding<com.minonia.android.search.glue.SearchMostUsedTagsConfig> searchMostUsedTagsConfigBinding = Binding.scoped(() -> (com.minonia.android.search.glue.SearchMostUsedTagsConfig) new com.minonia.android.search.glue.SearchMostUsedTagsConfigFactory(impl().sncConfigManagerBinding).get());
    final Binding<com.minonia.android.search.ui.models.SearchHintConfigs> searchHintConfigsBinding = Binding.scoped(() -> impl().searchMostUsedTagsConfigBinding.get());
    final Binding<app.search2.MostUsedTagFilter> mostUsedTagFilterBinding = Binding.scoped(() -> (app.search2.MostUsedTagFilter) new app.search2.SearchResultsProviderFactory(impl().searchHintConfigsBinding).get());
    /**
     * The handler joins six bindings: hint store, search provider, hint configs, tag filter,
     * logger and the search dispatcher provider; mostUsedTagsHandler aliases it.
     */
    final Binding<com.minonia.android.search.ui.manager.MostUsedTagsHandler> mostUsedTagsHandlerBinding = Binding.scoped(() -> (com.minonia.android.search.ui.manager.MostUsedTagsHandler) new com.minonia.android.search.ui.manager.MostUsedTagsHandlerFactory(impl().searchHintStoreBinding, impl().searchProviderBinding, impl().searchHintConfigsBinding, impl().mostUsedTagFilterBinding, impl().loggerBinding, impl().search2DispatcherProviderBinding).get());
    /**
     * This and the next binding are both built from the analytics service binding alone, through
     * different providers, and each has one alias further down.
     */
    final Binding<app.analytics.search.RemoveFromClusterAnalytics> removeFromClusterAnalyticsBinding = Binding.scoped(() -> (app.analytics.search.RemoveFromClusterAnalytics) new app.analytics.search.SyncHelperProvider(impl().analyticsServiceBinding).get());
    final Binding<app.analytics.search.SearchAnalytics> searchAnalyticsBinding = Binding.scoped(() -> (app.analytics.search.SearchAnalytics) new app.analytics.search.SyncAdapterProvider(impl().analyticsServiceBinding).get());
    final Binding<app.di.module.SearchModule> searchModuleBinding = Binding.scoped(() -> new app.di.module.SearchModule());
    final Binding<com.minonia.android.features.stories.views.StoryViewHelper> storyViewHelperBinding = Binding.scoped(() -> (com.minonia.android.features.stories.views.StoryViewHelper) new com.minonia.android.features.stories.views.StoryViewHelperProvider(impl().dialogFactoryBinding, impl().storiesManagerProviderBinding, impl().appLabelReplacerBinding).get());
    final Binding<app.factory2.SystemUtils> systemUtilsBinding = Binding.scoped(() -> new app.factory2.SystemUtils());
    /**
     * The implementation wraps the resolved thumbnail manager loader; the next line hands that
     * implementation, as a Binding, together with the resolved g_2Binding2 value to
     * ThumbnailManagerProvider, whose result thumbnailLookupProvider aliases.
     */
    final Binding<app.thumbnail.ui.ThumbnailLookupImpl> thumbnailLookupImplBinding = Binding.scoped(() -> new app.thumbnail.ui.ThumbnailLookupImpl(impl().thumbnailmanagerThumbnailLoaderBinding.get()));
    final Binding<app.thumbnail.ui.ThumbnailLookup> thumbnailLookupBinding = Binding.scoped(() -> new app.cleanup.di.ThumbnailManagerProvider(impl().g_2Binding2.get(), impl().thumbnailLookupImplBinding).get());
    /**
     * DetailSupplier needs no arguments; its result is cast to SimpleDateFormatFactory and aliased
     * as tracingProvider.
     */
    final Binding<app.provider.SimpleDateFormatFactory> simpleDateFormatFactoryBinding = Binding.scoped(() -> (app.provider.SimpleDateFormatFactory) new app.provider.DetailSupplier().get());
    /**
     * Built from the auth session and auth header builder bindings, then exposed on the next line
     * as UserSession, which userSessionProvider aliases.
     */
    final Binding<com.minonia.android.search.glue.SearchRequestContext> searchRequestContextBinding = Binding.scoped(() -> (com.minonia.android.search.glue.SearchRequestContext) new com.minonia.android.search.glue.SearchRequestContextFactory(impl().authSessionBinding, impl().authHeaderBuilderBinding).get());
    final Binding<app.session5.UserSession> userSessionBinding = Binding.scoped(() -> impl().searchRequestContextBinding.get());
    /**
     * Forwards to keyboardHelperProvider on impl() each time this supplier runs.
     */
    final Binding<app.ui.KeyboardHelper> keyboardHelperBinding = Binding.unscoped(() -> impl().keyboardHelperProvider.get());
    /**
     * Static accessors like this take a component object and return one of its Binding fields
     * without calling get, so the caller decides when, or whether, the dependency is resolved.
     */
    static Binding<apiconfig.SncConfigManager> access$14400(ApplicationComponentImpl c) { return c.sncConfigManagerBinding; }
    static Binding<apiconfig.FeatureChecker> access$16400(ApplicationComponentImpl c) { return c.featureCheckerBinding; }
    static Binding<app.bundle.DescriptionBundleBuilder> access$27300(ApplicationComponentImpl c) { return c.descriptionBundleBuilderBinding; }
    /**
     * The private folder thumbnail loader binding is handed out by five static accessors in all,
     * plus createSecurityFileDataFactory() through impl().
     */
    static Binding<com.minonia.android.features.privatefolder.PrivateFolderThumbnailLoader> access$32900(ApplicationComponentImpl c) { return c.privateFolderThumbnailLoaderBinding; }
    static Binding<app.autorestore.AutoRestoreService> access$39700(ApplicationComponentImpl c) { return c.autoRestoreServiceBinding; }
    static Binding<permission.PermissionManager> access$43600(ApplicationComponentImpl c) { return c.permissionManagerBinding; }
    static Binding<com.minonia.android.features.appfeedback.AppFeedbackHandler> access$49600(ApplicationComponentImpl c) { return c.appFeedbackHandlerBinding; }
    static Binding<com.bridato.syncdrive.android.model.util.DataStorage> access$51400(ApplicationComponentImpl c) { return c.dataStorageBinding; }
    static Binding<app.download3.DownloadQueue> access$58100(ApplicationComponentImpl c) { return c.downloadQueueBinding; }
    static Binding<com.minonia.android.features.melvilin.BackupPathHelper> access$6200(ApplicationComponentImpl c) { return c.backupPathHelperBinding; }
    /**
     * The paging mechanism factory binding is returned by four static accessors in all, each
     * reading the field from the given component.
     */
    static Binding<app.flashback2.PagingMechanismFactory> access$8000(ApplicationComponentImpl c) { return c.pagingMechanismFactoryBinding; }
    /**
     * Alias fields like this copy another Binding reference during construction, so both names
     * hold the very same object; the source must already be set when this initializer runs, which
     * is why each source is either declared earlier in this class or inherited.
     */
    final Binding<navigation.ActivityWireframe> activityWireframeProvider = activityWireframeBinding;
    final Binding<app.addcollection.AddCollectionToPlayNowState> addCollectionStateProvider = addCollectionToPlayNowStateBinding;
    /**
     * addCollectionStateProvider, this field and playNowHelperProvider all hold the one binding
     * that the add-collection task factory also receives.
     */
    final Binding<app.addcollection.AddCollectionToPlayNowState> addCollectionToPlayNowStateProvider = addCollectionToPlayNowStateBinding;
    final Binding<app.model2.AlbumHeaderListener> albumHeaderListenerProvider = albumHeaderListenerBinding;
    final Binding<app.playlist2.AlbumLauncher> albumLauncherProvider = albumLauncherBinding;
    final Binding<apiconfig.SncConfigManager> albumOverlayIconHelperProvider = sncConfigManagerBinding;
    /**
     * Methods like this resolve the binding with get() on each call, unlike the alias fields,
     * which hand the Binding itself to the reader.
     */
    accessibility.MenuItemDescriber alertHelper() { return impl().menuItemDescriberBinding.get(); }
    final Binding<playlistapi.PlaylistDefinitionRemote> analyticsProvider2 = playlistDefinitionRemoteBinding;
    static Binding<apiconfig.SncConfigManager> apiConfigProvider(ApplicationComponentImpl c) { return c.sncConfigManagerBinding; }
    final Binding<com.bridato.syncdrive.android.model.util.AppInfoProvider> appInfoProvider = appInfoProviderBinding;
    final Binding<app.session5.AppSettings> appSettingsProvider = appSettingsBinding;
    final Binding<com.minonia.android.features.localcontent.upload.AutoUploadHeaderController> autoUploadHeaderControllerProvider = autoUploadHeaderControllerBinding;
    com.minonia.android.features.melvilin.BackupPathHelper backupPathHelper() { return impl().backupPathHelperBinding.get(); }
    final Binding<com.minonia.android.networkmanager.transport.listeners.BatteryState> batteryStateProvider = batteryStateBinding;
    /**
     * A new unscoped wrapper that forwards to impl().featureFlagApiProvider.get(); the value must
     * be a BooleanStateProvider for the lambda to compile.
     */
    final Binding<app.auth5.BooleanStateProvider> booleanStateProviderProvider = Binding.unscoped(() -> impl().featureFlagApiProvider.get());
    final Binding<app.gallery4.DataViewFragmentFactory> bottomSheetProvider = dataViewFragmentFactoryBinding;
    /**
     * A field and a method share the name bundleHelper: the field is the restore controller's
     * binding, while bundleHelper() returns a resolved LocalContentWarningDialog; Java keeps field
     * and method names apart, so both coexist.
     */
    final Binding<restore.manager.RestoreController> bundleHelper = restoreControllerBinding;
    app.dialog2.LocalContentWarningDialog bundleHelper() { return impl().localContentWarningDialogBinding.get(); }
    final Binding<app.selection.ItemInfoLabelProvider> cardProvider3 = itemInfoLabelProviderBinding;
    final Binding<com.bridato.syncdrive.android.ui.cast.CastPresenter> castPresenterProvider = castPresenterBinding;
    final Binding<app.playlist2.AlbumLauncher> cloudProvider2 = albumLauncherBinding;
    final Binding<remote.description.GroupDescriptionItemManager> connectivityProvider2 = groupDescriptionItemManagerBinding;
    final Binding<com.bridato.syncdrive.android.model.util.GridSizeResolver> connectivityProvider3 = gridSizeResolverBinding;
    final Binding<com.bridato.syncdrive.android.ui.nab.util.NabContactsUtil> contactsUtilProvider = nabContactsUtilBinding;
    /**
     * itemDaoBinding is reached under five names here: contentItemsProvider,
     * fragmentHelperProvider, itemActionsProvider, layoutConfigProvider and storiesManagerBinding.
     */
    final Binding<app.service2.ItemDao> contentItemsProvider = itemDaoBinding;
    final Binding<com.bridato.syncdrive.android.ui.util.CopyrightWarningDialog> copyrightWarningDialogProvider = copyrightWarningDialogBinding;
    final Binding<com.bridato.syncdrive.android.model.util.CoroutinesUtils> coroutinesUtilsProvider = coroutinesUtilsBinding;
    com.bridato.syncdrive.android.ui.util.GroupPickerHelper createAlbumHelper() { return impl().groupPickerHelperBinding.get(); }
    /**
     * Static form: it takes the component explicitly and resolves the request factory through c
     * rather than through impl().
     */
    static app.query.VaultSyncRequestFactory createAlertHelper(ApplicationComponentImpl c) { return c.vaultSyncRequestFactoryBinding.get(); }
    /**
     * Returns the Binding typed as javax.inject.Provider, while getBundleHelperProvider returns
     * the same field typed as Binding, so that field is usable as either.
     */
    javax.inject.Provider<app.bundle.DescriptionBundleBuilder> createBundleHelper() { return impl().descriptionBundleBuilderBinding; }
    app.thumbnails.ThumbnailTaskFactory createContentLoaderFactory() { return impl().thumbnailTaskFactoryBinding.get(); }
    /**
     * createDatabase, provideNabSyncHandlerFactoryProvider and searchFragmentHelper are three
     * static calls that each resolve searchDatabaseBinding on the given component.
     */
    static com.minonia.android.search.ui.db.SearchDatabase createDatabase(ApplicationComponentImpl c) { return c.searchDatabaseBinding.get(); }
    app.actions2.FavoriteFileActionFactory createDownloadManager() { return impl().favoriteFileActionFactoryBinding.get(); }
    /**
     * Resolves the component's sharedPreferencesProvider on each call; sharedPreferencesProvider2
     * aliases the same binding.
     */
    static android.content.SharedPreferences createDradaVoRepository(ApplicationComponentImpl c) { return c.sharedPreferencesProvider.get(); }
    /** The space saver's model: the phone's videos that are backed up unchanged and still in the cloud, deleted from the phone through the media store. The backed-up videos' checksums are the local file hash database's. */
    final Binding<com.minonia.android.dradavo.model.DradaVoModel> dradaVoManagerProvider = Binding.scoped(() -> (com.minonia.android.dradavo.model.DradaVoModel) new com.minonia.android.dradavo.model.DradaVoModelFactory(clientSyncManagerFactoryBinding, photoVideoAssetScannerBinding, dispatcherProviderBinding, loggerBinding,
            () -> (app.backup.LocalFileBackupStore) new app.sync.video.ThumbnailControllerFactory(localFileHashDatabaseBinding, syncBackupManagerBinding).get(),
            mediaStoreHelperBinding, objectFactoryBinding).get());
    /**
     * createFeature, createFragmentFactory and bundleHelper() are three names for one call; each
     * resolves the unscoped warning dialog binding, whose supplier builds a new dialog object per
     * run.
     */
    app.dialog2.LocalContentWarningDialog createFeature() { return impl().localContentWarningDialogBinding.get(); }
    app.stories2.StoryItemListener createFlashbackScreen() { return impl().storyItemListenerBinding.get(); }
    app.stories4.StoryDescriptionSource createFlashbacksStore() { return impl().storyDescriptionSourceBinding.get(); }
    app.dialog2.LocalContentWarningDialog createFragmentFactory() { return impl().localContentWarningDialogBinding.get(); }
    app.image.ImageLoader createGlideHelper() { return impl().imageLoaderBinding.get(); }
    static com.minonia.mobilecomponents.android.restore.RestoreTaskFactory createInjectionFactory(ApplicationComponentImpl c) { return c.restoreTaskFactoryBinding.get(); }
    /**
     * Resolves the Section binding, which in turn yields selveTroHeaderBinding's value.
     */
    static app.model2.Section createLocationSource(ApplicationComponentImpl c) { return c.sectionBinding.get(); }
    com.minonia.android.features.obtazo.ObtaZoAnalyticsReporter createObtaZo() { return impl().obtaZoAnalyticsReporterBinding.get(); }
    static app.gallery.AlbumArtCache createObtaZoRepository(ApplicationComponentImpl c) { return c.albumArtCacheBinding.get(); }
    /**
     * Returns the feature checker Binding unresolved, typed as a javax.inject Provider, so callers
     * resolve it when they need it.
     */
    javax.inject.Provider<apiconfig.FeatureChecker> createOfflineFeatureStateChecker() { return impl().featureCheckerBinding; }
    accessibility.MenuItemDescriber createPagerAdapter() { return impl().menuItemDescriberBinding.get(); }
    com.minonia.android.features.privatefolder.PrivateFolderActions createPrivateFolder() { return impl().privateFolderActionsBinding.get(); }
    com.minonia.android.features.privatefolder.PrivateFolderActions createPrivateFolderFeature() { return impl().privateFolderActionsBinding.get(); }
    static app.slideshow.ui.SlideShowView createScreenshotController(ApplicationComponentImpl c) { return c.slideShowViewBinding.get(); }
    com.minonia.android.search.ui.manager.SearchProvidersManager createSearchProviderManager() { return impl().searchProvidersManagerBinding.get(); }
    javax.inject.Provider<com.minonia.android.features.privatefolder.PrivateFolderThumbnailLoader> createSecurityFileDataFactory() { return impl().privateFolderThumbnailLoaderBinding; }
    com.bridato.syncdrive.android.ui.util.AlbumIntentFactoryProvider createUtil() { return impl().albumIntentFactoryProviderBinding.get(); }
    /**
     * customViewProvider and fontNamesProvider both hold fontNamesBinding.
     */
    final Binding<app.fonts.FontNames> customViewProvider = fontNamesBinding;
    final Binding<com.bridato.syncdrive.android.ui.nab.model.DataClassHelper> dataClassHelperProvider = dataClassHelperBinding;
    final Binding<com.bridato.syncdrive.android.model.util.DataConverter> dataConverterProvider = dataConverterBinding;
    final Binding<app.gallery4.DataViewFragmentFactory> dataViewFragmentFactoryProvider = dataViewFragmentFactoryBinding;
    final Binding<app.print.gallery.DeepLinkHandler> deepLinkHandlerProvider = deepLinkHandlerBinding;
    static Binding<app.flashback2.PagingMechanismFactory> descriptionHelperProvider(ApplicationComponentImpl c) { return c.pagingMechanismFactoryBinding; }
    final Binding<app.dialogs2.StoryPlaybackController> descriptionItemHandlerProvider = storyPlaybackControllerBinding;
    final Binding<app.flashback3.DescriptionList> descriptionListProvider = descriptionListBinding;
    final Binding<app.playlist2.DescriptionSelectionListener> descriptionSelectionListenerProvider = descriptionSelectionListenerBinding;
    final Binding<app.dialogs2.StoryPlaybackController> deviceInfoProvider2 = storyPlaybackControllerBinding;
    final Binding<com.bridato.syncdrive.android.ui.util.CopyrightWarningDialog> dialogHelperProvider2 = copyrightWarningDialogBinding;
    final Binding<app.di3.PuzzleHost> dialogResolverProvider = puzzleHostBinding;
    final Binding<com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultRestoreService> digitalVaultRestoreProvider = digitalVaultRestoreServiceBinding;
    final Binding<app.concurrency.DispatcherProvider> dispatcherProvider = dispatcherProviderBinding;
    final Binding<app.gallery4.DataViewFragmentFactory> displayHelperProvider = dataViewFragmentFactoryBinding;
    final Binding<app.auth5.EventLogger> eventLoggerProvider = eventLoggerBinding;
    final Binding<app.concurrency.DispatcherProvider> featureConfigurationProvider = dispatcherProviderBinding;
    final Binding<app.print.gallery.SelveTroHelper> featureProvider = selveTroHelperBinding;
    final Binding<com.minonia.syncdrive.android.image.util.FileContentMapper> fileContentMapperProvider = fileContentMapperBinding;
    final Binding<com.bridato.syncdrive.android.ui.util.CopyrightWarningDialog> fileInfoProvider = copyrightWarningDialogBinding;
    final Binding<app.gallery.filter.FilterManager> filterManagerProvider = filterManagerBinding;
    /**
     * Unlike a plain alias, this wraps a new unscoped binding that forwards to
     * flashbackDateFormatterBinding.get(), so it is a different Binding object from its source
     * even though get yields what the source yields.
     */
    final Binding<app.flashback3.FlashbackDateFormatter> flashbackDateFormatterProvider = Binding.unscoped(() -> impl().flashbackDateFormatterBinding.get());
    final Binding<com.bridato.syncdrive.android.ui.util.ImageEditLauncher> folderProvider2 = imageEditLauncherBinding;
    final Binding<app.fonts.FontNames> fontNamesProvider = fontNamesBinding;
    /** The storage screen's plan selection: the billing stand-in (stubs/compose/injection), which sells nothing. */
    final Binding<androidx.fragment.app.Fragment> fragmentFactory = Binding.unscoped(compose.injection.PlanSelectionStandIn::new);
    final Binding<app.service2.ItemDao> fragmentHelperProvider = itemDaoBinding;
    final Binding<app.query3.QueryLogicHelper> fragmentNavigationQueryHelperProvider = queryLogicHelperBinding;
    final Binding<app.slideshow.fragment.FragmentProvider> fragmentProviderProvider = fragmentProviderBinding;
    /**
     * Holds offersAppFeatureProvider, a binding typed for ActivityIntentHandler, under this name.
     */
    final Binding<app.activity2.ActivityIntentHandler> freeCloudServiceFeatureProvider = offersAppFeatureProvider;
    static Binding<apiconfig.SncConfigManager> getApiConfigProvider(ApplicationComponentImpl c) { return c.sncConfigManagerBinding; }
    /**
     * An instance method and a static overload of getAppFeedbackProvider return the same field;
     * the instance form goes through impl(), the static one through its argument.
     */
    Binding<com.minonia.android.features.appfeedback.AppFeedbackHandler> getAppFeedbackProvider() { return impl().appFeedbackHandlerBinding; }
    static Binding<com.minonia.android.features.appfeedback.AppFeedbackHandler> getAppFeedbackProvider(ApplicationComponentImpl c) { return c.appFeedbackHandlerBinding; }
    Binding<offlinemode.auth.AuthController> getAuthSessionProvider() { return impl().authControllerBinding; }
    Binding<app.bundle.DescriptionBundleBuilder> getBundleHelperProvider() { return impl().descriptionBundleBuilderBinding; }
    static Binding<com.minonia.android.features.privatefolder.PrivateFolderThumbnailLoader> getFragmentHelperProvider(ApplicationComponentImpl c) { return c.privateFolderThumbnailLoaderBinding; }
    /**
     * playlistServiceProvider below returns the same delete file provider field from its argument.
     */
    static Binding<endpoints.DeleteFileProvider> getPlaylistServiceProvider(ApplicationComponentImpl c) { return c.deleteFileProviderBinding; }
    static Binding<app.bundle.DescriptionBundleBuilder> getProvideBundleHelperProvider(ApplicationComponentImpl c) { return c.descriptionBundleBuilderBinding; }
    static Binding<com.minonia.android.features.privatefolder.PrivateFolderThumbnailLoader> getProvidePrivateFolderProvider(ApplicationComponentImpl c) { return c.privateFolderThumbnailLoaderBinding; }
    static Binding<app.flashback2.PagingMechanismFactory> getQueueManagerProvider(ApplicationComponentImpl c) { return c.pagingMechanismFactoryBinding; }
    static Binding<clientsync.SyncSettingsManager> getSyncSettingsProvider(ApplicationComponentImpl c) { return c.syncSettingsManagerBinding; }
    final Binding<app.feature.HandlerFactory> handlerFactoryProvider = handlerFactoryBinding;
    final Binding<com.bridato.syncdrive.android.ui.util.ImageEditLauncher> imageEditorHelperProvider = imageEditLauncherBinding;
    final Binding<accessibility.AccessibilityAnnouncer> imageFactoryProvider = accessibilityAnnouncerBinding;
    com.minonia.android.search.ui.manager.SearchProvidersManager imageProvider() { return impl().searchProvidersManagerBinding.get(); }
    final Binding<app.search2.DispatcherProvider> imageSearchProvider = search2DispatcherProviderBinding;
    final Binding<app.service2.ItemDao> itemActionsProvider = itemDaoBinding;
    final Binding<app.selection.ItemInfoLabelProvider> itemInfoLabelProvider = itemInfoLabelProviderBinding;
    final Binding<app.resources.LabelProvider> labelProviderProvider = labelProviderBinding;
    final Binding<app.service2.ItemDao> layoutConfigProvider = itemDaoBinding;
    final Binding<app.ui.LinkTextHelper> linkTextHelperProvider = linkTextHelperBinding;
    final Binding<com.bridato.syncdrive.android.ui.util.ListHeaderHelper> listHeaderHelperProvider = listHeaderHelperBinding;
    final Binding<androidx.localbroadcastmanager.content.LocalBroadcastManager> localBroadcastHelperProvider = localBroadcastManagerProvider;
    final Binding<com.minonia.android.features.localcontent.LocalContentManager> localContentManagerProvider = localContentManagerBinding;
    final Binding<com.minonia.android.features.localcontent.upload.AutoUploadHeaderController> localUploadProvider = autoUploadHeaderControllerBinding;
    /**
     * A new unscoped wrapper over searchLocaleProvider on impl(), read each time it runs.
     */
    final Binding<search.ui.LocaleProvider> localeProvider = Binding.unscoped(() -> impl().searchLocaleProvider.get());
    final Binding<app.cast.slide.SlideCastHelper> localyticsProvider2 = slideCastHelperBinding;
    final Binding<com.bridato.syncdrive.android.ui.nab.model.LogoutSettingsModel> logoutSettingsModel = logoutSettingsModelBinding;
    final Binding<app.collage.CollageDialogController> mediaCollectorProvider = collageDialogControllerBinding;
    final Binding<app.auth5.SearchResultActions> mediaSourceProviderFactory = searchResultActionsBinding;
    final Binding<com.bridato.syncdrive.android.ui.util.ContextMenuManager> menuHelperProvider = contextMenuManagerBinding;
    final Binding<com.bridato.syncdrive.android.ui.nab.model.MessageCenterSettingsModel> messageCenterSettingsModel = messageCenterSettingsModelBinding;
    final Binding<com.minonia.android.search.ui.manager.MostUsedTagsHandler> mostUsedTagsHandler = mostUsedTagsHandlerBinding;
    final Binding<app.notification.AnalyticsChannelReporter> notificationAnalyticsProvider = analyticsChannelReporterBinding;
    com.minonia.android.features.obtazo.ObtaZoAnalyticsReporter obtaZo() { return impl().obtaZoAnalyticsReporterBinding.get(); }
    final Binding<com.minonia.android.features.obtazo.ObtaZoActionHandler> obtaZoActionHandlerProvider = obtaZoActionHandlerBinding;
    final Binding<com.minonia.android.features.obtazo.ObtaZoActionHandler> obtaZoHelperProvider = obtaZoActionHandlerBinding;
    final Binding<app.playlist2.AlbumLauncher> obtaZoManagerProvider = albumLauncherBinding;
    final Binding<permission.PermissionRequests> permissionRequestsProvider = permissionRequestsBinding;
    final Binding<app.bitmap.PictureHelper> pictureHelperProvider = pictureHelperBinding;
    final Binding<app.addcollection.AddCollectionToPlayNowState> playNowHelperProvider = addCollectionToPlayNowStateBinding;
    final Binding<com.minonia.android.common.service.ServiceHelper> playNowSettingsProvider = serviceHelperBinding;
    /**
     * playerProvider2, selectionModeProvider and tabControllerProvider each make their own
     * unscoped wrapper around navigationIntentFactoryBinding, so they are three distinct Binding
     * objects over one source.
     */
    final Binding<navigation.IntentFactory> playerProvider2 = Binding.unscoped(() -> impl().navigationIntentFactoryBinding.get());
    final Binding<app.actions2.PlaylistDeleteDialogFactory> playlistDeleteDialogFactoryProvider = playlistDeleteDialogFactoryBinding;
    static Binding<endpoints.DeleteFileProvider> playlistServiceProvider(ApplicationComponentImpl c) { return c.deleteFileProviderBinding; }
    /**
     * A new unscoped wrapper over printOptionsFactoryProvider on impl(), typed as
     * PrintOptionsProvider.
     */
    final Binding<app.print.panel.PrintOptionsProvider> printOptionsProviderProvider = Binding.unscoped(() -> impl().printOptionsFactoryProvider.get());
    /**
     * printServiceUtilProvider and printShopLauncherProvider both hold printServiceUtilBinding,
     * the same binding the puzzle launcher's factory receives.
     */
    final Binding<app.di.factory2.PrintServiceUtil> printServiceUtilProvider = printServiceUtilBinding;
    final Binding<app.di.factory2.PrintServiceUtil> printShopLauncherProvider = printServiceUtilBinding;
    com.minonia.android.features.privatefolder.PrivateFolderActions privateFolder() { return impl().privateFolderActionsBinding.get(); }
    final Binding<app.producers.ProducedObject> producedObjectProvider = producedObjectBinding;
    final Binding<com.bridato.syncdrive.android.ui.gui.activities.ActivityHelper> provideActivityHelperProvider = activityHelperBinding;
    final Binding<app.query3.QueryLogicHelper> provideFragmentQueryHelperProvider = queryLogicHelperBinding;
    final Binding<app.collage.CollageDialogController> provideMediaCollectorProvider = collageDialogControllerBinding;
    final Binding<com.minonia.android.features.music.PlayNowStore> provideMusicProvider = playNowStoreBinding;
    static com.minonia.android.search.ui.db.SearchDatabase provideNabSyncHandlerFactoryProvider(ApplicationComponentImpl c) { return c.searchDatabaseBinding.get(); }
    final Binding<com.bridato.syncdrive.android.model.thumbnails.LocalThumbnailSource> provideThumbnailCacheProvider = localThumbnailSourceBinding;
    final Binding<app.di3.PuzzleEnabledCheck> puzzleEnabledCheckProvider = puzzleEnabledCheckBinding;
    final Binding<app.di3.PuzzleHost> puzzleHostProvider = puzzleHostBinding;
    static Binding<app.flashback2.PagingMechanismFactory> queueManagerProvider(ApplicationComponentImpl c) { return c.pagingMechanismFactoryBinding; }
    final Binding<app.analytics.search.RemoveFromClusterAnalytics> removeFromClusterAnalyticsProvider = removeFromClusterAnalyticsBinding;
    final Binding<app.analytics.search.SearchAnalytics> searchAnalyticsProvider = searchAnalyticsBinding;
    static com.minonia.android.search.ui.db.SearchDatabase searchFragmentHelper(ApplicationComponentImpl c) { return c.searchDatabaseBinding.get(); }
    final Binding<search.ui.SearchShareOptionsHelper> searchShareOptionsProvider = searchShareOptionsHelperBinding;
    final Binding<app.model2.Section> sectionProvider = sectionBinding;
    final Binding<navigation.IntentFactory> selectionModeProvider = Binding.unscoped(() -> impl().navigationIntentFactoryBinding.get());
    final Binding<navigation.ActivityWireframe> selectionStateProvider = activityWireframeBinding;
    final Binding<app.di5.UserPreferencesService> sessionFactory = userPreferencesServiceBinding;
    final Binding<preferences.PreferenceStore> settingsProvider = preferenceStoreBinding;
    final Binding<app.share.listeners.ShareListenerRegistry> shareListenerRegistryProvider = shareListenerRegistryBinding;
    final Binding<android.content.SharedPreferences> sharedPreferencesProvider2 = sharedPreferencesProvider;
    final Binding<app.model2.Section> sharedStateProvider = sectionBinding;
    final Binding<com.bridato.syncdrive.android.ui.nab.fragments.SignUpFlowSelectDataClassesListener> signUpFlowProvider = signUpFlowSelectDataClassesListenerBinding;
    final Binding<app.cast.slide.SlideCastHelper> slideCastHelperProvider = slideCastHelperBinding;
    final Binding<slideshow.SlideshowController> slideshowControllerProvider = slideshowControllerBinding;
    final Binding<app.service2.StoriesFeatureFlag> storiesFeatureFlagProvider = storiesFeatureFlagBinding;
    final Binding<app.service2.ItemDao> storiesManagerBinding = itemDaoBinding;
    static Binding<com.minonia.android.features.privatefolder.PrivateFolderThumbnailLoader> storiesManagerProvider(ApplicationComponentImpl c) { return c.privateFolderThumbnailLoaderBinding; }
    final Binding<app.service2.IntentHandler> storiesPlayerProvider = intentHandlerBinding;
    final Binding<app.service2.IntentHandler> storiesProvider2 = intentHandlerBinding;
    final Binding<app.stories.StoriesManagerProvider> storyActionProviderFactory = storiesManagerProviderBinding;
    final Binding<com.minonia.android.features.stories.builder.StoryBuilder> storyBuilderProvider = storyBuilderBinding;
    final Binding<com.minonia.android.features.stories.views.StoryViewHelper> storyViewHelperProvider = storyViewHelperBinding;
    final Binding<app.model2.AlbumHeaderListener> subStateProvider = albumHeaderListenerBinding;
    final Binding<com.bridato.syncdrive.android.model.util.SyncPreferenceStore> syncPreferenceStoreProvider = syncPreferenceStoreBinding;
    final Binding<app.factory2.SystemUtils> systemUtilsProvider = systemUtilsBinding;
    final Binding<navigation.IntentFactory> tabControllerProvider = Binding.unscoped(() -> impl().navigationIntentFactoryBinding.get());
    final Binding<app.storage.provider.TaggingApiClient> taggingApiClientProvider = taggingApiClientBinding;
    /**
     * A new unscoped wrapper over settingTaggingPresenterProvider on impl(), typed as the tagging
     * setting presenter contract.
     */
    final Binding<com.minonia.android.tagging.spm.presenters.TaggingSettingPresenterContract> taggingPresenterProvider = Binding.unscoped(() -> impl().settingTaggingPresenterProvider.get());
    final Binding<app.storage.provider.TaggingStore> taggingStoreProvider = taggingStoreBinding;
    /**
     * systemUtilsProvider and threadUtilsProvider both hold systemUtilsBinding.
     */
    final Binding<app.factory2.SystemUtils> threadUtilsProvider = systemUtilsBinding;
    final Binding<app.thumbnail.ui.ThumbnailLookup> thumbnailLookupProvider = thumbnailLookupBinding;
    final Binding<com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailRetryHash> thumbnailRetryHashProvider = thumbnailRetryHashBinding;
    final Binding<app.provider.SimpleDateFormatFactory> tracingProvider = simpleDateFormatFactoryBinding;
    final Binding<app.session5.UserSession> userSessionProvider = userSessionBinding;
    com.bridato.syncdrive.android.ui.util.AlbumIntentFactoryProvider util() { return impl().albumIntentFactoryProviderBinding.get(); }
    /**
     * A new unscoped wrapper over sectionNotifierBinding on impl(), typed as SectionNotifier.
     */
    final Binding<gallery.section.SectionNotifier> viewSettingsProvider = Binding.unscoped(() -> impl().sectionNotifierBinding.get());

    /**
     * Fills the map from fragment class to a provider of that fragment's injector factory. Entries
     * written as lambdas build a new injector factory object on each get; the others register one
     * provider object created here, whose own get decides what is returned. The raw Provider casts
     * are unchecked, so a provider yielding something other than an AndroidInjector.Factory fails
     * only where a map value is used, and casting this to ApplicationComponent throws
     * ClassCastException during filling unless the concrete object implements that interface.
     */
    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    void putInjectorFactories(java.util.Map<Class<?>, javax.inject.Provider<dagger.android.AndroidInjector.Factory<?>>> map) {
        // Runs first so the puts below land after the superclass entries; since Map.put replaces
        // an existing key, a fragment class registered in both places ends up with this method's
        // entry, and moving the call last would reverse that.
        super.putInjectorFactories(map);
        // The raw cast lets this provider object enter the map without a generic check; the
        // unchecked and rawtypes warnings are suppressed on the method for these casts.
        map.put(app.dradavo.DradaVoFragment.class, (javax.inject.Provider) new BuilderFactoryProvider((ApplicationComponent) this));
        map.put(app.peldedex.PeldeDexFragment.class, (javax.inject.Provider) new ReceiverInjectorFactoryProvider((ApplicationComponent) this));
        map.put(app.prinetro.ui.PrineTroFragment.class, (javax.inject.Provider) new PrineTroFragmentInjectorFactoryProvider((ApplicationComponent) this));
        // Lambda entry: the map holds the lambda, and each get on it creates a new
        // ContactBackupFragmentInjectorFactory built from this component.
        map.put(app.prisadex.ContactBackupFragment.class, () -> new ContactBackupFragmentInjectorFactory((ApplicationComponent) this));
        map.put(app.provider5.SlideShowFragment.class, (javax.inject.Provider) new ApplicationTargetSubcomponentFactoryProvider((ApplicationComponent) this));
        map.put(app.settings.client.SlideShowCreditsFragment.class, () -> new SlideShowCreditsFragmentInjectorFactory((ApplicationComponent) this));
        map.put(app.storage2.StorageInfoFragment.class, (javax.inject.Provider) new StorageInfoFragmentInjectorFactoryProvider((ApplicationComponent) this));
        map.put(app.ui.details.AlbumDetailsDialogFragment.class, () -> new AlbumDetailsDialogFragmentInjectorFactory((ApplicationComponent) this));
        map.put(com.bridato.syncdrive.android.ui.gui.fragments.AboutFragment.class, () -> new AboutFragmentInjectorFactory((ApplicationComponent) this));
        map.put(com.bridato.syncdrive.android.ui.gui.fragments.AlbumArtHeaderFragment.class, () -> new AlbumArtHeaderFragmentInjectorFactory((ApplicationComponent) this));
        map.put(com.bridato.syncdrive.android.ui.gui.fragments.AlbumsFragment.class, (javax.inject.Provider) new AlbumsFragmentSubcomponentFactoryProvider((ApplicationComponent) this));
        map.put(com.bridato.syncdrive.android.ui.gui.fragments.AllSectionFragment.class, (javax.inject.Provider) new AllSectionFragmentInjectorFactoryProvider((ApplicationComponent) this));
        // AppVersionFragment maps to FragmentInjectorFactory, constructed per get call like the
        // other lambda entries.
        map.put(com.bridato.syncdrive.android.ui.gui.fragments.AppVersionFragment.class, () -> new FragmentInjectorFactory((ApplicationComponent) this));
        map.put(com.bridato.syncdrive.android.ui.gui.fragments.AutoRestoreActionFragment.class, () -> new AutoRestoreActionFragmentInjectorFactory((ApplicationComponent) this));
        map.put(com.bridato.syncdrive.android.ui.gui.fragments.BackupActionFragment.class, (javax.inject.Provider) new BackupActionFragmentInjectorFactoryProvider((ApplicationComponent) this));
        map.put(com.bridato.syncdrive.android.ui.gui.fragments.ConnectionsViewPagerFragment.class, (javax.inject.Provider) new ConnectionsViewPagerFragmentSubcomponentFactoryProvider((ApplicationComponent) this));
        map.put(com.bridato.syncdrive.android.ui.gui.fragments.DataViewFragment.class, (javax.inject.Provider) new DataViewFragmentSubcomponentFactoryProvider((ApplicationComponent) this));
        map.put(com.bridato.syncdrive.android.ui.gui.fragments.DocumentsFragment.class, () -> new DocumentsFragmentInjectorFactory((ApplicationComponent) this));
        map.put(com.bridato.syncdrive.android.ui.gui.fragments.GridListViewPagerFragment.class, () -> new GridListViewPagerFragmentSubcomponentFactory((ApplicationComponent) this));
        map.put(com.bridato.syncdrive.android.ui.gui.fragments.InitialSyncAlertFragment.class, (javax.inject.Provider) new InitialSyncAlertFragmentInjectorFactoryProvider((ApplicationComponent) this));
        map.put(com.bridato.syncdrive.android.ui.gui.fragments.ItemBackupScreenFragment.class, () -> new ItemBackupScreenFragmentFactory((ApplicationComponent) this));
        map.put(com.bridato.syncdrive.android.ui.gui.fragments.ListFragment.class, (javax.inject.Provider) new ListFragmentFactoryProvider((ApplicationComponent) this));
        map.put(com.bridato.syncdrive.android.ui.gui.fragments.PhotosFragment.class, (javax.inject.Provider) new PhotosFragmentInjectorFactoryProvider((ApplicationComponent) this));
        map.put(com.bridato.syncdrive.android.ui.gui.fragments.RestoreFragment.class, (javax.inject.Provider) new RestoreFragmentInjectorFactoryProvider((ApplicationComponent) this));
        map.put(com.bridato.syncdrive.android.ui.gui.fragments.RestoreScannerFragment.class, (javax.inject.Provider) new GuiFragmentInjectorFactoryProvider((ApplicationComponent) this));
        map.put(com.bridato.syncdrive.android.ui.gui.fragments.SongListFragment.class, (javax.inject.Provider) new SongListFragmentInjectorFactoryProvider((ApplicationComponent) this));
        map.put(com.bridato.syncdrive.android.ui.gui.fragments.StoriesLocationReminderFragment.class, (javax.inject.Provider) new StoriesLocationReminderFragmentFactoryProvider((ApplicationComponent) this));
        map.put(com.bridato.syncdrive.android.ui.gui.fragments.TermsAndConditionsFragment.class, (javax.inject.Provider) new TermsAndConditionsFragmentInjectorFactoryProvider((ApplicationComponent) this));
        map.put(com.bridato.syncdrive.android.ui.gui.fragments.WaitingForWifiFragment.class, () -> new WaitingForWifiFragmentInjectorFactory((ApplicationComponent) this));
        map.put(com.bridato.syncdrive.android.ui.gui.fragments.WebViewFragment.class, (javax.inject.Provider) new WebViewFragmentInjectorFactoryProvider((ApplicationComponent) this));
        map.put(com.bridato.syncdrive.android.ui.nab.fragments.NotificationSettingsDisabledFragment.class, () -> new NotificationSettingsDisabledFragmentInjectorFactory((ApplicationComponent) this));
        map.put(com.bridato.syncdrive.android.ui.nab.fragments.NotificationSettingsFragment.class, () -> new NotificationSettingsFragmentBuilder((ApplicationComponent) this));
        map.put(com.bridato.syncdrive.android.ui.nab.fragments.SelectDataClassesFragment.class, () -> new SelectDataClassesFragmentInjectorFactory((ApplicationComponent) this));
        map.put(com.bridato.syncdrive.android.ui.nab.fragments.SettingsDataClassesFragment.class, (javax.inject.Provider) new SettingsDataClassesFragmentFactoryProvider((ApplicationComponent) this));
        // SettingsNetworkDialog is registered in the same map as the fragments, through
        // ObjectProviderI.
        map.put(com.bridato.syncdrive.android.ui.nab.fragments.SettingsNetworkDialog.class, (javax.inject.Provider) new ObjectProviderI((ApplicationComponent) this));
        map.put(com.bridato.syncdrive.android.ui.nab.fragments.SignUpFlowSelectDataClassesFragment.class, () -> new SignUpFlowSelectDataClassesFragmentInjectorFactory((ApplicationComponent) this));
        map.put(com.minonia.android.features.flashbacks.views.ServerFlashbacksFragment.class, () -> new ServerFlashbacksFragmentInjectorFactory((ApplicationComponent) this));
        map.put(com.minonia.android.features.flashbacks.views.ServerFlashbacksDetailFragment.class, (javax.inject.Provider) new ServerFlashbacksDetailFragmentInjectorFactoryProvider((ApplicationComponent) this));
        map.put(com.minonia.android.features.music.MiniMusicPlayerFragment.class, () -> new MiniMusicPlayerFragmentInjectorFactory((ApplicationComponent) this));
        map.put(com.minonia.android.features.music.MusicPlayerFragment.class, (javax.inject.Provider) new MusicSubcomponentFactoryProvider((ApplicationComponent) this));
        map.put(com.minonia.android.myaccount.view.MyAccountFragment.class, (javax.inject.Provider) new MyAccountFragmentInjectorFactoryProvider((ApplicationComponent) this));
        map.put(com.minonia.android.search.ui.fragments.SearchEmbeddedFragment.class, (javax.inject.Provider) new SearchEmbeddedFragmentInjectorFactoryProvider((ApplicationComponent) this));
        map.put(com.minonia.android.search.ui.fragments.SearchFragment.class, (javax.inject.Provider) new SearchFragmentInjectorFactoryProvider((ApplicationComponent) this));
        map.put(com.minonia.android.search.ui.fragments.SearchPersonFileResultGridFragment.class, (javax.inject.Provider) new SearchPersonFileResultGridFragmentInjectorFactoryProvider((ApplicationComponent) this));
        map.put(com.minonia.android.search.ui.fragments.SearchQueryFragment.class, (javax.inject.Provider) new SearchQueryFragmentFactoryProvider((ApplicationComponent) this));
        map.put(com.minonia.android.tagging.spm.ui.fragments.TaggingEmbeddedSettingFragment.class, (javax.inject.Provider) new TaggingEmbeddedSettingFragmentInjectorFactoryProvider((ApplicationComponent) this));
        map.put(com.minonia.android.tagging.spm.ui.fragments.TaggingOptInFragment.class, (javax.inject.Provider) new ObjectProviderL((ApplicationComponent) this));
        map.put(com.minonia.android.tagging.spm.ui.fragments.TaggingSettingsFragment.class, (javax.inject.Provider) new SpmFragmentFactoryProvider((ApplicationComponent) this));
        map.put(fuji.touch.UiPreferencesFragment.class, (javax.inject.Provider) new ComponentInjectorFactoryProvider((ApplicationComponent) this));
        map.put(selvetro.PrintOptionsFragment.class, () -> new SelveTroPrintOptionsFragmentInjectorFactory((ApplicationComponent) this));
        // Last put of this method; a fragment class listed neither here nor by the superclass gets
        // no injector factory from this map.
        map.put(uploadheader.UploadHeaderFragment.class, () -> new UploadHeaderFragmentInjectorFactory((ApplicationComponent) this));
    }
}
