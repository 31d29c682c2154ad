/*
 * Exception holding a numeric code and an optional ErrorResponse, formatted into the message, e.g.
 * code 7, message "Bad" and no errorList give "7:Bad null".
 */
package com.minonia.android.tagging.spm.exceptions

import app.response.ErrorResponse
import java.util.Locale

class SpmException(val code: Int, message: String, val errorList: ErrorResponse?) : Exception(
    String.format(
        Locale.getDefault(),
        "%d:%s %s",
        code,
        message,
        errorList
    )
) {

    companion object {
        const val serialVersionUID: Long = -2593569787027050130L
    }
}
