/*
 * Opens SlideShowActivity in two steps. On the default dispatcher it stores the slide item list in
 * the repository and clears it from the data object. On the main dispatcher it then starts the
 * activity for a result, with the slimmed data as the SlideShow_Items extra.
 */
package com.minonia.android.slideshows.ui.slideshow.core

import android.app.Activity
import android.content.Intent
import app.dispatch3.CoroutineDispatchers
import app.slideshow.model.SlideShowData
import com.minonia.android.slideshows.ui.slideshow.SlideShowActivity
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import slideshow.SlideShowRepository

class SlideshowLauncherImpl(
    private val slideshowDataHolder: SlideShowRepository,
    private val contextPool: CoroutineDispatchers,
) : SlideshowLauncher, CoroutineScope {

    override val coroutineContext: CoroutineContext
        get() = contextPool.getDefaultDispatcher()

    override fun openScreen(slideShowData: SlideShowData, activity: Activity?, requestCode: Int) {
        // With a null activity nothing happens, not even the repository update.
        activity?.let {
            launch(contextPool.getDefaultDispatcher()) {
                slideshowDataHolder.updateItems(slideShowData.slideShowItemList)
                // The list reaches the screen through the repository, so the Intent extra carries
                // the data without its items.
                slideShowData.slideShowItemList = null
                // Creating the Intent and starting the activity happen on the main dispatcher.
                withContext(contextPool.getMainDispatcher()) {
                    val intent = Intent(activity, SlideShowActivity::class.java)
                    intent.putExtra("SlideShow_Items", slideShowData)
                    activity.startActivityForResult(intent, requestCode)
                }
            }
        }
    }
}
