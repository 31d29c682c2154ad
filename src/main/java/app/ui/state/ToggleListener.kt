/*
 * An open listener whose visibility and reset callbacks do nothing until a subclass overrides
 * them.
 */
package app.ui.state

open class ToggleListener {
    open fun onVisibilityChanged(isVisible: Boolean) {
    }

    open fun onReset() {
    }
}
