/*
 * Static setters that place injected values into PhotosAndVideosDeeplinkingActivity's
 * package-private fields. Each assigns one field and the setters can run in any order, but the
 * fields onCreate dereferences must be set before it runs.
 */
package com.minonia.android.features.deeplinks.ui;

import app.feature.BundleFactory;
import app.gallery.DescriptionIntents;
import app.playlist2.DescriptionSelectionListener;
import app.share.ui.ThumbnailPresenterFactory;
import app.thumbnails.ThumbnailTaskFactory;

import com.bridato.syncdrive.android.model.thumbnails.LocalThumbnailSource;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityHelper;
import com.minonia.android.features.flashbacks.HeroImageLoader;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;

import dagger.MembersInjector;

import thumbnails.validation.LocalCacheValidatorFactory;

import app.producers.IntentFactory;

public final class PhotosAndVideosDeeplinkingActivityMembersInjector {

    /**
     * Used only by onValidationFailed, for items at or over the transcode size limit.
     */
    public static void injectViewerDelegate(PhotosAndVideosDeeplinkingActivity instance, ActivityHelper viewerDelegate) {
        instance.viewerDelegate = viewerDelegate;
    }

    public static void injectNavigator(PhotosAndVideosDeeplinkingActivity instance, BundleFactory navigator) {
        instance.navigator = navigator;
    }

    /**
     * onCreate calls this factory for found items and passes it viewSettings and thumbnailCache,
     * so those two must be set as well.
     */
    public static void injectPendingLoadFactory(PhotosAndVideosDeeplinkingActivity instance,
            ThumbnailTaskFactory pendingLoadFactory) {
        instance.pendingLoadFactory = pendingLoadFactory;
    }

    /**
     * Builds the error dialog in onCreate when the item is missing or of another type.
     */
    public static void injectDialogFactory2(PhotosAndVideosDeeplinkingActivity instance, DialogFactory dialogFactory2) {
        instance.dialogFactory2 = dialogFactory2;
    }

    /**
     * Creates the contentLoader that both validation callbacks use to open the item.
     */
    public static void injectContentLoaderFactory(PhotosAndVideosDeeplinkingActivity instance,
            ThumbnailPresenterFactory contentLoaderFactory) {
        instance.contentLoaderFactory = contentLoaderFactory;
    }

    /**
     * Passed on to pendingLoadFactory.create in onCreate.
     */
    public static void injectViewSettings(PhotosAndVideosDeeplinkingActivity instance, DescriptionIntents viewSettings) {
        instance.viewSettings = viewSettings;
    }

    public static void injectIntentFactory(PhotosAndVideosDeeplinkingActivity instance,
            IntentFactory intentFactory) {
        instance.intentFactory = intentFactory;
    }

    /**
     * Read only by openMovieDetails, which builds a validator from it.
     */
    public static void injectMovieOpener(PhotosAndVideosDeeplinkingActivity instance, LocalCacheValidatorFactory movieOpener) {
        instance.movieOpener = movieOpener;
    }

    /**
     * Loads the hero image for a found item in onCreate.
     */
    public static void injectFlashbackViewer(PhotosAndVideosDeeplinkingActivity instance, HeroImageLoader flashbackViewer) {
        instance.flashbackViewer = flashbackViewer;
    }

    /**
     * Resolves the item from the deep-link path in onCreate; it is called on every non-null
     * intent, so it must be set first.
     */
    public static void injectContentRepository(PhotosAndVideosDeeplinkingActivity instance,
            DescriptionSelectionListener contentRepository) {
        instance.contentRepository = contentRepository;
    }

    /**
     * Shared by the pending-load factory, the content-loader factory and openMovieDetails.
     */
    public static void injectThumbnailCache(PhotosAndVideosDeeplinkingActivity instance, LocalThumbnailSource thumbnailCache) {
        instance.thumbnailCache = thumbnailCache;
    }
}
