/*
 * A Dagger Factory for TaggingOptInManager. Each get() forwards to the injected Provider, so
 * scoping follows that provider.
 */
package tagging2

import app.factory.TaggingOptInManager
import dagger.internal.Factory
import javax.inject.Provider
import tagging.TaggingModule

class TaggingOptInManagerFactory(
        private val module: TaggingModule,
        private val provider: Provider<TaggingOptInManager>
) : Factory<TaggingOptInManager> {

    // The module hands the provided instance back unchanged.
    override fun get(): TaggingOptInManager = provider.get()
}
