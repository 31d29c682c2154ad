/*
 * Contract for opening the slideshow screen for a result from an activity.
 */
package com.minonia.android.slideshows.ui.slideshow.core

import android.app.Activity
import app.slideshow.model.SlideShowData

interface SlideshowLauncher {
    fun openScreen(slideShowData: SlideShowData, activity: Activity?, requestCode: Int)
}
