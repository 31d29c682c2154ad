package com.minonia.android.search.enhanced.api.errors

/**
 * The error body of a failed enhanced search request, as parsed by Gson. Nothing reads its
 * content yet; it is kept with the exception for logging.
 */
class ErrorList
