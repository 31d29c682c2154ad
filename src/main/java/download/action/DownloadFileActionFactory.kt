/*
 * Adapts the dialog-layer download factory to ItemFactory by passing each id straight to it and
 * returning the action it creates.
 */
package download.action

import app.dialog3.DownloadFileActionFactory as UiDownloadFileActionFactory
import app.download.task.DownloadFileAction
import app.providers3.ItemFactory

class DownloadFileActionFactory(private val uiDownloadFileActionFactory: UiDownloadFileActionFactory) :
    ItemFactory {
    override fun create(id: Long): DownloadFileAction {
        return uiDownloadFileActionFactory.create(id)
    }
}
