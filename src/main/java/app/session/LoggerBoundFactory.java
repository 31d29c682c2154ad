/*
 * Dagger factory that builds a new DebugLogger on each get call, wrapping the Logger its provider
 * supplies.
 */
package app.session;

import com.minonia.android.util.Logger;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class LoggerBoundFactory implements Factory {
    private final Provider<Logger> loggerProvider;

    public LoggerBoundFactory(Provider<Logger> provider) {
        this.loggerProvider = provider;
    }

    @Override
    public final Object get() {
        return new DebugLogger(this.loggerProvider.get());
    }
}
