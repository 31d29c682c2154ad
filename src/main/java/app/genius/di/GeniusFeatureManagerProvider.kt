package app.genius.di

import analytics.GeniusModule
import app.snc2.GeniusProviderImpl
import n50.d_2
import q50.a_2

/**
 * Each get() asks the wrapped provider again, so any caching is up to that provider.
 */
class GeniusFeatureManagerProvider(private val module: GeniusModule, private val geniusFeatureManagerProvider: a_2<GeniusProviderImpl>) : d_2 {
    // The module hands the provided feature manager through unchanged
    override fun get(): Any = geniusFeatureManagerProvider.get()
}
