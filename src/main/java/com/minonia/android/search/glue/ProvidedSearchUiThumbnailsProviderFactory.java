/*
 * Returns the SearchUiThumbnailsProviderImpl from its provider as the d_2 module's thumbnails
 * binding. A new lookup happens on each get() call, and the result is returned unchanged once
 * module and value are checked for null.
 */
package com.minonia.android.search.glue;

import androidx.compose.foundation.lazy.layout.d_2;

import java.util.Objects;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProvidedSearchUiThumbnailsProviderFactory implements Factory {
  private final d_2 module;

  private final Provider<SearchUiThumbnailsProviderImpl> provider;

  public ProvidedSearchUiThumbnailsProviderFactory(
      final d_2 theModule,
      final Provider<SearchUiThumbnailsProviderImpl> theProvider) {
    module = theModule;
    provider = theProvider;
  }

  @Override
  public Object get() {
    d_2 instance = module;
    SearchUiThumbnailsProviderImpl secondInstance = provider.get();
    Objects.requireNonNull(instance);
    // A null module throws here even though the implementation was already resolved on the
    // previous line.
    Objects.requireNonNull(
        secondInstance,
        "Cannot return null from a non-@Nullable @Provides method");
    return secondInstance;
  }
}
