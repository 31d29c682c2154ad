/*
 * A Dagger factory that, on each get call, pulls a Logger, LocalizationManager, Resources,
 * TextComparator and SncConfigProvider from its providers and builds a new LegalUrlProvider from
 * them. Nothing is cached, so each call gives a fresh instance built from whatever the providers
 * supply at that moment.
 */
package app.help.urls;

import android.content.res.Resources;

import com.minonia.android.snc.provider.SncConfigProvider;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.common.ux.localization.LocalizationManager;

import clock.TextComparator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalizedSettingsFactory implements Factory {
    private final Provider<Logger> loggerProvider;
    private final Provider<LocalizationManager> localizationProvider;
    private final Provider<Resources> resourcesProvider;
    /**
     * Supplies the TextComparator that becomes the fourth LegalUrlProvider constructor argument.
     */
    private final Provider<TextComparator> settingsProvider;
    private final Provider<SncConfigProvider> sncConfigProvider;

    public LocalizedSettingsFactory(Provider<Logger> provider, Provider<LocalizationManager> provider2, Provider<Resources> provider3, Provider<TextComparator> provider4, Provider<SncConfigProvider> provider5) {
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
        TextComparator textComparator = settingsProvider.get();
        SncConfigProvider sncConfigProvider = this.sncConfigProvider.get();
        // The argument order matches the LegalUrlProvider constructor, and the Provider fields are
        // declared in that same order.
        return new LegalUrlProvider(logger, localizationManager, resources, textComparator, sncConfigProvider);
    }
}
