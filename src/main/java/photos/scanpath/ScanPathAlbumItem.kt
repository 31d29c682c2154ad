/*
 * Represents one scan-path album entry that points back to its header section. Thumbnail binding,
 * opening and the shareable flag all come from the shared ImagePreviewRenderer.
 */
package photos.scanpath

import android.app.Activity
import app.model2.Section
import app.model2.SectionGroup
import app.model2.SectionItem
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.ui.gui.views.album.AlbumHeaderImagesImpl
import app.imagepreview.ImagePreviewRenderer

class ScanPathAlbumItem(
		private val scanPathAlbumsManager: ImagePreviewRenderer,
		private val header: Section,
		private val descriptionItem: DescriptionItem,
) : SectionGroup {

	override fun addChild(child: SectionItem) {
		// The child is cast, so any child that is not an AlbumHeaderImagesImpl throws
		// ClassCastException.
		scanPathAlbumsManager.bindThumbnail(this, (child as AlbumHeaderImagesImpl).showSingleImage())
	}

	override val section: Section get() = header

	override fun attach(activity: Activity) {
		scanPathAlbumsManager.openDetails(this, activity)
	}

	fun getDescriptionItem(): DescriptionItem = descriptionItem

	/**
	 * Non-shareable albums are never empty; shareable ones count as empty when the file name is
	 * null or blank.
	 */
	override val isEmpty: Boolean get() {
		return if (scanPathAlbumsManager.isShareable) {
			descriptionItem.getFileName().isNullOrBlank()
		} else {
			false
		}
	}
}
