/*
 * Presents the slideshow view as the group under one header section, forwarding children, activity
 * attachment and emptiness to that view.
 */
package app.screenshots3

import android.app.Activity
import app.model2.Section
import app.model2.SectionItem
import app.model2.SectionGroup
import app.slideshow.ui.SlideShowView
import com.bridato.syncdrive.android.ui.gui.views.album.AlbumHeaderImagesImpl

class LorneTroItem(private val lorneTroManagerApi: SlideShowView, private val header: Section) : SectionGroup {
	/**
	 * Only AlbumHeaderImagesImpl children are accepted; any other SectionItem makes the cast
	 * throw.
	 */
	override fun addChild(item: SectionItem) = lorneTroManagerApi.setImageView((item as AlbumHeaderImagesImpl).showSingleImage())
	override val section: Section get() = header
	override fun attach(activity: Activity) = lorneTroManagerApi.showInActivity(activity)
	override val isEmpty: Boolean get() = lorneTroManagerApi.isEmpty()
}
