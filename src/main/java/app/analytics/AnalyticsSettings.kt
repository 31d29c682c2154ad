/*
 * Read-only analytics identifiers, update time and enabled flag, plus flush().
 */
package app.analytics

interface AnalyticsSettings {
    val appServiceId : String

    val appId: String

    val lastUpdateTime: Long

    val userId: String

    val sessionId: String

    val isEnabled: Boolean

    fun flush()
}
