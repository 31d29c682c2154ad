/*
 * Resolves failed requests answered with status 400. handleError sends DvError failures to
 * handleDvError, which retries only the two listed dvErrorCode values while retryCount is below
 * maxRetriesAllowed. Any other NetworkError, or a retry limit that has been reached, returns the
 * original code and exception unchanged.
 */
package com.minonia.mobilecomponents.android.ixvavio.apis.file.create.errors

import com.minonia.mobilecomponents.android.ixvavio.apis.base.request.errors.base.NetworkErrorStrategy
import com.minonia.mobilecomponents.android.ixvavio.apis.base.request.errors.data.ErrorResolution
import com.minonia.mobilecomponents.android.ixvavio.apis.base.request.errors.data.RequestPreResult

internal class BadRequestErrorStrategy(
    private val maxRetriesAllowed: Int,
) : NetworkErrorStrategy() {

    override fun handleError(error: RequestPreResult.NetworkError, retryCount: Int): ErrorResolution =
        if (error is RequestPreResult.DvError) {
            handleDvError(error, retryCount)
        } else {
            ErrorResolution.ReturnNetworkError(error.code, error.exception)
        }

    /**
     * handleError itself never compares error.code with this value.
     */
    override fun getNetworkErrorCode(): Int = 400

    private fun handleDvError(dvError: RequestPreResult.DvError, retryCount: Int): ErrorResolution {
        val exception = dvError.exception
        return when (exception.dvErrorCode) {
            // With maxRetriesAllowed 2, retryCount 0 and 1 yield Retry and retryCount 2 returns
            // the error; a limit of 0 or less never retries.
            DV_ERROR_INVALID_REQUEST_BODY, DV_ERROR_FILE_STREAM_INVALID ->
                if (retryCount < maxRetriesAllowed) {
                    ErrorResolution.Retry()
                } else {
                    ErrorResolution.ReturnNetworkError(dvError.code, exception)
                }

            else -> ErrorResolution.ReturnNetworkError(dvError.code, exception)
        }
    }

    companion object {
        private const val DV_ERROR_INVALID_REQUEST_BODY = 2206
        private const val DV_ERROR_FILE_STREAM_INVALID = 2216
    }
}
