package app.cast.slide;

import android.content.res.Resources;

import apiconfig.SncConfigManager;
import com.bridato.syncdrive.android.ui.cast.CastSessionController;
import com.bridato.syncdrive.android.ui.cast.SlideshowManager;
import com.minonia.android.util.Logger;
import preferences.PreferenceStore;
import q50.a_2;

/**
 * Factory for SlideshowManager that keeps only providers. Each value is fetched at get() time, not
 * at construction.
 */
public final class CastSessionFactory implements n50.d_2 {
    private final a_2<SncConfigManager> mediaSettingsProvider;
    private final a_2<Logger> loggerProvider;
    private final a_2<CastSessionController> castViewModelProvider;
    private final a_2<PreferenceStore> transitionProvider;
    private final a_2<Resources> resourcesProvider;

    public CastSessionFactory(
            a_2<SncConfigManager> mediaSettingsProvider,
            a_2<Logger> loggerProvider,
            a_2<CastSessionController> castViewModelProvider,
            a_2<PreferenceStore> transitionProvider,
            a_2<Resources> resourcesProvider) {
        this.mediaSettingsProvider = mediaSettingsProvider;
        this.loggerProvider = loggerProvider;
        this.castViewModelProvider = castViewModelProvider;
        this.transitionProvider = transitionProvider;
        this.resourcesProvider = resourcesProvider;
    }

    /**
     * Returns a new SlideshowManager per call. The order of arguments must match its constructor.
     */
    @Override
    public SlideshowManager get() {
        return new SlideshowManager(
                mediaSettingsProvider.get(),
                loggerProvider.get(),
                castViewModelProvider.get(),
                transitionProvider.get(),
                resourcesProvider.get());
    }
}
