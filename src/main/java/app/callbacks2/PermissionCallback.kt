/*
 * Contract for one permission flow: query its state, request it from an Activity, report
 * completion or failure.
 */
package app.callbacks2

import android.app.Activity

interface PermissionCallback {
    fun isGranted(): Boolean

    fun isDenied(): Boolean

    fun shouldShowRationale(): Boolean

    fun requestPermission(context: Activity, requestCode: Int)

    fun onComplete()

    fun onFailure(exception: Exception)

}
