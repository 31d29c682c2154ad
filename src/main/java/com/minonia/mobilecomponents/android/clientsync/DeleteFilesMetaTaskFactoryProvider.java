/*
 * Supplies a DeleteFilesMetaTaskFactory built from five stored providers. Each get call returns a
 * new factory that receives the providers themselves rather than their values.
 */
package com.minonia.mobilecomponents.android.clientsync;

import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.clientsync.features.delete.DeleteFilesMetaFromVaultCacheTask;
import com.minonia.mobilecomponents.android.clientsync.provider.VaultDatabaseHelper;

import app.config6.ClientSyncConfigurable;
import app.factory.provider.VaultManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DeleteFilesMetaTaskFactoryProvider implements Factory {
  private final Provider<VaultDatabaseHelper> dbProvider;

  private final Provider<Logger> contactsLoggerProvider;

  private final Provider<ClientSyncConfigurable> configProvider;

  private final Provider<VaultManager> vaultManagerProvider;

  private final Provider<DeleteFilesMetaFromVaultCacheTask> taskProvider;

  public DeleteFilesMetaTaskFactoryProvider(Provider<VaultDatabaseHelper> dbProvider,
      Provider<Logger> contactsLoggerProvider, Provider<ClientSyncConfigurable> configProvider,
      Provider<VaultManager> vaultManagerProvider,
      Provider<DeleteFilesMetaFromVaultCacheTask> taskProvider) {
    // Stored without checks. A null provider is rejected only when get passes it to the factory
    // constructor, which throws NullPointerException with that provider's index.
    this.dbProvider = dbProvider;
    this.contactsLoggerProvider = contactsLoggerProvider;
    this.configProvider = configProvider;
    this.vaultManagerProvider = vaultManagerProvider;
    this.taskProvider = taskProvider;
  }

  @Override
  public final Object get() {
    // Values are not resolved here; they are fetched each time the returned factory's create runs.
    return new DeleteFilesMetaTaskFactory(dbProvider, contactsLoggerProvider, configProvider, vaultManagerProvider, taskProvider);
  }
}
