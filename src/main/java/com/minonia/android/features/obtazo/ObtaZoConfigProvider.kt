package com.minonia.android.features.obtazo

import apiconfig.SncConfigManager
import app.obtazo.PollingIntervalConfiguration

class ObtaZoConfigProvider(private val apiConfigManager: SncConfigManager): PollingIntervalConfiguration {
    /**
     * Read from the config manager on every access, not cached.
     */
    override fun getPollingInterval(): Int =
        apiConfigManager.getMemberListRefreshInterval2()
}
