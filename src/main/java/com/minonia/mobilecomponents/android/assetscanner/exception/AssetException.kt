/*
 * Carries a string error code along with the usual message and cause, and integer codes are stored
 * as their decimal text. Wrapping another AssetException keeps that exception's code, while any
 * other cause gets code "0".
 */
package com.minonia.mobilecomponents.android.assetscanner.exception

class AssetException : Exception {
    companion object {
        const val ERR_GENERIC = "err_generic"
        const val ERR_FILE_NOT_FOUND = "err_filenotfound"
        const val ERR_HTTP_CODE = "err_httpcode"
        const val SCAN_FAILED = 705L
    }

    var code: String

    constructor(code: String) : super() {
        this.code = code
    }

    constructor(code: Int) {
        this.code = code.toString()
    }

    constructor(code: String, detailMessage: String?) : super(detailMessage) {
        this.code = code
    }

    constructor(code: Int, detailMessage: String?) : super(detailMessage) {
        this.code = code.toString()
    }

    constructor(code: String, detailMessage: String?, exception: Exception) : super(
        detailMessage,
        exception
    ) {
        this.code = code
    }

    constructor(exception: Exception) : super(exception) {
        code = if (exception is AssetException) {
            exception.code
        } else {
            "0"
        }
    }

    /**
     * The code is always prefixed. When no detail message or cause was given, super.message is
     * null and the text ends in "null".
     */
    override val message: String
        get() = "Abnormal situation Code $code / ${super.message}"
}
