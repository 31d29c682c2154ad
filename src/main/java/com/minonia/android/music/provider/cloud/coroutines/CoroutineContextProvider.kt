/*
 * Hands out Dispatchers.Main as a coroutine context, resolved lazily on first read and overridable
 * by subclasses.
 */
package com.minonia.android.music.provider.cloud.coroutines

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

open class CoroutineContextProvider {

    private val mainContext: CoroutineContext by lazy {
        Dispatchers.Main
    }

    open val main: CoroutineContext
        get() = mainContext
}
