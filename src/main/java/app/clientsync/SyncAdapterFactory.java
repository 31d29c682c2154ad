/*
 * Builds a VaultDatabase for dependency injection from four providers: context, sync preference
 * store, logger and database upgrader. The class keeps only the providers, and each get call
 * fetches one value from every provider and hands them to a new VaultDatabase.
 */
package app.clientsync;

import android.content.Context;

import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.clientsync.provider.VaultDatabaseHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SyncAdapterFactory implements Factory {
    private final Provider<Context> contextProvider;
    private final Provider<SyncPreferenceStore> settingsProvider;
    private final Provider<Logger> utilsProvider;
    private final Provider<VaultDatabaseHelper.VaultDatabaseUpgrader> databaseProvider;

    public SyncAdapterFactory(final Provider<Context> contextProvider,
                              final Provider<SyncPreferenceStore> settingsProvider,
                              final Provider<Logger> utilsProvider,
                              final Provider<VaultDatabaseHelper.VaultDatabaseUpgrader> databaseProvider) {
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
        this.utilsProvider = utilsProvider;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public final Object get() {
        // Arguments follow the constructor's order: context, preference store, logger (held in
        // utilsProvider), then the upgrader. This call must match the VaultDatabase constructor,
        // whatever order the fields are declared in.
        return new VaultDatabase(this.contextProvider.get(), this.settingsProvider.get(),
                this.utilsProvider.get(), this.databaseProvider.get());
    }
}
