package com.bridato.syncdrive.android.ui.util;

import android.content.Context;

import app.providers.FileFactory;
import com.minonia.android.util.Logger;

/**
 * Each get() returns a new DatabaseCleaner.
 */
public final class DatabaseCleanerFactory implements n50.d_2 {
    private final q50.a_2<Context> contextProvider;
    private final q50.a_2<Logger> loggerProvider;
    private final q50.a_2<FileFactory> journalHelperProvider;

    public DatabaseCleanerFactory(final q50.a_2<Context> contextProvider,
                                  final q50.a_2<Logger> loggerProvider,
                                  final q50.a_2<FileFactory> journalHelperProvider) {
        this.contextProvider = contextProvider;
        this.loggerProvider = loggerProvider;
        this.journalHelperProvider = journalHelperProvider;
    }

    @Override
    public Object get() {
        // Argument order must match DatabaseCleaner's constructor: context, logger, journalHelper.
        return new DatabaseCleaner(
                this.contextProvider.get(),
                this.loggerProvider.get(),
                this.journalHelperProvider.get());
    }
}
