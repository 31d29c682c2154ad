/*
 * One click listener shared by three screens, which picks its action by kind. 0 reports a cancel
 * to CleanupDialogFragment, 1 finishes the SpotifySearchFragment's activity, and any other value
 * closes PrivateFolderActivity.
 */
package ui.cleanup

import android.content.DialogInterface
import app.slideshow.music.SpotifySearchFragment
import com.minonia.android.privatefolder.view.PrivateFolderActivity

internal class DialogButtonHandler(private val target: Any, private val kind: Int) :
    DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, which: Int) {
        when (kind) {
            // The target must be the type that kind implies, or the cast throws.
            0 -> CleanupDialogFragment.onCancelClicked(target as CleanupDialogFragment, di)
            1 -> {
                val q = target as SpotifySearchFragment
                di.dismiss()
                q.activity?.finish()
                return
            }
            else -> {
                val q = target as PrivateFolderActivity
                q.dialog.dismiss()
                q.closeActivity()
            }
        }
    }
}
