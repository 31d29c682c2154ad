/*
 * A Dagger Factory that supplies TaggingSettingPresenter by forwarding each get() to the injected
 * Provider. Whether instances are shared depends on that provider.
 */
package tagging2

import com.minonia.android.tagging.spm.presenters.TaggingSettingPresenter
import dagger.internal.Factory
import javax.inject.Provider
import tagging.TaggingModule

class TaggingSettingPresenterFactory(
        private val module: TaggingModule,
        private val provider: Provider<TaggingSettingPresenter>
) : Factory<TaggingSettingPresenter> {

    // The module hands the provided instance back unchanged.
    override fun get(): TaggingSettingPresenter = provider.get()
}
