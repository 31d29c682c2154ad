/*
 * Dagger factory that produces an ObtaZoDatabase from a context, a SyncPreferenceStore, a logger
 * and a VaultDatabaseUpgrader, each taken from its own provider. The result is typed as Object, so
 * callers rely on the binding, not the signature, to receive an ObtaZoDatabase.
 */
package com.minonia.mobilecomponents.android.clientsync.provider;

import android.content.Context;

import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;
import com.minonia.android.util.Logger;
import dagger.internal.Factory;
import javax.inject.Provider;
import app.factory.provider.ObtaZoDatabase;

public final class SyncStoreProvider
  implements Factory
{
  private final Provider<Context> contextProvider;
  private final Provider<SyncPreferenceStore> modelUtilsProvider;
  private final Provider<Logger> syncLoggerProvider;
  private final Provider<VaultDatabaseHelper.VaultDatabaseUpgrader> databaseConfigProvider;

  public SyncStoreProvider(Provider<Context> paramProvider1, Provider<SyncPreferenceStore> paramProvider2, Provider<Logger> paramProvider3, Provider<VaultDatabaseHelper.VaultDatabaseUpgrader> paramProvider4)
  {
    this.contextProvider = paramProvider1;
    this.modelUtilsProvider = paramProvider2;
    this.syncLoggerProvider = paramProvider3;
    this.databaseConfigProvider = paramProvider4;
  }

  @Override
  public final Object get()
  {
    // All four providers are read on every get, in constructor order, and a new ObtaZoDatabase is
    // returned each time; this class keeps no instance between calls.
    Context localContext = this.contextProvider.get();SyncPreferenceStore localSyncPreferenceStore = this.modelUtilsProvider.get();Logger localLogger = this.syncLoggerProvider.get();VaultDatabaseHelper.VaultDatabaseUpgrader localVaultDatabaseUpgrader = this.databaseConfigProvider.get();return new ObtaZoDatabase(localContext, localSyncPreferenceStore, localLogger, localVaultDatabaseUpgrader);
  }
}
