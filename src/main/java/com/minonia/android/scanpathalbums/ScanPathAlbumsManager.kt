/*
 * Renders scan-path albums for the image preview list: it hands album headers back through a
 * callback, binds a square thumbnail into an ImageView, and opens GridActivity on the album's
 * contents. openDetails and bindThumbnail cast the SectionGroup to ScanPathAlbumItem, so any other
 * SectionGroup type throws ClassCastException. The class is a CoroutineScope on the main
 * dispatcher, which it uses to post callbacks to the main thread. isShareable, like the flag
 * checked in openDetails, is read fresh from the FeatureChecker provider on each access.
 */
package com.minonia.android.scanpathalbums

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Environment
import android.widget.ImageView
import callback.AlbumCallback
import apiconfig.DeviceMemoryInfo
import apiconfig.FeatureChecker
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailLoader
import com.bridato.syncdrive.android.model.util.GridSizeResolver
import com.bridato.syncdrive.android.ui.gui.activities.GridActivity
import com.minonia.mobilecomponents.android.clientsync.provider.VaultUris
import com.minonia.pcloud.android.syncdrive.R
import com.minonia.salt.Thumbnail
import app.concurrency.DispatcherProvider
import app.imagepreview.ImagePreviewRenderer
import app.producers.IntentFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.MainCoroutineDispatcher
import javax.inject.Provider
import photos.scanpath.ScanPathAlbumItem
import app.model2.SectionGroup
import kotlin.text.indexOf

@Suppress("EXPERIMENTAL_API_USAGE")
class ScanPathAlbumsManager(
  private val intentFactory: IntentFactory,
  private val scanPathAlbums: VaultUris.ScanPathAlbumsTable,
  private val context: Context,
  private val thumbnailLoader: ThumbnailLoader,
  private val util: GridSizeResolver,
  private val deviceProperties: DeviceMemoryInfo,
  contextPool: DispatcherProvider,
  private val featureManagerProvider: Provider<FeatureChecker>
) : CoroutineScope, ImagePreviewRenderer {

  /**
   * The provider's main dispatcher must be a MainCoroutineDispatcher, or this cast throws
   * ClassCastException when the object is built.
   */
  override val coroutineContext = contextPool.mainDispatcher as MainCoroutineDispatcher

  override fun loadImage(callback: AlbumCallback<SectionGroup>, albumHeaderContent: SectionGroup) {
    // onSuccess always runs on the main dispatcher, never directly on the caller's thread.
    launch(coroutineContext) {
      callback.onSuccess(albumHeaderContent)
    }
  }

  override fun openDetails(albumHeaderContent: SectionGroup, activity: Activity) {
    val descriptionSystemAttributes: Map<String, String>? = (albumHeaderContent as ScanPathAlbumItem).getDescriptionItem().systemAttributes
    // A missing attribute map or key gives an empty source, which has no slash and so takes the
    // isShareable branch below.
    val scanPathSource = descriptionSystemAttributes?.get("Scan-Path-Source") ?: ""
    var path = ""
    // The album name is the part of the scan path after the separator
    val indexForSlash = scanPathSource.indexOf("/")
    // Only the first slash splits the source, so "root/Pictures/Saved" gives the name
    // "Pictures/Saved". With no slash and isShareable true, the Downloads folder name is used,
    // otherwise the name stays empty.
    if (-1 != indexForSlash) {
      path = scanPathSource.substring(indexForSlash + 1, scanPathSource.length)
    } else if (isShareable) {
      path = Environment.DIRECTORY_DOWNLOADS
    }
    Intent(activity, GridActivity::class.java).apply {
      putExtra("adapter_view_mode", 2.toByte())
      putExtra("is_picker_for_get_content", false)
      putExtra("is_picker", false)
      putExtra("is_picker_for_sharing", false)
      putExtra("fragment_item_type", 20)
      putExtra("adapter_type", "GALLERY_SCAN_PATH_ALBUMS")
      putExtra("Scan_path_album", true)
      // When the feature is off, this extra is left out rather than set to false.
      if (featureManagerProvider.get().isDownloadFolderPathEnabled) {
        putExtra("Download_folder_path_scan",
            true)
      }
      // Builds the sort field "a.versionCreated". Together with "desc", it sorts by versionCreated
      // in descending order, the same sorting that ScanPathAlbumsSources uses for the album list.
      putExtra("field",
          String.format("%s.%s",
              "a",
              "versionCreated"))
      putExtra("direction", "desc")
      // If GridActivity is already in the task, the activities above it are cleared instead of a
      // second copy being stacked.
      flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
      putExtra("Scan-Path-Source", scanPathSource)
      putExtra("name", path)
      // The calling activity's onActivityResult receives the result under request code 27.
      activity.startActivityForResult(this, 27)
    }
  }

  override fun bindThumbnail(
    albumHeaderContent: SectionGroup,
    view: ImageView) {
    // The resolved size is used for both width and height, so the requested thumbnail is square.
    val gridSize = util.resolveGridSize(context, deviceProperties.thumbnailSize)
    val thumbnail = Thumbnail(gridSize, gridSize)
    val body = (albumHeaderContent as ScanPathAlbumItem).getDescriptionItem()

    // The placeholder drawable and the target view are passed together with the item and its
    // thumbnail size.
    thumbnailLoader
        .loadWithCallbackAndView(body, R.drawable.asset_placeholder_photo, view, thumbnail)
  }

  override val isShareable: Boolean
    get() = featureManagerProvider.get().isDownloadFolderPathEnabled
}
