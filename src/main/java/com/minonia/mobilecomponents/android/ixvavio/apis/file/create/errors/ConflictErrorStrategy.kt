/*
 * Resolves failed requests answered with status 409. A DvError whose dvErrorCode is
 * DV_ERROR_REPOSITORY_WRITE_IN_PROCESS is retried with a delay that grows by
 * timeIntervalBetweenRetriesMillis per attempt, until retryCount reaches maxRetriesAllowed. Every
 * other error, and any retry past the limit, returns the original code and exception.
 */
package com.minonia.mobilecomponents.android.ixvavio.apis.file.create.errors

import com.minonia.mobilecomponents.android.ixvavio.apis.base.request.errors.base.NetworkErrorStrategy
import com.minonia.mobilecomponents.android.ixvavio.apis.base.request.errors.data.ErrorResolution
import com.minonia.mobilecomponents.android.ixvavio.apis.base.request.errors.data.RequestPreResult

internal class ConflictErrorStrategy(
    private val maxRetriesAllowed: Int,
    private val timeIntervalBetweenRetriesMillis: Long,
) : NetworkErrorStrategy() {

    override fun handleError(error: RequestPreResult.NetworkError, retryCount: Int): ErrorResolution {
        return if (error is RequestPreResult.DvError) {
            handleDvError(error, retryCount)
        } else {
            ErrorResolution.ReturnNetworkError(error.code, error.exception)
        }
    }

    override fun getNetworkErrorCode(): Int = 409

    private fun handleDvError(dvError: RequestPreResult.DvError, retryCount: Int): ErrorResolution {
        val exception = dvError.exception
        return when {
            // Both conditions must hold, so a matching code at the limit falls to the else branch
            // and is returned as an error.
            exception.dvErrorCode == DV_ERROR_REPOSITORY_WRITE_IN_PROCESS &&
                    retryCount < maxRetriesAllowed -> {
                // Delay grows linearly with each retry
                val retryDelay = timeIntervalBetweenRetriesMillis * (retryCount + 1)
                // With an interval of 500 ms, retryCount 0, 1 and 2 give delays of 500, 1000 and
                // 1500 ms.
                ErrorResolution.Retry(retryDelay)
            }

            else -> ErrorResolution.ReturnNetworkError(dvError.code, exception)
        }
    }

    companion object {
        private const val DV_ERROR_REPOSITORY_WRITE_IN_PROCESS = 2301
    }
}
