/*
 * Dagger factory that builds a new ShareTaskClient on each get, passing it the logger the provider
 * returns at that call.
 */
package app.quaroza;

import com.minonia.android.util.Logger;

public final class DetailsFormatterProvider implements dagger.internal.Factory {
    private final javax.inject.Provider<Logger> loggerProvider;

    public DetailsFormatterProvider(final javax.inject.Provider<Logger> loggerProvider) {
        this.loggerProvider = loggerProvider;
    }

    @Override
    public final Object get() {
        return new ShareTaskClient(loggerProvider.get());
    }
}
