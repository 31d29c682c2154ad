/*
 * Dagger factory that assembles the default slideshow presenter from five providers: the view, the
 * slideshow model, the navigator, the message mapper and Android resources. The constructor only
 * stores the providers, and each get() resolves them and wires them into a new
 * DefaultSlideShowPresenter.
 */
package com.minonia.android.slideshows.ui.slideshow.presenter;

import android.content.res.Resources;

import com.minonia.android.slideshows.ui.slideshow.model.SlideShowModel;
import app.dispatch3.SlideshowMessageMapper;
import dagger.internal.Factory;
import javax.inject.Provider;
import slideshow3.SlideShowNavigator;
import app.slideshow.instant.SlideshowView;

public final class SlideShowPresenterFactory implements Factory {
    private final Provider<SlideshowView> viewProvider;

    private final Provider<SlideShowModel> modelProvider;

    private final Provider<SlideShowNavigator> navigatorProvider;

    private final Provider<SlideshowMessageMapper> messageMapperProvider;

    private final Provider<Resources> resourcesProvider;

    public SlideShowPresenterFactory(Provider<SlideshowView> viewProvider, Provider<SlideShowModel> modelProvider,
                                     Provider<SlideShowNavigator> navigatorProvider,
                                     Provider<SlideshowMessageMapper> messageMapperProvider,
                                     Provider<Resources> resourcesProvider) {
        this.viewProvider = viewProvider;
        this.modelProvider = modelProvider;
        this.navigatorProvider = navigatorProvider;
        this.messageMapperProvider = messageMapperProvider;
        this.resourcesProvider = resourcesProvider;
    }

    /**
     * Providers are resolved in constructor-argument order, view first and resources last, so a
     * failing provider stops the build before any later one runs; the result is typed Object and
     * cast by the caller.
     */
    @Override
    public final Object get() {
        return new DefaultSlideShowPresenter(viewProvider.get(),modelProvider.get(),navigatorProvider.get(),messageMapperProvider.get(),resourcesProvider.get());
    }
}
