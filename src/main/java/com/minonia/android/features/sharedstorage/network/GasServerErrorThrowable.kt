/*
 * Server-side error for shared storage, whose code is given directly or derived from a Retrofit
 * Response by errorCodeFor. SharedStorageDialogs branches on these codes and picks its connection
 * message for TIMEOUT and MAX_RETRIES_EXCEEDED.
 */
package com.minonia.android.features.sharedstorage.network

import okhttp3.ResponseBody
import retrofit2.Response

/**
 * Representation of error in network layers
 */
class GasServerErrorThrowable(errorCode: Int) : ErrorThrowable(errorCode) {
    companion object {
        const val TIMEOUT = 600
        const val TIMEOUT_TEXT = "timeout"

        const val MAX_RETRIES_EXCEEDED = 601
        const val MAX_RETRIES_EXCEEDED_TEXT = "ConnectionRetryCount"

        const val BAD_REQUEST = 400
        const val UNAUTHORISED = 401
        const val FORBIDDEN = 403
        const val USER_DOESNT_EXIST = 404

        const val INTERNAL_SYSTEM_ERROR = 500
        const val RPG_SUBSYSTEM_ACCESS_ERROR = 503
    }

    /**
     * Only the response's status code is used; the body is not read.
     */
    constructor(response: Response<ResponseBody>) : this(errorCodeFor(response))

}

/**
 * Keeps any listed code unchanged and folds every other status into UNKNOWN_ERROR. For example, a
 * 502 response becomes UNKNOWN_ERROR while a 403 stays 403.
 */
private fun errorCodeFor(response: Response<ResponseBody>): Int =
        when(response.code()) {
            GasServerErrorThrowable.UNAUTHORISED -> GasServerErrorThrowable.UNAUTHORISED
            GasServerErrorThrowable.FORBIDDEN -> GasServerErrorThrowable.FORBIDDEN
            GasServerErrorThrowable.USER_DOESNT_EXIST -> GasServerErrorThrowable.USER_DOESNT_EXIST
            GasServerErrorThrowable.INTERNAL_SYSTEM_ERROR -> GasServerErrorThrowable.INTERNAL_SYSTEM_ERROR
            GasServerErrorThrowable.RPG_SUBSYSTEM_ACCESS_ERROR -> GasServerErrorThrowable.RPG_SUBSYSTEM_ACCESS_ERROR
            GasServerErrorThrowable.BAD_REQUEST -> GasServerErrorThrowable.BAD_REQUEST
            GasServerErrorThrowable.TIMEOUT -> GasServerErrorThrowable.TIMEOUT
            GasServerErrorThrowable.MAX_RETRIES_EXCEEDED -> GasServerErrorThrowable.MAX_RETRIES_EXCEEDED
            else -> ErrorThrowable.UNKNOWN_ERROR
        }
