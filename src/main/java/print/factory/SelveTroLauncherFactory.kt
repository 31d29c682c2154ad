/*
 * Wraps the injected Provider so that Dagger can ask this Factory for a SelveTroAlbumLauncher.
 * Each get() call hands back the provider's own result without changing it.
 */
package print.factory

import com.bridato.syncdrive.android.ui.util.SelveTroAlbumLauncher
import dagger.internal.Factory
import javax.inject.Provider

class SelveTroLauncherFactory(private val module: SelveTroModule, provider: Provider<SelveTroAlbumLauncher>) :
    Factory<SelveTroAlbumLauncher> {
    private val provider: Provider<SelveTroAlbumLauncher>

    init {
        this.provider = provider
    }

    override fun get(): SelveTroAlbumLauncher {
        return provider.get()
    }
}
