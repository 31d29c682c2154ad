/*
 * A Dagger factory that supplies an ImgLyImageEditorLauncher. Each get call passes through the
 * instance from the injected provider unchanged.
 */
package app.model

import androidx.compose.foundation.lazy.layout.d_2
import dagger.internal.Factory
import javax.inject.Provider
import app.imageeditor2.ImgLyImageEditorLauncher

class ImglyImageEditorFactory(
    private val module: d_2,
    private val provider: Provider<ImgLyImageEditorLauncher>
) : Factory<ImgLyImageEditorLauncher> {

    override fun get(): ImgLyImageEditorLauncher {
        val instance = provider.get()
        return instance
    }
}
