package printutils

import com.minonia.pcloud.android.syncdrive.R
import com.minonia.print.service.ux.selvetro.views.SelveTroActivity

/**
 * Sets up the print folder screen: it shows the home (up) arrow, whose tap the activity handles in
 * onOptionsItemSelected, then the folder's content: a folder that holds photos opens them in the
 * grid in this screen's place (as the activity does after the picker returns), an empty one shows
 * its empty state.
 */
class BaseActivityUtils(activity: SelveTroActivity) {

    init {
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        if (activity.selveTroLauncher.isOffline) {
            activity.selveTroLauncher.showMessage(activity, R.string.print_folder_title)
            activity.finish()
        } else {
            activity.onOptionChanged(true)
        }
    }
}
