/*
 * Registers a default SharedStorageSncModel under the key "sharedStorage" when constructed, and
 * reads that key back cast to the model, or null.
 */
package com.minonia.android.features.sharedstorage.ui

import com.minonia.mobilecomponents.android.snc.manager.ConfigurationFacade
import sharedstorage.SharedStorageSncModel
import javax.inject.Inject

class SharedStorageConfigHolder @Inject constructor(private val configurationSdk: ConfigurationFacade) {

    init {
        SharedStorageSncModel().let {
            configurationSdk.registerConfiguration(SharedStorageSncModel::class.java, "sharedStorage", it)
        }
    }
    fun getSharedStorageConfig(): SharedStorageSncModel? {
        return configurationSdk.getConfiguration("sharedStorage") as SharedStorageSncModel?
    }
}
