/*
 * Exposes the coroutine Default and Main dispatchers as CoroutineContext properties.
 */
package app.search2

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

class DispatcherProvider {
    val defaultDispatcher: CoroutineContext = Dispatchers.Default
    val mainDispatcher: CoroutineContext = Dispatchers.Main
}
