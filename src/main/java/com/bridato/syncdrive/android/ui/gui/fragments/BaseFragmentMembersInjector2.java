/*
 * Static setters that fill the package-private Provider fields of BaseFragment2, one field per
 * method. Each stores the Provider itself rather than an instance, and none checks for null or
 * depends on the order of the others.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import app.collage.CollageDialogController;
import com.bridato.syncdrive.android.ui.util.ImageEditLauncher;
import com.minonia.android.features.privatefolder.PrivateFolderThumbnailLoader;
import javax.inject.Provider;
import app.service2.IntentHandler;
import app.service2.ItemDao;

public final class BaseFragmentMembersInjector2 {
    public static void injectCollageUtilProvider(final BaseFragment2 baseFragment2,
            final Provider<CollageDialogController> provider) {
        baseFragment2.collageUtilProvider = provider;
    }

    public static void injectImageEditorHelperProvider(final BaseFragment2 baseFragment2,
            final Provider<ImageEditLauncher> provider) {
        baseFragment2.imageEditorHelperProvider = provider;
    }

    /**
     * Writes the field privateFolderLocalCacheDatabaseProvider, even though neither the method
     * name nor the provided type matches that field name.
     */
    public static void injectPrivateFolderProvider(final BaseFragment2 baseFragment2,
            final Provider<PrivateFolderThumbnailLoader> provider) {
        baseFragment2.privateFolderLocalCacheDatabaseProvider = provider;
    }

    /**
     * The two stories-named setters store providers of ItemDao and IntentHandler in
     * storiesManagerProvider and storiesPlayerProvider.
     */
    public static void injectStoriesManagerProvider(final BaseFragment2 baseFragment2,
            final Provider<ItemDao> stories) {
        baseFragment2.storiesManagerProvider = stories;
    }
    public static void injectStoriesPlayerProvider(final BaseFragment2 baseFragment2,
            final Provider<IntentHandler> provider) {
        baseFragment2.storiesPlayerProvider = provider;
    }
}
