/*
 * Dagger factory that hands back the SpotifyMusicPresenterImpl supplied by the wrapped provider,
 * null-checking the module along the way.
 */
package app.spotify.factory

import com.minonia.android.music.provider.spotify.presenter.SpotifyMusicPresenterImpl
import dagger.internal.Factory
import app.picker2.SpotifyModule
import javax.inject.Provider
import java.util.Objects

class SpotifyMusicPresenterFactory(
    private val module: SpotifyModule,
    private val provider: Provider<SpotifyMusicPresenterImpl>
) :
    Factory<SpotifyMusicPresenterImpl> {

    /**
     * Each call asks the provider again, so whether a fresh presenter is returned depends on that
     * provider's scope.
     */
    override fun get(): SpotifyMusicPresenterImpl {
        val spotifyMusicPresenterImpl: SpotifyMusicPresenterImpl = provider.get()
        Objects.requireNonNull(module)
        return spotifyMusicPresenterImpl
    }
}
