/*
 * Dagger factory returning the provider's SlideShowNavigatorImpl. On every get, a null x_2 module
 * makes Objects.requireNonNull throw before the value is returned.
 */
package com.minonia.android.slideshows.ui.slideshow.core

import androidx.compose.ui.layout.x_2
import dagger.internal.Factory
import java.util.Objects
import javax.inject.Provider
import slideshow3.SlideShowNavigatorImpl

class SlideShowWireframeFactory(
    private val module: x_2,
    private val provider: Provider<SlideShowNavigatorImpl>,
) : Factory<SlideShowNavigatorImpl> {
    override fun get(): SlideShowNavigatorImpl {
        val wireframe: SlideShowNavigatorImpl = provider.get()
        Objects.requireNonNull(module)
        return wireframe
    }
}
