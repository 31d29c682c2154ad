/*
 * Contract for the screenshots screen: album parameters, scanning, closing, detaching the view and
 * actions on description items.
 */
package screenshots

import android.os.Bundle
import app.download.task.TaskHandler

interface LorneTroPresenter {
    fun getAlbumParams(): Bundle?
    fun onScanCompleted()
    fun requestScan()
    fun setScanDone()
    fun onClose()
    fun detachView()
    fun showDescriptionActions(descriptionItemList: List<*>, actionListener: TaskHandler, attribute: Int)
}
