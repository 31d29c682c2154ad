/*
 * Dagger factory that returns the MediaPlayerAudioPlayer its provider yields, typed as Any. The
 * module is only null-checked, after the provider call, and supplies nothing itself.
 */
package spotify.search.factory

import analytics.GeniusModule
import com.minonia.android.music.provider.spotify.search.model.MediaPlayerAudioPlayer
import java.util.Objects
import dagger.internal.Factory
import javax.inject.Provider

class SpotifyPreviewPlayerFactory(private val module: GeniusModule, private val playerProvider: Provider<MediaPlayerAudioPlayer>) :
    Factory<Any> {
    override fun get(): Any {
        val player = playerProvider.get()
        Objects.requireNonNull(module)
        return player
    }
}
