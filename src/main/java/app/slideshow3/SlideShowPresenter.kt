/*
 * Implements the controller by forwarding each call to a SlideShowModel supplied later through
 * setSlideShowModel, so that setter must run before any other call.
 */
package app.slideshow3

import com.evdavio.smartshow.data.Theme
import com.minonia.android.slideshows.ui.slideshow.model.SlideShowModel

class SlideShowPresenter : SlideShowController {

    /**
     * Because this is lateinit, any controller call made before setSlideShowModel throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var slideShowModel: SlideShowModel

    override fun setSlideIndex(index: Int) {
        slideShowModel.setSpeed(index)
    }

    override fun getSlideIndex(): Int {
        return slideShowModel.getCount()
    }

    override fun setAutoPlay(autoPlay: Boolean) {
        slideShowModel.setLooping(autoPlay)
    }

    override fun setThemes(themes: Array<Theme>) {
        slideShowModel.setThemes(themes)
    }

    /**
     * Narrows the interface's nullable return type to non-null.
     */
    override fun getSlides(): List<SlideShowTheme> {
        return slideShowModel.getItems()
    }

    fun setSlideShowModel(slideShowModel: SlideShowModel) {
        this.slideShowModel = slideShowModel
    }

}
