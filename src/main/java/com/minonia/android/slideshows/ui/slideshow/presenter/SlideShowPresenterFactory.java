package com.minonia.android.slideshows.ui.slideshow.presenter;

import android.content.res.Resources;

import com.minonia.android.slideshows.ui.slideshow.model.SlideShowModel;
import app.dispatch3.SlideshowMessageMapper;
import n50.d_2;
import q50.a_2;
import slideshow3.SlideShowNavigator;
import app.slideshow.instant.SlideshowView;

/**
 * Builds the slide-show presenter from five providers. It only stores them, so nothing is resolved
 * until get() is called.
 */
public final class SlideShowPresenterFactory implements d_2 {
    private final a_2<SlideshowView> viewProvider;

    private final a_2<SlideShowModel> modelProvider;

    private final a_2<SlideShowNavigator> navigatorProvider;

    private final a_2<SlideshowMessageMapper> messageMapperProvider;

    private final a_2<Resources> resourcesProvider;

    public SlideShowPresenterFactory(a_2<SlideshowView> viewProvider, a_2<SlideShowModel> modelProvider,
                                     a_2<SlideShowNavigator> navigatorProvider,
                                     a_2<SlideshowMessageMapper> messageMapperProvider,
                                     a_2<Resources> resourcesProvider) {
        this.viewProvider = viewProvider;
        this.modelProvider = modelProvider;
        this.navigatorProvider = navigatorProvider;
        this.messageMapperProvider = messageMapperProvider;
        this.resourcesProvider = resourcesProvider;
    }

    @Override
    public final Object get() {
        // Creates a new DefaultSlideShowPresenter on every call. Arguments are resolved left to
        // right and must stay in the constructor's parameter order.
        return new DefaultSlideShowPresenter(viewProvider.get(),modelProvider.get(),navigatorProvider.get(),messageMapperProvider.get(),resourcesProvider.get());
    }
}
