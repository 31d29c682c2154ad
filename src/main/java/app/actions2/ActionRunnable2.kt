/*
 * Runs one of five UI actions, chosen by id, on a receiver cast to the matching type. It is meant
 * to be posted as a Runnable: ScreenshotsFileAction.accept posts id 0 through runOnUiThread to
 * create and show its progress dialog.
 */
package app.actions2

import auth.intent.AuthIntentManager
import app.peldedex.PeldeDexFragment
import com.bridato.syncdrive.android.ui.gui.fragments.AbstractDataFragment
import com.bridato.syncdrive.android.ui.gui.fragments.DataViewFragment
import com.minonia.android.tallavio.view.PrintPuzzleLaunchActivity
import com.minonia.pcloud.android.syncdrive.R

/**
 * id selects the action and the receiver's type: 0 ScreenshotsFileAction, 1 DataViewFragment, 2
 * AuthIntentManager, 3 PrintPuzzleLaunchActivity, otherwise PeldeDexFragment. A mismatch throws
 * ClassCastException.
 */
class ActionRunnable2(val receiver: Any, val id: Int) : Runnable {

    override fun run() {
        when (id) {
            0 -> ScreenshotsFileAction.createProgressDialog(receiver as ScreenshotsFileAction)
            1 -> {
                val fragment: AbstractDataFragment<*> = receiver as DataViewFragment
                // A duration of 0 is Toast.LENGTH_SHORT.
                fragment.toastFactory.makeToastFromResource(R.string.warning_retrieval_fail_head, 0).show()
            }
            2 -> AuthIntentManager.dispatchAuthReadOnly(receiver as AuthIntentManager)
            3 -> {
                val activity = receiver as PrintPuzzleLaunchActivity
                // The activity is finished only when puzzleLaunchable reports it is available.
                // Otherwise it stays open and the branch only logs.
                if (activity.puzzleLaunchable.isAvailable()) {
                    activity.log.d("PrintPuzzleLaunchActivity", "onPause network available finish called")
                    activity.finish()
                } else {
                    activity.log.d("PrintPuzzleLaunchActivity", "onPause no network")
                }
            }
            else -> (receiver as PeldeDexFragment).hideLoadingProgress()
        }
    }
}
