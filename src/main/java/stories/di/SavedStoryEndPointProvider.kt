/*
 * Dagger factory returning the SavedStoryEndPoint from its wrapped provider as is; the module is
 * null-checked only after provider.get() has run.
 */
package stories.di

import endpoint.SavedStoryEndPoint
import input.text.TextFieldUtils
import java.util.Objects
import javax.inject.Provider
import dagger.internal.Factory

class SavedStoryEndPointProvider(
    private val module: TextFieldUtils,
    private val provider: Provider<SavedStoryEndPoint>
) : Factory<SavedStoryEndPoint?> {

    override fun get(): SavedStoryEndPoint {
        val savedStoryEndPoint: SavedStoryEndPoint =
            provider.get()
        Objects.requireNonNull(
            module)
        return savedStoryEndPoint
    }
}
