/*
 * Dagger factory that returns the SpotifySearchFragment from its provider as Any. The module is
 * null-checked after the fragment is obtained and is not otherwise used.
 */
package spotify.search.factory

import analytics.GeniusModule
import app.slideshow.music.SpotifySearchFragment
import java.util.Objects
import dagger.internal.Factory
import javax.inject.Provider

class SpotifySearchMusicFragmentFactory(private val module: GeniusModule, private val fragmentProvider: Provider<SpotifySearchFragment>) :
    Factory<Any> {
    override fun get(): Any {
        val fragment = fragmentProvider.get()
        Objects.requireNonNull(module)
        return fragment
    }
}
