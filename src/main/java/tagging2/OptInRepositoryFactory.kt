/*
 * A Dagger Factory that yields a TaggingPreferencesStore by calling the injected Provider on each
 * get(). Instance scope is whatever that provider gives.
 */
package tagging2

import app.storage.provider.TaggingPreferencesStore
import dagger.internal.Factory
import javax.inject.Provider
import tagging.TaggingModule

internal class OptInRepositoryFactory(
    private val module: TaggingModule,
    private val provider: Provider<TaggingPreferencesStore>
) : Factory<TaggingPreferencesStore> {

    // The module hands the provided instance back unchanged.
    override fun get(): TaggingPreferencesStore = provider.get()
}
