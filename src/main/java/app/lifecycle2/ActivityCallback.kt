/*
 * Declares a single hook that receives the Activity once it is ready.
 */
package app.lifecycle2

import android.app.Activity

interface ActivityCallback {

	fun onActivityReady(activity: Activity)
}
