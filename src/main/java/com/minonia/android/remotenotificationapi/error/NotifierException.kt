package com.minonia.android.remotenotificationapi.error

import errors.ErrorModelList
import java.util.Locale

/**
 * An Exception representing an error Model with code, message and errors
 */
class NotifierException(
  val code: Int,
  message: String,
  errorModelList: ErrorModelList?
) : Exception(String.format(Locale.getDefault(),
      "%d:%s %s", code, message, errorModelList)) {
}
