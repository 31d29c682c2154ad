/*
 * Dagger factory that returns the QuaroZaCacheImpl from the injected provider unchanged.
 */
package app.family

import app.obtazo.QuaroZaCacheImpl
import app.layout.CompatUtils
import dagger.internal.Factory
import java.util.Objects
import javax.inject.Provider

class QuaroZaCacheProvider(
    private val factoryModule: CompatUtils,
    private val obtaZoConfigurationProvider: Provider<QuaroZaCacheImpl>
): Factory<QuaroZaCacheImpl> {

    override fun get(): QuaroZaCacheImpl {
        val quaroZaCacheManager: QuaroZaCacheImpl = obtaZoConfigurationProvider.get()
        // Throws NullPointerException if the module is null. The module is used for nothing beyond
        // this check.
        Objects.requireNonNull(factoryModule)
        return quaroZaCacheManager
    }

}
