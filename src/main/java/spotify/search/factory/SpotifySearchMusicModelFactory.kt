/*
 * Dagger factory that returns the SpotifySearchMusicModelImpl from its provider as Any. The module
 * is null-checked once the model is obtained and contributes nothing else.
 */
package spotify.search.factory

import analytics.GeniusModule
import com.minonia.android.music.provider.spotify.search.model.SpotifySearchMusicModelImpl
import java.util.Objects
import dagger.internal.Factory
import javax.inject.Provider

class SpotifySearchMusicModelFactory(private val module: GeniusModule, private val modelProvider: Provider<SpotifySearchMusicModelImpl>) :
    Factory<Any> {
    override fun get(): Any {
        val model = modelProvider.get()
        Objects.requireNonNull(module)
        return model
    }
}
