/*
 * Builds PlaylistDeleteDialog instances from four injected providers. It checks each provider at
 * construction, then checks each provided value and the activity on every create() call.
 */
package app.actions2;

import android.app.Activity;

import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;
import endpoints.DeleteFileProvider;
import javax.inject.Provider;

public final class PlaylistDeleteDialogFactory {
	private final Provider<Logger> utilProvider;
	private final Provider<DeleteFileProvider> playlistServiceProvider;
	private final Provider<DialogFactory> dialogFactoryProvider;
	private final Provider<AppLabelReplacer> stringResolverProvider;

	/**
	 * Positions 1 to 4 here match the argument indexes reported by checkNotNull.
	 */
	public PlaylistDeleteDialogFactory(Provider<Logger> utilProvider, Provider<DeleteFileProvider> playlistServiceProvider, Provider<DialogFactory> dialogFactoryProvider, Provider<AppLabelReplacer> stringResolverProvider) {
		this.utilProvider = checkNotNull(utilProvider, 1);
		this.playlistServiceProvider = checkNotNull(playlistServiceProvider,2);
		this.dialogFactoryProvider = checkNotNull(dialogFactoryProvider,3);
		this.stringResolverProvider = checkNotNull(stringResolverProvider,4);
	}

	/**
	 * Fetches a fresh Logger, DeleteFileProvider, DialogFactory and AppLabelReplacer on every
	 * call. A null from any provider, or a null activity (index 5), throws before any dialog is
	 * constructed.
	 */
	public PlaylistDeleteDialog create(Activity activity) {
		return new PlaylistDeleteDialog(checkNotNull(utilProvider.get(), 1), checkNotNull(playlistServiceProvider.get(), 2), checkNotNull(dialogFactoryProvider.get(), 3), checkNotNull(stringResolverProvider.get(), 4), checkNotNull(activity, 5));
	}

	/**
	 * Returns the value so the checks can be nested in the constructor call. A null raises
	 * NullPointerException carrying the index.
	 */
	private static <T> T checkNotNull(final T reference, final int argumentIndex) {
		if (reference == null) {
			throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + argumentIndex);
		}
		return reference;
	}
}
