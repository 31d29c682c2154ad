/*
 * Dagger factory that reads VaultUris from its provider on each get and returns a new
 * VaultPathUris whose getters build paths from it.
 */
package com.minonia.mobilecomponents.android.clientsync.provider;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class VaultPathUrisFactory
  implements Factory
{
  private final Provider<VaultUris> vaultUrisProvider;

  public VaultPathUrisFactory(Provider<VaultUris> paramProvider)
  {
    this.vaultUrisProvider = paramProvider;
  }

  @Override
  public final Object get()
  {
    VaultUris localVaultUris = this.vaultUrisProvider.get();return new VaultUris.VaultPathUris(localVaultUris);
  }
}
