/*
 * Dagger factory that creates a new TaggingPreferencesStore on each get call, using the Context
 * its provider returns.
 */
package app.storage.provider;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class StorageProvider implements Factory {
    private final Provider<Context> contextProvider;

    public StorageProvider(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        return new TaggingPreferencesStore(contextProvider.get());
    }
}
