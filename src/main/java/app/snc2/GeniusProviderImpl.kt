/*
 * On construction, registers a default DashboardConfig under the key "genius". Each read then
 * fetches that key from the SDK and casts the result to DashboardConfig?.
 */
package app.snc2

import app.config.DashboardConfig
import com.minonia.mobilecomponents.android.snc.manager.ConfigurationFacade

class GeniusProviderImpl(configurationSdk: ConfigurationFacade) : GeniusProvider {

    private val configSdk = configurationSdk

    init {
        configurationSdk.registerConfig(DashboardConfig::class.java, "genius", DashboardConfig())
    }

    override val genius: DashboardConfig?
        get() = configSdk.getConfig("genius") as DashboardConfig?
}
