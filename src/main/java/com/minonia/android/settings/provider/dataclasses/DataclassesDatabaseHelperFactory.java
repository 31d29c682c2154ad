/*
 * A Dagger Factory whose get() builds a new DataclassesDatabaseHelper from the current values of
 * three providers.
 */
package com.minonia.android.settings.provider.dataclasses;

import android.content.Context;

import com.minonia.android.util.Logger;

import dagger.internal.Factory;
import util.listener.Listener;
import javax.inject.Provider;

public final class DataclassesDatabaseHelperFactory implements Factory {
    private final Provider<Context> contextProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<Listener> listenerProvider;

    public DataclassesDatabaseHelperFactory(Provider<Context> contextProvider,
                                     Provider<Logger> loggerProvider,
                                     Provider<Listener> listenerProvider) {
        this.contextProvider = contextProvider;
        this.loggerProvider = loggerProvider;
        this.listenerProvider = listenerProvider;
    }

    @Override
    public Object get() {
        DataclassesDatabaseHelper dbHelper = new DataclassesDatabaseHelper(
                contextProvider.get(),
                loggerProvider.get(),
                listenerProvider.get());
        return dbHelper;
    }
}
