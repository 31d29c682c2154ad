package app.slideshow.instant

import android.view.View

class HostClickListener(
    val host: InstantSlideShowView
) : View.OnClickListener {

    override fun onClick(v: View?) {

        // Every click (the credits Done button) saves the host's credits; the clicked view is ignored.
        with(host) { slideShowCreditsFragment.saveCredits() }

    }
}
