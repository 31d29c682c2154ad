/*
 * Adapts a Provider into a Dagger Factory. Each get() returns whatever the wrapped provider
 * supplies for SelveTroGalleryPickerImpl, so that provider decides whether an instance is new or
 * shared.
 */
package print.factory

import app.print.gallery.SelveTroGalleryPickerImpl
import dagger.internal.Factory
import javax.inject.Provider

class GalleryPickerFactory(private val module: SelveTroModule, provider: Provider<SelveTroGalleryPickerImpl>) :
    Factory<SelveTroGalleryPickerImpl> {
    private val provider: Provider<SelveTroGalleryPickerImpl>

    init {
        this.provider = provider
    }

    override fun get(): SelveTroGalleryPickerImpl {
        return provider.get()
    }
}
