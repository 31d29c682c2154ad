package tagging3

import kotlinx.coroutines.channels.h
import n50.d_2
import q50.a_2

class TaggingProviderFactory(private val module: h, private val taggingProviderProvider: a_2<RetrofitTaggingProvider>): d_2<RetrofitTaggingProvider?> {
	/**
	 * Returns whatever the injected provider yields, so sharing or creating instances is decided
	 * there.
	 */
	override fun get(): RetrofitTaggingProvider? {
		return taggingProviderProvider.get()
	}
}
