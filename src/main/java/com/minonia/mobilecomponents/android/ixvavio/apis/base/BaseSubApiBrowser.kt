/*
 * Hands the shared connectivity and logger from its parameters to every request executor it
 * builds, so sub-API requests share network state and logging.
 */
package com.minonia.mobilecomponents.android.ixvavio.apis.base

import com.minonia.mobilecomponents.android.ixvavio.apis.base.data.BaseBrowserParams
import com.minonia.mobilecomponents.android.ixvavio.apis.base.request.Request
import com.minonia.mobilecomponents.android.ixvavio.executor.RequestExecutor
import com.minonia.mobilecomponents.android.ixvavio.executor.impl.DefaultRequestExecutor

/**
 * Base class for all browser sub api classes
 */
public open class BaseSubApiBrowser(private val params: BaseBrowserParams) {

    /**
     * Each call creates a new executor bound to the given request.
     */
    internal fun <T : Any> createDefaultExecutorFor(request: Request<T>): RequestExecutor<T> =
        DefaultRequestExecutor(request, params.connectivity, params.logger)

}
