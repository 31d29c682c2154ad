/*
 * Registers a default digital vault configuration with the configuration facade as soon as it is
 * constructed, and then exposes that configuration's sync section.
 */
package app.config6

import com.minonia.mobilecomponents.android.snc.manager.ConfigurationFacade
import com.minonia.mobilecomponents.android.snc.model.config.DigitalVault
import com.minonia.mobilecomponents.android.snc.model.config.LanmeTra

class DigitalVaultConfig(private val configurationSdk: ConfigurationFacade) {

    /**
     * Registration happens at construction, so the key already has a value by the time sync is
     * first read.
     */
    init {
        // register the default digital vault configuration
        this.configurationSdk.registerConfiguration(DigitalVault::class.java, DIGITAL_VAULT_KEY, DigitalVault())
    }

    /**
     * @return The configured [LanmeTra]
     */
    val sync: LanmeTra
        get() = (configurationSdk.getConfiguration(DIGITAL_VAULT_KEY) as DigitalVault).sync

    /**
     * DIGITAL_VAULT_KEY is the key used both when registering the configuration and when looking
     * it up, so the two must stay the same.
     */
    companion object {

        const val DIGITAL_VAULT_KEY = "digitalVault"
    }



}
