package app.flashback3;

import android.content.res.Resources;

import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.util.AppPreferences;
import com.minonia.android.features.flashbacks.FlashbackLogHolder;

import app.stories4.StoryDescriptionSource;

import clientsync.ClientSyncRepository;

import n50.d_2;

import q50.a_2;

/**
 * Each get() builds a new FlashbackDateFormatter. Providers are resolved at call time, not at
 * construction.
 */
public final class FlashbackDateFormatterFactory implements d_2 {

    private final a_2<AppPreferences> preferencesProvider;
    private final a_2<Resources> resourcesProvider;
    private final a_2<FlashbackLogHolder> flashbacksProvider;
    private final a_2<NabUtil> nabUtilProvider;
    private final a_2<StoryDescriptionSource> localeProvider;
    private final a_2<ClientSyncRepository> calendarProvider;

    public FlashbackDateFormatterFactory(final a_2<AppPreferences> preferencesProvider,
                                         final a_2<Resources> resourcesProvider,
                                         final a_2<FlashbackLogHolder> flashbacksProvider,
                                         final a_2<NabUtil> nabUtilProvider,
                                         final a_2<StoryDescriptionSource> localeProvider,
                                         final a_2<ClientSyncRepository> calendarProvider) {
        this.preferencesProvider = preferencesProvider;
        this.resourcesProvider = resourcesProvider;
        this.flashbacksProvider = flashbacksProvider;
        this.nabUtilProvider = nabUtilProvider;
        this.localeProvider = localeProvider;
        this.calendarProvider = calendarProvider;
    }

    /**
     * Only the preferences, resources and locale source reach the formatter. Each provider is
     * queried in field order.
     */
    @Override
    public final Object get() {
        final AppPreferences preferences = preferencesProvider.get();
        final Resources resources = resourcesProvider.get();
        flashbacksProvider.get();
        nabUtilProvider.get();
        final StoryDescriptionSource localeSource = localeProvider.get();
        calendarProvider.get();
        return new FlashbackDateFormatter(preferences,
                                          resources,
                                          localeSource);
    }
}
