package print.factory

import app.print.gallery.SelveTroGalleryPickerImpl
import n50.d_2
import q50.a_2

/**
 * Every get call is passed to provider, so instance lifetime is provider's choice.
 */
class GalleryPickerFactory(private val module: SelveTroModule, provider: a_2<SelveTroGalleryPickerImpl>) :
    d_2<SelveTroGalleryPickerImpl> {
    private val provider: a_2<SelveTroGalleryPickerImpl>

    init {
        this.provider = provider
    }

    override fun get(): SelveTroGalleryPickerImpl {
        return provider.get()
    }
}
