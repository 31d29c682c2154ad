/*
 * Drives the screenshots screen. requestScan starts the scanner with this presenter, and
 * onScanCompleted asks the scanner to refresh, on the attached activity's UI thread. setScanDone
 * records completion in preferences, and onClose refreshes the view. The view reference is the
 * only field reassigned here. After detachView, every call that uses the view does nothing.
 */
package screenshots

import android.os.Bundle
import app.actions2.DialogPresenterFactory
import app.download.task.TaskHandler
import com.bridato.syncdrive.android.model.util.SyncPreferenceStore
import com.minonia.android.screenshots.view.LorneTroActivity
import com.minonia.android.util.Logger
import lornetro.LorneTroContract
import screenshots.view.Refreshable

class LorneTroPresenterImpl(
    private val log: Logger,
    private val preferenceManager: SyncPreferenceStore,
    private val itemFactory: DialogPresenterFactory,
    private var scanner: LorneTroContract,
    private var view: Refreshable?
) : LorneTroPresenter {

    override fun getAlbumParams(): Bundle? {
        log.i(TAG, "requesting screen shots album params")
        return scanner.getAdapterArguments()
    }

    /**
     * The sync runs on the UI thread, and nothing happens when the view is detached or is not a
     * LorneTroActivity.
     */
    override fun onScanCompleted() {
        log.i(TAG, "screenshots scan completed, request MetadataSync")
        (view as? LorneTroActivity)
            ?.runOnUiThread { this.runMetadataSync() }
    }

    override fun requestScan() {
        log.i(TAG, "requesting screenshots scan")
        // The scanner receives this presenter as its callback target.
        scanner.startScan(this)
    }

    override fun setScanDone() {
        // Stores true; nothing in this class sets it back to false.
        preferenceManager.saveScreenshotProcessingCompleted(true)
    }

    override fun onClose() {
        view?.refresh()
    }

    override fun detachView() {
        // After this, onScanCompleted, onClose and showDescriptionActions do nothing.
        this.view = null
    }

    /**
     * The args bundle starts empty. Only an attached LorneTroActivity gets the dialog and
     * the log line.
     */
    override fun showDescriptionActions(descriptionItemList: List<*>, actionListener: TaskHandler, attribute: Int) {
        val args = Bundle()
        (view as? LorneTroActivity)?.let {
            // The factory gets the activity, the attribute and the items, and the presenter it
            // returns gets the empty args and the listener. Example: 3 items with attribute 2 log
            // "Setting System Attribute as 2, count: 3".
            itemFactory.create(it, attribute, descriptionItemList).accept(args, actionListener)
            log.i(TAG, "Setting System Attribute as $attribute, count: ${descriptionItemList.size}")
        }
    }

    private fun runMetadataSync() {
        // Passes this presenter to the scanner again, as it does for startScan.
        scanner.refresh(this)
    }

    private companion object {
        const val TAG = "b"
    }
}
