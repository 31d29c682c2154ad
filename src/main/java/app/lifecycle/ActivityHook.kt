/*
 * Callbacks for attaching to an activity, binding a child view and reporting whether the hook is
 * active.
 */
package app.lifecycle

import android.app.Activity
import android.view.View

interface ActivityHook {

    fun onAttach(activity: Activity)

    fun onBind(activity: Activity, childView: View)

    fun isActive(): Boolean

}
