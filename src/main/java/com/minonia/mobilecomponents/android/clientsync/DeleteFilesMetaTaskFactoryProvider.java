package com.minonia.mobilecomponents.android.clientsync;

import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.clientsync.features.delete.DeleteFilesMetaFromVaultCacheTask;
import com.minonia.mobilecomponents.android.clientsync.provider.VaultDatabaseHelper;

import app.config6.ClientSyncConfigurable;
import app.factory.provider.VaultManager;

import n50.d_2;
import q50.a_2;

/**
 * Builds a new DeleteFilesMetaTaskFactory on each get() call and hands it the sources rather than
 * values. Nothing is resolved until create() is called.
 */
public final class DeleteFilesMetaTaskFactoryProvider implements d_2 {
  private final a_2<VaultDatabaseHelper> dbProvider;

  private final a_2<Logger> contactsLoggerProvider;

  private final a_2<ClientSyncConfigurable> configProvider;

  private final a_2<VaultManager> vaultManagerProvider;

  private final a_2<DeleteFilesMetaFromVaultCacheTask> taskProvider;

  public DeleteFilesMetaTaskFactoryProvider(a_2<VaultDatabaseHelper> dbProvider,
      a_2<Logger> contactsLoggerProvider, a_2<ClientSyncConfigurable> configProvider,
      a_2<VaultManager> vaultManagerProvider,
      a_2<DeleteFilesMetaFromVaultCacheTask> taskProvider) {
    this.dbProvider = dbProvider;
    this.contactsLoggerProvider = contactsLoggerProvider;
    this.configProvider = configProvider;
    this.vaultManagerProvider = vaultManagerProvider;
    this.taskProvider = taskProvider;
  }

  @Override
  public final Object get() {
    // Throws NullPointerException if any source is null, because the factory constructor checks
    // all five.
    return new DeleteFilesMetaTaskFactory(dbProvider, contactsLoggerProvider, configProvider, vaultManagerProvider, taskProvider);
  }
}
