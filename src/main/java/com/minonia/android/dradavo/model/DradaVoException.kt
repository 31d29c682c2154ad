package com.minonia.android.dradavo.model

/**
 * A space saver run that could not be completed.
 */
open class DradaVoException(message: String, cause: Throwable? = null) : Exception(message, cause)
