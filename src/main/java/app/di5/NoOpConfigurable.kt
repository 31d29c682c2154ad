/*
 * Implements the configurable callback with an onConfigured that does nothing.
 */
package app.di5

class NoOpConfigurable : UserPreferencesConfigurable {
    override fun onConfigured() {
        // NO-OP
    }
}
