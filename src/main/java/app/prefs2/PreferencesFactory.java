/*
 * Creates a SlideshowMediaIdsStore around the SharedPreferences from the injected provider,
 * resolving that provider again and building a new store on every get() call.
 */
package app.prefs2;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PreferencesFactory implements Factory {

    private final Provider<SharedPreferences> sharedPreferencesProvider;

    public PreferencesFactory(Provider<SharedPreferences> sharedPreferencesProvider) {
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    @Override
    public final Object get() {
        return new SlideshowMediaIdsStore(this.sharedPreferencesProvider.get());
    }
}
