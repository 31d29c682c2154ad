package com.minonia.android.coroutines

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

/**
 * Hands out coroutine contexts for background work: each context runs on the shared pool of I/O threads
 * and has its own supervisor job, so a scope built on it can be cancelled on its own and one failing
 * coroutine does not cancel the others of the scope.
 */
class ContextPool {

    /** A new context for a coroutine scope. */
    fun getContext(): CoroutineContext = SupervisorJob() + Dispatchers.IO

    /** Same as [getContext]. */
    fun get(): CoroutineContext = getContext()
}
