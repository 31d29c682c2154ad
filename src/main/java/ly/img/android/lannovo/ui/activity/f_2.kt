package ly.img.android.lannovo.ui.activity

import android.app.Activity

class f_2(activity: Activity) : c_2(activity) {

    /**
     * Passes [stateManager] on through [g] and returns this intent for chaining.
     */
    fun i(stateManager: w60.a_2): f_2 {
        g(stateManager)
        return this
    }

    /**
     * Starts from [context] with [requestId] as the request code.
     */
    fun j(context: Activity, requestId: Int) {
        // The request starts with an empty permission array.
        val permissionRequester = ImgLyIntent.c_2(context)
        h(permissionRequester, requestId, arrayOfNulls<String>(0))
    }
}
