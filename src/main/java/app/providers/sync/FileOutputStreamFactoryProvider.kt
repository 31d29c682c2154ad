package app.providers.sync

import app.io.tracked.TrackedOutputStreamOpener
import input.text.TextFieldUtils
import n50.d_2
import q50.a_2

class FileOutputStreamFactoryProvider(private val module: TextFieldUtils, private val provider: a_2<TrackedOutputStreamOpener>) : d_2<TrackedOutputStreamOpener> {
    override fun get(): TrackedOutputStreamOpener {
        // Each call returns whatever the wrapped provider yields; nothing is cached here.
        val fileOutputStreamFactory = provider.get()
        return fileOutputStreamFactory
    }
}
