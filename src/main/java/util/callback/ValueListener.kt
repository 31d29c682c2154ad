/*
 * Single-method callback that receives one value of type T.
 */
package util.callback

interface ValueListener<T> {
    fun onValue(value: T)
}
