/*
 * Controls a slideshow's current slide, auto-play and themes, and exposes its slides, which may be
 * null.
 */
package app.slideshow3

import com.evdavio.smartshow.data.Theme

interface SlideShowController {

    fun setSlideIndex(index: Int)
    fun getSlideIndex(): Int
    fun setAutoPlay(autoPlay: Boolean)
    fun setThemes(themes: Array<Theme>)

    fun getSlides(): List<SlideShowTheme>?

}
