/*
 * Dagger factory that returns the EvneViaPresenter from the wrapped provider; the module is only
 * null-checked.
 */
package app.spotify.factory

import app.music3.EvneViaPresenter
import dagger.internal.Factory
import app.picker2.SpotifyModule
import javax.inject.Provider
import java.util.Objects

class SpotifyWireframeFactory(
    private val module: SpotifyModule,
    private val provider: Provider<EvneViaPresenter>
) : Factory<EvneViaPresenter> {

    /**
     * Each call asks the provider again, so any sharing depends on that provider.
     */
    override fun get(): EvneViaPresenter {
        val spotifyMusicWireframeImpl: EvneViaPresenter = provider.get()
        Objects.requireNonNull(module)
        return spotifyMusicWireframeImpl
    }
}
