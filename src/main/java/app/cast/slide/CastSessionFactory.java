/*
 * A Dagger factory that builds a new SlideshowManager on each get() call. It resolves the config
 * manager, logger, session controller, preference store and resources from their providers at that
 * moment.
 */
package app.cast.slide;

import android.content.res.Resources;

import apiconfig.SncConfigManager;
import com.bridato.syncdrive.android.ui.cast.CastSessionController;
import com.bridato.syncdrive.android.ui.cast.SlideshowManager;
import com.minonia.android.util.Logger;
import preferences.PreferenceStore;
import javax.inject.Provider;

public final class CastSessionFactory implements dagger.internal.Factory {
    private final Provider<SncConfigManager> mediaSettingsProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<CastSessionController> castViewModelProvider;
    private final Provider<PreferenceStore> transitionProvider;
    private final Provider<Resources> resourcesProvider;

    public CastSessionFactory(
            Provider<SncConfigManager> mediaSettingsProvider,
            Provider<Logger> loggerProvider,
            Provider<CastSessionController> castViewModelProvider,
            Provider<PreferenceStore> transitionProvider,
            Provider<Resources> resourcesProvider) {
        this.mediaSettingsProvider = mediaSettingsProvider;
        this.loggerProvider = loggerProvider;
        this.castViewModelProvider = castViewModelProvider;
        this.transitionProvider = transitionProvider;
        this.resourcesProvider = resourcesProvider;
    }

    @Override
    public SlideshowManager get() {
        // The CastSessionController comes from its provider on each call, so whether slideshow
        // managers share a controller depends on how that provider is scoped.
        return new SlideshowManager(
                mediaSettingsProvider.get(),
                loggerProvider.get(),
                castViewModelProvider.get(),
                transitionProvider.get(),
                resourcesProvider.get());
    }
}
