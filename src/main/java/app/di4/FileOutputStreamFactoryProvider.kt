/*
 * Hands out the tracked output stream opener, imported under the FileOutputStreamFactory alias, by
 * delegating each get() directly to the injected provider of that type.
 */
package app.di4

import dagger.internal.Factory
import app.io.tracked.TrackedOutputStreamOpener as FileOutputStreamFactory
import javax.inject.Provider
import kotlinx.coroutines.channels.h

class FileOutputStreamFactoryProvider(
    private val module: h,
    private val fileOutputStreamFactoryProvider: Provider<FileOutputStreamFactory>
) : Factory<FileOutputStreamFactory> {
    override fun get(): FileOutputStreamFactory {
        return fileOutputStreamFactoryProvider.get()
    }
}
