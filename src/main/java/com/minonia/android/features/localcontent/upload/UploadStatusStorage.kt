/*
 * Keeps an in-memory upload status for each item, keyed by h.Q applied to the item's uri string,
 * and tells weakly held observers about every save. Constructing an instance publishes it as the
 * static instance, so the most recently built one is what getInstance returns. saveUploadStatus
 * updates the map under its lock and then schedules one main-dispatcher coroutine per observer.
 * getUploadStatus reads the map and falls back to PENDING, so an unknown item and a removed one
 * look the same.
 */
package com.minonia.android.features.localcontent.upload

import android.annotation.SuppressLint
import androidx.compose.foundation.h
import app.cloud.items.CloudItem
import app.concurrency.DispatcherProvider
import com.minonia.android.util.Logger
import java.lang.ref.WeakReference
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class UploadStatusStorage(log: Logger, coroutineContextProvider: DispatcherProvider) {

    enum class UploadStatus {
        UPLOAD_STATUS_NONE,             // Item is out of scope of upload
        UPLOAD_STATUS_PENDING,          // Default status
        UPLOAD_STATUS_IN_PROGRESS,      // Item is uploading
        UPLOAD_STATUS_COMPLETED,        // Item has been uploaded
    }

    private val log: Logger
    private val coroutineContextProvider: DispatcherProvider
    /**
     * Guarded by synchronizing on the map itself. An absent key reads as PENDING, never as NONE.
     */
    private val uploadStatuses = HashMap<String, UploadStatus>()
    /**
     * References are weak, so registration does not keep observers alive. Cleared references stay
     * in the list and are skipped when notified.
     */
    private val observers = ArrayList<WeakReference<UploadStatusObserver>>()
    init {
        this.log = log
        this.coroutineContextProvider = coroutineContextProvider
        log.d(TAG, "init")
        // Each new instance replaces the previous static instance.
        instance = this
    }

    fun registerUploadStatusObserver(observable: UploadStatusObserver) {
        log.d(TAG, "registerUploadStatusObserver: $observable")
        synchronized(observers) {
            // Registering the same observer again, compared with ==, adds nothing.
            if (!observers.any { it.get() == observable }) {
                observers.add(WeakReference(observable))
            }
        }
    }

    fun saveUploadStatus(folderItem: CloudItem, status: UploadStatus) {
        val fileKey = h.Q(folderItem.uri?.toString())
        log.d(TAG, "saveUploadStatus $fileKey")
        // When no key is produced, nothing is stored and no observer is notified.
        if (fileKey != null) {
            synchronized(uploadStatuses) {
                // NONE removes the entry, so a later getUploadStatus returns PENDING instead of
                // NONE.
                if (status == UploadStatus.UPLOAD_STATUS_NONE) {
                    uploadStatuses.remove(fileKey)
                } else {
                    uploadStatuses[fileKey] = status
                }
            }
            log.d(TAG, "notifyObservers ${folderItem.uri}")
            synchronized(observers) {
                // Delivery is asynchronous on the main dispatcher, after this method returns. An
                // observer collected before its coroutine runs is simply skipped.
                observers.forEach { weakReference ->
                    GlobalScope.launch(coroutineContextProvider.getMainDispatcher()) {
                        weakReference.get()?.onUploadStatusChanged(folderItem, status)
                    }
                }
            }
        }
    }

    fun getUploadStatus(folderItem: CloudItem): UploadStatus {
        val fileKey = h.Q(folderItem.uri?.toString())
        log.d(TAG, "uploadStatus $fileKey")
        // A null key or a missing entry both yield PENDING.
        return fileKey?.let { synchronized(uploadStatuses) { uploadStatuses.get(it) } } ?: UploadStatus.UPLOAD_STATUS_PENDING
    }

    companion object {

        private val TAG = "UploadStatusStorage"

        @SuppressLint("StaticFieldLeak")
        private var instance: UploadStatusStorage? = null

        @JvmStatic
        fun getInstance(): UploadStatusStorage? {
            return instance
        }
    }

}
