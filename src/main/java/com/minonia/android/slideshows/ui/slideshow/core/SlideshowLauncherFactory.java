package com.minonia.android.slideshows.ui.slideshow.core;

import app.dispatch3.CoroutineDispatchers;

import slideshow.SlideShowRepository;

/**
 * Creates a new SlideshowLauncherImpl on each get(), passing the SlideShowRepository and
 * CoroutineDispatchers taken from their providers at that moment.
 */
public final class SlideshowLauncherFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<SlideShowRepository> slideShowProvider;
    private final javax.inject.Provider<CoroutineDispatchers> navigatorProvider;

    public SlideshowLauncherFactory(javax.inject.Provider<SlideShowRepository> slideShowDao, javax.inject.Provider<CoroutineDispatchers> coroutineDispatchers) {
        this.slideShowProvider = slideShowDao;
        this.navigatorProvider = coroutineDispatchers;
    }

    @Override
    public final Object get() {
        return new SlideshowLauncherImpl(this.slideShowProvider.get(), this.navigatorProvider.get());
    }
}
