/*
 * Dagger factory that takes an ObtaZoManager from the injected provider and returns it.
 */
package app.family

import app.obtazo.ObtaZoManager
import app.layout.CompatUtils
import dagger.internal.Factory
import java.util.Objects
import javax.inject.Provider

class ObtaZoConfigurationProvider(
    private val factoryModule: CompatUtils,
    private val obtaZoConfigurationProvider: Provider<ObtaZoManager?>
): Factory<ObtaZoManager?> {

    override fun get(): ObtaZoManager? {
        val obtaZoConfiguration = obtaZoConfigurationProvider.get()
        Objects.requireNonNull(factoryModule)
        // A null from the provider becomes a NullPointerException here instead of reaching
        // callers.
        return obtaZoConfiguration!!
    }

}
