/*
 * Gathers the contents of each unshared album in a list on a background thread and hands them to a
 * callback. DownloadController.downloadAlbumPlaylists builds the task with an empty results list.
 * run fills that list in place and then passes the same list to callback.onSuccess. The owner
 * supplies the query service, the logger and the error hook.
 */
package sync.download.batch;

import android.text.TextUtils;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.GalleryAlbumsDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.minonia.mobilecomponents.android.clientsync.datalayer.conn.dto.SortInfoDto;

import androidx.compose.animation.core.e_2;

import java.util.List;

final class AlbumPlaylistTask implements Runnable {
    final List items;
    final List results;
    final e_2 callback;
    final DownloadController owner;

    AlbumPlaylistTask(DownloadController owner, List items, List results, e_2 callback) {
        this.owner = owner;
        this.items = items;
        this.results = results;
        this.callback = callback;
    }

    @Override
    public final void run() {
       try {
           for (Object object : items) {
               DescriptionItem item = (DescriptionItem) object;
               if (item != null) {
                   // Null entries and items with a non-empty share UID are skipped, so they add
                   // nothing to results.
                   if (TextUtils.isEmpty(item.getShareUid())) {
                       // not shared: query the album's items
                       ListQueryDto playlistQueryDto = new ListQueryDto();
                       SortInfoDto sortInfo = new SortInfoDto();
                       sortInfo.setField("name");
                       sortInfo.setSortType("asc");
                       playlistQueryDto.setSorting(sortInfo);
                       playlistQueryDto.setStartItem(1);
                       playlistQueryDto.setCollectionName(item.getCollectionName());
                       playlistQueryDto.setCollectionName(item.getGroupUID());
                       playlistQueryDto.setAlbumName((item.getCollectionName()));
                       if (item instanceof GalleryAlbumsDescriptionItem) {
                           playlistQueryDto.setTypeOfItem("GALLERY_WITH_SPECIFIC_ALBUM");
                       }
                       // The query runs only when a type is set, and here only gallery albums set
                       // one, so other item kinds add nothing.
                       if (!TextUtils.isEmpty(playlistQueryDto.getTypeOfItem())) {
                           List res = owner.playlistQueryService.queryAllPages(playlistQueryDto);
                           if (!res.isEmpty()) {
                               results.addAll(res);
                           }
                       }
                   }
               }
           }
        } catch (ModelException e) {
          owner.logger.e("e", "ERROR in prepareAlbumPlayLists().Thread().run()", e, new Object[0]);
          owner.onBatchError();
        }
        // Reached both after success and after a ModelException, so the callback gets the list
        // even when it is partial or empty.
        callback.onSuccess(results);
    }
}
