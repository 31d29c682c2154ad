/*
 * Passes the SearchManagerImpl from its provider through as the d_2 module's search manager
 * binding. get() returns that exact object after checking that neither the module nor the result
 * is null.
 */
package com.minonia.android.search.glue;

import androidx.compose.foundation.lazy.layout.d_2;

import java.util.Objects;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProvidedSearchManagerFactory implements Factory {
  private final d_2 module;

  private final Provider<SearchManagerImpl> provider;

  public ProvidedSearchManagerFactory(
      final d_2 theModule,
      final Provider<SearchManagerImpl> theProvider) {
    module = theModule;
    provider = theProvider;
  }

  @Override
  public Object get() {
    d_2 instance = module;
    SearchManagerImpl secondInstance = provider.get();
    Objects.requireNonNull(instance);
    // A null SearchManagerImpl from the provider throws NullPointerException with this message
    // instead of being returned.
    Objects.requireNonNull(
        secondInstance,
        "Cannot return null from a non-@Nullable @Provides method");
    return secondInstance;
  }
}
