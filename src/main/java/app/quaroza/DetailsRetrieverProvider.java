/*
 * Dagger factory that builds a new ShareTaskHelper on each get, passing it the logger the provider
 * returns at that call.
 */
package app.quaroza;

import com.minonia.android.util.Logger;

public final class DetailsRetrieverProvider implements dagger.internal.Factory {
    private final javax.inject.Provider<Logger> loggerProvider;

    public DetailsRetrieverProvider(final javax.inject.Provider<Logger> loggerProvider) {
        this.loggerProvider = loggerProvider;
    }

    @Override
    public final Object get() {
        return new ShareTaskHelper(loggerProvider.get());
    }
}
