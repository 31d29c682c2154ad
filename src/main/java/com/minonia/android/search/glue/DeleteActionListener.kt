/*
 * Handles the end of a delete request. It clears the download helper's current request, asks the
 * vault sync manager for a sync and records a delete timestamp in preferences. It reports 5 to the
 * callback once the sync-end lambda runs.
 */
package com.minonia.android.search.glue

import callback.AlbumCallback
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.download.task.BundleTask
import app.download.task.TaskHandler

class DeleteActionListener(
        private val provider: SearchItemActionProviderImpl,
        private val callback: AlbumCallback<Int>
) : TaskHandler {

    override fun canExecute(task: BundleTask): Boolean {
        return provider.run {
            downloadHelper.setCurrentRequest(null)
            log.d("SearchItemActionProviderImpl", "delete terminated, waiting end of reposync")
            // Reports back once the requested repository sync has ended
            SearchItemActionProviderImpl.VaultSyncListener(vaultSyncManager, {
                log.d("SearchItemActionProviderImpl", "end of reposync")
                // The result is posted to the main dispatcher rather than called inline from the
                // sync listener's lambda.
                GlobalScope.launch(contextPool.mainDispatcher) {
                    callback.onResult(5)
                }
            })
            log.d("SearchItemActionProviderImpl", "ask for a reposync for deleted")
            vaultSyncManager.requestSync(null)
            preferencesEndPoint.putLong("data_change_type_delete_timestamp", System.currentTimeMillis())
            true
        }
    }

    override fun onTaskEnded(task: BundleTask) {}

    /**
     * Always answers false, and onTaskEnded does nothing.
     */
    override fun containsTask(task: BundleTask): Boolean = false
}
