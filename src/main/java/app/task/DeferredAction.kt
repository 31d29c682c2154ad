/*
 * Runnable that applies one of three actions to target with argument, chosen by kind: 0 shows a
 * RestoreTaskListenerImpl toast, 1 calls showSncErrorDialog, and any other value shows a
 * PrivateFolderActivity toast. A target or argument of the wrong type throws ClassCastException
 * when run is called.
 */
package app.task

import com.bridato.syncdrive.android.ui.nab.NabBaseSplashActivity
import com.minonia.android.privatefolder.view.PrivateFolderActivity
import com.minonia.mobilecomponents.android.snc.exception.SncException

class DeferredAction(private val target: Any, private val argument: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> RestoreTaskListenerImpl.showToast(target as RestoreTaskListenerImpl, argument as String)
            1 -> NabBaseSplashActivity.showSncErrorDialog(target as NabBaseSplashActivity, argument as SncException)
            else -> {
                val target = target as PrivateFolderActivity
                target.toastFactory.makeToastFromText(argument as String, 1).show()
            }
        }
    }
}
