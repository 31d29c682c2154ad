/*
 * Creates a new BackUpLogListener on each get() call, using a Logger resolved from the injected
 * provider at that moment.
 */
package app.backup.sync;

import com.minonia.android.util.Logger;

public final class SingleArgFactoryProvider implements dagger.internal.Factory {
    private final javax.inject.Provider<Logger> loggerProvider;

    public SingleArgFactoryProvider(javax.inject.Provider<Logger> provider) {
        this.loggerProvider = provider;
    }

    @Override
    public final Object get() {
        return new BackUpLogListener(this.loggerProvider.get());
    }
}
