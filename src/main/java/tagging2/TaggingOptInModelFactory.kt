/*
 * A Dagger Factory for TaggingOptInModel. Every get() calls the injected Provider, so the instance
 * lifetime is decided by that provider.
 */
package tagging2

import com.minonia.android.tagging.spm.model.TaggingOptInModel
import dagger.internal.Factory
import javax.inject.Provider
import tagging.TaggingModule

internal class TaggingOptInModelFactory(
        private val module: TaggingModule,
        private val provider: Provider<TaggingOptInModel>
) : Factory<TaggingOptInModel> {

    // The module hands the provided instance back unchanged.
    override fun get(): TaggingOptInModel = provider.get()
}
