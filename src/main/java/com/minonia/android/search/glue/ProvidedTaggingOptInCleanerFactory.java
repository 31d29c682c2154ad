/*
 * Supplies the TaggingOptInCleaner bound through the d_2 module. get() takes the cleaner from its
 * provider and returns it as is, throwing NullPointerException when the module or the cleaner is
 * null.
 */
package com.minonia.android.search.glue;

import androidx.compose.foundation.lazy.layout.d_2;

import java.util.Objects;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProvidedTaggingOptInCleanerFactory implements Factory {
  private final d_2 module;
  private final Provider<TaggingOptInCleaner> provider;

  public ProvidedTaggingOptInCleanerFactory(
      final d_2 theModule,
      final Provider<TaggingOptInCleaner> theProvider) {
    module = theModule;
    provider = theProvider;
  }

  @Override
  public Object get() {
    d_2 instance = module;
    TaggingOptInCleaner secondInstance = provider.get();
    Objects.requireNonNull(instance);
    // A null cleaner fails here with this message, so no caller ever receives null for this
    // binding.
    Objects.requireNonNull(
        secondInstance,
        "Cannot return null from a non-@Nullable @Provides method");
    return secondInstance;
  }
}
