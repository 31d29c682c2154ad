/*
 * Dagger factory that returns the SpotifyMusicModelImpl from the wrapped provider and only
 * null-checks the module.
 */
package app.spotify.factory

import app.spotify.SpotifyMusicModelImpl
import dagger.internal.Factory
import app.picker2.SpotifyModule
import javax.inject.Provider
import java.util.Objects

class SpotifyMusicModelFactory(
    private val module: SpotifyModule,
    private val provider: Provider<SpotifyMusicModelImpl>
) :
    Factory<SpotifyMusicModelImpl> {

    /**
     * Each call asks the provider again, so whether the model is shared depends on that provider.
     */
    override fun get(): SpotifyMusicModelImpl {
        val spotifyMusicModelImpl: SpotifyMusicModelImpl = provider.get()
        Objects.requireNonNull(module)
        return spotifyMusicModelImpl
    }
}
