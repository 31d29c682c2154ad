/*
 * Opens a picked Uri from the given activity.
 */
package app.picker3

import android.app.Activity
import android.net.Uri

interface UriPickerCallback {
    fun openUri(activity: Activity, uri: Uri)
}
