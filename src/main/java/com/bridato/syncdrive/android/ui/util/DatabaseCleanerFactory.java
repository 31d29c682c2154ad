/*
 * Dagger factory that builds a new DatabaseCleaner on every get(). It resolves the Context, Logger
 * and FileFactory providers at that moment and passes them in constructor order.
 */
package com.bridato.syncdrive.android.ui.util;

import android.content.Context;

import app.providers.FileFactory;
import com.minonia.android.util.Logger;

public final class DatabaseCleanerFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<Logger> loggerProvider;
    private final javax.inject.Provider<FileFactory> journalHelperProvider;

    public DatabaseCleanerFactory(final javax.inject.Provider<Context> contextProvider,
                                  final javax.inject.Provider<Logger> loggerProvider,
                                  final javax.inject.Provider<FileFactory> journalHelperProvider) {
        this.contextProvider = contextProvider;
        this.loggerProvider = loggerProvider;
        this.journalHelperProvider = journalHelperProvider;
    }

    @Override
    public Object get() {
        // Providers are resolved here rather than in the constructor, so each call takes their
        // current values instead of values fixed when the factory was built.
        return new DatabaseCleaner(
                this.contextProvider.get(),
                this.loggerProvider.get(),
                this.journalHelperProvider.get());
    }
}
