/*
 * Runs on the UI thread once the thumbnail manager reports a local path for an item. If the path
 * resolves to a file, a picker host receives that Path and any other host gets a viewer launched.
 * If not, the item is downloaded and reloaded using the cached path.
 */
package app.share.ui;

import android.net.Uri;
import android.os.Build;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.ui.gui.fragments.DataViewListener;
import com.minonia.mobilecomponents.android.ixvavio.repo.Path;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManager;

final class ResponseRunnable implements Runnable {

  final String localPath;

  final ThumbnailLoadListener thumbnailLoadListener;
  final ThumbnailCacheManager.LoadRequest request;

    ResponseRunnable(ThumbnailLoadListener loadListener, String localPath, ThumbnailCacheManager.LoadRequest request) {
        this.thumbnailLoadListener = loadListener;
        this.localPath=localPath;
        this.request=request;
    }

  @Override
  public final void run() {
    Path path = thumbnailLoadListener.itemOpener.pathLookup.findFile(localPath);
    if (path != null) {
      if (thumbnailLoadListener.itemOpener.isPickerForGetContent()) {
        ((DataViewListener)thumbnailLoadListener.itemOpener.host).onPathUpdated(path);
      } else {
          // From Build.VERSION_CODES.R on, the Path's own uri is used; earlier releases build a
          // uri from its file path.
          Uri uri = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? path.getUri() : thumbnailLoadListener.itemOpener.uriFactory.getUriForPath(path.getPath()));
          thumbnailLoadListener.itemOpener.startViewActivity(uri);
      }
    } else {
      // use the cache local path to load a request to the thumbnail manager
      ThumbnailLoadListener.loadThumbnailAfterDownload(thumbnailLoadListener, (DescriptionItem)request.getResult(), localPath);
    }
  }
}
