/*
 * Supplies the launch intent for the gallery pager and lets callers jump to a page by its adapter
 * type. createLaunchIntent always returns getPhotosAndVideosIntent, so subclasses change the
 * intent by overriding that method.
 */
package com.bridato.syncdrive.android.ui.gui.fragments

import android.content.Intent
import app.producers.IntentFactory

open class PhotosAndVideosFragment : GridListViewPagerFragment() {

    lateinit var adapter: IntentFactory

    private val _photosAndVideosIntent: Intent by lazy {
        Intent().apply {
            // Ensure we capture extras when coming from an external source
            // including deep linking data
            activity?.intent?.let { activityIntent ->
                activityIntent.extras?.also {
                    putExtras(it)
                }
                // The extras are copied before deepLinkUrl is removed from the activity's intent,
                // so the copy still holds it. Because the intent is lazy, it reflects the
                // activity's extras as they stood on first access.
                if (activityIntent.hasExtra("deepLinkUrl")) {
                    activityIntent.removeExtra("deepLinkUrl")
                }
            }
            putExtra("adapter_type", "GALLERY")
        }
    }

    open fun getPhotosAndVideosIntent(): Intent {
        return _photosAndVideosIntent
    }

    final override fun createLaunchIntent(): Intent {
        return getPhotosAndVideosIntent()
    }

    fun scrollToScreen(queryDto: String) {
        pagerAdapter?.also {
            // Sub-screens that live on the albums page map to GALLERY_ALBUMS. When no page has the
            // matching type, the pager stays where it is.
            val screenConstant = when (queryDto) {
                "PICTURE_SCREENSHOTS_ALBUM", "GALLERY_FAVORITES", "sub_screen_people" ->
                    "GALLERY_ALBUMS"
                else ->
                    queryDto
            }
            (0 until it.getCount())
                .firstOrNull { index -> it.getAdapterTypeAt(index) == screenConstant }
                ?.also {
                    viewPager.setCurrentItem(it)
                }
        }
    }
}
