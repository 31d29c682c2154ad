/*
 * Builds a VaultDatabaseHelper from four injected providers, using the constructor that opens the
 * default vault.db file.
 */
package com.minonia.mobilecomponents.android.clientsync.provider;

import android.content.Context;

import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;
import com.minonia.android.util.Logger;

public final class VaultDatabaseHelper_Factory implements dagger.internal.Factory {
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<SyncPreferenceStore> preferencesProvider;
    private final javax.inject.Provider<Logger> loggerProvider;
    private final javax.inject.Provider<VaultDatabaseHelper.VaultDatabaseUpgrader> upgraderProvider;

    public VaultDatabaseHelper_Factory(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<SyncPreferenceStore> preferencesProvider,
                                       javax.inject.Provider<Logger> loggerProvider, javax.inject.Provider<VaultDatabaseHelper.VaultDatabaseUpgrader> upgraderProvider) {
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
