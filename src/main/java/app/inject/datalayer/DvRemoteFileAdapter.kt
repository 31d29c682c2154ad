/*
 * Implements DvFileApi on top of a DvFileDataSource that is built once with a callback that does
 * nothing. Listing passes the query's repository name and type through with the request details,
 * and resolveUrl builds the repository endpoint from config plus the user uid. Finalizing hands
 * the files to the metadata writer together with the config, and headers come from the download
 * request factory.
 */
package app.inject.datalayer

import app.download2.DownloadRequestFactory
import app.ixvavio.DvFileApi
import query.ClientSyncItemRepositoryQuery
import app.sync.metadata.MetadataXmlWriter
import apiconfig.SncConfigManager
import auth2.AuthSession
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.DvFileDataSource
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.DvFileDataSourceFactory
import com.minonia.mobilecomponents.android.ixvavio.model.dv.finalize.Files
import com.minonia.mobilecomponents.android.ixvavio.repo.FileNode
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.gui.callback.TransportCallback
import java.util.Objects
import okhttp3.RequestBody
import transfer.TransferStats

class DvRemoteFileAdapter(
    remoteFileManagerImplFactory: DvFileDataSourceFactory,
    private val metaDataXMLGenerator: MetadataXmlWriter,
    private val apiConfigManager: SncConfigManager,
    private val authenticationManager: AuthSession,
    private val remoteFileRequestBuilder: DownloadRequestFactory
) : DvFileApi {

    /**
     * Built once at construction. Transfer stats, progress and chunk references reported to this
     * callback are dropped.
     */
    private val remoteFileManagerImpl: DvFileDataSource = remoteFileManagerImplFactory.create(NoOpTransportCallback())

    /**
     * A null query sends a null repository name and type to the data source.
     */
    override fun listFileNodes(
        clientSyncItemRepositoryQuery: ClientSyncItemRepositoryQuery?,
        url: String?,
        requestBody: RequestBody?,
        headers: Map<String?, String?>?
    ): List<FileNode?>? = remoteFileManagerImpl.listFiles(
        clientSyncItemRepositoryQuery?.repositoryName,
        clientSyncItemRepositoryQuery?.repositoryType,
        url,
        requestBody,
        headers
    )

    override fun resolveUrl(repoName: String?): String? {
        val userUid = authenticationManager.userUid
        // This only checks that the builder is non-null. The URL does not use it.
        Objects.requireNonNull(remoteFileRequestBuilder)
        // The result joins baseUrl, userPath, uid, repositoryPath, repoName, requestEndpoint and
        // ?asyncSupported=false with no separators added. A null repoName is appended as the text
        // null.
        return StringBuilder(apiConfigManager.baseUrl)
            .append(apiConfigManager.userPath)
            .append(userUid)
            .append(apiConfigManager.repositoryPath)
            .append(repoName)
            .append(apiConfigManager.requestEndpoint)
            .append("?asyncSupported=false")
            .toString()
    }

    override fun finalizeFile(files: Files?, xmlFileName: String?): String? = metaDataXMLGenerator.serializeFiles(files, apiConfigManager, xmlFileName)

    /**
     * Evaluated on each access, so timezoneHeaders is called again every time.
     */
    override val headers: Map<String?, String?>?
        get() = remoteFileRequestBuilder.timezoneHeaders()

    /**
     * Used only to build the data source; every callback is ignored.
     */
    private class NoOpTransportCallback : TransportCallback {
        override fun onTransferStats(stats: TransferStats?) {
        }

        override fun onProgress(progress: Int) {
        }

        override fun onChunkRef(chunkRef: TransportCallback.ChunkRef?) {
        }

    }
}
