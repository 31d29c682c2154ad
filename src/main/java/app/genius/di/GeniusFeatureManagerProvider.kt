package app.genius.di

import analytics.GeniusModule
import app.snc2.GeniusProviderImpl
import dagger.internal.Factory
import javax.inject.Provider

/**
 * Each get() asks the wrapped provider again, so any caching is up to that provider.
 */
class GeniusFeatureManagerProvider(private val module: GeniusModule, private val geniusFeatureManagerProvider: Provider<GeniusProviderImpl>) : Factory<Any> {
    // The module hands the provided feature manager through unchanged
    override fun get(): Any = geniusFeatureManagerProvider.get()
}
