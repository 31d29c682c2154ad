package config.update

import com.minonia.mobilecomponents.android.snc.exception.SncException

/**
 * A container of the callback
 */
interface ConfigurationListener {

    /**
     * Called on any configuration update process's attempt
     */
    fun configurationUpdated(isSuccess: Boolean, exception: SncException?)
}
