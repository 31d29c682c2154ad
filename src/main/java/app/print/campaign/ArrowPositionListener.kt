/*
 * Runs once after the arrow view's first layout and moves the arrow sideways to the fragment's
 * menuItemPosition, keeping its current top margin.
 */
package app.print.campaign

import android.view.ViewTreeObserver
import android.widget.RelativeLayout

class ArrowPositionListener(val fragment: PrintOptionsFragment) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        val arrowView = fragment.arrowView
        // Unregistered first so the layout pass caused by the new layout params does not call this
        // again.
        fragment.arrowView.viewTreeObserver.removeOnGlobalLayoutListener(this)

        val width = arrowView.width
        val height = arrowView.height
        val lp = RelativeLayout.LayoutParams(width, height)

        val params = arrowView.layoutParams as RelativeLayout.LayoutParams
        val topMargin = params.topMargin
        fragment.log.d(TAG, "Positioning arrow view, x = " + fragment.menuItemPosition)
        lp.setMargins(fragment.menuItemPosition, topMargin, 0, 0)
        arrowView.layoutParams = lp
    }

    companion object {
        private val TAG = PrintOptionsFragment::class.java.simpleName
    }
}
