package com.minonia.android.features.localcontent.upload;

import com.minonia.android.util.Logger;

import app.concurrency.DispatcherProvider;

/**
 * Builds a new UploadStatusStorage per get(); the logger and dispatcher provider are resolved at that
 * call, not at construction.
 */
public final class UploadStatusStorageFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<Logger> logProvider;
    private final javax.inject.Provider<DispatcherProvider> prefsProvider;

    public UploadStatusStorageFactory(javax.inject.Provider<Logger> logProvider, javax.inject.Provider<DispatcherProvider> prefsProvider) {
        this.logProvider = logProvider;
        this.prefsProvider = prefsProvider;
    }

    @Override
    public final Object get() {
        return new UploadStatusStorage(this.logProvider.get(), this.prefsProvider.get());
    }
}
