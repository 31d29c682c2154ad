/*
 * Dagger factory that returns the SpotifyMusicFragment from the wrapped provider; the module is
 * only null-checked.
 */
package app.spotify.factory

import dagger.internal.Factory
import app.picker2.SpotifyModule
import hn.SpotifyMusicFragment
import javax.inject.Provider
import java.util.Objects

class SpotifyFragmentFactory(
    private val module: SpotifyModule,
    private val provider: Provider<SpotifyMusicFragment>
) :
    Factory<SpotifyMusicFragment> {

    /**
     * Each call asks the provider again, so whether a new fragment results depends on that
     * provider.
     */
    override fun get(): SpotifyMusicFragment {
        val spotifyFragment: SpotifyMusicFragment = provider.get()
        Objects.requireNonNull(module)
        return spotifyFragment
    }
}
