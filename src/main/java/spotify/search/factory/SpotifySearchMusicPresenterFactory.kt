package spotify.search.factory

import analytics.GeniusModule
import com.minonia.android.music.provider.spotify.search.presenter.SpotifySearchMusicPresenterImpl
import java.util.Objects
import n50.d_2
import q50.a_2

class SpotifySearchMusicPresenterFactory(private val module: GeniusModule, private val presenterProvider: a_2<SpotifySearchMusicPresenterImpl>) :
    d_2 {
    override fun get(): Any {
        val presenter = presenterProvider.get()
        // The module is only null-checked here, and the presenter always comes from
        // presenterProvider.
        Objects.requireNonNull(module)
        return presenter
    }
}
