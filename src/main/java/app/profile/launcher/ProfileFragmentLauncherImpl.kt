/*
 * Shows a UserProfileFragment in the profileFragmentContainer view. A new fragment is built on
 * every call, carries the caller's Bundle as its arguments and replaces whatever fragment occupies
 * the container.
 */
package app.profile.launcher

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.minonia.pcloud.android.syncdrive.R
import profile.ui.UserProfileFragment

class ProfileFragmentLauncherImpl(private val fragmentManager: FragmentManager):  ProfileFragmentLauncher {
    private val profileFragmentContainer: Int = R.id.profileFragmentContainer

    private var commit = 1


    override fun launch(args: Bundle) {
        val fragment: UserProfileFragment  = UserProfileFragment().apply { arguments = args }
        fragmentManager.beginTransaction().run {
            // commit() runs the transaction asynchronously and throws once the host state is
            // saved. With no addToBackStack, Back does not restore the replaced fragment.
            replace(profileFragmentContainer, fragment, null)
            // commit is only ever 1 in this class, so commit() runs on every launch.
            if (commit == 1) commit()
        }
    }
}
