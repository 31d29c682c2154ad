/*
 * Contract for launching a screen from an arguments Bundle.
 */
package app.profile.launcher

import android.os.Bundle

interface ProfileFragmentLauncher {
    fun launch(args: Bundle)
}
