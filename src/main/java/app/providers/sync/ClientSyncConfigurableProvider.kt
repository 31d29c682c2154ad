package app.providers.sync

import apirequest.ApiRequestHeaders
import input.text.TextFieldUtils
import n50.d_2
import q50.a_2

class ClientSyncConfigurableProvider(private val module: TextFieldUtils, private val provider: a_2<ApiRequestHeaders>) : d_2<ApiRequestHeaders> {
    override fun get(): ApiRequestHeaders {
        // Each call returns whatever the wrapped provider yields; nothing is cached here.
        val clientSyncConfigurableImpl = provider.get()
        return clientSyncConfigurableImpl
    }
}
