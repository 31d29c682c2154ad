/*
 * Closed set of three outcomes: retry after a delay, return a coded network error, or return a
 * local exception.
 */
package com.minonia.mobilecomponents.android.ixvavio.apis.base.request.errors.data

import com.minonia.mobilecomponents.android.ixvavio.apis.base.request.response.exceptions.NetworkException

sealed class ErrorResolution {
  /**
   * Wait defaults to zero.
   */
  data class Retry(val waitMillis: Long = 0L) : ErrorResolution()

  data class ReturnNetworkError(val code: Int, val exception: NetworkException) : ErrorResolution()

  data class ReturnLocalError(val exception: Exception) : ErrorResolution()
}
