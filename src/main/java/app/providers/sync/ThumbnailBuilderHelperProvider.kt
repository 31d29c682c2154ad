package app.providers.sync

import app.inject.datalayer.ThumbnailUrlProvider
import input.text.TextFieldUtils
import n50.d_2
import q50.a_2

class ThumbnailBuilderHelperProvider(private val module: TextFieldUtils, private val provider: a_2<ThumbnailUrlProvider>) : d_2<ThumbnailUrlProvider> {
    override fun get(): ThumbnailUrlProvider {
        // Each call returns whatever the wrapped provider yields; nothing is cached here.
        val thumbnailBuilderHelper = provider.get()
        return thumbnailBuilderHelper
    }
}
