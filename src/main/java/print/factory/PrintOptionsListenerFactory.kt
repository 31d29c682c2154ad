package print.factory

import app.print.gallery.DeepLinkHandler
import n50.d_2
import q50.a_2

/**
 * Every get is passed to provider, which decides instance lifetime.
 */
class PrintOptionsListenerFactory(private val module: SelveTroModule, provider: a_2<DeepLinkHandler>) :
    d_2<DeepLinkHandler> {
    private val provider: a_2<DeepLinkHandler>

    init {
        this.provider = provider
    }

    override fun get(): DeepLinkHandler {
        return provider.get()
    }
}
