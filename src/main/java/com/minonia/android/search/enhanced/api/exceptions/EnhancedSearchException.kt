package com.minonia.android.search.enhanced.api.exceptions

import com.minonia.android.search.enhanced.api.errors.ErrorList

/**
 * A failed enhanced search request: the HTTP code and message, and the parsed error body.
 */
class EnhancedSearchException(
    val code: Int,
    message: String?,
    val errors: ErrorList?
) : Exception(message)
