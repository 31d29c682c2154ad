/*
 * Callback pair notified when a session starts and stops.
 */
package app.session3

interface SessionListener {
    fun onSessionStart()
    fun onSessionStop()
}
