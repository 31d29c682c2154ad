/*
 * Dagger factory that supplies a GroupedFolderItemSourceFactory built from the same three
 * providers it was given, in the same order.
 */
package com.minonia.mobilecomponents.android.clientsync.models;

import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.clientsync.ClientSyncVaultCache;

import app.concurrency.DispatcherProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class GroupedFolderItemSourceFactoryProvider
  implements Factory
{
  private final Provider<ClientSyncVaultCache> vaultCacheProvider;
  private final Provider<Logger> syncLoggerProvider;
  private final Provider<DispatcherProvider> settingsProvider;

  public GroupedFolderItemSourceFactoryProvider(Provider<ClientSyncVaultCache> paramProvider1, Provider<Logger> paramProvider2, Provider<DispatcherProvider> paramProvider3)
  {
    this.vaultCacheProvider = paramProvider1;
    this.syncLoggerProvider = paramProvider2;
    this.settingsProvider = paramProvider3;
  }

  @Override
  public final Object get()
  {
    // Builds a new factory on every get without calling any provider; a null provider is not
    // caught here but makes the GroupedFolderItemSourceFactory constructor throw.
    Provider localProvider1 = this.vaultCacheProvider;Provider localProvider2 = this.syncLoggerProvider;Provider localProvider3 = this.settingsProvider;return new GroupedFolderItemSourceFactory(localProvider1, localProvider2, localProvider3);
  }
}
