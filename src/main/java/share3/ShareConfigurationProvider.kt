/*
 * Supplies the request config from the injected provider to Dagger. The module check comes after
 * get, so a null module throws a NullPointerException after the config was built.
 */
package share3

import app.quaroza.api.QuaroZaRequestConfig
import dagger.internal.Factory
import javax.inject.Provider
import java.util.Objects
import kotlinx.coroutines.channels.h

class ShareConfigurationProvider(
    private val module: h,
    private val shareConfigurationProvider: Provider<QuaroZaRequestConfig>
) : Factory<QuaroZaRequestConfig> {
    override fun get(): QuaroZaRequestConfig {
        val shareConfiguration = shareConfigurationProvider.get()
        Objects.requireNonNull(module)
        return shareConfiguration
    }
}
