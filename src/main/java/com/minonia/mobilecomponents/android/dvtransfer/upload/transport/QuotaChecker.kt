package com.minonia.mobilecomponents.android.dvtransfer.upload.transport

import androidx.biometric.g_2
import callback.DuplicateCallback
import callback.ResultCallback2
import com.minonia.android.util.Logger
import brabefen.DvtUserApi
import app.cloud.items.CloudItem
import app.download3.FileDetailTaskFactory

/**
 * Handle the checking of quota prior to making an upload.
 */
class QuotaChecker(
    private val log: Logger,
    private val downloadPermissionTaskFactory: FileDetailTaskFactory,
    private val dvtConfigurable: DvtUserApi
) {

    /** Total quota in bytes, -1 until fetched from the server. */
    private var totalOnlineBytes: Long = -1L

    /** Used quota in bytes, -1 until fetched from the server. */
    private var usedOnlineBytes: Long = -1L

    /** Size of all items added. */
    var pendingBytes: Long = 0
        private set

    /** Size of all items uploaded, less the removed ones. */
    var uploadedBytes: Long = 0
        private set

    /** True if checking quota with server. */
    private var checkingRemotely = false

    /** Items waiting to have quota checked. */
    private val waitingItems = com.elsadex.libs.spa.a_2.a<CloudItem>()

    /**
     * Only the first call with no known quota and force false starts a remote check. Items
     * arriving during that check are queued. Otherwise an item is accepted only if its required
     * bytes are strictly below total minus used.
     */
    @Synchronized
    fun handleUsage(
        folderItem: CloudItem,
        force: Boolean,
        listener: UploadListener
    ) {
        log.d(TAG, "handleUsage, checkingSpaceRemotely = $checkingRemotely")

        if (checkingRemotely) {

            waitingItems.add(folderItem)

        } else {

            if (totalOnlineBytes == -1L
                && usedOnlineBytes == -1L
                && !force
            ) {

                log.d(TAG, "handleUsage, check available space remotely")
                // Set before the request starts, so calls arriving in the meantime take the queue
                // branch.
                checkingRemotely = true
                waitingItems.add(folderItem) // add to waitingItems queue will deal with it later

                val requiredBytes = g_2.j(folderItem)
                // This free value comes from the local counters, pending minus uploaded, and not
                // from the server figures used in the other branch.
                val freeBytes = pendingBytes - uploadedBytes

                // make request to server for quota information only if it is first time or if data may have changed
                downloadPermissionTaskFactory.create(
                    requiredBytes,
                    (object : DuplicateCallback() {
                        override fun onSuccess(result: Any?) {
                            val spaceAvailable = result as Boolean
                            // Cleared first so that the replayed handleUsage calls below take the
                            // direct branch instead of re-queuing.
                            clearChecking()
                            if (!spaceAvailable) {
                                log.d(TAG, "handleUsage, remotely, onQuotaExceeded")
                                // On refusal every queued item is dropped, and the listener gets a
                                // single onCancelled rather than one per item.
                                waitingItems.clear()

                                listener.onCancelled() // not enough quota
                            } else {
                                // update current usage per quota check call
                                setOnlineStorageAll(dvtConfigurable.getTimestampFor("onlineStorageAll"))
                                setOnlineStorageUsed(dvtConfigurable.getTimestampFor("onlineStorageUsed"))
                                // resume the waiting list tasks
                                for (item in waitingItems) {
                                    // force is true, so a replayed item never starts a second
                                    // remote check. Because checkingRemotely is false, it is never
                                    // added to waitingItems while the loop runs.
                                    handleUsage(item, true, listener)
                                }
                                waitingItems.clear()
                            }
                        }

                        override fun onError(error: Exception?): Boolean {
                            // waitingItems is kept and the quota stays at -1. The next handleUsage
                            // starts a new remote check, and the queued items are replayed only on
                            // a later success.
                            clearChecking()
                            return listener.onError(folderItem, error)
                        }
                    }) as ResultCallback2<Boolean>,
                    freeBytes
                ).execute()

            } else {
                val requiredBytes = g_2.j(folderItem)
                // Example: total 1000, used 400 gives 600 free. An item needing 600 is cancelled
                // because the test is strict. With force true and both values still -1, this is 0.
                val freeBytes = totalOnlineBytes - usedOnlineBytes

                if (requiredBytes < freeBytes) {
                    log.d(
                        TAG, "handleUsage, we still have enough space, {fr: %d, rq: %d}",
                        freeBytes, g_2.j(folderItem)
                    )
                    // The accepted amount is counted as used, so later items in the same batch see
                    // less free space.
                    usedOnlineBytes += g_2.j(folderItem)
                    listener.onEnqueued(folderItem)

                } else {
                    log.d(
                        TAG,
                        "handleUsage, onQuotaExceeded, {fr: %d, rq: %d}",
                        freeBytes,
                        g_2.j(folderItem)
                    )
                    listener.onCancelled() // not enough quota
                }
            }
        }
    }

    fun fileAdded(folderItem: CloudItem) {

        log.d(
            TAG, "fileAdded, item size=${g_2.j(folderItem)}"
        )

        pendingBytes += g_2.j(folderItem)
    }

    fun fileRemoved(folderItem: CloudItem) {

        log.d(
            TAG, "fileRemoved, item size=${g_2.j(folderItem)}"
        )

        uploadedBytes -= g_2.j(folderItem)
    }

    fun fileUploaded(folderItem: CloudItem) {

        log.d(
            TAG, "fileUploaded, item size=${g_2.j(folderItem)}"
        )

        uploadedBytes += g_2.j(folderItem)
    }

    /**
     * Forces a fresh remote check on the next handleUsage but keeps the pending and uploaded
     * totals. checkingRemotely is left unchanged.
     */
    fun reset() {
        waitingItems.clear()
        totalOnlineBytes = -1L
        usedOnlineBytes = -1L
    }

    fun clearAll() {
        waitingItems.clear()
        totalOnlineBytes = -1L
        usedOnlineBytes = -1L
        pendingBytes = 0L
        uploadedBytes = 0L
    }

    fun clearChecking() {
        checkingRemotely = false
    }

    /**
     * Sets the total quota in bytes.
     */
    fun setOnlineStorageAll(totalOnlineBytes: Long) {
        this.totalOnlineBytes = totalOnlineBytes
    }

    fun setOnlineStorageUsed(usedOnlineBytes: Long) {
        this.usedOnlineBytes = usedOnlineBytes
    }

    companion object {
        private const val TAG = "c0"
    }
}
