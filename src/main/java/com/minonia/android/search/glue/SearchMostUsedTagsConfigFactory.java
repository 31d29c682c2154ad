/*
 * Creates a SearchMostUsedTagsConfig on every get() call from the SncConfigManager resolved at
 * that moment, so this factory caches no instance itself.
 */
package com.minonia.android.search.glue;

import apiconfig.SncConfigManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SearchMostUsedTagsConfigFactory
    implements Factory {

  private final Provider<SncConfigManager> configManagerProvider;

  public SearchMostUsedTagsConfigFactory(
      final Provider<SncConfigManager> theConfigManagerProvider) {
    configManagerProvider = theConfigManagerProvider;
  }

  @Override
  public Object get() {
    return new SearchMostUsedTagsConfig(
        configManagerProvider.get());
  }
}
