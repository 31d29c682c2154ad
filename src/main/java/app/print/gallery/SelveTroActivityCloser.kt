/*
 * ActionListener that closes the given activity as an action progresses. When no result is
 * requested, it finishes on prepare and again on refresh with result code 17; otherwise refresh
 * finishes the activity only if it is a GridActivity.
 */
package app.print.gallery

import android.app.Activity
import clientsync.ActionListener
import com.bridato.syncdrive.android.ui.gui.activities.GridActivity

class SelveTroActivityCloser internal constructor(private val returnResult: Boolean, private val activity: Activity) : ActionListener {

    override fun prepare() {
        if (!returnResult) {
            activity.finish()
        }
    }

    override fun refresh() {
        if (!returnResult) {
            activity.setResult(17)
            activity.finish()
        } else if (activity is GridActivity) {
            (activity as GridActivity).finish()
        }
    }

    override fun release() {

    }
}
