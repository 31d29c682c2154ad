/*
 * Gives callers a single entry point for configuration. Config lookups, observer registration,
 * preference registration and config requests are forwarded to ConfigurationManager. Presence
 * checks and version resets go straight to SncConfigStore, using the identifier's baseUrl and
 * fileKey. The alias methods at the end call the same paths, so results do not depend on which
 * name is used.
 */
package com.minonia.mobilecomponents.android.snc.manager

import com.minonia.mobilecomponents.android.snc.model.ConfigIdentifier
import com.minonia.mobilecomponents.android.snc.store.SncConfigStore
import config.update.ConfigurationListener
import config.update.SncConfiguration

class ConfigurationFacade(private val configurationManager: ConfigurationManager, private val sncConfigStore: SncConfigStore) {

    /**
     * Splits the identifier into the baseUrl and fileKey pair that the store takes, which is the
     * same pair ConfigurationManager checks before migrating legacy data.
     */
    fun hasConfig(configIdentifier: ConfigIdentifier): Boolean {
        return sncConfigStore.hasConfig(configIdentifier.baseUrl, configIdentifier.fileKey)
    }

    fun resetConfigVersion(configIdentifier: ConfigIdentifier) {
        sncConfigStore.resetConfigVersion(configIdentifier.baseUrl, configIdentifier.fileKey)
    }

    fun getConfigValue(key: String): Any? = configurationManager.getConfigValue(key = key)

    fun registerObserver(configurationObserver: ConfigurationListener) = configurationManager.registerObserver(configurationObserver)

    /**
     * Returns whatever the manager call returns, which is Unit, because the manager only registers
     * the key, type and default with the settings object.
     */
    fun <T> getPreferenceValue(clazz: Class<T>, key: String, defaultValue: Any) = configurationManager.getPreferenceValue(clazz, key, defaultValue)

    fun requestConfig(sncConfigurable: SncConfiguration) = configurationManager.requestConfig(sncConfigurable)

    // Other names the callers use for the members above.
    fun <T> registerConfig(clazz: Class<T>, key: String, defaultValue: Any) = getPreferenceValue(clazz, key, defaultValue)

    fun <T> registerConfiguration(clazz: Class<T>, key: String, defaultValue: Any) = getPreferenceValue(clazz, key, defaultValue)

    /**
     * Both read aliases end in the same settings lookup as getConfigValue, so they return the same
     * value for a key, or null.
     */
    fun getConfiguration(key: String): Any? = getConfigValue(key)

    fun getConfig(key: String): Any? = getConfigValue(key)
}
