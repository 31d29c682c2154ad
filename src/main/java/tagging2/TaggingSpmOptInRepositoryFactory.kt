/*
 * A Dagger Factory that supplies SharedPrefsTaggingRepository by forwarding each get() to the
 * injected Provider. Instance sharing follows that provider's scope.
 */
package tagging2

import app.factory.SharedPrefsTaggingRepository
import dagger.internal.Factory
import javax.inject.Provider
import tagging.TaggingModule

class TaggingSpmOptInRepositoryFactory(
        private val module: TaggingModule,
        private val provider: Provider<SharedPrefsTaggingRepository>
) : Factory<SharedPrefsTaggingRepository> {

    // The module hands the provided instance back unchanged.
    override fun get(): SharedPrefsTaggingRepository = provider.get()
}
