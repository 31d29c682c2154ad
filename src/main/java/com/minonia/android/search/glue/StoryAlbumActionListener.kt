/*
 * Task handler whose containsTask only logs the task and answers false, while canExecute clears
 * the download helper's current request and always answers true; onTaskEnded does nothing, so each
 * task it sees leaves no state behind here.
 */
package com.minonia.android.search.glue

import app.download.task.BundleTask
import app.download.task.TaskHandler

class StoryAlbumActionListener(
    private val actionProvider: SearchItemActionProviderImpl
) : TaskHandler {
    override fun containsTask(actionTask: BundleTask): Boolean {
        actionProvider.log.d(
            "SearchItemActionProviderImpl",
            "playStory, saveStoryAsAlbum, actionError: $actionTask"
        )
        return false
    }

    override fun onTaskEnded(actionTask: BundleTask) {
    }

    override fun canExecute(actionTask: BundleTask): Boolean {
        actionProvider.downloadHelper.setCurrentRequest(null)
        return true
    }
}
