package spotify.search.factory

import analytics.GeniusModule
import com.minonia.android.music.provider.spotify.search.model.MediaPlayerAudioPlayer
import java.util.Objects
import n50.d_2
import q50.a_2

class SpotifyPreviewPlayerFactory(private val module: GeniusModule, private val playerProvider: a_2<MediaPlayerAudioPlayer>) :
    d_2 {
    override fun get(): Any {
        val player = playerProvider.get()
        // Throws NullPointerException when module is null; the player itself comes from
        // playerProvider unchanged.
        Objects.requireNonNull(module)
        return player
    }
}
