package app.concurrency

import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

/**
 * Holds no state; every call returns the same Main or Default dispatcher.
 */
class DispatcherProvider {
    private val mainDispatcher = Dispatchers.Main
    private val defaultDispatcher = Dispatchers.Default
    fun getMainDispatcher(): CoroutineContext = mainDispatcher
    fun getDefaultDispatcher(): CoroutineContext = defaultDispatcher
}
