/*
 * Dagger factory that hands out NabLanguageProvider by delegating to an injected provider,
 * alongside a held TextFieldUtils module.
 */
package app.providers.sync

import app.nab.NabLanguageProvider
import input.text.TextFieldUtils
import dagger.internal.Factory
import javax.inject.Provider

class ClientSyncPreferencesProvider(private val module: TextFieldUtils, private val provider: Provider<NabLanguageProvider>) : Factory<NabLanguageProvider> {
    /**
     * Calls the wrapped provider on every request, so scoping follows it.
     */
    override fun get(): NabLanguageProvider {
        val clientSyncPreferencesImpl = provider.get()
        return clientSyncPreferencesImpl
    }
}
