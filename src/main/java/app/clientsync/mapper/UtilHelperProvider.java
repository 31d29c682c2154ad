/*
 * Dagger factory that builds a new FileNodeMapper on each get(), giving it the Logger its provider
 * returns at that moment.
 */
package app.clientsync.mapper;

import com.minonia.android.util.Logger;

import dagger.internal.Factory;

public final class UtilHelperProvider implements Factory {
    private final javax.inject.Provider<Logger> utilProvider;

    public UtilHelperProvider(javax.inject.Provider<Logger> utilProvider) {
        this.utilProvider = utilProvider;
    }

    @Override
    public final Object get() {
        return new FileNodeMapper(this.utilProvider.get());
    }
}
