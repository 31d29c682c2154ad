/*
 * Supplies the main-thread dispatcher as a coroutine context, resolved lazily on first access.
 */
package com.minonia.android.music.provider.spotify.coroutines

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

class CoroutineContextProvider {
    val mainContext: CoroutineContext by lazy { Dispatchers.Main }
}
