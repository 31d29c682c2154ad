/*
 * Callback with a nullable byte count for progress and a no-argument completion call.
 */
package app.cloud3

interface Callback2 {

    fun onProgress(bytes: Long?)

    fun onDone()
}
