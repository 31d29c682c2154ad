/*
 * Pairs each exception with a string code so callers can tell failures apart; an HTTP status is
 * kept as its decimal text, and the companion holds the fixed codes for the other cases.
 */
package com.minonia.mobilecomponents.android.playlist

class PlaylistException : Exception {

    val code: String

    constructor(code: String) : super() {
        this.code = code
    }

    constructor(responseCode: Int) : super() {
        code = responseCode.toString()
    }

    constructor(code: String, message: String) : super(message) {
        this.code = code
    }

    constructor(code: String, message: String?, exception: Exception) : super(message, exception) {
        this.code = code
    }

    companion object {
        const val ERR_NULL_RESPONSE = "err_null_repose_body"
        const val ERR_XML = "err_xml"
        const val ERR_IO = "err_io"
        const val ERR_ILLEGAL = "err_illegalargument"
    }
}
