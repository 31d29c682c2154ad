/*
 * Supplies TaggingSearchProvider to Dagger by returning whatever the injected Provider yields on
 * each get() call.
 */
package app.tagging

import androidx.biometric.g_2
import dagger.internal.Factory
import javax.inject.Provider

class TaggingSearchProviderFactory(private val module: g_2,
                                   private val provider: Provider<TaggingSearchProvider>) : Factory<TaggingSearchProvider> {
    override fun get(): TaggingSearchProvider {
        val taggingSearchProvider = provider.get()
        return taggingSearchProvider
    }
}
