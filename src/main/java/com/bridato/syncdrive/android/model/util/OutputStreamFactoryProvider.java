/*
 * Dagger factory that builds a new DefaultOutputStreamFactory on each get call, passing the
 * registry the injected provider returns at that moment.
 */
package com.bridato.syncdrive.android.model.util;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class OutputStreamFactoryProvider implements Factory {

    private final Provider<ObjectStreamRegistry> provider;

    public OutputStreamFactoryProvider(Provider<ObjectStreamRegistry> provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        return new DefaultOutputStreamFactory(provider.get());
    }
}
