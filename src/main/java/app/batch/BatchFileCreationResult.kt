/*
 * Holds two lists from creating a batch of files: request item metadata and finalized file nodes.
 */
package app.batch

import com.minonia.mobilecomponents.android.ixvavio.repo.FileNode
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.FileRequestItemMetadata

data class BatchFileCreationResult(val items: List<FileRequestItemMetadata>, val finalizedItems: List<FileNode>)
