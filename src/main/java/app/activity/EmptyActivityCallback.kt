/*
 * An ActivityCallback whose attach hook does nothing, for callers that need a callback but no
 * reaction to attachment.
 */
package app.activity

import androidx.fragment.app.FragmentActivity
import app.activity.callbacks.ActivityAttachInfo
import app.activity.callbacks.ActivityCallback

class EmptyActivityCallback : ActivityCallback {
    override fun onActivityAttached(activity: FragmentActivity, info: ActivityAttachInfo?) {}
}
