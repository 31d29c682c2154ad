/*
 * Read-only accessors for app-wide settings and login state; implementations decide where the
 * values come from.
 */
package app.session5

interface AppSettings {

    fun isDebugMode(): Boolean

    fun getServerUrl(): String

    fun isAutoBackupEnabled(): Boolean

    fun isSyncEnabled(): Boolean

    fun getRetryCount(): Int

    fun isLoggedIn(): Boolean

    /**
     * Whether label (things) tagging is on.
     */
    fun isLabelTaggingEnabled(): Boolean
}
