/*
 * Dagger factory that creates a new RepoRecoveryProcessor on each get(). It resolves the task
 * factory, logger, recovery database manager and batch fallback from their providers at that
 * moment. Each processor gets its own BatchRecoveryCallback only if that provider returns a new
 * one per call.
 */
package app.recovery.finalize;

import com.minonia.android.util.Logger;

import app.sync2.RecoveryDatabaseManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class RepoRecoveryProcessorFactory implements Factory {
    private final Provider<BatchRecoveryCallback> batchCallbackProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<RecoveryDatabaseManager> recoveryDbProvider;
    private final Provider<FinalizeTaskFactory> taskFactoryProvider;

    /**
     * Providers arrive in the RepoRecoveryProcessor constructor order: task factory, logger,
     * database manager, batch callback.
     */
    public RepoRecoveryProcessorFactory(Provider<FinalizeTaskFactory> taskFactoryProvider, Provider<Logger> loggerProvider, Provider<RecoveryDatabaseManager> recoveryDbProvider, Provider<BatchRecoveryCallback> batchCallbackProvider) {
        this.taskFactoryProvider = taskFactoryProvider;
        this.loggerProvider = loggerProvider;
        this.recoveryDbProvider = recoveryDbProvider;
        this.batchCallbackProvider = batchCallbackProvider;
    }

    @Override
    public final Object get() {
        return new RepoRecoveryProcessor(this.taskFactoryProvider.get(), this.loggerProvider.get(), this.recoveryDbProvider.get(), this.batchCallbackProvider.get());
    }
}
