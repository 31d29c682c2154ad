package com.minonia.android.slideshows.ui.slideshow.core;

import app.dispatch3.CoroutineDispatchers;

import slideshow.SlideShowDao;

/**
 * Creates a new SlideshowLauncherImpl on each get(), passing the SlideShowDao and
 * CoroutineDispatchers taken from their providers at that moment.
 */
public final class SlideshowLauncherFactory implements n50.d_2 {
    private final q50.a_2<SlideShowDao> slideShowProvider;
    private final q50.a_2<CoroutineDispatchers> navigatorProvider;

    public SlideshowLauncherFactory(q50.a_2<SlideShowDao> slideShowDao, q50.a_2<CoroutineDispatchers> coroutineDispatchers) {
        this.slideShowProvider = slideShowDao;
        this.navigatorProvider = coroutineDispatchers;
    }

    @Override
    public final Object get() {
        return new SlideshowLauncherImpl(this.slideShowProvider.get(), this.navigatorProvider.get());
    }
}
