/*
 * Carries the batch items whose file creation failed together with the DvtException behind it,
 * reusing that exception's message.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.batch.exception

import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.FileRequestItemMetadata
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException

internal data class BatchFileCreationException(
    val items: List<FileRequestItemMetadata>,
    override val cause: DvtException,
): Exception(cause.message, cause)
