/*
 * Contract for showing a text message tied to a given activity.
 */
package dialogs2

import android.app.Activity

interface ActivityMessenger {
	fun showActivityMessage(activity: Activity, message: String)
}
