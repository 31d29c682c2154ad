/*
 * Callback that is handed a ContentItem together with a ProgressCallback.
 */
package puzzle2

import app.callbacks2.ProgressCallback

interface ResultCallback2 {
    fun onResult(item: ContentItem, callback: ProgressCallback)
}
