package com.minonia.mobilecomponents.android.dvtransfer.upload.service

import android.net.Uri
import android.text.TextUtils
import app.cloud.items.CloudItem
import app.finalize.ChallengeService
import app.finalize.ChunkUploader
import app.finalize.FileFinalizer
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.ixvavio.model.dv.chunk.ChunkBody
import com.minonia.mobilecomponents.android.ixvavio.model.dv.query.ContentChallenge
import com.minonia.mobilecomponents.android.ixvavio.model.dv.query.QueryChallengeDetails
import com.minonia.mobilecomponents.android.ixvavio.model.dv.query.QueryChallengeResponse
import com.minonia.mobilecomponents.android.ixvavio.repo.FileNode
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.ContentCreateRequestOkHttp
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.ContentRequest
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.FileRequestItemMetadata
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.gui.callback.TransportCallback
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException
import okhttp3.RequestBody
import javax.inject.Provider

/**
 * The finalizer and challenge service are fetched from their providers on every call. The chunk
 * uploader is one shared instance, and it is the only thing pause, resume and cancel act on.
 */
internal class UploadOperationsImpl(
    private val log: Logger,
    private val fileCreateOperationProvider: Provider<FileFinalizer>,
    private val contentCreateOperation: ChunkUploader,
    private val contentQueryOperationProvider: Provider<ChallengeService>,
) : UploadOperations {
    /**
     * Only content transfer is paused; file creation and challenge queries are unaffected.
     */
    override fun pause() {
        log.d("c", "pauseUpload")
        contentCreateOperation.onPaused()
    }

    override fun resume() {
        log.d("c", "resumeUpload")
        contentCreateOperation.onResumed()
    }

    override fun cancel() {
        log.d("c", "cancelUpload")
        contentCreateOperation.cancel()
    }

    @Throws(DvtException::class)
    override fun createFiles(
        repoName: String,
        repoType: String,
        url: String,
        requestBody: RequestBody,
        headers: Map<String, String>,
    ): List<FileNode> {
        log.d("c", "fileCreateOperation called to create file under repository - $repoName")
        // Uses a fresh provider lookup on every call.
        return fileCreateOperationProvider.get().executeFinalize(
            repoName,
            repoType,
            url,
            requestBody,
            headers,
        )
    }

    @Throws(DvtException::class)
    override fun createContent(
        contentCreateRequest: ContentCreateRequestOkHttp,
        transportCallback: TransportCallback?,
    ): ChunkBody {
        log.d(
            "c",
            "contentCreateOperation for fileName - ${contentCreateRequest.fileName}",
        )
        return contentCreateOperation.create3(contentCreateRequest, transportCallback)
    }

    override fun createFilesForItem(
        metadata: FileRequestItemMetadata,
        folderItem: CloudItem,
    ): List<FileNode> {
        log.d("c", "fileCreateOperation for " + folderItem.name)
        val checksum = folderItem.checksum
        val contentToken = folderItem.contentToken
        // True when either the checksum or the content token is null or empty, since
        // TextUtils.isEmpty treats null as empty.
        val contentTokenNullOrEmpty = TextUtils.isEmpty(checksum) || TextUtils.isEmpty(contentToken)
        // setPending and finalizeWithRetry each call get(). The pending state set here reaches
        // finalizeWithRetry only if the provider returns the same finalizer both times.
        fileCreateOperationProvider.get().setPending(contentTokenNullOrEmpty, checksum, contentToken)
        return fileCreateOperationProvider.get().finalizeWithRetry(metadata)
    }

    override fun queryChallengeDetails(
        localPath: String,
        uri: Uri,
        contentChallenge: ContentChallenge,
    ): QueryChallengeDetails {
        return contentQueryOperationProvider.get().queryChallengeDetail2(localPath, uri, contentChallenge)
    }

    override fun queryChallenge(contentRequest: ContentRequest): QueryChallengeResponse {
        return contentQueryOperationProvider.get().queryChallenge2(contentRequest)
    }
}
