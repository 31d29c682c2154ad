/*
 * Dagger factory that creates a new RecoveryManager on each get(), from the logger, repo
 * processor, finalize request task and recovery database manager providers. The queue and running
 * flag are static in RecoveryManager, so separate instances still process repos one at a time.
 */
package app.recovery.finalize;

import com.minonia.android.util.Logger;

import app.sync2.RecoveryDatabaseManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class RecoveryManagerFactory implements Factory {
    private final Provider<Logger> loggerProvider;
    private final Provider<RecoveryDatabaseManager> recoveryDbProvider;
    private final Provider<RepoRecoveryProcessor> repoProcessorProvider;
    private final Provider<FinalizeRequestTask> requestTaskProvider;

    /**
     * Argument order is logger, processor, task, database, the same order as the RecoveryManager
     * constructor.
     */
    public RecoveryManagerFactory(Provider<Logger> loggerProvider, Provider<RepoRecoveryProcessor> repoProcessorProvider, Provider<FinalizeRequestTask> requestTaskProvider, Provider<RecoveryDatabaseManager> recoveryDbProvider) {
        this.loggerProvider = loggerProvider;
        this.repoProcessorProvider = repoProcessorProvider;
        this.requestTaskProvider = requestTaskProvider;
        this.recoveryDbProvider = recoveryDbProvider;
    }

    @Override
    public final Object get() {
        return new RecoveryManager(this.loggerProvider.get(), this.repoProcessorProvider.get(), this.requestTaskProvider.get(), this.recoveryDbProvider.get());
    }
}
