package app.config2

import javax.inject.Provider

/**
 * Configuration class for remote notification services.
 *
 * @property userUidProvider Provides the user UID for notification registration
 * @property requestHeadersProvider Provides headers required for notification service requests
 * @property urlProvider Provides the base URL for notification services
 */
class RemoteNotificationConfig(
    val userUidProvider: Provider<String>,
    val requestHeadersProvider: Provider<Map<String, String>>,
    val urlProvider: Provider<String>,
)
