/*
 * Dagger factory that hands out whatever RequestHeaderProvider the injected provider returns,
 * adding no caching or changes of its own.
 */
package app.collections2

import androidx.compose.animation.core.l_2
import app.auth4.RequestHeaderProvider
import dagger.internal.Factory
import javax.inject.Provider

class CollectionManagerConfigProvider(
    private val module: l_2,
    private val configurationProvider: Provider<RequestHeaderProvider>
): Factory<RequestHeaderProvider> {

    override fun get(): RequestHeaderProvider {
        return configurationProvider.get()
    }
}
