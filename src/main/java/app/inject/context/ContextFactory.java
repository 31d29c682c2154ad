/*
 * Dagger factory that produces a new SortPreferencesImpl on each get call from the current Context
 * and PreferenceStore. Nothing is cached here, so sharing depends on scoping outside this class.
 */
package app.inject.context;

import android.content.Context;

import dagger.internal.Factory;
import preferences.PreferenceStore;
import javax.inject.Provider;

public final class ContextFactory implements Factory {
    private final Provider<Context> contextProvider;
    private final Provider<PreferenceStore> preferenceStoreProvider;

    public ContextFactory(Provider<Context> provider, Provider<PreferenceStore> provider2) {
        this.contextProvider = provider;
        this.preferenceStoreProvider = provider2;
    }

    @Override
    public final Object get() {
        return new SortPreferencesImpl(this.contextProvider.get(), this.preferenceStoreProvider.get());
    }
}
