package spotify.search.factory

import analytics.GeniusModule
import app.slideshow.music.SpotifySearchFragment
import java.util.Objects
import n50.d_2
import q50.a_2

class SpotifySearchMusicFragmentFactory(private val module: GeniusModule, private val fragmentProvider: a_2<SpotifySearchFragment>) :
    d_2 {
    override fun get(): Any {
        val fragment = fragmentProvider.get()
        // Fails with NullPointerException on a null module before the fragment is returned.
        Objects.requireNonNull(module)
        return fragment
    }
}
