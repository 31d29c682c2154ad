/*
 * Loads the list of scan-path albums and hands it to a ScanPathAlbumsView. setListener stores the
 * view and requests up to 1000 albums, sorted descending by versionCreated, through
 * DeleteFileProvider. The inner callback wraps each result in a ScanPathAlbumHeader that shares
 * the one renderer, then posts the list to the view on the main dispatcher. albumItems is cleared
 * only by reset, so calling setListener again without reset adds new headers after the earlier
 * ones.
 */
package com.minonia.android.scanpathalbums.view

import app.callback7.AbstractListGuiCallback
import app.concurrency.DispatcherProvider
import app.imagepreview.ImagePreviewContract
import app.imagepreview.ImagePreviewRenderer
import app.imagepreview.ScanPathAlbumsView
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.clientsync.datalayer.conn.dto.SortInfoDto
import com.minonia.mobilecomponents.android.clientsync.provider.VaultUris
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.MainCoroutineDispatcher
import photos.scanpath.ScanPathAlbumHeader
import javax.inject.Provider
import endpoints.DeleteFileProvider

class ScanPathAlbumsSources(
  val log: Logger,
  private val scanPathAlbums: VaultUris.ScanPathAlbumsTable,
  private val provider: Provider<DeleteFileProvider>,
  private val scanPathAlbumsManagerApi: ImagePreviewRenderer,
  contextPool: DispatcherProvider
) : ImagePreviewContract, CoroutineScope {

  override val coroutineContext = contextPool.mainDispatcher as MainCoroutineDispatcher

  val albumItems = ArrayList<ScanPathAlbumHeader>()
  var descriptionItems = emptyList<DescriptionItem>()
  var view: ScanPathAlbumsView? = null
    private set

  override fun reset() {
    albumItems.clear()
    descriptionItems = emptyList()
    view = null
  }

  override fun setListener(view: ScanPathAlbumsView?) {
    this.view = view
    val query = ListQueryDto().apply {
      sorting = SortInfoDto().apply {
        field = String.format("%s.%s",
            "a",
            "versionCreated")
        sortType = "desc"
      }
      typeOfItem = "SCAN_PATH_ALBUMS_LIST"
      // startItem and endItem limit the request to items 1 through 1000.
      startItem = 1
      endItem = 1000
    }

    provider.get().listMyGalleryScanPathAlbums(query, DescriptionContainerCallback(log))
  }

  inner class DescriptionContainerCallback (log: Logger) : AbstractListGuiCallback<DescriptionContainer<DescriptionItem>>(log) {
    override fun onSuccess(response: DescriptionContainer<DescriptionItem>) {
      // A null resultList throws NullPointerException here; an empty list leaves descriptionItems
      // empty.
      descriptionItems = if (response.resultList!!.size > 0) {
        response.resultList!!
      } else {
        emptyList()
      }

      if (!descriptionItems.isEmpty()) {
        descriptionItems.forEach {
          log.d(LOG_TAG, "System attributes: %s", it.systemAttributes)
          albumItems.add(ScanPathAlbumHeader(scanPathAlbumsManagerApi, it))
        }
        launch(coroutineContext) {
          // The view is read when the coroutine runs, so if reset clears it before then, nothing
          // is delivered.
          view?.onResponse(albumItems)
        }
      } else {
        log.d(LOG_TAG, "descriptionItemList  is empty")
        // Without results, a single placeholder album is shown when the manager allows it
        if (scanPathAlbumsManagerApi.isShareable && albumItems.isEmpty()) {
          // This empty item has no system attributes, so openDetails finds no source and, because
          // isShareable is true, names the album after the Downloads folder.
          val dummyDescriptionItem = DescriptionItem()
          albumItems.add(ScanPathAlbumHeader(scanPathAlbumsManagerApi, dummyDescriptionItem))
          launch(coroutineContext) {
            view?.onResponse(albumItems)
          }
        } else {
          // Unlike onResponse, onFail is called directly on the callback's thread rather than
          // posted to the main dispatcher.
          view?.onFail()
        }
      }
    }
  }

  companion object {
    private val LOG_TAG = ScanPathAlbumsSources::class.java.simpleName
  }
}
