/*
 * Builds RefreshAction instances. The factory keeps one Provider per injected dependency. Each
 * create() call takes a fresh value from every provider, checks it and the activity for null, and
 * passes them with the caller's group item and flag to the RefreshAction constructor.
 */
package app.actions2;

import android.app.Activity;

import com.bridato.syncdrive.android.model.gui.description.dto.GroupDescriptionItem;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityHelper;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;
import app.cache.ItemPathsLoadTaskFactory;
import app.gallery.AlbumArtCache;
import javax.inject.Provider;
import app.toast.ToastHelper;

public final class PlaylistAlbumUpdaterFactory {
    private final Provider<Logger> utilProvider;
    private final Provider<ToastHelper> dispatcherProvider;
    private final Provider<DialogFactory> dialogFactoryProvider;
    private final Provider<ItemPathsLoadTaskFactory> actionFactoryProvider;
    private final Provider<ActivityHelper> activityDelegateProvider;
    private final Provider<AlbumArtCache> repoProvider;

    public PlaylistAlbumUpdaterFactory(Provider<Logger> utilProvider, Provider<ToastHelper> dispatcherProvider, Provider<DialogFactory> dialogFactoryProvider, Provider<ItemPathsLoadTaskFactory> actionFactoryProvider, Provider<ActivityHelper> activityDelegateProvider, Provider<AlbumArtCache> repoProvider) {
        // Each provider is checked here, with its 1-based position put into the error message, so
        // a missing binding fails when the factory is built and not on the first create().
        this.utilProvider = checkNotNull(utilProvider, 1);
        this.dispatcherProvider = checkNotNull(dispatcherProvider, 2);
        this.dialogFactoryProvider = checkNotNull(dialogFactoryProvider, 3);
        this.actionFactoryProvider = checkNotNull(actionFactoryProvider, 4);
        this.activityDelegateProvider = checkNotNull(activityDelegateProvider, 5);
        this.repoProvider = checkNotNull(repoProvider, 6);
    }

    /**
     * Indexes 1 to 6 are the provided dependencies and 7 is the activity. groupItem1 is passed
     * through unchecked and may be null. deleteingItem becomes the action's removeMode, so true
     * selects the confirm-then-remove flow.
     */
    public RefreshAction create(Activity activity, GroupDescriptionItem groupItem1, boolean deleteingItem) {
        return new RefreshAction(checkNotNull(utilProvider.get(), 1), checkNotNull(dispatcherProvider.get(), 2),
                checkNotNull(dialogFactoryProvider.get(), 3),
                checkNotNull(actionFactoryProvider.get(), 4),
                checkNotNull(activityDelegateProvider.get(), 5),
                checkNotNull(repoProvider.get(), 6),
                checkNotNull(activity, 7), groupItem1, deleteingItem);
    }

    /**
     * Returns the reference unchanged so the checks can be nested inline. A null throws
     * NullPointerException naming the argument index.
     */
    private static <T> T checkNotNull(final T reference, final int argumentIndex) {
        if (reference == null) {
            throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + argumentIndex);
        }
        return reference;
    }
}
