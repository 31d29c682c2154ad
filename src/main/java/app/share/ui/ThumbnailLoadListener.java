/*
 * Receives answers to the opener's value load requests and moves each follow-up to the UI thread.
 * A response with a local path and an item leads to ResponseRunnable. An error on a request
 * carrying its item leads to ReloadRunnable. Both can end in loadThumbnailAfterDownload, which
 * downloads the item and issues an IGNORE-mode request. Follow-ups are dropped when there is no
 * host or activity.
 */
package app.share.ui;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.ui.gui.fragments.DataViewListener;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManager;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManagerImpl;

final class ThumbnailLoadListener implements ThumbnailCacheManager.ThumbnailCallback {

  final ItemOpener itemOpener;

  ThumbnailLoadListener(ItemOpener itemOpener) {
    this.itemOpener = itemOpener;
  }

  @Override
  public final void onLoadError(final ThumbnailCacheManager.LoadRequest request) {
    // Requests that are not value requests, or carry no item, are only logged. A failed value
    // request in picker mode also tells the host loading stopped, unless it was an IGNORE
    // follow-up.
    if (!(request instanceof ThumbnailCacheManagerImpl.ValueLoadRequest && ((ThumbnailCacheManagerImpl.ThumbnailRequest)request).getResult() != null)) {
      itemOpener.logger.d("c",  "onLoadError, r.key: %s, r.tag: %s", ((ThumbnailCacheManagerImpl.ThumbnailRequest)request).key, ((ThumbnailCacheManagerImpl.ThumbnailRequest)request).getResult());
      if (itemOpener.isPickerForGetContent() && request instanceof ThumbnailCacheManagerImpl.ValueLoadRequest
          && ThumbnailCacheManagerImpl.ValueLoadRequest.ValueRequestMode.IGNORE != ((ThumbnailCacheManagerImpl.ValueLoadRequest)request).getValueRequestMode()) {
        ((DataViewListener)itemOpener.host).onLoadingChanged(false);
      }
      return;
    }
    if (itemOpener.host == null || itemOpener.host.getActivity() == null) {
      return;
    }
    itemOpener.host.getActivity().runOnUiThread(new ReloadRunnable(this, request));
  }

  @Override
  public final void onLoadResponse(final ThumbnailCacheManager.LoadRequest request, final String localPath) {
    // Needs both a path and the item; otherwise the response is logged as a warning and ignored.
    if (!(localPath != null && ((ThumbnailCacheManagerImpl.ThumbnailRequest)request).getResult() != null)) {
          itemOpener.logger.w("c", "onLoadResponse, r.key: %s, value: %s", ((ThumbnailCacheManagerImpl.ThumbnailRequest)request).key, localPath);
          return;
    }
    if (itemOpener.host == null || itemOpener.host.getActivity() == null) {
      return;
    }
    itemOpener.host.getActivity().runOnUiThread(new ResponseRunnable(this, localPath, request));
  }

  /**
   * Starts the download, then asks the manager again in IGNORE mode for the same uid and value
   * type, passing the cached path (null when called from ReloadRunnable). loadListener receives
   * that answer too.
   */
  static void loadThumbnailAfterDownload(final ThumbnailLoadListener loadListener, final DescriptionItem item, final String cacheLocalPath) {
    loadListener.itemOpener.startDownload(item);
    final ThumbnailCacheManagerImpl.ValueLoadRequest request = new ThumbnailCacheManagerImpl.ValueLoadRequest(item.getItemUid(),
        loadListener.itemOpener.extensionMapper.getThumbnailValueType(item.getExtension()),
        ThumbnailCacheManagerImpl.ValueLoadRequest.ValueRequestMode.IGNORE, cacheLocalPath, item.getSize(), loadListener,
        loadListener.itemOpener.thumbnailConfig);
    loadListener.itemOpener.thumbnailManagerProvider.get().load(request);
  }
}
