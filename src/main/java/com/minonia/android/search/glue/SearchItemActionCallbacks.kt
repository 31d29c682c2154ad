/*
 * A task handler that claims no tasks and lets every task run, clearing the download helper's
 * current request each time it approves one.
 */
package com.minonia.android.search.glue

import app.download.task.BundleTask
import app.download.task.TaskHandler

class SearchItemActionCallbacks(private val actionProvider: SearchItemActionProviderImpl) : TaskHandler {
    override fun containsTask(task: BundleTask): Boolean {
        return false
    }

    override fun onTaskEnded(task: BundleTask) {}

    override fun canExecute(task: BundleTask): Boolean {
        actionProvider.downloadHelper.setCurrentRequest(null)
        return true
    }
}
