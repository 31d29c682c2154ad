/*
 * Dagger factory that produces a new PlaylistAlbumUpdaterFactory on each get call. It passes
 * method references to its six providers rather than their values. The logger, toast helper,
 * dialog factory, item-paths task factory, activity helper and album art cache are only obtained
 * when the built factory invokes them. No provider is checked for null here.
 */
package app.actions2;

import app.gallery.AlbumArtCache;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityHelper;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.cache.ItemPathsLoadTaskFactory;
import app.toast.ToastHelper;

public final class FileActionsLoggerFactory implements Factory<PlaylistAlbumUpdaterFactory> {
    private final Provider<Logger> loggerProvider;
    private final Provider<ToastHelper> toastHelperProvider;
    private final Provider<DialogFactory> dialogFactoryProvider;
    private final Provider<ItemPathsLoadTaskFactory> itemPathsLoadTaskFactoryProvider;
    private final Provider<ActivityHelper> activityHelperProvider;
    private final Provider<AlbumArtCache> albumArtCacheProvider;

    public FileActionsLoggerFactory(
            Provider<Logger> logger,
            Provider<ToastHelper> provider,
            Provider<DialogFactory> provider2,
            Provider<ItemPathsLoadTaskFactory> provider3,
            Provider<ActivityHelper> provider4,
            Provider<AlbumArtCache> provider5) {
        loggerProvider = logger;
        this.toastHelperProvider = provider;
        dialogFactoryProvider = provider2;
        itemPathsLoadTaskFactoryProvider = provider3;
        activityHelperProvider = provider4;
        albumArtCacheProvider = provider5;
    }

    @Override
    public PlaylistAlbumUpdaterFactory get() {
        // Each reference is bound to its provider when get runs. Later calls through it reach that
        // same provider and receive whatever its binding returns.
        return new PlaylistAlbumUpdaterFactory(
                loggerProvider::get,
                toastHelperProvider::get,
                dialogFactoryProvider::get,
                itemPathsLoadTaskFactoryProvider::get,
                activityHelperProvider::get,
                albumArtCacheProvider::get);
    }
}
