/*
 * Exposes the SearchUiConfig binding of the d_2 module by returning whatever its provider gives on
 * each get() call. There is no caching, and a null module or a null config fails fast.
 */
package com.minonia.android.search.glue;

import androidx.compose.foundation.lazy.layout.d_2;

import java.util.Objects;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProvidedSearchUiConfigFactory implements Factory {
  private final d_2 module;

  private final Provider<SearchUiConfig> provider;

  public ProvidedSearchUiConfigFactory(
      final d_2 theModule,
      final Provider<SearchUiConfig> theProvider) {
    module = theModule;
    provider = theProvider;
  }

  @Override
  public Object get() {
    d_2 instance = module;
    SearchUiConfig secondInstance = provider.get();
    // The order of checks means a null module is detected only after the config provider has
    // already run.
    Objects.requireNonNull(instance);
    Objects.requireNonNull(
        secondInstance,
        "Cannot return null from a non-@Nullable @Provides method");
    return secondInstance;
  }
}
