/*
 * Supplies the SearchEntryLauncher bound through the d_2 module. get() resolves the launcher from
 * its provider and returns that same object, and a NullPointerException is thrown if the module is
 * null.
 */
package com.minonia.android.search.glue;

import androidx.compose.foundation.lazy.layout.d_2;

import java.util.Objects;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProvidedSearchEntryLauncherFactory implements Factory {
  private final d_2 module;

  private final Provider<SearchEntryLauncher> provider;

  public ProvidedSearchEntryLauncherFactory(
      final d_2 theModule,
      final Provider<SearchEntryLauncher> theProvider) {
    module = theModule;
    provider = theProvider;
  }

  @Override
  public Object get() {
    d_2 instance = module;
    SearchEntryLauncher secondInstance = provider.get();
    Objects.requireNonNull(instance);
    // A null launcher from the provider fails here with this message rather than reaching the code
    // that injects it.
    Objects.requireNonNull(
        secondInstance,
        "Cannot return null from a non-@Nullable @Provides method");
    return secondInstance;
  }
}
