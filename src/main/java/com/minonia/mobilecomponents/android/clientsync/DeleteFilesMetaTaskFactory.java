/*
 * Creates RepositoryStore instances that pair a caller-given name with fresh values from five
 * stored providers. The constructor rejects null providers up front. create then rejects null
 * provider results and a null name, throwing NullPointerException tagged with the argument's
 * position.
 */
package com.minonia.mobilecomponents.android.clientsync;

import androidx.appcompat.widget.r_2;

import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.clientsync.features.delete.DeleteFilesMetaFromVaultCacheTask;
import com.minonia.mobilecomponents.android.clientsync.provider.VaultDatabaseHelper;

import app.config6.ClientSyncConfigurable;
import app.factory.provider.VaultManager;

import javax.inject.Provider;

public final class DeleteFilesMetaTaskFactory {
  private final Provider<VaultDatabaseHelper> dbProvider;

  private final Provider<Logger> contactsLoggerProvider;

  private final Provider<ClientSyncConfigurable> configProvider;

  private final Provider<VaultManager> vaultManagerProvider;

  private final Provider<DeleteFilesMetaFromVaultCacheTask> taskProvider;

  public DeleteFilesMetaTaskFactory(Provider<VaultDatabaseHelper> dbProvider,
      Provider<Logger> contactsLoggerProvider, Provider<ClientSyncConfigurable> configProvider,
      Provider<VaultManager> vaultManagerProvider,
      Provider<DeleteFilesMetaFromVaultCacheTask> taskProvider) {
    this.dbProvider = checkNotNull(dbProvider, 1);
    this.contactsLoggerProvider = checkNotNull(contactsLoggerProvider, 2);
    this.configProvider = checkNotNull(configProvider, 3);
    this.vaultManagerProvider = checkNotNull(vaultManagerProvider, 4);
    this.taskProvider = checkNotNull(taskProvider, 5);
  }

  public final RepositoryStore create(String name) {
    // Indices follow the order of this call, not the constructor's: name is 5 and the task is 6.
    // So a null taskProvider.get() reports index 6, while a null taskProvider in the constructor
    // reports 5.
    return new RepositoryStore(checkNotNull(dbProvider.get(), 1), checkNotNull(contactsLoggerProvider.get(), 2), checkNotNull(configProvider.get(), 3), checkNotNull(vaultManagerProvider.get(), 4), checkNotNull(name, 5), checkNotNull(taskProvider.get(), 6));
  }

  /**
   * Returns the reference unchanged so checks can be written inline in assignments and argument
   * lists.
   */
  private static <T> T checkNotNull(T reference, int argumentIndex) {
    if (reference == null) {
      throw new NullPointerException(r_2.a("@AutoFactory method argument is null but is not marked @Nullable. Argument index: ", argumentIndex));
    }
    return reference;
  }
}
