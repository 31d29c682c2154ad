/*
 * Dagger factory that reads VaultUris from its provider on each get and returns a new
 * RepositoryClientAttributesUris, whose URI is derived from it.
 */
package com.minonia.mobilecomponents.android.clientsync.provider;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RepositoryClientAttributesUrisFactory
  implements Factory
{
  private final Provider<VaultUris> vaultUrisProvider;

  public RepositoryClientAttributesUrisFactory(Provider<VaultUris> paramProvider)
  {
    this.vaultUrisProvider = paramProvider;
  }

  @Override
  public final Object get()
  {
    VaultUris localVaultUris = this.vaultUrisProvider.get();return new VaultUris.RepositoryClientAttributesUris(localVaultUris);
  }
}
