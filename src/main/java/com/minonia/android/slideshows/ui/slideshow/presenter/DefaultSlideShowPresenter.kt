/*
 * Presenter that relays lifecycle and user events between a slide show view, its model and a
 * navigator. Construction binds it to both the view and the model, so they can call back as soon
 * as it exists. Most overrides forward to one collaborator. showMessage picks a localized message
 * from a state code, onSlidesReady loads the model at most once per loaded state, and
 * applyPlayback resets the model and finishes the navigator with a result. A paused flag, set by
 * onPause and cleared by onResume, stops onVisible from applying playback while paused.
 */
package com.minonia.android.slideshows.ui.slideshow.presenter

import android.content.res.Resources
import com.minonia.android.slideshows.ui.slideshow.model.SlideShowModel
import app.dispatch3.SlideshowMessageMapper
import app.music.MusicItem
import slideshow3.SlideShowNavigator
import app.slideshow.instant.SlideshowView

class DefaultSlideShowPresenter(private val viewable: SlideshowView,
                                override val model: SlideShowModel,
                                private val wireframe: SlideShowNavigator,
                                private val slideShowUtil: SlideshowMessageMapper,
                                private var resources: Resources) : SlideShowPresenter {

    /**
     * Tracks whether the paused flag is set.
     */
    private var paused: Boolean = false

    /**
     * The paused field is initialized before this block runs, so callbacks made during
     * registration already see it as false.
     */
    init {
        viewable.setTransitionPresenter(this)
        model.attachPresenter(this)
    }

    override fun setControlsVisible(visible: Boolean) {
        viewable.setLoading(visible)
    }

    override fun setDuration(duration: Int) {
        model.setDuration(duration)
    }

    override fun onRetry() {
        viewable.resume()
    }

    override fun getTitle(): String? {
        return model.getTitle()
    }

    override fun showMessage(title: String, state: Int) {
        viewable.showEmptyState()
        // The mapper supplies the string resource id for the state. For states 1 and 3 the
        // template gets the title as its one format argument.
        val template = slideShowUtil.getMessageResId(state)
        when (state) {
            1, 3 -> {
                val formatted = resources.getString(template, title)
                viewable.showTitle(formatted)
                // Only states 1 and 3 apply playback at index 1, which also finishes the navigator
                // with a result. Other states just show the message.
                applyPlayback(1)
            }
            else -> {
                val resolved = resources.getString(template)
                viewable.showTitle(resolved)
            }
        }
    }

    override fun onSlidesReady() {
        // Returns at once if the model reports it is loaded, so a repeated ready callback does not
        // load and show the slides again.
        if (model.isLoaded()) return
        model.load()
        // Slides and locale are read after load, so the view gets what load produced.
        viewable.showSlides(model.getSlides(), model.getLocale())
        model.refreshPlayback()
    }

    override fun onResume() {
        paused = false
        viewable.startPlayback()
    }

    override fun onReady() {
        viewable.hideEmptyState()
        // Controls appear only when the model runs the block, but the view is stopped right away
        // without waiting for it.
        model.whenReady {
            viewable.showControls()
        }
        viewable.stop()
    }

    override fun hideNavigation() {
        wireframe.finish()
    }

    override fun showTitle(title: String) {
        viewable.showError(title)
    }

    override fun showSettings() {
        viewable.refresh()
    }

    override fun showNavigation() {
        wireframe.openChangeMusic()
    }

    override fun onPause() {
        paused = true
        viewable.pausePlayback()
    }

    override fun setTitle(title: String) {
        viewable.close()
        model.setTitle(title)
    }

    override fun setListener(listener: MusicItem) {
        viewable.setPresenter(listener)
        model.setListener(listener)
    }

    override fun refreshDisplay() {
        applyPlayback(0)
    }

    /**
     * Applies the playback state and hands the resulting state and title to the wireframe.
     */
    private fun applyPlayback(state: Int) {
        // Stops the model before moving the index, then reads the new state. active is true only
        // for states 1 and 3, so state 0 or 2 finishes with false. A null title is passed on as an
        // empty string.
        model.stop()
        model.setCurrentIndex(state)
        val currentState = model.getState()
        val active = currentState == 1 || currentState == 3
        wireframe.finishWithResult(active, model.getTitle() ?: "")
    }

    override fun getDuration(): Int {
        return model.getDuration()
    }

    override fun showSlides() {
        viewable.showSlides(model.getSlides(), model.getLocale())
    }

    override fun onVisible() {
        // While paused, becoming visible does not reset and finish playback. onResume clears the
        // flag again.
        if (paused) return
        applyPlayback(0)
    }

    override fun showError() {
        viewable.hideProgress()
    }

    override fun showLoading() {
        viewable.showProgress()
    }

    override fun startPlayback() {
        model.start()
    }
}
