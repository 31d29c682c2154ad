/*
 * A single callback that the preferences service invokes once preferences are configured.
 */
package app.di5

interface UserPreferencesConfigurable {
    fun onConfigured()
}
