/*
 * Dagger factory that creates a new ThreadHelper on each get call, supplying the Logger its
 * provider returns at that time.
 */
package com.bridato.syncdrive.android.model.util;

import com.minonia.android.util.Logger;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ThreadHelperProvider implements Factory {

    private final Provider<Logger> provider;

    public ThreadHelperProvider(Provider<Logger> provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        return new ThreadHelper(provider.get());
    }
}
