/*
 * Shows a non-cancelable dialog whose only content is the cleanup progress layout. Back and
 * outside taps do not close it, so it stays up until code dismisses it.
 */
package ui.cleanup

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.minonia.pcloud.android.syncdrive.R

class CleanupProgressDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        setCancelable(false)
        // Throws if the fragment is not attached, because inflating the layout needs the activity.
        val activity = activity ?: throw IllegalStateException()
        val view = activity.layoutInflater.inflate(R.layout.content_cleanup_progress, null)
        val builder = AlertDialog.Builder(activity)
        builder.setView(view)
        return builder.create()
    }
}
