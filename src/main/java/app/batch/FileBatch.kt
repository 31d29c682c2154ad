/*
 * Wraps a list of file request item metadata as one batch.
 */
package app.batch

import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.FileRequestItemMetadata

data class FileBatch(val files: List<FileRequestItemMetadata>)
