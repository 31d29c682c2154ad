/*
 * Translates a DV error code into a DvtException carrying a fixed error key. Codes 2300 and 2310
 * get their own keys and messages. Six other codes share the clear-progress key, and anything else
 * becomes a generic error.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.batch.utils

import com.minonia.mobilecomponents.android.ixvavio.apis.base.request.response.exceptions.impl.DvException
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException

class ErrorMapper {
    fun mapException(dvException: DvException): DvtException {
        // Codes are matched by their string form. For example, 2113 yields err_clear_progress_db,
        // and an unlisted code yields err_generic with no message.
        return when (dvException.dvErrorCode.toString()) {
            "2300" -> DvtException(
                "err_user_quota_exceeded",
                "createFinalize got HTTP Status 413 with DV Error Code 2300. Quota exceeded!"
            )
            "2310" -> DvtException(
                "err_folder_full",
                "createFinalize got HTTP Status 413 with DV Error Code 2310. Folder is full!"
            )
            "1069" -> createClearProgressException()
            "1078" -> createClearProgressException()
            "2002" -> createClearProgressException()
            "2113" -> createClearProgressException()
            "2206" -> createClearProgressException()
            "2216" -> createClearProgressException()
            else -> DvtException("err_generic")
        }
    }

    /**
     * Shared by the six codes that map to the same key.
     */
    private fun createClearProgressException(): DvtException = DvtException("err_clear_progress_db")

}
