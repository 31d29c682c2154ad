/*
 * Forwards confirmed single taps to an optional TapCallback and always reports the event as
 * consumed.
 */
package app.slideshow.instant

import android.view.GestureDetector
import android.view.MotionEvent

class TapGestureListener(
    private val callback: TapCallback?
) : GestureDetector.SimpleOnGestureListener() {
    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        callback?.onTap()
        return true
    }
}
