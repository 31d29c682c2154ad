/*
 * Adds screen_qualifier "photos" to the parent's lazily built launch intent, once, and then
 * returns that same intent.
 */
package com.bridato.syncdrive.android.ui.gui.fragments

import android.content.Intent

class PhotosFragment : PhotosAndVideosFragment() {

    private val photosIntent: Intent by lazy {
        super.getPhotosAndVideosIntent().apply {
            putExtra("screen_qualifier", "photos")
        }
    }

    override fun getPhotosAndVideosIntent(): Intent {
        return photosIntent
    }
}
