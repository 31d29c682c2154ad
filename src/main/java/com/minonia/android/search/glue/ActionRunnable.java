/*
 * Builds a new SearchItemActionProviderImpl each time get() is called, wiring it from 54 injected
 * javax.inject.Provider references that the constructor only stores. As a dagger.internal.Factory,
 * it is asked for instances through get(). That method resolves 50 of the providers on the spot
 * and forwards the other four unresolved, so the built object can fetch those itself: the feature
 * checker, the bundle builder, the intent handler and the play-now store. Fields, constructor
 * parameters and the arguments in get() all run in the same sequence. Only the last of these is
 * binding, because Java arguments are positional and must match SearchItemActionProviderImpl's
 * constructor.
 */
package com.minonia.android.search.glue;

import com.minonia.android.features.search.model.PictureDescriptionRetriever;
import com.minonia.android.features.search.model.PlaylistDescriptionRetriever;

public final class ActionRunnable implements dagger.internal.Factory {
    /**
     * Each field holds a provider, not a dependency. Nothing is looked up until get() runs, so a
     * dependency whose provider throws only surfaces when an instance is requested, not when this
     * factory is built.
     */
    private final javax.inject.Provider<com.minonia.android.util.Logger> loggerProvider;
    private final javax.inject.Provider<com.bridato.syncdrive.android.ui.util.CopyrightWarningDialog> copyrightWarningDialogProvider;
    private final javax.inject.Provider<apiconfig.SncConfigManager> configManagerProvider;
    /**
     * Passed to the built object as the Provider itself, as the fourth argument in get(), rather
     * than being resolved. No FeatureChecker is fetched while the instance is built, and
     * SearchItemActionProviderImpl controls when and how often it asks for one.
     */
    private final javax.inject.Provider<apiconfig.FeatureChecker> featureCheckerProvider;
    /**
     * ShareProvider is an app.share type, not a javax.inject.Provider, so get() resolves it like
     * most others and passes the result as the fifth argument.
     */
    private final javax.inject.Provider<app.share.ShareProvider> shareProviderProvider;
    private final javax.inject.Provider<com.bridato.syncdrive.android.ui.util.ContextMenuManager> contextMenuManagerProvider;
    private final javax.inject.Provider<PictureDescriptionRetriever> pictureDescriptionRetrieverProvider;
    private final javax.inject.Provider<sync.download.batch.DownloadController> downloadControllerProvider;
    /**
     * Forwarded unresolved as the ninth argument, like the feature checker, so no
     * DescriptionBundleBuilder is obtained during get().
     */
    private final javax.inject.Provider<app.bundle.DescriptionBundleBuilder> bundleBuilderProvider;
    private final javax.inject.Provider<app.actions2.DeleteFileDialogFactory> deleteFileDialogFactoryProvider;
    private final javax.inject.Provider<app.actions2.FavoriteFileActionFactory> favoriteFileActionFactoryProvider;
    /**
     * AuthSession is resolved at construction time and becomes the 12th argument. The built object
     * therefore holds the session instance obtained at that moment, not a provider of it.
     */
    private final javax.inject.Provider<auth2.AuthSession> authSessionProvider;
    private final javax.inject.Provider<app.toast.ToastHelper> toastHelperProvider;
    private final javax.inject.Provider<com.bridato.syncdrive.android.model.util.DataConverter> dataConverterProvider;
    private final javax.inject.Provider<request.RequestBuilder> requestBuilderProvider;
    private final javax.inject.Provider<app.query3.QueryLogicHelper> queryLogicHelperProvider;
    private final javax.inject.Provider<com.bridato.syncdrive.android.ui.util.GroupPickerHelper> groupPickerHelperProvider;
    /**
     * AlbumIntentFactoryProvider is an injected class whose name ends in Provider; get() still
     * calls get() on this field and passes the resulting object as the 18th argument.
     */
    private final javax.inject.Provider<com.bridato.syncdrive.android.ui.util.AlbumIntentFactoryProvider> albumIntentFactoryProvider;
    private final javax.inject.Provider<app.producers.IntentFactory> intentFactoryProvider;
    private final javax.inject.Provider<app.query.VaultSyncManager> vaultSyncManagerProvider;
    private final javax.inject.Provider<preferences.PreferenceStore> preferenceStoreProvider;
    /**
     * StoriesFeatureFlag is resolved now as the 22nd argument, unlike FeatureChecker. The built
     * object gets this flag object as it was at construction, while the feature checker reaches it
     * only through its provider.
     */
    private final javax.inject.Provider<app.service2.StoriesFeatureFlag> storiesFeatureFlagProvider;
    private final javax.inject.Provider<com.minonia.android.features.stories.builder.StoryBuilder> storyBuilderProvider;
    private final javax.inject.Provider<com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory> dialogFactoryProvider;
    /**
     * Forwarded unresolved as the 25th argument, leaving the IntentHandler for the built object to
     * fetch.
     */
    private final javax.inject.Provider<app.service2.IntentHandler> intentHandlerProvider;
    private final javax.inject.Provider<app.playlist2.AlbumLauncher> albumLauncherProvider;
    private final javax.inject.Provider<features.StoryDescriptionCache> storyDescriptionCacheProvider;
    private final javax.inject.Provider<app.alarm.StorageUpgradeIntents> storageUpgradeIntentsProvider;
    private final javax.inject.Provider<androidx.localbroadcastmanager.content.LocalBroadcastManager> localBroadcastManagerProvider;
    private final javax.inject.Provider<com.minonia.android.features.appfeedback.AppFeedbackHandler> appFeedbackHandlerProvider;
    private final javax.inject.Provider<com.minonia.android.features.privatefolder.PrivateFolderActions> privateFolderActionsProvider;
    private final javax.inject.Provider<app.collage.CollageDialogController> collageDialogControllerProvider;
    /**
     * Despite the field name, this supplies PrintSearchResults. get() resolves it and passes it as
     * the 33rd argument, so renaming or retyping the field must keep that position.
     */
    private final javax.inject.Provider<PrintSearchResults> searchFilterStoreProvider;
    private final javax.inject.Provider<PhotoEditorLauncher> photoEditorLauncherProvider;
    private final javax.inject.Provider<PuzzleLauncher> puzzleLauncherProvider;
    /**
     * Fourth and last of the forwarded providers, passed as the 36th argument; no PlayNowStore is
     * resolved here.
     */
    private final javax.inject.Provider<com.minonia.android.features.music.PlayNowStore> playNowStoreProvider;
    private final javax.inject.Provider<app.content.DetailsDialogFactory> detailsDialogFactoryProvider;
    /**
     * The play-now state here and the play-now task factory further down are resolved eagerly as
     * the 38th and 43rd arguments. Only the PlayNowStore travels as a provider.
     */
    private final javax.inject.Provider<app.addcollection.AddCollectionToPlayNowState> addCollectionToPlayNowStateProvider;
    private final javax.inject.Provider<app.actions2.PlaylistDeleteDialogFactory> playlistDeleteDialogFactoryProvider;
    private final javax.inject.Provider<PlaylistDescriptionRetriever> playlistDescriptionRetrieverProvider;
    private final javax.inject.Provider<remote.description.RemoteDescriptionFactory> remoteDescriptionFactoryProvider;
    private final javax.inject.Provider<app.dialogs2.StoryPlaybackController> storyPlaybackControllerProvider;
    private final javax.inject.Provider<app.addcollection.AddCollectionToPlayNowTaskFactory> addCollectionToPlayNowTaskFactoryProvider;
    private final javax.inject.Provider<com.bridato.syncdrive.android.ui.cast.CastSessionController> castSessionControllerProvider;
    private final javax.inject.Provider<com.bridato.syncdrive.android.ui.cast.CastPresenter> castPresenterProvider;
    private final javax.inject.Provider<com.bridato.syncdrive.android.ui.cast.SlideshowManager> slideshowManagerProvider;
    private final javax.inject.Provider<app.gallery.DescriptionIntents> descriptionIntentsProvider;
    private final javax.inject.Provider<app.cast.slide.SlideCastHelper> slideCastHelperProvider;
    private final javax.inject.Provider<app.actions2.ListDialogFactory> listDialogFactoryProvider;
    private final javax.inject.Provider<app.feature.BundleFactory> bundleFactoryProvider;
    private final javax.inject.Provider<app.print.gallery.SelveTroHelper> selveTroHelperProvider;
    private final javax.inject.Provider<app.query.VaultSyncRequestFactory> vaultSyncRequestFactoryProvider;
    /**
     * This is a provider of a DispatcherProvider. get() calls get() on it once and passes the
     * DispatcherProvider object as the 53rd argument, not a further javax.inject.Provider.
     */
    private final javax.inject.Provider<app.concurrency.DispatcherProvider> dispatcherProviderProvider;
    /**
     * Last provider, supplying the 54th and final constructor argument. A dependency appended
     * after it needs a new field, a constructor parameter, an assignment and an argument at that
     * same 55th position in get().
     */
    private final javax.inject.Provider<com.bridato.syncdrive.android.ui.util.AppLabelReplacer> appLabelReplacerProvider;

