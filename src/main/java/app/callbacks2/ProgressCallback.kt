/*
 * Receives progress messages as text and errors as exceptions.
 */
package app.callbacks2

interface  ProgressCallback {
    fun onMessage(message: String)

    fun onError(exception: Exception)

}
