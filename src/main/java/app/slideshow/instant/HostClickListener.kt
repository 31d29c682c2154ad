package app.slideshow.instant

import android.view.View

class HostClickListener(
    val host: InstantSlideShowView
) : View.OnClickListener {

    override fun onClick(v: View?) {

        // Every click is passed to the host's credits fragment, and the clicked view is ignored.
        with(host) { creditsFragment.handleClick() }

    }
}
