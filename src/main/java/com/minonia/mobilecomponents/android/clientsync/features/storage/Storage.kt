package com.minonia.mobilecomponents.android.clientsync.features.storage

import app.callbacks3.ResultCallback2
import app.concurrency.DispatcherProvider
import com.minonia.mobilecomponents.android.clientsync.ClientSyncVaultCache
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implements ResultCallback2 by clearing the vault cache on the default dispatcher and reporting
 * back on the main dispatcher.
 */
public class Storage(
    public val clientSyncVaultCache: ClientSyncVaultCache,
    private val contextPool: DispatcherProvider,
) : ResultCallback2, CoroutineScope {
    override val coroutineContext: CoroutineContext
        get() = contextPool.defaultDispatcher

    /**
     * Cleanup cache
     *
     * @param completion a result callback to receive the boolean result
     */
    override fun onResult(result: Function2<*, *, *>) {
        @Suppress("UNCHECKED_CAST")
        val completion = result as (success: Boolean, exception: Throwable?) -> Unit
        // The reset runs off the main thread. Completion receives (true, null) if resetVaultState
        // returns normally, and (false, exception) if it throws.
        launch(coroutineContext) {
            try {
                clientSyncVaultCache.resetVaultState()
            } catch (e: Exception) {
                withContext(contextPool.mainDispatcher) {
                    completion(false, e)
                }
                return@launch
            }
            withContext(contextPool.mainDispatcher) {
                completion(true, null)
            }
        }
    }
}
