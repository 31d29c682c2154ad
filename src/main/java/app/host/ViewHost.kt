/*
 * Contract a hosted screen uses to reach its container: activity, intent, dismissal, reload, bars,
 * progress and margins.
 */
package app.host

import android.app.Activity
import android.content.Intent

interface ViewHost {
    fun dismiss()
    fun getActivity(): Activity
    fun reload()
    fun getIntent2(): Intent
    fun setBarVisible(isVisible: Boolean)
    fun setProgressVisible(isVisible: Boolean)
    fun setMargins(top: Int, right: Int, bottom: Int, left: Int)
}
