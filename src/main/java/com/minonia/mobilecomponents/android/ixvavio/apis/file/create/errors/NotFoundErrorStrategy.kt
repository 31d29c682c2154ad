/*
 * Resolves failed requests answered with status 404. Only a DvError with dvErrorCode
 * DV_ERROR_REPOSITORY_NOT_FOUND is retried, and only while retryCount is below maxRetriesAllowed.
 * Each such retry first runs actionForDvError2100, so the callback fires once per retry and not at
 * all once the limit is reached. All other errors return their code and exception.
 */
package com.minonia.mobilecomponents.android.ixvavio.apis.file.create.errors

import com.minonia.mobilecomponents.android.ixvavio.apis.base.request.errors.base.NetworkErrorStrategy
import com.minonia.mobilecomponents.android.ixvavio.apis.base.request.errors.data.ErrorResolution
import com.minonia.mobilecomponents.android.ixvavio.apis.base.request.errors.data.RequestPreResult

internal class NotFoundErrorStrategy(
    private val maxRetriesAllowed: Int,
    private val actionForDvError2100: () -> Unit,
) : NetworkErrorStrategy() {

    override fun getNetworkErrorCode() = 404

    override fun handleError(error: RequestPreResult.NetworkError, retryCount: Int): ErrorResolution {
        return if (error is RequestPreResult.DvError) {
            handleDvError(error, retryCount)
        } else {
            ErrorResolution.ReturnNetworkError(error.code, error.exception)
        }
    }

    private fun handleDvError(dvError: RequestPreResult.DvError, retryCount: Int): ErrorResolution {
        val exception = dvError.exception
        return when {
                exception.dvErrorCode == DV_ERROR_REPOSITORY_NOT_FOUND &&
                retryCount < maxRetriesAllowed -> {
                // The callback runs synchronously before Retry is returned, and an exception
                // thrown here propagates out of handleError.
                actionForDvError2100.invoke()
                ErrorResolution.Retry()
            }
            else -> ErrorResolution.ReturnNetworkError(dvError.code, exception)
        }
    }

    companion object {
        private const val DV_ERROR_REPOSITORY_NOT_FOUND = 2100
    }
}
