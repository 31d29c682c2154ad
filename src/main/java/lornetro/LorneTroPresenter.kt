/*
 * Drives a screenshots album: it builds the adapter's argument Bundle, runs the screenshot and
 * non-screenshot scans once the initial sync has finished, and on refresh starts a sync request,
 * marks the local database dirty and writes a timestamp preference. Both entry points, startScan
 * and refresh(presentable), store the presentable that the callbacks later use. Any callback that
 * touches it (onItemChanged, refresh(), canExecute) must therefore run after one of those calls.
 * Otherwise the lateinit field throws UninitializedPropertyAccessException. The presenter passes
 * itself as the listener to the scan task, the sync scheduler and showDescriptionActions, so
 * results come back through its overrides.
 */
package lornetro

import android.os.Bundle
import app.download.task.BundleTask
import app.download.task.TaskHandler
import app.query.VaultSyncManager
import app.query.VaultSyncRequestFactory
import app.slideshow.ui.SlideShowListener
import clientsync.ActionListener
import com.bridato.syncdrive.android.model.util.SyncPreferenceStore
import com.minonia.android.features.lornetro.ScreenshotsProcessingTask
import com.minonia.android.util.Logger
import preferences.PreferenceStore
import screenshots.LorneTroPresenter as ScreenshotsAlbumPresentable

/**
 * Each override below only logs, forwards to the stored presentable, or both. None of them uses
 * the task argument, so a null task is accepted everywhere.
 */
internal class LorneTroPresenter(private val log: Logger,
                                         private val preferenceManager: SyncPreferenceStore,
                                         private val screenshotsProcessingTask: ScreenshotsProcessingTask,
                                         private val vaultSyncManager: VaultSyncManager,
                                         private val preferencesEndPoint: PreferenceStore,
                                         private val syncScheduler: VaultSyncRequestFactory) :
    LorneTroContract, SlideShowListener, TaskHandler, ActionListener {

    /**
     * A new Bundle is built on every call. The view mode is stored as a byte (2), and the
     * data-change keys array names the delete and upload timestamp keys.
     */
    override fun getAdapterArguments(): Bundle {
        return Bundle().apply {
            putString("adapter_type", "PICTURE_SCREENSHOTS_ALBUM")
            putBoolean("auto_init_data_on_create", true)
            putByte("adapter_view_mode", 2.toByte())
            putBoolean("show_header_view", false)
            putBoolean("Screenshots_album", true)
            putStringArray("data_change_type_key", arrayOf("data_change_type_delete_timestamp", "data_change_type_upload_timestamp"))
        }
    }

    /**
     * Set only by startScan and refresh(presentable). Each later call replaces it, so callbacks
     * always reach the most recent presentable.
     */
    private lateinit var lorneTroPresentable: ScreenshotsAlbumPresentable

    override fun startScan(lorneTroPresentable: ScreenshotsAlbumPresentable) {
        this.lorneTroPresentable = lorneTroPresentable
        val isInitialSyncFinished = preferenceManager.isInitialSyncFinished()
        val screenshotProcessingCompleted = preferenceManager.getBooleanPreference("screenshotProcessingCompletedKey", false)
        // A scan runs only for the combination sync finished = true and processing flag = false.
        // For example, true/false starts both scans, while true/true, false/false and false/true
        // only log. A missing flag reads as false.
        if (isInitialSyncFinished && !screenshotProcessingCompleted) {
            // Both scans get this presenter as their callback, so their results come back through
            // its overrides.
            screenshotsProcessingTask.performScreenshotsScan(this)
            screenshotsProcessingTask.performNonScreenshotsScan(this)
        } else {
            log.d("b", "screenshots scan cancelled, initial sync not completed $isInitialSyncFinished or screenShot processing pending $screenshotProcessingCompleted")
        }
    }

    override fun refresh(lorneTroPresentable: ScreenshotsAlbumPresentable) {
        this.lorneTroPresentable = lorneTroPresentable
        // The request is created with this presenter and the value 300 and started right away,
        // before the database is marked dirty and the timestamp is written.
        syncScheduler.create(this, 300L).start()
        vaultSyncManager.markLocalDbDirty()
        // Wall-clock milliseconds are stored under the screenshots timestamp key.
        val currentTime = System.currentTimeMillis()
        preferencesEndPoint.putLong("data_change_type_screenshots_timestamp", currentTime)
    }

    override fun onItemChanged(descriptionItemList: List<*>, attributeStatus: Int) {
        log.i("b", "Scan completed, item found ${descriptionItemList.size}, Attribute status $attributeStatus")
        // A non-empty result list goes to the presentable together with this presenter as its
        // action listener and the unchanged attribute status. An empty list just ends the scan.
        if (descriptionItemList.isNotEmpty()) {
            lorneTroPresentable.showDescriptionActions(descriptionItemList, this, attributeStatus)
        } else {
            lorneTroPresentable.setScanDone()
            log.i("b", "Scan completed, No items found for System Attribute $attributeStatus")
        }
    }

    /**
     * Closes the presentable first and then marks the scan done.
     */
    override fun refresh() {
        lorneTroPresentable.onClose()
        lorneTroPresentable.setScanDone()
    }

    /**
     * Always returns true, whatever the task. It also tells the presentable the scan completed.
     */
    override fun canExecute(task: BundleTask?): Boolean {
        log.i("b", "screenshots scan completed, System Attribute call Success")
        lorneTroPresentable.onScanCompleted()
        return true
    }

    /**
     * Logs a failure and returns true without notifying the presentable, so the scan state is left
     * as it was.
     */
    override fun containsTask(task: BundleTask?): Boolean {
        log.i("b", "screenshots scan completed, System Attribute call Failed")
        return true
    }

    /**
     * Only logs. The same message is logged by prepare.
     */
    override fun release() {
        log.i("b", "screenshots scan completed, Vault sync Failed")
    }

    override fun onTaskEnded(task: BundleTask?) {
    }

    override fun prepare() {
        log.i("b", "screenshots scan completed, Vault sync Failed")
    }
}
