/*
 * Dagger factory that hands out ApiRequestHeaders by delegating to an injected provider, alongside
 * a held TextFieldUtils module.
 */
package app.providers.sync

import apirequest.ApiRequestHeaders
import input.text.TextFieldUtils
import dagger.internal.Factory
import javax.inject.Provider

class ClientSyncConfigurableProvider(private val module: TextFieldUtils, private val provider: Provider<ApiRequestHeaders>) : Factory<ApiRequestHeaders> {
    /**
     * Calls the wrapped provider on every request, so scoping follows it.
     */
    override fun get(): ApiRequestHeaders {
        val clientSyncConfigurableImpl = provider.get()
        return clientSyncConfigurableImpl
    }
}
