package app.callbacks3

import callback.p_2

/**
 * A single-method callback whose result is never null.
 */
interface ResultCallback2 {
    fun onResult(result: p_2)
}
