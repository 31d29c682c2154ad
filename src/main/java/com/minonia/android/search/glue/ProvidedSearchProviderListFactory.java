/*
 * Wraps the single SearchProvider taken from its provider in a new mutable ArrayList on each get()
 * call, after checking that the d_2 module is non-null.
 */
package com.minonia.android.search.glue;

import androidx.compose.foundation.lazy.layout.d_2;

import com.minonia.android.search.api.provider.SearchProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProvidedSearchProviderListFactory implements Factory {
  private final d_2 module;

  private final Provider<SearchProvider> provider;

  public ProvidedSearchProviderListFactory(
      final d_2 theModule,
      final Provider<SearchProvider> theProvider) {
    module = theModule;
    provider = theProvider;
  }

  @Override
  public Object get() {
    d_2 instance = module;
    SearchProvider secondInstance = provider.get();
    Objects.requireNonNull(instance);
    // The element itself is not null-checked, so a null from the provider gives a one-element list
    // that holds null.
    List<SearchProvider> list = new ArrayList<>();
    list.add(secondInstance);
    return list;
  }
}
