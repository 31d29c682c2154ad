/*
 * Builds a new InstantSlideShowView on each get() call. Five dependencies go through its
 * constructor, and then the credits, themes and music fragments are assigned to its public fields.
 * The view's constructor therefore runs before those three fields are set and cannot rely on them.
 * All eight providers are resolved on every call, in the order shown.
 */
package app.slideshow.instant;

import app.dispatch3.NabConfigurationImpl;
import app.dispatch3.SlideshowMessageMapper;
import dagger.internal.Factory;
import javax.inject.Provider;
import app.provider5.SlideShowFragment;
import app.settings.client.SlideShowCreditsFragment;
import app.state.ThemesFragment;
import app.toast.ToastHelper;

import com.minonia.android.util.Logger;

public final class ScreenFactory implements Factory {
    private final Provider<androidx.appcompat.app.AppCompatActivity> activityProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<ToastHelper> toastHelperProvider;
    private final Provider<SlideshowMessageMapper> messageMapperProvider;
    private final Provider<NabConfigurationImpl> formatterProvider;
    private final Provider<SlideShowCreditsFragment> creditsFragmentProvider;
    private final Provider<ThemesFragment> themesFragmentProvider;
    private final Provider<SlideShowFragment> musicFragmentProvider;

    public ScreenFactory(Provider<androidx.appcompat.app.AppCompatActivity> provider, Provider<Logger> provider2, Provider<ToastHelper> provider3, Provider<SlideshowMessageMapper> provider4, Provider<NabConfigurationImpl> provider5, Provider<SlideShowCreditsFragment> provider6, Provider<ThemesFragment> provider7, Provider<SlideShowFragment> provider8) {
        this.activityProvider = provider;
        this.loggerProvider = provider2;
        this.toastHelperProvider = provider3;
        this.messageMapperProvider = provider4;
        this.formatterProvider = provider5;
        this.creditsFragmentProvider = provider6;
        this.themesFragmentProvider = provider7;
        this.musicFragmentProvider = provider8;
    }

    @Override
    public final Object get() {
        // The constructor arguments follow the order of the first five providers, and that order
        // must match InstantSlideShowView's constructor.
        InstantSlideShowView instantSlideShowView = new InstantSlideShowView(activityProvider.get(), loggerProvider.get(), toastHelperProvider.get(), messageMapperProvider.get(), formatterProvider.get());
        // Field injection happens after construction, so the view sees its fragments only from
        // this point on.
        instantSlideShowView.slideShowCreditsFragment = creditsFragmentProvider.get();
        instantSlideShowView.slideShowThemesFragment = themesFragmentProvider.get();
        // The fragment of type SlideShowFragment goes into the music fragment field.
        instantSlideShowView.slideShowMusicFragment = musicFragmentProvider.get();
        return instantSlideShowView;
    }
}
