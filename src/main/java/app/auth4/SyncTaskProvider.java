/*
 * Supplies a new RequestHeaderProvider on each get() call, built from one AuthSession and one
 * AuthHeaderBuilder taken from their injected providers at that moment; nothing is cached, so
 * every call asks both providers again.
 */
package app.auth4;

import auth2.AuthSession;
import app.http2.AuthHeaderBuilder;
import dagger.internal.Factory;

public final class SyncTaskProvider implements Factory {

    private final javax.inject.Provider<AuthSession> locationServiceProvider;
    private final javax.inject.Provider<AuthHeaderBuilder> settingsProvider;

    public SyncTaskProvider(
            javax.inject.Provider<AuthSession> locationServiceProvider,
            javax.inject.Provider<AuthHeaderBuilder> settingsProvider) {
        this.locationServiceProvider = locationServiceProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public Object get() {
        return new RequestHeaderProvider(
                locationServiceProvider.get(),
                settingsProvider.get());
    }
}
