/*
 * Dagger factory that satisfies requests for ThumbnailLookup by returning the ThumbnailLookupImpl
 * supplied by its provider on every get call.
 */
package app.cleanup.di

import androidx.compose.animation.core.g_2
import app.thumbnail.ui.ThumbnailLookup
import app.thumbnail.ui.ThumbnailLookupImpl
import dagger.internal.Factory
import javax.inject.Provider

class ThumbnailManagerProvider(private val module: g_2,
                               private val thumbnailManagerProvider: Provider<ThumbnailLookupImpl>) :
    Factory<ThumbnailLookup> {

    override fun get(): ThumbnailLookup {
        return thumbnailManagerProvider.get()
    }
}
