/*
 * Sealed pre-result of a request: Success holds a code and an untyped value, while errors split
 * into coded network errors and local exceptions.
 */
package com.minonia.mobilecomponents.android.ixvavio.apis.base.request.errors.data

import com.minonia.mobilecomponents.android.ixvavio.apis.base.request.response.exceptions.NetworkException
import com.minonia.mobilecomponents.android.ixvavio.apis.base.request.response.exceptions.impl.DvException

sealed class RequestPreResult {
  /**
   * The protected constructor means an Error exists only as a subclass instance.
   */
  open class Error protected constructor() : RequestPreResult()

  open class NetworkError protected constructor(val code: Int, open val exception: NetworkException) : Error()

  class DvError(code: Int, override val exception: DvException) : NetworkError(code, exception)

  /**
   * Builds a plain NetworkException from the message and the optional cause.
   */
  class UnknownNetworkError(code: Int, message: String, e: Exception? = null) : NetworkError(code, NetworkException(message, e))

  class LocalError(val exception: Exception) : Error()

  class Success(val code: Int, val value: Any) : RequestPreResult()
}
