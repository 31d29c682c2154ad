/*
 * Builds a new MediaStoreHelper on each get() from a Logger and a Context. Both are fetched from
 * their providers at call time, not when the factory is constructed.
 */
package app.media.query;

import android.content.Context;

import com.minonia.android.util.Logger;

public final class ContextServiceFactory implements dagger.internal.Factory
{
    private final javax.inject.Provider<Logger> loggerProvider;
    private final javax.inject.Provider<Context> contextProvider;

    public ContextServiceFactory(javax.inject.Provider<Logger> loggerProvider, javax.inject.Provider<Context> contextProvider)
    {
        this.loggerProvider = loggerProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get()
    {
        Logger logger = this.loggerProvider.get();
        Context context = this.contextProvider.get();
        // The logger goes first and the context second, matching the helper's constructor.
        return new MediaStoreHelper(logger, context);
    }
}
