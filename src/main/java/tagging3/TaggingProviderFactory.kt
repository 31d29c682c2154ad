/*
 * Dagger factory whose get returns whatever the injected provider creates for
 * RetrofitTaggingProvider, typed as nullable.
 */
package tagging3

import kotlinx.coroutines.channels.h
import dagger.internal.Factory
import javax.inject.Provider

class TaggingProviderFactory(private val module: h, private val taggingProviderProvider: Provider<RetrofitTaggingProvider>): Factory<RetrofitTaggingProvider?> {
	override fun get(): RetrofitTaggingProvider? {
		return taggingProviderProvider.get()
	}
}
