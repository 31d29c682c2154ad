package app.clientsync;

import android.content.Context;

import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.clientsync.provider.VaultDatabaseHelper;

import n50.d_2;

import q50.a_2;

public final class SyncAdapterFactory implements d_2 {
    private final a_2<Context> contextProvider;
    private final a_2<SyncPreferenceStore> settingsProvider;
    private final a_2<Logger> utilsProvider;
    private final a_2<VaultDatabaseHelper.VaultDatabaseUpgrader> databaseProvider;

    public SyncAdapterFactory(final a_2<Context> contextProvider,
                              final a_2<SyncPreferenceStore> settingsProvider,
                              final a_2<Logger> utilsProvider,
                              final a_2<VaultDatabaseHelper.VaultDatabaseUpgrader> databaseProvider) {
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
        this.utilsProvider = utilsProvider;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public final Object get() {
        // Each call builds a new VaultDatabase from the context, preference store, logger and
        // upgrader, in that order.
        return new VaultDatabase(this.contextProvider.get(), this.settingsProvider.get(),
                this.utilsProvider.get(), this.databaseProvider.get());
    }
}
