/*
 * Exception tagged with a string code whose message always prefixes that code, so code ERR_URL
 * without a message reads "Abnormal situation Code err_url/ null".
 */
package com.minonia.mobilecomponents.android.thumbnailmanager.utils.exception

internal class ThumbnailException : Exception {
    companion object {
        const val ERR_URL = "err_url"
    }

    var code: String

    override val message: String
        get() = "Abnormal situation Code $code/ ${super.message}"

    constructor(code: String) {
        this.code = code
    }

    constructor(code: String, message: String) : super(message) {
        this.code = code
    }
}
