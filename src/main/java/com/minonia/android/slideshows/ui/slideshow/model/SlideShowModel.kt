/*
 * Contract for the model behind a slide show screen, holding its playback settings and slide
 * content. DefaultSlideShowPresenter attaches itself through attachPresenter when it is built. It
 * checks isLoaded before calling load, and then reads getSlides and getLocale for the view. To
 * apply playback, it calls stop, then setCurrentIndex, then getState.
 */
package com.minonia.android.slideshows.ui.slideshow.model

import com.evdavio.smartshow.data.Theme
import com.minonia.android.slideshows.ui.slideshow.presenter.SlideShowPresenter
import app.music.MusicItem
import app.slideshow3.SlideShowController
import app.slideshow3.SlideShowTheme
import app.slideshow2.SlideshowCredits
import app.slideshow2.SlideshowPresenterContract
import app.slideshow.model.SlideShowData
import app.slideshow.model.SlideshowItem

interface SlideShowModel {

    fun setSettings(settings: SlideshowCredits)

    fun setLooping(loop: Boolean)

    fun attachPresenter(presenter: SlideShowPresenter)

    fun getLayout(): SlideShowController

    fun setCurrentIndex(index: Int)

    fun stop()

    fun setSpeed(speed: Int)

    fun setThemes(themes: Array<Theme>)

    fun getTitle(): String?

    fun start()

    fun setTitle(title: String)

    fun setDuration(duration: Int)

    fun getLocale(): SlideShowData

    fun isLoaded(): Boolean

    fun setShuffle(shuffle: Boolean)

    fun refreshPlayback()

    fun setListener(listener: MusicItem)

    fun getDuration(): Int

    fun getCount(): Int

    fun load()

    fun getState(): Int

    fun getItems(): List<SlideShowTheme>

    fun getOptions(): SlideshowPresenterContract

    fun getSettings(): SlideshowCredits

    /**
     * The presenter passes a block that shows the view's controls; when that runs depends on the
     * implementation.
     */
    fun whenReady(block: () -> Unit)

    fun getSlides(): List<SlideshowItem>
}
