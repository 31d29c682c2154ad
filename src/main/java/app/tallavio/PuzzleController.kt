/*
 * Contract for starting a puzzle from a content item on an activity, querying state flags,
 * clearing it, and forwarding activity results.
 */
package app.tallavio

import android.app.Activity
import app.callbacks2.PermissionCallback
import puzzle2.ContentItem

interface PuzzleController {
    fun start(puzzleContent: ContentItem?, activity: Activity, listener: PermissionCallback?, origin: String?, requestCode: Int)
    fun isTablet():Boolean
    fun isAvailable():Boolean
    fun isReady():Boolean
    fun reset()
    fun forwardActivityResult(activity: Activity, requestCode: Int)
}
