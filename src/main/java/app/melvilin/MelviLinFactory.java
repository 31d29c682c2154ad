/*
 * Creates a PreferencesBackupPathStore for injection. Each get() resolves one value from each of
 * the five providers and passes them positionally to the constructor. The field names do not
 * follow the types: contextProvider supplies the Logger, pathProvider the PreferenceStore, and
 * configProvider the AllowedListProvider.
 */
package app.melvilin;

import com.google.gson.Gson;
import com.minonia.android.features.melvilin.BackupPathHelper;
import com.minonia.android.util.Logger;

import app.config9.AllowedListProvider;

import preferences.PreferenceStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MelviLinFactory implements Factory {

    private final Provider<Logger> contextProvider;
    private final Provider<PreferenceStore> pathProvider;
    private final Provider<BackupPathHelper> helperProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<AllowedListProvider> configProvider;

    public MelviLinFactory(final Provider<Logger> contextProvider,
                              final Provider<PreferenceStore> pathProvider,
                              final Provider<BackupPathHelper> helperProvider,
                              final Provider<Gson> gsonProvider,
                              final Provider<AllowedListProvider> configProvider) {
        this.contextProvider = contextProvider;
        this.pathProvider = pathProvider;
        this.helperProvider = helperProvider;
        this.gsonProvider = gsonProvider;
        this.configProvider = configProvider;
    }

    @Override
    public final Object get() {
        // Providers are resolved in order before construction. If one throws, the later ones are
        // not called and nothing is built.
        final Logger context = contextProvider.get();
        final PreferenceStore prefs = pathProvider.get();
        final BackupPathHelper helper = helperProvider.get();
        final Gson provider = gsonProvider.get();
        final AllowedListProvider config = configProvider.get();

        // A new store is created per call; the factory does not cache it.
        return new PreferencesBackupPathStore(
            context,
            prefs,
            helper,
             provider, config);
    }
}