    /**
     * Only stores references: no provider is called here and none is checked for null. A null
     * provider for one of the 50 resolved dependencies would throw NullPointerException at the
     * first get(), while a null for one of the four forwarded ones would be handed on as null.
     */
    public ActionRunnable(
            javax.inject.Provider<com.minonia.android.util.Logger> loggerProvider,
            javax.inject.Provider<com.bridato.syncdrive.android.ui.util.CopyrightWarningDialog> copyrightWarningDialogProvider,
            javax.inject.Provider<apiconfig.SncConfigManager> configManagerProvider,
            javax.inject.Provider<apiconfig.FeatureChecker> featureCheckerProvider,
            javax.inject.Provider<app.share.ShareProvider> shareProviderProvider,
            javax.inject.Provider<com.bridato.syncdrive.android.ui.util.ContextMenuManager> contextMenuManagerProvider,
            javax.inject.Provider<PictureDescriptionRetriever> pictureDescriptionRetrieverProvider,
            javax.inject.Provider<sync.download.batch.DownloadController> downloadControllerProvider,
            javax.inject.Provider<app.bundle.DescriptionBundleBuilder> bundleBuilderProvider,
            javax.inject.Provider<app.actions2.DeleteFileDialogFactory> deleteFileDialogFactoryProvider,
            javax.inject.Provider<app.actions2.FavoriteFileActionFactory> favoriteFileActionFactoryProvider,
            javax.inject.Provider<auth2.AuthSession> authSessionProvider,
            javax.inject.Provider<app.toast.ToastHelper> toastHelperProvider,
            javax.inject.Provider<com.bridato.syncdrive.android.model.util.DataConverter> dataConverterProvider,
            javax.inject.Provider<request.RequestBuilder> requestBuilderProvider,
            javax.inject.Provider<app.query3.QueryLogicHelper> queryLogicHelperProvider,
            javax.inject.Provider<com.bridato.syncdrive.android.ui.util.GroupPickerHelper> groupPickerHelperProvider,
            javax.inject.Provider<com.bridato.syncdrive.android.ui.util.AlbumIntentFactoryProvider> albumIntentFactoryProvider,
            javax.inject.Provider<app.producers.IntentFactory> intentFactoryProvider,
            javax.inject.Provider<app.query.VaultSyncManager> vaultSyncManagerProvider,
            javax.inject.Provider<preferences.PreferenceStore> preferenceStoreProvider,
            javax.inject.Provider<app.service2.StoriesFeatureFlag> storiesFeatureFlagProvider,
            javax.inject.Provider<com.minonia.android.features.stories.builder.StoryBuilder> storyBuilderProvider,
            javax.inject.Provider<com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory> dialogFactoryProvider,
            javax.inject.Provider<app.service2.IntentHandler> intentHandlerProvider,
            javax.inject.Provider<app.playlist2.AlbumLauncher> albumLauncherProvider,
            javax.inject.Provider<features.StoryDescriptionCache> storyDescriptionCacheProvider,
            javax.inject.Provider<app.alarm.StorageUpgradeIntents> storageUpgradeIntentsProvider,
            javax.inject.Provider<androidx.localbroadcastmanager.content.LocalBroadcastManager> localBroadcastManagerProvider,
            javax.inject.Provider<com.minonia.android.features.appfeedback.AppFeedbackHandler> appFeedbackHandlerProvider,
            javax.inject.Provider<com.minonia.android.features.privatefolder.PrivateFolderActions> privateFolderActionsProvider,
            javax.inject.Provider<app.collage.CollageDialogController> collageDialogControllerProvider,
            javax.inject.Provider<PrintSearchResults> searchFilterStoreProvider,
            javax.inject.Provider<PhotoEditorLauncher> photoEditorLauncherProvider,
            javax.inject.Provider<PuzzleLauncher> puzzleLauncherProvider,
            javax.inject.Provider<com.minonia.android.features.music.PlayNowStore> playNowStoreProvider,
            javax.inject.Provider<app.content.DetailsDialogFactory> detailsDialogFactoryProvider,
            javax.inject.Provider<app.addcollection.AddCollectionToPlayNowState> addCollectionToPlayNowStateProvider,
            javax.inject.Provider<app.actions2.PlaylistDeleteDialogFactory> playlistDeleteDialogFactoryProvider,
            javax.inject.Provider<PlaylistDescriptionRetriever> playlistDescriptionRetrieverProvider,
            javax.inject.Provider<remote.description.RemoteDescriptionFactory> remoteDescriptionFactoryProvider,
            javax.inject.Provider<app.dialogs2.StoryPlaybackController> storyPlaybackControllerProvider,
            javax.inject.Provider<app.addcollection.AddCollectionToPlayNowTaskFactory> addCollectionToPlayNowTaskFactoryProvider,
            javax.inject.Provider<com.bridato.syncdrive.android.ui.cast.CastSessionController> castSessionControllerProvider,
            javax.inject.Provider<com.bridato.syncdrive.android.ui.cast.CastPresenter> castPresenterProvider,
            javax.inject.Provider<com.bridato.syncdrive.android.ui.cast.SlideshowManager> slideshowManagerProvider,
            javax.inject.Provider<app.gallery.DescriptionIntents> descriptionIntentsProvider,
            javax.inject.Provider<app.cast.slide.SlideCastHelper> slideCastHelperProvider,
            javax.inject.Provider<app.actions2.ListDialogFactory> listDialogFactoryProvider,
            javax.inject.Provider<app.feature.BundleFactory> bundleFactoryProvider,
            javax.inject.Provider<app.print.gallery.SelveTroHelper> selveTroHelperProvider,
            javax.inject.Provider<app.query.VaultSyncRequestFactory> vaultSyncRequestFactoryProvider,
            javax.inject.Provider<app.concurrency.DispatcherProvider> dispatcherProviderProvider,
            javax.inject.Provider<com.bridato.syncdrive.android.ui.util.AppLabelReplacer> appLabelReplacerProvider) {
        // No two parameters share a Provider type, so crossing two assignments would fail to
        // compile rather than silently mix up dependencies.
        this.loggerProvider = loggerProvider;
        this.copyrightWarningDialogProvider = copyrightWarningDialogProvider;
        this.configManagerProvider = configManagerProvider;
        this.featureCheckerProvider = featureCheckerProvider;
        this.shareProviderProvider = shareProviderProvider;
        this.contextMenuManagerProvider = contextMenuManagerProvider;
        this.pictureDescriptionRetrieverProvider = pictureDescriptionRetrieverProvider;
        this.downloadControllerProvider = downloadControllerProvider;
        this.bundleBuilderProvider = bundleBuilderProvider;
        this.deleteFileDialogFactoryProvider = deleteFileDialogFactoryProvider;
        this.favoriteFileActionFactoryProvider = favoriteFileActionFactoryProvider;
        this.authSessionProvider = authSessionProvider;
        this.toastHelperProvider = toastHelperProvider;
        this.dataConverterProvider = dataConverterProvider;
        this.requestBuilderProvider = requestBuilderProvider;
        this.queryLogicHelperProvider = queryLogicHelperProvider;
        this.groupPickerHelperProvider = groupPickerHelperProvider;
        this.albumIntentFactoryProvider = albumIntentFactoryProvider;
        this.intentFactoryProvider = intentFactoryProvider;
        this.vaultSyncManagerProvider = vaultSyncManagerProvider;
        this.preferenceStoreProvider = preferenceStoreProvider;
        this.storiesFeatureFlagProvider = storiesFeatureFlagProvider;
        this.storyBuilderProvider = storyBuilderProvider;
        this.dialogFactoryProvider = dialogFactoryProvider;
        this.intentHandlerProvider = intentHandlerProvider;
        this.albumLauncherProvider = albumLauncherProvider;
        this.storyDescriptionCacheProvider = storyDescriptionCacheProvider;
        this.storageUpgradeIntentsProvider = storageUpgradeIntentsProvider;
        this.localBroadcastManagerProvider = localBroadcastManagerProvider;
        this.appFeedbackHandlerProvider = appFeedbackHandlerProvider;
        this.privateFolderActionsProvider = privateFolderActionsProvider;
        this.collageDialogControllerProvider = collageDialogControllerProvider;
        this.searchFilterStoreProvider = searchFilterStoreProvider;
        this.photoEditorLauncherProvider = photoEditorLauncherProvider;
        this.puzzleLauncherProvider = puzzleLauncherProvider;
        this.playNowStoreProvider = playNowStoreProvider;
        this.detailsDialogFactoryProvider = detailsDialogFactoryProvider;
        this.addCollectionToPlayNowStateProvider = addCollectionToPlayNowStateProvider;
        this.playlistDeleteDialogFactoryProvider = playlistDeleteDialogFactoryProvider;
        this.playlistDescriptionRetrieverProvider = playlistDescriptionRetrieverProvider;
        this.remoteDescriptionFactoryProvider = remoteDescriptionFactoryProvider;
        this.storyPlaybackControllerProvider = storyPlaybackControllerProvider;
        this.addCollectionToPlayNowTaskFactoryProvider = addCollectionToPlayNowTaskFactoryProvider;
        this.castSessionControllerProvider = castSessionControllerProvider;
        this.castPresenterProvider = castPresenterProvider;
        this.slideshowManagerProvider = slideshowManagerProvider;
        this.descriptionIntentsProvider = descriptionIntentsProvider;
        this.slideCastHelperProvider = slideCastHelperProvider;
        this.listDialogFactoryProvider = listDialogFactoryProvider;
        this.bundleFactoryProvider = bundleFactoryProvider;
        this.selveTroHelperProvider = selveTroHelperProvider;
        this.vaultSyncRequestFactoryProvider = vaultSyncRequestFactoryProvider;
        this.dispatcherProviderProvider = dispatcherProviderProvider;
        this.appLabelReplacerProvider = appLabelReplacerProvider;
    }

