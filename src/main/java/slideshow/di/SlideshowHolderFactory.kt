/*
 * Dagger factory that returns the SlideShowRepository from its provider unchanged, after
 * null-checking the module, which it does not otherwise use.
 */
package slideshow.di

import dagger.internal.Factory
import javax.inject.Provider
import slideshow.SlideShowRepository
import java.util.Objects

class SlideshowHolderFactory(private val module: SlideshowModule, private val holderProvider: Provider<SlideShowRepository>) : Factory<SlideShowRepository?> {

    override fun get(): SlideShowRepository {
        val holder = holderProvider.get()
        Objects.requireNonNull(module)
        return holder
    }

}
