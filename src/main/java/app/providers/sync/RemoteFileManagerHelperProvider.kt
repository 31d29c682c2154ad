package app.providers.sync

import app.inject.datalayer.DvRemoteFileAdapter
import input.text.TextFieldUtils
import n50.d_2
import q50.a_2

class RemoteFileManagerHelperProvider(private val module: TextFieldUtils, private val provider: a_2<DvRemoteFileAdapter>) : d_2<DvRemoteFileAdapter> {
    override fun get(): DvRemoteFileAdapter {
        // Each call returns whatever the wrapped provider yields; nothing is cached here.
        val remoteFileManagerHelperImpl = provider.get()
        return remoteFileManagerHelperImpl
    }
}
