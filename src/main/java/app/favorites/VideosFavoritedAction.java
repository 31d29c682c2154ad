/*
 * Completion callback for the favourite-videos query that FavoritesTracker.FavoritesCountTask
 * starts. When the cursor finishes successfully, it logs the cursor's row count and stores it as
 * the absolute VideosFavorited profile attribute.
 */
package app.favorites;

import app.cloud.items.ItemCursor;
import app.favorites.FavoritesTracker.FavoritesCountTask;
import kotlin.jvm.functions.Function2;

public final class VideosFavoritedAction implements Function2 {
    public final FavoritesCountTask owner;
    public final ItemCursor source;

    public VideosFavoritedAction(FavoritesCountTask owner, ItemCursor source) {
        this.owner = owner;
        this.source = source;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // The first argument is the success flag, and the second is cast to Throwable; on failure
        // nothing is logged or reported.
        boolean isSuccess = ((Boolean) obj).booleanValue();
        obj2 = (Throwable) obj2;
        if (isSuccess) {
            owner.tracker.logger.d(FavoritesTracker.TAG, "VIDEOS_FAVORITED=%d", Integer.valueOf(source.getCount()));
            FavoritesTracker.reportFavoritesCount(owner.tracker, "VideosFavorited", source.getCount());
        }
        return null;
    }
}
