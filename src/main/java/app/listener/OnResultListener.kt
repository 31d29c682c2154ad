/*
 * Contract for receiving a result as a one-argument function of unspecified types.
 */
package app.listener

interface OnResultListener {
    fun onResult(callback: Function1<*, *>)
}
