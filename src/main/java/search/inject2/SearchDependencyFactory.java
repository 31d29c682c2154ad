/*
 * Supplies a TaggingEnoughPeopleChecker built from a logger, an analytics service, a tagging
 * search provider and an Android Context. Each of these is resolved from its provider only when
 * get() runs.
 */
package search.inject2;

import android.content.Context;

import com.minonia.android.util.Logger;

import app.analytics5.AnalyticsService;
import app.tagging.TaggingSearchProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SearchDependencyFactory implements Factory {
  private final Provider<Logger> loggerProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<TaggingSearchProvider> taggingProvider;

  private final Provider<Context> contextProvider;

  public SearchDependencyFactory(Provider<Logger> loggerProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<TaggingSearchProvider> taggingProvider, Provider<Context> contextProvider) {
    // The constructor only stores the providers and resolves none of them, so a provider that
    // cannot yet supply a value causes no failure until get() is called.
    this.loggerProvider = loggerProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.taggingProvider = taggingProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    // Each call builds a new TaggingEnoughPeopleChecker. The arguments go in the order logger, analytics,
    // tagging, context.
    return new TaggingEnoughPeopleChecker(loggerProvider.get(), analyticsServiceProvider.get(),
        taggingProvider.get(), contextProvider.get());
  }
}
