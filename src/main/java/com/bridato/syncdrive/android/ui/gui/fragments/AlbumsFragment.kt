/*
 * Adds screen_qualifier "albums" to the parent's launch intent. It does this once, on first use,
 * and then reuses that intent.
 */
package com.bridato.syncdrive.android.ui.gui.fragments

import android.content.Intent

class AlbumsFragment : PhotosAndVideosFragment() {

    private val albumsIntent: Intent by lazy {
        super.getPhotosAndVideosIntent().apply {
            putExtra("screen_qualifier", "albums")
        }
    }

    override fun getPhotosAndVideosIntent(): Intent {
        return albumsIntent
    }
}
