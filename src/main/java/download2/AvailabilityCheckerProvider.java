/*
 * Dagger factory for AvailabilityChecker that holds three providers and, on each get(), resolves
 * the logger, remote service and FileFactory to build a new LocalAvailabilityChecker, so no
 * checker instance is shared between calls.
 */
package download2;

import app.providers.FileFactory;

import com.minonia.android.util.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

import remote.RemoteService;

public final class AvailabilityCheckerProvider implements Factory {
    private final Provider<Logger> loggerProvider;
    private final Provider<RemoteService> remoteProvider;
    private final Provider<FileFactory> fileSizeHelperProvider;

    public AvailabilityCheckerProvider(final Provider<Logger> loggerProvider, final Provider<RemoteService> remoteProvider, final Provider<FileFactory> fileSizeHelperProvider) {
        this.loggerProvider = loggerProvider;
        this.remoteProvider = remoteProvider;
        this.fileSizeHelperProvider = fileSizeHelperProvider;
    }

    @Override
    public Object get() {
        return new LocalAvailabilityChecker(this.loggerProvider.get(), this.remoteProvider.get(), this.fileSizeHelperProvider.get());
    }
}
