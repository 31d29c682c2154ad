/*
 * Fills the FileCleanup role with an apply that does nothing.
 */
package ui.settings.noop

class NoOpSettingsAction : FileCleanup {
    override fun apply() {
        // no-op
    }
}
