/*
 * Returns the SearchRequestContext bound through the d_2 module. get() fetches it from its
 * provider and hands back that same object, throwing NullPointerException if the module or the
 * context is null.
 */
package com.minonia.android.search.glue;

import androidx.compose.foundation.lazy.layout.d_2;

import java.util.Objects;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProvidedSearchRequestContextFactory implements Factory {
  private final d_2 module;

  private final Provider<SearchRequestContext> provider;

  public ProvidedSearchRequestContextFactory(
      final d_2 theModule,
      final Provider<SearchRequestContext> theProvider) {
    module = theModule;
    provider = theProvider;
  }

  @Override
  public Object get() {
    d_2 instance = module;
    SearchRequestContext secondInstance = provider.get();
    Objects.requireNonNull(instance);
    // The message makes a null provider result fail at this point, where the binding is resolved.
    Objects.requireNonNull(
        secondInstance,
        "Cannot return null from a non-@Nullable @Provides method");
    return secondInstance;
  }
}
