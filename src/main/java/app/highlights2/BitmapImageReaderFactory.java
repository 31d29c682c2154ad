/*
 * Dagger factory that builds a new BitmapImageReader on every get() call, pulling the Logger and
 * the Context from their providers at that moment.
 */
package app.highlights2;

import android.content.Context;

import com.minonia.android.util.Logger;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class BitmapImageReaderFactory implements Factory
{
    private final Provider<Context> context;
    private final Provider<Logger> logger;

    /**
     * The logger provider comes first and the context second, so callers must pass them in this
     * order.
     */
    public BitmapImageReaderFactory(Provider<Logger> provider, Provider<Context> context)
    {
        super();
        this.logger = provider;
        this.context = context;
    }

    @Override
    public final Object get() {
        BitmapImageReader bitmapImageReader = new BitmapImageReader(this.logger.get(), this.context.get());

        return bitmapImageReader;
    }
}
