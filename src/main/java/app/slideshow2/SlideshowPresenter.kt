/*
 * Implements the slideshow contract by forwarding each call to slideShowModel; enabling the
 * slideshow sets the model's shuffle flag.
 */
package app.slideshow2

import com.minonia.android.slideshows.ui.slideshow.model.SlideShowModel

class SlideshowPresenter : SlideshowPresenterContract
{
    // Must be assigned before any method runs, or access throws
    // UninitializedPropertyAccessException.
    lateinit var slideShowModel: SlideShowModel

    override fun setCredits(credits : SlideshowCredits) =
        slideShowModel.setSettings(credits)


    override fun setSlideshowEnabled(enabled : Boolean) =
        slideShowModel.setShuffle(enabled)


    override fun getCredits() : SlideshowCredits =
        slideShowModel.getSettings()
}
