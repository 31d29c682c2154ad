/*
 * Launches picker requests and handles returned items, activity results and dispatched results.
 */
package app.picker3

import android.app.Activity
import android.content.Intent

interface PickerListener {
    fun handleItems(activity: Activity, items: List<*>)
    fun handleActivityResult(activity: Activity, requestCode: Int, data: Intent): Boolean
    fun dispatchResult(requestCode: Int, resultCode: Int, data: Intent)
    fun launchWithRequest(activity: Activity, request: Any, requestCode: Int)
}
