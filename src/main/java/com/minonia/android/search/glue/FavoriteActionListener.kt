package com.minonia.android.search.glue

import app.download.task.BundleTask
import app.download.task.TaskHandler

class FavoriteActionListener(private val provider: SearchItemActionProviderImpl) : TaskHandler {

    /**
     * On success, clears the file action, asks for a vault sync and stamps the favorite change
     * time, then returns true.
     */
    override fun actionPerformed(task: BundleTask) = provider.run {
        logger.d("SearchItemActionProviderImpl", "addToFavorites actionPerformed: $task")
        downloadHelper.setFileAction(null)
        vaultSyncManager.requestSync()
        preferencesEndPoint.putLong("data_change_type_favorite_timestamp", System.currentTimeMillis())
        true
    }

    override fun onTaskEnded(task: BundleTask) {}

    override fun actionError(task: BundleTask) = provider.run {
        logger.d("SearchItemActionProviderImpl", "addToFavorites actionError: $task")
        false
    }
}
