package navigation

import android.app.Activity

interface ActivityWireframe {
    val isAvailable2: Boolean
    /**
     * Takes the Activity to request from and the action to perform once the request is answered.
     */
    fun requestPermission(activity: Activity, performAction: () -> Unit)
    val isGranted: Boolean
    val isEnabled: Boolean
    val isReady: Boolean

    /**
     * Checks the user's most used tags; a gallery pager calls this each time it starts.
     */
    fun checkMostUsedTags()

    fun reset()

    fun begin()

    fun end()
}
