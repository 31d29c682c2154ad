package app.melvilin;

import com.google.gson.Gson;
import com.minonia.android.features.melvilin.BackupPathHelper;
import com.minonia.android.util.Logger;

import app.config9.AllowedListProvider;

import preferences.PreferenceStore;

import n50.d_2;

import q50.a_2;

/**
 * Each get() creates a new PreferencesBackupPathStore from one fresh instance per provider.
 */
public final class MelviLinFactory implements d_2 {

    private final a_2<Logger> contextProvider;
    private final a_2<PreferenceStore> pathProvider;
    private final a_2<BackupPathHelper> helperProvider;
    private final a_2<Gson> gsonProvider;
    private final a_2<AllowedListProvider> configProvider;

    public MelviLinFactory(final a_2<Logger> contextProvider,
                              final a_2<PreferenceStore> pathProvider,
                              final a_2<BackupPathHelper> helperProvider,
                              final a_2<Gson> gsonProvider,
                              final a_2<AllowedListProvider> configProvider) {
        this.contextProvider = contextProvider;
        this.pathProvider = pathProvider;
        this.helperProvider = helperProvider;
        this.gsonProvider = gsonProvider;
        this.configProvider = configProvider;
    }

    @Override
    public final Object get() {
        // Field names don't match their types. Argument order follows the types: logger,
        // preference store, backup path helper, Gson, allowed list provider.
        final Logger context = contextProvider.get();
        final PreferenceStore prefs = pathProvider.get();
        final BackupPathHelper helper = helperProvider.get();
        final Gson provider = gsonProvider.get();
        final AllowedListProvider config = configProvider.get();

        return new PreferencesBackupPathStore(
            context,
            prefs,
            helper,
             provider, config);
    }
}
