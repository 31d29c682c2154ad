/*
 * Deletes one shared item as a queued task and reports the result to the task handler. accept
 * builds a purge delete request holding the item's path and hands it to FileNodeService along with
 * the share URL and URI from the client. A completed call leads to canExecute, and a
 * ModelException leads to containsTask.
 */
package com.minonia.android.features.obtazo

import android.os.Bundle
import app.download.task.BundleTask
import app.download.task.TaskHandler
import app.features.FileNodeService
import quaroza.QuaroZaClient
import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided
import com.bridato.syncdrive.android.model.ModelException
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.DeleteRequest
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.DeleteQueryParameters
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.minonia.mobilecomponents.android.ixvavio.interfaces.dv.IxvaVio
import com.minonia.mobilecomponents.android.ixvavio.repo.Path
import javax.inject.Provider

@AutoFactory
class DeleteObtaZoItemOperation(
    private val ixvaVioProvider: Provider<IxvaVio>,
    @Provided private val shareTokenProvider: Provider<String>,
    @Provided private val deviceInfo: QuaroZaClient,
    @Provided private val deleteOperation: FileNodeService
) : BundleTask {

    private var arguments: Bundle? = null

    override fun accept(bundle: Bundle, taskHandler: TaskHandler?): Boolean {
        arguments = bundle
        // If there is no item under description_item, the task does nothing and calls neither
        // callback, but it still returns true.
        val item =
            bundle.getSerializable("description_item") as DescriptionItem?

        item?.let {
            val request = DeleteRequest()
            request.repoName = item.repoName
            val params = DeleteQueryParameters()
            val path = Path(item.idPathFile)
            // The branch list holds only this item's idPathFile, so each task deletes a single
            // path.
            val paths = mutableListOf<Path>()
            paths.add(path)
            params.isPurge = true
            params.listOfBranches = paths
            try {
                deleteOperation.deleteItem(
                    ixvaVioProvider,
                    shareTokenProvider,
                    deviceInfo.shareUrl,
                    deviceInfo.shareUri.toString(),
                    request,
                    params,
                    it.fileType
                )
                taskHandler?.canExecute(this)
            } catch (e: ModelException) {
                // Only ModelException is caught here. Any other exception thrown by deleteItem
                // leaves accept without either callback.
                taskHandler?.containsTask(this)
            }
        }
        return true
    }

    override fun getPriority(): Int = 1

    /**
     * Throws if called before accept has stored a bundle.
     */
    override fun getBundle(): Bundle = arguments!!
}
