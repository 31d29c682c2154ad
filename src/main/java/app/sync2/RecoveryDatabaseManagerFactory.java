/*
 * Acts as the injection factory for RecoveryDatabaseManager. It stores six providers at
 * construction, and on each get() it draws one value from each and passes them in constructor
 * order. Nothing is cached, so every get() yields a new manager, though each provider decides
 * whether its own value is shared.
 */
package app.sync2;

import android.content.Context;

import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.clientsync.provider.VaultDatabaseHelper;

import app.config6.ClientSyncConfigurable;
import app.io.tracked.InputStreamOpener;
import app.io.tracked.OutputStreamOpener;
import javax.inject.Provider;
import dagger.internal.Factory;

/**
 * Collects dependencies of a {@link RecoveryDatabaseManager} and passes them to the constructor.
 */
public final class RecoveryDatabaseManagerFactory implements Factory {

    /**
     * The output-stream opener writes the recovery copy and the input-stream opener reads
     * vault.db; they feed the manager's recoveryFileStreams and vaultFileStreams fields, so
     * swapping them would reverse the copy.
     */
    private final Provider<OutputStreamOpener> recoveryStreamsProvider;
    private final Provider<InputStreamOpener> vaultStreamsProvider;
    private final Provider<ClientSyncConfigurable> settingsProvider;
    private final Provider<VaultDatabaseHelper> clientSyncDatabaseProvider;
    private final Provider<Context> contextProvider;
    private final Provider<Logger> loggerProvider;

    public RecoveryDatabaseManagerFactory(final Provider<OutputStreamOpener> recoveryStreamsProvider,
                                          final Provider<InputStreamOpener> vaultStreamsProvider,
                                          final Provider<ClientSyncConfigurable> settingsProvider,
                                          final Provider<VaultDatabaseHelper> clientSyncDatabaseProvider,
                                          final Provider<Context> contextProvider,
                                          final Provider<Logger> logger) {

        this.recoveryStreamsProvider = recoveryStreamsProvider;
        this.vaultStreamsProvider = vaultStreamsProvider;
        this.settingsProvider = settingsProvider;
        this.clientSyncDatabaseProvider = clientSyncDatabaseProvider;
        this.contextProvider = contextProvider;
        // The constructor parameter named logger is a provider, and it is stored as
        // loggerProvider.
        this.loggerProvider = logger;
    }

    /**
     * Returns Object because the raw Factory type is implemented, so callers cast the result to
     * RecoveryDatabaseManager.
     */
    @Override
    public Object get() {
        final OutputStreamOpener outputStreamOpener = recoveryStreamsProvider.get();
        final InputStreamOpener inputStreamOpener = vaultStreamsProvider.get();
        final ClientSyncConfigurable settings = settingsProvider.get();
        final VaultDatabaseHelper clientSyncDatabase = clientSyncDatabaseProvider.get();
        final Context context = contextProvider.get();
        final Logger logger = loggerProvider.get();
        return new RecoveryDatabaseManager(
                outputStreamOpener,
                inputStreamOpener,
                settings,
                clientSyncDatabase,
                context,
                logger
        );
    }
}
