/*
 * Follows up a favorite request. On canExecute it clears the current request, asks for a vault
 * sync, stores a favorite timestamp and returns true. containsTask only logs the task as an error
 * and answers false.
 */
package com.minonia.android.search.glue

import app.download.task.BundleTask
import app.download.task.TaskHandler

class FavoriteActionListener(private val provider: SearchItemActionProviderImpl) : TaskHandler {

    override fun canExecute(task: BundleTask) = provider.run {
        log.d("SearchItemActionProviderImpl", "addToFavorites actionPerformed: $task")
        downloadHelper.setCurrentRequest(null)
        vaultSyncManager.requestSync(null)
        preferencesEndPoint.putLong("data_change_type_favorite_timestamp", System.currentTimeMillis())
        true
    }

    override fun onTaskEnded(task: BundleTask) {}

    override fun containsTask(task: BundleTask) = provider.run {
        log.d("SearchItemActionProviderImpl", "addToFavorites actionError: $task")
        false
    }
}
