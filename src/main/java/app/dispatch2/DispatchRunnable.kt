/*
 * Runs one deferred action chosen by an integer code, and casts the untyped target to the type
 * that action needs.
 */
package app.dispatch2

import android.content.Context
import android.view.View
import androidx.profileinstaller.ProfileInstaller
import com.bridato.syncdrive.android.model.nab.utils.NabUtil
import com.minonia.android.trash.ui.view.TrashCanFragment

/**
 * Runs one of several deferred actions on [target], chosen by [kind].
 */
class DispatchRunnable(
    val target: Any?,
    val kind: Int,
) : Runnable {

    override fun run() {
        // The target must match the code: a Context for 1, a NabUtil for 2 and a TrashCanFragment
        // for any other value, or the cast throws.
        when (kind) {
            1 -> ProfileInstaller.writeProfile(target as Context)
            2 -> NabUtil.execute(target as NabUtil)
            else -> {
                // Hides the warning, then refreshes the adapter with the presentable's current
                // data.
                val fragment = target as TrashCanFragment
                fragment.trashCanWarning.visibility = View.GONE
                fragment.trashCanAdapter.refresh(fragment.trashCanPresentable.current(), false)
            }
        }
    }
}
