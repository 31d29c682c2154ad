package com.minonia.android.seltevex.model

/**
 * Reports a failed delete request; the cause, when known, is the error that stopped it.
 */
class SelteVexException(message: String, cause: Throwable? = null) : Exception(message, cause)
