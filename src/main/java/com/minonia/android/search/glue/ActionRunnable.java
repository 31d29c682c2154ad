package com.minonia.android.search.glue;

import com.minonia.android.features.search.model.PictureDescriptionRetriever;
import com.minonia.android.features.search.model.PlaylistDescriptionRetriever;

/**
 * Builds SearchItemActionProviderImpl from fifty-four held sources. Nothing is obtained when this
 * object is constructed. Every dependency is either resolved or passed on only when get() runs.
 */
public final class ActionRunnable implements n50.d_2 {
    /**
     * Field order mirrors the constructor parameters and the argument list in get(). Keeping the
     * three lists aligned makes a positional mismatch easier to spot.
     */
    private final q50.a_2<com.minonia.android.util.Logger> loggerProvider;
    private final q50.a_2<com.bridato.syncdrive.android.ui.util.CopyrightWarningDialog> copyrightWarningDialogProvider;
    private final q50.a_2<apiconfig.ConfigManager> configManagerProvider;
    /**
     * Passed on unresolved in get(), so the built object obtains the FeatureChecker itself, at a
     * time it chooses.
     */
    private final q50.a_2<apiconfig.FeatureChecker> featureCheckerProvider;
    private final q50.a_2<app.share.ShareProvider> shareProviderProvider;
    private final q50.a_2<com.bridato.syncdrive.android.ui.util.ContextMenuManager> contextMenuManagerProvider;
    private final q50.a_2<PictureDescriptionRetriever> pictureDescriptionRetrieverProvider;
    private final q50.a_2<sync.download.batch.DownloadController> downloadControllerProvider;
    /**
     * Passed on unresolved in get(). The built object decides when to obtain a
     * DescriptionBundleBuilder.
     */
    private final q50.a_2<app.bundle.DescriptionBundleBuilder> bundleBuilderProvider;
    private final q50.a_2<app.actions2.DeleteFileDialogFactory> deleteFileDialogFactoryProvider;
    private final q50.a_2<app.actions2.FavoriteFileActionFactory> favoriteFileActionFactoryProvider;
    private final q50.a_2<auth2.AuthSession> authSessionProvider;
    private final q50.a_2<app.toast.ToastHelper> toastHelperProvider;
    private final q50.a_2<com.bridato.syncdrive.android.model.util.DataConverter> dataConverterProvider;
    private final q50.a_2<request.RequestBuilder> requestBuilderProvider;
    private final q50.a_2<app.query3.QueryLogicHelper> queryLogicHelperProvider;
    private final q50.a_2<com.bridato.syncdrive.android.ui.util.GroupPickerHelper> groupPickerHelperProvider;
    private final q50.a_2<com.bridato.syncdrive.android.ui.util.AlbumIntentFactoryProvider> albumIntentFactoryProvider;
    private final q50.a_2<intents.IntentFactory> intentFactoryProvider;
    private final q50.a_2<app.query.VaultSyncManager> vaultSyncManagerProvider;
    private final q50.a_2<preferences.PreferenceStore> preferenceStoreProvider;
    private final q50.a_2<app.service2.StoriesFeatureFlag> storiesFeatureFlagProvider;
    private final q50.a_2<com.minonia.android.features.stories.builder.StoryBuilder> storyBuilderProvider;
    private final q50.a_2<com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory> dialogFactoryProvider;
    /**
     * Passed on unresolved in get(). The IntentHandler is obtained later, by the built object, not
     * here.
     */
    private final q50.a_2<app.service2.IntentHandler> intentHandlerProvider;
    private final q50.a_2<app.playlist2.AlbumLauncher> albumLauncherProvider;
    private final q50.a_2<features.StoryDescriptionCache> storyDescriptionCacheProvider;
    private final q50.a_2<app.alarm.StorageUpgradeIntents> storageUpgradeIntentsProvider;
    private final q50.a_2<broadcast.LocalBroadcastManager> localBroadcastManagerProvider;
    private final q50.a_2<com.minonia.android.features.appfeedback.AppFeedbackHandler> appFeedbackHandlerProvider;
    private final q50.a_2<com.minonia.android.features.privatefolder.PrivateFolderActions> privateFolderActionsProvider;
    private final q50.a_2<app.collage.CollageDialogController> collageDialogControllerProvider;
    private final q50.a_2<SearchFilterStore> searchFilterStoreProvider;
    private final q50.a_2<PhotoEditorLauncher> photoEditorLauncherProvider;
    private final q50.a_2<PuzzleLauncher> puzzleLauncherProvider;
    /**
     * Passed on unresolved in get(). The built object obtains the PlayNowStore when it needs one.
     */
    private final q50.a_2<com.minonia.android.features.music.PlayNowStore> playNowStoreProvider;
    private final q50.a_2<app.content.DetailsDialogFactory> detailsDialogFactoryProvider;
    private final q50.a_2<app.addcollection.AddCollectionToPlayNowState> addCollectionToPlayNowStateProvider;
    private final q50.a_2<app.actions2.PlaylistDeleteDialogFactory> playlistDeleteDialogFactoryProvider;
    private final q50.a_2<PlaylistDescriptionRetriever> playlistDescriptionRetrieverProvider;
    private final q50.a_2<remote.description.RemoteDescriptionFactory> remoteDescriptionFactoryProvider;
    private final q50.a_2<app.dialogs2.StoryPlaybackController> storyPlaybackControllerProvider;
    private final q50.a_2<app.addcollection.AddCollectionToPlayNowTaskFactory> addCollectionToPlayNowTaskFactoryProvider;
    private final q50.a_2<com.bridato.syncdrive.android.ui.cast.CastSessionController> castSessionControllerProvider;
    private final q50.a_2<com.bridato.syncdrive.android.ui.cast.CastPresenter> castPresenterProvider;
    private final q50.a_2<com.bridato.syncdrive.android.ui.cast.SlideshowManager> slideshowManagerProvider;
    private final q50.a_2<app.gallery.DescriptionIntents> descriptionIntentsProvider;
    private final q50.a_2<app.cast.slide.SlideCastHelper> slideCastHelperProvider;
    private final q50.a_2<app.actions2.ListDialogFactory> listDialogFactoryProvider;
    private final q50.a_2<app.feature.BundleFactory> bundleFactoryProvider;
    private final q50.a_2<app.print.gallery.SelveTroHelper> selveTroHelperProvider;
    private final q50.a_2<app.query.VaultSyncRequestFactory> vaultSyncRequestFactoryProvider;
    private final q50.a_2<app.concurrency.DispatcherProvider> dispatcherProviderProvider;
    private final q50.a_2<com.bridato.syncdrive.android.ui.util.AppLabelReplacer> appLabelReplacerProvider;

