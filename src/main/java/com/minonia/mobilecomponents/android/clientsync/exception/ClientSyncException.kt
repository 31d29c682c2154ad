/*
 * Exception of the client sync component that holds either a string code (given as text or
 * converted from an int) or an HTTP status paired with a dvErrorCode, with an optional message and
 * cause.
 */
package com.minonia.mobilecomponents.android.clientsync.exception

/**
 * Exception raised by the client sync component.
 */
public class ClientSyncException : Exception {
    var code: String? = null
    var httpCode: Int = 0
    var dvErrorCode: Int = 0

    public constructor(code: String, message: String, exception: Exception) : super(message, exception) {
        this.code = code
    }

    public constructor(code: String, message: String) : super(message) {
        this.code = code
    }

    public constructor(code: Int) : super() {
        this.code = code.toString()
    }

    public constructor(code: String) : super() {
        this.code = code
    }

    public constructor(code: Int, message: String) : super(message) {
        this.code = code.toString()
    }

    /**
     * This constructor leaves code null, so message shows null in its place.
     */
    public constructor(httpCode: Int, dvErrorCode: Int) : super() {
        this.httpCode = httpCode
        this.dvErrorCode = dvErrorCode
    }

    /**
     * When no message was passed, super.message is null and the template prints null after the
     * slash.
     */
    public override val message: String
        get() = "Abnormal situation Code $code/${super.message}"

    public companion object {
        public const val ERR_FOLDER_FULL: String = "err_folder_full"
    }
}
