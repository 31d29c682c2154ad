/*
 * Supplies header data for a scan-path album section, switching the title and drawable ids on the
 * renderer's isShareable flag. setLoader hands loading to the renderer together with a
 * ScanPathAlbumItem that wraps this header and the same DescriptionItem. Listener registration is
 * a no-op.
 */
package photos.scanpath

import android.os.Environment
import app.model2.Section
import app.model2.SectionListener
import app.model2.SectionGroup
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.minonia.pcloud.android.syncdrive.R
import app.imagepreview.ImagePreviewRenderer
import callback.AlbumCallback

class ScanPathAlbumHeader(
		private val scanPathAlbumsManager: ImagePreviewRenderer,
		private val descriptionItem: DescriptionItem,
) : Section {

	override val title: String get() {
		// Example: a source of "scans/Receipts" yields "Receipts", and only the first slash
		// counts, so "a/b/c" yields "b/c". A source without a slash is returned whole, a missing
		// attribute gives an empty string, and the shareable case ignores the source and returns
		// the Downloads directory name.
		val source = descriptionItem.getSystemAttributes()["Scan-Path-Source"] as String?
		val nameStartIndexWithoutSlash = source.orEmpty().indexOf("/")
		val nameStartIndex = if (-1 == nameStartIndexWithoutSlash) {
			0
		} else {
			nameStartIndexWithoutSlash + "/".length
		}
		return if (scanPathAlbumsManager.isShareable) {
			Environment.DIRECTORY_DOWNLOADS
		} else {
			source?.substring(nameStartIndex, source.length) ?: ""
		}
	}

	override fun setLoader(loader: AlbumCallback<SectionGroup>) {
		scanPathAlbumsManager.loadImage(loader, ScanPathAlbumItem(scanPathAlbumsManager, this, descriptionItem))
	}

	override fun addListener(listener: SectionListener) = Unit

	override fun removeListener(listener: SectionListener) = Unit

	/**
	 * Returns a drawable resource id rather than a count.
	 */
	override val size: Int get() {
		return if (scanPathAlbumsManager.isShareable) {
			R.drawable.asset_photos_album_sticky_downloads
		} else {
			R.drawable.asset_photos_album_sticky_scan_path_albums
		}
	}

	/**
	 * Always -1, whatever the renderer state.
	 */
	override val position: Int get() {
		return -1
	}

	override val index: Int get() {
		return if (scanPathAlbumsManager.isShareable) {
			R.drawable.asset_emptystate_downloads_icon
		} else {
			R.drawable.asset_folder_scan_path_album
		}
	}
}
