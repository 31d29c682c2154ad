/*
 * Returns the SearchItemActionProviderImpl from its provider as the search item action binding of
 * the d_2 module. Each get() call repeats the lookup, so sharing depends only on how the provider
 * is scoped.
 */
package com.minonia.android.search.glue;

import androidx.compose.foundation.lazy.layout.d_2;

import java.util.Objects;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProvidedSearchItemActionProviderFactory implements Factory {
  private final d_2 module;

  private final Provider<SearchItemActionProviderImpl> provider;

  public ProvidedSearchItemActionProviderFactory(
      final d_2 theModule,
      final Provider<SearchItemActionProviderImpl> theProvider) {
    module = theModule;
    provider = theProvider;
  }

  @Override
  public Object get() {
    d_2 instance = module;
    SearchItemActionProviderImpl secondInstance = provider.get();
    Objects.requireNonNull(instance);
    // Rejects a null result with a NullPointerException carrying this message, so injection sites
    // never receive null.
    Objects.requireNonNull(
        secondInstance,
        "Cannot return null from a non-@Nullable @Provides method");
    return secondInstance;
  }
}