    /**
     * Each parameter is stored into its matching field with no null check. A null source fails
     * only when something later calls get() on it.
     */
    public ActionRunnable(
            q50.a_2<com.minonia.android.util.Logger> loggerProvider,
            q50.a_2<com.bridato.syncdrive.android.ui.util.CopyrightWarningDialog> copyrightWarningDialogProvider,
            q50.a_2<apiconfig.ConfigManager> configManagerProvider,
            q50.a_2<apiconfig.FeatureChecker> featureCheckerProvider,
            q50.a_2<app.share.ShareProvider> shareProviderProvider,
            q50.a_2<com.bridato.syncdrive.android.ui.util.ContextMenuManager> contextMenuManagerProvider,
            q50.a_2<PictureDescriptionRetriever> pictureDescriptionRetrieverProvider,
            q50.a_2<sync.download.batch.DownloadController> downloadControllerProvider,
            q50.a_2<app.bundle.DescriptionBundleBuilder> bundleBuilderProvider,
            q50.a_2<app.actions2.DeleteFileDialogFactory> deleteFileDialogFactoryProvider,
            q50.a_2<app.actions2.FavoriteFileActionFactory> favoriteFileActionFactoryProvider,
            q50.a_2<auth2.AuthSession> authSessionProvider,
            q50.a_2<app.toast.ToastHelper> toastHelperProvider,
            q50.a_2<com.bridato.syncdrive.android.model.util.DataConverter> dataConverterProvider,
            q50.a_2<request.RequestBuilder> requestBuilderProvider,
            q50.a_2<app.query3.QueryLogicHelper> queryLogicHelperProvider,
            q50.a_2<com.bridato.syncdrive.android.ui.util.GroupPickerHelper> groupPickerHelperProvider,
            q50.a_2<com.bridato.syncdrive.android.ui.util.AlbumIntentFactoryProvider> albumIntentFactoryProvider,
            q50.a_2<intents.IntentFactory> intentFactoryProvider,
            q50.a_2<app.query.VaultSyncManager> vaultSyncManagerProvider,
            q50.a_2<preferences.PreferenceStore> preferenceStoreProvider,
            q50.a_2<app.service2.StoriesFeatureFlag> storiesFeatureFlagProvider,
            q50.a_2<com.minonia.android.features.stories.builder.StoryBuilder> storyBuilderProvider,
            q50.a_2<com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory> dialogFactoryProvider,
            q50.a_2<app.service2.IntentHandler> intentHandlerProvider,
            q50.a_2<app.playlist2.AlbumLauncher> albumLauncherProvider,
            q50.a_2<features.StoryDescriptionCache> storyDescriptionCacheProvider,
            q50.a_2<app.alarm.StorageUpgradeIntents> storageUpgradeIntentsProvider,
            q50.a_2<broadcast.LocalBroadcastManager> localBroadcastManagerProvider,
            q50.a_2<com.minonia.android.features.appfeedback.AppFeedbackHandler> appFeedbackHandlerProvider,
            q50.a_2<com.minonia.android.features.privatefolder.PrivateFolderActions> privateFolderActionsProvider,
            q50.a_2<app.collage.CollageDialogController> collageDialogControllerProvider,
            q50.a_2<SearchFilterStore> searchFilterStoreProvider,
            q50.a_2<PhotoEditorLauncher> photoEditorLauncherProvider,
            q50.a_2<PuzzleLauncher> puzzleLauncherProvider,
            q50.a_2<com.minonia.android.features.music.PlayNowStore> playNowStoreProvider,
            q50.a_2<app.content.DetailsDialogFactory> detailsDialogFactoryProvider,
            q50.a_2<app.addcollection.AddCollectionToPlayNowState> addCollectionToPlayNowStateProvider,
            q50.a_2<app.actions2.PlaylistDeleteDialogFactory> playlistDeleteDialogFactoryProvider,
            q50.a_2<PlaylistDescriptionRetriever> playlistDescriptionRetrieverProvider,
            q50.a_2<remote.description.RemoteDescriptionFactory> remoteDescriptionFactoryProvider,
            q50.a_2<app.dialogs2.StoryPlaybackController> storyPlaybackControllerProvider,
            q50.a_2<app.addcollection.AddCollectionToPlayNowTaskFactory> addCollectionToPlayNowTaskFactoryProvider,
            q50.a_2<com.bridato.syncdrive.android.ui.cast.CastSessionController> castSessionControllerProvider,
            q50.a_2<com.bridato.syncdrive.android.ui.cast.CastPresenter> castPresenterProvider,
            q50.a_2<com.bridato.syncdrive.android.ui.cast.SlideshowManager> slideshowManagerProvider,
            q50.a_2<app.gallery.DescriptionIntents> descriptionIntentsProvider,
            q50.a_2<app.cast.slide.SlideCastHelper> slideCastHelperProvider,
            q50.a_2<app.actions2.ListDialogFactory> listDialogFactoryProvider,
            q50.a_2<app.feature.BundleFactory> bundleFactoryProvider,
            q50.a_2<app.print.gallery.SelveTroHelper> selveTroHelperProvider,
            q50.a_2<app.query.VaultSyncRequestFactory> vaultSyncRequestFactoryProvider,
            q50.a_2<app.concurrency.DispatcherProvider> dispatcherProviderProvider,
            q50.a_2<com.bridato.syncdrive.android.ui.util.AppLabelReplacer> appLabelReplacerProvider) {
        // The order of these assignments has no effect. Only the argument order in get() must
        // match the SearchItemActionProviderImpl constructor.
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
     * Each call builds a new SearchItemActionProviderImpl and calls get() on fifty of the sources.
     * Whatever those sources create afresh is therefore created afresh per call as well.
     */
    @Override
    public final Object get() {
        // Arguments are positional and follow the field order. Java evaluates them left to right,
        // so the Logger is obtained first. If any get() throws, the instances already obtained are
        // dropped and no object is built. Four go in as sources rather than instances: the feature
        // checker, the description bundle builder, the intent handler and the play-now store. For
        // those four, the built object sees whatever its source yields at the moment it asks, not
        // at this call.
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
