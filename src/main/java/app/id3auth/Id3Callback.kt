/*
 * Receives a flow's outcome: plain success, or an integer error code.
 */
package app.id3auth

interface Id3Callback {
    fun onSuccess()
    fun onError(errorCode: Int)
}