    /**
     * Returns a new SearchItemActionProviderImpl on every call; this factory caches nothing. Java
     * evaluates arguments left to right, so the 50 resolving calls run in field order, from the
     * logger to the label replacer. An exception from any of them aborts construction before the
     * later providers are consulted.
     */
    @Override
    public final Object get() {
        // Whether each resolved dependency is a fresh object or a shared one depends on how its
        // provider is bound, not on this code. The four forwarded providers are handed over
        // themselves, so that choice is made when the built object calls them.
        return new SearchItemActionProviderImpl(
                loggerProvider.get(),
                copyrightWarningDialogProvider.get(),
                configManagerProvider.get(),
                featureCheckerProvider,
                shareProviderProvider.get(),
                contextMenuManagerProvider.get(),
                pictureDescriptionRetrieverProvider.get(),
                downloadControllerProvider.get(),
                bundleBuilderProvider,
                deleteFileDialogFactoryProvider.get(),
                favoriteFileActionFactoryProvider.get(),
                authSessionProvider.get(),
                toastHelperProvider.get(),
                dataConverterProvider.get(),
                requestBuilderProvider.get(),
                queryLogicHelperProvider.get(),
                groupPickerHelperProvider.get(),
                albumIntentFactoryProvider.get(),
                intentFactoryProvider.get(),
                vaultSyncManagerProvider.get(),
                preferenceStoreProvider.get(),
                storiesFeatureFlagProvider.get(),
                storyBuilderProvider.get(),
                dialogFactoryProvider.get(),
                intentHandlerProvider,
                albumLauncherProvider.get(),
                storyDescriptionCacheProvider.get(),
                storageUpgradeIntentsProvider.get(),
                localBroadcastManagerProvider.get(),
                appFeedbackHandlerProvider.get(),
                privateFolderActionsProvider.get(),
                collageDialogControllerProvider.get(),
                searchFilterStoreProvider.get(),
                photoEditorLauncherProvider.get(),
                puzzleLauncherProvider.get(),
                playNowStoreProvider,
                detailsDialogFactoryProvider.get(),
                addCollectionToPlayNowStateProvider.get(),
                playlistDeleteDialogFactoryProvider.get(),
                playlistDescriptionRetrieverProvider.get(),
                remoteDescriptionFactoryProvider.get(),
                storyPlaybackControllerProvider.get(),
                addCollectionToPlayNowTaskFactoryProvider.get(),
                castSessionControllerProvider.get(),
                castPresenterProvider.get(),
                slideshowManagerProvider.get(),
                descriptionIntentsProvider.get(),
                slideCastHelperProvider.get(),
                listDialogFactoryProvider.get(),
                bundleFactoryProvider.get(),
                selveTroHelperProvider.get(),
                vaultSyncRequestFactoryProvider.get(),
                dispatcherProviderProvider.get(),
                appLabelReplacerProvider.get());
    }
}
