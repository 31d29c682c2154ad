/*
 * Creates a DownloadFileAction for a given task id.
 */
package app.providers3

import app.download.task.DownloadFileAction

interface ItemFactory {
    fun create(taskId: Long): DownloadFileAction
}
