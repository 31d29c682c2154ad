/*
 * Provides the SearchLocationFragmentProvider bound through the d_2 module by passing the
 * provider's result straight through. get() adds two checks: a non-null module and a non-null
 * result.
 */
package com.minonia.android.search.glue;

import androidx.compose.foundation.lazy.layout.d_2;

import java.util.Objects;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProvidedSearchLocationFragmentProviderFactory implements Factory {
  private final d_2 module;

  private final Provider<SearchLocationFragmentProvider> provider;

  public ProvidedSearchLocationFragmentProviderFactory(
      final d_2 theModule,
      final Provider<SearchLocationFragmentProvider> theProvider) {
    module = theModule;
    provider = theProvider;
  }

  @Override
  public Object get() {
    d_2 instance = module;
    SearchLocationFragmentProvider secondInstance = provider.get();
    // Runs after provider.get(), so a null module throws only once the fragment provider has
    // already been built or fetched.
    Objects.requireNonNull(instance);
    Objects.requireNonNull(
        secondInstance,
        "Cannot return null from a non-@Nullable @Provides method");
    return secondInstance;
  }
}
