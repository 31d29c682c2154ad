/*
 * Exposes the allowed scan-path list: the constructor reads the "scanPaths" preference once, with
 * an empty AllowedMediaList as the default. getAllowedList fetches the same key from the config
 * provider.
 */
package com.bridato.syncdrive.android.ui.scanpaths

import com.minonia.android.snc.provider.SncConfigProvider
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.snc.manager.ConfigurationFacade
import app.config9.AllowedListProvider
import app.config9.AllowedMediaList

class ScanPathsProviderImpl(
    private val sncConfigProvider: SncConfigProvider,
    configurationSdk: ConfigurationFacade,
    private val log: Logger
) : AllowedListProvider {
    init {
        configurationSdk.getPreferenceValue(AllowedMediaList::class.java, "scanPaths", AllowedMediaList())
    }

    /**
     * Each call asks the config provider again; this class caches nothing.
     */
    override fun getAllowedList() =
        sncConfigProvider.getConfigObject("scanPaths", AllowedMediaList::class.java)
}
