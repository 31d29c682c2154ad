/*
 * Runs on a worker thread to turn a list of album items into one merged list of description items.
 * For each album, in list order, it passes the album's repository paths to
 * SlideCastHelper.collectFileItems, which appends the matches to one shared list, and then hands
 * that list to the callback once.
 */
package app.cast.slide;

import app.callback7.TaskCallback;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.GalleryAlbumsDescriptionItem;

import java.util.ArrayList;
import java.util.List;

final class AlbumItemsLoader implements Runnable{
    final List items;
    final TaskCallback callback;
    final SlideCastHelper slideCastHelper;

    AlbumItemsLoader(SlideCastHelper slideCastHelper, List items, TaskCallback callback){
        this.slideCastHelper = slideCastHelper;
        this.items = items;
        this.callback = callback;
    }

    @Override
    public final void run(){
        ArrayList<DescriptionItem> mergedItems = new ArrayList<>();
        for(int index = 0; index < items.size(); index++){
            // Every element must be a GalleryAlbumsDescriptionItem; any other type throws
            // ClassCastException, and then the callback is never called.
            GalleryAlbumsDescriptionItem item = (GalleryAlbumsDescriptionItem)items.get(index);
            List<String> reposPaths = item.getReposPath();
            slideCastHelper.collectFileItems(reposPaths, mergedItems);
        }
        callback.onSuccess(mergedItems);
    }
}
