/*
 * Exception that can carry an error code and an ApiErrorResponse besides the message; only the
 * three-argument constructor sets them, others keep errorCode 0 and errorList null.
 */
package com.minonia.android.quaroza.exception

import app.error.ApiErrorResponse

class QuaroZaException : Exception {
    var errorCode: Int? = 0
    var errorList: ApiErrorResponse? = null

    constructor() : super()
    constructor(message: String?) : super(message)
    constructor(errorCode: Int?, message: String?, errorList: ApiErrorResponse?) : super(message) {
        this.errorCode = errorCode
        this.errorList = errorList
    }

    constructor(message: String, throwable: Throwable) : super(message, throwable)
    constructor(throwable: Throwable) : super(throwable)
}
