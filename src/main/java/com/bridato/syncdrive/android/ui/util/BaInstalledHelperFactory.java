package com.bridato.syncdrive.android.ui.util;

import android.content.pm.PackageManager;

import com.minonia.android.util.Logger;

/**
 * Builds a new BaInstalledHelper on each get(), resolving the logger and package manager at that
 * time.
 */
public final class BaInstalledHelperFactory implements n50.d_2 {
    private final q50.a_2<Logger> loggerProvider;
    private final q50.a_2<PackageManager> packageManagerProvider;

    public BaInstalledHelperFactory(final q50.a_2<Logger> loggerProvider, final q50.a_2<PackageManager>
            packageManagerProvider) {
        this.loggerProvider = loggerProvider;
        this.packageManagerProvider = packageManagerProvider;
    }

    @Override
    public final Object get() {
        return new BaInstalledHelper(loggerProvider.get(),
                packageManagerProvider.get());
    }
}
