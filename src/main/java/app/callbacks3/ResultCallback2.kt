/*
 * Callback interface that hands back a two-argument function as its result.
 */
package app.callbacks3

import kotlin.jvm.functions.Function2

interface ResultCallback2 {
    fun onResult(result: Function2<*, *, *>)
}
