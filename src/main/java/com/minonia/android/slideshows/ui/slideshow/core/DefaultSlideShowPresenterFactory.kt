/*
 * Dagger factory for DefaultSlideShowPresenter that takes the instance from its provider and then
 * checks the x_2 module with Objects.requireNonNull. A null module makes get throw, and the
 * provided presenter is then lost.
 */
package com.minonia.android.slideshows.ui.slideshow.core

import androidx.compose.ui.layout.x_2
import com.minonia.android.slideshows.ui.slideshow.presenter.DefaultSlideShowPresenter
import dagger.internal.Factory
import java.util.Objects
import javax.inject.Provider

class DefaultSlideShowPresenterFactory(
    private val module: x_2,
    private val provider: Provider<DefaultSlideShowPresenter>,
) : Factory<DefaultSlideShowPresenter> {
    override fun get(): DefaultSlideShowPresenter {
        val slideShowPresenter: DefaultSlideShowPresenter = provider.get()
        Objects.requireNonNull(module)
        return slideShowPresenter
    }
}
