/*
 * These helpers start a suspend lambda, with or without a receiver, or resume an existing Unit
 * continuation. Each one intercepts the continuation with the dispatcher from its context and
 * resumes it with Unit through the internal cancellable resume, which is why the opt-in is needed.
 */
@file:OptIn(InternalCoroutinesApi::class)

package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.resumeCancellableWith

// A failure while starting is delivered to the completion and then rethrown.
public fun <T> (suspend () -> T).startCoroutineAndResume(
    completion: Continuation<T>
) {
    runCatching {
        // createCoroutineUnintercepted does not run the body; it starts only when resumed on the
        // dispatcher picked by intercepted().
        this.createCoroutineUnintercepted(completion).intercepted().resumeCancellableWith(Result.success(Unit), null)
    }.onFailure {
        completion.resumeWithException(it)
        throw it
    }
}

public fun <R, T> (suspend R.() -> T).startCoroutineWithReceiver(
    receiver: R,
    completion: Continuation<T>
) {
    runCatching {
        this.createCoroutineUnintercepted(receiver, completion).intercepted()
            .resumeCancellableWith(Result.success(Unit), null)
    }.onFailure {
        completion.resumeWithException(it)
        throw it
    }
}

/**
 * The completion passed in may be a different continuation from this one, and it is the one that
 * receives a failure before the rethrow.
 */
fun Continuation<Unit>.resumeUnitWith(completion: Continuation<*>) {
    runCatching {
        intercepted().resumeCancellableWith(Result.success(Unit), null)
    }.onFailure {
        completion.resumeWithException(it)
        throw it
    }
}
