/*
 * Dagger factory that hands out ItemRepositoryFactory by delegating to an injected provider,
 * alongside a held TextFieldUtils module.
 */
package app.providers.sync

import app.inject.datalayer.ItemRepositoryFactory
import input.text.TextFieldUtils
import dagger.internal.Factory
import javax.inject.Provider

class RepositoryManagerHelperProvider(private val module: TextFieldUtils, private val provider: Provider<ItemRepositoryFactory>) : Factory<ItemRepositoryFactory> {
    /**
     * Calls the wrapped provider on every request, so scoping follows it.
     */
    override fun get(): ItemRepositoryFactory {
        val repositoryManagerHelper = provider.get()
        return repositoryManagerHelper
    }
}
