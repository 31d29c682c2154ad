package app.providers.sync

import app.io.tracked.DefaultInputStreamOpener
import input.text.TextFieldUtils
import n50.d_2
import q50.a_2

class FileInputStreamFactoryProvider(private val module: TextFieldUtils, private val provider: a_2<DefaultInputStreamOpener>) : d_2<DefaultInputStreamOpener> {
    override fun get(): DefaultInputStreamOpener {
        // Each call returns whatever the wrapped provider yields; nothing is cached here.
        val fileInputStreamFactory = provider.get()
        return fileInputStreamFactory
    }
}
