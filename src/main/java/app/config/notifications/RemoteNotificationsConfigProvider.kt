/*
 * Registers a default NotifierSncConfig under a fixed key when constructed, then reads the key
 * back on each property access, falling back to a new instance when the stored value is null or
 * not a NotifierSncConfig.
 */
package app.config.notifications

import com.minonia.mobilecomponents.android.snc.manager.ConfigurationFacade
import remotenotification.NotifierSncConfig

/**
 * Remote notifications configuration provider
 */
class RemoteNotificationsConfigProvider(
    private val configurationSdk: ConfigurationFacade
) {

    /**
     * Registration runs in init, so the key is known to the facade before any read.
     */
    init {
        configurationSdk.registerConfig(
                NotifierSncConfig::class.java,
                CONFIG_KEY_REMOTE_NOTIFICATIONS,
                NotifierSncConfig()
        )
    }

    val remoteNotificationsConfig: NotifierSncConfig
        get() {
            val config: Any? = configurationSdk.getConfig(CONFIG_KEY_REMOTE_NOTIFICATIONS)
            return if (config != null &&
                    NotifierSncConfig::class.java.isAssignableFrom(config.javaClass)) {
                config as NotifierSncConfig
            } else NotifierSncConfig::class.java.newInstance()
        }

    companion object {
        private const val CONFIG_KEY_REMOTE_NOTIFICATIONS = "remoteNotifications"
    }
}
