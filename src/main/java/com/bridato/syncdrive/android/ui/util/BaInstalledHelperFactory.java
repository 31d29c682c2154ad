/*
 * Dagger factory that creates a new BaInstalledHelper from the logger and package manager
 * providers on every get() call.
 */
package com.bridato.syncdrive.android.ui.util;

import android.content.pm.PackageManager;

import com.minonia.android.util.Logger;

public final class BaInstalledHelperFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<Logger> loggerProvider;
    private final javax.inject.Provider<PackageManager> packageManagerProvider;

    public BaInstalledHelperFactory(final javax.inject.Provider<Logger> loggerProvider, final javax.inject.Provider<PackageManager>
            packageManagerProvider) {
        this.loggerProvider = loggerProvider;
        this.packageManagerProvider = packageManagerProvider;
    }

    @Override
    public final Object get() {
        // Both providers are resolved on each call and never cached here; the logger is passed
        // first, then the package manager.
        return new BaInstalledHelper(loggerProvider.get(),
                packageManagerProvider.get());
    }
}
