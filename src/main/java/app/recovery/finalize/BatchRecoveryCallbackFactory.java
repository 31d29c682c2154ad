/*
 * Dagger factory that builds a new BatchRecoveryCallback on every get(). It resolves the logger,
 * recovery database manager, task factory and configuration from their providers at that moment,
 * so instances share only what those providers share.
 */
package app.recovery.finalize;

import com.minonia.android.util.Logger;

import app.config6.ClientSyncConfigurable;
import app.sync2.RecoveryDatabaseManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class BatchRecoveryCallbackFactory implements Factory {
    private final Provider<ClientSyncConfigurable> configProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<RecoveryDatabaseManager> recoveryDbProvider;
    private final Provider<FinalizeTaskFactory> taskFactoryProvider;

    /**
     * Parameter order differs from the field order but matches the constructor call in get():
     * logger, database manager, task factory, configuration.
     */
    public BatchRecoveryCallbackFactory(Provider<Logger> loggerProvider, Provider<RecoveryDatabaseManager> recoveryDbProvider, Provider<FinalizeTaskFactory> taskFactoryProvider, Provider<ClientSyncConfigurable> configProvider) {
        this.loggerProvider = loggerProvider;
        this.recoveryDbProvider = recoveryDbProvider;
        this.taskFactoryProvider = taskFactoryProvider;
        this.configProvider = configProvider;
    }

    @Override
    public final Object get() {
        return new BatchRecoveryCallback(this.loggerProvider.get(), this.recoveryDbProvider.get(), this.taskFactoryProvider.get(), this.configProvider.get());
    }
}
