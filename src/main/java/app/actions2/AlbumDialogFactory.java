/*
 * Dagger factory that builds a new PlaylistDeleteDialogFactory on each get call. It hands over
 * method references to its four providers instead of resolved values. The logger, delete-file
 * provider, dialog factory and label replacer are therefore only requested when the built factory
 * calls them.
 */
package app.actions2;

import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;

import dagger.internal.Factory;
import endpoints.DeleteFileProvider;
import javax.inject.Provider;

public final class AlbumDialogFactory implements Factory<PlaylistDeleteDialogFactory> {
    private final Provider<Logger> loggerProvider;
    private final Provider<DeleteFileProvider> deleteFileProvider;
    private final Provider<DialogFactory> dialogFactoryProvider;
    private final Provider<AppLabelReplacer> appLabelReplacerProvider;

    public AlbumDialogFactory(
            Provider<Logger> logger,
            Provider<DeleteFileProvider> provider2,
            Provider<DialogFactory> provider3,
            Provider<AppLabelReplacer> provider4) {
        loggerProvider = logger;
        this.deleteFileProvider = provider2;
        dialogFactoryProvider = provider3;
        this.appLabelReplacerProvider = provider4;
    }

    @Override
    public PlaylistDeleteDialogFactory get() {
        // Argument order matches the PlaylistDeleteDialogFactory constructor: logger, delete-file
        // provider, dialog factory, label replacer.
        return new PlaylistDeleteDialogFactory(
                loggerProvider::get,
                deleteFileProvider::get,
                dialogFactoryProvider::get,
                appLabelReplacerProvider::get);
    }
}
