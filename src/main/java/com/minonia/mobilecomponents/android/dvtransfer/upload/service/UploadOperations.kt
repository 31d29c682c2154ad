package com.minonia.mobilecomponents.android.dvtransfer.upload.service

import android.net.Uri
import app.cloud.items.CloudItem
import com.minonia.mobilecomponents.android.ixvavio.model.dv.chunk.ChunkBody
import com.minonia.mobilecomponents.android.ixvavio.model.dv.query.ContentChallenge
import com.minonia.mobilecomponents.android.ixvavio.model.dv.query.QueryChallengeDetails
import com.minonia.mobilecomponents.android.ixvavio.model.dv.query.QueryChallengeResponse
import com.minonia.mobilecomponents.android.ixvavio.repo.FileNode
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.ContentCreateRequestOkHttp
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.ContentRequest
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.FileRequestItemMetadata
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.gui.callback.TransportCallback
import okhttp3.RequestBody

/**
 * Steps of an upload: querying the content challenge, sending content, and creating file entries,
 * plus pause, resume and cancel of content transfer.
 */
interface UploadOperations {
    fun pause()

    fun resume()

    fun cancel()

    fun queryChallengeDetails(
        localPath: String,
        uri: Uri,
        contentChallenge: ContentChallenge,
    ): QueryChallengeDetails

    fun queryChallenge(contentRequest: ContentRequest): QueryChallengeResponse

    /**
     * transportCallback may be null.
     */
    fun createContent(
        contentCreateRequest: ContentCreateRequestOkHttp,
        transportCallback: TransportCallback?,
    ): ChunkBody

    fun createFiles(
        repoName: String,
        repoType: String,
        url: String,
        requestBody: RequestBody,
        headers: Map<String, String>,
    ): List<FileNode>

    /**
     * Creates the file entries for a single item, using that item's checksum and content token.
     */
    fun createFilesForItem(
        metadata: FileRequestItemMetadata,
        folderItem: CloudItem,
    ): List<FileNode>
}
