/*
 * Static setters that each store one collaborator in a package-visible field of an
 * AlbumArtHeaderFragment. They do no checks, so a null is stored as given and a second call
 * replaces the earlier value. Nothing here enforces an order among the six setters.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import app.addcollection.AddCollectionToPlayNowTaskFactory;
import app.bitmap.PictureHelper;
import app.bundle.DescriptionBundleBuilder;
import com.bridato.syncdrive.android.model.transport.AdHocDownloader;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailRetryHash;
import thumbnails.validation.LocalCacheValidatorFactory;

public final class FragmentMembersInjector2 {

    public static void injectAdHocDownloader(AlbumArtHeaderFragment albumArtHeaderFragment, AdHocDownloader adHocDownloader) {
        albumArtHeaderFragment.downloader = adHocDownloader;
    }

    /**
     * requestFactory holds an AddCollectionToPlayNowTaskFactory, so search by the field name, not
     * the type, when tracing where it is used.
     */
    public static void injectRequestFactory(AlbumArtHeaderFragment albumArtHeaderFragment, AddCollectionToPlayNowTaskFactory addCollectionToPlayNowTaskFactory) {
        albumArtHeaderFragment.requestFactory = addCollectionToPlayNowTaskFactory;
    }

    public static void injectBundleFactory(AlbumArtHeaderFragment albumArtHeaderFragment, DescriptionBundleBuilder descriptionBundleBuilder) {
        albumArtHeaderFragment.bundleFactory = descriptionBundleBuilder;
    }

    /**
     * The field names differ from the injected types: loaderFactory receives a
     * LocalCacheValidatorFactory and bitmapLoader receives a PictureHelper.
     */
    public static void injectLoaderFactory(AlbumArtHeaderFragment albumArtHeaderFragment, LocalCacheValidatorFactory localCacheValidatorFactory) {
        albumArtHeaderFragment.loaderFactory = localCacheValidatorFactory;
    }

    public static void injectBitmapLoader(AlbumArtHeaderFragment albumArtHeaderFragment, PictureHelper pictureHelper) {
        albumArtHeaderFragment.bitmapLoader = pictureHelper;
    }

    public static void injectThumbnailRetryHash(AlbumArtHeaderFragment albumArtHeaderFragment, ThumbnailRetryHash thumbnailRetryHash) {
        albumArtHeaderFragment.retryHash = thumbnailRetryHash;
    }
}
