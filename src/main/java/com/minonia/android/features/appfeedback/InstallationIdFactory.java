/*
 * Dagger factory that creates a new InstallationId on each get(). Each instance caches its own id,
 * but all instances share the static lock and the single INSTALLATION file, so they return the
 * same id once that file exists.
 */
package com.minonia.android.features.appfeedback;

import android.content.Context;

import com.bridato.syncdrive.android.model.util.TrackedFileOutputFactory;
import com.minonia.android.util.Logger;

import dagger.internal.Factory;
import app.providers.FileFactory;
import filestorage.PhoneStorageHandler;

import javax.inject.Provider;

public final class InstallationIdFactory implements Factory {
    private final Provider<Logger> loggerProvider;
    private final Provider<Context> contextProvider;
    private final Provider<FileFactory> fileFactoryProvider;
    private final Provider<PhoneStorageHandler> fileHelperProvider;
    private final Provider<TrackedFileOutputFactory> fileWriterProvider;

    @Override
    public final Object get() {
        // The logger goes in as a Provider, so a Logger is fetched only when an error is logged;
        // the other four dependencies are resolved now.
        return new InstallationId(this.contextProvider.get(), this.loggerProvider, this.fileFactoryProvider.get(), this.fileHelperProvider.get(), this.fileWriterProvider.get());
    }

    public InstallationIdFactory(Provider<Context> contextProvider, Provider<Logger> loggerProvider, Provider<FileFactory> fileFactoryProvider, Provider<PhoneStorageHandler> fileHelperProvider, Provider<TrackedFileOutputFactory> fileWriterProvider) {
        this.contextProvider = contextProvider;
        this.loggerProvider = loggerProvider;
        this.fileFactoryProvider = fileFactoryProvider;
        this.fileHelperProvider = fileHelperProvider;
        this.fileWriterProvider = fileWriterProvider;
    }
}
