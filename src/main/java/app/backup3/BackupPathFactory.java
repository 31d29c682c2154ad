/*
 * Dagger factory that produces a fresh BackupSourceGrouper on each get call from the Logger,
 * Context and BackupPathHelper its three providers currently return.
 */
package app.backup3;

import android.content.Context;

import com.minonia.android.features.melvilin.BackupPathHelper;
import com.minonia.android.util.Logger;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class BackupPathFactory implements Factory {
    private final Provider<Context> contextProvider;
    private final Provider<BackupPathHelper> backupPathHelperProvider;
    private final Provider<Logger> loggerProvider;

    /**
     * The parameters arrive as logger, context, helper, which differs from the field declaration
     * order but matches the argument order used in get.
     */
    public BackupPathFactory(Provider<Logger> provider, Provider<Context> provider2, Provider<BackupPathHelper> provider3) {
        this.loggerProvider = provider;
        this.contextProvider = provider2;
        this.backupPathHelperProvider = provider3;
    }

    @Override
    public final Object get() {
        return new BackupSourceGrouper(this.loggerProvider.get(), this.contextProvider.get(), this.backupPathHelperProvider.get());
    }
}
