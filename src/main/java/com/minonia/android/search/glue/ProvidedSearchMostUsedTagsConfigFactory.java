/*
 * Supplies the SearchMostUsedTagsConfig binding of the d_2 module. get() resolves the config from
 * its provider on every call and returns it unchanged once the module and the config are both
 * known to be non-null.
 */
package com.minonia.android.search.glue;

import androidx.compose.foundation.lazy.layout.d_2;

import java.util.Objects;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProvidedSearchMostUsedTagsConfigFactory implements Factory {
  private final d_2 module;

  private final Provider<SearchMostUsedTagsConfig> provider;

  public ProvidedSearchMostUsedTagsConfigFactory(
      final d_2 theModule,
      final Provider<SearchMostUsedTagsConfig> theProvider) {
    module = theModule;
    provider = theProvider;
  }

  @Override
  public Object get() {
    d_2 instance = module;
    SearchMostUsedTagsConfig secondInstance = provider.get();
    // The module is checked after the provider call, so a null module throws only after the config
    // was obtained.
    Objects.requireNonNull(instance);
    Objects.requireNonNull(
        secondInstance,
        "Cannot return null from a non-@Nullable @Provides method");
    return secondInstance;
  }
}
