/*
 * Dagger factory that hands out DvRemoteFileAdapter by delegating to an injected provider,
 * alongside a held TextFieldUtils module.
 */
package app.providers.sync

import app.inject.datalayer.DvRemoteFileAdapter
import input.text.TextFieldUtils
import dagger.internal.Factory
import javax.inject.Provider

class RemoteFileManagerHelperProvider(private val module: TextFieldUtils, private val provider: Provider<DvRemoteFileAdapter>) : Factory<DvRemoteFileAdapter> {
    /**
     * Calls the wrapped provider on every request, so scoping follows it.
     */
    override fun get(): DvRemoteFileAdapter {
        val remoteFileManagerHelperImpl = provider.get()
        return remoteFileManagerHelperImpl
    }
}
