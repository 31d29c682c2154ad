/*
 * Lets an operation record a StatusCode and tell a TaskHandler that it has ended.
 */
package com.minonia.android.features.obtazo

import app.download.task.BundleTask
import app.download.task.TaskHandler

interface OperationStatus {
    val statusCode: StatusCode?

    fun setStatusCode(statusCode: StatusCode?)

    /**
     * Stores the status before notifying, so the handler sees the new code; the implementer must
     * also be a BundleTask for the cast to succeed.
     */
    fun reportStatus(status: StatusCode, taskHandler: TaskHandler?) {
        setStatusCode(status)
        taskHandler?.onTaskEnded(this as BundleTask)
    }

    enum class StatusCode(val value: Int) {
        UNKNOWN(-1),
        NO_ERROR(0),
        ERROR_DUPLICATE(2079),
        ERROR_STORAGE_FULL(0x8FC),
        ERROR_REPO_LOCK(0x8FD),
        ERROR_MAX_FILE_ALLOWED_IN_SHARED_FOLDER(0x906);

        companion object
    }
}
