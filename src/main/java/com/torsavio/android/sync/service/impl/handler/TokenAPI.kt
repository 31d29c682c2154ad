package com.torsavio.android.sync.service.impl.handler

import com.torsavio.android.exceptions.SyncPlatformServiceException
import event.Event2 as Event

/**
 * The interface to be implemented to use the functionality of the TokenHandler
 */
interface TokenAPI {
    /**
     * Does based on the errorcode
     */
    @Throws(SyncPlatformServiceException::class)
    fun doActionBasedOnError(errorCode: Int, event: Event)

    /**
     * Get's the dv tokens
     */
    @Throws(SyncPlatformServiceException::class)
    fun getTokens(event: Event)
}
