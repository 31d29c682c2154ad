package com.minonia.android.features.obtazo

import apiconfig.SncConfigManager
import app.obtazo.PollingIntervalConfiguration

class ObtaZoConfigProvider(private val apiConfigManager: SncConfigManager): PollingIntervalConfiguration {
    /**
     * Read from the config manager on every access, not cached.
     */
    override val pollingInterval: Int
        get() = apiConfigManager.getMemberListRefreshInterval2()
}
