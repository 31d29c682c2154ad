/*
 * Defines what a slideshow screen must offer its presenters: fragment and presenter wiring,
 * control visibility, playback, loading, empty and error states, and slide display. Because it
 * extends View.OnTouchListener, every implementation also handles touch events, and view exposes
 * the Android view it drives.
 */
package app.slideshow.instant

import android.view.View
import com.evdavio.smartshow.ui.SmartshowFragment
import com.minonia.android.slideshows.ui.slideshow.presenter.SlideShowPresenter
import app.music.MusicItem
import app.slideshow.model.SlideShowData
import app.slideshow.model.SlideshowItem

interface SlideshowView: View.OnTouchListener {
    fun refresh()

    fun setFragment(fragment: SmartshowFragment?)
    fun setPresenter(presenter: MusicItem?)
    fun setTransitionPresenter(transitionPresenter: SlideShowPresenter)

    fun hideControls()
    fun showControls()

    fun startPlayback()
    fun pausePlayback()
    fun close()

    fun showTitle(title: String)

    fun resume()
    fun setLoading(loading: Boolean)
    fun showEmptyState()
    fun hideEmptyState()
    fun showError(message: String)
    fun hideProgress()
    fun showProgress()
    fun showSlides(items: List<SlideshowItem>, slideshowData: SlideShowData)
    fun stop()

    val view: View
}
