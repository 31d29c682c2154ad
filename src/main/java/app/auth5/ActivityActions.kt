/*
 * Hooks that take an activity: one when it resumes, and one for a possibly null item list.
 */
package app.auth5

import android.app.Activity

interface ActivityActions {

    fun onActivityResumed(activity: Activity)
    fun handleItems(items: List<*>?, activity: Activity)
}
