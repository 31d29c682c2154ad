/*
 * Declares two activity hooks: one takes a request code, the other takes none.
 */
package activity.callback

import android.app.Activity

interface ActivityCallback {
  fun onActivityRequested(activity: Activity, requestCode: Int)

  fun onActivityReady(activity: Activity)
}
