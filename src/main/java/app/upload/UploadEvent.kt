/*
 * Sealed upload events: a possibly null list of created file nodes, or one file's metadata after
 * its chunks are uploaded.
 */
package app.upload

import com.minonia.mobilecomponents.android.ixvavio.repo.FileNode
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.FileRequestItemMetadata

sealed class UploadEvent {
    data class FilesCreated(val files: List<FileNode>?) : UploadEvent()
    data class ChunksUploaded(val file: FileRequestItemMetadata) : UploadEvent()
}
