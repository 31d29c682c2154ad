package com.minonia.mobilecomponents.android.clientsync.provider;

import android.content.Context;

import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;
import com.minonia.android.util.Logger;

/**
 * Each get() builds a new VaultDatabaseHelper with the default "vault.db" name. It reads all four
 * dependencies from their providers at that moment, not at construction.
 */
public final class VaultDatabaseHelper_Factory implements n50.d_2 {
    private final q50.a_2<Context> contextProvider;
    private final q50.a_2<SyncPreferenceStore> preferencesProvider;
    private final q50.a_2<Logger> loggerProvider;
    private final q50.a_2<VaultDatabaseHelper.VaultDatabaseUpgrader> upgraderProvider;

    public VaultDatabaseHelper_Factory(q50.a_2<Context> contextProvider, q50.a_2<SyncPreferenceStore> preferencesProvider,
                                       q50.a_2<Logger> loggerProvider, q50.a_2<VaultDatabaseHelper.VaultDatabaseUpgrader> upgraderProvider) {
        this.contextProvider = contextProvider;
        this.preferencesProvider = preferencesProvider;
        this.loggerProvider = loggerProvider;
        this.upgraderProvider = upgraderProvider;
    }

    @Override
    public final VaultDatabaseHelper get() {
        return new VaultDatabaseHelper(contextProvider.get(), preferencesProvider.get(), loggerProvider.get(),
                upgraderProvider.get());
    }
}
