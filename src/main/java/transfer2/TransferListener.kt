/*
 * Declares callbacks for an item's start, progress with a URL and fraction, completion, or error.
 */
package transfer2

import app.cloud.items.CloudItem

interface TransferListener {
    fun onStarted(item: CloudItem)
    fun onProgress(item: CloudItem, url: String, progress: Float)
    fun onCompleted(item: CloudItem)
    fun onError(item: CloudItem, error: Exception)
}
