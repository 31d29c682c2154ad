/*
 * A Dagger factory that supplies an ImageEditingSupportChecker by returning whatever the injected
 * provider yields. It does no construction or wrapping of its own on each get call.
 */
package app.model

import androidx.compose.foundation.lazy.layout.d_2
import dagger.internal.Factory
import javax.inject.Provider
import app.imageeditor2.ImageEditingSupportChecker

class ImglyImageEditorConfigurationFactory(
    private val module: d_2,
    private val provider: Provider<ImageEditingSupportChecker>
) : Factory<ImageEditingSupportChecker> {

    override fun get(): ImageEditingSupportChecker {
        val instance = provider.get()
        return instance
    }
}
