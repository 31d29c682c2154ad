/*
 * Contract for the slide show presenter that the view and model call back on. Extending
 * BrowserReadyListener also makes it receive that controller's ready callback. It exposes the
 * model it drives, lifecycle hooks for resume, pause and visibility, and actions that show
 * messages, slides, loading state and navigation.
 */
package com.minonia.android.slideshows.ui.slideshow.presenter

import com.evdavio.smartshow.controllers.BaseSmartshowController
import com.minonia.android.slideshows.ui.slideshow.model.SlideShowModel
import app.music.MusicItem

interface SlideShowPresenter: BaseSmartshowController.BrowserReadyListener {

    val model: SlideShowModel

    fun showNavigation()

    fun onResume()

    fun onPause()

    fun setTitle(title: String)

    fun onRetry()

    fun getTitle(): String?

    fun setDuration(duration: Int)

    fun setControlsVisible(visibility: Boolean)

    fun setListener(listener: MusicItem)

    fun getDuration(): Int

    fun showLoading()

    fun showError()

    fun hideNavigation()

    fun showSettings()

    fun refreshDisplay()

    fun showSlides()

    fun showMessage(title: String, state: Int)

    fun showTitle(title: String)

    fun onSlidesReady()

    fun onVisible()

    fun startPlayback()
}
