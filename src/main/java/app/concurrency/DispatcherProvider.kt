/*
 * Exposes the Main and Default coroutine dispatchers, both as properties and as getters typed as
 * CoroutineContext.
 */
package app.concurrency

import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

class DispatcherProvider {
    /**
     * JvmName gives each property getter a JVM name distinct from the explicit get methods below.
     */
    @get:JvmName("mainDispatcherValue")
    val mainDispatcher = Dispatchers.Main
    @get:JvmName("defaultDispatcherValue")
    val defaultDispatcher = Dispatchers.Default
    fun getMainDispatcher(): CoroutineContext = mainDispatcher
    fun getDefaultDispatcher(): CoroutineContext = defaultDispatcher
}
