package navigation

import android.app.Activity
import callback.Action
import result.ActionResult

interface ActivityWireframe {
    val isAvailable2: Boolean
    /**
     * Takes the Activity to request from and an Action that receives an ActionResult.
     */
    fun requestPermission(activity: Activity, performAction: Action<ActionResult>)
    val isGranted: Boolean
    val isEnabled: Boolean
    val isReady: Boolean

    fun reset()
}
