/*
 * Handles the album-creation task by clearing the current download request, posting two album
 * feedback messages and stamping the album change time.
 */
package com.minonia.android.search.glue

import app.download.task.BundleTask
import app.download.task.TaskHandler

class AlbumCreationListener internal constructor(private val provider: SearchItemActionProviderImpl) : TaskHandler {
    /**
     * Always approves the task after these side effects.
     */
    override fun canExecute(f: BundleTask): Boolean {
        provider.downloadHelper.setCurrentRequest(null)
        provider.appFeedbackManager.setMessage("NEW_ALBUM")
        provider.appFeedbackManager.setMessage("ADD_PICTURE_TO_ALBUM")
        // Marks album data as changed
        provider.preferencesEndPoint.putLong("data_change_type_album_timestamp", System.currentTimeMillis())
        return true
    }

    override fun onTaskEnded(f: BundleTask) { }

    /**
     * Reports no task as contained, and ending a task does nothing.
     */
    override fun containsTask(f: BundleTask) = false
}
