package app.help.urls;

import android.content.res.Resources;

import com.minonia.android.snc.provider.SncConfigProvider;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.common.ux.localization.LocalizationManager;

import clock.TextComparator;

import n50.d_2;

import q50.a_2;

/**
 * Builds a LegalUrlProvider rather than a type named after this factory, from fresh provider
 * values on every get().
 */
public final class LocalizedSettingsFactory implements d_2 {
    private final a_2<Logger> loggerProvider;
    private final a_2<LocalizationManager> localizationProvider;
    private final a_2<Resources> resourcesProvider;
    private final a_2<TextComparator> settingsProvider;
    private final a_2<SncConfigProvider> sncConfigProvider;

    public LocalizedSettingsFactory(a_2<Logger> provider, a_2<LocalizationManager> provider2, a_2<Resources> provider3, a_2<TextComparator> provider4, a_2<SncConfigProvider> provider5) {
        this.loggerProvider = provider;
        this.localizationProvider = provider2;
        this.resourcesProvider = provider3;
        this.settingsProvider = provider4;
        this.sncConfigProvider = provider5;
    }

    @Override
    public final Object get() {
        Logger logger = loggerProvider.get();
        LocalizationManager localizationManager = localizationProvider.get();
        Resources resources = resourcesProvider.get();
        // The field named settingsProvider holds the TextComparator.
        TextComparator textComparator = settingsProvider.get();
        SncConfigProvider sncConfigProvider = this.sncConfigProvider.get();
        // Arguments are positional and must stay in the LegalUrlProvider constructor order.
        return new LegalUrlProvider(logger, localizationManager, resources, textComparator, sncConfigProvider);
    }
}
