/*
 * Returns a new AppContextHolder wrapping the Context from the injected provider on every get
 * call, and keeps no instance between calls.
 */
package app.bitmap;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class BitmapDecoderFactory implements Factory {
    private final Provider<Context> contextProvider;

    public BitmapDecoderFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        return new AppContextHolder(this.contextProvider.get());
    }
}
