package com.minonia.android.search.glue;

import apiconfig.FeatureChecker;
import searchui.SearchIntentBuilder;

import factories.Factory;
import providers.Provider;

public final class TaggingSearchIntentFactoryFactory
    implements Factory {

  private final Provider<SearchIntentBuilder> intentBuilderProvider;

  private final Provider<FeatureChecker> featureCheckerProvider;

  public TaggingSearchIntentFactoryFactory(
      final Provider<SearchIntentBuilder> theIntentBuilderProvider,
      final Provider<FeatureChecker> theFeatureCheckerProvider) {
    intentBuilderProvider = theIntentBuilderProvider;
    featureCheckerProvider = theFeatureCheckerProvider;
  }

  /**
   * The intent builder is resolved on each call. The FeatureChecker is handed over as its provider
   * and stays unresolved here.
   */
  @Override
  public Object get() {
    return new TaggingSearchIntentFactory(
        intentBuilderProvider.get(),
        featureCheckerProvider);
  }
}
