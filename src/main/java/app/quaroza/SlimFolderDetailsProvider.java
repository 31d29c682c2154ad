/*
 * Dagger factory that builds a new ShareInfoClient on each get, passing it the logger the provider
 * returns at that call.
 */
package app.quaroza;

import com.minonia.android.util.Logger;

public final class SlimFolderDetailsProvider implements dagger.internal.Factory {
    private final javax.inject.Provider<Logger> loggerProvider;

    public SlimFolderDetailsProvider(final javax.inject.Provider<Logger> loggerProvider) {
        this.loggerProvider = loggerProvider;
    }

    @Override
    public final Object get() {
        return new ShareInfoClient(loggerProvider.get());
    }
}
