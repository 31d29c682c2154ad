/*
 * Dagger factory that yields the provider's InstantSlideShowView unchanged. On each get it also
 * checks the x_2 module with Objects.requireNonNull, which throws when the module is null.
 */
package com.minonia.android.slideshows.ui.slideshow.core

import androidx.compose.ui.layout.x_2
import app.slideshow.instant.InstantSlideShowView
import dagger.internal.Factory
import java.util.Objects
import javax.inject.Provider

class DefaultSlideShowViewFactory(
    private val module: x_2,
    private val provider: Provider<InstantSlideShowView>,
) : Factory<InstantSlideShowView> {
    override fun get(): InstantSlideShowView {
        val instantSlideShowView: InstantSlideShowView = provider.get()
        Objects.requireNonNull(module)
        return instantSlideShowView
    }
}
