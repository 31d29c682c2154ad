package printutils

import androidx.appcompat.app.AppCompatActivity

/**
 * Sets up the action bar of a print screen: it shows the home (up) arrow, whose tap the activity
 * handles in onOptionsItemSelected.
 */
class BaseActivityUtils(activity: AppCompatActivity) {

    init {
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }
}
