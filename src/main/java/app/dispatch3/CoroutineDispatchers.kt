/*
 * Exposes the Main and Default dispatchers as CoroutineContext values; each getter returns the
 * same dispatcher captured when the instance is created.
 */
package app.dispatch3

import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

/**
 * Hosts the predefined coroutine dispatchers.
 */
class CoroutineDispatchers {

	private val mainDispatcher = Dispatchers.Main
	private val defaultDispatcher = Dispatchers.Default

	fun getMainDispatcher(): CoroutineContext {
		return mainDispatcher
	}

	fun getDefaultDispatcher(): CoroutineContext {
		return defaultDispatcher
	}

}
