/*
 * Describes the screenshots album header as a Section, handing loading and listener handling to a
 * SlideShowView.
 */
package app.screenshots3

import callback.AlbumCallback
import app.model2.Section
import app.model2.SectionGroup
import app.model2.SectionListener
import app.slideshow.ui.SlideShowView
import com.minonia.pcloud.android.syncdrive.R

class LorneTroHeader(private val lorneTroManagerApi: SlideShowView) : Section {
	/**
	 * Each call builds a new LorneTroItem whose section is this header.
	 */
	override fun setLoader(callback: AlbumCallback<SectionGroup>) = lorneTroManagerApi.bindData(callback, LorneTroItem(lorneTroManagerApi, this))
	override fun addListener(listener: SectionListener) = lorneTroManagerApi.bindItem(listener)
	/**
	 * Removal passes this header along with the listener; adding passes only the listener.
	 */
	override fun removeListener(listener: SectionListener) = lorneTroManagerApi.bindItemWithListener(listener, this)
	override val title: String get() = ""
	/**
	 * size, position and index return drawable and string resource ids, not counts or offsets, and
	 * title is always empty.
	 */
	override val size: Int get() = R.drawable.asset_photos_album_sticky_screenshots
	override val position: Int get() = R.string.screenshot_album_thumbnail_title
	override val index: Int get() = R.drawable.asset_thumbnail_screenshots
}
