/*
 * Declares the base for objects that run one Request and return its Response, typed by the
 * request's result.
 */
package com.minonia.mobilecomponents.android.ixvavio.executor

import com.minonia.mobilecomponents.android.ixvavio.apis.base.request.Request
import com.minonia.mobilecomponents.android.ixvavio.apis.base.request.response.Response

abstract class RequestExecutor<T : Any>(
    protected val request: Request<T>,
) {
    abstract fun execute(): Response<T>
}
