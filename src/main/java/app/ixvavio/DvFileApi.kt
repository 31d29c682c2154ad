/*
 * Describes backend file operations: listing file nodes for a query and path with a request body
 * and headers, finalizing a Files set at a path, resolving URLs and exposing headers.
 */
package app.ixvavio

import com.bridato.syncdrive.android.model.ModelException
import com.minonia.mobilecomponents.android.ixvavio.model.dv.finalize.Files
import com.minonia.mobilecomponents.android.ixvavio.repo.FileNode
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException
import okhttp3.RequestBody
import query.ClientSyncItemRepositoryQuery

interface DvFileApi {
    /**
     * Listing failures surface as DvtException, and finalizing failures as ModelException.
     */
    @Throws(DvtException::class)
    fun listFileNodes(
        query: ClientSyncItemRepositoryQuery?,
        path: String?,
        requestBody: RequestBody?,
        headers: Map<String?, String?>?
    ): List<FileNode?>?

    @Throws(ModelException::class)
    fun finalizeFile(files: Files?, path: String?): String?

    fun resolveUrl(url: String?): String?

    val headers: Map<String?, String?>?
}
