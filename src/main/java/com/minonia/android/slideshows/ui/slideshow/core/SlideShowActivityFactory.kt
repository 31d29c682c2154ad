/*
 * Dagger factory that hands out the SlideShowActivity from its provider. Each get calls
 * Objects.requireNonNull on the x_2 module, so a null module fails at that call.
 */
package com.minonia.android.slideshows.ui.slideshow.core

import androidx.compose.ui.layout.x_2
import com.minonia.android.slideshows.ui.slideshow.SlideShowActivity
import dagger.internal.Factory
import java.util.Objects
import javax.inject.Provider

class SlideShowActivityFactory(
    private val module: x_2,
    private val provider: Provider<SlideShowActivity>,
) : Factory<SlideShowActivity> {
    override fun get(): SlideShowActivity {
        val slideShowActivity: SlideShowActivity = provider.get()
        Objects.requireNonNull(module)
        return slideShowActivity
    }
}
