/*
 * Closes the hibernation dialog activity when the user clicks the view.
 */
package app.dispatch

import android.view.View
import com.minonia.android.features.hibernation.HibernationDialogActivity

class CloseClickListener(private val activity: HibernationDialogActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.finish()
    }
}
