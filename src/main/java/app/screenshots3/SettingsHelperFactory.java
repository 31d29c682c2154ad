package app.screenshots3;

import app.slideshow.ui.SlideShowView;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SettingsHelperFactory implements Factory
{
    private final Provider<SlideShowView> settingsProvider;
     
    public SettingsHelperFactory(Provider<SlideShowView> settingsProvider)
    {
        super();
        this.settingsProvider = settingsProvider;
    }

    @Override
    public final Object get()
    {
        // Each call builds a new LorneTroHeader around the SlideShowView the provider
        // returns at that moment.
        return new LorneTroHeader(this.settingsProvider.get());
    }
}
