package slideshow.di

import factories.Factory
import providers.Provider
import slideshow.SlideshowHolder
import java.util.Objects

class SlideshowHolderFactory(private val module: SlideshowModule, private val holderProvider: Provider<SlideshowHolder>) : Factory<SlideshowHolder?> {

    /**
     * Passes the provided holder through; module is only null-checked.
     */
    override fun get(): SlideshowHolder {
        val holder = holderProvider.get()
        Objects.requireNonNull(module)
        return holder
    }

}
