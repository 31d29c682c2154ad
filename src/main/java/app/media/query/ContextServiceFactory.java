package app.media.query;

import android.content.Context;

import com.minonia.android.util.Logger;

/**
 * Builds a new MediaStoreHelper on every get(). The logger provider is resolved before the context
 * provider.
 */
public final class ContextServiceFactory implements n50.d_2
{
    private final q50.a_2<Logger> loggerProvider;
    private final q50.a_2<Context> contextProvider;

    public ContextServiceFactory(q50.a_2<Logger> loggerProvider, q50.a_2<Context> contextProvider)
    {
        this.loggerProvider = loggerProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get()
    {
        Logger logger = this.loggerProvider.get();
        Context context = this.contextProvider.get();
        return new MediaStoreHelper(logger, context);
    }
}
