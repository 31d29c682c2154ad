/*
 * Returns a new PictureHelper built with the Logger from the injected provider on every get call,
 * and keeps no instance between calls.
 */
package app.bitmap;

import com.minonia.android.util.Logger;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PictureHelperFactory implements Factory {
    private final Provider<Logger> loggerProvider;

    public PictureHelperFactory(Provider<Logger> loggerProvider) {
        this.loggerProvider = loggerProvider;
    }

    @Override
    public final Object get() {
        return new PictureHelper(this.loggerProvider.get());
    }
}
