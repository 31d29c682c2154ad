/*
 * Exposes two read-only boolean states, enabled and visible.
 */
package app.auth5

interface BooleanStateProvider {

    val isEnabled: Boolean
    val isVisible: Boolean

}
