/*
 * Task handler that, whenever asked whether it can execute a task, logs the call, reports 6 to the
 * album callback, requests a vault sync and answers true; onTaskEnded does nothing.
 */
package com.minonia.android.search.glue

import callback.AlbumCallback
import app.download.task.BundleTask
import app.download.task.TaskHandler

class SelveTroActionListener(
    private val provider: SearchItemActionProviderImpl,
    private val callback: AlbumCallback<Int>
) : TaskHandler {
    override fun canExecute(actionTask: BundleTask?): Boolean {
        provider.log.d(
            "SearchItemActionProviderImpl",
            "onSelveTroActionPerformed"
        )
        callback.onResult(6)
        provider.requestVaultSync()
        return true
    }

    /**
     * Never claims a task, whatever task is passed.
     */
    override fun containsTask(actionTask: BundleTask?): Boolean {
        return false
    }

    override fun onTaskEnded(actionTask: BundleTask?) {
    }
}
