/*
 * Base throwable carrying an integer error code, with the message "Code: " plus that code.
 */
package com.minonia.android.features.sharedstorage.network

open class ErrorThrowable(val errorCode: Int, cause: Throwable? = null) : Throwable("Code: $errorCode", cause) {
    companion object {
        const val UNKNOWN_ERROR = 666
    }
}
