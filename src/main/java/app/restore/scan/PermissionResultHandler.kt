/*
 * Implements PermissionCallbacks by delegating every call to a PermissionManager taken from the
 * provider at call time, so no manager instance is held between calls.
 */
package app.restore.scan

import android.app.Activity
import app.permissions.PermissionCallbacks
import javax.inject.Provider
import permission.PermissionGroups
import permission.PermissionManager

class PermissionResultHandler(private val permissionManagerProvider: Provider<PermissionManager>) : PermissionCallbacks {
    /**
     * The activity and the permissions array are dropped; only the request code, the grant results
     * and a fixed true are passed on.
     */
    override fun onRequestPermissionsResult(activity: Activity, requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        permissionManagerProvider.get()
            .onRequestPermissionsResult(requestCode, grantResults, true)
    }
    override fun isGranted(activity: Activity): Boolean {
        // Checks only the CALL_PHONE group, not every permission.
        return permissionManagerProvider.get()
            .checkSelfPermissions2(activity, PermissionGroups.CALL_PHONE)
    }
    override fun shouldShowRationale(activity: Activity): Boolean {
        return permissionManagerProvider.get().isPermissionMissing(activity)
    }
    override fun hasPermissions(activity: Activity): Boolean {
        return permissionManagerProvider.get().checkAllPermissions(activity)
    }
}
