/*
 * Dagger factory that returns whatever the DefaultSlideShowModel provider supplies. It first calls
 * Objects.requireNonNull on the x_2 module, so a null module throws NullPointerException on get,
 * after the provider has run.
 */
package com.minonia.android.slideshows.ui.slideshow.core

import androidx.compose.ui.layout.x_2
import com.minonia.android.slideshows.ui.slideshow.model.DefaultSlideShowModel
import dagger.internal.Factory
import java.util.Objects
import javax.inject.Provider

class DefaultSlideShowModelFactory(
    private val module: x_2,
    private val provider: Provider<DefaultSlideShowModel>,
) : Factory<DefaultSlideShowModel> {
    override fun get(): DefaultSlideShowModel {
        val slideShowModel: DefaultSlideShowModel = provider.get()
        Objects.requireNonNull(module)
        return slideShowModel
    }
}
