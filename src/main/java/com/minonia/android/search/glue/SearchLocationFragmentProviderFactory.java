/*
 * Builds a new SearchLocationFragmentProvider per get() call around a SearchLocationView resolved
 * fresh from its provider. Whether that view is shared depends on the provider's scope.
 */
package com.minonia.android.search.glue;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SearchLocationFragmentProviderFactory implements Factory {
  private final Provider<SearchLocationView> searchLocationViewProvider;

  public SearchLocationFragmentProviderFactory(
      final Provider<SearchLocationView> theSearchLocationViewProvider) {
    searchLocationViewProvider = theSearchLocationViewProvider;
  }

  @Override
  public Object get() {
    return new SearchLocationFragmentProvider(searchLocationViewProvider.get());
  }
}
