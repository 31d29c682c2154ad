/*
 * Dagger factory that pulls a Logger from its provider on every get and wraps it in a new
 * SncConverter; nothing is cached.
 */
package app.http.util;

import com.minonia.android.util.Logger;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SyncClientFactory implements Factory {

    private final Provider<Logger> provider;

    public SyncClientFactory(Provider<Logger> provider) {
        this.provider = provider;
    }

    @Override
    public final Object get() {
        final Logger logger = provider.get();
        return new SncConverter(logger);
    }
}
