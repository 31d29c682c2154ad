/*
 * Each static setter writes one argument into one field of the given ColumnDescriptor and returns.
 * Nothing is checked, so a null argument is stored as it is, and a second call replaces the
 * earlier value. The setters do not depend on each other and may run in any order. Each one must
 * run before the screen first uses the member it fills.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import com.minonia.android.util.Logger;

import slideshow.SlideshowController;

/**
 * Sets the injected members of ColumnDescriptor, the media screens' base, from outside its package.
 */
public final class ColumnDescriptorMembersInjector {

    /**
     * The setters are static, so no instance is needed; the private constructor keeps outside code
     * from creating one.
     */
    private ColumnDescriptorMembersInjector() {
    }

    public static void injectLogger(ColumnDescriptor instance, Logger logger) {
        instance.logger = logger;
    }

    public static void injectSlideshowController(ColumnDescriptor instance, SlideshowController slideshowController) {
        instance.slideshowController = slideshowController;
    }

    /**
     * This stores the javax.inject Provider itself, not a DeleteFileProvider; the screen obtains
     * one by calling get() when it needs it.
     */
    public static void injectDeleteFileProvider(ColumnDescriptor instance, javax.inject.Provider<endpoints.DeleteFileProvider> deleteFileProvider) {
        instance.deleteFileProvider = deleteFileProvider;
    }

    public static void injectCopyrightWarningDialog(ColumnDescriptor instance, com.bridato.syncdrive.android.ui.util.CopyrightWarningDialog copyrightWarningDialog) {
        instance.copyrightWarningDialog = copyrightWarningDialog;
    }

    /**
     * As with the delete provider, the collage controller, thumbnail cache manager and description
     * bundle builder are handed over as Providers and only obtained through get().
     */
    public static void injectCollageDialogControllerProvider(ColumnDescriptor instance, javax.inject.Provider<app.collage.CollageDialogController> collageDialogControllerProvider) {
        instance.collageDialogControllerProvider = collageDialogControllerProvider;
    }

    public static void injectThumbnailCacheProvider(ColumnDescriptor instance, javax.inject.Provider<com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManager> thumbnailCacheProvider) {
        instance.thumbnailCacheProvider = thumbnailCacheProvider;
    }

    public static void injectDescriptionBundleBuilderProvider(ColumnDescriptor instance, javax.inject.Provider<app.bundle.DescriptionBundleBuilder> descriptionBundleBuilderProvider) {
        instance.descriptionBundleBuilderProvider = descriptionBundleBuilderProvider;
    }

    public static void injectPreferenceStore(ColumnDescriptor instance, preferences.PreferenceStore preferenceStore) {
        instance.preferenceStore = preferenceStore;
    }

    public static void injectShareListenerRegistry(ColumnDescriptor instance, app.share.listeners.ShareListenerRegistry shareListenerRegistry) {
        instance.shareListenerRegistry = shareListenerRegistry;
    }
}
