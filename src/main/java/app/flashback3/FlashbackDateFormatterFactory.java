/*
 * Dagger factory that builds a FlashbackDateFormatter on each get() call. All six providers are
 * invoked in declared order. Only the preferences, resources and locale-source results reach the
 * constructor; the FlashbackLogHolder, NabUtil and ClientSyncRepository results are discarded.
 * Those three calls still run on every get(), so any creation side effects or exceptions of those
 * providers happen each time. If any provider throws, no formatter is built.
 */
package app.flashback3;

import android.content.res.Resources;

import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.util.AppPreferences;
import com.minonia.android.features.flashbacks.FlashbackLogHolder;

import app.stories4.StoryDescriptionSource;

import clientsync.ClientSyncRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FlashbackDateFormatterFactory implements Factory {

    private final Provider<AppPreferences> preferencesProvider;
    private final Provider<Resources> resourcesProvider;
    private final Provider<FlashbackLogHolder> flashbacksProvider;
    private final Provider<NabUtil> nabUtilProvider;
    private final Provider<StoryDescriptionSource> localeProvider;
    private final Provider<ClientSyncRepository> calendarProvider;

    public FlashbackDateFormatterFactory(final Provider<AppPreferences> preferencesProvider,
                                         final Provider<Resources> resourcesProvider,
                                         final Provider<FlashbackLogHolder> flashbacksProvider,
                                         final Provider<NabUtil> nabUtilProvider,
                                         final Provider<StoryDescriptionSource> localeProvider,
                                         final Provider<ClientSyncRepository> calendarProvider) {
        this.preferencesProvider = preferencesProvider;
        this.resourcesProvider = resourcesProvider;
        this.flashbacksProvider = flashbacksProvider;
        this.nabUtilProvider = nabUtilProvider;
        this.localeProvider = localeProvider;
        this.calendarProvider = calendarProvider;
    }

    @Override
    public final Object get() {
        final AppPreferences preferences = preferencesProvider.get();
        final Resources resources = resourcesProvider.get();
        // Result discarded; the provider is invoked but its value is not kept.
        flashbacksProvider.get();
        nabUtilProvider.get();
        final StoryDescriptionSource localeSource = localeProvider.get();
        // calendarProvider supplies a ClientSyncRepository, not a Calendar; its value is discarded
        // as well.
        calendarProvider.get();
        return new FlashbackDateFormatter(preferences,
                                          resources,
                                          localeSource);
    }
}
