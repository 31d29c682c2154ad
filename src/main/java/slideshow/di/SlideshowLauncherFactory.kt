/*
 * Dagger factory that fetches the launcher from its provider first, then null-checks the module
 * and returns that launcher unchanged.
 */
package slideshow.di

import com.minonia.android.slideshows.ui.slideshow.core.SlideshowLauncherImpl
import dagger.internal.Factory
import javax.inject.Provider
import java.util.Objects

class SlideshowLauncherFactory(private val module: SlideshowModule, private val launcherProvider: Provider<SlideshowLauncherImpl>) : Factory<SlideshowLauncherImpl?> {

    override fun get(): SlideshowLauncherImpl {
        val slideshowLauncher = launcherProvider.get()
        Objects.requireNonNull(module)
        return slideshowLauncher
    }

}
