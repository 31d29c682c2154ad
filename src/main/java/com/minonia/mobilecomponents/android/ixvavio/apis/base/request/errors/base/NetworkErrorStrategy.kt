package com.minonia.mobilecomponents.android.ixvavio.apis.base.request.errors.base

import com.minonia.mobilecomponents.android.ixvavio.apis.base.request.errors.data.ErrorResolution
import com.minonia.mobilecomponents.android.ixvavio.apis.base.request.errors.data.RequestPreResult

/**
 * Decides how a request reacts to a network error with one HTTP status code. A request keeps at
 * most one strategy per code.
 */
abstract class NetworkErrorStrategy {

    /**
     * Returns whether to retry the request or to return the error, given how many times it was
     * already retried.
     */
    abstract fun handleError(error: RequestPreResult.NetworkError, retryCount: Int): ErrorResolution

    /**
     * The HTTP status code this strategy handles.
     */
    abstract fun getNetworkErrorCode(): Int

    override fun toString(): String = "${javaClass.simpleName}(code=${getNetworkErrorCode()})"
}
