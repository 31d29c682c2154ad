/*
 * Dagger Factory for DeepLinkHandler that passes each get() call on to the supplied provider.
 * Whether the result is new or shared is left to that provider.
 */
package print.factory

import app.print.gallery.DeepLinkHandler
import dagger.internal.Factory
import javax.inject.Provider

class PrintOptionsListenerFactory(private val module: SelveTroModule, provider: Provider<DeepLinkHandler>) :
    Factory<DeepLinkHandler> {
    private val provider: Provider<DeepLinkHandler>

    init {
        this.provider = provider
    }

    override fun get(): DeepLinkHandler {
        return provider.get()
    }
}
