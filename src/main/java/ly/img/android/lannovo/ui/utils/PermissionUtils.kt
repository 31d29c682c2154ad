package ly.img.android.lannovo.ui.utils

import android.content.pm.PackageManager
import ly.img.android.lannovo.ui.activity.ImgLyIntent

/**
 * Asks for runtime permissions before the editor starts and hands the user's answer to a
 * callback. The activity that asked passes its permission results to
 * [onRequestPermissionsResult].
 */
object PermissionUtils {

    /**
     * Told whether all asked permissions were granted.
     */
    interface PermissionCallback {
        fun onGranted()

        fun onDenied()
    }

    /**
     * Request codes of this class start here, above the codes apps commonly use.
     */
    private const val FIRST_REQUEST_CODE = 0x7100

    private var nextRequestCode = FIRST_REQUEST_CODE

    private val pendingCallbacks = HashMap<Int, PermissionCallback>()

    /**
     * Asks for the permissions; the answer goes to [callback].
     */
    @JvmStatic
    fun requestPermissions(
        requester: ImgLyIntent.PermissionRequester,
        permissions: Array<String>,
        callback: PermissionCallback,
    ) {
        val requestCode = synchronized(pendingCallbacks) {
            val code = nextRequestCode++
            pendingCallbacks[code] = callback
            code
        }
        requester.requestPermissions(permissions, requestCode)
    }

    /**
     * Hands the result of a permission request made here to its callback: granted when every
     * permission was granted. Results of other requests are ignored.
     */
    @JvmStatic
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        val callback = synchronized(pendingCallbacks) { pendingCallbacks.remove(requestCode) } ?: return
        val granted = permissions.isNotEmpty() &&
            grantResults.size == permissions.size &&
            grantResults.all { it == PackageManager.PERMISSION_GRANTED }
        if (granted) {
            callback.onGranted()
        } else {
            callback.onDenied()
        }
    }
}
