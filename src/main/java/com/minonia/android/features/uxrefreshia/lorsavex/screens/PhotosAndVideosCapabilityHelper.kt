/*
 * Picks photos_videos, albums or photos routes from a boolean resource, and turns the page and key
 * navigation arguments into actions on a PhotosAndVideosFragment. openPage first scrolls to the
 * named screen, then may open one specific item, and afterwards removes both arguments.
 */
package com.minonia.android.features.uxrefreshia.lorsavex.screens

import android.content.res.Resources
import android.os.Bundle
import com.bridato.syncdrive.android.ui.gui.fragments.PhotosAndVideosFragment
import com.minonia.pcloud.android.syncdrive.R

class PhotosAndVideosCapabilityHelper(
    resources: Resources,
) {
    private val photosAndVideosInLibrary: Boolean =
        resources.getBoolean(R.bool.photos_and_videos_in_library)

    /**
     * Example: with the flag false, page GALLERY_STORIES and a null key give
     * albums?page=GALLERY_STORIES; the key part is added only when key is non-null.
     */
    fun buildPageUrl(page: String?, key: String?): String = if (photosAndVideosInLibrary) {
        key?.let { "photos_videos?page=${page}&key=$key" } ?: "photos_videos?page=$page"
    } else {
        key?.let { "albums?page=${page}&key=$key" } ?: "albums?page=$page"
    }

    // Opens the page named in the navigation arguments, then clears them so it is opened only once.
    fun openPage(
        fragment: PhotosAndVideosFragment?,
        startDestArgs: Bundle?,
    ) {
        // Missing keys read as empty strings, and a null bundle gives null, so both cases skip all
        // of the work below.
        val page = startDestArgs?.getString("page", "")
        val key = startDestArgs?.getString("key", "")
        if (!page.isNullOrEmpty()) {
            fragment?.let {
                it.scrollToScreen(page)
                when (page) {
                    "GALLERY_FLASHBACKS" -> {
                        if (!key.isNullOrEmpty()) it.openFlashbackDeepLink(key)
                    }
                    "GALLERY_FAVORITES" -> {
                        it.openFavorites()
                    }
                    "PICTURE_SCREENSHOTS_ALBUM" -> {
                        it.openSlideShowIntent()
                    }
                    "sub_screen_people" -> {
                        it.openDefaultIntent()
                    }
                    "GALLERY_ALBUMS" -> {
                        // On the albums page only the favorites key opens anything.
                        if (key == "GALLERY_FAVORITES") it.openFavorites()
                    }
                    "GALLERY_STORIES" -> {
                        if (!key.isNullOrEmpty()) it.openStoryDeepLink(key)
                    }
                    "TYPE_GALLERY_WITH_SPECIFIC_STORY" -> {
                        if (!key.isNullOrEmpty()) it.openStoryDeepLink(key)
                    }
                    else -> {}
                }
            }
            // Removal also happens when the fragment is null or the page is unknown, so a later
            // update call finds no page and does nothing.
            startDestArgs?.remove("page")
            startDestArgs?.remove("key")
        }
    }

    fun getGalleryRoute(): String {
        return if (photosAndVideosInLibrary) "photos_videos?page=GALLERY" else "photos?page=GALLERY"
    }
}
