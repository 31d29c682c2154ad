package ly.img.android.lannovo.ui.activity

import android.app.Activity
import ly.img.android.lannovo.backend.model.state.manager.SettingsList

class f_2(activity: Activity) : c_2(activity) {

    /**
     * Passes [stateManager] on through [withSettings] and returns this intent for chaining.
     */
    fun i(stateManager: SettingsList): f_2 {
        withSettings(stateManager)
        return this
    }

    /**
     * Starts from [context] with [requestId] as the request code.
     */
    fun j(context: Activity, requestId: Int) {
        // The request starts with an empty permission array.
        val permissionRequester = ImgLyIntent.PermissionRequester(context)
        requestPermissionsAndStart(permissionRequester, requestId, arrayOf<String>())
    }
}
