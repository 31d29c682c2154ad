/*
 * A Dagger Factory that supplies EnableTaggingPresenter by forwarding each get() to the injected
 * Provider. Whether instances are shared depends on that provider.
 */
package tagging2

import com.minonia.android.tagging.spm.presenters.EnableTaggingPresenter
import dagger.internal.Factory
import javax.inject.Provider
import tagging.TaggingModule

class TaggingOptInPresenterFactory(
        private val module: TaggingModule,
        private val provider: Provider<EnableTaggingPresenter>
) : Factory<EnableTaggingPresenter> {

    // The module hands the provided instance back unchanged.
    override fun get(): EnableTaggingPresenter = provider.get()
}
