/*
 * Dagger factory that builds a new ObjectStreamRegistry on every get(), so each registry owns a
 * separate list of stream references.
 */
package com.bridato.syncdrive.android.model.util;

import com.minonia.android.util.Logger;

public final class OutputStreamRegistryFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<Logger> loggerProvider;

    public OutputStreamRegistryFactory(javax.inject.Provider<Logger> loggerProvider) {
        this.loggerProvider = loggerProvider;
    }

    @Override
    public final Object get() {
        return new ObjectStreamRegistry(
                loggerProvider.get()
        );
    }
}
