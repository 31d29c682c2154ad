/*
 * Keeps a nullable presenter field and turns stopMusic calls into a showMusicView call on the
 * view.
 */
package slideshow2

import app.provider5.SlideShowMusicView
import com.minonia.android.slideshows.ui.slideshow.presenter.SlideShowPresenter

class SlideshowMusicController(private val musicViewable: SlideShowMusicView) {

    var presenter: SlideShowPresenter? = null

    fun stopMusic() {
        musicViewable.showMusicView()
    }

}
