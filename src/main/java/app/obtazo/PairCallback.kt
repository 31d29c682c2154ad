/*
 * Receives two Serializable values together in one onResult call.
 */
package app.obtazo

import java.io.Serializable

interface PairCallback {
    fun onResult(first: Serializable, second: Serializable)
}
