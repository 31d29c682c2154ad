/*
 * Contract for permission handling against a given Activity: it receives request results and
 * answers granted, rationale and has-permission queries.
 */
package app.permissions

import android.app.Activity

interface PermissionCallbacks {
    fun onRequestPermissionsResult(activity:Activity, requestCode:Int, permissions:Array<String>, grantResults:IntArray)
    fun isGranted(activity:Activity):Boolean
    fun shouldShowRationale(activity:Activity):Boolean
    fun hasPermissions(activity:Activity):Boolean
}
