package app.session;

import com.minonia.android.util.Logger;

import n50.d_2;
import q50.a_2;

/**
 * Each get() wraps the provider's current Logger in a new DebugLogger.
 */
public final class LoggerBoundFactory implements d_2 {
    private final a_2<Logger> loggerProvider;

    public LoggerBoundFactory(a_2<Logger> provider) {
        this.loggerProvider = provider;
    }

    @Override
    public final Object get() {
        return new DebugLogger((Logger) this.loggerProvider.get());
    }
}
