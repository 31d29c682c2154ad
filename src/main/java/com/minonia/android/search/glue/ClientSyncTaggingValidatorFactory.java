/*
 * Builds a new ClientSyncTaggingValidator on each get() call. The ClientSyncRepository is resolved
 * from the injected provider at that moment, not when the factory is constructed.
 */
package com.minonia.android.search.glue;

import clientsync.ClientSyncRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ClientSyncTaggingValidatorFactory
    implements Factory {

  private final Provider<ClientSyncRepository> provider;

  public ClientSyncTaggingValidatorFactory(
          final Provider<ClientSyncRepository> theProvider) {
    provider = theProvider;
  }

  @Override
  public Object get() {
    return new ClientSyncTaggingValidator(
            provider.get());
  }
}
