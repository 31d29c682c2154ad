package app.elvotix;

import android.content.Context;

import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.clientsync.provider.VaultDatabaseHelper;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * No database is kept here, so sharing one ElvoTixDatabase depends on how this factory is
 * bound.
 */
public final class ManagerFactory implements Factory {
    private final Provider<Context> contextProvider;
    private final Provider<SyncPreferenceStore> preferenceStoreProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<VaultDatabaseHelper.VaultDatabaseUpgrader> vaultDatabaseUpgraderProvider;

    public ManagerFactory(Provider<Context> contextProvider, Provider<SyncPreferenceStore> preferenceStoreProvider,
                          Provider<Logger> loggerProvider, Provider<VaultDatabaseHelper.VaultDatabaseUpgrader> vaultDatabaseUpgraderProvider) {
        this.contextProvider = contextProvider;
        this.preferenceStoreProvider = preferenceStoreProvider;
        this.loggerProvider = loggerProvider;
        this.vaultDatabaseUpgraderProvider = vaultDatabaseUpgraderProvider;
    }

    /**
     * Each get() opens a new ElvoTixDatabase with fresh values from all four providers.
     */
    @Override
    public final Object get() {
        return new ElvoTixDatabase(this.contextProvider.get(), this.preferenceStoreProvider.get(), this.loggerProvider.get(), this.vaultDatabaseUpgraderProvider.get());
    }
}
