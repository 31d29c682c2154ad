package app.config7

import apiconfig.SncConfigManager
import measure.ValueProvider

/**
 * Adapter to use [SncConfigManager] as a [ValueProvider].
 */
class ApiConfigAdapter(private val apiConfigManager: SncConfigManager) :
    ValueProvider {
    /**
     * Delegates to getBatteryLevel2 on every call; nothing is cached here.
     */
    override fun getValue() = apiConfigManager.getBatteryLevel2()

}
