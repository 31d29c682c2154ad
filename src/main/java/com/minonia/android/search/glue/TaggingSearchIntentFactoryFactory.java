/*
 * Builds the glue package's TaggingSearchIntentFactory on each get() call. It wraps an instance of
 * the same-named type from search.inject2 and keeps the FeatureChecker as an unresolved provider.
 */
package com.minonia.android.search.glue;

import apiconfig.FeatureChecker;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class TaggingSearchIntentFactoryFactory
    implements Factory {

  private final Provider<search.inject2.TaggingSearchIntentFactory> intentBuilderProvider;

  private final Provider<FeatureChecker> featureCheckerProvider;

  public TaggingSearchIntentFactoryFactory(
      final Provider<search.inject2.TaggingSearchIntentFactory> theIntentBuilderProvider,
      final Provider<FeatureChecker> theFeatureCheckerProvider) {
    intentBuilderProvider = theIntentBuilderProvider;
    featureCheckerProvider = theFeatureCheckerProvider;
  }

  @Override
  public Object get() {
    // The inner factory is resolved now, while feature checks are left until the wrapper calls the
    // provider.
    return new TaggingSearchIntentFactory(
        intentBuilderProvider.get(),
        featureCheckerProvider);
  }
}
