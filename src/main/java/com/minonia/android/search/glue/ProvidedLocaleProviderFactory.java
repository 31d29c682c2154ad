/*
 * Exposes the LocaleProvider bound through the d_2 module. get() takes a LocaleProvider from its
 * provider and returns it unchanged, with no wrapping or caching here.
 */
package com.minonia.android.search.glue;

import androidx.compose.foundation.lazy.layout.d_2;

import java.util.Objects;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProvidedLocaleProviderFactory implements Factory {
  private final d_2 module;

  private final Provider<LocaleProvider> provider;

  public ProvidedLocaleProviderFactory(
      final d_2 theModule,
      final Provider<LocaleProvider> theProvider) {
    module = theModule;
    provider = theProvider;
  }

  @Override
  public Object get() {
    d_2 instance = module;
    LocaleProvider secondInstance = provider.get();
    // The module is checked only after the provider has run, so a null module throws after the
    // LocaleProvider was already obtained.
    Objects.requireNonNull(instance);
    Objects.requireNonNull(
        secondInstance,
        "Cannot return null from a non-@Nullable @Provides method");
    return secondInstance;
  }
}
