/*
 * FrameLayout base built from an Activity with no attributes; subclasses supply their container,
 * which may be null.
 */
package app.share.ui

import android.app.Activity
import android.view.ViewGroup
import android.widget.FrameLayout

abstract class ActivityFrameView(activity: Activity) : FrameLayout(activity, null) {

    abstract fun getContainer(): ViewGroup?
}
