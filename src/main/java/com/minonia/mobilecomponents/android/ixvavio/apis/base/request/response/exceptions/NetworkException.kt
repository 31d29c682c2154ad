/*
 * Network failure exception compared by exact class and message only, ignoring the cause and stack
 * trace.
 */
package com.minonia.mobilecomponents.android.ixvavio.apis.base.request.response.exceptions

open class NetworkException(val errorMessage: String, e: Exception? = null) : Exception(errorMessage, e) {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // Requires an exact class match, so a subclass instance never equals a base instance.
    if (javaClass != other?.javaClass) return false
    other as NetworkException
    if (errorMessage != other.errorMessage) return false
    return true
  }

  override fun hashCode(): Int {
    return errorMessage.hashCode()
  }
}
