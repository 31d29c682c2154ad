/*
 * Dagger factory that returns the SpotifySearchMusicPresenterImpl from its provider, typed as Any.
 * The held module is checked for null after the provider call and plays no other part.
 */
package spotify.search.factory

import analytics.GeniusModule
import com.minonia.android.music.provider.spotify.search.presenter.SpotifySearchMusicPresenterImpl
import java.util.Objects
import dagger.internal.Factory
import javax.inject.Provider

class SpotifySearchMusicPresenterFactory(private val module: GeniusModule, private val presenterProvider: Provider<SpotifySearchMusicPresenterImpl>) :
    Factory<Any> {
    override fun get(): Any {
        val presenter = presenterProvider.get()
        Objects.requireNonNull(module)
        return presenter
    }
}
