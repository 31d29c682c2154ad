/*
 * Dagger factory that hands out TrackedOutputStreamOpener by delegating to an injected provider,
 * alongside a held TextFieldUtils module.
 */
package app.providers.sync

import app.io.tracked.TrackedOutputStreamOpener
import input.text.TextFieldUtils
import dagger.internal.Factory
import javax.inject.Provider

class FileOutputStreamFactoryProvider(private val module: TextFieldUtils, private val provider: Provider<TrackedOutputStreamOpener>) : Factory<TrackedOutputStreamOpener> {
    /**
     * Calls the wrapped provider on every request, so scoping follows it.
     */
    override fun get(): TrackedOutputStreamOpener {
        val fileOutputStreamFactory = provider.get()
        return fileOutputStreamFactory
    }
}
