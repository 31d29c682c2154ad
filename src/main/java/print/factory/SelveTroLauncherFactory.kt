package print.factory

import com.bridato.syncdrive.android.ui.util.SelveTroAlbumLauncher
import n50.d_2
import q50.a_2

/**
 * Every get call is passed to provider, so instance lifetime is provider's choice.
 */
class SelveTroLauncherFactory(private val module: SelveTroModule, provider: a_2<SelveTroAlbumLauncher>) :
    d_2<SelveTroAlbumLauncher> {
    private val provider: a_2<SelveTroAlbumLauncher>

    init {
        this.provider = provider
    }

    override fun get(): SelveTroAlbumLauncher {
        return provider.get()
    }
}
