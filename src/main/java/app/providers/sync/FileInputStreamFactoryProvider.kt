/*
 * Dagger factory that hands out DefaultInputStreamOpener by delegating to an injected provider,
 * alongside a held TextFieldUtils module.
 */
package app.providers.sync

import app.io.tracked.DefaultInputStreamOpener
import input.text.TextFieldUtils
import dagger.internal.Factory
import javax.inject.Provider

class FileInputStreamFactoryProvider(private val module: TextFieldUtils, private val provider: Provider<DefaultInputStreamOpener>) : Factory<DefaultInputStreamOpener> {
    /**
     * Calls the wrapped provider on every request, so scoping follows it.
     */
    override fun get(): DefaultInputStreamOpener {
        val fileInputStreamFactory = provider.get()
        return fileInputStreamFactory
    }
}
