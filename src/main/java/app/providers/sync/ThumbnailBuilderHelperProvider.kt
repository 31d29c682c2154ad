/*
 * Dagger factory that hands out ThumbnailUrlProvider by delegating to an injected provider,
 * alongside a held TextFieldUtils module.
 */
package app.providers.sync

import app.inject.datalayer.ThumbnailUrlProvider
import input.text.TextFieldUtils
import dagger.internal.Factory
import javax.inject.Provider

class ThumbnailBuilderHelperProvider(private val module: TextFieldUtils, private val provider: Provider<ThumbnailUrlProvider>) : Factory<ThumbnailUrlProvider> {
    /**
     * Calls the wrapped provider on every request, so scoping follows it.
     */
    override fun get(): ThumbnailUrlProvider {
        val thumbnailBuilderHelper = provider.get()
        return thumbnailBuilderHelper
    }
}
