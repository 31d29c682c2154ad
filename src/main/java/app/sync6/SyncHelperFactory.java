/*
 * Creates a new SyncHelper on each get, passing the Logger and the TextComparator from the
 * injected providers in that order, and keeps no instance between calls.
 */
package app.sync6;

import clock.TextComparator;

import com.minonia.android.util.Logger;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SyncHelperFactory implements Factory {
    private final Provider<Logger> loggerProvider;
    private final Provider<TextComparator> helperProvider;

    public SyncHelperFactory(Provider<Logger> loggerProvider, Provider<TextComparator> helperProvider) {
        this.loggerProvider = loggerProvider;
        this.helperProvider = helperProvider;
    }

    @Override
    public final Object get() {
        return new SyncHelper(this.loggerProvider.get(), this.helperProvider.get());
    }
}
