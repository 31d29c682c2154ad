/*
 * Declares two no-argument callbacks, one for accepting and one for dismissing.
 */
package app.analytics5

interface ActionCallbacks {
    fun onAccept()
    fun onDismiss()
}
