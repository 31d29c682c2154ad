package app.providers.sync

import app.inject.datalayer.ItemRepositoryFactory
import input.text.TextFieldUtils
import n50.d_2
import q50.a_2

class RepositoryManagerHelperProvider(private val module: TextFieldUtils, private val provider: a_2<ItemRepositoryFactory>) : d_2<ItemRepositoryFactory> {
    override fun get(): ItemRepositoryFactory {
        // Each call returns whatever the wrapped provider yields; nothing is cached here.
        val repositoryManagerHelper = provider.get()
        return repositoryManagerHelper
    }
}
