/*
 * Typed outcome of a request: success with a code and value, or an error that is either local or a
 * coded network failure.
 */
package com.minonia.mobilecomponents.android.ixvavio.apis.base.request.response

import com.minonia.mobilecomponents.android.ixvavio.apis.base.request.response.exceptions.NetworkException

sealed class Response<out T: Any> {

  data class Success<out T: Any>(
    val code: Int,
    val value: T
  ) : Response<T>()

  /**
   * The protected constructor means Error is built only through a subclass.
   */
  open class Error<out T: Any> protected constructor(open val exception: Exception) : Response<T>()

  data class LocalError<out T: Any>(override val exception: Exception) : Error<T>(exception)

  data class NetworkError<out T: Any>(val code: Int, override val exception: NetworkException): Error<T>(exception)
}
