package com.bridato.syncdrive.android.ui.gui.activities;

import app.bundle.DescriptionBundleBuilder;
import app.collage.CollageDialogController;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManager;
import endpoints.DeleteFileProvider;
import preferences.PreferenceStore;
import app.share.listeners.ShareListenerRegistry;
import slideshow.SlideshowController;

/**
 * Static setters that write straight into BaseActivity fields. None checks for null, and each call
 * replaces the previous value.
 */
public final class BaseActivityMembersInjector {
    /**
     * This stores the provider, not a controller, so BaseActivity gets a CollageDialogController
     * only when it calls get().
     */
    public static void injectCollageDialogControllerProvider(BaseActivity baseActivity, javax.inject.Provider<CollageDialogController> provider) {
        baseActivity.collageDialogControllerProvider = provider;
    }

    /**
     * The method is named injectUtil, but it fills the logger field.
     */
    public static void injectUtil(BaseActivity baseActivity, Logger logger) {
        baseActivity.logger = logger;
    }

    public static void injectDescriptionBundleBuilderProvider(BaseActivity baseActivity, javax.inject.Provider<DescriptionBundleBuilder> provider) {
        baseActivity.descriptionBundleBuilderProvider = provider;
    }

    public static void injectPreferences(BaseActivity baseActivity, PreferenceStore preferenceStore) {
        baseActivity.preferenceStore = preferenceStore;
    }

    public static void injectShareListenerRegistry(BaseActivity baseActivity, ShareListenerRegistry shareListenerRegistry) {
        baseActivity.shareListenerRegistry = shareListenerRegistry;
    }

    /**
     * Like the other provider setters, this defers creating the ThumbnailCacheManager until
     * BaseActivity asks for one.
     */
    public static void injectThumbnailCacheManager(BaseActivity baseActivity, javax.inject.Provider<ThumbnailCacheManager> provider) {
        baseActivity.thumbnailCacheManagerProvider = provider;
    }

    public static void injectDeleteFileProvider(BaseActivity baseActivity, javax.inject.Provider<DeleteFileProvider> provider) {
        baseActivity.deleteFileProvider = provider;
    }

    public static void injectSlideshowController(BaseActivity baseActivity, SlideshowController slideshowController) {
        baseActivity.slideshowController = slideshowController;
    }
}
