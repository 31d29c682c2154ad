package spotify.search.factory

import analytics.GeniusModule
import com.minonia.android.music.provider.spotify.search.model.SpotifySearchMusicModelImpl
import java.util.Objects
import n50.d_2
import q50.a_2

class SpotifySearchMusicModelFactory(private val module: GeniusModule, private val modelProvider: a_2<SpotifySearchMusicModelImpl>) :
    d_2 {
    override fun get(): Any {
        val model = modelProvider.get()
        // Throws NullPointerException if module is null; otherwise returns the provider's model as
        // is.
        Objects.requireNonNull(module)
        return model
    }
}
