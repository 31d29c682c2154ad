/*
 * Blocks the calling thread until the executor calls the done function it is given, turning
 * callback-style work into a synchronous call.
 */
package com.bridato.syncdrive.android.model.util

import com.minonia.android.util.Logger
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class ThreadHelper(
    val log: Logger
) {

    private suspend fun runSynchronouslySuspended(executor: (isDone: () -> Unit) -> Unit) =
        suspendCoroutine { cont ->
            log.d("javaClass", "runSynchronouslySuspended")
            // If isDone is never called, runSynchronously never returns.
            executor.invoke { cont.resume(Unit) }
        }

    fun runSynchronously(executor: (isDone: () -> Unit) -> Unit) = runBlocking {
        log.d("javaClass", "runSynchronously")
        runSynchronouslySuspended(executor)
    }
}
