/*
 * Posted to the UI thread when a value load fails for a request that still holds its item. It
 * starts a download of that item and a follow-up load with no cached path.
 */
package app.share.ui;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManager;

final class ReloadRunnable implements Runnable {

  final ThumbnailLoadListener thumbnailLoadListener;
  final ThumbnailCacheManager.LoadRequest request;

    ReloadRunnable(ThumbnailLoadListener thumbnailLoadListener, ThumbnailCacheManager.LoadRequest request) {
        this.thumbnailLoadListener=thumbnailLoadListener;
        this.request=request;
    }

  @Override
  public final void run() {
    ThumbnailLoadListener.loadThumbnailAfterDownload(this.thumbnailLoadListener, (DescriptionItem) this.request.getResult(), null);
  }
}
