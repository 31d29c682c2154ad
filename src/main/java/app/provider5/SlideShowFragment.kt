/*
 * Hosts the slideshow's music panel. It inflates the layout, and once the view exists it takes the
 * presenter from a SlideShowActivity host, gives it to a SlideshowMusicController and calls
 * stopMusic on that controller. Expected order is onAttach, onCreateView, onViewCreated, then
 * showMusicView or startSlideShow. Before onViewCreated, or under any other host, the presenter
 * stays null and startSlideShow does nothing.
 */
package app.provider5

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.minonia.android.common.injection.Injector
import com.minonia.android.slideshows.ui.slideshow.SlideShowActivity
import com.minonia.android.slideshows.ui.slideshow.presenter.SlideShowPresenter
import com.minonia.android.util.Logger
import com.minonia.pcloud.android.syncdrive.R
import slideshow2.SlideshowMusicController

class SlideShowFragment : Fragment(), SlideShowMusicView {

    companion object {
        private val TAG: String? = SlideShowFragment::class.java.simpleName
    }

    /**
     * No assignment appears in this class. Reading it before it is set throws
     * UninitializedPropertyAccessException, and the first reads are in onViewCreated and
     * showMusicView.
     */
    lateinit var log: Logger

    private var presenter: SlideShowPresenter? = null
    /**
     * Created together with the fragment. It gets the same presenter in onViewCreated, and the
     * click handler in showMusicView reads the presenter from it.
     */
    private val presenterHolder = SlideshowMusicController(this)

    @SuppressLint("MissingSuperCall")
    override fun onAttach(context: Context) {
        super.onAttach(context)
        Injector.inject(this, activity)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        log.d(TAG, "onViewCreated")

        if (activity is SlideShowActivity) {
            presenter = (activity as SlideShowActivity).presentable
                .also { presentable ->
                    presenterHolder
                        .apply {
                            this.presenter = presentable
                            // Runs every time the view is created, after the controller already
                            // has its presenter.
                            stopMusic()
                        }
                }
        }
    }

    override fun showMusicView() {
        log.d(TAG, "showMusicView")
        // view is null before onCreateView and after onDestroyView, so no listener is set then.
        // The click uses !!, so it needs onViewCreated to have found a SlideShowActivity host.
        view?.findViewById<LinearLayout>(R.id.slideshowActionChangeMusic)
            ?.setOnClickListener { presenterHolder.presenter!!.showNavigation() }
    }

    /**
     * Starts playback through the presenter the host activity supplied; without one nothing happens.
     */
    fun startSlideShow() {
        presenter?.startPlayback()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.slideshows_music_fragment, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
