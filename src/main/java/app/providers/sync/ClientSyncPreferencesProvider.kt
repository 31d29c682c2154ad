package app.providers.sync

import app.nab.NabLanguageProvider
import input.text.TextFieldUtils
import n50.d_2
import q50.a_2

class ClientSyncPreferencesProvider(private val module: TextFieldUtils, private val provider: a_2<NabLanguageProvider>) : d_2<NabLanguageProvider> {
    override fun get(): NabLanguageProvider {
        // Each call returns whatever the wrapped provider yields; nothing is cached here.
        val clientSyncPreferencesImpl = provider.get()
        return clientSyncPreferencesImpl
    }
}
