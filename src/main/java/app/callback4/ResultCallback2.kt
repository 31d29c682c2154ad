/*
 * Callback that receives either a typed result or the failure Throwable.
 */
package app.callback4

interface ResultCallback2<T> {
    fun onSuccess(result: T)
    fun onFailure(error: Throwable)
}
