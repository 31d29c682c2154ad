/*
 * Declares share operations: launching a share for items from an activity, building an intent and
 * share data, listing targets, and sending to named targets. Launch and send return a Boolean
 * result.
 */
package app.share

import android.app.Activity

interface ShareProvider {
    fun launchShare(
        activity: Activity,
        itemObjects: List<*>?,
        createShareIntent: Any?,
        withAutomaticShare: Boolean,
        withCaption: Boolean,
        title: String?
    ): Boolean

    fun createIntent(items: List<*>?): Any?

    fun createShareData(): Any?

    fun getTargets(): List<*>

    fun sendWithTargets(
        activity: Activity,
        itemObjects: List<*>?,
        shareItem: Any?,
        withAutomaticShare: Boolean,
        withCaption: Boolean,
        title: String?,
        targets: List<String>?
    ): Boolean
}
