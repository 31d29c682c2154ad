/*
 * Configuration contract extending DvRequestConfig with an enabled flag, a nullable base URL,
 * config identifiers and service names.
 */
package config.update

import com.minonia.mobilecomponents.android.snc.model.ConfigIdentifier
import ixvavio.config.DvRequestConfig

interface SncConfiguration : DvRequestConfig {
    val isEnabled: Boolean
    fun getBaseUrl2(): String?
    val configIdentifiers: Array<ConfigIdentifier>
    val serviceNames: Array<String>
}
